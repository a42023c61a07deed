package app.shop.dispatch;

// Plain stand-in for a library listener holding the dispatcher that created it, which the shrunk
// build named so.
public final class ShopListener {

    public final Object owner;

    public ShopListener(Object owner) {
        this.owner = owner;
    }
}
