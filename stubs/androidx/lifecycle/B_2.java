package androidx.lifecycle;

// Stands in for androidx.lifecycle.MutableLiveData under the shrunk build's name: h is postValue,
// j setValue, d getValue, e observe.
public class B_2 extends MutableLiveData<Object> {

    public B_2() {
    }

    public B_2(Object value) {
        super(value);
    }

    public final void h(Object value) {
        postValue(value);
    }

    public final void j(Object value) {
        setValue(value);
    }

    public final Object d() {
        return getValue();
    }

    public final void e(LifecycleOwner owner, Observer observer) {
        observe(owner, observer);
    }
}
