/*
 * Applies a province chosen in CityPickerDialog's dropdown. It stores the province, or null for
 * the first entry, shows its label, reruns the city filter and clears the search field.
 */
package app.cart2;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import app.res.StringResources;

public final class ProvinceSelectListener implements AdapterView.OnItemClickListener {
    public final CityPickerDialog dialog;
    public final ArrayList provinces;

    public ProvinceSelectListener(CityPickerDialog cityPickerDialog, ArrayList arrayList) {
        this.dialog = cityPickerDialog;
        this.provinces = arrayList;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        CityPickerDialog cityPickerDialog = this.dialog;
        // position 0 is the "all provinces" entry
        cityPickerDialog.selectedProvince = position == 0 ? null : (String) this.provinces.get(position);
        // The first entry shows the "all" label again, and any other position shows the province
        // name just stored.
        cityPickerDialog.provinceDropdown.setText(position == 0 ? cityPickerDialog.getString(StringResources.ads_province_all) : cityPickerDialog.selectedProvince, false);
        cityPickerDialog.filterCities();
        // getText may return null, so the field is cleared only when it has text; this happens
        // after filtering, so no old search text remains.
        if (cityPickerDialog.citySearch.getText() != null) {
            cityPickerDialog.citySearch.getText().clear();
        }
    }
}
