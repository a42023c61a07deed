/*
 * One click listener shared by many screens and rows: an integer action code picks the behaviour,
 * and target is the object it acts on, cast to the type that code expects. If a code is paired
 * with the wrong target type, the cast throws ClassCastException at click time, not at
 * construction. The actions include closing screens, toggling a checkbox, adding or removing
 * picked images, opening product and advisor screens, forwarding row taps to adapter handlers,
 * reloading fragments, checking and sending a category or a review, building manual-entry dialogs,
 * clearing a field and toggling password visibility. Any code outside 0 to 23 falls to the default
 * branch, which expects a PasswordToggle.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.activities.AgentAssignedListingsActivity;
import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.activities.AgentWalletTransactionsActivity;
import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorsActivity;
import com.shop.pelmetix.activities.RequestReturnActivity;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.AddReviewBody;
import com.shop.pelmetix.models.OrderItem;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.RealEstateAdvisor;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.models.SubmitCategoryRequest;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;

import app.adapter.AgencyViewHolder;
import app.adapter.ImagePickerAdapter;
import app.adapter.ActionCallback;
import app.adapter.RealEstateActionListener;
import app.adapter.RealEstateListingAdapter;
import app.adapter.RealEstateViewHolder;
import app.adapter.ShopItemAdapter;
import app.api.ApiService;
import app.cart2.AddressPickerDialog;
import app.cart2.AdCategoriesResultCallback;
import app.cart2.RealEstateBrowseFragment;
import app.cart2.SavedListingsFragment;
import app.cart2.SubmitCategoryDialog;
import app.cart2.WriteReviewSheet;
import app.compat.ColorStateHelper;
import app.pelmetix.handlers.ResultHandler;
import app.insurance.ui.InsuranceBrandFragment;
import app.insurance.ui.InsuranceModelFragment;
import app.common.CallbackDispatcher;
import app.plate.PlateInputView;
import app.plate.ProductSectionView;
import app.res.ColorRes;
import app.res.StringResources;
import app.callbacks.ProductActionCallback;
import app.textfield.ClearableEditor;
import app.textfield.PasswordToggle;
import app.textfield.TapDebouncer;
import app.dialog.DialogParams;
import app.dialog.AppDialog;
import app.text.TextHelper;

public final class ClickDispatcher
        implements View.OnClickListener {

    /**
     * Chosen at construction and never changed, so one instance always does the same thing.
     */
    public final int action;
    public final Object target;

    public ClickDispatcher(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(View view) {

        // Each case reads only the fields it needs from target, so one instance holds no state
        // beyond the two final fields.
        switch (action) {

            // Codes 0 to 2 only close the given activity.
            case 0:
                AgentAssignedListingsActivity ZERO_VALUE = (AgentAssignedListingsActivity) target;
                int zero = AgentAssignedListingsActivity.ZERO_VALUE;
                ZERO_VALUE.finish();
                break;

            case 1:
                AgentCommissionLogActivity v = (AgentCommissionLogActivity) target;
                int defaultValue = AgentCommissionLogActivity.DEFAULT_CODE;
                v.finish();
                break;

            case 2:
                AgentWalletTransactionsActivity out = (AgentWalletTransactionsActivity) target;
                int defaultReasonId = AgentWalletTransactionsActivity.DEFAULT_CODE;
                out.finish();
                break;

            case 3:
                // A tap on the row flips the checkbox passed as target, so the whole row acts as
                // the checkbox's hit area.
                CheckBox chk = (CheckBox) target;
                String[] currentStrings = RequestReturnActivity.REASON_VALUES;
                chk.setChecked(!chk.isChecked());
                break;

            case 4:
                CallbackDispatcher works = (CallbackDispatcher) target;
                // The adapter is reached through the dispatcher's own target. The picker opens
                // only if a listener has been set, so a tap with none set does nothing.
                ActionCallback pickListener = ((ImagePickerAdapter) works.target).pickListener;
                if (pickListener != null) {
                    pickListener.openImagePicker();
                }
                break;

            case 5:
                // The image is removed at the position stored in the dispatcher, not at a position
                // read again when the click happens.
                NoImageActionDispatcher pendingItem = (NoImageActionDispatcher) target;
                ((ImagePickerAdapter) pendingItem.adapter).removeAt(pendingItem.position);
                break;

            case 6:
                OrderItem item = (OrderItem) target;
                // The product id goes under the extra key "product_id", the same key that code 10
                // uses.
                Intent specify = new Intent(view.getContext(), ProductDetailActivity.class);
                specify.putExtra("product_id", item.getProductId());
                view.getContext().startActivity(specify);
                // The slide-in transition needs an Activity, so it is skipped when the view's
                // context is some other kind of Context.
                if (view.getContext() instanceof Activity) {
                    FcmHelper.overrideSlideInRight((Activity) view.getContext());
                }
                break;

            case 7:
                AgencyViewHolder holder = (AgencyViewHolder) target;
                ShopItemAdapter listener = holder.listener;
                // With no owning screen there is nothing to start the advisor screen from, so the
                // click is ignored.
                if (listener.owner == null) {
                    return;
                }
                int position = holder.getBindingAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, which a holder returns when it is no longer
                // bound to an adapter item. Reading the item in that case would use an invalid
                // index.
                if (position == -1) {
                    return;
                }
                RealEstateAdvisor advisor = (RealEstateAdvisor) listener.getItem(position);
                Context advisorOwner = (RealEstateAdvisorsActivity) listener.owner;
                Intent advisorIntent = new Intent(advisorOwner, RealEstateAdvisorListingsActivity.class);
                advisorIntent.putExtra("extra_agent_id", advisor.getId());
                String agencyName = advisor.getAgencyName();
                // A missing agency name is sent as an empty string, so the extra is always
                // present.
                advisorIntent.putExtra("extra_agency_name", agencyName != null ? agencyName : "");
                advisorOwner.startActivity(advisorIntent);
                break;

            case 8:
                RealEstateViewHolder holder_2 = (RealEstateViewHolder) target;
                RealEstateListingAdapter adapter_2 = holder_2.adapter;
                // Without a bookmark handler the tap has nowhere to go, so it is dropped before
                // the position is checked.
                if (adapter_2.bookmarkHandler == null) {
                    return;
                }

                int position_3 = holder_2.getBindingAdapterPosition();
                if (position_3 == -1) {
                    return;
                }

                RealEstateListing listing = (RealEstateListing) adapter_2.getItem(position_3);
                ((RealEstateActionListener) adapter_2.bookmarkHandler).onListingAction(listing, position_3);
                break;

            case 9:
                ProductActionCallback callback = (ProductActionCallback) target;
                ProductSectionView viewRealestateAds = (ProductSectionView) callback.owner;
                // The see-all action runs only if the section view has one set.
                Runnable seeAllListener = viewRealestateAds.seeAllListener;
                if (seeAllListener != null) {
                    seeAllListener.run();
                }
                break;

            case 10:
                Product product = (Product) target;
                // Same product screen and extra key as code 6, but without the slide transition.
                Intent startActivity = new Intent(view.getContext(), ProductDetailActivity.class);
                startActivity.putExtra("product_id", product.getId());
                view.getContext().startActivity(startActivity);
                break;

            case 11:
                AddressPickerDialog picker = (AddressPickerDialog) target;
                Intent addIntent = new Intent(picker.requireContext(), AddressActivity.class);
                // The address screen is started from the dialog while it is still attached, and
                // only then is the dialog closed. Both requireContext and startActivity need an
                // attached host.
                picker.startActivity(addIntent);
                picker.dismiss();
                break;

            case 12:
                AppDialog dialog = (AppDialog) target;
                dialog.dismiss();
                break;

            case 13:
                RealEstateBrowseFragment fragment = (RealEstateBrowseFragment) target;
                // Codes 13 and 14 both reload their fragment's listings with the argument true.
                fragment.loadListings(true);
                break;

            case 14:
                SavedListingsFragment fm = (SavedListingsFragment) target;
                fm.loadListings(true);
                break;

            case 15:
                SubmitCategoryDialog sc = (SubmitCategoryDialog) target;
                // A null editor text becomes an empty string, so the checks below work on a value
                // that is never null.
                String name = sc.categoryNameInput.getText() != null ? TextHelper.trimmedText(sc.categoryNameInput) : "";
                String parentCategoryNameText = sc.parentCategoryInput.getText() != null ? sc.parentCategoryInput.getText().toString().trim() : "";
                String purposeText = sc.noteInput.getText() != null ? TextHelper.trimmedText(sc.noteInput) : "";

                // Validate name
                if (name.length() < 2) {
                    // The trimmed name must be 2 to 100 characters long. For example, "a" gets the
                    // too-short error and a 101-character name gets the too-long one. In both
                    // cases focus moves to the field and nothing is sent.
                    sc.categoryNameInput.setError(sc.getString(StringResources.ads_submit_category_too_short));
                    sc.categoryNameInput.requestFocus();
                    return;
                }
                if (name.length() > 100) {
                    sc.categoryNameInput.setError(sc.getString(StringResources.ads_submit_category_too_long));
                    sc.categoryNameInput.requestFocus();
                    return;
                }

                // Find parent ID from name
                Integer parentId = null;
                // The parent is found by exact name match against the loaded categories, and the
                // first match wins if names repeat. Blank text or no match leaves parentId null,
                // so the request goes out with no parent.
                if (!TextUtils.isEmpty(parentCategoryNameText)) {
                    for (AdCategory category : (java.util.ArrayList<AdCategory>) sc.categories) {
                        if (parentCategoryNameText.equals(category.getName())) {
                            parentId = category.getId();
                            break;
                        }
                    }
                }

                // The button is disabled and progress shown before the request is queued, so a
                // second tap cannot send a duplicate. Nothing in this branch enables the button
                // again.
                sc.submitButton.setEnabled(false);
                sc.progressBar.setVisibility(View.VISIBLE);

                BaseRepository repository = sc.repository;
                // A blank note is sent as null, not as an empty string.
                String note = !TextUtils.isEmpty(purposeText) ? purposeText : null;
                AdCategoriesResultCallback resultCallback = new AdCategoriesResultCallback(sc, 0);
                SubmitCategoryRequest request = new SubmitCategoryRequest(name, parentId, note);
                // The request is queued on the repository. The outcome reaches the dialog through
                // the result callback, not through this method.
                repository.enqueue(((ApiService) repository.api).submitAdCategory(request), resultCallback);
                break;

            case 16:
                WriteReviewSheet sheet = (WriteReviewSheet) target;

                // Connectivity is checked first, so an offline tap gives a toast before any input
                // is read.
                if (!GeneralUtils.isNetworkAvailable(sheet.requireContext())) {
                    Toast.makeText(sheet.requireContext(), "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The rating is cut down to a whole number: 3.5 becomes 3, and a half star (0.5)
                // becomes 0, which is rejected as no rating.
                int rating = (int) sheet.ratingBar.getRating();
                if (rating < 1) {
                    Toast.makeText(sheet.requireContext(), "\u0644\u0637\u0641\u0627\u064b \u0627\u0645\u062a\u06cc\u0627\u0632 \u062e\u0648\u062f \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Get title
                String title = sheet.titleInput.getText() != null ?
                        TextHelper.trimmedText(sheet.titleInput) : "";

                // Get comment
                String comment = sheet.commentInput.getText() != null ?
                        TextHelper.trimmedText(sheet.commentInput) : "";

                // An empty title or comment is sent as null. The product, store and order ids are
                // copied from the sheet as they are.
                AddReviewBody body = new AddReviewBody(
                        sheet.productId,
                        sheet.storeId,
                        sheet.orderId,
                        rating,
                        title.isEmpty() ? null : title,
                        comment.isEmpty() ? null : comment
                );

                // The boolean tells the view model whether a product id is present for this
                // review.
                if (sheet.productId != null) {
                    sheet.reviewViewModel.submitReview(body, true);
                } else {
                    sheet.reviewViewModel.submitReview(body, false);
                }
                break;

            case 17:
                InsuranceBrandFragment f = (InsuranceBrandFragment) target;
                // The manual brand dialog is built in code: an outlined input layout holding a
                // single-line text field, wrapped in a padded frame.
                TextInputLayout layout = new TextInputLayout(f.requireContext(), null);
                layout.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                layout.setHint(f.getString(StringResources.insurance_manual_brand_hint));
                layout.setBoxStrokeColorStateList(ColorStateHelper.getColorStateList(f.requireContext(), ColorRes.primary));
                layout.setHintTextColor(ColorStateHelper.getColorStateList(f.requireContext(), ColorRes.primary));

                TextInputEditText editText = new TextInputEditText(f.requireContext(), null);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setSingleLine(true);
                editText.setMaxLines(1);
                // Converts 16dp to pixels, cutting off any fraction. At density 2.75 this gives
                // 44px.
                int padding = (int) (16 * f.getResources().getDisplayMetrics().density);
                editText.setPadding(padding, padding, padding, padding);
                layout.addView(editText);

                int margin = (int) (16 * f.getResources().getDisplayMetrics().density);
                FrameLayout container = new FrameLayout(f.requireContext());
                container.setPadding(margin, margin, margin, margin);
                container.addView(layout);

                // A brand entered earlier is filled back in, with the cursor placed at its end.
                if (f.manualBrandName != null) {
                    editText.setText(f.manualBrandName);
                    editText.setSelection(f.manualBrandName.length());
                }

                AppDialog[] dialog_2 = new AppDialog[1];
                ResultHandler builder = new ResultHandler(f.requireContext());
                builder.setTitle(StringResources.insurance_manual_brand_title);
                builder.setMessage(StringResources.insurance_manual_brand_message);
                ((DialogParams) builder.target).view = container;
                // The confirm button gets a listener holding the fragment and the text field.
                // Cancel has no listener, so it only closes the dialog.
                builder.setPositiveButton(StringResources.insurance_manual_confirm, new DialogActionListener(13, f, editText));
                builder.setNegativeButton(StringResources.cancel, null);
                dialog_2[0] = builder.createDialog();

                // The watcher of kind 1 shows an error on the layout whenever the field holds only
                // whitespace.
                editText.addTextChangedListener(new FieldTextWatcher(f, layout, 1));
                dialog_2[0].show();
                break;

            case 18:
                // Code 18 builds the same dialog as code 17, but for the model name. It uses
                // action 14 on confirm and watcher kind 2.
                InsuranceModelFragment f_2 = (InsuranceModelFragment) target;
                TextInputLayout layout_2 = new TextInputLayout(f_2.requireContext(), null);
                layout_2.setBoxBackgroundMode(TextInputLayout.BOX_BACKGROUND_OUTLINE);
                layout_2.setHint(f_2.getString(StringResources.insurance_manual_model_hint));
                layout_2.setBoxStrokeColorStateList(ColorStateHelper.getColorStateList(f_2.requireContext(), ColorRes.primary));
                layout_2.setHintTextColor(ColorStateHelper.getColorStateList(f_2.requireContext(), ColorRes.primary));

                TextInputEditText editText_2 = new TextInputEditText(f_2.requireContext(), null);
                editText_2.setInputType(InputType.TYPE_CLASS_TEXT);
                editText_2.setSingleLine(true);
                editText_2.setMaxLines(1);
                int padding_2 = (int) (16 * f_2.getResources().getDisplayMetrics().density);
                editText_2.setPadding(padding_2, padding_2, padding_2, padding_2);
                layout_2.addView(editText_2);

                int margin_2 = (int) (16 * f_2.getResources().getDisplayMetrics().density);
                FrameLayout container_2 = new FrameLayout(f_2.requireContext());
                container_2.setPadding(margin_2, margin_2, margin_2, margin_2);
                container_2.addView(layout_2);

                if (f_2.manualModelName != null) {
                    editText_2.setText(f_2.manualModelName);
                    editText_2.setSelection(f_2.manualModelName.length());
                }

                AppDialog[] dialog_3 = new AppDialog[1];
                ResultHandler b = new ResultHandler(f_2.requireContext());
                b.setTitle(StringResources.insurance_manual_model_title);
                b.setMessage(StringResources.insurance_manual_model_message);
                ((DialogParams) b.target).view = container_2;
                b.setPositiveButton(StringResources.insurance_manual_confirm, new DialogActionListener(14, f_2, editText_2));
                b.setNegativeButton(StringResources.cancel, null);
                dialog_3[0] = b.createDialog();

                editText_2.addTextChangedListener(new FieldTextWatcher(f_2, layout_2, 2));
                dialog_3[0].show();
                break;

            case 19:
                PlateInputView view_2 = (PlateInputView) target;
                // The tap opens the plate view's letter picker.
                view_2.showLetterPicker();
                break;

            case 20:
                Runnable runnable = (Runnable) target;
                // Code 20 runs whatever Runnable it was given.
                runnable.run();
                break;

            case 21:
                com.google.android.material.datepicker.k_2 datePicker = (com.google.android.material.datepicker.k_2) target;
                datePicker.i0();
                throw null;

            case 22:
                ClearableEditor editor = (ClearableEditor) target;
                EditText field = editor.editText;
                // With no field attached, the tap is ignored and the editor state is not
                // refreshed.
                if (field != null) {
                    Editable e = field.getText();
                    if (e != null) {
                        // The Editable is cleared in place, not replaced by a new value.
                        e.clear();
                    }
                    // The editor's state is refreshed after clearing, so it matches the now-empty
                    // field.
                    editor.refreshState();
                }
                break;

            case 23:
                TapDebouncer v_2 = (TapDebouncer) target;
                // The debouncer decides whether this tap counts.
                v_2.handleTap();
                break;

            default:
                PasswordToggle toggle = (PasswordToggle) target;
                // Without a field, a toggle tap does nothing.
                if (toggle.editText == null) {
                    return;
                }
                // The cursor end is saved before the mask is swapped and put back afterwards, so
                // showing or hiding the password does not move the cursor.
                int selection = toggle.editText.getSelectionEnd();
                // If the field is masked, removing the transformation shows the text. Any other
                // state gets the password mask.
                if (toggle.editText != null
                        && toggle.editText.getTransformationMethod()
                        instanceof PasswordTransformationMethod) {
                    toggle.editText.setTransformationMethod(null);
                } else {
                    toggle.editText.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                }
                // A negative selection means the field has no cursor, so nothing is restored.
                if (selection >= 0) {
                    toggle.editText.setSelection(selection);
                }
                // The toggle's own state is refreshed to match the new visibility.
                toggle.refreshState();
                break;

        }
    }
}
