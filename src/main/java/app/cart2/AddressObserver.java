/*
 * Reacts to LiveData updates for an address picker bottom sheet, with one class doing two jobs
 * chosen by the mode passed in. Mode 1 receives the address list. It fills the dialog's adapter,
 * switches between the list and the empty layout, and restores or picks a selected address. Every
 * other mode receives a status object and only switches the progress bar, list and empty layout,
 * logging the error text for one kind. Both paths write straight into the dialog's public view and
 * adapter fields, so those must be bound before any update arrives.
 */
package app.cart2;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import app.adapter.InsuranceSelectionAdapter;
import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public final class AddressObserver implements Observer {
    /**
     * Selects the branch taken in onChanged; the dialog builds instances with 0, 1 and 2.
     */
    public final int mode;
    public final AddressPickerDialog dialog;

    public AddressObserver(AddressPickerDialog addressPickerDialog, int i) {
        this.mode = i;
        this.dialog = addressPickerDialog;
    }

    @Override
    public void onChanged(Object obj) {
        switch (mode) {
            case 1: {
                List list = (List) obj;
                AddressPickerDialog dialog = this.dialog;
                // Updates are skipped while the dialog is not attached, because requireContext and
                // the views cannot be used then.
                if (dialog.isAdded()) {
                    dialog.progressBar.setVisibility(View.GONE);
                    if (list != null && !list.isEmpty()) {
                        dialog.emptyLayout.setVisibility(View.GONE);
                        dialog.addressList.setVisibility(View.VISIBLE);
                        InsuranceSelectionAdapter adapter = dialog.addressAdapter;
                        // The adapter's own list is cleared and refilled in place, and then a full
                        // refresh is signalled, so the adapter keeps the same list instance.
                        ArrayList items = adapter.items;
                        items.clear();
                        items.addAll(list);
                        adapter.notifyDataSetChanged();
                        int savedId = SessionManager.getInstance(dialog.requireContext()).prefs.getInt("selected_address_id", -1);
                        // The stored id defaults to -1 when none was saved, and any value of zero
                        // or below counts as no saved choice. Example: with addresses 5 and 9,
                        // where 9 is the default and nothing was saved, 9 is selected; if neither
                        // is the default, 5 is selected.
                        if (savedId <= 0) {
                            // No saved selection: pick the default address, or else the first one
                            Address def = null;
                            for (Object item : list) {
                                Address address = (Address) item;
                                if (address.isDefault()) {
                                    def = address;
                                    break;
                                }
                            }
                            if (def == null && !list.isEmpty()) {
                                def = (Address) list.get(0);
                            }
                            if (def != null) {
                                dialog.addressAdapter.setSelectedId(def.getId());
                            }
                            return;
                        }
                        dialog.addressAdapter.setSelectedId(savedId);
                    } else {
                        dialog.addressList.setVisibility(View.GONE);
                        dialog.emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                LocationStatus status = (LocationStatus) obj;
                AddressPickerDialog dialog = this.dialog;
                if (dialog.isAdded() && status != null) {
                    int kind = status.kind;
                    // Only kinds 1 and 3 change the views; any other kind leaves them as they are.
                    if (kind == 1) {
                        dialog.progressBar.setVisibility(View.VISIBLE);
                        dialog.addressList.setVisibility(View.GONE);
                        dialog.emptyLayout.setVisibility(View.GONE);
                    } else if (kind == 3) {
                        dialog.progressBar.setVisibility(View.GONE);
                        dialog.addressList.setVisibility(View.GONE);
                        dialog.emptyLayout.setVisibility(View.VISIBLE);
                        Log.e("AddressPickerDialog", "Error loading addresses: " + status.text);
                    }
                }
                return;
            }
        }
    }
}
