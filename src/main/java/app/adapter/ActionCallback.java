package app.adapter;

/**
 * Told when the add button of an image picker list is tapped.
 */
public interface ActionCallback {
    void openImagePicker();
}
