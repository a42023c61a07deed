/*
 * Multipurpose callback: what it does depends on the interface method called, on kind where a
 * method branches on it, and on the type of target, which each method casts. In B, kind 0 fills
 * ProductFilterSheet's category dropdown from a list, and any other kind updates WriteReviewSheet
 * from a status value. onResult moves a category fetch result into a ServiceViewModel's states.
 * The remaining methods forward to a date fragment, a saved-listings fragment or a sheet dialog,
 * look up a Gson object constructor, wrap an image request, or return target itself. A caller must
 * pair target's type with the method that will be invoked, or the cast throws ClassCastException.
 */
package app.cart2;

import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.lifecycle.B_2;

import app.callbacks.CloseCallback;
import app.container.DependencyContainer;
import app.refresh.DataCallback;
import app.factory.InstanceFactory;
import app.function.ValueProvider;
import app.insurance.ui.DateSelectionCallback;
import app.insurance.ui.InsurancePolicyholderFragment;
import app.responses.ImageRequest;
import app.ui.SheetDialog;
import app.viewmodel.ServiceViewModel;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.shop.pelmetix.models.Category;
import com.shop.pelmetix.models.ProductReview;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SheetObserver implements androidx.lifecycle.C_2, DataCallback, DateSelectionCallback, ResultCallback,
        CloseCallback, ObjectConstructor, ValueProvider, InstanceFactory {
    /**
     * Only B and construct branch on this. In B, 0 means target is a ProductFilterSheet and every
     * other value means a WriteReviewSheet. In construct, 9 means target is a Constructor and
     * every other value means a Class.
     */
    public final int kind;
    public final Object target;

    public SheetObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.C_2
    public void B(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                ProductFilterSheet productFilterSheet = (ProductFilterSheet) this.target;
                // The branch proceeds only when D() is true and the list has items. Otherwise the
                // current categories and dropdown are left untouched.
                if (productFilterSheet.D() && list != null && !list.isEmpty()) {
                    // The extra entry gets resetId and setAllCategoriesName and sits at index 0,
                    // so categories always holds one more element than list.
                    Category category = new Category();
                    category.resetId();
                    category.setAllCategoriesName();
                    // A new list is built on each call, so repeated updates do not stack extra
                    // prepended entries.
                    productFilterSheet.categories = new ArrayList();
                    productFilterSheet.categories.add(category);
                    productFilterSheet.categories.addAll(list);
                    // Names are copied in the same order as categories, so a position in the
                    // adapter is also a position in categories.
                    ArrayList arrayList = new ArrayList();
                    Iterator it = productFilterSheet.categories.iterator();
                    while (it.hasNext()) {
                        arrayList.add(((Category) it.next()).getName());
                    }
                    ArrayAdapter arrayAdapter = new ArrayAdapter(productFilterSheet.Z(), android.R.layout.simple_dropdown_item_1line, arrayList);
                    productFilterSheet.categoryDropdown.setAdapter(arrayAdapter);
                    // Position of the preselected category, or the first entry if none matches
                    int i = 0;
                    while (true) {
                        if (i >= productFilterSheet.categories.size()) {
                            i = 0;
                            break;
                        }
                        // Example: with categoryId 7 and categories [entry, id 3, id 7], the loop
                        // stops at i = 2. If no id matches, i returns to 0 and the prepended
                        // entry's name is shown.
                        if (((Category) productFilterSheet.categories.get(i)).getId() == productFilterSheet.categoryId) {
                            break;
                        }
                        i++;
                    }
                    // Passing false to AutoCompleteTextView.setText sets the text without
                    // triggering dropdown filtering.
                    productFilterSheet.categoryDropdown.setText((CharSequence) arrayList.get(i), false);
                    return;
                }
                return;
            default:
                // A null status is ignored. For a non-null status, nothing touches the sheet
                // unless D() is true.
                LocationStatus locationStatus = (LocationStatus) obj;
                WriteReviewSheet writeReviewSheet = (WriteReviewSheet) this.target;
                if (locationStatus == null) {
                    return;
                }
                if (writeReviewSheet.D()) {
                    // The submitting state is switched on only when isEmpty() is true, and off for
                    // any other status.
                    if (locationStatus.isEmpty()) {
                        writeReviewSheet.setSubmitting(true);
                    } else {
                        writeReviewSheet.setSubmitting(false);
                    }
                    // When isFailed() is true, the sheet shows a long toast and passes a bundle to
                    // x().X under "write_review_result", then calls i0. The bundle has success
                    // true, plus review_id when reviewResult.d() holds a review.
                    if (locationStatus.isFailed()) {
                        ProductReview productReview = (ProductReview) writeReviewSheet.reviewViewModel.reviewResult.d();
                        Toast.makeText(writeReviewSheet.Z(), "\u0646\u0638\u0631 \u0634\u0645\u0627 \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u062b\u0628\u062a \u0634\u062f. \u067e\u0633 \u0627\u0632 \u062a\u0627\u06cc\u06cc\u062f \u0646\u0645\u0627\u06cc\u0634 \u062f\u0627\u062f\u0647 \u062e\u0648\u0627\u0647\u062f \u0634\u062f.", Toast.LENGTH_LONG).show();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("success", true);
                        if (productReview != null) {
                            bundle.putInt("review_id", productReview.getId());
                        }
                        writeReviewSheet.x().X(bundle, "write_review_result");
                        writeReviewSheet.i0();
                        return;
                    }
                    // When hasText() is true, the toast shows the string from submitError.d(), or
                    // a fixed fallback when that is null, and the sheet stays open.
                    if (locationStatus.hasText()) {
                        String str = (String) writeReviewSheet.reviewViewModel.submitError.d();
                        Toast.makeText(writeReviewSheet.Z(), str != null ? str : "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u0646\u0638\u0631", Toast.LENGTH_LONG).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override // app.insurance.ui.DateSelectionCallback
    public void onDateSelected(String value, String label) {
        InsurancePolicyholderFragment fragment = (InsurancePolicyholderFragment) this.target;
        fragment.birthDate = value;
        fragment.birthDateInput.setText(label);
    }

    @Override // app.data.DataCallback
    public void onRefresh() {
        ((SavedListingsFragment) this.target).loadListings(true);
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        switch (this.kind) {
            case 9:
                // Each call builds a new Gson ConstructorConstructor with an empty creator map, a
                // true flag and an empty filter list, and constructs an instance of the declaring
                // class of the target Constructor.
                return new ConstructorConstructor(java.util.Collections.emptyMap(), true, java.util.Collections.emptyList()).get(com.google.gson.reflect.TypeToken.get(((Constructor) this.target).getDeclaringClass())).construct();
            default:
                return new ConstructorConstructor(java.util.Collections.emptyMap(), true, java.util.Collections.emptyList()).get(com.google.gson.reflect.TypeToken.get((Class) this.target)).construct();
        }
    }

    @Override // app.callbacks.CloseCallback
    public void onClose() {
        SheetDialog sheetDialog = (SheetDialog) this.target;
        sheetDialog.dismiss();
    }

    @Override // app.function.ValueProvider
    public Object get() {
        com.bumptech.glide.c_2 glide = (com.bumptech.glide.c_2) this.target;
        return new ImageRequest(glide, 1);
    }

    /**
     * Ignores the container and returns the same target on every call, so every request gets one
     * shared instance.
     */
    @Override // app.factory.InstanceFactory
    public Object create(DependencyContainer container) {
        return this.target;
    }

    /**
     * Does not branch on kind, so the instance built with kind 6 in ProductFilterSheet is only
     * distinguished by its ServiceViewModel target.
     */
    @Override // com.shop.pelmetix.utils.ResultCallback
    public void onResult(OperationResult operationResult) {
        ServiceViewModel serviceViewModel = (ServiceViewModel) this.target;
        boolean success = operationResult.isSuccess();
        B_2 loadState = serviceViewModel.secondaryState;
        if (success) {
            List data = (List) operationResult.data;
            // A null payload becomes an empty list. An empty list still reaches primaryState, but
            // the kind 0 observer in B ignores it, so the dropdown keeps its earlier contents.
            List list = data == null ? new ArrayList<>() : data;
            serviceViewModel.primaryState.j(list);
            loadState.j(LocationStatus.failed());
        } else {
            // On failure primaryState is not touched. The message, which may be null, goes to
            // tertiaryState and, wrapped by LocationStatus.withText, to secondaryState.
            B_2 errorMessage = serviceViewModel.tertiaryState;
            String message = operationResult.message;
            errorMessage.j(message);
            loadState.j(LocationStatus.withText(message));
            Log.e("CategoriesViewModel", "Error fetching categories: " + message);
        }
    }
}
