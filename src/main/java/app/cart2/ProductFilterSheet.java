/*
 * Bottom sheet for choosing a price range, category, sort order, minimum rating and an in-stock
 * flag, and for sending the choice back. newInstance passes the current filter to c0 as a bundle,
 * and J reads the same keys back from u into fields and obtains a ServiceViewModel. K inflates the
 * layout and prefills each control from those fields. It then observes the category list through
 * SheetObserver kind 0, requests categories when a network is available, and attaches
 * FilterActionListener to the apply and clear buttons. That listener later reads these public
 * fields to build its result.
 */
package app.cart2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import app.handlers.BottomSheetBase;
import app.res.LayoutRes;
import app.res.ViewIds;
import app.viewmodel.ServiceViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;

import java.util.ArrayList;
import java.util.HashMap;
import app.api.ApiService;

public class ProductFilterSheet extends BottomSheetBase {
    private static final String ARG_CATEGORY_ID = "category_id";
    private static final String ARG_IN_STOCK = "in_stock";
    private static final String ARG_MAX_PRICE = "max_price";
    private static final String ARG_MIN_PRICE = "min_price";
    private static final String ARG_MIN_RATING = "min_rating";
    private static final String ARG_REQUEST_KEY = "request_key";
    private static final String ARG_SORT_ORDER = "sort";
    private static final String DEFAULT_SORT = "newest";
    /**
     * Category chosen when the sheet opened. It is used to preselect the dropdown once categories
     * arrive, and as the fallback id when the dropdown text matches no category.
     */
    public int categoryId;
    /**
     * Starts empty. SheetObserver replaces it with a list holding one prepended entry followed by
     * the loaded categories, in the same order as the dropdown adapter's names.
     */
    public ArrayList categories;
    public AutoCompleteTextView categoryDropdown;
    public ChipGroup ratingChipGroup;
    public TextInputEditText maxPriceInput;
    public TextInputEditText minPriceInput;
    public RadioGroup sortGroup;
    /**
     * Sort key such as "cheapest" or "discount". K maps it to a radio button, and null or unknown
     * keys select rbNewest.
     */
    public String sortOrder;
    public MaterialButton applyButton;
    public MaterialButton clearButton;
    public MaterialSwitch inStockSwitch;
    public float minRating;
    public boolean inStock;
    public long minPrice;
    public long maxPrice;
    /**
     * May be null if J finds no u, in which case FilterActionListener falls back to
     * "product_filter".
     */
    public String requestKey;
    public ServiceViewModel viewModel;

    public ProductFilterSheet() {
        this.categories = new ArrayList();
    }

