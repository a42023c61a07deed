/*
 * Forwards each new value picked on a NumberPicker to the fragment's setYear, ignoring the old
 * value.
 */
package app.insurance.ui;

import android.widget.NumberPicker;

public final class YearPickerListener implements NumberPicker.OnValueChangeListener {
    public final YearPickerFragment fragment;

    public YearPickerListener(YearPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        this.fragment.setYear(newVal);
    }
}
