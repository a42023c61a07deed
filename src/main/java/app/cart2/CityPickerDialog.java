/*
 * Lets the user pick a city, optionally narrowed to one province. onCreateDialog flattens the
 * province-to-cities map into province/city pairs, fills the province dropdown with an "all" entry
 * followed by the provinces, and wires the search field and buttons. filterCities rebuilds the
 * visible list from allCities using selectedProvince. ProvinceSelectListener changes that field
 * and calls filterCities again. The "all cities" choice is sent out through the weakly held
 * listener.
 */
package app.cart2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.utils.ProvinceCities;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.adapter.ShopItemAdapter;
import app.adapter.StringPair;
import app.pelmetix.handlers.ResultHandler;
import app.listeners.MultiTextWatcher;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.dialog.DialogParams;
import app.fragment.BaseDialogFragment;

public class CityPickerDialog extends BaseDialogFragment {
    /**
     * Holds one province/city pair for each city in the map; it is rebuilt in onCreateDialog and
     * read by filterCities.
     */
    public final ArrayList allCities = new ArrayList();
    public ShopItemAdapter adapter;
    public RecyclerView cityList;
    public TextView emptyView;
    public WeakReference listenerRef;
    /** A listener made for this dialog alone, which the weak reference by itself would lose. */
    public Object heldListener;
    /**
     * null means no province filter; otherwise only pairs whose province equals this value are
     * shown.
     */
    public String selectedProvince = null;
    public AutoCompleteTextView provinceDropdown;
    public TextInputEditText citySearch;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        View viewInflate = LayoutInflater.from(requireContext()).inflate(LayoutRes.dialog_city_picker, null);
        this.provinceDropdown = (AutoCompleteTextView) viewInflate.findViewById(ViewIds.actvProvince);
        this.citySearch = (TextInputEditText) viewInflate.findViewById(ViewIds.etSearchCity);
        this.cityList = (RecyclerView) viewInflate.findViewById(ViewIds.rvCities);
        this.emptyView = (TextView) viewInflate.findViewById(ViewIds.tvEmpty);
        MaterialButton materialButton = (MaterialButton) viewInflate.findViewById(ViewIds.btnAllCities);
        MaterialButton materialButton2 = (MaterialButton) viewInflate.findViewById(ViewIds.btnCancel);
        this.adapter = new ShopItemAdapter(this);
        RecyclerView recyclerView = this.cityList;
        requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        this.cityList.setAdapter(this.adapter);
        // Cleared first so that creating the dialog again does not duplicate pairs.
        this.allCities.clear();
        // Iterates over a copy of the key set. A null province, or one with no list, adds nothing,
        // and a province A with [x, y] adds (A, x) and (A, y).
        for (String province : new ArrayList<String>(ProvinceCities.provinceCities.keySet())) {
            List cities;
            if (province == null) {
                cities = Collections.emptyList();
            } else {
                cities = (List) ProvinceCities.provinceCities.get(province);
                if (cities == null) {
                    cities = Collections.emptyList();
                }
            }
            for (String city : (List<String>) cities) {
                this.allCities.add(new StringPair(province, city));
            }
        }
        ArrayList arrayList = new ArrayList();
        // This same list is handed to ProvinceSelectListener, so a dropdown position indexes it
        // directly, with the "all" label at index 0.
        arrayList.add(getString(StringResources.ads_province_all));
        arrayList.addAll(new ArrayList(ProvinceCities.provinceCities.keySet()));
        this.provinceDropdown.setAdapter(new ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, arrayList));
        // Passing false sets the text without running the dropdown's filtering.
        this.provinceDropdown.setText(getString(StringResources.ads_province_all), false);
        this.provinceDropdown.setOnItemClickListener(new ProvinceSelectListener(this, arrayList));
        this.citySearch.addTextChangedListener(new MultiTextWatcher(this, 7));
        materialButton.setOnClickListener(new CityPickerClickListener(this, 0));
        materialButton2.setOnClickListener(new CityPickerClickListener(this, 1));
        // The first pass uses the current selectedProvince, which is null on first creation, so
        // every city is listed.
        filterCities();
        ResultHandler resultHandler = new ResultHandler(requireContext());
        ((DialogParams) resultHandler.target).view = viewInflate;
        return resultHandler.createDialog();
    }

    public final void filterCities() {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.allCities.iterator();
        while (it.hasNext()) {
            StringPair stringPair = (StringPair) it.next();
            String str = this.selectedProvince;
            // With A selected, (A, x) passes and (B, z) is dropped.
            if (str == null || str.equals(stringPair.first)) {
                arrayList.add(stringPair);
            }
        }
        this.adapter.submitList(arrayList);
        // An empty result hides the list and shows the empty text.
        boolean isEmpty = arrayList.isEmpty();
        this.cityList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }
}
