/*
 * Maps radio choices on checkout onto activity state, picked by kind: 0 sets the payment method, 1
 * sets the delivery slot and recomputes totals, and any other kind shows or hides a view. target
 * is cast per kind, so it must be a CheckoutActivity for kinds 0 and 1 and a View otherwise.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import app.res.ViewIds;
import com.shop.pelmetix.activities.CheckoutActivity;

public final class RadioCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public RadioCheckedListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        KeyEvent.Callback callback = target;
        switch (kind) {
            case 0:
                // Any id other than the cash and wallet buttons selects online, including -1 when
                // the group is cleared.
                if (checkedId == ViewIds.rbPayCod) {
                    ((CheckoutActivity) callback).paymentMethod = "cod";
                    return;
                } else if (checkedId == ViewIds.rbPayWallet) {
                    ((CheckoutActivity) callback).paymentMethod = "wallet";
                    return;
                } else {
                    ((CheckoutActivity) callback).paymentMethod = "online";
                    return;
                }
            case 1:
                // An unknown id leaves deliveryTimeSlot unchanged, but totals are still
                // recomputed.
                if (checkedId == ViewIds.rbBeforeNoon) {
                    ((CheckoutActivity) callback).deliveryTimeSlot = "before_noon";
                } else if (checkedId == ViewIds.rbAfterNoon) {
                    ((CheckoutActivity) callback).deliveryTimeSlot = "after_noon";
                }
                ((CheckoutActivity) callback).updateTotals();
                return;
            default:
                ((View) callback).setVisibility(checkedId == ViewIds.rbClaimsYes ? View.VISIBLE : View.GONE);
                return;
        }
    }
}
