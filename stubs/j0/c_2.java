package j0;

import androidx.lifecycle.viewmodel.CreationExtras;

// Stands in for androidx.lifecycle.viewmodel.CreationExtras under the shrunk build's name: it
// answers from the real extras it wraps.
public class c_2 extends CreationExtras {

    public final CreationExtras extras;

    public c_2(CreationExtras extras) {
        this.extras = extras;
    }

    public static c_2 of(CreationExtras extras) {
        return extras instanceof c_2 ? (c_2) extras : new c_2(extras);
    }

    @Override
    public <T> T get(CreationExtras.Key<T> key) {
        return extras.get(key);
    }
}
