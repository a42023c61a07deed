package pager;

// Plain stand-in for a library page callback that only TaggedCallback's merged branches implement.
public interface PageChangeListener {

    void onPositionChanged(int position);
}
