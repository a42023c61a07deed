package O0;

// Plain stand-in for WorkManager's worker wrapper under the shrunk build's name: a_4 is its work
// spec.
public final class F_2 {

    public final Object a_4;

    public F_2(Object workSpec) {
        this.a_4 = workSpec;
    }
}
