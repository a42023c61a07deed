/*
 * Handles the save button of the address bottom sheet. It reads the form and validates every field
 * in one pass. It then builds an update body when editing an existing address, or an add body
 * otherwise, and queues it through the view model's repository with an AddressCallback. The
 * coordinates come from the activity's latitude and longitude, which the location listener set
 * earlier, and they are cleared once a request is queued. The sheet is dismissed whenever
 * validation passes.
 */
package app.listeners;

import android.view.View;
import compat.CompatHelper;

public final class AddressSaveListener implements View.OnClickListener {
    public final com.shop.pelmetix.activities.AddressActivity activity;
    public final app.listeners.AddressFormViews form;
    /**
     * True when the sheet edits the model held in the address field, which supplies the id; false
     * adds a new address.
     */
    public final boolean editing;
    public final com.shop.pelmetix.models.Address address;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public AddressSaveListener(com.shop.pelmetix.activities.AddressActivity activity, app.listeners.AddressFormViews form, boolean editing, com.shop.pelmetix.models.Address address, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
        this.activity = activity;
        this.form = form;
        this.editing = editing;
        this.address = address;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // When no button is checked, Android returns -1, which falls to the else branch, so the
        // label defaults to the "other" string.
        int selectedId = form.radioGroup.getCheckedRadioButtonId();
        String label;
        if (selectedId == app.res.ViewIds.radioHome) {
            label = activity.getString(app.res.StringResources.label_home);
        } else if (selectedId == app.res.ViewIds.radioWork) {
            label = activity.getString(app.res.StringResources.label_work);
        } else {
            label = activity.getString(app.res.StringResources.label_other);
        }

        String province = form.province.getText() != null ? form.province.getText().toString().trim() : "";
        String city = form.city.getText() != null ? form.city.getText().toString().trim() : "";
        String neighborhood = form.neighborhood.getText() != null ? form.neighborhood.getText().toString().trim() : "";

        // Treat hint text as empty
        if (activity.neighborhoodHint == null) activity.neighborhoodHint = activity.getString(app.res.StringResources.select_neighborhood_hint);
        // The neighborhood field can hold its hint text as its value. The hint string is looked up
        // once and cached on the activity. A value equal to it counts as no neighborhood and is
        // later sent as null.
        if (neighborhood.equals(activity.neighborhoodHint)) {
            neighborhood = "";
        }

        String address = form.address.getText() != null ? CompatHelper.getText(form.address) : "";
        String postalCode = form.postalCode.getText() != null ? CompatHelper.getText(form.postalCode) : "";
        String recipient = form.recipient.getText() != null ? CompatHelper.getText(form.recipient) : "";
        String phone = form.phone.getText() != null ? CompatHelper.getText(form.phone) : "";
        boolean isDefault = form.defaultCheckBox.isChecked();

        // Every check runs even after one fails, so all invalid fields show their errors together.
        // Fields that pass get setError(null) to clear an error left from an earlier attempt.
        boolean valid = true;
        if (address.isEmpty()) { form.addressLayout.setError(activity.getString(app.res.StringResources.validation_address_required)); valid = false; } else { form.addressLayout.setError(null); }
        if (city.isEmpty()) { form.cityLayout.setError(activity.getString(app.res.StringResources.validation_city_required)); valid = false; } else { form.cityLayout.setError(null); }
        if (province.isEmpty()) { form.provinceLayout.setError(activity.getString(app.res.StringResources.validation_province_required)); valid = false; } else { form.provinceLayout.setError(null); }
        if (recipient.isEmpty()) { form.recipientLayout.setError(activity.getString(app.res.StringResources.validation_recipient_required)); valid = false; } else { form.recipientLayout.setError(null); }
        if (phone.isEmpty()) {
            form.phoneLayout.setError(activity.getString(app.res.StringResources.validation_phone_required));
            valid = false;
        } else if (!phone.matches("^09[0-9]{9}$")) {
            form.phoneLayout.setError(activity.getString(app.res.StringResources.validation_phone_format));
            valid = false;
        } else {
            form.phoneLayout.setError(null);
        }
        if (postalCode.isEmpty()) {
            form.postalLayout.setError(activity.getString(app.res.StringResources.validation_postal_code_required));
            valid = false;
        } else if (!(postalCode.length() == 10)) {
            form.postalLayout.setError(activity.getString(app.res.StringResources.validation_postal_code_length));
            valid = false;
        } else {
            form.postalLayout.setError(null);
        }

        if (valid) {
            if (editing) {
                // this.address is the model being edited; the local address string shadows that
                // field inside this method.
                int addressId = this.address.getId();
                if (!com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(activity)) {
                    android.widget.Toast.makeText(activity, app.res.StringResources.error_no_internet, android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    com.shop.pelmetix.models.UpdateAddressBody body = new com.shop.pelmetix.models.UpdateAddressBody(addressId, label, address, province, city, neighborhood.isEmpty() ? null : neighborhood, postalCode, activity.latitude, activity.longitude, recipient, phone, isDefault);
                    app.viewmodel.StoreViewModel viewModel = activity.addressViewModel;
                    // LocationStatus.loading() is handed to operationState before the request is
                    // queued.
                    viewModel.operationState.j(com.shop.pelmetix.utils.LocationStatus.loading());
                    // The second argument is 1 on the edit path and 2 on the add path; it is the
                    // only difference in how the callback is built.
                    app.viewmodel.AddressCallback callback = new app.viewmodel.AddressCallback(viewModel, 1);
                    com.shop.pelmetix.repository.BaseRepository repository = viewModel.shopRepository.listingRepository;
                    repository.enqueue(((app.api.ApiService) repository.api).updateAddress(body), callback);
                    // Clearing the coordinates after queuing keeps a later add or edit from
                    // reusing this pin unless a new location is found first.
                    activity.latitude = null;
                    activity.longitude = null;
                }
            } else {
                if (!com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(activity)) {
                    android.widget.Toast.makeText(activity, app.res.StringResources.error_no_internet, android.widget.Toast.LENGTH_SHORT).show();
                } else {
                    com.shop.pelmetix.models.AddAddressBody body = new com.shop.pelmetix.models.AddAddressBody(label, address, province, city, neighborhood.isEmpty() ? null : neighborhood, postalCode, activity.latitude, activity.longitude, recipient, phone, isDefault);
                    app.viewmodel.StoreViewModel viewModel = activity.addressViewModel;
                    viewModel.operationState.j(com.shop.pelmetix.utils.LocationStatus.loading());
                    app.viewmodel.AddressCallback callback = new app.viewmodel.AddressCallback(viewModel, 2);
                    com.shop.pelmetix.repository.BaseRepository repository = viewModel.shopRepository.listingRepository;
                    repository.enqueue(((app.api.ApiService) repository.api).addAddress(body), callback);
                    activity.latitude = null;
                    activity.longitude = null;
                }
            }
            // Reached whenever validation passed, including when the network check failed and only
            // the toast was shown.
            dialog.dismiss();
        }
    }
}
