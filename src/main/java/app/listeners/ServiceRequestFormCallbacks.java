/*
 * Receives three kinds of result for the service request form and writes them into the activity.
 * These are a date chosen in the Persian date picker, the reply from the map picker started
 * through locationPickerLauncher, and a category picked in the category dialog. Each callback
 * updates the form's fields and then the view that shows them.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import app.adapter.CategorySelectionListener;
import app.insurance.ui.DateSelectionCallback;
import com.shop.pelmetix.activities.ServiceRequestFormActivity;
import com.shop.pelmetix.models.SpecialistCategory;
import androidx.activity.result.ActivityResultCallback;

public final class ServiceRequestFormCallbacks implements ActivityResultCallback, DateSelectionCallback, CategorySelectionListener {
    public final ServiceRequestFormActivity activity;

    public ServiceRequestFormCallbacks(ServiceRequestFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String value, String label) {
        ServiceRequestFormActivity form = this.activity;
        // The chosen value is kept in selectedCityName, which the preferred-date click handler
        // passes back to the picker as its initial value; label is the text put in the field.
        form.selectedCityName = value;
        form.preferredDateInput.setText(label);
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        ServiceRequestFormActivity form = this.activity;
        // -1 is Activity.RESULT_OK; any other result leaves address and location untouched.
        if (activityResult.getResultCode() == -1) {
            Intent intent = activityResult.getData();
            if (intent != null) {
                String stringExtra = intent.getStringExtra("address_line");
                // A missing or empty address keeps whatever is already in the field.
                if (stringExtra != null && !stringExtra.isEmpty()) {
                    TextView textView = form.addressInput;
                    if (textView != null) {
                        textView.setText(stringExtra);
                    }
                }
                // Missing extras default to NaN, which fails the finiteness check below, so a
                // reply without coordinates clears any stored location.
                double latitude = intent.getDoubleExtra("latitude", Double.NaN);
                double longitude = intent.getDoubleExtra("longitude", Double.NaN);
                // Accept only valid coordinates
                if (Double.isFinite(latitude) && Double.isFinite(longitude) && Math.abs(latitude) <= 90.0d && Math.abs(longitude) <= 180.0d) {
                    form.latitude = Double.valueOf(latitude);
                    form.longitude = Double.valueOf(longitude);
                    TextView textView2 = form.selectedLocationView;
                    if (textView2 != null) {
                        textView2.setText(form.getString(app.res.StringResources.services_form_location_selected, Double.valueOf(latitude), Double.valueOf(longitude)));
                        form.selectedLocationView.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                }
                // Out-of-range pairs are rejected here as well, for example latitude 95.0. Both
                // coordinates are cleared and the location label is hidden.
                form.latitude = null;
                form.longitude = null;
                View locationView = form.selectedLocationView;
                if (locationView != null) {
                    locationView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onCategorySelected(SpecialistCategory specialistCategory) {
        ServiceRequestFormActivity form = this.activity;
        // All three category fields are set before bindSelectedCategory runs.
        form.categoryId = specialistCategory.getId();
        form.selectedCategoryName = specialistCategory.getName();
        form.selectedCategoryIcon = specialistCategory.getIcon();
        form.bindSelectedCategory();
        g.f_2 categoryPickerDialog = form.categoryDialog;
        // The dialog is dismissed and its reference dropped, so no closed dialog stays held by the
        // form.
        if (categoryPickerDialog != null) {
            categoryPickerDialog.dismiss();
            form.categoryDialog = null;
        }
    }
}
