/*
 * Opens a date picker seeded with the owner fragment's current birth date when the bound view is
 * clicked, and hands the picked result back through a SheetObserver tied to that fragment.
 */
package app.insurance.ui;

import android.view.View;

import app.cart2.SheetObserver;

public final class BirthDateClickListener implements View.OnClickListener {
    public final int mode;
    public final InsurancePolicyholderFragment owner;

    public BirthDateClickListener(InsurancePolicyholderFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                InsurancePolicyholderFragment fragment = owner;
                // Each click builds a fresh dialog, so the picker starts from whatever birthDate
                // holds at click time, not from a value captured when the listener was created.
                PersianDatePickerDialog dialog = PersianDatePickerDialog.newInstance(fragment.birthDate, null, 1280, 1410);
                dialog.callback = new SheetObserver(fragment, 3);
                // Both switch branches show the dialog under the same "policyholder_birth" tag, so
                // the mode value does not change what opens.
                dialog.h0(fragment.x(), "policyholder_birth");
                return;
            }
            default: {
                InsurancePolicyholderFragment fragment = owner;
                PersianDatePickerDialog dialog = PersianDatePickerDialog.newInstance(fragment.birthDate, null, 1280, 1410);
                dialog.callback = new SheetObserver(fragment, 3);
                dialog.h0(fragment.x(), "policyholder_birth");
                return;
            }
        }
    }
}
