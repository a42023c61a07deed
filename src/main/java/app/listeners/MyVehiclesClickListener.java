package app.listeners;

import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.utils.FcmHelper;

/**
 * Inline click listener handler for app.
 *
 * Handles the following click actions:
 *  - 0: retry loading
 *  - 1: open the insurance home screen
 *  - otherwise: go back
 */
public final class MyVehiclesClickListener implements android.view.View.OnClickListener {

    public final int actionId;
    public final MyVehiclesActivity activity;

    /**
     * @param a the target activity instance
     * @param id action discriminator
     */
    public MyVehiclesClickListener(MyVehiclesActivity a, int id) {
        this.actionId = id;
        this.activity = a;
    }

    /**
     * Any id other than 0 or 1 acts as back, so an unknown id closes the screen.
     */
    @Override
    public final void onClick(android.view.View view) {
        final MyVehiclesActivity a = this.activity;
        switch (actionId) {
            case 0:
                a.viewModel.loadVehicles(true);
                break;
            case 1: {
                a.startActivity(new android.content.Intent(a, com.shop.pelmetix.activities.InsuranceHomeActivity.class));
                FcmHelper.overrideSlideInRight(a);
                break;
            }
            default: {
                // The left-slide transition is set before finish(), matching the checkout back
                // action.
                FcmHelper.overrideSlideInLeft(a);
                a.finish();
                break;
            }
        }
    }
}
