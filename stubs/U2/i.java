package U2;

import androidx.core.os.CancellationSignal;

// Stands in for androidx.core's CancellationSignal.OnCancelListener under the shrunk build's
// name; e is onCancel.
public interface i extends CancellationSignal.OnCancelListener {

    void e();

    @Override
    default void onCancel() {
        e();
    }
}
