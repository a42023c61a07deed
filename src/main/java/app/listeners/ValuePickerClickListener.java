/*
 * Serves two click actions, chosen by which constructor built the listener. Kind 0 writes its
 * offset into slot 0 of a shared int array and then runs a callback. Kind 1 sets a
 * PersianDatePickerDialog's year, month and day pickers from a JalaliDate.
 */
package app.listeners;

import android.view.View;
import android.widget.NumberPicker;

import com.shop.pelmetix.utils.JalaliDate;
import app.insurance.ui.PersianDatePickerDialog;
import app.responses.DispatchRunnable;

public final class ValuePickerClickListener implements View.OnClickListener {
    /**
     * The types depend on kind: an int[] and a DispatchRunnable for 0, and a
     * PersianDatePickerDialog and a JalaliDate for 1.
     */
    public final Object payload;
    public final Object target;
    public final int kind;
    public final int offset;

    public ValuePickerClickListener(int[] selection, int offset, DispatchRunnable callback) {
        this.kind = 0;
        this.target = selection;
        this.offset = offset;
        this.payload = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((int[]) this.target)[0] = this.offset;
                ((DispatchRunnable) this.payload).run();
                return;
            default:
                PersianDatePickerDialog persianDatePickerDialog = (PersianDatePickerDialog) this.target;
                NumberPicker numberPicker = persianDatePickerDialog.yearPicker;
                JalaliDate jalaliDate = (JalaliDate) this.payload;
                // The year picker holds years minus offset: year 1402 with offset 1300 gives the
                // value 102. The day maximum comes from daysInMonth and is set before the day
                // value.
                numberPicker.setValue(jalaliDate.year - this.offset);
                persianDatePickerDialog.monthPicker.setValue(jalaliDate.month);
                persianDatePickerDialog.dayPicker.setMaxValue(PersianDatePickerDialog.daysInMonth(jalaliDate.month, jalaliDate.year));
                persianDatePickerDialog.dayPicker.setValue(jalaliDate.day);
                PersianDatePickerDialog.refreshPicker(persianDatePickerDialog.dayPicker);
                return;
        }
    }

    public ValuePickerClickListener(PersianDatePickerDialog persianDatePickerDialog, JalaliDate jalaliDate, int offset) {
        this.kind = 1;
        this.target = persianDatePickerDialog;
        this.payload = jalaliDate;
        this.offset = offset;
    }
}
