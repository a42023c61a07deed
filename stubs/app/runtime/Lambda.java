package app.runtime;

// Stands in for kotlin.jvm.internal.Lambda under the name the code uses: the real base of a
// Kotlin lambda of the given arity.
public abstract class Lambda extends kotlin.jvm.internal.Lambda {

    public Lambda(int arity) {
        super(arity);
    }
}
