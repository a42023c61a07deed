package app.sheet;

// Plain stand-in for SideSheetBehavior's state settling tracker under the name the code uses:
// owner is the behavior, targetState the state it settles to, pending whether a pass is posted.
public abstract class SettlingTracker {

    public final Object owner;
    public int targetState;
    public boolean pending;

    public SettlingTracker(Object owner) {
        this.owner = owner;
    }

    public abstract void continueSettling(int targetState);
}
