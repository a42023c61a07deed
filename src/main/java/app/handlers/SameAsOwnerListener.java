package app.handlers;

import android.view.View;
import android.widget.CompoundButton;

import app.insurance.ui.InsurancePolicyholderFragment;

import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.PostAdActivity;

/**
 * Check box listener shared by several screens; type picks the host:
 *  - 1: agent application terms
 *  - 2: login terms
 *  - 3: negotiable price of a new ad
 *  - 4: insurance policyholder "same as owner"
 */
public final class SameAsOwnerListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    public final Object host;

    public SameAsOwnerListener(Object host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 1:
                // Submit is gated on the terms box, so the gate is recomputed on every change.
                ((ApplyAgentActivity) host).updateSubmitState();
                break;
            case 2: {
                // The error shown by sendOtp for unticked terms goes away once they are ticked.
                LoginActivity activity = (LoginActivity) host;
                if (isChecked && activity.termsErrorText != null) {
                    activity.termsErrorText.setVisibility(View.GONE);
                }
                break;
            }
            case 3: {
                // A negotiable ad needs no price, so the price field is locked while it is ticked.
                PostAdActivity activity = (PostAdActivity) host;
                activity.priceInput.setEnabled(!isChecked);
                if (isChecked) {
                    activity.priceInput.setError(null);
                }
                break;
            }
            default:
                ((InsurancePolicyholderFragment) host).updateFieldStates();
                break;
        }
    }
}
