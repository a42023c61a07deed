/*
 * Handles the two buttons of the ticket screen: kind 0 closes it with a slide animation, and any
 * other kind validates the form and sends a create-ticket request. Submission reads the spinner,
 * subject and message, stops at the first empty field, and checks the network. It then disables
 * the submit button and enqueues the call, whose reply goes to a ResponseHandler.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import app.response.ResponseHandler;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.activities.CreateTicketActivity;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;

public final class CreateTicketClickListener implements View.OnClickListener {
    public final int kind;
    public final CreateTicketActivity activity;

    public CreateTicketClickListener(CreateTicketActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        CreateTicketActivity screen = activity;
        switch (kind) {
            case 0:
                FcmHelper.overrideSlideInLeft(screen);
                screen.finish();
                return;
            default:
                // The spinner position indexes requestCategoryKeys directly, so the spinner
                // entries must follow the same order as that array.
                String category = CreateTicketActivity.requestCategoryKeys[screen.categorySpinner.getSelectedItemPosition()];
                // Null text counts as empty, and surrounding whitespace is trimmed, so a subject
                // made only of spaces fails the check below.
                String subject = screen.subjectInput.getText() != null ? screen.subjectInput.getText().toString().trim() : "";
                String message = screen.messageInput.getText() != null ? screen.messageInput.getText().toString().trim() : "";
                // Checks stop at the first empty field and put the error and the focus on it;
                // subject is checked before message.
                if (subject.isEmpty()) {
                    screen.subjectInput.setError("\u0645\u0648\u0636\u0648\u0639 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f");
                    screen.subjectInput.requestFocus();
                    return;
                }
                if (message.isEmpty()) {
                    screen.messageInput.setError("\u067e\u06cc\u0627\u0645 \u0646\u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u062f \u062e\u0627\u0644\u06cc \u0628\u0627\u0634\u062f");
                    screen.messageInput.requestFocus();
                    return;
                } else {
                    if (!GeneralUtils.isNetworkAvailable(screen)) {
                        Toast.makeText(screen, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The button is disabled before the call is queued so repeated taps cannot
                    // send the same ticket twice; nothing in this listener enables it again.
                    screen.submitButton.setEnabled(false);
                    View submitView = screen.submitButton;
                    if (submitView instanceof MaterialButton) {
                        ((MaterialButton) submitView).setEnabled(false);
                    }
                    screen.enqueueCall(screen.service.createTicket("create", category, subject, message, screen.storeId), new ResponseHandler((Object) screen, 14));
                    return;
                }
        }
    }
}
