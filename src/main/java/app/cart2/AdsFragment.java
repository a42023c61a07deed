/*
 * Classified ads list screen with category chips, search, a sort order and page-by-page loading
 * inside a nested scroll view. onCreateView binds the views, wires the listeners and sends two
 * requests: the category list and the first page of ads. The filter fields categoryId, searchQuery
 * and sortOrder, plus the fixed city, feed loadAds, which turns them into query parameters.
 * resetAndLoad clears the results and starts again from page 1, while AdsFragmentCallbacks asks
 * for the next page at the bottom of the scroll. The loading flag and the page counters are shared
 * with those callbacks and the response handlers.
 */
package app.cart2;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.activities.AdDetailActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.AdIdRequest;
import com.shop.pelmetix.repository.AdsRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

import app.adapter.AdActionListener;
import app.adapter.AdClickListener;
import app.adapter.AdsAdapter;
import app.api.ApiService;
import app.handlers.SaveToggleCallback;
import app.listeners.MultiTextWatcher;
import app.model.ActionRunnable;
import app.res.ColorRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.responses.ResultHandler;

import java.util.ArrayList;
import java.util.HashMap;
import fragment.BaseFragment;

public class AdsFragment extends BaseFragment implements AdClickListener, AdActionListener {

    public RecyclerView adsList;
    public SwipeRefreshLayout refreshLayout;
    public NestedScrollView scrollView;
    public ProgressBar progressBar;
    public View emptyState;
    public ChipGroup categoryChips;
    public TextInputEditText searchInput;
    public MaterialButton sortButton;
    public MaterialButton cityButton;

    public AdsAdapter adsAdapter;
    public ActionRunnable adapterHelper;

    public AdsRepository repository;

    /**
     * resetAndLoad gives the adapter a copy of this list, not the list itself.
     */
    public final ArrayList<Ad> ads = new ArrayList<>();
    public final ArrayList<AdCategory> categories = new ArrayList<>();

    /**
     * Zero means no category filter; loadAds sends category_id only for a positive id.
     */
    public int categoryId = 0;
    public String searchQuery = "";
    public String sortOrder = "newest";
    public final String city = "زنجان";

