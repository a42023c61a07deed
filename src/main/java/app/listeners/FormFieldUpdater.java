/*
 * Writes a value picked elsewhere into one of five form screens. The constructor fixes which kind
 * of screen the host is. applyValue then casts the host to that activity, stores the numeric id in
 * the field that screen uses, and shows the name in its neighborhoodInput.
 */
package app.listeners;

import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.activities.ApplySellerActivity;
import com.shop.pelmetix.activities.ApplySpecialistActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;

/** Applies a picked id and name to the host activity's form field. */
public final class FormFieldUpdater {public final int fieldKind_;
    public final CancellableCallActivity target_;
    public FormFieldUpdater(CancellableCallActivity host, int kind) { fieldKind_ = kind; target_ = host; }
    public final void applyValue(int id, String name) {
        // Kinds 0 to 3 each pick a specific activity, and any other value, such as 4 or -1, falls
        // to PostRealEstateActivity. The cast throws ClassCastException when the kind does not
        // match the host passed to the constructor.
        switch (fieldKind_) {
            case 0: { ApplyAgentActivity activity = (ApplyAgentActivity) target_; activity.uploadStep = id; activity.neighborhoodInput.setText(name != null ? name : ""); break; }
            case 1: { ApplySellerActivity activity = (ApplySellerActivity) target_; activity.uploadStep = id; activity.neighborhoodInput.setText(name != null ? name : ""); break; }
            case 2: { ApplySpecialistActivity activity = (ApplySpecialistActivity) target_; activity.uploadStep = id; activity.neighborhoodInput.setText(name != null ? name : ""); break; }
            case 3: { PostAdActivity activity = (PostAdActivity) target_; activity.selectedCategoryIndex = id; activity.neighborhoodInput.setText(name != null ? name : ""); break; }
            // Only this screen also keeps the name itself, in selectedRegion; as in every branch,
            // a null name becomes an empty string rather than being shown as null text.
            default: { PostRealEstateActivity activity = (PostRealEstateActivity) target_; activity.selectedRegionId = id; activity.selectedRegion = name != null ? name : ""; activity.neighborhoodInput.setText(name != null ? name : ""); break; }
        }
    }
}
