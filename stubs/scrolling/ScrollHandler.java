package scrolling;

// Plain stand-in for NestedScrollView's fling target (the differential motion fling controller's) under the name the code uses.
public interface ScrollHandler {

    float getScrollFactor();

    boolean fling(float velocity);

    void stopFling();
}
