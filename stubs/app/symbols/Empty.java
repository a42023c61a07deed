package app.symbols;

// Plain stand-in for kotlinx.coroutines' internal "no value yet" symbol under the name the code
// uses.
public final class Empty {

    public static final Empty INSTANCE = new Empty();

    private Empty() {
    }
}
