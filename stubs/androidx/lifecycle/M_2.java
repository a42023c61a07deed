package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

// Stands in for androidx.lifecycle.SavedStateHandle under the shrunk build's name (the real class
// is final, so this wraps one): a(key) is get, b(key, initial) getLiveData, c(value, key) set; the
// field a holds the live data handed out, one per key.
public final class M_2 {

    public final SavedStateHandle handle;
    public final Map<String, L> a = new LinkedHashMap<>();

    public M_2(SavedStateHandle handle) {
        this.handle = handle;
    }

    public final Object a(String key) {
        return handle.get(key);
    }

    public final L b(String key, Object initialValue) {
        L liveData = a.get(key);
        if (liveData == null) {
            if (!handle.contains(key)) {
                handle.set(key, initialValue);
            }
            liveData = new L(handle, key, handle.get(key));
            a.put(key, liveData);
        }
        return liveData;
    }

    public final void c(Object value, String key) {
        L liveData = a.get(key);
        if (liveData != null) {
            // The live data writes the value back to the handle as it is set.
            liveData.setValue(value);
        } else {
            handle.set(key, value);
        }
    }
}
