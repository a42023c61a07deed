package androidx.lifecycle;

// Stands in for SavedStateHandle's SavingStateLiveData under the shrunk build's name: a
// MutableLiveData (see B_2) for one key of a saved state, whose values are written back to the
// handle m while it is set.
public class L extends B_2 {

    public final String l;
    public SavedStateHandle m;

    public L(SavedStateHandle handle, String key, Object value) {
        super(value);
        this.l = key;
        this.m = handle;
    }

    public L(SavedStateHandle handle, String key) {
        this.l = key;
        this.m = handle;
    }

    @Override
    public void setValue(Object value) {
        if (m != null) {
            m.set(l, value);
        }
        super.setValue(value);
    }
}
