/*
 * Routes a click in AddressActivity to one action picked by the kind fixed at construction. The
 * actions are: opening the address dialog with no existing address, launching the map picker
 * through the activity's own result launcher, or running returnSelectedAddress and then closing
 * with a slide transition. The map picker's result comes back to the activity's launcher, not to
 * this listener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.utils.FcmHelper;

/**
 * Click listener for {@link AddressActivity}.
 *
 * <ul>
 *   <li>0 — add address</li>
 *   <li>1 — pick location on map</li>
 *   <li>other — confirm the selected address and close</li>
 * </ul>
 */
public final class AddressClickListener implements View.OnClickListener {

    public final int kind;
    public final AddressActivity activity;

    public AddressClickListener(AddressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AddressActivity context = activity;
        // Kind is read on every click, so one class serves several buttons. Any value other than 0
        // or 1 takes the confirm-and-close path.
        switch (kind) {
            case 0: {
                int NO_CREDITS = AddressActivity.ZERO_VALUE;
                context.showAddressDialog(null);
                break;
            }
            case 1: {
                int NO_CREDITS = AddressActivity.ZERO_VALUE;
                Intent intent = new Intent(context, MapPickerActivity.class);
                Double latitude = context.latitude;
                // Starting coordinates are sent only when both are known. If either is null, the
                // picker opens with no initial extras.
                if (latitude != null && context.longitude != null) {
                    intent.putExtra("initial_lat", latitude);
                    intent.putExtra("initial_lng", context.longitude);
                }
                context.addressPicker.launch(intent);
                break;
            }
            default: {
                int NO_CREDITS = AddressActivity.ZERO_VALUE;
                // returnSelectedAddress runs before finish, so its work is done while the activity
                // is still open. The transition override is also applied before finish.
                context.returnSelectedAddress();
                FcmHelper.overrideSlideInLeft(context);
                context.finish();
                break;
            }
        }
    }
}
