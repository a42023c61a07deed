package app.result;

import androidx.activity.result.ActivityResultCallback;

// Stands in for androidx.activity.result.ActivityResultCallback under an invented package: the
// result the launcher delivers reaches onContentResult.
public interface ContentResultCallback extends ActivityResultCallback<Object> {

    void onContentResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onContentResult(result);
    }
}
