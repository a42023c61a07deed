package d;

import androidx.activity.result.ActivityResultCallback;

// Stands in for androidx.activity.result.ActivityResultCallback under the shrunk build's name; b
// is onActivityResult. It keeps the result type, so the app's raw implementations fit any
// contract's callback.
public interface b_2<O> extends ActivityResultCallback<O> {

    void b(O result);

    @Override
    default void onActivityResult(O result) {
        b(result);
    }
}
