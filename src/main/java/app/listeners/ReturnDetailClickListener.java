/*
 * Routes clicks on the return-detail screen by action code. 0 reloads the return, 1 acts on the
 * loaded status, 2 calls FcmHelper.overrideSlideInLeft and then finishes the activity, and any
 * other value copies the tracking code to the clipboard.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import com.shop.pelmetix.activities.ReturnDetailActivity;
import com.shop.pelmetix.models.ReturnRequest;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.OrderStatus;

/** Click listener for ReturnDetailActivity UI buttons. */
public final class ReturnDetailClickListener implements android.view.View.OnClickListener {public final int action_;
    public final ReturnDetailActivity activity_;
    public ReturnDetailClickListener(ReturnDetailActivity activity, int action) { action_ = action; activity_ = activity; }
    @Override public final void onClick(View v) {
        ReturnDetailActivity activity = activity_;
        switch (action_) {
            case 0: activity.loadReturn(); break;
            case 1: {
            ReturnRequest returnRequest = activity.returnRequest;
            // Nothing happens before a return is loaded, or for statuses other than PENDING and
            // REJECTED. For PENDING it builds a G2.e with the cancel title and confirmation text,
            // attaching CancelServiceListener action 5 to the yes string and null to the no
            // string.
            if (returnRequest != null) {
                OrderStatus status = OrderStatus.fromValue(returnRequest.getStatus());
                if (status == OrderStatus.PENDING) {
                    G2.e dialog = new G2.e(activity);
                    dialog.k(StringResources.return_cancel); dialog.f(StringResources.return_cancel_confirm);
                    dialog.i(StringResources.yes, new CancelServiceListener(activity, 5));
                    dialog.g(StringResources.no, null); dialog.l();
                } else if (status == OrderStatus.REJECTED) {
                    String message = activity.getString(StringResources.return_contact_support_toast);
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
            }

            break; }
            case 2:
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            default: {
                // The caller shown attaches action 3 only when a tracking code is present, which
                // is after returnRequest has been set.
                String trackingCode = activity.returnRequest.getTrackingCode();
                String copiedMessage = activity.getString(StringResources.return_tracking_code_copied);

                try {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                    // A missing clipboard service skips both the copy and the confirmation toast;
                    // any exception is logged and no toast is shown.
                    if (clipboard != null) {
                        ClipData clip = ClipData.newPlainText("text", trackingCode);
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, copiedMessage, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("ReturnDetailActivity", "Clipboard copy failed", e);
                }
            }
        }
    }
}
