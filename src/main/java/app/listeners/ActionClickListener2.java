/*
 * Routes click events from many screens, adapters, view holders and picker dialogs through one
 * View.OnClickListener, where an integer action picks the behaviour. Each instance holds an action
 * code, a target that is cast to the type that action expects, and a data object such as the
 * clicked model item, a dialog, a query string or a chip. Most actions build an Intent with id
 * extras and start an activity, often followed by a slide transition. Others hand the selection to
 * a picker's listener and dismiss the dialog, or enqueue an API call through a repository. The
 * casts are unchecked, so whoever creates the listener must pair each action code with the
 * matching target and data types, or the click fails with ClassCastException.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.a_2;

import com.google.android.material.chip.Chip;
import com.shop.pelmetix.activities.CheckoutActivity;
import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.activities.RealEstateActivity;
import com.shop.pelmetix.activities.ReturnDetailActivity;
import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.activities.StoreProductsActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.activities.TicketDetailActivity;
import com.shop.pelmetix.activities.TicketListActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.AppBanner;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.InsuranceCategory;
import com.shop.pelmetix.models.InsuranceQuickSubmission;
import com.shop.pelmetix.models.Neighborhood;
import com.shop.pelmetix.models.Notification;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ReturnRequest;
import com.shop.pelmetix.models.ServiceRequestSummary;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.models.StoreCategory;
import com.shop.pelmetix.models.Ticket;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.ProfileRepository;
import com.shop.pelmetix.utils.FcmHelper;

import app.adapter.AdActionListener;
import app.adapter.AdClickListener;
import app.adapter.AdViewHolder;
import app.adapter.AdsAdapter;
import app.adapter.CategorySelectionListener;
import app.adapter.MixedContentAdapter;
import app.adapter.ProductSearchViewHolder;
import app.adapter.ListingViewHolder;
import app.adapter.ShopAdapter;
import app.adapter.ShopItemAdapter;
import app.adapter.StoreSearchViewHolder;
import app.adapter.StringPair;
import app.adapter.TicketViewHolder;
import app.api.ApiService;
import app.callbacks.LogoutCompleteListener;
import app.cart2.AdsFragment;
import app.cart2.CategoryPickerDialog;
import app.cart2.CityPickerDialog;
import app.cart2.HomeFragment;
import app.cart2.NeighborhoodPickerDialog;
import app.cart2.CartFragment;
import app.cart2.OrderAdapter;
import app.cart2.SheetObserver;
import app.common.CallbackDispatcher;
import app.pelmetix.handlers.ResultHandler;
import app.network.ResponseHandler;
import app.plate.ImageSliderView;
import app.res.StringResources;
import app.responses.TaskDispatcher;
import app.viewmodel.StoreProductsCallback;
import app.viewmodel.StoreProductsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.dialog.DialogParams;
import app.dialog.AppDialog;
import fragment.BaseFragment;

/**
 * One instance is attached per clickable element; the three fields are fixed at construction and
 * read again on every click.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Payload of the click, for example the bound model item, a search query, a dialog to dismiss
     * or the Chip that was tapped; its type depends on action.
     */
    public final Object data;
    /**
     * Selects the switch branch in onClick; values 0 to 25 have their own branches and every other
     * value takes the default order branch.
     */
    public final int action;
    /**
     * Receiver of the action (activity, fragment, adapter or view holder); several branches reach
     * the real handler through its owner or target field instead.
     */
    public final Object target;

    /**
     * Arguments arrive in the order (action, target, data) and nothing is checked here; mismatched
     * types only show up when onClick casts them.
     */
    public ActionClickListener2(int action, Object target, Object data) {
        this.action = action;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // Shared counter: it is reused by the list scans in actions 15 and 16 and as the link-type
        // code in action 21, and every click starts it at 0.
        int index = 0;
        Object data = this.data;
        Object target = this.target;
        switch (action) {
            case 0:
                final int zeroInt = ProductDetailActivity.NULL_STRING;
                final ProductDetailActivity activity = (ProductDetailActivity) target;

                // Dereferences the activity, so a null target fails here before any Intent is
                // built; later branches use the same pattern.
                activity.getClass();
                final Intent intent = new Intent(activity, StoreActivity.class);
                // The store id comes from the activity's current product, not from data; data only
                // supplies an optional display name, which is added only when non-null.
                intent.putExtra("store_id", activity.product.getStoreId());
                String storeName = (String) data;
                if (storeName != null) {
                    intent.putExtra("store_name", storeName);
                }
                activity.startActivity(intent);
                FcmHelper.overrideSlideInRight(activity);
                return;
            case 1:
                final SearchActivity activity0 = (SearchActivity) target;

                final String query = (String) data;
                // Fills the search box with the chosen query and moves the cursor to its end
                // before running the search, so the field shows exactly what is searched; a null
                // query fails on length().
                activity0.searchInput.setText(query);
                activity0.searchInput.setSelection(query.length());
                activity0.search(query, true);
                return;
            case 2:
                final int defaultState = ServiceRequestDetailActivity.DEFAULT_STATE;
                final Context context = (ServiceRequestDetailActivity) target;

                context.getClass();
                // Surrounding whitespace is trimmed so the tel: URI carries only the number, e.g.
                // " 0215550 " becomes tel:0215550.
                final String cleanNumber = ((String) data).trim();
                try {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + cleanNumber)));
                } catch (ActivityNotFoundException ignored) {
                    // ACTION_DIAL only opens a dialer with the number filled in; when no app
                    // handles it, the ActivityNotFoundException is caught and a short toast is
                    // shown instead.
                    Toast.makeText(context, StringResources.services_dial_failed, Toast.LENGTH_SHORT).show();
                }
                return;
            case 3:
                final int modeDefault = SplashActivity.MODE_DEFAULT;
                final SplashActivity activity1 = (SplashActivity) target;

                activity1.getClass();
                ((AppDialog) data).dismiss();
                // The AppDialog passed as data is dismissed on the previous line, before the user
                // status check runs again.
                activity1.checkUserStatus();
                return;
            case 4:
                final int noId = TechnicalServicesActivity.NO_ID;
                final TechnicalServicesActivity activity2 = (TechnicalServicesActivity) target;

                // Hands the tapped specialist category straight to the activity's request form.
                activity2.openRequestForm((SpecialistCategory) data);
                return;
            case 5:
                final AdsAdapter adapter = (AdsAdapter) target;

                // Nothing is reported when no action listener is registered on the adapter.
                if (adapter.adActionListener != null) {
                    final int currentAdapterPosition = ((AdViewHolder) data).getPosition();
                    // A position of -1 means the holder has no valid position, so the click is
                    // dropped instead of indexing the list with -1.
                    if (currentAdapterPosition != -1) {
                        // The item is looked up in the adapter's current list at click time, so it
                        // matches the row's present position rather than the one it had at bind
                        // time.
                        final Ad item = (Ad) adapter.getCurrentList().get(currentAdapterPosition);
                        ((AdActionListener) adapter.adActionListener).onAdAction(item, currentAdapterPosition);
                    }
                }
                return;
            case 6:
                final AdsAdapter adapter0 = (AdsAdapter) target;

                // Unlike action 5, the ad comes straight from data, with no position lookup.
                if (adapter0.adClickListener != null) {
                    final Ad ad = (Ad) data;
                    ((AdClickListener) adapter0.adClickListener).onAdClick(ad);
                }
                return;
            case 7:
                // The adapter's owner is treated as the cart fragment; a null owner, or a fragment
                // no longer attached to an activity, makes the click do nothing.
                final CartFragment listener = (CartFragment) ((ShopItemAdapter) target).owner;
                if (listener != null) {
                    final int cartId = ((Cart) data).getId();
                    if (listener.getActivity() != null) {
                        // pendingRefresh is set only when the checkout Intent is actually launched
                        // for this cart's id.
                        listener.pendingRefresh = true;
                        final Intent intent0 = new Intent(listener.getActivity(), CheckoutActivity.class);
                        intent0.putExtra("cart_id", cartId);
                        listener.startActivity(intent0);
                    }
                }
                return;
            case 8:
                final CategoryPickerDialog dialog = (CategoryPickerDialog) ((ShopItemAdapter) target).owner;
                if (dialog != null) {
                    // The listener is read through a reference whose get() may return null; in
                    // that case the selection is dropped, but the dialog is still dismissed.
                    final Object value = dialog.listenerRef != null ? dialog.listenerRef.get() : null;
                    final PostAdRef listener0 = (PostAdRef) value;
                    if (listener0 != null) {
                        final int emptyValue = PostAdActivity.DEFAULT_MODE;
                        final PostAdActivity activity3 = listener0.activity;
                        activity3.getClass();
                        final AdCategory category = (AdCategory) data;

                        // The chosen category's id is stored in pendingImageIndex before the
                        // display text is built.
                        activity3.pendingImageIndex = category.getId();
                        String name;
                        // A subcategory is shown as "parent > child"
                        if (category.getParentId() != null) {
                            final StringBuilder sb = new StringBuilder();
                            // Unboxes the parent id. The lookup below matches only top-level
                            // categories (parentId null), so a missing parent, or one that is
                            // itself a subcategory, leaves parentName empty and the text becomes "
                            // > child".
                            final int parentId = category.getParentId();
                            String parentName = "";
                            for (AdCategory parent : activity3.categories) {
                                if (parent.getId() == parentId && parent.getParentId() == null) {
                                    parentName = parent.getName();
                                    break;
                                }
                            }
                            // For example, a child named B whose parent id 3 matches top-level
                            // category A yields "A > B".
                            name = sb.append(parentName).append(" > ").append(category.getName()).toString();
                        } else {
                            name = category.getName();
                        }
                        // Passing false as the second argument sets the text without triggering
                        // the dropdown's filtering.
                        activity3.categoryInput.setText(name, false);
                    }
                    // Dismissed whether or not a listener was still present.
                    dialog.dismiss();
                }
                return;
            case 9:
                final CityPickerDialog dialog0 = (CityPickerDialog) ((ShopItemAdapter) target).owner;
                if (dialog0 != null) {
                    final Object value0 = dialog0.listenerRef != null ? dialog0.listenerRef.get() : null;
                    final CitySearchListener listener1 = (CitySearchListener) value0;
                    if (listener1 != null) {
                        // Only the second element of the pair is passed to selectCity.
                        listener1.selectCity(((StringPair) data).second);
                    }
                    dialog0.dismiss();
                }
                return;
            case 10:
                final MixedContentAdapter adapter1 = (MixedContentAdapter) target;

                final AppBanner b = (AppBanner) data;
                // Banners without a link ignore clicks, and the owning fragment must be present
                // and attached to an activity.
                if (b.hasLink()) {
                    final HomeFragment fragment = (HomeFragment) adapter1.owner;
                    if (fragment != null && fragment.getActivity() != null) {
                        // External links take priority: a non-null external URL opens in whatever
                        // app handles ACTION_VIEW, and any failure is logged and swallowed.
                        if (b.isExternal() && b.getExternalUrl() != null) {
                            try {
                                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(b.getExternalUrl())));
                            } catch (Exception e) {
                                Log.e("HomeFragment", "Failed to open external URL", e);
                            }
                        } else if ("store".equals(b.getLinkType()) && b.getLinkId() != null) {
                            // Internal links are handled only for the store type with a non-null
                            // link id; any other link type does nothing.
                            final Intent intent1 = new Intent(fragment.getActivity(), StoreActivity.class);
                            intent1.putExtra("store_id", b.getLinkId());
                            fragment.startActivity(intent1);
                        }
                    }
                }
                return;
            case 11:
                // The adapter's owner is a CallbackDispatcher whose target is the insurance home
                // screen.
                final CallbackDispatcher listener2 = (CallbackDispatcher) ((MixedContentAdapter) target).owner;
                listener2.getClass();
                final int categoryId = InsuranceHomeActivity.CATEGORY_NONE;
                final InsuranceHomeActivity activity4 = (InsuranceHomeActivity) listener2.target;
                activity4.getClass();
                final InsuranceCategory category0 = (InsuranceCategory) data;
                // Active categories open the insurance form keyed by category id; inactive ones
                // only show a short toast and stay on this screen.
                if (category0.isActive()) {
                    final Intent intent2 = new Intent(activity4, InsuranceActivity.class);
                    intent2.putExtra("insurance_type", category0.getId());
                    activity4.startActivity(intent2);
                    return;
                }
                Toast.makeText(activity4, StringResources.insurance_home_coming_soon_msg, Toast.LENGTH_SHORT).show();
                return;
            case 12:
                final InsuranceSubmissionsActivity activity5 = (InsuranceSubmissionsActivity) target;

                if (activity5 != null) {
                    final InsuranceQuickSubmission submission = (InsuranceQuickSubmission) data;
                    // Submissions without an id are ignored; otherwise the id is passed under the
                    // namespaced extra key below.
                    if (submission.getSubmissionId() != null) {
                        final Intent intent3 = new Intent(activity5, InsuranceSubmissionDetailActivity.class);
                        intent3.putExtra("com.shop.pelmetix.extra.SUBMISSION_ID", submission.getSubmissionId());
                        activity5.startActivity(intent3);
                        FcmHelper.overrideSlideInRight(activity5);
                    }
                }
                return;
            case 13:
                final ListingViewHolder holder = (ListingViewHolder) target;

                // Reaches the activity through two owner hops from the view holder; a null
                // activity skips navigation.
                final MyServiceRequestsActivity activity6 = (MyServiceRequestsActivity) holder.owner.owner;
                if (activity6 != null) {
                    final Intent intent4 = new Intent(activity6, ServiceRequestDetailActivity.class);
                    intent4.putExtra("request_id", ((ServiceRequestSummary) data).getId());
                    activity6.startActivity(intent4);
                    FcmHelper.overrideSlideInRight(activity6);
                }
                return;
            case 14:
                final NeighborhoodPickerDialog dialog1 = (NeighborhoodPickerDialog) ((ShopItemAdapter) target).owner;
                if (dialog1 != null) {
                    final Object value1 = dialog1.listener != null ? dialog1.listener.get() : null;
                    final FormFieldUpdater listener3 = (FormFieldUpdater) value1;
                    if (listener3 != null) {
                        final Neighborhood neighborhood = (Neighborhood) data;
                        // Both the neighborhood id and its name go to the form updater, then the
                        // picker closes either way.
                        listener3.applyValue(neighborhood.getId(), neighborhood.getName());
                    }
                    dialog1.dismiss();
                }
                return;
            case 15:
                final NotificationsActivity activity7 = (NotificationsActivity) target;

                if (activity7 != null) {
                    final Notification notification = (Notification) data;
                    final int id = notification.getId();
                    // The server is told about the read only when the network is up, but the local
                    // state below is updated regardless, so an offline tap marks it read on screen
                    // only.
                    if (com.shop.pelmetix.utils.GeneralUtils.isNetworkAvailable(activity7)) {
                        final HashMap<String, Object> body = new HashMap<>();
                        // The request body is a single-entry map, e.g. {"notification_id": 42}.
                        body.put("notification_id", id);

                        final app.viewmodel.RepositoryViewModel viewModel = activity7.viewModel;
                        final LogoutCompleteListener callback0 = new LogoutCompleteListener(12);

                        final BaseRepository notificationsRepository = ProfileRepository.getInstance(viewModel.getApplication());
                        final ApiService apiToCall = (ApiService) notificationsRepository.primary;
                        // The mark-read call is enqueued on the profile repository's primary
                        // ApiService with a LogoutCompleteListener callback, so it runs
                        // asynchronously while navigation continues.
                        notificationsRepository.enqueueCall(apiToCall.markNotificationRead(body), callback0);
                    }
                    notification.markAsRead();
                    // Linear scan by id: only the first matching entry is replaced, and when
                    // nothing matches the list is left unchanged.
                    while (true) {
                        final ArrayList<Notification> notifications = activity7.notifications;
                        if (index >= notifications.size()) {
                            break;
                        }
                        if (notifications.get(index).getId() == notification.getId()) {
                            notifications.set(index, notification);
                            break;
                        }
                        index++;
                    }
                    // A new ArrayList is submitted instead of the backing list, so the adapter
                    // receives a distinct list instance that holds the updated item.
                    activity7.adapter.submitList(new ArrayList<>(activity7.notifications));
                    try {
                        // Only order notifications with a positive order id open the order detail;
                        // CLEAR_TOP reuses an existing instance in the task, and this screen
                        // finishes afterwards.
                        if (notification.isOrderNotification()) {
                            final int orderId = notification.getOrderId();
                            if (orderId > 0) {
                                Intent intent5 = new Intent(activity7, OrderDetailActivity.class);
                                intent5.putExtra("order_id", orderId);
                                intent5.putExtra("notif_type", notification.getType());
                                intent5.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity7.startActivity(intent5);
                                FcmHelper.overrideSlideInRight(activity7);
                                activity7.finish();
                                return;
                            }
                        }
                        // All other notifications just close this screen with a slide-left
                        // transition.
                        FcmHelper.overrideSlideInLeft(activity7);
                        activity7.finish();
                    } catch (Exception e0) {
                        // Any failure during navigation is logged and the screen still finishes,
                        // so a tap always leaves the notifications list.
                        Log.e("NotificationsActivity", "Error handling notification navigation", e0);
                        activity7.finish();
                    }
                }
                return;
            case 16:
                // Three casts reach the slider: the adapter's owner is a SheetObserver whose
                // target is the ImageSliderView. Without a slider adapter, the click does nothing.
                final ImageSliderView view0 = (ImageSliderView) ((SheetObserver) ((ShopItemAdapter) target).owner).target;
                if (view0.adapter != null) {
                    // Open the slider's own entry when the clicked image is in it, else the clicked value
                    while (index < view0.adapter.getItemCount()) {
                        // data must be non-null here. Example: with list ["x","y"], data "y"
                        // matches at index 1 and "y" is shown, while data "z" ends the loop and
                        // "z" is shown directly. An empty string found in the list shows nothing.
                        if (((String) data).equals(view0.adapter.differ.getCurrentList().get(index))) {
                            // Re-checks the adapter and the bounds before reading the matched
                            // entry a second time.
                            if (view0.adapter != null && index >= 0 && index < view0.adapter.getItemCount()) {
                                final String item0 = (String) view0.adapter.differ.getCurrentList().get(index);
                                if (item0 != null && !item0.isEmpty()) {
                                    view0.showFullscreen(item0);
                                }
                            }
                            return;
                        }
                        index++;
                    }
                    // Reached only when no list entry equals the clicked value.
                    view0.showFullscreen((String) data);
                }
                return;
            case 17:
                final ReturnsActivity activity8 = (ReturnsActivity) target;

                if (activity8 != null) {
                    final ReturnRequest request0 = (ReturnRequest) data;
                    final Intent intent6 = new Intent(activity8, ReturnDetailActivity.class);
                    intent6.putExtra("return_id", request0.getId());
                    activity8.startActivity(intent6);
                    FcmHelper.overrideSlideInRight(activity8);
                }
                return;
            case 18:
                final ProductSearchViewHolder holder0 = (ProductSearchViewHolder) target;

                holder0.getClass();
                // The item view's context starts the activity, so no activity reference is needed
                // in the holder.
                final Intent intent7 = new Intent(holder0.itemView.getContext(), ProductDetailActivity.class);
                intent7.putExtra("product_id", ((Product) data).getId());
                holder0.itemView.getContext().startActivity(intent7);
                return;
            case 19:
                final StoreSearchViewHolder holder1 = (StoreSearchViewHolder) target;

                holder1.getClass();
                final Store store = (Store) data;
                // The two slug checks run before the coming-soon flag, so those stores open their
                // own screens even when marked coming soon.
                if ("bime-chi".equals(store.getSlug())) {
                    final Intent intent8 = new Intent(holder1.itemView.getContext(), InsuranceHomeActivity.class);
                    holder1.itemView.getContext().startActivity(intent8);
                    return;
                }
                if ("amlak-mostaghat".equals(store.getSlug())) {
                    final Intent intent9 = new Intent(holder1.itemView.getContext(), RealEstateActivity.class);
                    holder1.itemView.getContext().startActivity(intent9);
                    return;
                }
                // Coming-soon stores show a dialog with one positive button that has no click
                // handler, and no store screen opens.
                if (store.isComingSoon()) {
                    final ResultHandler builder0 = new ResultHandler(holder1.itemView.getContext());

                    // Title and message are written into the builder's DialogParams before show()
                    // builds the dialog.
                    final DialogParams params = (DialogParams) builder0.target;
                    params.title = "بزودی";
                    params.message = "این فروشگاه هنوز راه‌اندازی نشده و بزودی فعال خواهد شد.\nلطفاً بعداً مراجعه کنید.";
                    builder0.setPositiveButtonText("باشه", null);
                    builder0.show();
                    return;
                }
                // Regular stores pass both id and name to the store screen.
                final Intent intent10 = new Intent(holder1.itemView.getContext(), StoreActivity.class);
                intent10.putExtra("store_id", store.getId());
                intent10.putExtra("store_name", store.getName());
                holder1.itemView.getContext().startActivity(intent10);
                return;
            case 20:
                final CategorySelectionListener listener0 = (CategorySelectionListener) target;

                if (listener0 != null) {
                    // A null target makes the click do nothing.
                    listener0.onCategorySelected((SpecialistCategory) data);
                }
                return;
            case 21:
                final StoreObserver listener4 = (StoreObserver) ((ShopItemAdapter) target).owner;
                listener4.getClass();
                final int defaultValue = StoreActivity.DEFAULT_VALUE;
                final StoreActivity activity9 = listener4.activity;
                activity9.getClass();
                final AppBanner a0 = (AppBanner) data;
                // Null banners and banners without a link are ignored.
                if (a0 != null && a0.hasLink()) {
                    try {
                        // 0 = product, 1 = store, 2 = category, -1 = anything else
                        final String linkType = a0.getLinkType();
                        // Maps the link type to a code: the hashCode switch narrows the case and
                        // equals confirms it, so a colliding string that is not equal gets -1.
                        // Example: "store" gives 1. A null link type throws here and is logged by
                        // the catch below.
                        switch (linkType.hashCode()) {
                            case -309474065:
                                if (linkType.equals("product")) {
                                    index = 0;
                                    break;
                                } else {
                                    index = -1;
                                    break;
                                }
                            case 50511102:
                                if (linkType.equals("category")) {
                                    index = 2;
                                    break;
                                } else {
                                    index = -1;
                                    break;
                                }
                            case 109770977:
                                if (linkType.equals("store")) {
                                    index = 1;
                                    break;
                                } else {
                                    index = -1;
                                    break;
                                }
                            default:
                                index = -1;
                                break;
                        }
                        // Code -1 matches no case, so unknown link types do nothing.
                        switch (index) {
                            case 0:
                                final Intent intent11 = new Intent(activity9, ProductDetailActivity.class);
                                intent11.putExtra("product_id", a0.getLinkId());
                                activity9.startActivity(intent11);
                                break;
                            case 1:
                                final Intent intentStore = new Intent(activity9, StoreActivity.class);
                                intentStore.putExtra("store_id", a0.getLinkId());
                                activity9.startActivity(intentStore);
                                break;
                            case 2:
                                final Intent intent12 = new Intent(activity9, StoreProductsActivity.class);
                                // A category link stays inside the current store: store id and
                                // title come from the activity, and only the category id comes
                                // from the banner.
                                intent12.putExtra("store_id", activity9.storeId);
                                intent12.putExtra("store_category_id", a0.getLinkId());
                                intent12.putExtra("title", activity9.storeName);
                                activity9.startActivity(intent12);
                                break;
                        }
                    } catch (Exception e1) {
                        Log.e("StoreActivity", "Error handling banner click", e1);
                    }
                }
                return;
            case 22:
                final StoreObserver listener5 = (StoreObserver) ((ShopItemAdapter) target).owner;
                listener5.getClass();
                final int defaultValue0 = StoreActivity.DEFAULT_VALUE;
                final StoreActivity activity10 = listener5.activity;
                activity10.getClass();
                final Intent intent13 = new Intent(activity10, StoreProductsActivity.class);
                intent13.putExtra("store_id", activity10.storeId);
                final StoreCategory category1 = (StoreCategory) data;
                intent13.putExtra("store_category_id", category1.getId());
                intent13.putExtra("title", category1.getName());
                intent13.putExtra("category_name", category1.getName());
                // Children are flattened into two parallel lists in the same order, e.g. children
                // (5, A) and (7, B) give ids [5, 7] and names [A, B]; with no children, neither
                // extra is added.
                if (category1.hasChildren()) {
                    final ArrayList<Integer> subcategoryIds = new ArrayList<>();
                    final ArrayList<String> subcategoryNames = new ArrayList<>();
                    for (StoreCategory child : (List<StoreCategory>) category1.getChildren()) {
                        subcategoryIds.add(Integer.valueOf(child.getId()));
                        subcategoryNames.add(child.getName());
                    }
                    intent13.putIntegerArrayListExtra("subcategory_ids", subcategoryIds);
                    intent13.putStringArrayListExtra("subcategory_names", subcategoryNames);
                }
                activity10.startActivity(intent13);
                return;
            case 23:
                final ShopAdapter adapter3 = (ShopAdapter) target;

                final View v = view;
                final Product product = (Product) data;
                // Products with configured variants go to the detail screen instead of being added
                // to the cart directly.
                if (product.hasConfiguredVariants()) {
                    ShopAdapter.openProductDetail(v, product.getId());
                    return;
                }
                // A direct add needs a delegate on the adapter; without one, the click does
                // nothing.
                if (adapter3.target != null) {
                    final ResponseHandler delegate = (ResponseHandler) adapter3.target;
                    final int productId = product.getId();
                    final int noId0 = StoreProductsActivity.NO_ID;
                    final StoreProductsActivity activity11 = (StoreProductsActivity) delegate.componentBars;

                    // The request is sent only when ensureConnected returns true.
                    if (activity11.ensureConnected()) {
                        final StoreProductsViewModel viewModel0 = activity11.viewModel;
                        viewModel0.getClass();
                        // Builds the cart body from the product id, the constant 1 and null.
                        final AddToCartBody cartBody = new AddToCartBody(productId, 1, null);

                        final StoreProductsCallback callback1 = new StoreProductsCallback(viewModel0, 2);

                        final BaseRepository cartBackend = viewModel0.repository.requestQueue;
                        final ApiService cartApi = (ApiService) cartBackend.primary;
                        // The add-to-cart call is enqueued on the repository's requestQueue, and
                        // its result is wrapped in a TaskDispatcher around the view model's
                        // callback.
                        cartBackend.enqueueCall(cartApi.addToCart(cartBody), new TaskDispatcher(14, cartBackend, callback1));
                    }
                    return;
                }
                return;
            case 24:
                final TicketViewHolder holder2 = (TicketViewHolder) target;

                // The activity is taken from the holder's callback owner; when it is null, no
                // detail screen opens.
                final TicketListActivity activity12 = (TicketListActivity) holder2.callback.owner;
                if (activity12 != null) {
                    final Intent intent14 = new Intent(activity12, TicketDetailActivity.class);
                    intent14.putExtra("ticket_id", ((Ticket) data).getId());
                    activity12.startActivity(intent14);
                    FcmHelper.overrideSlideInRight(activity12);
                }
                return;
            case 25:
                final AdsFragment fragment0 = (AdsFragment) target;

                // This chip clears the category filter by setting the id to 0.
                fragment0.categoryId = 0;
                for (int i = 0; i < fragment0.categoryChips.getChildCount(); i++) {
                    final View child0 = fragment0.categoryChips.getChildAt(i);
                    // Every other Chip child is unchecked; the tapped chip (data) and non-Chip
                    // children are left as they are.
                    if ((child0 instanceof Chip) && child0 != (Chip) data) {
                        ((Chip) child0).setChecked(false);
                    }
                }
                // Reloads only after the filter and chip states have been updated.
                fragment0.resetAndLoad();
                return;
            default:
                // Any action outside 0 to 25 ends up here, so such a listener must carry an
                // OrderAdapter target and an Order as data.
                final OrderAdapter adapter4 = (OrderAdapter) target;

                final app.cart2.OrdersFragment.OrderListFragment fragment1 = adapter4.fragment;
                // Navigation needs the fragment to be attached to an activity; otherwise the click
                // is ignored.
                if (fragment1.getActivity() != null) {
                    final Intent intent15 = new Intent(fragment1.getActivity(), OrderDetailActivity.class);
                    intent15.putExtra("order_id", ((Order) data).getId());
                    fragment1.startActivity(intent15);
                    return;
                }
                return;
        }
    }
}
