package app.insurance.ui;

import app.res.ViewIds;

/**
 * Handles toggle-button checked changes for the vehicle plate type selector.
 * Reacts to selection only.
 */
public final class PlateTypeListener implements H2.f_2 {
    public final InsurancePlateFragment fragment;

    public PlateTypeListener(InsurancePlateFragment fragment) { this.fragment = fragment; }

    @Override
    public final void a(int buttonId, boolean isChecked) {
        // Unchecked events are ignored, so only the newly selected button sets the type.
        if(!isChecked) return;
        if(buttonId == ViewIds.btnMotorcycle) {
            fragment.plateView.setPlateType("motorcycle");
        } else {
            fragment.plateView.setPlateType("car");
        }
    }
}
