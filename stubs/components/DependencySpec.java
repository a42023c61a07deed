package components;

// Plain stand-in for a Firebase component's declared dependency under the name the code uses: the
// key, how it is injected (0 direct, 1 provider, 2 deferred) and its type (2 for a set).
public final class DependencySpec {

    public final QualifiedKey key;
    public final int type;
    public final int injection;

    public DependencySpec(QualifiedKey key, int type, int injection) {
        this.key = key;
        this.type = type;
        this.injection = injection;
    }
}
