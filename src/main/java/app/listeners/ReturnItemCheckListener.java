/*
 * Keeps RequestReturnActivity's checkedItems in step with each item's checkbox, keyed by the order
 * item's id, and recalculates the amount unless the user has edited it.
 */
package app.listeners;

import android.widget.CompoundButton;

import com.shop.pelmetix.activities.RequestReturnActivity;
import com.shop.pelmetix.models.OrderItem;

/** Listener for return item checkbox state changes. */
public final class ReturnItemCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener {public final RequestReturnActivity returnActivity_;
    public final OrderItem orderItem_;
    public ReturnItemCheckListener(RequestReturnActivity returnActivity, OrderItem item) { returnActivity_ = returnActivity; orderItem_ = item; }
    @Override public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        RequestReturnActivity activity = returnActivity_;
        activity.checkedItems.put(orderItem_.getId(), isChecked);
        // A manually edited amount is left alone, so toggling items afterwards does not overwrite
        // the user's value.
        if (!activity.amountUserEdited) activity.recalculateAmount();
    }
}
