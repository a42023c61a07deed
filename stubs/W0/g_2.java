package W0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import s4.d_2;

// Stands in for androidx.lifecycle.ViewModelProvider under the shrunk build's name; b(modelClass,
// key) is get(key, modelClass), the model class given either as s4.d_2 or as the real KClass.
public class g_2 extends ViewModelProvider {

    public g_2(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    public final ViewModel b(d_2 modelClass, String key) {
        return get(key, (Class<ViewModel>) modelClass.a());
    }

    public final ViewModel b(KClass modelClass, String key) {
        return get(key, (Class<ViewModel>) JvmClassMappingKt.getJavaClass(modelClass));
    }
}
