package app.callbacks;

// Plain stand-in for a library close callback that only SheetObserver's merged branches implement.
public interface CloseCallback {

    void onClose();
}
