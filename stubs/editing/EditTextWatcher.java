package editing;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

// Plain stand-in for EmojiCompat's edit text watcher under the name the code uses (it processes
// emoji as text changes; a stand-in leaves the text as typed).
public class EditTextWatcher implements TextWatcher {

    public final EditText editText;

    public EditTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
