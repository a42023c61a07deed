/*
 * Builds and drives the home screen: K inflates fragment_home, binds the view fields, wires the
 * header clicks and sets up the banner pager, three horizontal rows, the three-column store grid
 * and the swipe and scroll listeners. V then gets a HomeViewModel, attaches a HomeObserver to each
 * of its state holders, and starts loading only where no data is held yet. R chooses which loads
 * to run from the session's login state, guarded by initialLoadPending and the static
 * HomeViewModel.initialized flag, and then restarts the banner timer. Q and M cancel that timer,
 * and M also detaches the page callback. The public lists and views are shared with the observer,
 * listener and adapter objects that receive this fragment.
 */
package app.cart2;

import app.adapter.MixedContentAdapter;
import app.adapter.ProductListAdapter;
import app.adapter.ShopAdapter;
import app.adapter.SkeletonAdapter;
import app.model.ActionRunnable;
import com.shop.pelmetix.R;
import app.pager.BannerPageListener;
import app.viewmodel.HomeLoadTask;
import app.viewmodel.HomeViewModel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.RealEstateActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.utils.SessionManager;

import java.util.ArrayList;

/**
 * Home screen: banner slider, favorite, featured and government sections, and the store grid.
 */
public class HomeFragment extends d0.r_2 {

    // ── Data lists ──
    public final ArrayList<Store> favoriteStoreItems = new ArrayList<>();

    public final ArrayList<Store> featuredStoreItems = new ArrayList<>();

    /**
     * Banner data passed to bannerAdapter when it is created. startSliderTimer schedules a tick
     * only when this list holds more than one entry, and updateSliderDots draws one dot per entry.
     */
    public final ArrayList bannerItems = new ArrayList<>();

    public final ArrayList governmentProductItems = new ArrayList<>();

    public final ArrayList<Store> storeItems = new ArrayList<>();

    // ── UI components ──

    public ProgressBar progressBar;
    public ProgressBar loadMoreProgress;
    public NestedScrollView scrollView;
    public SwipeRefreshLayout swipeRefresh;
    public ViewPager2 bannerPager;
    public FrameLayout bannerContainer;
    public LinearLayout sliderDots;
    public LinearLayout favoriteSection;
    public RecyclerView favoriteStoresList;
    public RecyclerView storesList;
    public TextView storeCountText;

    // Address selector
    public View addressSelector;
    public TextView selectedAddressText;

    // Featured stores section
    public LinearLayout featuredSection;
    public RecyclerView featuredStoresList;

    // Government products section
    public LinearLayout governmentSection;
    public RecyclerView governmentProductsList;

    // Notifications
    public View notificationsLayout;
    public TextView notifBadge;

    // Network State
    public View connectionErrorLayout;
    public TextView connectionErrorMessage;
    public Button retryButton;
    public View retryingLayout;
    public TextView retryingText;

    // Skeleton loading
    public RecyclerView skeletonList;

    // ── Adapters ──
    public ShopAdapter storesAdapter;
    public MixedContentAdapter bannerAdapter;
    public ProductListAdapter favoriteStoresAdapter;
    public ProductListAdapter featuredAdapter;
    public ProductListAdapter governmentAdapter;

    // ── ViewModel ──
    public HomeViewModel viewModel;

    // ── Infra ──
    public BannerPageListener pageChangeCallback;
    /**
     * The pending banner tick. startSliderTimer removes it before posting a new one, so repeated
     * calls do not stack ticks, and Q and M remove it without posting another.
     */
    public ActionRunnable sliderRunnable;
    /**
     * Bound to the main looper, so posted ticks run on the UI thread whatever thread posted them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Stays true until R first runs with a view model present. R clears it after the one-time
     * reset (logged out) or the one-time store and featured load (logged in), so later calls skip
     * that step.
     */
    public boolean initialLoadPending = true;

    // ──────────────────────────────── Lifecycle ────────────────────────────────

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching; every findViewById below reads from this view.
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        progressBar = view.findViewById(R.id.progressBar);
        loadMoreProgress = view.findViewById(R.id.progressLoadMore);
        scrollView = view.findViewById(R.id.nestedScrollView);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        bannerContainer = view.findViewById(R.id.bannerContainer);
        bannerPager = view.findViewById(R.id.vpBanner);
        sliderDots = view.findViewById(R.id.llSliderDots);
        favoriteSection = view.findViewById(R.id.llFavoriteSection);
        favoriteStoresList = view.findViewById(R.id.rvFavoriteStores);
        storesList = view.findViewById(R.id.rvStores);
        storeCountText = view.findViewById(R.id.tvStoreCount);
        addressSelector = view.findViewById(R.id.layoutAddressSelector);
        selectedAddressText = view.findViewById(R.id.tvSelectedAddress);
        TextView brandName = view.findViewById(R.id.tvBrandName);

