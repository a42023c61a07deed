package app.endicon;

import android.widget.AutoCompleteTextView;

// Plain stand-in for Material's dropdown end icon delegate under the name the code uses:
// autoCompleteView is the field it serves, dropdownShowing whether its popup shows.
public class DropdownIconDelegate {

    public final AutoCompleteTextView autoCompleteView;
    public boolean dropdownShowing;
    public boolean endIconChecked;

    public DropdownIconDelegate(AutoCompleteTextView autoCompleteView) {
        this.autoCompleteView = autoCompleteView;
    }

    public void setEndIconChecked(boolean checked) {
        endIconChecked = checked;
    }
}
