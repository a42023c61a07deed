package d;

import androidx.activity.result.ActivityResultCallback;

// Stands in for androidx.activity.result.ActivityResultCallback under the shrunk build's name; b
// is onActivityResult.
public interface b_2 extends ActivityResultCallback<Object> {

    void b(Object result);

    @Override
    default void onActivityResult(Object result) {
        b(result);
    }
}
