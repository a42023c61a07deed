/*
 * Declares a validity check plus clear and reset operations for implementers.
 */
package app.listeners;

public interface ScreenActions {
    public abstract boolean isValid();

    public abstract void clear();

    public abstract void reset();
}
