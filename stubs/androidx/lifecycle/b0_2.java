package androidx.lifecycle;

// Stands in for androidx.lifecycle.ViewModelStore under the shrunk build's name. The stand-in
// activities and fragments keep one of these inside their real store (see in), so a view model
// put here lives, survives configuration changes and is cleared exactly as the real store's are.
public class b0_2 extends ViewModelStore {

    static final String KEY = "androidx.lifecycle.b0_2";

    /** Holds the short-named store inside a real one and clears it with it. */
    public static final class Holder extends ViewModel {
        public final b0_2 store = new b0_2();

        public Holder() {
        }

        @Override
        protected void onCleared() {
            store.clear();
        }
    }

    /** The short-named store that lives inside the given real store. */
    public static b0_2 in(ViewModelStore realStore) {
        if (realStore instanceof b0_2) {
            return (b0_2) realStore;
        }
        return new ViewModelProvider(realStore, new ViewModelProvider.NewInstanceFactory()).get(KEY, Holder.class).store;
    }
}
