package provider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import runtime.ClassRef;

// Stands in for androidx.lifecycle.ViewModelProvider under the name the code gives it (W0.g_2 is
// its shrunk name); get(modelClass, key) is get(key, modelClass).
public class ModelProvider extends W0.g_2 {

    public ModelProvider(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    public final ViewModel get(ClassRef modelClass, String key) {
        return get(key, (Class<ViewModel>) modelClass.getJavaClass());
    }
}
