/*
 * Receives the result of the specialist-category request and fills the category spinner on
 * ApplySpecialistActivity. On success it rebuilds the activity's categories list with a
 * placeholder at index 0 followed by the server categories. It then marks categoriesLoaded and
 * reselects the category of an existing application. On any failure it shows the retry button and
 * a toast, and the submit path in the click listener relies on that placeholder sitting at
 * position 0.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.shop.pelmetix.activities.ApplySpecialistActivity;
import com.shop.pelmetix.models.SpecialistApplicationResponse;
import com.shop.pelmetix.models.SpecialistCategoriesResponse;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.ArrayList;

public final class ApplySpecialistCategoriesCallback
implements ResultCallback {
    public final ApplySpecialistActivity activity;

    public ApplySpecialistCategoriesCallback(ApplySpecialistActivity applySpecialistActivity) {
        this.activity = applySpecialistActivity;
    }

    @Override
    public final void onResult(OperationResult operationResult) {
        ApplySpecialistActivity applySpecialistActivity = this.activity;
        // A result that arrives while the screen is closing is dropped, so no views of a finishing
        // activity are touched.
        if (applySpecialistActivity.isFinishing() || applySpecialistActivity.isDestroyed()) {
            return;
        }
        // A successful result whose categories list is null is handled like a failure and falls
        // through to the retry path.
        if (operationResult.isSuccess() && operationResult.data != null) {
            SpecialistCategoriesResponse specialistCategoriesResponse = (SpecialistCategoriesResponse)operationResult.data;
            if (specialistCategoriesResponse.getCategories() != null) {
                ArrayList categories = applySpecialistActivity.categories;
                categories.clear();
                // The placeholder gets its id from resetId and a fixed label; the submit path
                // treats position 0 and any id of zero or below as no choice.
                SpecialistCategory specialistCategory = new SpecialistCategory();
                specialistCategory.resetId();
                specialistCategory.setName("\u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f...");
                categories.add(specialistCategory);
                categories.addAll(specialistCategoriesResponse.getCategories());
                // The adapter wraps this same categories list, so spinner positions equal list
                // indexes.
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(applySpecialistActivity, 17367048, categories);
                arrayAdapter.setDropDownViewResource(17367049);
                applySpecialistActivity.categorySpinner.setAdapter(arrayAdapter);
                applySpecialistActivity.categoriesLoaded = true;
                SpecialistApplicationResponse.SpecialistApplication existingSpecialist = applySpecialistActivity.existingSpecialist;
                if (existingSpecialist != null) {
                    // Reselection runs only after the adapter is set, since before that the
                    // spinner has no items to select.
                    applySpecialistActivity.selectCategory(existingSpecialist.getSpecialtyCategoryId());
                }
                return;
            }
        }
        applySpecialistActivity.retryCategoriesButton.setVisibility(View.VISIBLE);
        String string = operationResult.message;
        // A null or empty message falls back to a fixed text.
        if (string == null || string.isEmpty()) {
            string = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u062f\u0633\u062a\u0647\u200c\u0647\u0627";
        }
        Toast.makeText((Context)applySpecialistActivity, (CharSequence)string, (int)1).show();
    }
}
