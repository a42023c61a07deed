/*
 * Each setter stores its value in the parameter holder r and returns this for chaining, then c
 * builds a dialog from r's context and the unresolved theme id, and l builds and shows it.
 */
package G2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import g.b_2;
import g.f_2;

// Stands in for androidx.appcompat.app.AlertDialog.Builder under the shrunk build's name: r is its
// parameters (g.b_2), c create, l show, e setCancelable, f setMessage, g/h setNegativeButton, i/j
// setPositiveButton, k setTitle.
public class e {

    public final b_2 r;
    public final int theme;

    public e(Context context) {
        this(context, f_2.g(context, 0));
    }

    public e(Context context, int themeResId) {
        this.r = new b_2(new ContextThemeWrapper(context, f_2.g(context, themeResId)));
        this.theme = themeResId;
    }

    public f_2 c() {
        f_2 dialog = new f_2(r.a, theme);
        r.apply(dialog);
        return dialog;
    }

    public final f_2 l() {
        f_2 dialog = c();
        dialog.show();
        return dialog;
    }

    public e e(boolean cancelable) {
        r.l = cancelable;
        return this;
    }

    public e f(int messageId) {
        r.f = r.a.getText(messageId);
        return this;
    }

    public e g(int textId, DialogInterface.OnClickListener listener) {
        r.i = r.a.getText(textId);
        r.j = listener;
        return this;
    }

    public e h(CharSequence text, DialogInterface.OnClickListener listener) {
        r.i = text;
        r.j = listener;
        return this;
    }

    public e i(int textId, DialogInterface.OnClickListener listener) {
        r.g = r.a.getText(textId);
        r.h = listener;
        return this;
    }

    public e j(CharSequence text, DialogInterface.OnClickListener listener) {
        r.g = text;
        r.h = listener;
        return this;
    }

    public e k(int titleId) {
        r.d = r.a.getText(titleId);
        return this;
    }
}
