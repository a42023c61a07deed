package g;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AlertListAccess;

import app.dialog.AppDialog;

// Stands in for androidx.appcompat.app.AlertDialog under the shrunk build's name; u is its
// controller (see g.e), handed to the real dialog in onCreate. g is resolveDialogTheme.
public class f_2 extends AppDialog {

    public final e u;
    public final b_2 params;

    public f_2(Context context, int themeResId) {
        super(context, g(context, themeResId));
        this.u = new e();
        u.A = AlertListAccess.listLayout(this);
        u.B = AlertListAccess.singleChoiceItemLayout(this);
        u.C = AlertListAccess.listItemLayout(this);
        this.params = b_2.of(context);
    }

    public static int g(Context context, int themeResId) {
        if (((themeResId >>> 24) & 0xFF) >= 1) {
            return themeResId;
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(androidx.appcompat.R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    /**
     * Unlike androidx AlertDialog, whose onCreate has its AlertController install the content,
     * this stub copies u's title or custom title, icon, message, view, buttons and list through
     * the dialog's own setters before calling super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (params != null) {
            params.fillIn(this);
        }
        if (u.w != null) {
            setCustomTitle(u.w);
        } else {
            if (u.d != null) {
                setTitle(u.d);
            }
            if (u.s != null) {
                setIcon(u.s);
            }
        }
        if (u.e != null) {
            setMessage(u.e);
        }
        if (u.g != null) {
            setView(u.g);
        }
        if (u.positiveText != null) {
            setButton(BUTTON_POSITIVE, u.positiveText, u.positiveListener);
        }
        if (u.negativeText != null) {
            setButton(BUTTON_NEGATIVE, u.negativeText, u.negativeListener);
        }
        if (u.neutralText != null) {
            setButton(BUTTON_NEUTRAL, u.neutralText, u.neutralListener);
        }
        if (u.f_3 != null || u.x != null) {
            AlertListAccess.setList(this, u.f_3, u.x, u.y);
        }
        super.onCreate(savedInstanceState);
    }
}
