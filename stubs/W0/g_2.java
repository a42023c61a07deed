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
// The code also writes this name for the transport library's client metrics builder (a merged
// dispatch branch of app.common.CallbackDispatcher): the no-argument constructor and p, q, r, s
// (window, log source metrics, storage metrics, app namespace) serve that use.
public class g_2 extends ViewModelProvider {

    public Object p;
    public java.util.List q;
    public Object r;
    public String s;

    public g_2(ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        super(store, factory, extras);
    }

    public g_2() {
        super(new ViewModelStore(), new ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty.INSTANCE);
    }

    public final ViewModel b(d_2 modelClass, String key) {
        return get(key, (Class<ViewModel>) modelClass.a());
    }

    public final ViewModel b(KClass modelClass, String key) {
        return get(key, (Class<ViewModel>) JvmClassMappingKt.getJavaClass(modelClass));
    }
}
