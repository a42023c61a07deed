/*
 * Routes many unrelated Android callbacks through one class: each instance holds a target and an
 * integer kind, each interface method casts the target to the type it needs, and several methods
 * switch on kind to pick a branch. The constructor used and the kind passed therefore decide which
 * methods can run without a ClassCastException. Menu, scroll, fragment-result, loader, SMS and
 * view-model callbacks forward to the target's fields. The cart methods reach a store activity
 * through the target, update its per-product count map, redraw the home sections from that map,
 * then write to the guest cart or queue a server call.
 */
package app.shop.dispatch;

import scrolling.ScrollHandler;
import building.Builder;
import config.Configuration;
import provider.ValueProvider;
import fontload.ResourceListener;
import window.PanelCallback;
import window.ToolbarHolder;
import window.WindowCallbackHolder;
import loader.AssetLoader;
import modelloader.AssetFetcherProvider;
import loader.DelayedLoader;
import loader.Loader;
import loader.LoaderFactory;
import loader.LoaderRequest;
import loaderimpl.LoaderImpl;
import menu.MenuBuilder;
import menu.MenuCallback;
import menu.MenuEntry;
import menu.MenuItemParams;
import menu.MenuOpenTask;
import menu.MenuPresenter;
import menuwidget.MenuPresenterHolder;
import menuwidget.OverflowMenuHolder;
import menuwidget.ServiceCardViewHolder;
import menuwidget.WindowMenuCallback;
import app.adapter.ProductActionListener;
import remote.SmsRetrieverCallback;
import navigation.NavigationListener;
import fontstyle.FontTarget;
import detail.DetailBundle;
import detailfield.DetailField;
import detailresult.DetailCache;
import detailresult.DetailResult;
import lookup.CityLookupTask;
import editing.EditTextWatcher;
import editing.EditableFactoryHolder;
import fragment.FragmentManager;
import fragment.LaunchedFragmentInfo;
import fragment.MenuItemHolder;
import fragment.RefreshHost;
import sms.SmsCallback;
import sms.SmsConstants;
import sms.SmsOwner;
import sms.SmsRetrieverClient;
import sms.SmsRetrieverStub;
import tasks.TaskCompletionSource;
import checks.Intrinsics;
import app.response.ResponseHandler;
import app.responses.TaskDispatcher;
import app.api.ApiService;
import app.res.StringResources;
import app.viewmodel.StoreCallback;
import app.viewmodel.ShippingViewModel;
import app.viewmodel.StoreViewModel;
import app.viewmodel.WalletViewModel;
import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.bumptech.glide.load.data.d_2;
import com.bumptech.glide.load.data.j_2;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.SpecialOfferData;
import com.shop.pelmetix.models.UserCouponSummary;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.ItemCount;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;
import com.shop.pelmetix.utils.SessionManager;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollAccess;
import androidx.core.widget.NestedScrollView;
import androidx.work.impl.WorkDatabase;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;
import fragment.BaseFragment;

