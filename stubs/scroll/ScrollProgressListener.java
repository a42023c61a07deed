package scroll;

// Plain stand-in for a library scroll callback that only TaggedCallback's merged branches implement.
public interface ScrollProgressListener {

    void onPageScrolled(int position, float offset);
}
