/*
 * Holds the views of one upload row; every field is public, mutable and may be null, so callers
 * check each before use.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

public final class UploadRowViews {
    public ImageView thumbnail;
    public TextView titleText;
    public View overlay;
    public MaterialButton selectButton, removeButton, retryButton;
    public View container;
    public ProgressBar progressBar;
    public TextView percentText, statusText;
}