        // The selector is optional in the layout. The four header listeners share
        // HeaderClickListener and differ only by type number: 0 for the address selector, 1 for
        // retry, 2 for notifications and 3 for search.
        if (addressSelector != null) {
            addressSelector.setOnClickListener(new HeaderClickListener(this, 0));
        }

        // Featured stores section
        featuredSection = view.findViewById(R.id.llFeaturedSection);
        featuredStoresList = view.findViewById(R.id.rvFeaturedStores);

        // Government products section
        governmentSection = view.findViewById(R.id.llGovernmentSection);
        governmentProductsList = view.findViewById(R.id.rvGovernmentProducts);

        // Skeleton loading
        skeletonList = view.findViewById(R.id.rvSkeleton);
        // Nine skeleton cells in a three-column grid make three placeholder rows, with the same
        // column count as the real store grid set up in initStoresList.
        if (skeletonList != null) {
            skeletonList.setLayoutManager(new GridLayoutManager(Z(), 3));
            skeletonList.setHasFixedSize(true);
            SkeletonAdapter skeletonAdapter = new SkeletonAdapter(R.layout.item_store_skeleton, 9);
            skeletonList.setAdapter(skeletonAdapter);
        }

        notificationsLayout = view.findViewById(R.id.layoutNotifications);
        notifBadge = view.findViewById(R.id.tvNotifBadge);

        // Network State
        connectionErrorLayout = view.findViewById(R.id.layoutConnectionError);
        connectionErrorMessage = view.findViewById(R.id.tvConnectionErrorMessage);
        retryButton = view.findViewById(R.id.btnRetry);
        retryingLayout = view.findViewById(R.id.layoutRetrying);
        retryingText = view.findViewById(R.id.tvRetrying);
        // Network State Listeners
        if (retryButton != null) retryButton.setOnClickListener(new HeaderClickListener(this, 1));
        if (notificationsLayout != null) notificationsLayout.setOnClickListener(new HeaderClickListener(this, 2));
        View searchBar = view.findViewById(R.id.tvSearch);
        if (searchBar != null) searchBar.setOnClickListener(new HeaderClickListener(this, 3));

        // These must run after the bindings above because each one reads the bound fields.
        // bannerPager, favoriteStoresList, storesList and scrollView are used without null checks,
        // so the layout must contain them.
        initSliderAdapter();
        initFavoriteStoresList();
        initFeaturedStoresList();
        initGovernmentList();
        initStoresList();
        initSwipeAndScroll();

