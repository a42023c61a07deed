/*
 * Maps a click in InsuranceHomeActivity to one action chosen once by the kind passed at
 * construction, so several buttons can share this class. The two navigation branches start a new
 * activity on top without finishing this one, so it stays on the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.activities.MyVehiclesActivity;

/**
 * Click listener for {@link InsuranceHomeActivity}.
 *
 * <ul>
 *   <li>0 — back</li>
 *   <li>1 — open submissions</li>
 *   <li>other — open vehicles</li>
 * </ul>
 */
public final class InsuranceHomeClickListener implements View.OnClickListener {

    public final int kind;
    public final InsuranceHomeActivity activity;

    public InsuranceHomeClickListener(InsuranceHomeActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        InsuranceHomeActivity context = activity;
        // Kinds other than 0 and 1 all fall to the vehicles screen, so an unexpected value opens
        // that screen rather than doing nothing.
        switch (kind) {
            case 0: {
                int NO_STORE = InsuranceHomeActivity.CATEGORY_NONE;
                context.n().c();
                break;
            }
            case 1: {
                int NO_STORE = InsuranceHomeActivity.CATEGORY_NONE;
                // The current activity stays open, so returning from submissions lands back here.
                context.startActivity(new Intent(context, InsuranceSubmissionsActivity.class));
                break;
            }
            default: {
                int NO_STORE = InsuranceHomeActivity.CATEGORY_NONE;
                context.startActivity(new Intent(context, MyVehiclesActivity.class));
                break;
            }
        }
    }
}
