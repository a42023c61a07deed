/*
 * Handles the two buttons of a dialog on the service request form: action 0 opens
 * MyServiceRequestsActivity and closes the form, and any other action clears the form for another
 * request. The reset puts fields and selections back to their starting values, rebuilds both chip
 * groups and refills user info.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.ServiceRequestFormActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class ServiceRequestFormDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final ServiceRequestFormActivity activity;

    public ServiceRequestFormDialogListener(ServiceRequestFormActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ServiceRequestFormActivity form = activity;
        switch (action) {
            case 0:
                // The new screen is started before finish(), so the form is replaced rather than
                // only closed.
                form.startActivity(new Intent(form, MyServiceRequestsActivity.class));
                FcmHelper.overrideSlideInRight(form);
                form.finish();
                return;
            default:
                // Reset the form for a new request
                form.titleInput.setText("");
                form.descriptionInput.setText("");
                form.addressInput.setText("");
                form.preferredDateInput.setText("");
                form.budgetInput.setText("");
                form.selectedCityName = null;
                form.selectedAddressText = null;
                // Urgency returns to "normal", not null, so the next request has an urgency even
                // if no urgency chip is tapped.
                form.urgency = "normal";
                form.latitude = null;
                form.longitude = null;
                View view = form.selectedLocationView;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                // Chip groups are rebuilt only after the fields behind them are reset.
                form.buildPreferredTimeChips();
                form.buildUrgencyChips();
                // Category is reset only while its card is visible, which matches the submit check
                // that requires a category only in that case.
                if (form.categoryCard.getVisibility() == View.VISIBLE) {
                    form.categoryId = -1L;
                    form.selectedCategoryName = null;
                    form.selectedCategoryIcon = null;
                    form.bindSelectedCategory();
                }
                form.prefillUserInfo();
                return;
        }
    }
}
