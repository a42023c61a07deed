/*
 * Handles taps on the request-more-listings screen: action 0 closes it, and any other value
 * submits a quota request. Submission checks connectivity first, then reads the picked quota and
 * an optional reason, and puts the screen into its submitting state. It then queues the request
 * through the screen's repository, with a response handler built from the same screen and a fixed
 * code.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.RequestMoreListingsActivity;
import com.shop.pelmetix.models.RequestMoreListingsBody;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;

import app.network.ResponseHandler;
import app.api.ApiService;
import compat.CompatHelper;

public final class RequestListingsClickListener implements View.OnClickListener {

    // 0 closes the screen, anything else submits the request
    public final int action;
    public final RequestMoreListingsActivity activity;

    public RequestListingsClickListener(RequestMoreListingsActivity requestMoreListingsActivity, int action) {
        this.action = action;
        this.activity = requestMoreListingsActivity;
    }

    @Override
    public final void onClick(View view) {
        RequestMoreListingsActivity requestMoreListingsActivity = this.activity;
        String reason;
        switch (action) {
            case 0:
                int unusedBack = RequestMoreListingsActivity.UNUSED_ZERO;
                requestMoreListingsActivity.finish();
                return;
            default:
                int unusedSubmit = RequestMoreListingsActivity.UNUSED_ZERO;
                requestMoreListingsActivity.getClass();
                // Without a network the request is never built and setSubmitting is never called,
                // so the screen needs no reset on this path.
                if (!GeneralUtils.isNetworkAvailable(requestMoreListingsActivity)) {
                    Toast.makeText(requestMoreListingsActivity,
                            "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a", Toast.LENGTH_SHORT).show();
                    return;
                }
                int value = requestMoreListingsActivity.quotaPicker.getValue();
                // A null text falls back to an empty reason, which is then sent as null below.
                if (requestMoreListingsActivity.reasonInput.getText() != null) {
                    reason = CompatHelper.readText(requestMoreListingsActivity.reasonInput);
                } else {
                    reason = "";
                }
                // Set before the call is queued; nothing in this method clears it, so leaving the
                // submitting state is up to the response handler.
                requestMoreListingsActivity.setSubmitting(true);
                BaseRepository baseRepository = requestMoreListingsActivity.repository;
                // Only an exactly empty reason becomes null: "" is sent as null, while " " is sent
                // unchanged because isEmpty does not trim.
                String nullIfEmpty = reason.isEmpty() ? null : reason;
                ResponseHandler pelmetixResponseHandler = new ResponseHandler(requestMoreListingsActivity, 24);
                baseRepository.getClass();
                RequestMoreListingsBody requestMoreListingsBody = new RequestMoreListingsBody(value, nullIfEmpty);
                // The repository's primary field is cast to PelmetixApi to build the call, and the
                // call is queued with the handler above.
                baseRepository.enqueueCall(((ApiService) baseRepository.primary).requestMoreListings(requestMoreListingsBody), pelmetixResponseHandler);
                return;
        }
    }
}
