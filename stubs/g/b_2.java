package g;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.Map;
import java.util.WeakHashMap;

import app.dialog.DialogParams;

// Stands in for androidx.appcompat.app.AlertController.AlertParams under the shrunk build's names:
// a context, b inflater, c icon, d title, e custom title, f message, g/h positive button, i/j
// negative button, k neutral text, l cancelable, m cancel listener, n key listener, o items, p
// adapter, q item click listener, r view, s single choice, t checked item. It is also the
// DialogParams the code casts it to, and the dialog built from it picks up what was set under
// either set of names (fillIn).
public class b_2 extends DialogParams {

    private static final Map<Context, b_2> BY_CONTEXT = new WeakHashMap<>();

    public final Context a;
    public final LayoutInflater b;
    public Drawable c;
    public CharSequence d;
    public View e;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public String k;
    public boolean l = true;
    public DialogInterface.OnCancelListener m;
    public DialogInterface.OnKeyListener n;
    public CharSequence[] o;
    public ListAdapter p;
    public DialogInterface.OnClickListener q;
    public View r;
    public boolean s;
    public int t = -1;

    public b_2(Context context) {
        this.a = context;
        this.b = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        synchronized (BY_CONTEXT) {
            BY_CONTEXT.put(context, this);
        }
    }

    /** The parameters built on the given themed context, if any. */
    static b_2 of(Context context) {
        synchronized (BY_CONTEXT) {
            return BY_CONTEXT.get(context);
        }
    }

    /** AlertParams.apply: copies the short-named parameters onto the dialog. */
    public final void apply(f_2 dialog) {
        e controller = dialog.u;
        if (e != null) {
            controller.w = e;
        } else {
            if (d != null) {
                controller.d = d;
            }
            if (c != null) {
                controller.s = c;
            }
        }
        if (f != null) {
            controller.e = f;
        }
        if (g != null) {
            controller.c(DialogInterface.BUTTON_POSITIVE, g, h);
        }
        if (i != null) {
            controller.c(DialogInterface.BUTTON_NEGATIVE, i, j);
        }
        if (k != null) {
            controller.c(DialogInterface.BUTTON_NEUTRAL, k, null);
        }
        if (o != null || p != null) {
            list(dialog, o, p, q, s, t);
        }
        if (r != null) {
            controller.g = r;
        }
        dialog.setCancelable(l);
        if (l) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(m);
        if (n != null) {
            dialog.setOnKeyListener(n);
        }
    }

    /** Adds what was set under the long names and is not already on the dialog. */
    final void fillIn(f_2 dialog) {
        e controller = dialog.u;
        if (controller.w == null && controller.d == null && title != null) {
            controller.d = title;
        }
        if (controller.e == null && message != null) {
            controller.e = message;
        }
        if (controller.g == null) {
            controller.g = view != null ? view : customView;
        }
        if (controller.f_3 == null && items != null) {
            list(dialog, items, null, onClickListener != null ? onClickListener : listener,
                    isSingleChoice || singleChoice, checkedItem);
        }
        if (!cancelable) {
            dialog.setCancelable(false);
        }
        if (cancelListener != null && m == null) {
            dialog.setOnCancelListener(cancelListener);
        }
    }

    private void list(f_2 dialog, CharSequence[] items, ListAdapter adapter,
            DialogInterface.OnClickListener clickListener, boolean singleChoice, int checked) {
        e controller = dialog.u;
        ListView listView = (ListView) b.inflate(controller.A, null);
        if (adapter == null) {
            adapter = new ArrayAdapter<>(a, singleChoice ? controller.B : controller.C, android.R.id.text1, items);
        }
        controller.x = adapter;
        controller.y = checked;
        if (clickListener != null) {
            listView.setOnItemClickListener((AdapterView<?> parent, View itemView, int position, long id) -> {
                clickListener.onClick(dialog, position);
                if (!singleChoice) {
                    dialog.dismiss();
                }
            });
        }
        if (singleChoice) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        }
        controller.f_3 = listView;
    }
}
