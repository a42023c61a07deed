package androidx.lifecycle;

// Stands in for androidx.lifecycle.ViewModelProvider under the shrunk build's name, in its
// one-owner form: a(modelClass) is get(modelClass).
public class a0_2 extends ViewModelProvider {

    public a0_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public final ViewModel a(Class modelClass) {
        return get((Class<ViewModel>) modelClass);
    }
}
