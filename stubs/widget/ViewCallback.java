package widget;

// Plain stand-in for a library view callback that only TaggedCallback's merged branches implement.
public interface ViewCallback {

    void onAnimationProgress(int newVisibility);
}
