package j0;

import androidx.lifecycle.viewmodel.CreationExtras;

// Stands in for androidx.lifecycle.viewmodel.CreationExtras under the shrunk build's name: it
// answers from the real extras it wraps, and holds their entries too, since ViewModelProvider hands
// the factory a copy (MutableCreationExtras) made from the entries alone.
public class c_2 extends CreationExtras {

    public final CreationExtras extras;

    public c_2(CreationExtras extras) {
        this.extras = extras;
        getMap$lifecycle_viewmodel_release().putAll(extras.getMap$lifecycle_viewmodel_release());
    }

    public static c_2 of(CreationExtras extras) {
        return extras instanceof c_2 ? (c_2) extras : new c_2(extras);
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return extras.get(key);
    }
}
