package androidx.lifecycle;

// Stands in for androidx.lifecycle.ViewModel under the shrunk build's name: the government coupons
// screen's view model extends it.
public class W_2 extends ViewModel {

    public W_2() {
    }
}
