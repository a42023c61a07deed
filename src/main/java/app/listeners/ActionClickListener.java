/*
 * Routes one View click to one of many screen actions chosen by the integer kind, with three
 * untyped slots (target, payload, extra) holding the objects that branch casts them to. Every
 * branch casts without checking, so whoever builds the listener must pair each kind with slot
 * contents of the matching types or the click throws ClassCastException. Kinds 0 to 13 each have
 * their own branch. Any other value falls through to product variant selection. Several branches
 * only hand work on to other objects: DialogActionListener or GenericDialogClickListener for
 * dialog buttons, OrderDetailCallback for the server reply, and submitDraft or nextStep on the
 * insurance screens.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.chip.Chip;
import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.activities.RealEstateActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.activities.RealEstateDetailActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.Address;
import com.shop.pelmetix.models.AgentBankCard;
import com.shop.pelmetix.models.AgentCommissionLogItem;
import com.shop.pelmetix.models.InsuranceBrand;
import com.shop.pelmetix.models.InsuranceDraft;
import com.shop.pelmetix.models.InsuranceModel;
import com.shop.pelmetix.models.InsuranceQuote;
import com.shop.pelmetix.models.InsuranceVehicleType;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ProductAttribute;
import com.shop.pelmetix.models.ProductVariant;
import com.shop.pelmetix.models.Store;
import com.shop.heiwa.views.VariantSelectorView;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.AppStateHolder;
import com.shop.pelmetix.utils.VariantViewHolder;
import com.shop.pelmetix.repository.BaseRepository;

import app.adapter.AddressPickerViewHolder;
import app.adapter.BankCardViewHolder;
import app.adapter.BrandViewHolder;
import app.adapter.CommissionLogViewHolder;
import app.adapter.ImagePickerViewHolder;
import app.adapter.InsuranceBrandAdapter;
import app.adapter.InsuranceModelAdapter;
import app.adapter.InsuranceSelectionAdapter;
import app.adapter.InsuranceUsageViewHolder;
import app.adapter.ModelViewHolder;
import app.adapter.PendingImage;
import app.adapter.ProductListAdapter;
import app.adapter.StoreViewHolder;
import app.adapter.VehicleTypeViewHolder;
import app.api.ApiService;
import app.cart2.AddressObserver;
import app.cart2.AddressPickerDialog;
import app.cart2.HomeObserver;
import app.cart2.AdsFragment;
import app.cart2.SheetObserver;
import app.pelmetix.handlers.ResultHandler;
import app.insurance.ui.InsuranceBrandFragment;
import app.insurance.ui.InsuranceModelFragment;
import app.insurance.ui.InsuranceUsageFragment;
import app.insurance.ui.InsuranceVehicleTypeFragment;
import app.insurance.ui.VehicleTypeObserver;
import app.model.ActionRunnable;
import app.plate.PlateInputView;
import app.plate.AttributeChipHolder;
import app.res.StringResources;
import app.viewmodel.OrderDetailViewModel;
import app.viewmodel.OrderDetailCallback;
import app.viewmodel.HomeViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.shop.pelmetix.utils.LocationStatus;
import app.recycler.AdapterViewHolder;
import app.dialog.DialogParams;
import app.dialog.AppDialog;

/**
 * Click listener whose behaviour is selected by {@code kind}; the three object slots carry the
 * values each behaviour needs.
 */
public final class ActionClickListener implements View.OnClickListener {

    /** Discriminates the behaviour to run. */
    public final int kind;
    /**
     * Main object the branch acts on, such as an activity, adapter, fragment or view holder, cast
     * according to kind.
     */
    public final Object target;
    /**
     * Second value for the branch, such as the tapped model item, a view holder, or for kind 0 the
     * array of digit fields.
     */
    public final Object payload;
    /**
     * Third value; for kinds 0 and 13 it is the dialog closed on success, for most others a model
     * item or a view holder.
     */
    public final Object extra;

    /**
     * Always builds the kind 10 listener for a vehicle usage row: adapter, holder and usage map
     * fill the three slots, and label is not stored.
     */
    public ActionClickListener(InsuranceSelectionAdapter adapter, InsuranceUsageViewHolder holder, Map usage,
            String label) {
        this.kind = 10;
        this.target = adapter;
        this.payload = holder;
        this.extra = usage;
    }

