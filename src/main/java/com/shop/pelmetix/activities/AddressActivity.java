/*
 * Lists the user's saved addresses and hosts a bottom-sheet form for adding or editing one. The
 * form has province, city and neighborhood dropdowns that cascade from a city list fetched through
 * LocationRepository. onCreate binds the screen, wires the back, toolbar and add-button handlers,
 * observes three StoreViewModel states through AddressListener, and then asks for the summary.
 * showAddressDialog builds the form, pre-fills it from an existing address and then from any saved
 * instance state. The selected province, city and district, the coordinates and the open dialog
 * live in fields shared with the listener classes, and populateCityDropdowns consumes
 * selectedDistrict when it requests neighborhoods. onSaveInstanceState writes the open form into
 * the bundle so that onCreate can reopen it after recreation.
 */
package com.shop.pelmetix.activities;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.AddressClickListener;
import app.listeners.AddressDropdownCallback;
import app.listeners.AddressDropdownItemListener;
import app.listeners.AddressFormViews;
import app.listeners.AddressListener;
import app.listeners.AddressNeighborhoodListener;
import app.listeners.AddressSaveListener;
import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.CityItemClickListener;


import app.viewmodel.AddressState;
import app.viewmodel.StoreViewModel;

import com.google.android.material.R;

import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.CityInfo;

import com.shop.pelmetix.repository.ApiResponseCallback;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.LocationRepository;

import com.shop.pelmetix.utils.SessionManager;

import androidx.activity.result.ActivityResultLauncher;

import d0.G_2;


import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import app.api.ApiService;
import app.status.StatusMapper;

public class AddressActivity extends CancellableCallActivity {

    public StoreViewModel addressViewModel;

    // Activity views
    public Toolbar toolbar;
    public RecyclerView addressListView;
    public ProgressBar progressBar;
    public FloatingActionButton addFab;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public LinearLayout errorLayout;
    public TextView errorText;

    public List<Address> addresses = new ArrayList<>();
    /**
     * Read from the select_mode extra and kept across recreation; returnSelectedAddress sets a
     * result only while this is true.
     */
    public boolean selectMode = false;
    /**
     * -1 means nothing is chosen; returnSelectedAddress treats any value up to 0 as no selection,
     * and the value is saved and restored across recreation.
     */
    public int selectedAddressId = -1;

    // Add/Edit dialog state
    public BottomSheetDialog addressDialog;
    public AutoCompleteTextView provinceInput;
    public AutoCompleteTextView cityInput;
    public AutoCompleteTextView districtInput;
    public TextInputEditText postalCodeInput;
    public TextInputEditText addressInput;
    /**
     * Values to pre-select in the dialog's dropdowns. Each showAddressDialog call resets them,
     * then takes them from the edited address, and saved form state can override that.
     */
    public String selectedProvince;
    public String selectedCity;
    public String selectedDistrict;
    public String neighborhoodHint;

    // Location state
    public Double latitude = null;
    public Double longitude = null;
    public TextView selectedLocationText;
    public ProgressBar locationProgressBar;
    public ArrayList<String> cachedItems = new ArrayList<>();
    public List itemList;

    /**
     * Null-safe, and the text is trimmed first, so whitespace-only text counts as empty; for
     * example "  " gives true.
     */
    public static boolean isEmptyText(EditText editText) {
        return editText == null || editText.getText() == null || editText.getText().toString().trim().isEmpty();
    }

    /**
     * Unlike isEmptyText this does not trim, so saved text keeps its spaces; a missing view or
     * missing text yields an empty string.
     */
    public static String getTextOrEmpty(EditText editText) {
        return editText != null && editText.getText() != null
                ? editText.getText().toString() : "";
    }

    // Cascading dropdowns
    public List<CityInfo> cities = new ArrayList<>();
    /**
     * Id of the city whose neighborhoods were last requested; populateCityDropdowns overwrites it
     * whenever the shown city matches an entry in cities.
     */
    public int selectedCityId = 14;


