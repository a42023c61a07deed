/*
 * Handles taps on an address row, choosing by its action code. Code 0 opens the owning screen's
 * address editor, and 1 asks for confirmation before deleting. Any other code picks the address as
 * the result and closes the screen. Each branch reaches the screen through the adapter's listener
 * and does nothing when that listener is null.
 */
package app.adapter;

import android.view.View;

import app.listeners.AddressLocationListener;
import app.listeners.DialogActionListener;
import app.pelmetix.handlers.ResultHandler;
import app.res.StringResources;

import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.utils.FcmHelper;

/**
 * کلاس کلیک خاص برای آدپتر آدرس
 */
public final class AddressActionListener implements View.OnClickListener {

    /**
     * Fixed at construction. AddressListAdapter passes 0, 1 and 2 for the edit button, the delete
     * button and the whole row.
     */
    public final int action; // 0=Edit, 1=Delete, otherwise SelectDefault
    public final AddressListAdapter owner;
    public final Address address;

    public AddressActionListener(AddressListAdapter owner, Address address, int action) {
        this.action = action;
        this.owner = owner;
        this.address = address;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: { // Edit
                AddressLocationListener listener = owner.listener;
                if (listener != null) {
                    listener.activity.showAddressDialog(address);
                }
                return;
            }

            case 1: { // Delete
                AddressLocationListener listener = owner.listener;
                if (listener != null) {
                    AddressActivity activity = listener.activity;
                    ResultHandler dialog = new ResultHandler(activity);
                    dialog.setTitle(StringResources.delete_address);
                    dialog.setMessage(StringResources.delete_address_confirm);
                    // The deletion itself runs only when the positive button is pressed, through
                    // DialogActionListener code 0, which is given the screen and this address.
                    dialog.setPositiveButton(StringResources.dialog_delete_address_confirm,
                            new DialogActionListener(0, activity, address));
                    dialog.setNegativeButton(StringResources.cancel, null);
                    dialog.show();
                }
                return;
            }

            default: // Select Default
                // Selection only happens on adapters created with canSetDefault true; otherwise a
                // row tap does nothing at all.
                if (owner.canSetDefault) {
                    AddressLocationListener listener = owner.listener;
                    if (listener != null) {
                        int selectedId = address.getId();
                        AddressActivity activity = listener.activity;
                        // hand the chosen address back and close the screen
                        activity.selectedAddressId = selectedId;
                        activity.returnSelectedAddress();
                        FcmHelper.overrideSlideInLeft(activity);
                        activity.finish();
                    }
                }
                return;
        }
    }
}
