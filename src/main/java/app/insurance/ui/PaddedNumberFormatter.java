package app.insurance.ui;

import android.widget.NumberPicker;

import com.shop.pelmetix.utils.FormatUtils;

/**
 * Shows a day picker's values with two Persian digits, 1 as ۰۱.
 */
public final class PaddedNumberFormatter implements NumberPicker.Formatter {

    @Override
    public final String format(int value) {
        return FormatUtils.localizeDigits(PersianDatePickerDialog.padTwoDigits(value));
    }
}
