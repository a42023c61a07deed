/*
 * Shows or hides parts of the insurance history form when a radio choice changes; the flag chooses
 * between the discount group and the claims group.
 */
package app.insurance.ui;

import android.view.View;
import android.widget.RadioGroup;

import app.res.ViewIds;

/**
 * هندلر تغییر انتخاب RadioGroup فرم سابقه بیمه:
 *   case 0  — hasDiscount  → yesFieldsLayout visibility + noDiscountText visibility
 *   default — hasClaims    → claimCountsLayout visibility
 */
public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

    public final int flag;
    public final InsuranceHistoryFragment fragment;

    public RadioCheckedListener(InsuranceHistoryFragment fragment, int flag) {
        this.flag = flag;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        InsuranceHistoryFragment fragment = this.fragment;
        switch (flag) {
            case 0:
                // Any checked id other than rbYes counts as no: it hides the yes fields, shows the
                // no-discount text and zeroes discountPercent.
                boolean discountYes = (checkedId == ViewIds.rbYes);
                fragment.yesFieldsLayout.setVisibility(discountYes ? View.VISIBLE : View.GONE);
                fragment.noDiscountText.setVisibility(discountYes ? View.GONE : View.VISIBLE);
                if (!discountYes) {
                    fragment.discountPercent = 0;
                }
                break;
            default:
                // A cleared group reports -1, which hides the claim counts but does not reset
                // them; only an explicit rbClaimsNo writes 0 into all three count fields.
                boolean hasClaims = (checkedId == ViewIds.rbClaimsYes);
                fragment.claimCountsLayout.setVisibility(hasClaims ? View.VISIBLE : View.GONE);
                if (checkedId == ViewIds.rbClaimsNo) {
                    fragment.financialClaimsInput.setText("0");
                    fragment.bodilyClaimsInput.setText("0");
                    fragment.driverClaimsInput.setText("0");
                }
        }
    }
}
