/*
 * Handles clicks for the buttons on the invitation screen, each choosing its action by a code.
 * Code 0 closes the screen with a slide transition and code 1 copies the referral code to the
 * clipboard. Code 2 opens a share chooser with a message that includes the code, code 3 asks the
 * view model to reload its methods, and any other code claims the referral coupon. Copy and share
 * read the code from its label and do nothing while that label is empty or still shows "---".
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.InvitationActivity;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.LocationStatus;

import app.response.ResponseHandler;
import app.text.TextHelper;

public final class InvitationClickListener implements View.OnClickListener {

    public final int action;
    public final InvitationActivity activity;

    public InvitationClickListener(InvitationActivity v, int action) {
        this.action = action;
        this.activity = v;
    }

    @Override
    public void onClick(View view) {

        switch (action) {

            case 0:
                InvitationActivity v = activity;
                int defaultValue = InvitationActivity.DEFAULT_VALUE;
                // The transition is set before finish, so the slide applies to this screen's exit.
                FcmHelper.overrideSlideInLeft(v);
                v.finish();
                break;

            case 1:
                String code = activity.referralCodeText.getText()
                        .toString();
                // "---" is treated as no code yet, just like an empty label.
                if (!code.isEmpty() && !"---".equals(code)) {
                    ClipboardManager clipboard = (ClipboardManager) activity
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // getSystemService can return null. In that case nothing is copied and no
                    // toast is shown.
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("\u06a9\u062f \u062f\u0639\u0648\u062a \u0647\u06cc\u0648\u0627", code);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, "\u06a9\u062f \u062f\u0639\u0648\u062a \u06a9\u067e\u06cc \u0634\u062f", Toast.LENGTH_SHORT)
                                .show();
                    }
                }
                break;

            case 2:
                // This reuses the local declared in case 1, since switch cases share one scope. It
                // is assigned fresh here, so it never carries a value from another case.
                code = activity.referralCodeText.getText().toString();
                if (!code.isEmpty() && !"---".equals(code)) {
                    String message = TextHelper
                            .concat("\u0633\u0644\u0627\u0645! \u0645\u0646 \u0628\u0627 \u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0647\u06cc\u0648\u0627 \u062e\u0631\u06cc\u062f \u0645\u06cc\u200c\u06a9\u0646\u0645.\n\u0628\u0627 \u06a9\u062f \u062f\u0639\u0648\u062a \u0645\u0646 \u00ab",
                                    code, "\u00bb \u062b\u0628\u062a\u200c\u0646\u0627\u0645 \u06a9\u0646 \u062a\u0627 \u0647\u0631 \u062f\u0648\u06cc \u0645\u0627 \u067e\u0627\u062f\u0627\u0634 \u0628\u06af\u06cc\u0631\u06cc\u0645 \u0648 \u0633\u0647\u0645\u06cc\u0647 \u00ab\u062e\u0631\u06cc\u062f \u0648\u06cc\u0698\u0647\u00bb \u0641\u0639\u0627\u0644 \u0634\u0648\u062f.");
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "\u06a9\u062f \u062f\u0639\u0648\u062a \u0647\u06cc\u0648\u0627");
                    // If starting the chooser throws, the user gets a toast instead of a crash.
                    try {
                        activity.startActivity(Intent.createChooser(shareIntent, "\u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u06a9\u062f \u062f\u0639\u0648\u062a"));
                    } catch (Exception e) {
                        Toast.makeText(activity, "\u0627\u0645\u06a9\u0627\u0646 \u0627\u0634\u062a\u0631\u0627\u06a9\u200c\u06af\u0630\u0627\u0631\u06cc \u0648\u062c\u0648\u062f \u0646\u062f\u0627\u0631\u062f", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case 3:
                activity.viewModel.loadMethods();
                break;

            default:
                // The button is disabled and relabelled before the request is sent, so repeated
                // taps cannot send more claims while one is pending.
                activity.claimGovCouponButton.setEnabled(false);
                activity.claimGovCouponButton.setText("\u062f\u0631 \u062d\u0627\u0644 \u0635\u062f\u0648\u0631...");
                AgentViewModel repository = activity.govCouponsViewModel;
                repository.loadingState.j(LocationStatus.loading());
                // The response is handled by a ResponseHandler built with the view model and code
                // 17, not here.
                repository.repository.claimReferralCoupon().enqueue(new ResponseHandler(repository, 17));
        }

    }

}
