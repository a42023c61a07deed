/*
 * Handles back presses for one of two owners, chosen by the constructor. Mode 0 serves the ticket
 * list activity, which finishes with the slide-in-left transition. Mode 1 serves a d0.L
 * controller, which is driven through its own methods. The constructors pass true and false
 * respectively to the superclass.
 */
package app.listeners;

import com.shop.pelmetix.activities.TicketListActivity;
import com.shop.pelmetix.utils.FcmHelper;

public final class BackPressCallback2 extends b.q_2 {
    public final int mode;
    public final Object target;

    public BackPressCallback2(d0.L controller) {
        super(false);
        mode = 1;
        this.target = controller;
    }

    public BackPressCallback2(TicketListActivity ticketsActivity) {
        super(true);
        mode = 0;
        this.target = ticketsActivity;
    }

    @Override
    public final void a() {
        switch (mode) {
            case 0:
                TicketListActivity activity = (TicketListActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            default:
                d0.L controller = (d0.L) target;
                controller.y(true);
                if (controller.h.a) {
                    controller.O();
                } else {
                    controller.g.c();
                }
                break;
        }
    }
}
