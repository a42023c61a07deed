/*
 * Handles a tap on a chip in one of the service request form's two chip groups, picked by kind: 0
 * works on preferredTimeGroup and writes selectedAddressText, and any other value works on
 * urgencyGroup and writes urgency. Each path unchecks every chip in its group by hand, so each
 * group behaves as a single choice.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.shop.pelmetix.activities.ServiceRequestFormActivity;

public final class ChipClickListener implements View.OnClickListener {
    public final ServiceRequestFormActivity activity;
    public final Chip chip;
    public final int kind;
    public final String value;

    public ChipClickListener(ServiceRequestFormActivity activity, Chip chip, String value, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.chip = chip;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        String value = this.value;
        Chip chip = this.chip;
        ServiceRequestFormActivity form = activity;
        switch (kind) {
            case 0:
                // Preferred time chips can be unselected
                boolean wasChecked = chip.isChecked();
                for (int i = 0; i < form.preferredTimeGroup.getChildCount(); i++) {
                    View childAt = form.preferredTimeGroup.getChildAt(i);
                    if (childAt instanceof Chip) {
                        ((Chip) childAt).setChecked(false);
                    }
                }
                // A Chip toggles itself before onClick runs, so wasChecked is the state after the
                // tap. A newly selected chip is checked again after the clear-out. Tapping the
                // already selected chip leaves the group empty and sets the field to null.
                if (wasChecked) {
                    chip.setChecked(true);
                    form.selectedAddressText = value;
                    return;
                } else {
                    form.selectedAddressText = null;
                    return;
                }
            default:
                for (int i2 = 0; i2 < form.urgencyGroup.getChildCount(); i2++) {
                    View childAt2 = form.urgencyGroup.getChildAt(i2);
                    if (childAt2 instanceof Chip) {
                        ((Chip) childAt2).setChecked(false);
                    }
                }
                // Unlike the time group, the tapped chip is always checked again, so tapping the
                // selected urgency chip keeps it selected.
                chip.setChecked(true);
                form.urgency = value;
                return;
        }
    }
}
