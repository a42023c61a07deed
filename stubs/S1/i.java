package S1;

// Plain stand-in for a merged class of the shrunk build (a target and an int type). Type 3 is
// Firebase messaging's in-app intent handler over an EnhancedIntentService.
public final class i {

    public final Object target;
    public final int type;

    public i(Object target, int type) {
        this.target = target;
        this.type = type;
    }
}
