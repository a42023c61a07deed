package app.textfield;

import android.widget.EditText;

// Plain stand-in for Material's clear-text end icon delegate internals, reached only by
// ClickDispatcher's clear branch: the field it clears, and the refresh after clearing.
public class ClearableEditor {

    public EditText editText;

    public ClearableEditor() {
    }

    public void refreshState() {
    }
}
