/*
 * After every edit, hides the plate view's error notice and compares the text length with the
 * field's length limit; reaching the limit passes the plate view and nextPart to the listener's
 * onWizardStep once.
 */
package app.plate;

import app.cart2.TaggedCallback;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/** Notifies the plate listener once each time a field reaches its max length. */
public final class AutoAdvanceWatcher implements TextWatcher {
    public PlateInputView plateView;
    public String nextPart;
    public EditText editText;
    /**
     * Latch: set when the limit is reached and cleared once the text drops below it, so with a
     * limit of 2, typing "12" fires once, and deleting to "1" then retyping fires again.
     */
    public boolean maxReached = false;
    public AutoAdvanceWatcher(PlateInputView plateView, String nextPart, EditText editText) {
        this.plateView = plateView;
        this.nextPart = nextPart;
        this.editText = editText;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null) { 
            this.plateView.hideNotice();
            return; 
        }

        this.plateView.hideNotice();

        // Stays -1 when the field has no LengthFilter, which means the step never fires.
        int maxLen = -1;
        for (InputFilter f : this.editText.getFilters()) {
            if (f instanceof InputFilter.LengthFilter) {
                maxLen = ((InputFilter.LengthFilter) f).getMax();
                break;
            }
        }

        int currentLen = s.toString().length();
        if (maxLen > 0 && currentLen >= maxLen) {
            if (!maxReached) {
                maxReached = true;
                PlateInputListener listener = this.plateView.plateChangedListener;
                // The listener must be a TaggedCallback for this cast to succeed.
                if (listener != null) {
                    ((TaggedCallback) listener).onWizardStep(this.plateView, nextPart);
                }
            }
        } else {
            maxReached = false;
        }
    }
}
