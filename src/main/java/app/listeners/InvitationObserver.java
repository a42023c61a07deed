/*
 * Binds an InvitationActivity's view-model data to its screen. The kind passed at construction
 * picks the branch of onChanged that runs and the type the incoming value is cast to. Kind 0
 * switches the loading, error and content layouts from a LocationStatus. Kind 1 fills the coupon
 * card, a three-slot invite progress row and three adapter-backed lists from SpecialOfferData.
 * Kind 2 reports a submission result by toast, kinds 3 and 4 handle coupon status and a coupon
 * claim, and any other kind toasts coupon-status errors. Every branch reads and writes public
 * fields of the same activity, so those views and adapters must exist before any value arrives.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.shop.pelmetix.activities.InvitationActivity;
import com.shop.pelmetix.models.ReferralCouponClaimResponse;
import com.shop.pelmetix.models.ReferralStatus;
import com.shop.pelmetix.models.SpecialOfferData;
import com.shop.pelmetix.utils.FormatUtils;

import app.adapter.MultiTypeListAdapter;
import app.compat.ColorStateHelper;
import app.res.ColorRes;

import java.util.ArrayList;
import java.util.List;
import com.shop.pelmetix.utils.LocationStatus;

/**
 * One Observer class whose behaviour is fixed at construction; registering it for a value type
 * that doesn't match its kind makes the cast in onChanged throw ClassCastException.
 */
public final class InvitationObserver implements Observer {
    /**
     * Selects the branch in onChanged: 0 to 4 each have their own case, and any other value falls
     * to the default case.
     */
    public final int kind;
    /**
     * Screen whose views, adapters and view models every branch reads and updates.
     */
    public final InvitationActivity activity;

    public InvitationObserver(InvitationActivity invitationActivity, int i) {
        this.kind = i;
        this.activity = invitationActivity;
    }

