package textview;

import android.widget.TextView;

// Plain stand-in for a library text view helper that wraps the view it serves.
public class TextViewHelper {

    public final TextView view;

    public TextViewHelper(TextView view) {
        this.view = view;
    }
}
