package fragment;

// Plain stand-in for a host with a refresher under the name the code uses.
public class RefreshHost {

    public final Refresher refresher = new Refresher();

    /** Starts a refresh. */
    public static class Refresher {

        public boolean refreshing;

        public void startRefresh() {
            refreshing = true;
        }
    }
}
