package lookup;

import android.widget.EditText;

import editing.EditTextWatcher;

// Plain stand-in for EmojiCompat's edit text helper under the name the code uses: the field it
// serves and its watcher.
public class CityLookupTask {

    public EditText editText;
    public EditTextWatcher watcher;
}