    /**
     * A null sort order is stored as "newest", so the sort argument written here is never null.
     * Every other argument is stored exactly as given.
     */
    public static ProductFilterSheet newInstance(String requestKey, long currentMinPrice, long currentMaxPrice,
                                                 int currentCategoryId, String currentSortOrder,
                                                 float currentMinRating, boolean currentInStock) {
        ProductFilterSheet productFilterSheet = new ProductFilterSheet();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_REQUEST_KEY, requestKey);
        bundle.putLong(ARG_MIN_PRICE, currentMinPrice);
        bundle.putLong(ARG_MAX_PRICE, currentMaxPrice);
        bundle.putInt(ARG_CATEGORY_ID, currentCategoryId);
        if (currentSortOrder == null) {
            currentSortOrder = DEFAULT_SORT;
        }
        bundle.putString(ARG_SORT_ORDER, currentSortOrder);
        bundle.putFloat(ARG_MIN_RATING, currentMinRating);
        bundle.putBoolean(ARG_IN_STOCK, currentInStock);
        productFilterSheet.c0(bundle);
        return productFilterSheet;
    }

    @Override
    public final void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        // Without u every field keeps its Java default (0, false, null). K shows these as no price
        // bounds, no rating chip, the newest sort and the stock switch off.
        if (this.u != null) {
            this.requestKey = this.u.getString(ARG_REQUEST_KEY, "product_filter");
            this.minPrice = this.u.getLong(ARG_MIN_PRICE, 0L);
            this.maxPrice = this.u.getLong(ARG_MAX_PRICE, 0L);
            this.categoryId = this.u.getInt(ARG_CATEGORY_ID, 0);
            String savedSort = this.u.getString(ARG_SORT_ORDER);
            // The second read only happens when the first returned non-null, so a missing key
            // becomes "newest".
            this.sortOrder = savedSort != null ? this.u.getString(ARG_SORT_ORDER) : DEFAULT_SORT;
            this.minRating = this.u.getFloat(ARG_MIN_RATING, 0f);
            this.inStock = this.u.getBoolean(ARG_IN_STOCK, false);
        }
        // K dereferences viewModel without a null check, so J must run before K.
        this.viewModel = (ServiceViewModel) new androidx.lifecycle.a0_2(this).a(ServiceViewModel.class);
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutRes.bottom_sheet_product_filter, container, false);
        
        this.minPriceInput = view.findViewById(ViewIds.etMinPrice);
        this.maxPriceInput = view.findViewById(ViewIds.etMaxPrice);
        this.categoryDropdown = view.findViewById(ViewIds.spCategory);
        this.sortGroup = view.findViewById(ViewIds.rgSort);
        this.applyButton = view.findViewById(ViewIds.btnApply);
        this.clearButton = view.findViewById(ViewIds.btnClear);
        this.ratingChipGroup = view.findViewById(ViewIds.chipGroupRating);
        this.inStockSwitch = view.findViewById(ViewIds.switchInStock);

        // Only positive bounds are written back, so 0 leaves the field empty instead of showing
        // "0". This matches how FilterActionListener reads an empty field as 0.
        if (this.minPrice > 0) {
            this.minPriceInput.setText(String.valueOf(this.minPrice));
        }
        if (this.maxPrice > 0) {
            this.maxPriceInput.setText(String.valueOf(this.maxPrice));
        }
        
        // Checks the highest chip whose threshold the stored rating reaches. For example, 4.7
        // checks chipRating45, 4.2 checks chipRating4 and 3.5 checks chipRating3, while anything
        // below 3 leaves every chip unchecked.
        float rating = this.minRating;
        if (rating >= 4.5f) {
            this.ratingChipGroup.check(ViewIds.chipRating45);
        } else if (rating >= 4.0f) {
            this.ratingChipGroup.check(ViewIds.chipRating4);
        } else if (rating >= 3.0f) {
            this.ratingChipGroup.check(ViewIds.chipRating3);
        }
        this.inStockSwitch.setChecked(this.inStock);

        // Starting from rbNewest covers null, "newest" and any unrecognised key, since none of
        // these match a case below.
        int checkedSortId = ViewIds.rbNewest;
        String orderValue = this.sortOrder;
        if (orderValue != null) {
            switch (orderValue) {
                case "cheapest":
                    checkedSortId = ViewIds.rbCheapest;
                    break;
                case "expensive":
                    checkedSortId = ViewIds.rbExpensive;
                    break;
                case "popular":
                    checkedSortId = ViewIds.rbPopular;
                    break;
                case "bestselling":
                    checkedSortId = ViewIds.rbBestselling;
                    break;
                case "discount":
                    checkedSortId = ViewIds.rbDiscount;
                    break;
            }
        }
        this.sortGroup.check(checkedSortId);

        // Each call of this observer with a non-empty list rebuilds categories and the dropdown
        // adapter, and preselects categoryId.
        this.viewModel.primaryState.e(A(), new SheetObserver(this, 0));

        // Without a network no request is made here, so the dropdown gets entries only if
        // primaryState delivers a non-empty list some other way.
        if (GeneralUtils.isNetworkAvailable(Z())) {
            ServiceViewModel serviceViewModel = this.viewModel;
            // secondaryState is set to loading before the request is queued.
            // SheetObserver.onResult, built here with kind 6, later puts the list into
            // primaryState and sets secondaryState again.
            serviceViewModel.secondaryState.j(LocationStatus.loading());
            SheetObserver callback = new SheetObserver(serviceViewModel, 6);
            BaseRepository repository = serviceViewModel.repository;
            repository.enqueue(((ApiService) repository.api).getCategories(null), callback);
        }

        // The listeners are attached last, after every view field they read has been bound.
        this.applyButton.setOnClickListener(new FilterActionListener(this, 0));
        this.clearButton.setOnClickListener(new FilterActionListener(this, 1));

        return view;
    }
}
