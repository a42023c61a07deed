/*
 * Handles the ticket detail screen's two actions: 0 sends the typed reply once it passes an
 * emptiness and network check, and any other value closes the screen with a slide-left transition.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.TicketDetailActivity;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;

import app.network.ResponseHandler;
import app.res.StringResources;

public final class TicketDetailClickListener implements View.OnClickListener {
    public final int action;
    public final TicketDetailActivity activity;

    public TicketDetailClickListener(TicketDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final TicketDetailActivity activity = this.activity;
        switch (action) {
            case 0: {
                String s;
                // A null Editable counts as empty, and trimming means a whitespace-only reply is
                // rejected with a toast.
                if (activity.replyInput.getText() != null) {
                    s = activity.replyInput.getText().toString().trim();
                }
                else {
                    s = "";
                }
                if (s.isEmpty()) {
                    Toast.makeText(activity, "\u067e\u06cc\u0627\u0645 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f", Toast.LENGTH_SHORT).show();
                }
                else if (!GeneralUtils.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
                }
                else {
                    // The input is cleared and the send button disabled before the request is
                    // enqueued, so the button can't resend while the call is pending; the trimmed
                    // text s is what gets sent, handled by ResponseHandler code 28.
                    activity.replyInput.setText("");
                    activity.sendButton.setEnabled(false);
                    activity.enqueueCall(activity.repository.replyToTicket("reply", activity.ticketId, s), new ResponseHandler(activity, 28));
                }
                return;
            }
            default: {
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                return;
            }
        }
    }
}
