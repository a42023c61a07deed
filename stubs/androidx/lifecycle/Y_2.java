package androidx.lifecycle;

import android.app.Application;

import androidx.lifecycle.viewmodel.CreationExtras;

// Stands in for androidx.lifecycle.ViewModelProvider.Factory under the shrunk build's name: it
// hands every request on to the real factory it wraps, but for a view model taking
// (Application, M_2), which it builds around the real SavedStateHandle, as the real factory would.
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
        try {
            return modelClass.getConstructor(Application.class, M_2.class).newInstance(
                    extras.get(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY),
                    new M_2(SavedStateHandleSupport.createSavedStateHandle(extras)));
        } catch (NoSuchMethodException e) {
            return factory.create(modelClass, extras);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
