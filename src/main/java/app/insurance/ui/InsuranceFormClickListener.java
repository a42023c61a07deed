package app.insurance.ui;

import android.view.View;

import app.res.StringResources;

/**
 * هندلر کلیک فرم سابقه — دو ورژن برای دکمه انقضای بیمه قبلی + راهنمای تخفیف.
 */
public final class InsuranceFormClickListener implements View.OnClickListener {
    public final int flag;
    public final InsuranceHistoryFragment fragment;

    public InsuranceFormClickListener(InsuranceHistoryFragment fragment, int flag) {
        this.flag = flag;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InsuranceHistoryFragment fragment = this.fragment;
        // Flags 0 and 1 both open the expiry date picker. Any other flag shows the discount guide,
        // but only while t() is not null.
        if (flag != 0 && flag != 1) {
            if (fragment.t() != null) {
                N2.b_2 builder = new N2.b_2(fragment.Z());
                builder.p(StringResources.insurance_discount_guide_title);
                builder.m(StringResources.insurance_discount_guide_message);
                builder.o(StringResources.insurance_discount_guide_ok, null);
                builder.l();
            }
            return;
        }
        // The stored ISO expiry seeds the picker, so it reopens at the date chosen last time.
        PersianDatePickerDialog dialog = PersianDatePickerDialog.newInstance(fragment.previousExpiry, null,
                1280, 1410);
        dialog.callback = new ExpiryDateResultHandler(fragment);
        dialog.h0(fragment.x(), "previous_expiry");
    }
}
