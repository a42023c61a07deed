/*
 * Serves the insurance history fragment in two roles. As an observer it stores a non-empty insurer
 * list and repopulates the previous-company choices. As a date callback it records a picked expiry
 * date.
 */
package app.insurance.ui;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * گیرنده‌ی تاریخ انتخاب‌شده برای انقضای بیمه قبلی و ناظر لیست شرکت‌های بیمه‌گر در یک کلاس.
 */
public final class ExpiryDateResultHandler implements Observer, DateSelectionCallback {
    public final InsuranceHistoryFragment fragment;

    public ExpiryDateResultHandler(InsuranceHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        List result = (List) value;
        InsuranceHistoryFragment fragment = this.fragment;
        if (result != null && !result.isEmpty()) {
            fragment.companies = result;
            fragment.populatePreviousCompanies();
        }
    }

    @Override
    public void onDateSelected(String gregorianIso, String jalaliDisplay) {
        InsuranceHistoryFragment fragment = this.fragment;
        // InsuranceFormClickListener passes this Gregorian string as the picker's initial date the
        // next time it opens; the input field only shows the Jalali text.
        fragment.previousExpiry = gregorianIso;
        fragment.previousExpiryInput.setText(jalaliDisplay);
    }
}
