package app.insurance.ui;

import android.widget.NumberPicker;

/**
 * Month (mode 0) and year (mode 1) listener of PersianDatePickerDialog: a new month or year sets
 * the day picker's range to that month's length. minYear turns the year picker's index back into a
 * year.
 */
public final class CancelServiceListener implements NumberPicker.OnValueChangeListener {
    public final PersianDatePickerDialog dialog;
    public final int minYear;
    public final int mode;

    public CancelServiceListener(PersianDatePickerDialog dialog, int minYear, int mode) {
        this.dialog = dialog;
        this.minYear = minYear;
        this.mode = mode;
    }

    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int month = mode == 0 ? newVal : dialog.monthPicker.getValue();
        int year = mode == 0 ? dialog.yearPicker.getValue() + minYear : newVal + minYear;
        // A day past the new month's end is pulled back to its last day by the picker.
        dialog.dayPicker.setMaxValue(PersianDatePickerDialog.daysInMonth(month, year));
        PersianDatePickerDialog.refreshPicker(dialog.dayPicker);
    }
}
