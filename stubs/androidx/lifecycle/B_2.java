package androidx.lifecycle;

// Stands in for androidx.lifecycle.MutableLiveData under the shrunk build's name.
public class B_2 extends MutableLiveData<Object> {

    public B_2() {
    }

    public B_2(Object value) {
        super(value);
    }
}
