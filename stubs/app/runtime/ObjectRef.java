package app.runtime;

// Stands in for kotlin.jvm.internal.Ref.ObjectRef (a final class) under the name the code uses:
// one mutable slot shared between a function and its lambdas.
public final class ObjectRef {

    public Object element;
}
