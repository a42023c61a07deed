/*
 * Dispatches the service request form's clicks by action: 0 goes back, 1 shows or fetches the
 * category list, 2 opens the Persian date picker, 3 validates and submits the request, and any
 * other value opens the map picker. The category fetch and the submit both go through the view
 * model's repository. Each enqueues a call on its primary ApiService with a ServiceRequestCallback
 * whose second argument is 0 for the fetch and 1 for the submit. The activity flags
 * categoriesRequested and isSubmitting keep a second tap from sending a duplicate request.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.insurance.ui.PersianDatePickerDialog;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.activities.ServiceRequestFormActivity;
import com.shop.pelmetix.models.ServiceRequestInput;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.JalaliDate;
import com.shop.pelmetix.utils.JalaliDateUtils;
import com.shop.pelmetix.utils.SessionManager;

import java.util.Calendar;
import java.util.List;
import app.api.ApiService;

public final class ServiceRequestFormClickListener implements View.OnClickListener {
    public final int action;
    public final ServiceRequestFormActivity activity;

    public ServiceRequestFormClickListener(ServiceRequestFormActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ServiceRequestFormActivity form = activity;
        switch (action) {
            case 0:
                // Back goes through the dispatcher so registered back callbacks run, instead of
                // finishing directly.
                form.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                List<?> list = form.categories;
                // Categories already loaded are shown at once, without a network check.
                if (list != null && !list.isEmpty()) {
                    form.showCategoryPicker();
                    return;
                }
                if (!GeneralUtils.isNetworkAvailable(form)) {
                    Toast.makeText(form, app.res.StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
                    return;
                } else if (form.categoriesRequested) {
                    Toast.makeText(form, app.res.StringResources.services_loading, Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    form.categoriesRequested = true;
                    app.viewmodel.ServicesViewModel viewModel = form.viewModel;
                    ServiceRequestCallback callback = new ServiceRequestCallback(form, 0);
                    com.shop.pelmetix.repository.BaseRepository repository = viewModel.repository;
                    repository.enqueueCall(((ApiService) repository.primary).getSpecialistCategories(), callback);
                    return;
                }
            case 2:
                // The picker is a fragment shown through the fragment manager, so it is not opened
                // once the activity is closing.
                if (form.isFinishing() || form.isDestroyed()) {
                    return;
                }
                Calendar calendar = Calendar.getInstance();
                // MONTH is zero-based, hence the +1, so 20 March 2024 becomes (2024, 3, 20).
                JalaliDate today = JalaliDateUtils.gregorianToJalali(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                // The last value stored by ServiceRequestFormCallbacks.onDateSelected seeds the
                // picker.
                String initialDate = form.selectedCityName;
                int year = today.year;
                // The range starts at today's Jalali year and allows two more: if today falls in
                // Jalali year Y, the picker offers Y to Y + 2.
                PersianDatePickerDialog datePicker = PersianDatePickerDialog.newInstance(initialDate, form.getString(app.res.StringResources.services_form_preferred_date_label), year, year + 2);
                datePicker.callback = new ServiceRequestFormCallbacks(form);
                datePicker.show(form.getSupportFragmentManager(), "services_preferred_date");
                return;
            case 3:
                // While isSubmitting is true a tap does nothing; it is set just before the request
                // is queued below.
                if (!form.isSubmitting) {
                    if (!SessionManager.getInstance(form).isLoggedIn()) {
                        Toast.makeText(form, app.res.StringResources.services_form_need_login, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Category is required only while its card is visible. Any id of 0 or less,
                    // including the -1 the reset sets, counts as unselected.
                    if (form.categoryCard.getVisibility() == View.VISIBLE && form.categoryId <= 0) {
                        Toast.makeText(form, app.res.StringResources.services_form_err_category, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String title = ServiceRequestFormActivity.textOf(form.titleInput);
                    // Title must be 5 to 255 characters and description at least 10; each failure
                    // shows its own toast and stops the submit.
                    if (title.length() < 5 || title.length() > 255) {
                        Toast.makeText(form, app.res.StringResources.services_form_err_title, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String description = ServiceRequestFormActivity.textOf(form.descriptionInput);
                    if (description.length() < 10) {
                        Toast.makeText(form, app.res.StringResources.services_form_err_description, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Phone is optional: its digits go through toEnglishDigits and are trimmed,
                    // and only a non-empty result must match PHONE_PATTERN.
                    String phone = FormatUtils.toEnglishDigits(ServiceRequestFormActivity.textOf(form.phoneInput)).trim();
                    if (!phone.isEmpty() && !ServiceRequestFormActivity.PHONE_PATTERN.matcher(phone).matches()) {
                        Toast.makeText(form, app.res.StringResources.services_form_err_phone, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String budgetText = FormatUtils.toEnglishDigits(ServiceRequestFormActivity.textOf(form.budgetInput)).trim();
                    Long budget = null;
                    // An empty budget means none. Otherwise "0" also gives null and "-5" is
                    // rejected. Text that is not a whole number or exceeds the long range throws
                    // NumberFormatException and is rejected too, while "500000" becomes 500000.
                    if (!budgetText.isEmpty()) {
                        try {
                            long parsed = Long.parseLong(budgetText);
                            if (parsed < 0) {
                                Toast.makeText(form, app.res.StringResources.services_form_err_budget, Toast.LENGTH_SHORT).show();
                                return;
                            } else if (parsed > 0) {
                                budget = Long.valueOf(parsed);
                            }
                        } catch (NumberFormatException e) {
                            Toast.makeText(form, app.res.StringResources.services_form_err_budget, Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // The network check runs only after every field passes, so validation errors
                    // still show offline.
                    if (!GeneralUtils.isNetworkAvailable(form)) {
                        Toast.makeText(form, app.res.StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    int categoryId = (int) form.categoryId;
                    // Empty address and city are sent as null rather than as empty strings.
                    String address = ServiceRequestFormActivity.textOf(form.addressInput);
                    if (address.isEmpty()) {
                        address = null;
                    }
                    String city = ServiceRequestFormActivity.textOf(form.cityInput);
                    if (city.isEmpty()) {
                        city = null;
                    }
                    // selectedCityName and selectedAddressText here are the values set by the date
                    // picker callback and the preferred-time chips, and urgency comes from the
                    // urgency chips.
                    ServiceRequestInput serviceRequestInput = new ServiceRequestInput(categoryId, title, description, address, city, phone.isEmpty() ? null : phone, form.selectedCityName, form.selectedAddressText, form.urgency, budget, form.latitude, form.longitude);
                    form.setSubmitting(true);
                    app.viewmodel.ServicesViewModel submitViewModel = form.viewModel;
                    ServiceRequestCallback submitCallback = new ServiceRequestCallback(form, 1);
                    com.shop.pelmetix.repository.BaseRepository submitRepository = submitViewModel.repository;
                    submitRepository.enqueueCall(((ApiService) submitRepository.primary).createServiceRequest(serviceRequestInput), submitCallback);
                    return;
                }
                return;
            default:
                try {
                    Intent intent = new Intent(form, MapPickerActivity.class);
                    Double latitude = form.latitude;
                    // Initial coordinates are passed only when both are set, so the map picker
                    // gets either a full pair or nothing.
                    if (latitude != null && form.longitude != null) {
                        intent.putExtra("initial_lat", latitude);
                        intent.putExtra("initial_lng", form.longitude);
                    }
                    form.locationPickerLauncher.launch(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(form, "\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0632 \u0646\u0642\u0634\u0647 \u062f\u0631 \u0646\u0633\u062e\u0647 \u0628\u0639\u062f \u0641\u0639\u0627\u0644 \u062e\u0648\u0627\u0647\u062f \u0634\u062f", Toast.LENGTH_SHORT).show();
                    return;
                }
        }
    }
}