public class ShopDispatcher
        implements ScrollHandler, Builder, MenuCallback, ResultCallback,
        ValueProvider, b_2, ActivityResultCallback,
        SmsRetrieverCallback, AssetFetcherProvider, LoaderFactory,
        ResourceListener, ServiceCardViewHolder {
    // The kind selects which role this instance plays; the target is the object it acts on.
    public final Object target;
    /**
     * Kinds set or tested in this class are 1, 5, 6, 8, 10, 16, 22, 24, 25 and 26; any other value
     * falls to the default branch of each switch.
     */
    public final int kind;
    /**
     * No check ties the target's type to the kind, so the caller must pass a target that matches
     * the methods it will later invoke.
     */
    public ShopDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    /**
     * Fixes kind to 1 and throws NullPointerException on a null activity before it is stored.
     */
    public ShopDispatcher(SignInHubActivity activity) {
        this.kind = 1;
        Objects.requireNonNull(activity);
        this.target = activity;
    }


    @Override
    public void onTypefaceLoaded(Typeface typeface) {
        // The refreshing flag is cleared only when the target reports that it applied the
        // typeface; a false result leaves the flag as it was.
        if (((FontTarget) this.target).applyTypeface(typeface)) {
            ((FontTarget) this.target).setRefreshing(false);
        }
    }


    @Override
    public float getScrollFactor() {
        // The sign of the view's vertical scroll factor is flipped before it is returned.
        return -NestedScrollAccess.verticalScrollFactor((NestedScrollView) this.target);
    }
    @Override
    public boolean fling(float velocity) {
        // A velocity of exactly zero starts nothing and returns false; any other value is
        // truncated to int before flinging, so 1234.7 becomes 1234 and -0.9 becomes 0.
        if (velocity != 0.0f) {
            // Aborts the running scroller first, so the new fling does not start while the old one
            // is still moving.
            stopFling();
            ((NestedScrollView) this.target).fling((int) velocity);
            return true;
        }
        return false;
    }



    /**
     * Pairs this result with the most recently launched request still pending (pollLast) and
     * delivers the request code, result code and data intent to the fragment stored under that
     * request's who key.
     */
    @Override
    public void onActivityResult(Object result) {
        FragmentManager fm = (FragmentManager) this.target;
        ActivityResult activityResult = (ActivityResult) result;
        LaunchedFragmentInfo requestInfo = (LaunchedFragmentInfo) fm.launchedRequests.pollLast();
        // With no pending request, the result is logged and dropped.
        if (requestInfo == null) {
            Log.w("FragmentManager", "No Activities were started for result for " + this);
            return;
        }
        String who = requestInfo.who;
        BaseFragment f = fm.fragmentStore.findFragmentByWho(who);
        // The request entry is already consumed here, so a who key with no matching fragment loses
        // the result for good.
        if (f == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
            return;
        }
        int requestCode = requestInfo.requestCode;
        int resultCode = activityResult.getResultCode();
        f.onActivityResult(requestCode, resultCode, activityResult.getData());
    }
    @Override
    public Configuration build() {
        Configuration value = (Configuration) this.target;
        Configuration fragment = value;
        // A null target yields a new default Configuration, so callers never receive null.
        return fragment == null ? new Configuration() : fragment;
    }



    @Override
    public boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        int i = this.kind;
        if (i == 5) {
            NavigationListener navigationListener = NavigationListener.of((BottomNavigationView) this.target);
            // Kind 5 returns false when no listener is attached; with a listener, it returns true
            // only when that listener's onItemSelected returns false.
            return (navigationListener == null || navigationListener.onItemSelected(item)) ? false : true;
        } else if (i == 22) {

            // Kind 22 never reports an item as selected here.
            return false;
        } else {
            // Every other kind treats the target as an ActionMenuView and works through the
            // toolbar that owns it.
            OverflowMenuHolder overflowHolder = OverflowMenuHolder.of((ActionMenuView) this.target);
            boolean z = false;
            if (overflowHolder == null) {
                // A view with no overflow holder attached reports the item as not handled.
                return false;
            }
            Toolbar toolbar = (Toolbar) ((MenuPresenterHolder) overflowHolder).target;

            // Scans the toolbar's item holders and stops at the first whose action is active,
            // which marks the item handled.
            Iterator it = MenuItemHolder.of(toolbar).iterator();
            while (true) {
                if (!it.hasNext()) {
                    z = false;
                    break;
                }
                MenuItemHolder menuItemHolder = (MenuItemHolder) it.next();
                if (menuItemHolder.action.isActive()) {
                    z = true;
                    break;
                }
            }
            // The window menu callback, with feature id 0, is consulted only when no active action
            // was found.
            if (!z) {
                WindowMenuCallback windowMenuCallback = WindowMenuCallback.of(toolbar);
                if (windowMenuCallback != null) {
                    z = ((ToolbarHolder) windowMenuCallback).holder.callback.listener.onMenuItemSelected(0, item);
                }
            }
            return z | false;
        }
    }
    @Override
    public void onMenuOpen(MenuBuilder menuBuilder) {
        switch (this.kind) {
            case 5:
                // Kind 5 ignores menu opening.
                return;
            case 22:
                WindowCallbackHolder windowCallbackHolder = (WindowCallbackHolder) this.target;
                boolean overflowMenuShowing = windowCallbackHolder.toolbarWrapper.toolbarInner.isOverflowMenuShowing();
                PanelCallback panelCallback = windowCallbackHolder.callback;
                // While the overflow menu is showing, this call reports panel 108 as closed rather
                // than opened.
                if (overflowMenuShowing) {
                    panelCallback.onPanelClosed(108, menuBuilder);
                    return;
                } else {
                    // Panel 108 is reported open only if onPreparePanel for feature 0 accepts the
                    // menu; a false result opens nothing.
                    if (panelCallback.onPreparePanel(0, null, menuBuilder)) {
                        panelCallback.onMenuOpened(108, menuBuilder);
                        return;
                    }
                    return;
                }
            default:

                // Other kinds forward to the MenuCallback attached to the ActionMenuView, if there
                // is one.
                MenuCallback menuCallback = MenuCallback.of((ActionMenuView) this.target);
                if (menuCallback != null) {
                    menuCallback.onMenuOpen(menuBuilder);
                    return;
                }
                return;
        }
    }
    @Override
    public void onMenuItemHoverEnter(MenuBuilder menu, MenuItemParams item) {
        final MenuPresenter menuPresenter = (MenuPresenter) this.target;

        // A null token removes every pending callback and message, so an earlier delayed open for
        // any menu is cancelled before a new one is posted.
        menuPresenter.handler.removeCallbacksAndMessages(null);
        MenuEntry menuEntry = null;
        int size = menuPresenter.items.size();
        int i = -1;
        int i2 = 0;
        while (true) {
            if (i2 >= size) {
                break;
            } else if (menu == ((MenuEntry) menuPresenter.items.get(i2)).menu) {
                i = i2;
                break;
            } else {
                i2++;
            }
        }
        // Hovering over a menu that is not in the list schedules nothing.
        if (i == -1) {
            return;
        }
        int i3 = i + 1;
        // The task gets the entry after the hovered one, or null when the hovered entry is last:
        // with 3 entries and a match at index 2, index 3 is not below 3, so menuEntry stays null.
        if (i3 < menuPresenter.items.size()) {
            menuEntry = (MenuEntry) menuPresenter.items.get(i3);
        }
        Handler handler = menuPresenter.handler;

        // Runs after a short delay, tagged with the menu so a hover exit can cancel it.
        MenuOpenTask Sectionmenu = new MenuOpenTask(this, menuEntry, item, menu, 0);
        // The delay is 200 ms on the uptime clock, the time base postAtTime uses.
        handler.postAtTime(Sectionmenu, menu, SystemClock.uptimeMillis() + 200);
    }
    @Override
    public void onMenuItemHoverExit(MenuBuilder menu, MenuItemParams item) {
        ((MenuPresenter) this.target).handler.removeCallbacksAndMessages(menu);
    }
    @Override
    public void stopFling() {
        // Also called by fling before each new fling starts.
        NestedScrollAccess.abortScroller((NestedScrollView) this.target);
    }
    public NullItemHolder newNullResult(int position) {
        // Returns null for every position, so callers must accept a null holder.
        return (NullItemHolder) null;
    }
    @Override
    public void onResult(OperationResult result) {
        switch (this.kind) {
            case 6:
                ShippingViewModel viewModel = (ShippingViewModel) this.target;

                // The loading flag is cleared before the result is checked, so it resets on
                // success and on failure alike.
                viewModel.loading = false;
                // A success carrying null data takes the error path.
                if (result.isSuccess() && result.data != null) {
                    viewModel.shippingState.j((SpecialOfferData) result.data);
                    viewModel.methodsState.j(LocationStatus.failed());
                    return;
                }
                String message = result.message;
                if (message == null) {
                    // A null message falls back to the app's no-internet string, so the status
                    // text and the log line are never built from null.
                    message = viewModel.getApplication().getString(StringResources.error_no_internet);
                }
                viewModel.methodsState.j(LocationStatus.withText(message));
                Log.e("SpecialOfferViewModel", "Error fetching special offer: " + message);
                return;
            default:

                // The default branch treats the target as a WalletViewModel.
                if (result.isSuccess() && result.data != null) {
                    ((WalletViewModel) this.target).transactionsState.j((UserCouponSummary) result.data);
                    return;
                }
                // On failure, transactionsState is left as it was and only a warning is logged,
                // reading "(no message)" when the message is null.
                String message2 = result.message;
                Log.w("WalletViewModel", "Error fetching coupons (non-fatal): " + (message2 != null ? message2 : "(no message)"));
                return;
        }
    }

    public boolean onLegacyResult(int requestCode, int resultCode, Bundle data) {
        // Returns false for every request code, result code and bundle.
        return false;
    }

    @Override
    public d_2 createAssetFetcher(AssetManager assetManager, String str) {
        return new j_2(assetManager, str, 1);
    }
    @Override
    public void startSmsRetriever(Object client, Object tcs) {
        TaskCompletionSource tcs2 = (TaskCompletionSource) tcs;
        SmsRetrieverStub service = (SmsRetrieverStub) ((SmsRetrieverClient) client).getService();
        // The callback wraps the owner held in target together with the completion source passed
        // in, and is sent to the service as a binder.
        SmsCallback callback = new SmsCallback((SmsOwner) this.target, tcs2, 0);
        Parcel _data = Parcel.obtain();
        // The interface token must come first in the parcel, because the receiving side checks it
        // before reading the rest.
        _data.writeInterfaceToken("com.google.android.gms.auth.api.phone.internal.ISmsRetrieverApiService");
        int i = SmsConstants.flags;
        _data.writeStrongBinder(callback);
        service.transact(_data, 1);
    }

    @Override
    public Object provide() {
        DetailBundle bundle = (DetailBundle) this.target;
        // Builds a new DetailResult on each call from seven bundle fields in the order header,
        // summary, gallery, specs, price, cache, action; each field is cast, so a field of the
        // wrong type throws ClassCastException.
        return new DetailResult((DetailField) bundle.header, (DetailField) bundle.summary, (DetailField) bundle.gallery, (DetailField) bundle.specs, (DetailCache) bundle.price, (DetailCache) bundle.cache, (ProductActionListener) bundle.action);
    }
    public NullItemHolder newNullPlaceholder(int i) {
        return null;
    }
    public void requestRefresh() {
        ((RefreshHost) this.target).refresher.startRefresh();
    }
    public void addProductToCart(Product product) {
        // The target is a ResponseHandler, and its own target must be the StoreActivity.
        StoreActivity activity = (StoreActivity) ((ResponseHandler) this.target).target;
        // Guests keep the cart locally and see a toast; logged-in users get a server add and no
        // toast.
        if (!SessionManager.getInstance(activity).isLoggedIn()) {

            GeneralUtils.addToGuestCart(activity, new ItemCount(product.getId()));
            HashMap<Integer, Integer> map = activity.requestCache;

            // The count is set to 1 even when the product is already in the map, so a prior count
            // of 3 becomes 1.
            map.put(product.getId(), 1);
            // The home sections are redrawn from the updated map before the server call is queued,
            // so the count on screen changes without waiting for the server.
            activity.homeSectionsController.update(map);
            Toast.makeText(activity, "به سبد خرید اضافه شد — برای تکمیل خرید وارد شوید", Toast.LENGTH_SHORT).show();
            FcmHelper.logEvent(activity, "cart_add", "product", product.getId());
        } else {

            activity.requestCache.put(product.getId(), 1);
            activity.homeSectionsController.update(activity.requestCache);
            activity.storeViewModel.addToCart(product.getId());
            FcmHelper.logEvent(activity, "cart_add", "product", product.getId());
        }
    }
    public void decrementCartItem(Product product) {
        StoreActivity activity = (StoreActivity) ((ResponseHandler) this.target).target;
        // A product missing from the map reads as 0 and takes the removal branch.
        int intValue = (Integer) activity.requestCache.getOrDefault(product.getId(), 0);
        // Counts of 0 or 1 remove the entry and ask the server to drop the item; larger counts
        // send the reduced quantity, so 3 becomes 2 in the map and quantity 2 in the request.
        if (intValue <= 1) {
            activity.requestCache.remove(Integer.valueOf(product.getId()));
            activity.homeSectionsController.update(activity.requestCache);

            app.viewmodel.ProductViewModel viewModel = activity.storeViewModel;
            HashMap<String, Object> params = new HashMap<>();
            params.put("product_id", product.getId());
            StoreCallback callback = new StoreCallback(viewModel, 2);
            BaseRepository repository = viewModel.productRepository.requestQueue;
            // The remove request is queued on the repository, and its response reaches the view
            // model through the StoreCallback wrapped in a TaskDispatcher.
            repository.enqueue(((ApiService) repository.api).removeFromCartFields(params), new TaskDispatcher(14, repository, callback));
            // Only the removal branch logs a cart_remove event; decrements that leave a positive
            // count log nothing.
            FcmHelper.logEvent(activity, "cart_remove", "product", product.getId());
        } else {
            activity.requestCache.put(product.getId(), intValue - 1);
            activity.homeSectionsController.update(activity.requestCache);

            app.viewmodel.ProductViewModel viewModel = activity.storeViewModel;
            HashMap<String, Object> params = new HashMap<>();
            params.put("product_id", product.getId());
            params.put("quantity", intValue - 1);
            StoreCallback callback = new StoreCallback(viewModel, 4);
            BaseRepository repository = viewModel.productRepository.requestQueue;
            repository.enqueue(((ApiService) repository.api).updateCartItemFields(params), new TaskDispatcher(14, repository, callback));
        }
    }


    /**
     * Unlike addProductToCart, this adds one to the stored count rather than setting it to 1, and
     * shows no toast: a missing product goes to 1 and a count of 2 goes to 3.
     */
    public void incrementCartItem(Product product) {
        StoreActivity activity = (StoreActivity) ((ResponseHandler) this.target).target;
        SessionManager sessionManager = SessionManager.getInstance(activity);

        if (!sessionManager.isLoggedIn()) {
            GeneralUtils.addToGuestCart(activity, new ItemCount(product.getId()));
            HashMap<Integer, Integer> map = activity.requestCache;
            int intValue = map.getOrDefault(product.getId(), 0);
            map.put(product.getId(), intValue + 1);
            activity.homeSectionsController.update(map);
            FcmHelper.logEvent(activity, "cart_add", "product", product.getId());
        } else {
            int intValue2 = (Integer) activity.requestCache.getOrDefault(product.getId(), 0);
            activity.requestCache.put(product.getId(), intValue2 + 1);
            activity.homeSectionsController.update(activity.requestCache);
            // Logged-in users add a unit on the server through the view model; the guest branch
            // writes only to the local guest cart.
            activity.storeViewModel.addToCart(product.getId());
            FcmHelper.logEvent(activity, "cart_add", "product", product.getId());
        }
    }

    @Override
    public Loader createLoader(LoaderRequest request) {
        switch (this.kind) {
            case 24:
                // Kind 24 builds an AssetLoader over the target's AssetManager and hands it this
                // dispatcher.
                return new AssetLoader(0, (AssetManager) this.target ,this);
            default:
                // Every other kind needs a ShopDispatcher as target, such as the one a kind-26
                // instance creates.
                return new LoaderImpl((ShopDispatcher) this.target);
        }
    }

    public ShopDispatcher(int kind) {
        this.kind = kind;
        switch (kind) {
            case 25:
                // Kind 25 holds a DelayedLoader built with a delay value of 500.
                this.target = new DelayedLoader(500L);
                return;
            case 26:
                // Kind 26 nests a kind-25 dispatcher, so its createLoader wraps a dispatcher that
                // holds the DelayedLoader.
                this.target = new ShopDispatcher(25);
                return;
            default:
                // Every other kind gets a ShopListener built with this instance.
                this.target = new ShopListener(this);
                return;
        }
    }

    public ShopDispatcher(k_2 experiments) {
        this.kind = 16;
        // The target is a snapshot: later changes to the source map do not appear, and writes
        // through the unmodifiable wrapper throw UnsupportedOperationException.
        this.target = Collections.unmodifiableMap(new HashMap<>(experiments.a));
    }

    public ShopDispatcher(WorkDatabase workDatabase) {
        this.kind = 8;
        // Fails at once on a null database, with the parameter name in the message.
        Intrinsics.checkNotNull(workDatabase, "workDatabase");
        this.target = workDatabase;
    }

    public ShopDispatcher(EditText editText) {
        this.kind = 10;

        // The task keeps both the field and a watcher that is already registered on it, so text
        // changes reach the watcher from the moment of construction.
        CityLookupTask editableFactory = new CityLookupTask();
        editableFactory.editText = editText;
        EditTextWatcher editTextWatcher = new EditTextWatcher(editText);
        editableFactory.watcher = editTextWatcher;
        editText.addTextChangedListener(editTextWatcher);
        // Double-checked: the outer test skips the lock once the holder exists, and the inner test
        // stops two threads that both saw null from each creating a holder.
        if (EditableFactoryHolder.instance == null) {
            synchronized (EditableFactoryHolder.lock) {
                if (EditableFactoryHolder.instance == null) {
                    EditableFactoryHolder holder = new EditableFactoryHolder();
                    try {
                        // Passing false loads the class without running its static initializers.
                        EditableFactoryHolder.changeWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, EditableFactoryHolder.class.getClassLoader());
                    } catch (Throwable unused) {
                        // The watcher class is optional; go on without it.
                    }
                    // The holder is stored even when the lookup failed, so later calls skip the
                    // lookup whether or not it succeeded.
                    EditableFactoryHolder.instance = holder;
                }
            }
        }
        // Every field set up this way shares the same single factory instance.
        editText.setEditableFactory(EditableFactoryHolder.instance);
        this.target = editableFactory;
    }
    private final void resetMenuState(MenuBuilder menu) {
    }
}
