package g;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

// Stands in for androidx.appcompat.app.AlertController under the shrunk build's name. The real
// controller is package-private, so this holds what the code sets on it (d title, w custom title,
// s icon, e message, g view, x adapter, y checked item, f_3 list view, c buttons) and g.f_2 hands
// it to the real dialog when it is created. A, B and C are the real list layouts.
public final class e {

    public CharSequence d;
    public View w;
    public TextView u;
    public Drawable s;
    public ImageView t;
    public CharSequence e;
    public TextView v;
    public View g;
    public boolean h;
    public int A;
    public int B;
    public int C;
    public ListAdapter x;
    public int y = -1;
    public ListView f_3;

    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;

    public e() {
    }

    /** setButton: which is DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public final void c(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                positiveText = text;
                positiveListener = listener;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                negativeText = text;
                negativeListener = listener;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                neutralText = text;
                neutralListener = listener;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }
}
