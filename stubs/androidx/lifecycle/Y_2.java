package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

// Stands in for androidx.lifecycle.ViewModelProvider.Factory under the shrunk build's name: it
// hands every request on to the real factory it wraps.
public class Y_2 implements ViewModelProvider.Factory {

    public final ViewModelProvider.Factory factory;

    public Y_2(ViewModelProvider.Factory factory) {
        this.factory = factory;
    }

    public static Y_2 of(ViewModelProvider.Factory factory) {
        return factory instanceof Y_2 ? (Y_2) factory : new Y_2(factory);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return factory.create(modelClass);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        return factory.create(modelClass, extras);
    }
}