    /**
     * General constructor; kind must match the slot types its branch casts to, e.g. kind 3 needs a
     * BankCardViewHolder, an AgentBankCardsActivity and an AgentBankCard.
     */
    public ActionClickListener(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Each branch copies the slots into locals that shadow the fields, so inside a branch target
     * and payload mean the cast values.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public void onClick(View v) {
        switch (kind) {
            // Kind 0: delivery-code entry on the order detail screen.
            case 0: {
                OrderDetailActivity target = (OrderDetailActivity) this.target;
                EditText[] payload = (EditText[]) this.payload;
                StringBuilder codeBuilder = new StringBuilder();
                // Joins exactly four fields, so payload must hold at least four EditTexts; the
                // first empty one shows a toast and returns while the dialog stays open for
                // correction.
                for (int i = 0; i < 4; i++) {
                    // Trimming makes a field holding only spaces count as empty.
                    String digit = payload[i].getText().toString().trim();
                    if (digit.isEmpty()) {
                        Toast.makeText(target, StringResources.toast_enter_delivery_code, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    codeBuilder.append(digit);
                }
                ((AppDialog) extra).dismiss();
                // Dismissal happens only after all four digits pass; e.g. fields 1, 2, 3 and 4
                // give the code 1234.
                String deliveryCode = codeBuilder.toString();
                Order order = target.order;
                // With no order loaded nothing further happens, even though the dialog has already
                // been closed.
                if (order != null) {
                    OrderDetailViewModel viewModel = target.viewModel;
                    int orderId = order.getId();
                    androidx.lifecycle.B_2 errorMessage = viewModel.actionMessage;
                    androidx.lifecycle.B_2 confirmState = viewModel.actionState;
                    // A non-positive id never reaches the server; the view model's message and
                    // state holders get the error instead.
                    if (orderId <= 0) {
                        errorMessage.j("شناسه سفارش نامعتبر است");
                        confirmState.j(LocationStatus.error("invalid order id"));
                    } else if (deliveryCode != null && !deliveryCode.trim().isEmpty()) {
                        // Ignore repeated taps while a confirmation is already running.
                        if (viewModel.isActionRunning.compareAndSet(false, true)) {
                            // The body carries order_id and the trimmed code, and the loading
                            // state is set before the request goes out.
                            HashMap<String, Object> body = new HashMap<>();
                            body.put("order_id", orderId);
                            body.put("delivery_code", deliveryCode.trim());
                            confirmState.j(LocationStatus.loading());
                            // OrderDetailCallback with code 2 gets the reply; this branch leaves
                            // isActionRunning set to true, so only code outside it can allow
                            // another attempt.
                            OrderDetailCallback callback = new OrderDetailCallback(viewModel, 2);
                            BaseRepository repository = viewModel.shopRepository.requestQueue;
                            // The call is built from the repository's api cast to ApiService and
                            // passed with the callback to execute.
                            repository.execute(((ApiService) repository.api).confirmDelivery(body), callback);
                        }
                    } else {
                        errorMessage.j("کد تحویل وارد نشده است");
                        confirmState.j(LocationStatus.error("empty delivery code"));
                    }
                }
                break;
            }

            // Kind 1: opens the advisor listings screen for the agent id in payload, sending a
            // null agency name as an empty string.
            case 1: {
                RealEstateDetailActivity target = (RealEstateDetailActivity) this.target;
                Intent intent = new Intent(target, RealEstateAdvisorListingsActivity.class);
                intent.putExtra("extra_agent_id", (Integer) payload);
                String agencyName = (String) extra;
                intent.putExtra("extra_agency_name", agencyName != null ? agencyName : "");
                target.startActivity(intent);
                break;
            }

            // Kind 2: address choice in the picker dialog. The adapter's data must be an
            // AddressObserver, and nothing happens if it is null or the holder has no position
            // (-1).
            case 2: {
                InsuranceSelectionAdapter outer = (InsuranceSelectionAdapter) this.target;
                AddressObserver callback = (AddressObserver) outer.data;
                if (callback == null) break;
                AddressPickerViewHolder holder = (AddressPickerViewHolder) payload;
                if (holder.getPosition() == -1) break;
                {
                    AddressPickerDialog dialog = callback.dialog;
                    Address address = (Address) extra;
                    // Marks the address as selected in the dialog's list. It is passed to the home
                    // view model only when both the listener and its view model exist, and the
                    // dialog closes either way.
                    dialog.addressAdapter.setSelectedId(address.getId());
                    HomeObserver listener = dialog.selectionListener;
                    if (listener != null) {
                        HomeViewModel vm = listener.fragment.viewModel;
                        if (vm != null) {
                            vm.selectAddress(address);
                        }
                    }
                    dialog.dismiss();
                }
                break;
            }

            // Kind 3: confirmation before a bank card is removed. Title and message are written
            // straight into the DialogParams that ResultHandler holds.
            case 3: {
                BankCardViewHolder holder = (BankCardViewHolder) this.target;
                if (holder.getPosition() == -1) break;
                {
                    AgentBankCardsActivity target = (AgentBankCardsActivity) payload;
                    ResultHandler helper = new ResultHandler(target);
                    DialogParams params = (DialogParams) helper.target;
                    params.title = "حذف کارت";
                    AgentBankCard card = (AgentBankCard) extra;
                    // A null masked number becomes an empty string inside the message text.
                    String cardNumber = card.getMasked() != null ? card.getMasked() : "";
                    params.message = "آیا از حذف کارت " + cardNumber + " مطمئن هستید؟";
                    DialogActionListener listener = new DialogActionListener(1, target, card);
                    // The positive button gets DialogActionListener kind 1 with the activity and
                    // card; the negative button has no listener and only closes the dialog.
                    helper.setPositiveButtonText("حذف", listener);
                    helper.setNegativeButtonText("انصراف", null);
                    helper.show();
                }
                break;
            }

            // Kind 4: confirmation dialog for a commission log item, skipped when the holder has
            // no position.
            case 4: {
                CommissionLogViewHolder holder = (CommissionLogViewHolder) this.target;
                if (holder.getPosition() == -1) break;
                {
                    AgentCommissionLogActivity target = (AgentCommissionLogActivity) payload;
                    ResultHandler helper = new ResultHandler(target);
                    DialogParams params = (DialogParams) helper.target;
                    params.title = "پرداخت کمیسیون";
                    AgentCommissionLogItem item = (AgentCommissionLogItem) extra;
                    // The amount comes from FormatUtils.formatAmount and a null listing title
                    // shows as a dash; DialogActionListener kind 2 gets the activity and item for
                    // the positive button.
                    params.message = "آیا از پرداخت " + FormatUtils.formatAmount(item.getCommissionAmount())
                            + " از کیف پول برای کمیسیون آگهی «"
                            + (item.getListingTitle() != null ? item.getListingTitle() : "—") + "» مطمئن هستید؟";
                    DialogActionListener listener = new DialogActionListener(2, target, item);
                    helper.setPositiveButtonText("پرداخت", listener);
                    helper.setNegativeButtonText("انصراف", null);
                    helper.show();
                }
                break;
            }

            // Kind 5: store tap. The two fixed slugs are checked before isComingSoon, so those
            // stores open their own screens even if flagged coming soon. Other coming-soon stores
            // get a one-button notice, and the rest open through the adapter's fragment only when
            // it is set.
            case 5: {
                ProductListAdapter outer = (ProductListAdapter) this.target;
                Context ctx = ((StoreViewHolder) payload).itemView.getContext();
                Store store = (Store) extra;
                if ("bime-chi".equals(store.getSlug())) {
                    ctx.startActivity(new Intent(ctx, InsuranceHomeActivity.class));
                } else if ("amlak-mostaghat".equals(store.getSlug())) {
                    ctx.startActivity(new Intent(ctx, RealEstateActivity.class));
                } else if (store.isComingSoon()) {
                    ResultHandler helper = new ResultHandler(ctx);
                    DialogParams params = (DialogParams) helper.target;
                    params.title = "بزودی";
                    params.message = "این فروشگاه هنوز راه\u200cاندازی نشده و بزودی فعال خواهد شد.\nلطفاً بعداً مراجعه کنید.";
                    helper.setPositiveButtonText("باشه", null);
                    helper.show();
                } else if (outer.fragment != null) {
                    outer.fragment.openStore(store);
                }
                break;
            }

            // Kind 6: edit a picked image in the ad form. Nothing happens when the activity
            // reference is null, the holder position is -1, or the item has neither a local uri
            // nor a remote image with a URL.
            case 6: {
                ImagePickerViewHolder holder = (ImagePickerViewHolder) this.target;
                PostAdRef activity = (PostAdRef) payload;
                if (activity == null) break;
                // The position is read once here and passed on, so the edit applies to the slot
                // tapped now.
                int pos = holder.getPosition();
                if (pos == -1) break;
                {
                    PostAdActivity act = activity.activity;
                    PendingImage item = (PendingImage) extra;
                    // A local uri goes straight to launchCropForEdit. Otherwise a toast is shown
                    // and a load of the remote URL is started, with a PostAdImageTarget carrying
                    // the activity and position.
                    Uri uri = item.imageUri;
                    if (uri != null && uri != null) {
                        act.launchCropForEdit(uri, pos);
                    } else {
                        Ad.AdImage remote = item.adImage;
                        if (remote != null && remote != null && remote.hasImageUrl()) {
                            String imageUrl = remote.getImageUrl();
                            Toast.makeText(act, "در حال آماده\u200cسازی ویرایش…", Toast.LENGTH_SHORT).show();
                            com.bumptech.glide.q_2 request = com.bumptech.glide.c_2.b(act)
                                    .c(act)
                                    .o()
                                    .T(imageUrl);
                            request.P(new PostAdImageTarget(act, pos), request);
                        }
                    }
                }
                break;
            }

            // Kind 7: brand choice.
            case 7: {
                InsuranceBrandAdapter adapter = (InsuranceBrandAdapter) this.target;
                // The old row is looked up from selectedId before it is overwritten. Then both old
                // and new rows are refreshed, skipping either one whose position is below zero.
                int oldPos = adapter.findPositionById(adapter.selectedId);
                InsuranceBrand brand = (InsuranceBrand) payload;
                adapter.selectedId = brand.getId();
                int newPos = ((BrandViewHolder) extra).getPosition();
                if (oldPos >= 0) {
                    adapter.notifyItemChanged(oldPos);
                }
                if (newPos >= 0) {
                    adapter.notifyItemChanged(newPos);
                }
                // The brand is stored on the fragment. Inside InsuranceActivity the whole draft is
                // submitted; on any other host the view model moves to the next step.
                InsuranceBrandFragment fragment = adapter.listener.fragment;
                fragment.selectedBrand = brand;
                if (fragment.getActivity() instanceof InsuranceActivity) {
                    ((InsuranceActivity) fragment.requireActivity()).submitDraft();
                } else {
                    fragment.viewModel.nextStep();
                }
                break;
            }

            // Kind 8: model choice, with the same row refresh and submit-or-next-step rule as kind
            // 7.
            case 8: {
                InsuranceModelAdapter adapter = (InsuranceModelAdapter) this.target;
                // The previous id is kept in oldId so its row can still be found after selectedId
                // holds the new model's id.
                Integer oldId = adapter.selectedId;
                InsuranceModel model = (InsuranceModel) payload;
                adapter.selectedId = model.getId();
                int oldPos = adapter.findPositionById(oldId);
                int newPos = ((ModelViewHolder) extra).getPosition();
                if (oldPos >= 0) {
                    adapter.notifyItemChanged(oldPos);
                }
                if (newPos >= 0) {
                    adapter.notifyItemChanged(newPos);
                }
                // The adapter's listener.owner is the model fragment that receives the chosen
                // model.
                InsuranceModelFragment fragment = adapter.listener.owner;
                fragment.selectedModel = model;
                if (fragment.getActivity() instanceof InsuranceActivity) {
                    ((InsuranceActivity) fragment.requireActivity()).submitDraft();
                } else {
                    fragment.viewModel.nextStep();
                }
                break;
            }

            // Kind 9: accepting an insurance quote. A null target means there is no detail screen,
            // so extra is used as the Context for a toast and nothing else runs.
            case 9: {
                InsuranceSubmissionDetailActivity ctx = (InsuranceSubmissionDetailActivity) this.target;
                if (ctx == null) {
                    Toast.makeText((Context) extra, StringResources.insurance_quote_select_toast, Toast.LENGTH_SHORT).show();
                    break;
                }
                InsuranceQuote q = (InsuranceQuote) payload;
                // A null or non-positive id, and likewise a null or non-positive price, each stop
                // with the same invalid-id toast.
                if (q.getId() == null || q.getId() <= 0L) {
                    Toast.makeText(ctx, StringResources.insurance_quote_accept_invalid_id, Toast.LENGTH_SHORT).show();
                    break;
                }
                Integer priceObj = q.getPriceToman();
                if (priceObj == null || priceObj.intValue() <= 0) {
                    Toast.makeText(ctx, StringResources.insurance_quote_accept_invalid_id, Toast.LENGTH_SHORT).show();
                    break;
                }
                {
                    // The company name (a dash when null) and the formatted price fill the message
                    // resource's format arguments. The confirm button gets DialogActionListener
                    // kind 4 with the screen and quote.
                    Object[] messageArgs = {q.getCompanyName() != null ? q.getCompanyName() : "—",
                            FormatUtils.formatPrice(priceObj)};
                    ResultHandler builder = new ResultHandler(ctx);
                    builder.setTitle(StringResources.insurance_quote_accept_title);
                    String message = ctx.getString(StringResources.insurance_quote_accept_message, messageArgs);
                    ((DialogParams) builder.target).message = message;
                    DialogActionListener listener = new DialogActionListener(4, ctx, q);
                    builder.setPositiveButton(StringResources.insurance_quote_accept_confirm, listener);
                    builder.setNegativeButton(StringResources.insurance_quote_accept_cancel, null);
                    builder.show();
                }
                break;
            }

            // Kind 10: usage choice. The previous row is refreshed only when it was set (>= 0),
            // and the new row always.
            case 10: {
                InsuranceSelectionAdapter adapter = (InsuranceSelectionAdapter) this.target;
                int previousSelected = adapter.selectedPosition;
                adapter.selectedPosition = ((InsuranceUsageViewHolder) payload).getPosition();
                if (previousSelected >= 0) {
                    adapter.notifyItemChanged(previousSelected);
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                // A usage map without an id gives an empty usage id rather than null.
                String idValue = (String) ((Map) extra).get("id");
                String usageId = idValue != null ? idValue : "";
                // The adapter's data must be a SheetObserver whose target is the usage fragment.
                // After that, the same submit-or-next-step rule applies as for brand and model.
                InsuranceUsageFragment fragment = (InsuranceUsageFragment) ((SheetObserver) adapter.data).target;
                fragment.selectedUsage = usageId;
                if (fragment.getActivity() instanceof InsuranceActivity) {
                    ((InsuranceActivity) fragment.requireActivity()).submitDraft();
                } else {
                    fragment.viewModel.nextStep();
                }
                break;
            }

            // Kind 11: vehicle type choice. The row highlight moves before any confirmation, so a
            // cancelled change must be undone by the listener that receives the old type.
            case 11: {
                InsuranceSelectionAdapter adapter = (InsuranceSelectionAdapter) this.target;
                int previousSelected = adapter.selectedPosition;
                adapter.selectedPosition = ((VehicleTypeViewHolder) payload).getPosition();
                if (previousSelected >= 0) {
                    adapter.notifyItemChanged(previousSelected);
                }
                adapter.notifyItemChanged(adapter.selectedPosition);
                InsuranceVehicleTypeFragment fragment = ((VehicleTypeObserver) adapter.data).fragment;
                InsuranceDraft draft = fragment.draftStore.getDraft();
                // E.g. a draft with a type already set plus a usage, brand or model, then a tap on
                // a different type, shows the warning. A first choice, the same type, or a draft
                // with none of those goes straight on.
                String currentVehicleType = draft.getVehicleType();
                InsuranceVehicleType vt = (InsuranceVehicleType) extra;
                // Changing the type of a partly filled draft needs confirmation first.
                if (currentVehicleType != null && !currentVehicleType.equals(vt.getId())
                        && (draft.getVehicleUsage() != null || draft.getBrandId() != null || draft.getModelId() != null)) {
                    // In the warning path the choice is not stored here. Confirm goes to
                    // GenericDialogClickListener kind 3 with fragment, draft and new type, and
                    // cancel goes to DialogActionListener kind 15 with the current type.
                    ResultHandler helper = new ResultHandler(fragment.requireContext());
                    helper.setMessage(StringResources.insurance_change_type_warning);
                    helper.setPositiveButton(StringResources.confirm, new GenericDialogClickListener(fragment, draft, vt, 3));
                    helper.setNegativeButton(StringResources.cancel, new DialogActionListener(15, fragment, currentVehicleType));
                    helper.show();
                } else {
                    // With no conflict the type is stored and the draft is submitted or the step
                    // advanced, as in the other insurance pickers.
                    fragment.selectedVehicleType = vt;
                    if (fragment.getActivity() instanceof InsuranceActivity) {
                        ((InsuranceActivity) fragment.requireActivity()).submitDraft();
                    } else {
                        fragment.viewModel.nextStep();
                    }
                }
                break;
            }

            // Kind 12: category chip tap. Stores the category id, then reloads from scratch
            // through resetAndLoad.
            case 12: {
                AdsFragment target = (AdsFragment) this.target;
                AdCategory category = (AdCategory) payload;
                target.categoryId = category.getId();
                // Unchecks every other Chip child so only one category stays checked; the tapped
                // chip in extra keeps its own state, and non-Chip children are left alone.
                for (int i = 0; i < target.categoryChips.getChildCount(); i++) {
                    View child = target.categoryChips.getChildAt(i);
                    if (child instanceof Chip && child != (Chip) extra) {
                        ((Chip) child).setChecked(false);
                    }
                }
                target.resetAndLoad();
                break;
            }

            // Kind 13: letter choice for the plate. The letter goes into letterInput when that
            // view exists, the notice is hidden, and the dialog closes.
            case 13: {
                PlateInputView target = (PlateInputView) this.target;
                TextView letterInput = target.letterInput;
                if (letterInput != null) {
                    letterInput.setText((String) payload);
                }
                target.hideNotice();
                ((Dialog) extra).dismiss();
                if (target.plateChangedListener != null) {
                    // The plate change is reported through an ActionRunnable kind 13 posted to the
                    // view, so it runs after this click returns, and only if a listener is set.
                    target.post(new ActionRunnable(target, 13));
                }
                break;
            }

            // Any other kind: one attribute chip in a variant selector. The chip's checked state
            // decides whether its value is stored or removed under the attribute id, and chips are
            // refreshed before any variant lookup.
            default: {
                VariantSelectorView outer = (VariantSelectorView) this.target;
                AttributeChipHolder holder = (AttributeChipHolder) extra;
                boolean checked = holder.chip.isChecked();
                HashMap selected = outer.selectedValues;
                ProductAttribute attribute = (ProductAttribute) payload;
                if (!checked) {
                    // Integer.valueOf gives remove the same boxed key type that put stores.
                    selected.remove(Integer.valueOf(attribute.getId()));
                } else {
                    selected.put(attribute.getId(), holder.value);
                }
                outer.refreshChips();
                List attributes = outer.attributes;
                // Without both attributes and variants the selection is cleared and nothing else
                // runs.
                if (attributes == null || outer.variants == null) {
                    outer.clearSelection();
                    break;
                }
                {
                    // A variant is only looked up once every required attribute is chosen.
                    for (ProductAttribute candidate : (List<ProductAttribute>) attributes) {
                        if (candidate != null && candidate.isRequired()) {
                            if (!selected.containsKey(candidate.getId())) {
                                outer.clearSelection();
                                return;
                            }
                        }
                    }
                    // The first active variant that isSelectable accepts is taken, so list order
                    // decides when several would match.
                    ProductVariant chosen = null;
                    for (ProductVariant variant : (List<ProductVariant>) outer.variants) {
                        if (variant != null && variant.isActive()) {
                            if (outer.isSelectable(variant)) {
                                chosen = variant;
                                break;
                            }
                        }
                    }
                    // No match, or a match that is out of stock, shows its message and clears the
                    // selected variant on the listener; both paths return before the product view
                    // is rebound.
                    if (chosen == null) {
                        outer.messageText.setText("این ترکیب موجود نیست");
                        outer.messageText.setVisibility(View.VISIBLE);
                        if (outer.listener != null) {
                            ((AppStateHolder) outer.listener).clearSelectedVariant();
                        }
                        return;
                    }
                    if (!chosen.isInStock()) {
                        outer.messageText.setText("ناموجود");
                        outer.messageText.setVisibility(View.VISIBLE);
                        if (outer.listener != null) {
                            ((AppStateHolder) outer.listener).clearSelectedVariant();
                        }
                        return;
                    }
                    // A usable variant hides the message and rebinds the product view with it. The
                    // listener must be an AppStateHolder whose holder is a VariantViewHolder.
                    outer.messageText.setText("");
                    outer.messageText.setVisibility(View.GONE);
                    if (outer.listener != null) {
                        AppStateHolder state = (AppStateHolder) outer.listener;
                        VariantViewHolder variantHolder = (VariantViewHolder) state.holder;
                        variantHolder.selectedVariant = chosen;
                        variantHolder.bind((Product) state.product, chosen);
                    }
                    break;
                }
            }
        }
    }
}
