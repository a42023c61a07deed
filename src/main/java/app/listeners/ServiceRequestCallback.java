/*
 * Handles two kinds of OperationResult for ServiceRequestFormActivity: kind 0 receives the
 * category list for the picker, and any other kind receives the outcome of submitting a request.
 * Both branches do nothing once the activity is finishing or destroyed. A category result with a
 * non-empty list replaces the activity's categories and opens the picker. A submission result
 * first re-enables the form through setSubmitting(false). On success it then uses the
 * services_form_success strings with ServiceRequestFormDialogListener kinds 0 and 1; on failure it
 * takes a separate path for MAX_OPEN_REQUESTS and otherwise shows a long toast.
 */
package app.listeners;

import android.widget.Toast;

import app.res.StringResources;
import com.shop.pelmetix.activities.ServiceRequestFormActivity;
import com.shop.pelmetix.models.SpecialistCategoriesResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

/**
 * Callback for ServiceRequestFormActivity.
 * kind 0 = category load result, any other kind = service request submission result.
 */
public final class ServiceRequestCallback implements ResultCallback {

    public final int kind;
    public final ServiceRequestFormActivity activity;

    public ServiceRequestCallback(ServiceRequestFormActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(OperationResult result) {
        final ServiceRequestFormActivity a = activity;
        switch (kind) {
            case 0:
                if (a.isFinishing() || a.isDestroyed()) return;

                // The flag is cleared before the result is inspected, so it is false on every path
                // past the lifecycle check, whether the load worked or not.
                a.categoriesRequested = false;

                // Only a successful result whose list is non-null and non-empty returns here. A
                // success with an empty list falls through to the messages below, just like a
                // failure.
                if (result.isSuccess() && result.data != null) {
                    SpecialistCategoriesResponse categoriesData = (SpecialistCategoriesResponse) result.data;
                    if (categoriesData.getCategories() != null && !categoriesData.getCategories().isEmpty()) {
                        a.categories = categoriesData.getCategories();
                        a.showCategoryPicker();
                        return;
                    }
                }

                // With nothing cached, the user is told there are no categories. If an earlier
                // load filled categories, they are kept and the result message is shown instead,
                // or services_categories_load_failed when that message is null or empty.
                if (a.categories == null || a.categories.isEmpty()) {
                    Toast.makeText(a, StringResources.services_form_categories_empty, Toast.LENGTH_LONG).show();
                } else {
                    String errorMsg = result.message;
                    if (errorMsg != null && !errorMsg.isEmpty()) {
                        Toast.makeText(a, errorMsg, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(a, StringResources.services_categories_load_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                if (a.isFinishing() || a.isDestroyed()) return;

                // Submitting state is cleared before the result is checked, so the form is usable
                // again on both success and failure.
                a.setSubmitting(false);

                if (result.isSuccess() && result.data != null) {
                    G2.e dialogBuilder = new G2.e(a);
                    String title = a.getString(StringResources.services_form_success_title);
                    g.b_2 params = (g.b_2) dialogBuilder.r;
                    params.d = title;
                    params.f = a.getString(StringResources.services_form_success_msg);
                    dialogBuilder.j(a.getString(StringResources.services_form_success_view),
                            new ServiceRequestFormDialogListener(a, 0));
                    dialogBuilder.h(a.getString(StringResources.services_form_success_new),
                            new ServiceRequestFormDialogListener(a, 1));
                    params.l = false;
                    dialogBuilder.l();
                } else {
                    String errorMsg = result.message;
                    // A null or blank message is replaced by services_categories_load_failed.
                    // Whitespace-only counts as blank here, unlike in kind 0.
                    if (errorMsg == null || errorMsg.trim().isEmpty()) {
                        errorMsg = a.getString(StringResources.services_categories_load_failed);
                    }

                    // MAX_OPEN_REQUESTS is matched on result.detail, not on the message, and gets
                    // the max-open title with the message as its text. Every other failure shows a
                    // long toast.
                    if ("MAX_OPEN_REQUESTS".equals(result.detail)) {
                        G2.e dialogBuilder = new G2.e(a);
                        String title = a.getString(StringResources.services_form_max_open_title);
                        g.b_2 params = (g.b_2) dialogBuilder.r;
                        params.d = title;
                        params.f = errorMsg;
                        dialogBuilder.j("باشه", null);
                        dialogBuilder.l();
                    } else {
                        Toast.makeText(a, errorMsg, Toast.LENGTH_LONG).show();
                    }
                }
                break;
        }
    }
}