    /**
     * The scroll handler asks for page + 1 only while page is below lastPage. Both counters
     * restart at 1 on reset, so no further page is requested until lastPage is raised.
     */
    public int page = 1;
    public int lastPage = 1;
    /**
     * Set before each ads request, so the scroll handler ignores bottom-of-list events while it
     * stays true.
     */
    public boolean loading = false;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public AdsFragment() {
        super();
        contentLayoutId = LayoutRes.fragment_ads;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(LayoutRes.fragment_ads, container, false);

        adsList = root.findViewById(ViewIds.rvAds);
        refreshLayout = root.findViewById(ViewIds.swipeRefreshLayout);
        scrollView = root.findViewById(ViewIds.nestedScroll);
        progressBar = root.findViewById(ViewIds.progressBar);
        emptyState = root.findViewById(ViewIds.emptyState);
        categoryChips = root.findViewById(ViewIds.chipGroupCategories);
        searchInput = root.findViewById(ViewIds.etSearch);
        sortButton = root.findViewById(ViewIds.btnSort);
        cityButton = root.findViewById(ViewIds.btnCityFilter);


        MaterialButton btnSaved = root.findViewById(ViewIds.btnSavedAds);

        repository = AdsRepository.getInstance(requireContext().getApplicationContext());

        adsAdapter = new AdsAdapter(this, null,this);

        // Bookmark buttons are enabled only for a logged-in session; onResume reads this again
        // because the login state can change while the fragment is away.
        adsAdapter.bookmarkEnabled = SessionManager.getInstance(requireContext().getApplicationContext()).isLoggedIn();
        adsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        adsList.setAdapter(adsAdapter);
        // The scroll view may be absent from the layout; in that case no paging listener is
        // attached and only first pages are loaded.
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new AdsFragmentCallbacks(this));
        }

        searchInput.addTextChangedListener(new MultiTextWatcher(this, 5));
        refreshLayout.setColorSchemeResources(ColorRes.primary, ColorRes.primary_dark, ColorRes.primary_light);
        // The same callbacks class serves as the scroll listener, the refresh listener and the
        // category result callback, each as its own instance.
        refreshLayout.setOnRefreshListener(new AdsFragmentCallbacks(this));

        // Click listeners
        root.findViewById(ViewIds.btnPostAd).setOnClickListener(new AdsActionClickListener(this,3));
        root.findViewById(ViewIds.btnMyAds).setOnClickListener(new AdsActionClickListener(this,2));
        View savedAdsBtn = root.findViewById(ViewIds.btnSavedAds);
        if (savedAdsBtn != null) {
            savedAdsBtn.setOnClickListener(new AdsActionClickListener(this,1));
        }
        updateSortLabel();

        sortButton.setOnClickListener(new AdsActionClickListener(this,0));

        // The city filter is fixed: the button only displays it and cannot be used to change it.
        if (cityButton != null) {
            cityButton.setText(city);
            cityButton.setEnabled(false);
            cityButton.setClickable(false);
        }

        AdsFragmentCallbacks callbacks = new AdsFragmentCallbacks(this);
        repository.execute(((ApiService) repository.api).getAdCategories(), callbacks);
        resetAndLoad();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adsAdapter != null && getContext() != null) {
            adsAdapter.bookmarkEnabled = SessionManager.getInstance(requireContext().getApplicationContext()).isLoggedIn();
        }
    }

    /**
     * page is sent as given, while append is only forwarded to the response handler; resetAndLoad
     * passes false and the scroll handler passes true. Example: categoryId 4, searchQuery " lamp "
     * and sortOrder "newest" produce category_id=4, city, search=lamp, sort=newest, the page and
     * per_page=20.
     */
    public void loadAds(int page, boolean append) {
        Integer category = categoryId > 0 ? categoryId : null;
        String search = searchQuery.isEmpty() ? null : searchQuery;
        String sort = sortOrder;
        HashMap<String, String> params = new HashMap<>();
        if (category != null && category > 0) {
            params.put("category_id", String.valueOf(category));
        }
        if (city != null && !city.isEmpty()) {
            params.put("city", city);
        }
        // Search text made only of whitespace counts as no search; any other text is sent trimmed.
        if (search != null && !search.trim().isEmpty()) {
            params.put("search", search.trim());
        }
        if (sort != null && !sort.isEmpty()) {
            params.put("sort", sort);
        }
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(20));
        ResultHandler callback = new ResultHandler(this, append, 2);
        repository.execute(((ApiService) repository.api).getAds(params), callback);
    }

    public void resetAndLoad() {
        page = 1;
        lastPage = 1;
        ads.clear();
        adsAdapter.submitList(new ArrayList<>(ads));

        // The progress bar is shown only when the swipe spinner is not already running, so two
        // spinners never show at once.
        if (!refreshLayout.isRefreshing()) progressBar.setVisibility(View.VISIBLE);
        emptyState.setVisibility(View.GONE);
        // loading is raised before the request so that a bottom-of-scroll event cannot ask for
        // page 2 in the meantime.
        loading = true;
        loadAds(page, false);
    }

    @Override
    public void onAdClick(Ad ad) {
        Intent i = new Intent(requireContext(), AdDetailActivity.class);
        i.putExtra("extra_ad_id", ad.getId());
        startActivity(i);
        FcmHelper.overrideSlideInRight(requireActivity());
    }

    /**
     * Any value outside the four named orders gets the same label as newest.
     */
    public void updateSortLabel() {
        switch (sortOrder) {
            case "oldest":
                sortButton.setText(("قدیمی\u200cترین"));
                break;
            case "price_asc":
                sortButton.setText(("ارزان\u200cترین"));
                break;
            case "price_desc":
                sortButton.setText(("گران\u200cترین"));
                break;
            case "popular":
                sortButton.setText(("محبوب\u200cترین"));
                break;
            case "newest":
            default:
                sortButton.setText(("جدیدترین"));
                break;
        }
    }

    @Override
    public void onAdAction(Ad ad, int position) {
        // A detached fragment has no context, so the tap is ignored.
        if (getContext() == null) return;

        if (!SessionManager.getInstance(requireContext().getApplicationContext()).isLoggedIn()) {
            Toast.makeText(requireContext(), ("برای ذخیره\u200cی آگهی ابتدا وارد شوید"), Toast.LENGTH_SHORT).show();
            return;
        }

        boolean oldState = ad.isSaved();
        boolean newState = !oldState;

        // Optimistic UI update
        ad.setSaved(newState);
        adsAdapter.notifyItemChanged(position);

        int adId = ad.getId();
        SaveToggleCallback callback = new SaveToggleCallback(this, ad, position, oldState);
        AdIdRequest request = new AdIdRequest(adId);
        repository.execute(((ApiService) repository.api).toggleSaveAd(request), callback);
    }
}
