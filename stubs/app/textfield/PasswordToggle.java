package app.textfield;

import android.widget.EditText;

// Plain stand-in for Material's password-toggle end icon delegate internals, reached only by
// ClickDispatcher's toggle branch: the field it toggles, and the refresh after toggling.
public class PasswordToggle {

    public EditText editText;

    public PasswordToggle() {
    }

    public void refreshState() {
    }
}
