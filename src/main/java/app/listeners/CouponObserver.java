/*
 * Updates the government coupons screen from the values it observes, with mode choosing what each
 * instance handles: 0 the loading state, 1 the referral status, any other value a coupon claim
 * result. A claim result re-enables the claim button, copies a returned code to the clipboard with
 * a toast, and calls the view model's refresh. That refresh sets the loading state again and
 * requests the referral status.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.GovernmentCouponsActivity;
import com.shop.pelmetix.models.ReferralCouponClaimResponse;
import com.shop.pelmetix.models.ReferralStatus;
import com.shop.pelmetix.utils.LocationStatus;

/** Observes the government coupons screen's data; {@code mode} selects which data is handled. */
public final class CouponObserver implements androidx.lifecycle.C_2 {

    /** Discriminates the behaviour to run. */
    public final int mode;
    /**
     * Screen whose views and view model every mode reads.
     */
    public final GovernmentCouponsActivity activity;

    public CouponObserver(GovernmentCouponsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The value is cast according to mode, so one instance must stay attached to one kind of data.
     */
    @Override
    public void B(Object obj) {
        GovernmentCouponsActivity activity = this.activity;
        switch (mode) {
            case 0: {
                LocationStatus status = (LocationStatus) obj;
                if (status == null) break;
                // Status 1 shows the spinner. Status 3 swaps the content for the error panel with
                // the status message, or a default text when it is null. Any other status shows
                // the content.
                boolean loading = status.status == 1;
                boolean error = status.status == 3;
                activity.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
                if (error) {
                    activity.errorLayout.setVisibility(View.VISIBLE);
                    activity.contentLayout.setVisibility(View.GONE);
                    activity.errorText.setText(status.message == null ? "خطا در بارگذاری" : status.message);
                } else {
                    activity.errorLayout.setVisibility(View.GONE);
                    activity.contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            }

            case 1: {
                ReferralStatus referralStatus = (ReferralStatus) obj;
                activity.showStatus(referralStatus);
                break;
            }

            default: {
                ReferralCouponClaimResponse response = (ReferralCouponClaimResponse) obj;
                activity.claimButton.setEnabled(true);
                // A null result shows the last referral status held in statusData again and skips
                // the refresh.
                if (response == null) {
                    ReferralStatus status = (ReferralStatus) activity.viewModel.statusData.d();
                    activity.showStatus(status);
                    return;
                }
                String code = response.getCode();
                // A non-empty code is put on the clipboard, skipped if the service is unavailable,
                // and shown in a long toast; a missing or empty code gets a short toast instead.
                if (code != null && !code.isEmpty()) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    if (cm != null) {
                        cm.setPrimaryClip(ClipData.newPlainText("gov_coupon_code", code));
                    }
                    Toast.makeText(activity, "🎉 کوپن صادر شد و کپی شد: " + code,
                            Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, "کوپن صادر شد", Toast.LENGTH_SHORT).show();
                }
                // Reloads the referral status so the screen reflects the new claim.
                activity.viewModel.refresh();
                break;
            }
        }
    }
}
