/*
 * Connects AddressActivity to its view model, its result launchers and the neighborhood detection
 * call. The kind field chooses which role each instance plays. As an observer it turns save and
 * load status into progress bar, toast and error-layout changes, and it rebuilds the address list.
 * As a result callback it applies a map pick or, when location permission is granted, starts a
 * location request. A map pick with a district field sends a detectNeighborhood request. Its
 * answer comes back through onResult on a second instance of kind 1, which selects or adds the
 * detected name in the district dropdown.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.models.DetectNeighborhoodResponse;
import com.shop.pelmetix.models.Neighborhood;
import com.shop.pelmetix.repository.ApiResponseCallback;
import com.shop.pelmetix.repository.LocationRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.LocationHelper;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;
import app.adapter.AddressListAdapter;
import app.api.ApiService;
import app.res.StringResources;
import app.viewmodel.AddressState;
import app.viewmodel.HomeViewModel;

import java.util.ArrayList;
import java.util.List;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

/**
 * Listener for {@link AddressActivity}: activity results, LiveData observers and
 * neighborhood detection results. The {@code kind} value selects the behaviour.
 */
public final class AddressListener
        implements ActivityResultCallback, ResultCallback, Observer {

    /**
     * Read by both onChanged and onActivityResult, and each picks its branch from it. onResult
     * does not read it.
     */
    public final int kind;
    /**
     * The activity whose views and fields every branch reads and writes.
     */
    public final AddressActivity activity;

    public AddressListener(AddressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    // ── Observer (kind=2: save status, kind=3: address list, else: load status) ──

    @Override
    public void onChanged(Object arg) {
        switch (kind) {
            case 2: {
                AddressActivity context = activity;
                LocationStatus state = (LocationStatus) arg;
                int ZERO_VALUE = AddressActivity.ZERO_VALUE;
                // A null status is ignored, and the progress bar keeps its current state.
                if (state == null) break;
                // In this branch, 0 shows the progress bar. 1 and 2 hide it and toast a message,
                // short for 1 and long for 2. Any other result changes nothing.
                switch (v.e.c(state.kind)) {
                    case 0:
                        context.progressBar.setVisibility(View.VISIBLE);
                        break;
                    case 1: {
                        context.progressBar.setVisibility(View.GONE);
                        // Sets a static flag on HomeViewModel, so the change is visible outside
                        // this activity.
                        HomeViewModel.initialized = true;
                        // The toast text comes from the view model's current address state, not
                        // from the status object. No toast appears if that state or its message is
                        // null.
                        AddressState loadedState = (AddressState) context.addressViewModel.addressState.getValue();
                        if (loadedState != null) {
                            String msg = context.getResultMessage(loadedState);
                            if (msg != null) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                        break;
                    }
                    case 2: {
                        context.progressBar.setVisibility(View.GONE);
                        // Same lookup as the success case, but shown as a long toast.
                        AddressState errorState = (AddressState) context.addressViewModel.addressState.getValue();
                        if (errorState != null) {
                            String msg = context.getResultMessage(errorState);
                            if (msg != null) {
                                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                            }
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                List list = (List) arg;
                final AddressActivity context = activity;
                // A null list is replaced by an empty one, so the empty-state branch below runs.
                if (list == null) {
                    int ZERO_VALUE = AddressActivity.ZERO_VALUE;
                    list = new ArrayList<>();
                }
                // The activity keeps this list as its current addresses. The adapter below is
                // built on the same list object.
                context.addresses = list;

                if (context.addresses.isEmpty()) {
                    String emptyHint = context.getString(StringResources.empty_addresses_hint);
                    context.emptyLayout.setVisibility(View.VISIBLE);
                    context.emptyText.setText(emptyHint);
                    context.addressListView.setVisibility(View.GONE);
                    // With no addresses, adding is always enabled if the button exists.
                    if (context.addFab != null) {
                        context.addFab.setEnabled(true);
                    }
                } else {
                    context.emptyLayout.setVisibility(View.GONE);
                    context.addressListView.setVisibility(View.VISIBLE);
                    if (context.addFab != null) {
                        // The add button is disabled once ten addresses exist. Nine addresses
                        // leave it enabled; ten disable it.
                        context.addFab.setEnabled(context.addresses.size() < 10);
                    }
                    // A new adapter is set on every non-empty update rather than refreshing the
                    // old one. It gets the activity's select mode and an AddressLocationListener
                    // bound to the activity.
                    AddressListAdapter adapter = new AddressListAdapter(
                            context.addresses,
                            context.selectMode,
                            new AddressLocationListener(context));
                    context.addressListView.setAdapter(adapter);
                }
                break;
            }
            default: {
                LocationStatus state = (LocationStatus) arg;
                int ZERO_VALUE = AddressActivity.ZERO_VALUE;
                AddressActivity context = activity;
                if (state == null) break;
                // Here 0 starts a load: it shows progress and the list and hides the empty and
                // error layouts. 1 only hides progress. 2 shows the error layout. Other results
                // change nothing.
                switch (v.e.c(state.kind)) {
                    case 0:
                        context.progressBar.setVisibility(View.VISIBLE);
                        context.emptyLayout.setVisibility(View.GONE);
                        context.addressListView.setVisibility(View.VISIBLE);
                        context.errorLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        context.progressBar.setVisibility(View.GONE);
                        break;
                    case 2: {
                        // The view model's summary error is shown if set; otherwise the generic
                        // load-failure string is used.
                        String error = (String) context.addressViewModel.summaryError.getValue();
                        String message = error == null
                                ? context.getString(StringResources.error_load_addresses)
                                : error;
                        context.progressBar.setVisibility(View.GONE);
                        context.errorLayout.setVisibility(View.VISIBLE);
                        context.errorText.setText(message);
                        break;
                    }
                }
                break;
            }
        }
    }

    // ── ActivityResultCallback (kind=0: map picker, else: location permission) ──

    @Override
    public void onActivityResult(Object arg) {
        switch (kind) {
            case 0: {
                ActivityResult result = (ActivityResult) arg;
                final AddressActivity context = activity;
                int ZERO_VALUE = AddressActivity.ZERO_VALUE;
                // Only RESULT_OK with non-null data is applied. Any other result code, or missing
                // data, leaves every field unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data == null) break;
                    // Missing coordinate extras default to 0.0.
                    double lat = data.getDoubleExtra("latitude", 0.0);
                    double lng = data.getDoubleExtra("longitude", 0.0);
                    String postalCode = data.getStringExtra("postal_code");
                    String addressLine = data.getStringExtra("address_line");
                    // The pick counts only if at least one coordinate is non-zero, so exactly 0,0
                    // is treated as no location. For example, lat 0.0 with lng 51.4 is accepted.
                    if (lat != 0.0 || lng != 0.0) {
                        context.latitude = lat;
                        context.longitude = lng;

                        if (context.selectedLocationText != null) {
                            context.selectedLocationText.setVisibility(View.VISIBLE);
                            context.selectedLocationText
                                    .setText(context.getString(StringResources.map_picker_lat_lng, lat, lng));
                        }

                        // Detect the neighborhood of the picked location
                        if (context.districtInput != null) {
                            // Filled lazily here because onResult compares the detected name
                            // against this hint.
                            if (context.neighborhoodHint == null) {
                                context.neighborhoodHint =
                                        context.getString(StringResources.select_neighborhood_hint);
                            }
                            LocationRepository repository = LocationRepository.getInstance(context);
                            int cityId = context.selectedCityId;
                            // A new listener of kind 1 receives the detection reply in onResult.
                            // The request uses the activity's currently selected city id.
                            AddressListener detectCallback = new AddressListener(context, 1);
                            ((ApiService) repository.primary).detectNeighborhood(lat, lng, cityId)
                                    .enqueue(new ApiResponseCallback(3, detectCallback));
                        }

                        // Pre-fill postal code and address if fields are empty and data is available
                        if (context.postalCodeInput != null && postalCode != null
                                && AddressActivity.isEmptyText(context.postalCodeInput)) {
                            // The value is normalized and stripped to digits. If eleven or more
                            // digits remain, only the first ten are written; if none remain, the
                            // field is left unchanged.
                            String cleaned = FormatUtils.normalize(postalCode);
                            String digitsOnly = cleaned.replaceAll("[^0-9]", "");
                            if (digitsOnly.length() >= 10) {
                                context.postalCodeInput.setText(digitsOnly.substring(0, 10));
                            } else if (digitsOnly.length() > 0) {
                                context.postalCodeInput.setText(digitsOnly);
                            }
                        }
                        // The address line is written only when it is non-empty and the field
                        // counts as empty under isEmptyText, so text already in the field stays.
                        if (context.addressInput != null && addressLine != null
                                && !addressLine.isEmpty()
                                && AddressActivity.isEmptyText(context.addressInput)) {
                            context.addressInput.setText(addressLine);
                        }
                    }
                }
                break;
            }
            case 1:
            default: {
                Boolean hasLocationPermission = (Boolean) arg;
                int ZERO_VALUE = AddressActivity.ZERO_VALUE;
                AddressActivity context = activity;
                // Location is requested only when permission was granted and the activity is
                // neither finishing nor destroyed. The loading state is set first, so progress
                // shows before the asynchronous request.
                if (hasLocationPermission && !context.isFinishing() && !context.isDestroyed()) {
                    context.setLocationLoading(true);
                    LocationHelper.requestLocation(context, new AddressLocationListener(context));
                }
                break;
            }
        }
    }

    // ── ResultCallback (kind=1): neighborhood detection result ──────────────

    @Override
    public void onResult(OperationResult result) {
        int ZERO_VALUE = AddressActivity.ZERO_VALUE;
        final AddressActivity activity = this.activity;
        // Replies that arrive after the activity is finishing or destroyed are dropped, so no
        // views are touched.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        // Failures and empty payloads leave the district field unchanged, as does a reply without
        // a neighborhood.
        if (!result.isSuccess() || result.data == null) return;

        DetectNeighborhoodResponse response = (DetectNeighborhoodResponse) result.data;
        Neighborhood detected = response.getNeighborhood();
        if (detected == null) return;

        // The detected name is matched against this adapter's current entries.
        ArrayAdapter<String> adapter = (ArrayAdapter<String>) activity.districtInput.getAdapter();
        String detectedName = detected.getName();

        // A missing name, or one equal to the hint placeholder, is ignored, so the placeholder is
        // never picked as a detected value.
        if (detectedName == null || detectedName.equals(activity.neighborhoodHint)) return;

        // If the detected neighborhood is already in the adapter list, just select it.
        for (int i = 0; i < adapter.getCount(); i++) {
            // An existing entry is selected with filtering off and nothing is added, so the list
            // gets no duplicate.
            if (detectedName.equals(adapter.getItem(i))) {
                activity.districtInput.setText(detectedName, false);
                return;
            }
        }

        // Otherwise, add it to the adapter and select it.
        adapter.add(detectedName);
        // A new name is appended, the adapter is notified, and then the name is selected, so the
        // list grows by exactly one.
        adapter.notifyDataSetChanged();
        activity.districtInput.setText(detectedName, false);
    }
}