    /**
     * Each case casts obj to the type its kind expects and returns on its own, so exactly one
     * branch runs per change.
     */
    @Override
    public final void onChanged(Object obj) {
        InvitationActivity invitationActivity = this.activity;
        switch (kind) {
            case 0:
                LocationStatus locationStatus = (LocationStatus) obj;
                int DEFAULT_VALUE = InvitationActivity.DEFAULT_VALUE;
                invitationActivity.getClass();
                // A null status leaves the screen untouched.
                if (locationStatus == null) {
                    return;
                }
                // Empty status: only the progress bar shows, and both the error layout and the
                // content are hidden.
                if (locationStatus.isEmpty()) {
                    invitationActivity.progressBar.setVisibility(View.VISIBLE);
                    invitationActivity.errorLayout.setVisibility(View.GONE);
                    invitationActivity.contentView.setVisibility(View.GONE);
                    return;
                } else if (locationStatus.hasText()) {
                    invitationActivity.progressBar.setVisibility(View.GONE);
                    // When the view model's shippingState already holds a value, the message is
                    // shown only as a short toast and the current layout stays in place; otherwise
                    // the content is replaced by the error layout below.
                    if (invitationActivity.viewModel.shippingState.getValue() != null) {
                        String str = locationStatus.text;
                        if (str == null) {
                            // A null message falls back to a fixed text, which differs from the
                            // fixed text used for the error layout.
                            str = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc";
                        }
                        Toast.makeText(invitationActivity, str, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    invitationActivity.contentView.setVisibility(View.GONE);
                    invitationActivity.errorLayout.setVisibility(View.VISIBLE);
                    String str2 = locationStatus.text;
                    invitationActivity.errorText.setText(str2 == null ? "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0627\u0637\u0644\u0627\u0639\u0627\u062a" : str2);
                    return;
                } else if (locationStatus.isFailed()) {
                    invitationActivity.progressBar.setVisibility(View.GONE);
                    invitationActivity.errorLayout.setVisibility(View.GONE);
                    invitationActivity.contentView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    return;
                }
            case 1:
                SpecialOfferData specialOfferData = (SpecialOfferData) obj;
                int DEFAULT_VALUE2 = InvitationActivity.DEFAULT_VALUE;
                invitationActivity.getClass();
                // A null offer is ignored, leaving whatever was shown before.
                if (specialOfferData == null) {
                    return;
                }
                TextView textView = invitationActivity.referralCodeText;
                // A missing referral code shows as three dashes.
                String referralCode = specialOfferData.getReferralCode() != null ? specialOfferData.getReferralCode() : "---";
                textView.setText(referralCode);
                int availableQuota = specialOfferData.getQuotaAvailable();
                // The blocked flag wins over the quota: a blocked offer gets the error colour and
                // its fixed notice even when getQuotaAvailable is positive. All three branches
                // hide verifyNcButton.
                if (specialOfferData.isSpecialBlocked()) {
                    invitationActivity.couponStatusChip.setText("\u063a\u06cc\u0631\u0641\u0639\u0627\u0644 (\u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc)");
                    invitationActivity.couponStatusChip.setTextColor(invitationActivity.getColor(ColorRes.error));
                    invitationActivity.couponIcon.setImageTintList(ColorStateHelper.getColorStateList(invitationActivity, ColorRes.error));
                    invitationActivity.couponDescText.setText("\u0633\u0647\u0645\u06cc\u0647 \u062e\u0631\u06cc\u062f \u062f\u0648\u0644\u062a\u06cc \u0634\u0645\u0627 \u0645\u0648\u0642\u062a\u0627\u064b \u062a\u0648\u0633\u0637 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u063a\u06cc\u0631\u0641\u0639\u0627\u0644 \u0634\u062f\u0647 \u0627\u0633\u062a.\n\u0628\u0631\u0627\u06cc \u067e\u06cc\u06af\u06cc\u0631\u06cc\u060c \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u06cc \u0646\u0645\u0648\u0646\u0647 \u062a\u0645\u0627\u0633 \u0628\u06af\u06cc\u0631\u06cc\u062f.");
                    invitationActivity.verifyNcButton.setVisibility(View.GONE);
                } else if (availableQuota > 0) {
                    invitationActivity.couponStatusChip.setText("\u0641\u0639\u0627\u0644");
                    invitationActivity.couponStatusChip.setTextColor(invitationActivity.getColor(ColorRes.success));
                    invitationActivity.couponIcon.setImageTintList(ColorStateHelper.getColorStateList(invitationActivity, ColorRes.success));
                    StringBuilder sb = new StringBuilder("\u0634\u0645\u0627 ");
                    sb.append(FormatUtils.formatNumber(availableQuota));
                    sb.append(" \u0633\u0647\u0645\u06cc\u0647 \u062e\u0631\u06cc\u062f \u062f\u0648\u0644\u062a\u06cc \u062f\u0627\u0631\u06cc\u062f");
                    sb.append(specialOfferData.getAdminExtraQuota() > 0 ? " (\u0634\u0627\u0645\u0644 " + FormatUtils.formatNumber(specialOfferData.getAdminExtraQuota()) + " \u0633\u0647\u0645\u06cc\u0647 \u0647\u062f\u06cc\u0647)" : "");
                    sb.append("\n\u0642\u06cc\u0645\u062a \u062f\u0648\u0644\u062a\u06cc \u0631\u0648\u06cc \u06f1 \u0639\u062f\u062f \u0627\u0632 \u0647\u0631 \u0645\u062d\u0635\u0648\u0644 \u062f\u0648\u0644\u062a\u06cc\u060c \u0647\u0646\u06af\u0627\u0645 \u062b\u0628\u062a \u0633\u0641\u0627\u0631\u0634 \u0627\u0639\u0645\u0627\u0644 \u0645\u06cc\u200c\u0634\u0648\u062f.");
                    invitationActivity.couponDescText.setText(sb.toString());
                    invitationActivity.verifyNcButton.setVisibility(View.GONE);
                } else {
                    // Zero or negative quota: the chip text uses gray_500, the icon tint uses
                    // gray_400, and a fixed explanatory text is shown.
                    invitationActivity.couponStatusChip.setText("\u0645\u0635\u0631\u0641 \u0634\u062f\u0647");
                    invitationActivity.couponStatusChip.setTextColor(invitationActivity.getColor(ColorRes.gray_500));
                    invitationActivity.couponIcon.setImageTintList(ColorStateHelper.getColorStateList(invitationActivity, ColorRes.gray_400));
                    invitationActivity.couponDescText.setText("\u0634\u0645\u0627 \u0627\u0632 \u0633\u0647\u0645\u06cc\u0647 \u062e\u0631\u06cc\u062f \u062f\u0648\u0644\u062a\u06cc \u062e\u0648\u062f \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u06a9\u0631\u062f\u0647\u200c\u0627\u06cc\u062f. \u0647\u0631 \u06a9\u0627\u0631\u0628\u0631 \u06cc\u06a9\u200c\u0628\u0627\u0631 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u0627\u0632 \u0642\u06cc\u0645\u062a \u0648\u06cc\u0698\u0647\u200c\u06cc \u062f\u0648\u0644\u062a\u06cc \u0628\u0647\u0631\u0647\u200c\u0645\u0646\u062f \u0634\u0648\u062f. \u0628\u0631\u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0633\u0647\u0645\u06cc\u0647 \u062c\u062f\u06cc\u062f\u060c \u06f3 \u0646\u0641\u0631 \u0631\u0627 \u0628\u0647 \u0646\u0645\u0648\u0646\u0647 \u062f\u0639\u0648\u062a \u06a9\u0646\u06cc\u062f \u2014 \u0628\u0627 \u0647\u0631 \u06f3 \u062f\u0639\u0648\u062a \u0645\u0648\u0641\u0642\u060c \u06cc\u06a9 \u0633\u0647\u0645\u06cc\u0647 \u062c\u062f\u06cc\u062f \u0641\u0639\u0627\u0644 \u0645\u06cc\u200c\u0634\u0648\u062f.");
                    invitationActivity.verifyNcButton.setVisibility(View.GONE);
                }
                // getProgressFilled is clamped to 0..3 to match the three slots, so 5 becomes 3
                // and -2 becomes 0. The loop therefore never indexes past the slot arrays, which
                // need at least three entries each.
                int min = Math.min(3, Math.max(0, specialOfferData.getProgressFilled()));
                for (int i = 0; i < 3; i++) {
                    // Slots before min are filled, with a success tint, the check shown and the
                    // number hidden; the rest get the gray_100 tint with their number visible.
                    // With min 2, slots 0 and 1 are filled and slot 2 is not.
                    boolean filled = i < min;
                    invitationActivity.slotBackgrounds[i].setBackgroundTintList(ColorStateHelper.getColorStateList(invitationActivity, filled ? ColorRes.success : ColorRes.gray_100));
                    invitationActivity.slotNumbers[i].setVisibility(filled ? View.GONE : View.VISIBLE);
                    invitationActivity.slotChecks[i].setVisibility(filled ? View.VISIBLE : View.GONE);
                }
                TextView textView2 = invitationActivity.progressText;
                StringBuilder sb2 = new StringBuilder();
                // A positive getInvitesRemaining shows the formatted count with a fixed suffix;
                // zero or less shows a fixed prompt instead.
                sb2.append(specialOfferData.getInvitesRemaining() > 0 ? FormatUtils.formatNumber(specialOfferData.getInvitesRemaining()) + " \u062f\u0639\u0648\u062a \u062f\u06cc\u06af\u0631 \u062a\u0627 \u0641\u0639\u0627\u0644\u200c\u0633\u0627\u0632\u06cc \u0645\u062c\u062f\u062f \u0633\u0647\u0645\u06cc\u0647 \u062e\u0631\u06cc\u062f \u0648\u06cc\u0698\u0647" : "\u0628\u0627 \u0645\u0639\u0631\u0641\u06cc \u06f3 \u062f\u0648\u0633\u062a\u060c \u0633\u0647\u0645\u06cc\u0647 \u062f\u0648\u0628\u0627\u0631\u0647 \u0641\u0639\u0627\u0644 \u0645\u06cc\u200c\u0634\u0648\u062f");
                textView2.setText(sb2.toString());
                TextView textView3 = invitationActivity.invitedCountText;
                StringBuilder sb3 = new StringBuilder("\u0645\u062c\u0645\u0648\u0639 \u062f\u0639\u0648\u062a\u200c\u0647\u0627\u06cc \u0645\u0648\u0641\u0642: ");
                sb3.append(FormatUtils.formatNumber(specialOfferData.getReferralCount()));
                // The bonus clause is appended only when getBonusQuota is above zero; otherwise an
                // empty string is appended.
                sb3.append(specialOfferData.getBonusQuota() > 0 ? " \u2014 \u0633\u0647\u0645\u06cc\u0647\u200c\u0647\u0627\u06cc \u0641\u0639\u0627\u0644\u200c\u0634\u062f\u0647 \u0628\u0627 \u062f\u0639\u0648\u062a: +" + FormatUtils.formatNumber(specialOfferData.getBonusQuota()) : "");
                textView3.setText(sb3.toString());
                // Each of the three lists below follows the same steps. A null list counts as size
                // 0 and is replaced by an empty ArrayList. The adapter's items are cleared and
                // refilled, notifyDataSetChanged redraws the whole list, and the size decides
                // whether the empty text or the list view shows.
                int size = specialOfferData.getGovernmentProducts() != null ? specialOfferData.getGovernmentProducts().size() : 0;
                invitationActivity.specialProductsCountText.setText(FormatUtils.formatNumber(size));
                MultiTypeListAdapter multiTypeListAdapter = invitationActivity.specialProductsAdapter;
                List specialProducts = specialOfferData.getGovernmentProducts() != null ? specialOfferData.getGovernmentProducts() : new ArrayList();
                ArrayList arrayList = multiTypeListAdapter.items;
                arrayList.clear();
                if (specialProducts != null) {
                    arrayList.addAll(specialProducts);
                }
                multiTypeListAdapter.notifyDataSetChanged();
                invitationActivity.specialProductsEmptyText.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
                invitationActivity.specialProductsList.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
                int size2 = specialOfferData.getReferrals() != null ? specialOfferData.getReferrals().size() : 0;
                // The referral count is shown with a fixed unit suffix.
                invitationActivity.referralsCountText.setText(FormatUtils.formatNumber(size2) + " \u0646\u0641\u0631");
                MultiTypeListAdapter multiTypeListAdapter2 = invitationActivity.referralsAdapter;
                List referrals = specialOfferData.getReferrals() != null ? specialOfferData.getReferrals() : new ArrayList();
                ArrayList arrayList2 = multiTypeListAdapter2.items;
                arrayList2.clear();
                if (referrals != null) {
                    arrayList2.addAll(referrals);
                }
                multiTypeListAdapter2.notifyDataSetChanged();
                invitationActivity.referralsEmptyText.setVisibility(size2 == 0 ? View.VISIBLE : View.GONE);
                invitationActivity.referralsList.setVisibility(size2 == 0 ? View.GONE : View.VISIBLE);
                int size3 = specialOfferData.getPurchaseHistory() != null ? specialOfferData.getPurchaseHistory().size() : 0;
                MultiTypeListAdapter multiTypeListAdapter3 = invitationActivity.purchaseHistoryAdapter;
                List purchaseHistory = specialOfferData.getPurchaseHistory() != null ? specialOfferData.getPurchaseHistory() : new ArrayList();
                ArrayList arrayList3 = multiTypeListAdapter3.items;
                arrayList3.clear();
                if (purchaseHistory != null) {
                    arrayList3.addAll(purchaseHistory);
                }
                multiTypeListAdapter3.notifyDataSetChanged();
                // Unlike the other two lists, an empty purchase history hides the whole card, and
                // its empty text is hidden in every case.
                invitationActivity.purchaseHistoryCard.setVisibility(size3 == 0 ? View.GONE : View.VISIBLE);
                invitationActivity.purchaseHistoryEmptyText.setVisibility(View.GONE);
                invitationActivity.purchaseHistoryList.setVisibility(size3 == 0 ? View.GONE : View.VISIBLE);
                return;
            case 2:
                LocationStatus locationStatus2 = (LocationStatus) obj;
                int DEFAULT_VALUE3 = InvitationActivity.DEFAULT_VALUE;
                invitationActivity.getClass();
                // Null is ignored. isFailed gives a fixed long toast. hasText gives a long toast
                // whose text comes from the view model's selectedState rather than from the
                // status, with a fixed fallback when that value is null. Any other status is
                // ignored.
                if (locationStatus2 != null) {
                    if (locationStatus2.isFailed()) {
                        Toast.makeText(invitationActivity, "\u06a9\u062f \u0645\u0644\u06cc \u062b\u0628\u062a \u0634\u062f \u2014 \u0633\u0647\u0645\u06cc\u0647 \u062e\u0631\u06cc\u062f \u0648\u06cc\u0698\u0647 \u0641\u0639\u0627\u0644 \u0634\u062f", Toast.LENGTH_LONG).show();
                        return;
                    } else if (locationStatus2.hasText()) {
                        String str3 = (String) invitationActivity.viewModel.selectedState.getValue();
                        if (str3 == null) {
                            str3 = "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u06a9\u062f \u0645\u0644\u06cc";
                        }
                        Toast.makeText(invitationActivity, str3, Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 3:
                ReferralStatus referralStatus = (ReferralStatus) obj;
                int DEFAULT_VALUE4 = InvitationActivity.DEFAULT_VALUE;
                // The ReferralStatus is passed on unchecked, null included.
                invitationActivity.showGovCouponStatus(referralStatus);
                return;
            case 4:
                ReferralCouponClaimResponse referralCouponClaimResponse = (ReferralCouponClaimResponse) obj;
                // The claim button is re-enabled and given its fixed label before the response is
                // examined, so it is restored for a null response as well as a real one.
                invitationActivity.claimGovCouponButton.setEnabled(true);
                invitationActivity.claimGovCouponButton.setText("\ud83c\udf81 \u062f\u0631\u06cc\u0627\u0641\u062a \u06a9\u0648\u067e\u0646 \u0645\u062d\u0635\u0648\u0644 \u062f\u0648\u0644\u062a\u06cc");
                if (referralCouponClaimResponse != null) {
                    String couponCode = referralCouponClaimResponse.getCode();
                    // A null or empty code only gets a short fixed toast. A real code is copied to
                    // the clipboard as plain text labelled gov_coupon_code and appended to a long
                    // toast.
                    if (couponCode == null || couponCode.isEmpty()) {
                        Toast.makeText(invitationActivity, "\u06a9\u0648\u067e\u0646 \u0635\u0627\u062f\u0631 \u0634\u062f", Toast.LENGTH_SHORT).show();
                    } else {
                        ClipboardManager clipboardManager = (ClipboardManager) invitationActivity.getSystemService("clipboard");
                        // getSystemService can return null; the copy is then skipped but the toast
                        // still shows.
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("gov_coupon_code", couponCode));
                        }
                        Toast.makeText(invitationActivity, "\ud83c\udf89 \u06a9\u0648\u067e\u0646 \u0635\u0627\u062f\u0631 \u0634\u062f \u0648 \u06a9\u067e\u06cc \u0634\u062f: ".concat(couponCode), Toast.LENGTH_LONG).show();
                    }
                    // This runs after either toast, and only for a non-null response.
                    invitationActivity.govCouponsViewModel.successState.j(null);
                } else {
                    // For a null response, the current errorState value is handed to
                    // showGovCouponStatus.
                    invitationActivity.showGovCouponStatus((ReferralStatus) invitationActivity.govCouponsViewModel.errorState.getValue());
                }
                return;
            default:
                LocationStatus locationStatus3 = (LocationStatus) obj;
                int DEFAULT_VALUE5 = InvitationActivity.DEFAULT_VALUE;
                invitationActivity.getClass();
                // Only statuses with text produce output here; null or text-free statuses are
                // ignored, and a null text falls back to a fixed message.
                if (locationStatus3 == null || !locationStatus3.hasText()) {
                    return;
                }
                String str4 = locationStatus3.text;
                if (str4 == null) {
                    str4 = "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0648\u0636\u0639\u06cc\u062a \u06a9\u0648\u067e\u0646\u200c\u0647\u0627";
                }
                Toast.makeText(invitationActivity, str4, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