    /**
     * Launcher from the second registration below, whose results go to an AddressListener built
     * with 0.
     */
    public final ActivityResultLauncher addressPicker;

    public AddressActivity() {
        // Both registrations run in the constructor, before the activity starts, which AndroidX
        // requires for registerForActivityResult. Each pairs a contract with an AddressListener
        // given its own number.
        registerForActivityResult(new G_2(4), new AddressListener(this, 5));
        addressPicker = registerForActivityResult(new G_2(5), new AddressListener(this, 0));
    }

    /**
     * Exact, case-sensitive match over the whole list regardless of province, so with duplicate
     * names the first entry wins; a null or unknown name gives null.
     */
    public final CityInfo findCityByName(String name) {
        if (name == null) return null;
        for (CityInfo c : cities) {
            if (name.equals(c.getName())) return c;
        }
        return null;
    }

    /**
     * Refills the city dropdown for a province, picks the city to show and requests that city's
     * neighborhoods. Example: with cities A(p1), B(p1) and C(p2), province p1 lists A and B;
     * cityVal B shows B. If cityVal is D, the fixed fallback string is tried, and if that is not
     * listed either, A is shown. A null province, or one that matches no city, lists every city
     * instead.
     */
    public final void populateCityDropdowns(String province, AutoCompleteTextView cityView,
                                       ArrayAdapter<String> cityAdapter, String cityVal,
                                       AutoCompleteTextView districtView, ArrayAdapter<String> districtAdapter) {
        // Cleared first so that repeated province changes don't pile up entries.
        cityAdapter.clear();
        for (CityInfo c : cities) {
            if (province != null && province.equals(c.getProvince())) {
                cityAdapter.add(c.getName());
            }
        }

        // Reached only when the province matched nothing; with an empty cities list the adapter
        // stays empty and nothing below runs.
        if (cityAdapter.getCount() == 0 && !cities.isEmpty()) {
            for (CityInfo c : cities) {
                cityAdapter.add(c.getName());
            }
        }
        cityAdapter.notifyDataSetChanged();

        if (cityAdapter.getCount() > 0) {
            // A null cityVal falls back to this fixed string, which is used only if it appears in
            // the list.
            String cityText = cityVal != null ? cityVal : "\u0632\u0646\u062c\u0627\u0646";
            boolean cityFound = false;
            for (int i = 0; i < cityAdapter.getCount(); i++) {
                if (cityText.equals(cityAdapter.getItem(i))) {
                    cityFound = true;
                    break;
                }
            }
            // Neither the requested name nor the fallback is listed, so the first listed city is
            // shown.
            if (!cityFound) {
                cityText = cityAdapter.getItem(ZERO_VALUE);
            }
            // Passing false turns off filtering, so setting the text does not pop the dropdown
            // open.
            cityView.setText(cityText, false);

            // Looked up over all cities, so a name shared with another province can resolve to
            // that province's entry and id.
            CityInfo selected = findCityByName(cityText);
            if (selected != null) {
                selectedCityId = selected.getId();
                int cityId = selected.getId();
                // Captured before the field is cleared, so the neighborhood listener receives the
                // district that was pending for this city.
                String districtVal = selectedDistrict;
                BaseRepository repository = LocationRepository.getInstance(this);
                AddressNeighborhoodListener neighborhoodListener =
                        new AddressNeighborhoodListener(this, districtAdapter, districtVal, districtView);
                ((ApiService) repository.api).getNeighborhoods(cityId, null)
                        .enqueue(new ApiResponseCallback(0, neighborhoodListener));
                // Cleared right after the request, so a later city change hands its listener null
                // instead of this district.
                selectedDistrict = null;
            }
        }
    }

    /**
     * A non-zero code is mapped through StatusMapper to one of six localized add, update or delete
     * success or failure texts. Any other action number falls back to the add-failed text.
     */
    public final String getResultMessage(AddressState result) {
        // A zero code carries no action type, so the message is shown as is
        if (result.code != 0) {
            int action = StatusMapper.map(result.code);
            switch (action) {
                case 0: return getString(StringResources.address_added);
                case 1: return getString(StringResources.address_updated);
                case 2: return getString(StringResources.address_deleted);
                case 3: return getString(StringResources.address_add_failed);
                case 4: return getString(StringResources.address_update_failed);
                case 5: return getString(StringResources.address_delete_failed);
                default: return getString(StringResources.address_add_failed);
            }
        }
        String msg = result.message;
        return msg;
    }

