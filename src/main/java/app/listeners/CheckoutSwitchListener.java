/*
 * Applies checkout toggles to the activity: index 0 drives diamond use and any other index drives
 * the express-delivery choice. Both paths set the activity's fields first and then call
 * updateTotals, so the totals use the new values.
 */
package app.listeners;

import app.res.ViewIds;

import com.shop.pelmetix.activities.CheckoutActivity;

/**
 * Inline switch listener handler for app.
 *
 * Handles toggle state changes:
 *  - 0: diamond usage
 *  - otherwise: express delivery
 */
public final class CheckoutSwitchListener implements android.widget.CompoundButton.OnCheckedChangeListener {

    /**
     * Fixed at construction; 0 means the diamond switch, and anything else means the express
     * switch.
     */
    public final int kind;
    public final CheckoutActivity activity;

    /**
     * @param target the checkout activity
     * @param discriminator control identifier
     */
    public CheckoutSwitchListener(CheckoutActivity target, int discriminator) {
        this.kind = discriminator;
        this.activity = target;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        final CheckoutActivity a = this.activity;
        switch (kind) {
            case 0: {
                a.useDiamonds = isChecked;
                a.layoutDiamondInfo.setVisibility(isChecked ? android.view.View.VISIBLE : android.view.View.GONE);
                a.updateTotals();
                break;
            }
            default: {
                if (isChecked) {
                    a.deliveryTimeSlot = "express";
                    a.tvExpressFee.setVisibility(android.view.View.VISIBLE);
                } else {
                    // Turning express off restores before_noon and checks its radio button, so the
                    // slot value and the selected button agree.
                    a.deliveryTimeSlot = "before_noon";
                    a.rgDeliveryTime.check(ViewIds.rbBeforeNoon);
                    a.tvExpressFee.setVisibility(android.view.View.GONE);
                }
                a.updateTotals();
                break;
            }
        }
    }
}
