/*
 * Handles picks from the province and city dropdowns of the policyholder form: mode 0 treats the
 * pick as a province, and any other mode treats it as a city. The chosen string is written into
 * the owner fragment's matching input.
 */
package app.insurance.ui;

import android.view.View;
import android.widget.AdapterView;

public final class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final InsurancePolicyholderFragment owner;

    public DropdownItemClickListener(InsurancePolicyholderFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (mode) {
            case 0: {
                // Province picked: refresh the city list and clear the city
                InsurancePolicyholderFragment fragment = owner;
                String item = (String) adapterView.getItemAtPosition(position);
                // Passing false as the second argument skips filtering, so the dropdown does not
                // reopen over the text just set.
                fragment.provinceInput.setText(item, false);
                fragment.populateCities(item);
                // Clearing the city after populateCities stops a city chosen under the previous
                // province from staying in the field.
                fragment.cityInput.setText("", false);
                return;
            }
            default:
                owner.cityInput.setText((String) adapterView.getItemAtPosition(position), false);
                return;
        }
    }
}