    /**
     * Sets RESULT_OK (-1) with the selected_address_id extra only in select mode with a positive
     * id; otherwise the result is left untouched. It does not finish the activity, so callers must
     * do that.
     */
    public final void returnSelectedAddress() {
        if (selectMode && selectedAddressId > ZERO_VALUE) {
            Intent result = new Intent();
            result.putExtra("selected_address_id", selectedAddressId);
            setResult(-1, result);
        }
    }

    /**
     * Toggles both the dialog's progress layout and the stored locationProgressBar, and disables
     * the select-location button while loading. Every view is null-checked, so the method does
     * nothing harmful when no dialog is open.
     */
    public final void setLocationLoading(boolean loading) {
        if (addressDialog != null) {
            View progressLayout = addressDialog.findViewById(ViewIds.layoutLocationProgress);
            if (progressLayout != null) {
                progressLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
            MaterialButton btn = addressDialog.findViewById(ViewIds.btnSelectLocation);
            if (btn != null) {
                btn.setEnabled(!loading);
            }
        }
        if (locationProgressBar != null) {
            locationProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Address being edited, or null when adding; onSaveInstanceState saves its id so that the edit
     * form can be reopened.
     */
    public Address editingAddress;
    /**
     * Bundle to restore into the next dialog. onCreate sets it right before calling
     * showAddressDialog, which clears it after one use.
     */
    public Bundle savedFormState;

    public static final int ZERO_VALUE = 0;

    /**
     * Builds and shows the add/edit bottom sheet. Order matters: the dropdown fields are reset,
     * then filled from the existing address, then overridden by savedFormState, so restored user
     * input wins over stored values. Passing null opens an empty add form with no coordinates.
     */
    public final void showAddressDialog(Address existing) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, 0);

        android.content.Context context = bottomSheetDialog.getContext();
        int[] ATTRS = new int[] { R.attr.enableEdgeToEdge };
        android.content.res.TypedArray typedArray = context.getTheme().obtainStyledAttributes(ATTRS);
        // Read from the dialog's own context so its theme applies. False when the theme does not
        // set the attribute.
        // The dialog's own constructor has already set its edge-to-edge flag from this value.
        typedArray.recycle();

        View view = getLayoutInflater().inflate(LayoutRes.bottom_sheet_address, null);
        bottomSheetDialog.setContentView(view);

        // Configure the sheet's behavior and open it expanded
        BottomSheetBehavior<FrameLayout> behavior = bottomSheetDialog.getBehavior();
        // With skipCollapsed and a zero peek height, a downward drag hides the sheet directly
        // instead of leaving it collapsed.
        behavior.setSkipCollapsed(true);
        behavior.setPeekHeight(ZERO_VALUE);
        behavior.setMaxHeight(android.R.dimen.app_icon_size);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Cleared so that values from a previously shown dialog do not carry into this one.
        selectedProvince = null;
        selectedCity = null;
        selectedDistrict = null;

        RadioGroup radioLabel = view.findViewById(ViewIds.radioLabel);
        TextInputLayout tilProvince = view.findViewById(ViewIds.tilProvince);
        AutoCompleteTextView etProvince = view.findViewById(ViewIds.etProvince);

        TextInputLayout tilCity = view.findViewById(ViewIds.tilCity);
        AutoCompleteTextView etCity = view.findViewById(ViewIds.etCity);
        TextInputLayout tilDistrict = view.findViewById(ViewIds.tilDistrict);
        AutoCompleteTextView etDistrict = view.findViewById(ViewIds.etDistrict);
        TextInputLayout tilAddress = view.findViewById(ViewIds.tilAddress);
        TextInputEditText etAddress = view.findViewById(ViewIds.etAddress);
        TextInputLayout tilPostalCode = view.findViewById(ViewIds.tilPostalCode);
        TextInputEditText etPostalCode = view.findViewById(ViewIds.etPostalCode);
        TextInputLayout tilRecipient = view.findViewById(ViewIds.tilRecipient);
        TextInputEditText etRecipient = view.findViewById(ViewIds.etRecipient);
        TextInputLayout tilPhone = view.findViewById(ViewIds.tilPhone);
        TextInputEditText etPhone = view.findViewById(ViewIds.etPhone);
        SwitchMaterial switchDefault = view.findViewById(ViewIds.switchDefault);
        MaterialButton btnSave = view.findViewById(ViewIds.btnSave);
        TextView tvDialogTitle = view.findViewById(ViewIds.tvTitle);

        // Bind location views
        selectedLocationText = view.findViewById(ViewIds.tvSelectedLocation);
        locationProgressBar = view.findViewById(ViewIds.locationProgressBar);

        // Keep references to the form inputs
        provinceInput = etProvince;
        cityInput = etCity;
        districtInput = etDistrict;
        postalCodeInput = etPostalCode;
        addressInput = etAddress;
        neighborhoodHint = getString(StringResources.select_neighborhood_hint);

        // Set up adapters
        ArrayAdapter<String> provinceAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
        etProvince.setAdapter(provinceAdapter);
        ArrayAdapter<String> cityAdapterRef = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
        etCity.setAdapter(cityAdapterRef);
        ArrayAdapter<String> districtAdapterRef = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new ArrayList<>());
        etDistrict.setAdapter(districtAdapterRef);
        // The district list starts with only the hint, so the field shows the hint before any
        // neighborhood request answers.
        districtAdapterRef.add(neighborhoodHint);
        etDistrict.setText(neighborhoodHint, false);

        // Selection listeners for cascading dropdowns
        etProvince.setOnItemClickListener(new AddressDropdownItemListener(this,
                        etCity, cityAdapterRef,
                        etDistrict, districtAdapterRef));
        etCity.setOnItemClickListener(new CityItemClickListener(this,
                                etDistrict, districtAdapterRef));

        // Fetch all cities/provinces
        BaseRepository repository = LocationRepository.getInstance(this);
        // The cities request receives every adapter and field, so its response handler can reach
        // all three dropdowns.
        AddressDropdownCallback citiesCallback = new AddressDropdownCallback(this,
                provinceAdapter, etProvince, etCity, cityAdapterRef, etDistrict, districtAdapterRef);
        ((ApiService) repository.api).getCities().enqueue(new ApiResponseCallback(1, citiesCallback));

        AddressFormViews views = new AddressFormViews(
                radioLabel, tilProvince, tilCity, tilAddress, tilPostalCode,
                tilRecipient, tilPhone, etProvince, etCity, etDistrict, etAddress,
                etPostalCode, etRecipient, etPhone, switchDefault, btnSave, tvDialogTitle);
        // Stored in fields before show(), so onSaveInstanceState and setLocationLoading find this
        // dialog and the address being edited.
        addressDialog = bottomSheetDialog;
        editingAddress = existing;
        MaterialButton btnSelectLocation = view.findViewById(ViewIds.btnSelectLocation);

        // Show the saved coordinates or reset the location state
        if (existing != null && existing.hasCoordinates()) {
            latitude = existing.getLatitude();
            longitude = existing.getLongitude();
            selectedLocationText.setVisibility(View.VISIBLE);
            selectedLocationText.setText(getString(StringResources.map_picker_lat_lng, latitude, longitude));
        } else {
            // Both are cleared so that a new address, or one without coordinates, does not inherit
            // the previous dialog's point.
            latitude = null;
            longitude = null;
            selectedLocationText.setVisibility(View.GONE);
        }

        // Set up select location button
        if (btnSelectLocation != null) {
            // The same listener class serves the toolbar and the add button with the numbers 2 and
            // 0.
            btnSelectLocation.setOnClickListener(new AddressClickListener(this, 1));
        }

        tvDialogTitle.setText(existing == null
                ? getString(StringResources.add_new_address)
                : getString(StringResources.edit_address));

        // Pre-fill if editing
        if (existing != null) {
            // The label is compared with the localized home and work strings; any other text,
            // including null, selects the other option.
            String label = existing.getLabel();
            if (getString(StringResources.label_home).equals(label)) {
                radioLabel.check(ViewIds.radioHome);
            } else if (getString(StringResources.label_work).equals(label)) {
                radioLabel.check(ViewIds.radioWork);
            } else {
                radioLabel.check(ViewIds.radioOther);
            }

            selectedProvince = existing.getProvince();
            selectedCity = existing.getCity();
            selectedDistrict = existing.getDistrict();

            if (existing.getAddress() != null) {
                etAddress.setText(existing.getAddress());
            }
            if (existing.getPostalCode() != null) {
                etPostalCode.setText(existing.getPostalCode());
            }
            if (existing.getRecipientName() != null) {
                etRecipient.setText(existing.getRecipientName());
            }
            if (existing.getPhone() != null) {
                etPhone.setText(existing.getPhone());
            }
            switchDefault.setChecked(existing.isDefault());
        }
        // Restore form state saved before the activity was recreated
        if (savedFormState != null) {
            // -1 is what getCheckedRadioButtonId saved when no option was checked, so it leaves
            // the pre-filled choice in place.
            int savedLabel = savedFormState.getInt("state_form_label", -1);
            if (savedLabel != -1) {
                radioLabel.check(savedLabel);
            }

            // These replace the edited address's values with the raw field text saved by
            // onSaveInstanceState, which is an empty string when a field was empty.
            selectedProvince = savedFormState.getString("state_form_province", null);
            selectedCity = savedFormState.getString("state_form_city", null);
            selectedDistrict = savedFormState.getString("state_form_district", null);

            etAddress.setText(savedFormState.getString("state_form_address", ""));
            etPostalCode.setText(savedFormState.getString("state_form_postal_code", ""));
            etRecipient.setText(savedFormState.getString("state_form_recipient", ""));
            etPhone.setText(savedFormState.getString("state_form_phone", ""));
            switchDefault.setChecked(savedFormState.getBoolean("state_form_is_default", false));

            // Applied only when both coordinates were saved; otherwise the values set from the
            // edited address stay.
            if (savedFormState.containsKey("state_form_latitude") && savedFormState.containsKey("state_form_longitude")) {
                latitude = savedFormState.getDouble("state_form_latitude");
                longitude = savedFormState.getDouble("state_form_longitude");
                selectedLocationText.setVisibility(View.VISIBLE);
                selectedLocationText.setText(getString(StringResources.map_picker_lat_lng, latitude, longitude));
            }

            savedFormState = null; // consume once
        }
        // The save listener receives the form views, whether an address is being edited, that
        // address and this dialog.
        btnSave.setOnClickListener(new AddressSaveListener(this,
                views, existing != null, existing, bottomSheetDialog));

        bottomSheetDialog.show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectMode = getIntent().getBooleanExtra("select_mode", false);
        setContentView(LayoutRes.activity_address);
        SessionManager.getInstance(this);
        addressViewModel = new ViewModelProvider(this).get(StoreViewModel.class);

        // Bind top-level Activity views
        toolbar = findViewById(ViewIds.toolbar);
        addressListView = findViewById(ViewIds.recyclerAddresses);
        progressBar = findViewById(ViewIds.progressBar);
        addFab = findViewById(ViewIds.fabAddAddress);
        emptyLayout = findViewById(ViewIds.layoutEmpty);
        emptyText = findViewById(ViewIds.tvEmptyText);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(StringResources.my_addresses);
        }
        toolbar.setNavigationOnClickListener(new AddressClickListener(this, 2));
        addFab.setOnClickListener(new AddressClickListener(this, 0));
        addressListView.setLayoutManager(new LinearLayoutManager(this));
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));
        if (savedInstanceState != null) {
            selectedAddressId = savedInstanceState.getInt("state_selected_address_id", -1);
            // The saved flag takes precedence; the intent value is used only when the key is
            // absent.
            selectMode = savedInstanceState.getBoolean("state_is_select_mode", selectMode);

            // Restore dialog if it was open
            if (savedInstanceState.getBoolean("state_dialog_open", false)) {
                // Only the id is known here, so the rebuilt address carries just that id. The form
                // fields come from the bundle, and the title still shows the edit text.
                int editId = savedInstanceState.getInt("state_editing_address_id", -1);
                Address existing = null;
                if (editId != -1) {
                    existing = new Address();
                    existing.setId(editId);
                }
                // Store form values for restoration after views are created
                this.savedFormState = savedInstanceState;
                showAddressDialog(existing);
            }
        }
        // Each observer is the same listener class built with its own number.
        addressViewModel.checkoutState.observe(this, new AddressListener(this, 3));
        addressViewModel.summaryState.observe(this, new AddressListener(this, 4));
        addressViewModel.operationState.observe(this, new AddressListener(this, 2));
        addressViewModel.loadSummary();
    }

    @Override
    public final void onSaveInstanceState(android.os.Bundle outState) {
        // Always saves the selection state, but saves the form's contents only while the dialog is
        // showing. The keys match those read by onCreate and showAddressDialog.
        super.onSaveInstanceState(outState);
        outState.putInt("state_selected_address_id", selectedAddressId);
        outState.putBoolean("state_is_select_mode", selectMode);

        // Save dialog state
        if (addressDialog != null && addressDialog.isShowing()) {
            outState.putBoolean("state_dialog_open", true);

            // Absent when adding, so onCreate reads -1 and reopens an add form.
            if (editingAddress != null) {
                outState.putInt("state_editing_address_id", editingAddress.getId());
            }

            // Extract direct field references from the current dialog view
            android.widget.RadioGroup radioLabel = addressDialog.findViewById(ViewIds.radioLabel);
            AutoCompleteTextView etProvince = addressDialog.findViewById(ViewIds.etProvince);
            AutoCompleteTextView etCity = addressDialog.findViewById(ViewIds.etCity);
            AutoCompleteTextView etDistrict = addressDialog.findViewById(ViewIds.etDistrict);
            TextInputEditText etAddress = addressDialog.findViewById(ViewIds.etAddress);
            TextInputEditText etPostalCode = addressDialog.findViewById(ViewIds.etPostalCode);
            TextInputEditText etRecipient = addressDialog.findViewById(ViewIds.etRecipient);
            TextInputEditText etPhone = addressDialog.findViewById(ViewIds.etPhone);
            com.google.android.material.switchmaterial.SwitchMaterial switchDefault = addressDialog.findViewById(ViewIds.switchDefault);

            if (radioLabel != null) {
                outState.putInt("state_form_label", radioLabel.getCheckedRadioButtonId());
            }
            outState.putString("state_form_province", getTextOrEmpty(etProvince));
            outState.putString("state_form_city", getTextOrEmpty(etCity));
            outState.putString("state_form_district", getTextOrEmpty(etDistrict));
            outState.putString("state_form_address", getTextOrEmpty(etAddress));
            outState.putString("state_form_postal_code", getTextOrEmpty(etPostalCode));
            outState.putString("state_form_recipient", getTextOrEmpty(etRecipient));
            outState.putString("state_form_phone", getTextOrEmpty(etPhone));
            // Written only as a pair, matching the restore, which needs both keys.
            if (latitude != null && longitude != null) {
                outState.putDouble("state_form_latitude", latitude);
                outState.putDouble("state_form_longitude", longitude);
            }
            if (switchDefault != null) {
                outState.putBoolean("state_form_is_default", switchDefault.isChecked());
            }
        }
    }

    @Override
    public void onDestroy() {
        if (addressDialog != null && addressDialog.isShowing()) {
            addressDialog.dismiss();
        }
        super.onDestroy();
    }
}