        return view;
    }

    /**
     * Runs with the view K produced. It gets the HomeViewModel, attaches a HomeObserver per state
     * holder, triggers only the loads whose data is still missing, and finally shows the stored
     * address.
     */
    @Override
    public final void V(View view) {
        // ViewModel
        b0_2 store = m();
        androidx.lifecycle.Y_2 factory = i();
        j0.c_2 extras = j();
        W0.g_2 provider = new W0.g_2(store, factory, extras);
        s4.d_2 modelClass = s4.k_2.a(HomeViewModel.class);
        String qualifiedName = modelClass.b();
        // A class with no qualified name cannot form the key below, so it is rejected. The key
        // follows the androidx ViewModelProvider default-key form: a fixed prefix plus the class
        // name.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (HomeViewModel) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));

        // Each holder gets its own HomeObserver, and its type number picks the reaction. The
        // numbers are not in holder order (headerState 13, neighborhoodState 17, saveState 0, and
        // so on), so match them by value when changing either side.
        viewModel.headerState.e(A(), new HomeObserver(this, 13));
        viewModel.neighborhoodState.e(A(), new HomeObserver(this, 17));
        viewModel.saveState.e(A(), new HomeObserver(this, 0));
        viewModel.storesList.e(A(), new HomeObserver(this, 2));
        viewModel.filtersState.e(A(), new HomeObserver(this, 1));
        viewModel.bannersState.e(A(), new HomeObserver(this, 3));
        viewModel.storeList.e(A(), new HomeObserver(this, 4));
        viewModel.totalPages.e(A(), new HomeObserver(this, 5));
        viewModel.loadingState.e(A(), new HomeObserver(this, 6));
        viewModel.resultState.e(A(), new HomeObserver(this, 7));
        viewModel.pendingState.e(A(), new HomeObserver(this, 14));
        // Featured stores observer
        viewModel.featuredList.e(A(), new HomeObserver(this, 15));
        viewModel.selectedAddress.e(A(), new HomeObserver(this, 16));

        // Trigger initial data load
        if (viewModel.headerState.d() == null && viewModel.storeList.d() == null) {
            viewModel.refresh();
        }

        // Featured data is checked separately, so it is still loaded when the main refresh above
        // is skipped.
        if (viewModel.featuredList.d() == null) {
            viewModel.loadFeatured();
        }

        // Show the saved address
        updateAddressText();
    }

    /**
     * Picks loads by login state. Logged out, it hides the favorite section and badge and resets
     * the view model once. Logged in, it loads stores and featured once, then either clears
     * pendingState or, if the view model's own preferences also say logged in, launches
     * HomeLoadTask type 2. Whatever the login state, a set HomeViewModel.initialized is consumed
     * here to reload featured data and reset.
     */
    @Override
    public final void R() {
        // base-class lifecycle flag
        R_3 = true;
        SessionManager sm = SessionManager.getInstance(Z());
        if (!sm.isLoggedIn()) {
            if (favoriteSection != null) favoriteSection.setVisibility(View.GONE);
            if (notifBadge != null) notifBadge.setVisibility(View.GONE);
            // This is the one-time guard: with initialLoadPending true the branch runs and clears
            // it, so coming back to this screen later does not reset again.
            if (viewModel != null && initialLoadPending) {
                initialLoadPending = false;
                viewModel.reset();
            }
        } else {
            if (viewModel != null && initialLoadPending) {
                viewModel.loadStores();
                viewModel.loadFeatured();
                initialLoadPending = false;
            }
            // Two login checks apply here. SessionManager chose this branch, but the view model's
            // preferences decide between clearing pendingState and launching the load task.
            if (t() != null && viewModel != null) {
                if (!viewModel.preferences.isLoggedIn()) {
                    viewModel.pendingState.h(null);
                } else {
                    A4.w_2.n(androidx.lifecycle.P_2.f(viewModel), A4.E_2.b, A4.u_2.DEFAULT,
                            new HomeLoadTask(viewModel, 2));
                }
            }
        }
        // The flag is static, so it is shared by every HomeViewModel and fragment. It is cleared
        // before acting, so only the first R that sees it performs this reload.
        if (viewModel != null && HomeViewModel.initialized) {
            HomeViewModel.initialized = false;
            viewModel.loadFeatured();
            viewModel.reset();
        }
        // startSliderTimer removes any existing tick first, so calling it on every R never queues
        // two.
        startSliderTimer();
    }

    /**
     * Removes the queued banner tick so mainHandler does not run it after this point; R posts a
     * new one through startSliderTimer.
     */
    @Override
    public final void Q() {
        // base-class lifecycle flag
        R_3 = true;
        if (sliderRunnable != null) mainHandler.removeCallbacks(sliderRunnable);
    }

    /**
     * Detaches the page callback registered in initSliderAdapter and nulls it so it is never
     * unregistered twice. It also drops any queued tick, which mainHandler would otherwise still
     * run against this fragment.
     */
    @Override
    public final void M() {
        // base-class lifecycle flag
        R_3 = true;
        if (bannerPager != null && pageChangeCallback != null) {
            bannerPager.unregisterOnPageChangeCallback(pageChangeCallback);
            pageChangeCallback = null;
        }
        if (sliderRunnable != null) mainHandler.removeCallbacks(sliderRunnable);
    }

    // ──────────────────────────────── UI updates ────────────────────────────────

    public final void updateAddressText() {
        // Reads the short address saved under selected_address_short in the session preferences; a
        // missing or empty value falls back to a fixed prompt. The text view is optional, so
        // nothing happens without it.
        if (selectedAddressText == null) return;
        SessionManager sm = SessionManager.getInstance(Z());
        String short_ = sm.prefs.getString("selected_address_short", null);
        if (short_ != null && !short_.isEmpty()) {
            selectedAddressText.setText(short_);
        } else {
            selectedAddressText.setText("انتخاب آدرس");
        }
    }

    // ──────────────────────────────── Slider ────────────────────────────────

    private void initSliderAdapter() {
        // bannerItems is passed in here, so the adapter and the slider timer read the same list.
        // The page callback registered here is removed in M.
        bannerAdapter = new MixedContentAdapter(bannerItems, this, 2);
        bannerPager.setAdapter(bannerAdapter);
        pageChangeCallback = new BannerPageListener(this, 4);
        bannerPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Any queued tick is removed first, so repeated calls do not stack. A new ActionRunnable (type
     * 10) is posted 4000 ms ahead only when there are two or more banners, so a single banner or
     * an empty list leaves no timer running.
     */
    public final void startSliderTimer() {
        if (sliderRunnable != null) mainHandler.removeCallbacks(sliderRunnable);
        if (bannerItems.size() > 1) {
            sliderRunnable = new ActionRunnable(this, 10);
            mainHandler.postDelayed(sliderRunnable, 4000);
        }
    }

    /**
     * Rebuilds every dot from scratch. The selected dot is 20 px wide and the others 10 px, all 10
     * px high with a 6 px end margin. With three banners and selectedPos 1, the widths are 10, 20,
     * 10; a position outside the list leaves every dot inactive.
     */
    public final void updateSliderDots(int selectedPos) {
        sliderDots.removeAllViews();
        for (int i = 0; i < bannerItems.size(); i++) {
            View dot = new View(Z());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(i == selectedPos ? 20 : 10, 10);
            params.setMarginEnd(6);
            dot.setLayoutParams(params);
            dot.setBackgroundResource(i == selectedPos ? R.drawable.bg_slider_dot_active : R.drawable.bg_slider_dot_inactive);
            sliderDots.addView(dot);
        }
    }

    // ──────────────────────────────── Adapters init ────────────────────────────────

    private void initFavoriteStoresList() {
        // Horizontal row with fixed size. It uses ProductListAdapter type 1 like the featured row,
        // but unlike that row it has no null guard.
        favoriteStoresList.setLayoutManager(new LinearLayoutManager(Z(), LinearLayoutManager.HORIZONTAL, false));
        favoriteStoresList.setHasFixedSize(true);
        favoriteStoresAdapter = new ProductListAdapter(this, 1);
        favoriteStoresList.setAdapter(favoriteStoresAdapter);
    }

    private void initFeaturedStoresList() {
        if (featuredStoresList == null) return;
        featuredStoresList.setLayoutManager(new LinearLayoutManager(Z(), LinearLayoutManager.HORIZONTAL, false));
        featuredStoresList.setHasFixedSize(true);
        featuredAdapter = new ProductListAdapter(this, 1);
        featuredStoresList.setAdapter(featuredAdapter);
    }

    private void initGovernmentList() {
        // Optional section. Nested scrolling is switched off so the outer NestedScrollView handles
        // the drag, and the adapter uses type 0 rather than the type 1 of the other two rows.
        if (governmentProductsList == null) return;
        governmentProductsList.setLayoutManager(new LinearLayoutManager(Z(), LinearLayoutManager.HORIZONTAL, false));
        governmentProductsList.setNestedScrollingEnabled(false);
        governmentAdapter = new ProductListAdapter(this, 0);
        governmentProductsList.setAdapter(governmentAdapter);
    }

    private void initStoresList() {
        // Three-column grid with nested scrolling off, so the outer scroll view does the
        // scrolling. ShopAdapter receives this fragment as both of its constructor arguments.
        storesList.setLayoutManager(new GridLayoutManager(Z(), 3));
        storesList.setNestedScrollingEnabled(false);
        storesList.setHasFixedSize(false);
        storesAdapter = new ShopAdapter(this, this);
        storesList.setAdapter(storesAdapter);
    }

    private void initSwipeAndScroll() {
        // The swipe layout is optional but the scroll view is not. HomeObserver type 11 is the
        // refresh listener and type 12 is the scroll listener.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(new HomeObserver(this, 11));
            swipeRefresh.setColorSchemeResources(R.color.primary);
        }
        scrollView.setOnScrollChangeListener(new HomeObserver(this, 12));
    }

    // ──────────────────────────────── Navigation ────────────────────────────────

    public final void openStore(Store store) {
        // Each Intent is built from t(), so a null t() returns before any branch runs.
        if (t() == null) return;
        // Slug matches are checked first, so these three stores open their own screens even when
        // marked coming soon. Calling equals on the literal lets a null slug fall through to the
        // later branches.
        if ("bime-chi".equals(store.getSlug())) {
            d0(new Intent(t(), InsuranceHomeActivity.class));
        } else if ("amlak-mostaghat".equals(store.getSlug())) {
            d0(new Intent(t(), RealEstateActivity.class));
        } else if ("khadamat-fani".equals(store.getSlug())) {
            d0(new Intent(t(), TechnicalServicesActivity.class));
        } else if (store.isComingSoon()) {
            G2.e builder = new G2.e(Z());
            g.b_2 params = (g.b_2) builder.r;
            params.d = "بزودی";
            params.f = "این فروشگاه هنوز راه\u200cاندازی نشده و بزودی فعال خواهد شد.\nلطفاً بعداً مراجعه کنید.";
            builder.j("باشه", null);
            builder.l();
        } else {
            // Every other store opens StoreActivity with its id and name in the store_id and
            // store_name extras.
            Intent intent = new Intent(t(), StoreActivity.class);
            intent.putExtra("store_id", store.getId());
            intent.putExtra("store_name", store.getName());
            d0(intent);
        }
    }
}
