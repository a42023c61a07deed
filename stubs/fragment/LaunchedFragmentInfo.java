package fragment;

// Plain stand-in for the fragment library's record of an activity started for a result: who started it and with which request code under the name the code uses.
public class LaunchedFragmentInfo {

    public final String who;
    public final int requestCode;

    public LaunchedFragmentInfo(String who, int requestCode) {
        this.who = who;
        this.requestCode = requestCode;
    }
}
