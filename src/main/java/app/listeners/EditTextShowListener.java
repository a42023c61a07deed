/*
 * When a dialog appears, posts an ActionRunnable for its text field onto that field's message
 * queue, so the work runs after the show callback returns rather than during it.
 */
package app.listeners;

import android.content.DialogInterface;

import app.model.ActionRunnable;
import com.google.android.material.textfield.TextInputEditText;

public final class EditTextShowListener implements DialogInterface.OnShowListener {
    public final TextInputEditText editText;

    public EditTextShowListener(TextInputEditText textInputEditText) {
        this.editText = textInputEditText;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        TextInputEditText textInputEditText = this.editText;
        textInputEditText.post(new ActionRunnable(textInputEditText, 8));
    }
}
