package app.listeners;

/**
 * A picked image's row: the adapter holding it and its position when bound. kind 4 is the remove
 * button, which ClickDispatcher (kind 5) runs through the adapter's removeAt.
 */
public final class NoImageActionDispatcher {
    public final Object adapter;
    public final int position;
    public final int kind;

    public NoImageActionDispatcher(Object adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }
}
