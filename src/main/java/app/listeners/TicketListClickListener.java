/*
 * Handles the ticket list screen's clicks, with action choosing the behaviour: 0 opens ticket
 * creation for a result with request code 1001, 1 reloads the tickets, and any other value slides
 * out and finishes the screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.CreateTicketActivity;
import com.shop.pelmetix.activities.TicketListActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class TicketListClickListener implements View.OnClickListener {
    public final TicketListActivity activity;
    public final int action;

    public TicketListClickListener(TicketListActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final TicketListActivity activity = this.activity;
        switch (action) {
            case 0:
                final int defaultValue = TicketListActivity.DEFAULT_VALUE;

                activity.getClass();
                // 1001 is the request code that this activity receives back with the creation
                // screen's result.
                activity.startActivityForResult(new Intent(activity, CreateTicketActivity.class), 1001);
                return;
            case 1:
                final int defaultValue0 = TicketListActivity.DEFAULT_VALUE;

                activity.loadTickets(true);
                return;
            default:
                final int defaultValue1 = TicketListActivity.DEFAULT_VALUE;

                activity.getClass();
                // The slide-left transition is applied before finish closes the screen.
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
        }
    }
}
