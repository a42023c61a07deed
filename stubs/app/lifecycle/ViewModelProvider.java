package app.lifecycle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.runtime.KClassRef;

// Stands in for androidx.lifecycle.ViewModelProvider under the name the code gives it (W0.g_2 is
// its shrunk name); getViewModel(modelClass, key) is get(key, modelClass).
public class ViewModelProvider extends W0.g_2 {

    public ViewModelProvider(ViewModelStore store, androidx.lifecycle.ViewModelProvider.Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    public final ViewModel getViewModel(KClassRef modelClass, String key) {
        return get(key, (Class<ViewModel>) modelClass.getJavaClass());
    }
}
