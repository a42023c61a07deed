/*
 * Handles clicks on ServiceRequestDetailActivity by action code. Code 0 closes the screen, 1
 * reloads the detail, 2 opens a five-star rating dialog, and any other value opens a cancellation
 * dialog. The rating and cancel paths do nothing until the detail has loaded, and nothing once a
 * cancellation has been requested. Cancelling an open request asks only for confirmation, while
 * any other status adds a text field for a reason. Each dialog's confirm button gets a listener
 * built with the activity and the data it needs.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.responses.DispatchRunnable;
import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.models.ServiceRequestSummary;
import com.shop.pelmetix.utils.FcmHelper;

public final class ServiceRequestClickListener implements View.OnClickListener {
    public final int action;
    public final ServiceRequestDetailActivity activity;

    public ServiceRequestClickListener(ServiceRequestDetailActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ServiceRequestDetailActivity serviceRequestDetailActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = ServiceRequestDetailActivity.DEFAULT_STATE;
                FcmHelper.overrideSlideInLeft(serviceRequestDetailActivity);
                serviceRequestDetailActivity.finish();
                return;
            case 1:
                int i3 = ServiceRequestDetailActivity.DEFAULT_STATE;
                serviceRequestDetailActivity.loadDetail();
                return;
            case 2:
                // Ignores the click if the detail has not loaded or a cancellation is already
                // requested.
                if (serviceRequestDetailActivity.detail == null || serviceRequestDetailActivity.cancelRequested) {
                    return;
                }
                // The star views are stored in order, so index k holds star k+1.
                TextView[] textViewArr = new TextView[5];
                View inflate = LayoutInflater.from(serviceRequestDetailActivity).inflate(LayoutRes.dialog_service_rating, null, false);
                textViewArr[0] = (TextView) inflate.findViewById(ViewIds.star1);
                textViewArr[1] = (TextView) inflate.findViewById(ViewIds.star2);
                textViewArr[2] = (TextView) inflate.findViewById(ViewIds.star3);
                textViewArr[3] = (TextView) inflate.findViewById(ViewIds.star4);
                textViewArr[4] = (TextView) inflate.findViewById(ViewIds.star5);
                // A one-element array starting at 0 holds the rating. The DispatchRunnable, every
                // star listener and the confirm listener are all given this same array.
                int[] iArr = {0};
                DispatchRunnable dispatchRunnable = new DispatchRunnable(serviceRequestDetailActivity, textViewArr, iArr, 3);
                // Invoked once here, before any star is tapped, and the same instance is also
                // handed to each star listener.
                dispatchRunnable.run();
                // Each star selects a rating of its position plus one
                int starIndex = 0;
                while (starIndex < 5) {
                    int i5 = starIndex + 1;
                    // i5 is both the value given to this star and the next loop index, e.g.
                    // starIndex 2 gives value 3.
                    textViewArr[starIndex].setOnClickListener(new ValuePickerClickListener(iArr, i5, dispatchRunnable));
                    starIndex = i5;
                }
                G2.e dialogBuilder = new G2.e(serviceRequestDetailActivity);
                String string = serviceRequestDetailActivity.getString(StringResources.services_rate_dialog_title);
                g.b_2 dialogParams = (g.b_2) dialogBuilder.r;
                dialogParams.d = string;
                dialogParams.r = inflate;
                // The confirm listener receives the array itself rather than its current value, so
                // it can see whatever rating was stored before confirming.
                dialogBuilder.j(serviceRequestDetailActivity.getString(StringResources.services_rate_confirm), new DialogActionListener(8, serviceRequestDetailActivity, iArr));
                dialogBuilder.h("انصراف", null);
                dialogBuilder.l();
                return;
            default:
                ServiceRequestSummary serviceRequestSummary = serviceRequestDetailActivity.detail;
                // Same guard as the rating path: no loaded detail or an existing cancellation
                // means no dialog.
                if (serviceRequestSummary == null || serviceRequestDetailActivity.cancelRequested) {
                    return;
                }
                // Requests that are no longer open ask for a cancellation reason
                if (!"open".equals(serviceRequestSummary.getStatus())) {
                    EditText editText = new EditText(serviceRequestDetailActivity);
                    editText.setHint(StringResources.services_cancel_dialog_reason_hint);
                    editText.setMinLines(2);
                    // 48 is Gravity.TOP, so the reason text starts at the top of the two-line
                    // field.
                    editText.setGravity(48);
                    // 20dp converted to pixels, e.g. density 3.0 gives 60px at the sides and 30px
                    // at the top.
                    int r1 = (int) (serviceRequestDetailActivity.getResources().getDisplayMetrics().density * 20.0f);
                    LinearLayout linearLayout = new LinearLayout(serviceRequestDetailActivity);
                    // 1 is LinearLayout.VERTICAL.
                    linearLayout.setOrientation(1);
                    linearLayout.setPadding(r1, r1 / 2, r1, 0);
                    linearLayout.addView(editText);
                    G2.e dialogBuilder2 = new G2.e(serviceRequestDetailActivity);
                    String string2 = serviceRequestDetailActivity.getString(StringResources.services_cancel_dialog_title);
                    g.b_2 dialogParams2 = (g.b_2) dialogBuilder2.r;
                    dialogParams2.d = string2;
                    dialogParams2.r = linearLayout;
                    // The EditText itself is passed to the confirm listener, so whatever has been
                    // typed by then is reachable from it.
                    dialogBuilder2.j(serviceRequestDetailActivity.getString(StringResources.services_cancel_confirm), new DialogActionListener(7, serviceRequestDetailActivity, editText));
                    dialogBuilder2.h("انصراف", null);
                    dialogBuilder2.l();
                    return;
                }
                // Open requests get a plain confirmation with the services_cancel_dialog_msg_open
                // message and no input field.
                G2.e dialogBuilder3 = new G2.e(serviceRequestDetailActivity);
                String string3 = serviceRequestDetailActivity.getString(StringResources.services_cancel_dialog_title);
                g.b_2 dialogParams3 = (g.b_2) dialogBuilder3.r;
                dialogParams3.d = string3;
                dialogParams3.f = serviceRequestDetailActivity.getString(StringResources.services_cancel_dialog_msg_open);
                dialogBuilder3.j(serviceRequestDetailActivity.getString(StringResources.services_cancel_confirm), new CancelServiceListener(serviceRequestDetailActivity, 6));
                dialogBuilder3.h("انصراف", null);
                dialogBuilder3.l();
                return;
        }
    }
}
