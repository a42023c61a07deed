/*
 * Builds and fills the row views of fourteen different lists from one class. Each constructor
 * takes the screen, dialog or observer that owns the list and stores it in owner. It also fixes
 * viewType and hands the superclass one of the shared ModelDiffCallback instances. Both h and g
 * switch on that stored viewType: h inflates or creates the matching row view, and g casts the
 * object m returns for a position to that list's model type and writes it into the holder's views.
 * Every bind branch ends by installing fresh click listeners, which all branches but view type 9
 * build around the bound item. parseTimestamp, statusBackground and statusTextColor serve the view
 * type 5 branch.
 */
package app.adapter;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;
import app.listeners.ClickDispatcher;
import app.listeners.StoreObserver;
import app.cart2.CartFragment;
import app.cart2.CategoryPickerDialog;
import app.cart2.CityPickerDialog;
import app.cart2.NeighborhoodPickerDialog;
import app.cart2.SheetObserver;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorsActivity;
import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.models.AdCategory;
import com.shop.pelmetix.models.AppBanner;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.InsuranceQuickSubmission;
import com.shop.pelmetix.models.InsuranceQuote;
import com.shop.pelmetix.models.Neighborhood;
import com.shop.pelmetix.models.Notification;
import com.shop.pelmetix.models.RealEstateAdvisor;
import com.shop.pelmetix.models.ReturnRequest;
import com.shop.pelmetix.models.ServiceRequestSummary;
import com.shop.pelmetix.models.StoreCategory;
import com.shop.pelmetix.models.UserVehicle;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.JalaliDateUtils;
import com.shop.pelmetix.utils.OrderStatus;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * An instance is tied to one list kind for its whole life: viewType and owner are final and set
 * only by the constructors, so the branch h takes and the branch g takes always agree.
 */
public final class ShopItemAdapter extends t0.L {
    /**
     * One shared instance per list kind, created at class load and passed to the superclass by
     * exactly one constructor. The number each is built with is independent of the viewType its
     * constructor stores: VIEW_TYPE_STORE_CATEGORY is built with 24 while its constructor stores
     * 12. Changing one of these numbers therefore does not change the other.
     */
    public static final ModelDiffCallback VIEW_TYPE_CART = new ModelDiffCallback(2);
    public static final ModelDiffCallback VIEW_TYPE_CATEGORY_PICKER = new ModelDiffCallback(3);
    public static final ModelDiffCallback VIEW_TYPE_CITY_PICKER = new ModelDiffCallback(5);
    public static final ModelDiffCallback VIEW_TYPE_INSURANCE_QUOTE = new ModelDiffCallback(9);
    public static final ModelDiffCallback VIEW_TYPE_INSURANCE_SUBMISSION = new ModelDiffCallback(10);
    public static final ModelDiffCallback VIEW_TYPE_SERVICE_REQUEST = new ModelDiffCallback(11);
    public static final ModelDiffCallback VIEW_TYPE_NEIGHBORHOOD = new ModelDiffCallback(12);
    public static final ModelDiffCallback VIEW_TYPE_NOTIFICATION = new ModelDiffCallback(13);
    public static final ModelDiffCallback VIEW_TYPE_PACKAGE = new ModelDiffCallback(14);
    public static final ModelDiffCallback VIEW_TYPE_REAL_ESTATE_ADVISOR = new ModelDiffCallback(15);
    public static final ModelDiffCallback VIEW_TYPE_RETURN = new ModelDiffCallback(17);
    public static final ModelDiffCallback VIEW_TYPE_SLIDER = new ModelDiffCallback(23);
    public static final ModelDiffCallback VIEW_TYPE_STORE_CATEGORY = new ModelDiffCallback(24);
    public static final ModelDiffCallback VIEW_TYPE_USER_VEHICLE = new ModelDiffCallback(28);

    /**
     * Selects the branch in both h and g. The fourteen constructors give each value from 0 through
     * 13 to exactly one owner type. The default branches of both switches handle 13 and any value
     * without its own case.
     */
    public final int viewType;
    /**
     * Held as Object so one field serves all fourteen owner types. Branches that need the owner
     * cast it back, and each cast matches the parameter type of the only constructor that stores
     * that viewType. For example, only the ReturnsActivity constructor stores 10, and g casts to
     * ReturnsActivity for 10.
     */
    public final Object owner;

    /**
     * Every constructor follows the same three steps: choose the shared callback, fix viewType,
     * keep the owner. Adding a list kind means adding all three plus a case in both h and g.
     */
    public ShopItemAdapter(StoreObserver owner) { // view type 12
        super(VIEW_TYPE_STORE_CATEGORY);
        this.viewType = 12;
        this.owner = owner;
    }

    public ShopItemAdapter(RealEstateAdvisorsActivity owner) { // view type 9
        super(VIEW_TYPE_REAL_ESTATE_ADVISOR);
        this.viewType = 9;
        this.owner = owner;
    }

    public ShopItemAdapter(SheetObserver owner) { // view type 8
        super(VIEW_TYPE_PACKAGE);
        this.viewType = 8;
        this.owner = owner;
    }

    public ShopItemAdapter(ShopItemCallback owner) { // view type 11
        super(VIEW_TYPE_SLIDER);
        this.viewType = 11;
        this.owner = owner;
    }

    public ShopItemAdapter(MyVehiclesActivity owner) { // view type 13
        super(VIEW_TYPE_USER_VEHICLE);
        this.viewType = 13;
        this.owner = owner;
    }

    public ShopItemAdapter(NotificationsActivity owner) { // view type 7
        super(VIEW_TYPE_NOTIFICATION);
        this.viewType = 7;
        this.owner = owner;
    }

    public ShopItemAdapter(InsuranceSubmissionsActivity owner) { // view type 4
        super(VIEW_TYPE_INSURANCE_SUBMISSION);
        this.viewType = 4;
        this.owner = owner;
    }

    public ShopItemAdapter(ReturnsActivity owner) { // view type 10
        super(VIEW_TYPE_RETURN);
        this.viewType = 10;
        this.owner = owner;
    }

    public ShopItemAdapter(InsuranceSubmissionDetailActivity owner) { // view type 3
        super(VIEW_TYPE_INSURANCE_QUOTE);
        this.viewType = 3;
        this.owner = owner;
    }

    public ShopItemAdapter(MyServiceRequestsActivity owner) { // view type 5
        super(VIEW_TYPE_SERVICE_REQUEST);
        this.viewType = 5;
        this.owner = owner;
    }

    public ShopItemAdapter(NeighborhoodPickerDialog owner) { // view type 6
        super(VIEW_TYPE_NEIGHBORHOOD);
        this.viewType = 6;
        this.owner = owner;
    }

    /**
     * h also uses this owner, casting it to CartFragment for the swipe callback, and g casts it
     * again for the nested CartAdapter. viewType 0 must therefore only ever come with a
     * CartFragment owner.
     */
    public ShopItemAdapter(CartFragment owner) { // view type 0
        super(VIEW_TYPE_CART);
        this.viewType = 0;
        this.owner = owner;
    }

    public ShopItemAdapter(CategoryPickerDialog owner) { // view type 1
        super(VIEW_TYPE_CATEGORY_PICKER);
        this.viewType = 1;
        this.owner = owner;
    }

    public ShopItemAdapter(CityPickerDialog owner) { // view type 2
        super(VIEW_TYPE_CITY_PICKER);
        this.viewType = 2;
        this.owner = owner;
    }

    /**
     * Creates the row holder for this adapter's single list kind. It switches on the viewType
     * field, not the parameter of the same name, so every holder one instance creates has the same
     * class whatever number is passed in. Inflating branches pass attachToRoot false, so the row
     * gets the parent's layout params without being added to it. Most branches then copy view
     * references into the holder fields that g later writes to. View types 11, 12, 9 and 5 do no
     * lookups here, and view type 8 builds its view in code.
     */
    @Override
    public final t0.r0_2 h(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 11: { // view_type 11
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_slider, parent, false);
                    return new SliderViewHolder(view);
                }
            case 12: { // view_type 12
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_store_category, parent, false);
                    return new CategoryViewHolder(view);
                }
            // The quote row's fields are set after construction. g's case 3 writes to all six, so
            // each must be found here before the holder is returned.
            case 3: { // view_type 3
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_insurance_quote, parent, false);
                    OrderItemViewHolder itemViewHolder = new OrderItemViewHolder(view);
                    
                    itemViewHolder.image = (ImageView) view.findViewById(ViewIds.ivCompanyLogo);
                    itemViewHolder.titleText = (TextView) view.findViewById(ViewIds.tvCompanyName);
                    itemViewHolder.subtitleText = (TextView) view.findViewById(ViewIds.tvRecommendedBadge);
                    itemViewHolder.priceText = (TextView) view.findViewById(ViewIds.tvPrice);
                    itemViewHolder.detailText = (TextView) view.findViewById(ViewIds.tvDescription);
                    itemViewHolder.actionButton = (MaterialButton) view.findViewById(ViewIds.btnSelect);
                    
                    return itemViewHolder;
                }
            // Only these five fields go into the holder, and g's case 10 writes to each of them.
            case 10: { // view_type 10
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_return, parent, false);
                    ReturnViewHolder returnViewHolder = new ReturnViewHolder(view);
                    
                    returnViewHolder.returnNumberText = (TextView) view.findViewById(ViewIds.tvReturnNumber);
                    returnViewHolder.orderNumberText = (TextView) view.findViewById(ViewIds.tvOrderNumber);
                    returnViewHolder.statusBadge = (TextView) view.findViewById(ViewIds.tvStatusBadge);
                    returnViewHolder.amountText = (TextView) view.findViewById(ViewIds.tvAmount);
                    returnViewHolder.dateText = (TextView) view.findViewById(ViewIds.tvDate);
                    ImageView arrowIcon = (ImageView) view.findViewById(ViewIds.ivArrow);
                    LinearLayout amountRow = (LinearLayout) view.findViewById(ViewIds.llAmountRow);
                    
                    return returnViewHolder;
                }
            case 4: { // view_type 4
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_insurance_submission, parent, false);
                    ServiceInfoViewHolder submissionViewHolder4 = new ServiceInfoViewHolder(view);
                    
                    // The holder's field names do not describe the views they hold. titleText
                    // holds the date, detailText the status badge, valueText the summary,
                    // extraText the note, statusText the cheapest price and footerText the quotes
                    // count. g's case 4 relies on exactly this mapping.
                    submissionViewHolder4.titleText = (TextView) view.findViewById(ViewIds.tvDate);
                    submissionViewHolder4.detailText = (TextView) view.findViewById(ViewIds.tvStatusBadge);
                    submissionViewHolder4.valueText = (TextView) view.findViewById(ViewIds.tvSummary);
                    submissionViewHolder4.extraText = (TextView) view.findViewById(ViewIds.tvNote);
                    submissionViewHolder4.statusText = (TextView) view.findViewById(ViewIds.tvCheapestPrice);
                    submissionViewHolder4.footerText = (TextView) view.findViewById(ViewIds.tvQuotesCount);
                    submissionViewHolder4.container = (LinearLayout) view.findViewById(ViewIds.layoutQuotesInfo);
                    
                    return submissionViewHolder4;
                }
            // The neighborhood row has a single text view, and its click is handled per bind in g.
            case 6: { // view_type 6
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_neighborhood_picker, parent, false);
                    LabelViewHolder labelViewHolder = new LabelViewHolder(view);
                    
                    labelViewHolder.labelText = (TextView) view.findViewById(ViewIds.tvNeighborhoodName);
                    
                    return labelViewHolder;
                }
            case 0: { // view_type 0
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_cart_store, parent, false);
                    CartViewHolder cartViewHolder = new CartViewHolder(view);
                    
                    // -1 marks a holder with no nested adapter bound yet. g compares storeId with
                    // the cart id to decide whether the nested product adapter can be reused, and
                    // a holder with no adapter always gets one.
                    cartViewHolder.storeId = -1;
                    cartViewHolder.logoImage = (ImageView) view.findViewById(ViewIds.ivStoreLogo);
                    cartViewHolder.storeNameText = (TextView) view.findViewById(ViewIds.tvStoreName);
                    cartViewHolder.deliveryFeeText = (TextView) view.findViewById(ViewIds.tvDeliveryFee);
                    cartViewHolder.totalText = (TextView) view.findViewById(ViewIds.tvStoreTotal);
                    cartViewHolder.productList = (RecyclerView) view.findViewById(ViewIds.rvCartProducts);
                    cartViewHolder.checkoutButton = (MaterialButton) view.findViewById(ViewIds.btnCheckout);
                    
                    RecyclerView recyclerView = cartViewHolder.productList;
                    // The nested product list gets its own vertical layout manager. Nested
                    // scrolling is turned off so drags inside a cart card are not passed on as
                    // nested scrolls. Fixed size tells the list that changes to its items do not
                    // change its own size.
                    recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
                    recyclerView.setNestedScrollingEnabled(false);
                    recyclerView.setHasFixedSize(true);
                    
                    // Attach a swipe helper to the product list, detaching it from any previous list first
                    t0.D_2 cartSwipeHelper = new t0.D_2(new CartSwipeCallback(view.getContext(), (CartFragment) owner));
                    // attachToRecyclerView detaches the helper from any list it was on and then
                    // registers it on this one: as a decoration, a touch listener and a child
                    // attach listener, with the swipe velocities and touch slop of this list.
                    cartSwipeHelper.attachToRecyclerView(recyclerView);
                    return cartViewHolder;
                }
            // valueText holds the unread dot and detailText the time text. g's case 7 shows or
            // hides the dot and recolours the texts from these fields.
            case 7: { // view_type 7
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_notification, parent, false);
                    ImageTextViewHolder2 notificationViewHolder = new ImageTextViewHolder2(view);
                    
                    notificationViewHolder.icon = (ImageView) view.findViewById(ViewIds.ivNotifIcon);
                    notificationViewHolder.titleText = (TextView) view.findViewById(ViewIds.tvNotifTitle);
                    notificationViewHolder.subtitleText = (TextView) view.findViewById(ViewIds.tvNotifBody);
                    notificationViewHolder.detailText = (TextView) view.findViewById(ViewIds.tvNotifTime);
                    notificationViewHolder.valueText = (TextView) view.findViewById(ViewIds.tvUnreadDot);
                    
                    return notificationViewHolder;
                }
            case 9: { // view_type 9
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_real_estate_advisor, parent, false);
                    // The adapter is passed to the holder together with the view. The fields g's
                    // case 9 uses are not assigned in this method.
                    return new AgencyViewHolder(this, view);
                }
            // Category picker rows need only the name view. Indentation and weight are applied per
            // item in g.
            case 1: { // view_type 1
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_category_picker, parent, false);
                    TitleViewHolder titleViewHolder = new TitleViewHolder(view);
                    
                    titleViewHolder.label = (TextView) view.findViewById(ViewIds.tvName);
                    
                    return titleViewHolder;
                }
            // title holds the city name view and subtitle the province name view; g fills them
            // from a StringPair.
            case 2: { // view_type 2
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_city_picker, parent, false);
                    TwoLineViewHolder viewHolder = new TwoLineViewHolder(view);
                    
                    viewHolder.title = (TextView) view.findViewById(ViewIds.tvCityName);
                    viewHolder.subtitle = (TextView) view.findViewById(ViewIds.tvProvinceName);
                    
                    return viewHolder;
                }
            case 5: { // view_type 5
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_service_request, parent, false);
                    // Like view type 9, this holder receives the adapter, and its fields are not
                    // assigned here.
                    return new ListingViewHolder(this, view);
                }
            case 8: { // view_type 8
                    Context context = parent.getContext();
                    ImageView imageView = new ImageView(context);
                    // -1 is MATCH_PARENT for width and height, so the image fills the cell. The
                    // opaque white background shows around a CENTER_INSIDE image that is smaller
                    // than the cell or has a different shape.
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imageView.setBackgroundColor(0xFFFFFFFF);
                    return new ImageViewHolder(imageView);
                }
            // Reached for viewType 13 and for any value without its own case. The three buttons
            // map to the inquiry, rename and delete views that g wires per vehicle.
            default: { // view_type 13
                    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.item_user_vehicle, parent, false);
                    ActionButtonsViewHolder buttonsViewHolder = new ActionButtonsViewHolder(view);
                    
                    buttonsViewHolder.titleText = (TextView) view.findViewById(ViewIds.tvNickname);
                    buttonsViewHolder.subtitleText = (TextView) view.findViewById(ViewIds.tvPlate);
                    buttonsViewHolder.detailText = (TextView) view.findViewById(ViewIds.tvPlateTypeBadge);
                    buttonsViewHolder.noteText = (TextView) view.findViewById(ViewIds.tvDetails);
                    buttonsViewHolder.primaryButton = (MaterialButton) view.findViewById(ViewIds.btnInquiry);
                    buttonsViewHolder.cancelButton = (MaterialButton) view.findViewById(ViewIds.btnRename);
                    buttonsViewHolder.extraButton = (MaterialButton) view.findViewById(ViewIds.btnDelete);
                    
                    return buttonsViewHolder;
                }
        }
    }

    /**
     * Fills one holder from the item at position. The object m returns is cast to the model type
     * of this instance's list, so an item of another type fails with ClassCastException at bind
     * time. Holders are recycled, so each branch sets both the shown and the hidden state of every
     * optional view and sets new click listeners. No branch relies on what a freshly inflated row
     * would contain.
     */
    @Override
    public final void g(t0.r0_2 holder, int position) {
        // Read once here so the branches that need the concrete owner can cast it.
        Object ownerInstance = owner;
        switch (viewType) {
            case 11: { // view_type 11
                    SliderViewHolder sliderViewHolder = (SliderViewHolder) holder;
                    AppBanner banner = (AppBanner) m(position);

                    // A remote banner image is requested only for a non-null, non-empty URL.
                    // Otherwise the view is passed to q and then set to the gradient drawable, so
                    // a recycled row does not keep the picture of the banner it showed before.
                    if (banner.getImage() != null && !banner.getImage().isEmpty()) {
                        c_2.d(sliderViewHolder.sliderImage.getContext())
                                .u(banner.getImage())
                                .s(720, 360)
                                .c()
                                .t(app.res.DrawableRes.bg_slider_gradient)
                                .O(sliderViewHolder.sliderImage);
                    } else {
                        c_2.d(sliderViewHolder.sliderImage.getContext()).q(sliderViewHolder.sliderImage);
                        sliderViewHolder.sliderImage.setImageResource(app.res.DrawableRes.bg_slider_gradient);
                    }

                    // Visibility is set in both branches because a recycled row may have had its
                    // title hidden by an earlier banner.
                    if (banner.getTitle() != null && !banner.getTitle().isEmpty()) {
                        sliderViewHolder.sliderTitle.setText(banner.getTitle());
                        sliderViewHolder.sliderTitle.setVisibility(View.VISIBLE);
                    } else {
                        sliderViewHolder.sliderTitle.setVisibility(View.GONE);
                    }

                    // The subtitle reference may be null for this holder, so it is checked. When
                    // present, it is always hidden.
                    if (sliderViewHolder.sliderSubtitle != null) {
                        sliderViewHolder.sliderSubtitle.setVisibility(View.GONE);
                    }

                    // Tag 21 with this adapter and the banner. Setting a new listener replaces the
                    // one left on the recycled view.
                    ActionClickListener2 listener = new ActionClickListener2(21, this, banner);
                    sliderViewHolder.a.setOnClickListener(listener);
                }
                break;
                
            case 12: { // view_type 12
                    CategoryViewHolder storeCategoryViewHolder = (CategoryViewHolder) holder;
                    // Store category rows carry the category itself into the tag 22 listener built
                    // just below.
                    StoreCategory category = (StoreCategory) m(position);

                    ActionClickListener2 listener = new ActionClickListener2(22, this, category);
                    String categoryName = category.getName();

                    storeCategoryViewHolder.categoryName.setText(categoryName);

                    String categoryImageUrl = category.getImage();
                    ImageView iconView = storeCategoryViewHolder.categoryIcon;
                    View itemView = storeCategoryViewHolder.a;

                    // The icon is chosen in three steps: a remote image when getImage() is
                    // non-empty; else a drawable whose resource name equals getIcon(); else the
                    // generic categories icon. The first test checks the local copy for null but
                    // re-reads getImage() for emptiness.
                    if (categoryImageUrl != null && !category.getImage().isEmpty()) {
                        c_2.d(itemView.getContext())
                                .u(category.getImage())
                                .s(320, 320)
                                .c()
                                .h(e1.l_2.b)
                                .t(app.res.DrawableRes.bg_category_icon_circle)
                                .j(app.res.DrawableRes.ic_categories)
                                .O(iconView);
                    } else if (category.getIcon() != null && !category.getIcon().isEmpty()) {
                        // getIdentifier looks the name up among drawables of this app's package
                        // and returns 0 when none matches. For example, an icon name with no
                        // drawable of that name falls through to ic_categories below.
                        int drawableId = itemView.getContext().getResources().getIdentifier(
                                category.getIcon(), "drawable", itemView.getContext().getPackageName());
                        if (drawableId != 0) {
                            iconView.setImageResource(drawableId);
                        } else {
                            iconView.setImageResource(app.res.DrawableRes.ic_categories);
                        }
                    } else {
                        iconView.setImageResource(app.res.DrawableRes.ic_categories);
                    }

                    // The listener is attached to the row view last, once the icon choice is done.
                    itemView.setOnClickListener(listener);
                }
                break;
               
            case 3: { // view_type 3
                    OrderItemViewHolder itemViewHolder2 = (OrderItemViewHolder) holder;
                    InsuranceQuote quote = (InsuranceQuote) m(position);
                    Context context = itemViewHolder2.a.getContext();

                    String companyName = quote.getCompanyName();
                    // A null company name becomes empty text before conversion, so toPersianText
                    // is never called with null here.
                    if (companyName == null) {
                        companyName = "";
                    }
                    itemViewHolder2.titleText.setText(FormatUtils.toPersianText(companyName));

                    String companyLogoUrl = quote.getCompanyLogoUrl();
                    // A URL made only of spaces counts as missing here, unlike the slider and
                    // category branches, which test isEmpty without trimming.
                    if (companyLogoUrl != null && !companyLogoUrl.trim().isEmpty()) {
                        c_2.d(context)
                                .u(companyLogoUrl)
                                .s(160, 160)
                                .t(DrawableRes.ic_insurance_shield)
                                .j(DrawableRes.ic_insurance_shield)
                                .e()
                                .O(itemViewHolder2.image);
                    } else {
                        c_2.d(context).q(itemViewHolder2.image);
                        itemViewHolder2.image.setImageResource(DrawableRes.ic_insurance_shield);
                    }

                    // subtitleText holds the recommended badge, which is shown only for
                    // recommended quotes and hidden otherwise so a recycled row does not keep it.
                    if (quote.isRecommended()) {
                        itemViewHolder2.subtitleText.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder2.subtitleText.setVisibility(View.GONE);
                    }

                    // A null price shows a dash instead of a number, so an unpriced quote never
                    // reads as 0.
                    Integer priceToman = quote.getPriceToman();
                    if (priceToman != null) {
                        itemViewHolder2.priceText.setText(FormatUtils.formatNumber(priceToman.intValue()));
                    } else {
                        itemViewHolder2.priceText.setText("—");
                    }

                    String description = quote.getDescription();
                    // Trimming happens before both the emptiness test and display, so a
                    // description of spaces hides the view and surrounding spaces are never shown.
                    if (description != null && !description.trim().isEmpty()) {
                        itemViewHolder2.detailText.setText(FormatUtils.toPersianText(description.trim()));
                        itemViewHolder2.detailText.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder2.detailText.setVisibility(View.GONE);
                    }

                    // This branch uses ActionClickListener, not ActionClickListener2. It is built
                    // with the owner cast to InsuranceSubmissionDetailActivity, the quote, the
                    // context and tag 9. Only the select button reacts; the row itself gets no
                    // listener.
                    itemViewHolder2.actionButton.setOnClickListener(new ActionClickListener((InsuranceSubmissionDetailActivity) ownerInstance, quote, context, 9));
                }
                break;
                
            case 10: { // view_type 10
                    ReturnViewHolder returnViewHolder2 = (ReturnViewHolder) holder;
                    ReturnRequest returnRequest = (ReturnRequest) m(position);
                    View itemView = returnViewHolder2.a;
                    Context context = itemView.getContext();

                    // A missing or blank return number falls back to a fixed label, '#', and the
                    // formatted id. For example, an id of 42 shows that label followed by '#' and
                    // 42 as FormatUtils.formatNumber renders it. The order number below follows
                    // the same rule with getOrderId.
                    String returnNumber = returnRequest.getReturnNumber();
                    if (returnNumber == null || returnNumber.trim().isEmpty()) {
                        returnNumber = "درخواست #" + FormatUtils.formatNumber(returnRequest.getId());
                    }
                    returnViewHolder2.returnNumberText.setText(FormatUtils.toPersianText(returnNumber));

                    String orderNumber = returnRequest.getOrderNumber();
                    if (orderNumber == null || orderNumber.trim().isEmpty()) {
                        orderNumber = "سفارش #" + FormatUtils.formatNumber(returnRequest.getOrderId());
                    }
                    returnViewHolder2.orderNumberText.setText(FormatUtils.toPersianText(orderNumber));

                    // Status values are matched by OrderStatus ordinal
                    String statusDisplay = returnRequest.getStatusDisplay();
                    // Non-blank text from getStatusDisplay wins, and only otherwise is the code
                    // translated. A null code gives empty text. A code fromCode does not
                    // recognise, or whose ordinal has no case below, is shown as the raw code.
                    if (statusDisplay == null || statusDisplay.trim().isEmpty()) {
                        String statusCode = returnRequest.getStatus();
                        if (statusCode == null) {
                            statusDisplay = "";
                        } else {
                            statusDisplay = statusCode;
                            OrderStatus orderStatus = OrderStatus.fromCode(statusCode);
                            if (orderStatus != null) {
                                // Ordinals follow the declaration order of OrderStatus, so
                                // inserting or reordering its constants changes which string each
                                // case picks without any compile error.
                                switch (orderStatus.ordinal()) {
                                    case 0: {
                                        statusDisplay = context.getString(StringResources.return_status_pending);
                                        break;
                                    }
                                    case 19: {
                                        statusDisplay = context.getString(StringResources.return_status_approved);
                                        break;
                                    }
                                    case 29: {
                                        statusDisplay = context.getString(StringResources.return_status_rejected);
                                        break;
                                    }
                                    case 20: {
                                        statusDisplay = context.getString(StringResources.return_status_return_shipping);
                                        break;
                                    }
                                    case 21: {
                                        statusDisplay = context.getString(StringResources.return_status_return_received);
                                        break;
                                    }
                                    case 23: {
                                        statusDisplay = context.getString(StringResources.return_status_refunded);
                                        break;
                                    }
                                    case 6: {
                                        statusDisplay = context.getString(StringResources.return_status_cancelled);
                                        break;
                                    }
                                    default: {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    returnViewHolder2.statusBadge.setText(statusDisplay);

                    // Background and text colour always come from the status code, even when
                    // getStatusDisplay supplied the text. A null or unrecognised code gets the
                    // pending background and the warning colour. For example, ordinal 23 gives
                    // bg_status_delivered with ColorRes.success; ordinals 20 and 21 share
                    // bg_status_shipping with ColorRes.info; 29 and 6 share the cancelled
                    // background with ColorRes.error.
                    String statusCodeBg = returnRequest.getStatus();
                    int statusBgRes;
                    if (statusCodeBg == null) {
                        statusBgRes = DrawableRes.bg_status_pending;
                    } else {
                        OrderStatus orderStatus = OrderStatus.fromCode(statusCodeBg);
                        if (orderStatus == null) {
                            statusBgRes = DrawableRes.bg_status_pending;
                        } else {
                            switch (orderStatus.ordinal()) {
                                case 0: {
                                    statusBgRes = DrawableRes.bg_status_pending;
                                    break;
                                }
                                case 19: {
                                    statusBgRes = DrawableRes.bg_status_pending;
                                    break;
                                }
                                case 29: {
                                    statusBgRes = DrawableRes.bg_status_cancelled;
                                    break;
                                }
                                case 20:
                                case 21: {
                                    statusBgRes = DrawableRes.bg_status_shipping;
                                    break;
                                }
                                case 23: {
                                    statusBgRes = DrawableRes.bg_status_delivered;
                                    break;
                                }
                                case 6: {
                                    statusBgRes = DrawableRes.bg_status_cancelled;
                                    break;
                                }

                                default: {
                                    statusBgRes = DrawableRes.bg_status_pending;
                                    break;
                                }
                            }
                        }
                    }
                    returnViewHolder2.statusBadge.setBackgroundResource(statusBgRes);

                    // This is the same ordinal grouping as the background switch above. Each
                    // branch resolves its colour resource to a colour value through
                    // context.getColor.
                    String statusCodeColor = returnRequest.getStatus();
                    int statusColor;
                    if (statusCodeColor == null) {
                        statusColor = context.getColor(ColorRes.warning);
                    } else {
                        OrderStatus orderStatus = OrderStatus.fromCode(statusCodeColor);
                        if (orderStatus == null) {
                            statusColor = context.getColor(ColorRes.warning);
                        } else {
                            switch (orderStatus.ordinal()) {
                                case 0: {
                                    statusColor = context.getColor(ColorRes.warning);
                                    break;
                                }
                                case 19: {
                                    statusColor = context.getColor(ColorRes.warning);
                                    break;
                                }
                                case 29: {
                                    statusColor = context.getColor(ColorRes.error);
                                    break;
                                }
                                case 20:
                                case 21: {
                                    statusColor = context.getColor(ColorRes.info);
                                    break;
                                }
                                case 23: {
                                    statusColor = context.getColor(ColorRes.success);
                                    break;
                                }
                                case 6: {
                                    statusColor = context.getColor(ColorRes.error);
                                    break;
                                }

                                default: {
                                    statusColor = context.getColor(ColorRes.warning);
                                    break;
                                }
                            }
                        }
                    }
                    returnViewHolder2.statusBadge.setTextColor(statusColor);

                    // The amount comes from getEffectiveRefundAmount, and its display form is left
                    // to FormatUtils.formatPrice.
                    int refundAmount = returnRequest.getEffectiveRefundAmount();
                    returnViewHolder2.amountText.setText(FormatUtils.formatPrice(refundAmount));

                    // Only the first ten characters are kept, the length of a yyyy-MM-dd prefix,
                    // so any time part is dropped. A shorter string is shown whole, and null shows
                    // empty text so a recycled row does not keep an old date.
                    String requestedAt = returnRequest.getRequestedAt();
                    if (requestedAt != null && requestedAt.length() >= 10) {
                        returnViewHolder2.dateText.setText(FormatUtils.toPersianText(requestedAt.substring(0, 10)));
                    } else if (requestedAt != null) {
                        returnViewHolder2.dateText.setText(FormatUtils.toPersianText(requestedAt));
                    } else {
                        returnViewHolder2.dateText.setText("");
                    }

                    // Tag 17 with the owner cast to ReturnsActivity and the return request, set on
                    // the whole row.
                    itemView.setOnClickListener(new ActionClickListener2(17, (ReturnsActivity) ownerInstance, returnRequest));
                }
                break;
                
            case 4: { // view_type 4
                    ServiceInfoViewHolder submissionViewHolder = (ServiceInfoViewHolder) holder;
                    InsuranceQuickSubmission submission = (InsuranceQuickSubmission) m(position);
                    View itemView = submissionViewHolder.a;
                    Context context = itemView.getContext();

                    String createdAt = submission.getCreatedAt();
                    String datePart = "";
                    // The date rule matches the returns branch: ten characters when available, the
                    // whole string when shorter, and empty text when null.
                    if (createdAt != null && createdAt.length() >= 10) {
                        datePart = FormatUtils.toPersianText(createdAt.substring(0, 10));
                    } else if (createdAt != null) {
                        datePart = FormatUtils.toPersianText(createdAt);
                    }
                    submissionViewHolder.titleText.setText(datePart);

                    // Null is replaced with empty text before lookup. That empty text is what the
                    // badge shows when fromCode gives no match.
                    String status = submission.getStatus();
                    if (status == null) {
                        status = "";
                    }

                    // Status values are matched by OrderStatus ordinal
                    OrderStatus orderStatus = OrderStatus.fromCode(status);
                    // This list uses a different ordinal set from returns: 0 and 25 through 29.
                    // Any other recognised status, like an unrecognised one, is shown as the raw
                    // status text.
                    String statusText;
                    if (orderStatus != null) {
                        switch (orderStatus.ordinal()) {
                            case 0: {
                                statusText = context.getString(StringResources.insurance_status_pending);
                                break;
                            }
                            case 26: {
                                statusText = context.getString(StringResources.insurance_status_quoted);
                                break;
                            }
                            case 28: {
                                statusText = context.getString(StringResources.insurance_status_completed);
                                break;
                            }
                            case 29: {
                                statusText = context.getString(StringResources.insurance_status_rejected);
                                break;
                            }
                            case 25: {
                                statusText = context.getString(StringResources.insurance_status_processing);
                                break;
                            }
                            case 27: {
                                statusText = context.getString(StringResources.insurance_status_photo_pending);
                                break;
                            }

                            default: {
                                statusText = status;
                                break;
                            }
                        }
                    } else {
                        statusText = status;
                    }

                    TextView statusBadge = submissionViewHolder.detailText;
                    statusBadge.setText(statusText);

                    // fromCode is called again here and once more for the colour, and all three
                    // lookups must stay in step if status handling changes. Ordinals 25 and 27,
                    // any other ordinal, and unrecognised codes share the pending background.
                    OrderStatus statusForBg = OrderStatus.fromCode(status);
                    int statusBgRes;
                    if (statusForBg == null) {
                        statusBgRes = DrawableRes.bg_status_pending;
                    } else {
                        switch (statusForBg.ordinal()) {
                            case 0: {
                                statusBgRes = DrawableRes.bg_status_pending;
                                break;
                            }
                            case 26: {
                                statusBgRes = DrawableRes.bg_status_delivered;
                                break;
                            }
                            case 28: {
                                statusBgRes = DrawableRes.bg_status_confirmed;
                                break;
                            }
                            case 29: {
                                statusBgRes = DrawableRes.bg_status_cancelled;
                                break;
                            }
                            case 27:
                            case 25: {
                                statusBgRes = DrawableRes.bg_status_pending;
                                break;
                            }

                            default: {
                                statusBgRes = DrawableRes.bg_status_pending;
                                break;
                            }
                        }
                    }
                    statusBadge.setBackgroundResource(statusBgRes);

                    OrderStatus statusForColor = OrderStatus.fromCode(status);
                    int statusColor;
                    if (statusForColor == null) {
                        // Unlike the returns branch, this holds a colour resource id, which
                        // getColor resolves once after the switch.
                        statusColor = ColorRes.warning;
                    } else {
                        switch (statusForColor.ordinal()) {
                            case 0: {
                                statusColor = ColorRes.warning;
                                break;
                            }
                            case 26: {
                                statusColor = ColorRes.success;
                                break;
                            }
                            case 28: {
                                statusColor = ColorRes.info;
                                break;
                            }
                            case 29: {
                                statusColor = ColorRes.error;
                                break;
                            }
                            case 27:
                            case 25: {
                                statusColor = ColorRes.warning;
                                break;
                            }

                            default: {
                                statusColor = ColorRes.warning;
                                break;
                            }
                        }
                    }
                    statusBadge.setTextColor(context.getColor(statusColor));

                    // setText receives a string resource id, so the text comes from the app's
                    // resources. A quick submission counts as having photos even when
                    // isPhotosUploaded is false.
                    if (submission.isQuick() || submission.isPhotosUploaded()) {
                        submissionViewHolder.valueText.setText(StringResources.insurance_submission_photos_count);
                    } else {
                        submissionViewHolder.valueText.setText(StringResources.insurance_submission_no_photos);
                    }

                    String note = submission.getNote();
                    if (note != null && !note.trim().isEmpty()) {
                        submissionViewHolder.extraText.setText(FormatUtils.toPersianText(note.trim()));
                        submissionViewHolder.extraText.setVisibility(View.VISIBLE);
                    } else {
                        submissionViewHolder.extraText.setVisibility(View.GONE);
                    }

                    // The quotes block shows the cheapest non-null price and the total number of
                    // quotes. For example, prices of 500000, null and 320000 give 320000 as the
                    // cheapest and a count of 3, because the count uses quotes.size() and includes
                    // the unpriced quote. When every price is null, or the list is null or empty,
                    // the whole block is hidden.
                    List<InsuranceQuote> quotes = submission.getQuotes();
                    if (quotes != null && !quotes.isEmpty()) {
                        Integer cheapestPrice = null;
                        for (InsuranceQuote quote : quotes) {
                            Integer priceToman = quote.getPriceToman();
                            if (priceToman != null) {
                                // The comparison is a strict less-than on int values, so the first
                                // of equal prices is kept and Integer objects are never compared
                                // by reference.
                                if (cheapestPrice == null || priceToman.intValue() < cheapestPrice.intValue()) {
                                    cheapestPrice = priceToman;
                                }
                            }
                        }

                        if (cheapestPrice != null) {
                            String priceText = FormatUtils.formatNumber(cheapestPrice);
                            // The formatted count is inserted into the
                            // insurance_quotes_count_format string resource.
                            String countText = context.getString(StringResources.insurance_quotes_count_format, FormatUtils.formatNumber(quotes.size()));
                            submissionViewHolder.statusText.setText(priceText);
                            submissionViewHolder.footerText.setText(countText);
                            submissionViewHolder.container.setVisibility(View.VISIBLE);
                        } else {
                            submissionViewHolder.container.setVisibility(View.GONE);
                        }
                    } else {
                        submissionViewHolder.container.setVisibility(View.GONE);
                    }

                    // Tag 12 with the owner cast to InsuranceSubmissionsActivity and the
                    // submission, set on the whole row.
                    itemView.setOnClickListener(new ActionClickListener2(12, (InsuranceSubmissionsActivity) ownerInstance, submission));
                }
                break;
                
            case 6: { // view_type 6
                    LabelViewHolder labelViewHolder = (LabelViewHolder) holder;
                    Neighborhood neighborhood = (Neighborhood) m(position);
                    
                    labelViewHolder.labelText.setText(neighborhood.getName());
                    
                    // Tag 14 with this adapter and the neighborhood. Choosing a row is handled
                    // through the adapter, not the dialog directly.
                    ActionClickListener2 listener = new ActionClickListener2(14, this, neighborhood);
                    labelViewHolder.a.setOnClickListener(listener);
                }
                break;
                
            case 0: { // view_type 0
                    CartViewHolder cartViewHolder = (CartViewHolder) holder;
                    Cart cart = (Cart) m(position);
                    Context context = cartViewHolder.a.getContext();

                    String storeName = cart.getStoreName();
                    cartViewHolder.storeNameText.setText(storeName);

                    int deliveryFee = cart.getDeliveryFee();
                    String deliveryText;
                    // A fee of exactly 0 is shown as a fixed Persian word instead of a formatted
                    // price. The chosen text is then inserted into the delivery_fee_label format
                    // string.
                    if (deliveryFee == 0) {
                        deliveryText = "رایگان";
                    } else {
                        deliveryText = FormatUtils.formatPrice(deliveryFee);
                    }
                    String deliveryLabel = context.getString(StringResources.delivery_fee_label, deliveryText);
                    cartViewHolder.deliveryFeeText.setText(deliveryLabel);

                    int total = cart.getTotal();
                    String totalText = FormatUtils.formatPrice(total);
                    cartViewHolder.totalText.setText(totalText);

                    String logoUrl = cart.getStoreLogo();
                    // The logo request is given 160 for both width and height. A null or empty
                    // logo URL shows the app logo drawable instead.
                    if (logoUrl != null && !cart.getStoreLogo().isEmpty()) {
                        int logoSize = 80 * 2;
                        c_2.b(context).b(context)
                                .u(cart.getStoreLogo())
                                .s(logoSize, logoSize)
                                .t(DrawableRes.pelmetix_logo)
                                .c()
                                .O(cartViewHolder.logoImage);
                    } else {
                        cartViewHolder.logoImage.setImageResource(app.res.DrawableRes.pelmetix_logo);
                    }

                    List items = cart.getItems();
                    RecyclerView recyclerView = cartViewHolder.productList;
                    
                    if (items != null && !cart.getItems().isEmpty()) {
                        // The nested adapter is rebuilt only when the holder has none or was last
                        // bound to a different cart id. Rebinding the same cart therefore keeps
                        // the adapter and only passes it the new item list through n. For example,
                        // a holder last used for cart 5 and now bound to cart 8 gets a new
                        // CartAdapter and storeId 8.
                        if (cartViewHolder.adapter == null || cartViewHolder.storeId != cart.getId()) {
                            cartViewHolder.adapter = new CartAdapter((CartFragment) ownerInstance);
                            cartViewHolder.storeId = cart.getId();
                            recyclerView.setAdapter(cartViewHolder.adapter);
                        }
                        // The current items are passed on every bind, even when the adapter was
                        // kept.
                        cartViewHolder.adapter.n(cart.getItems());
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // A null or empty item list hides the nested list. If an adapter exists,
                        // it is passed an empty list through n so rows from the previous cart are
                        // not kept in it.
                        recyclerView.setVisibility(View.GONE);
                        if (cartViewHolder.adapter != null) {
                            cartViewHolder.adapter.n(Collections.emptyList());
                        }
                    }

                    // Tag 7 with this adapter and the cart, on the checkout button only; the card
                    // itself gets no listener.
                    ActionClickListener2 listener = new ActionClickListener2(7, this, cart);
                    cartViewHolder.checkoutButton.setOnClickListener(listener);
                }
                break;
                
            case 7: { // view_type 7
                    ImageTextViewHolder2 notificationViewHolder = (ImageTextViewHolder2) holder;
                    Notification notification = (Notification) m(position);

                    // A null or blank title is replaced with a fixed Persian title, so the title
                    // view is never empty.
                    String title = notification.getTitle();
                    if (title == null || title.trim().isEmpty()) {
                        title = "اعلان کالانو";
                    }
                    notificationViewHolder.titleText.setText(title);

                    String body = notification.getBody();
                    if (body != null && !body.trim().isEmpty()) {
                        notificationViewHolder.subtitleText.setText(body);
                        notificationViewHolder.subtitleText.setVisibility(View.VISIBLE);
                    } else {
                        notificationViewHolder.subtitleText.setVisibility(View.GONE);
                    }

                    // Three separate switches on the same type pick the icon, its tint and its
                    // background. 'order_status' and 'new_order' share every choice. A null or
                    // unknown type matches 'system' for icon and tint but gets the default
                    // background, not the system one. Matching is exact and case-sensitive.
                    int iconRes;
                    String type = notification.getType();
                    if (type == null) {
                        iconRes = DrawableRes.ic_info;
                    } else {
                        switch (type) {
                            case "order_status":
                            case "new_order": {
                                iconRes = DrawableRes.ic_truck;
                                break;
                            }
                            case "payment": {
                                iconRes = DrawableRes.ic_check_circle;
                                break;
                            }
                            case "promo": {
                                iconRes = DrawableRes.ic_discount;
                                break;
                            }
                            case "system": {
                                iconRes = DrawableRes.ic_info;
                                break;
                            }

                            default: {
                                iconRes = DrawableRes.ic_info;
                                break;
                            }
                        }
                    }
                    notificationViewHolder.icon.setImageResource(iconRes);

                    Context context = notificationViewHolder.a.getContext();
                    String typeForColor = notification.getType();
                    int iconColor;
                    if (typeForColor == null) {
                        iconColor = context.getColor(ColorRes.info);
                    } else {
                        switch (typeForColor) {
                            case "order_status":
                            case "new_order": {
                                iconColor = context.getColor(ColorRes.primary);
                                break;
                            }
                            case "payment": {
                                iconColor = context.getColor(ColorRes.success);
                                break;
                            }
                            case "promo": {
                                iconColor = context.getColor(ColorRes.accent);
                                break;
                            }
                            case "system": {
                                iconColor = context.getColor(ColorRes.info);
                                break;
                            }

                            default: {
                                iconColor = context.getColor(ColorRes.info);
                                break;
                            }
                        }
                    }
                    notificationViewHolder.icon.setColorFilter(iconColor);

                    int bgRes;
                    String typeForBg = notification.getType();
                    if (typeForBg == null) {
                        bgRes = DrawableRes.bg_notif_icon_default;
                    } else {
                        switch (typeForBg) {
                            case "order_status":
                            case "new_order": {
                                bgRes = DrawableRes.bg_notif_icon_order;
                                break;
                            }
                            case "payment": {
                                bgRes = DrawableRes.bg_notif_icon_payment;
                                break;
                            }
                            case "promo": {
                                bgRes = DrawableRes.bg_notif_icon_promo;
                                break;
                            }
                            case "system": {
                                bgRes = DrawableRes.bg_notif_icon_system;
                                break;
                            }

                            default: {
                                bgRes = DrawableRes.bg_notif_icon_default;
                                break;
                            }
                        }
                    }
                    notificationViewHolder.icon.setBackgroundResource(bgRes);

                    String createdAt = notification.getCreatedAt();
                    String displayTime = "";
                    if (createdAt == null || createdAt.isEmpty()) {
                        displayTime = "";
                    } else {
                        // The server timestamp is normalised before java.time parses it. A space
                        // separator becomes 'T', and when a '.' follows the first character the
                        // fraction digits after it are cut, so "yyyy-MM-dd HH:mm:ss.SSS" becomes
                        // "yyyy-MM-ddTHH:mm:ss" and an offset after the fraction is kept. Any parse
                        // failure leaves 0, which below means the raw string is shown.
                        long timestampMs = 0L;
                        try {
                            String cleanDate = createdAt.replace(' ', 'T');
                            int dotIndex = cleanDate.indexOf('.');
                            if (dotIndex > 0) {
                                int end = dotIndex + 1;
                                while (end < cleanDate.length() && Character.isDigit(cleanDate.charAt(end))) end++;
                                cleanDate = cleanDate.substring(0, dotIndex) + cleanDate.substring(end);
                            }

                            // Text containing 'T' is first parsed as an ISO date-time with an
                            // offset. If that fails, it is read as a local date-time in the
                            // device's default zone. Text without 'T' (no space in the original)
                            // goes to Timestamp.valueOf, which needs a time part, so a date-only
                            // value throws and ends as 0.
                            if (cleanDate.contains("T")) {
                                try {
                                    timestampMs = OffsetDateTime.parse(cleanDate).toInstant().toEpochMilli();
                                } catch (Exception exOdt) {
                                    timestampMs = LocalDateTime.parse(cleanDate)
                                            .atZone(ZoneId.systemDefault())
                                            .toInstant().toEpochMilli();
                                }
                            } else {
                                timestampMs = Timestamp.valueOf(cleanDate).getTime();
                            }
                        } catch (Exception e) {
                            timestampMs = 0L;
                        }

                        // 0 or less means either the parse failed or the time is not after the
                        // epoch. Both cases show the raw createdAt.
                        if (timestampMs > 0L) {
                            long diffMs = System.currentTimeMillis() - timestampMs;
                            // A timestamp later than the device clock gives a negative difference,
                            // which is clamped to 0 so it reads as the just-now text.
                            if (diffMs < 0L) diffMs = 0L;

                            // Each unit is truncated separately from the same difference. For
                            // example, 90 minutes gives minutes 90, hours 1 and days 0, so the
                            // hours text is chosen. 30 hours gives days 1 and the fixed one-day
                            // text. 8 days falls through to the date.
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(diffMs);
                            long hours = TimeUnit.MILLISECONDS.toHours(diffMs);
                            long days = TimeUnit.MILLISECONDS.toDays(diffMs);

                            if (minutes < 1) {
                                displayTime = "هم\u200cاکنون";
                            } else if (minutes < 60) {
                                displayTime = FormatUtils.numberFormatter.format(minutes) + " دقیقه پیش";
                            } else if (hours < 24) {
                                displayTime = FormatUtils.numberFormatter.format(hours) + " ساعت پیش";
                            } else if (days == 1) {
                                displayTime = "دیروز";
                            } else if (days < 7) {
                                displayTime = FormatUtils.numberFormatter.format(days) + " روز پیش";
                            } else {
                                // Beyond six days, the first ten characters of the original
                                // createdAt are shown, not of the normalised copy.
                                String dateOnly = createdAt.length() >= 10 ? createdAt.substring(0, 10) : createdAt;
                                displayTime = FormatUtils.toPersianText(dateOnly);
                            }
                        } else {
                            displayTime = createdAt;
                        }
                    }
                    notificationViewHolder.detailText.setText(displayTime);

                    // Read rows hide the unread dot and grey all three texts. Unread rows show the
                    // dot and use primary and secondary colours. Both states are set every time
                    // because holders are reused across read and unread items.
                    if (notification.isRead()) {
                        notificationViewHolder.valueText.setVisibility(View.GONE);
                        notificationViewHolder.titleText.setTextColor(notificationViewHolder.a.getContext().getColor(ColorRes.text_hint));
                        notificationViewHolder.subtitleText.setTextColor(notificationViewHolder.a.getContext().getColor(ColorRes.text_hint));
                        notificationViewHolder.detailText.setTextColor(notificationViewHolder.a.getContext().getColor(ColorRes.text_hint));
                    } else {
                        notificationViewHolder.valueText.setVisibility(View.VISIBLE);
                        notificationViewHolder.titleText.setTextColor(notificationViewHolder.a.getContext().getColor(ColorRes.text_primary));
                        notificationViewHolder.subtitleText.setTextColor(notificationViewHolder.a.getContext().getColor(ColorRes.text_secondary));
                        notificationViewHolder.detailText.setTextColor(notificationViewHolder.a.getContext().getColor(ColorRes.text_hint));
                    }

                    // Tag 15 with the owner cast to NotificationsActivity and the notification,
                    // set on the whole row.
                    notificationViewHolder.a.setOnClickListener(new ActionClickListener2(15, (NotificationsActivity) ownerInstance, notification));
                }
                break;
                
            case 9: { // view_type 9
                    AgencyViewHolder agencyViewHolder = (AgencyViewHolder) holder;
                    RealEstateAdvisor advisor = (RealEstateAdvisor) m(position);

                    // A blank agency name gets a fixed Persian label; otherwise the name is
                    // trimmed.
                    String agencyName = advisor.getAgencyName();
                    if (agencyName == null || agencyName.trim().isEmpty()) {
                        agencyName = "املاک (بدون نام)";
                    } else {
                        agencyName = agencyName.trim();
                    }
                    agencyViewHolder.agencyNameText.setText(agencyName);

                    // The listing count is formatted by FormatUtils and followed by a fixed
                    // Persian word.
                    String listingCountText = FormatUtils.formatNumber(advisor.getListingCount()) + " آگهی";
                    agencyViewHolder.listingCountText.setText(listingCountText);

                    // Province and city are joined with an Arabic comma and space only when both
                    // contribute text. Emptiness is tested before trimming, so a province of only
                    // spaces passes the test but adds nothing. The separator depends on the
                    // builder's length, so no leading comma appears. For example, province A and
                    // city B give 'A، B', and city B alone gives 'B'.
                    StringBuilder locationBuilder = new StringBuilder();
                    if (advisor.getProvince() != null && !advisor.getProvince().isEmpty()) {
                        locationBuilder.append(advisor.getProvince().trim());
                    }
                    if (advisor.getCity() != null && !advisor.getCity().isEmpty()) {
                        if (locationBuilder.length() > 0) {
                            locationBuilder.append("، ");
                        }
                        locationBuilder.append(advisor.getCity().trim());
                    }

                    if (locationBuilder.length() > 0) {
                        agencyViewHolder.cityText.setVisibility(View.VISIBLE);
                        agencyViewHolder.cityText.setText(locationBuilder.toString());
                    } else {
                        agencyViewHolder.cityText.setVisibility(View.GONE);
                    }

                    String phone = advisor.getAgencyPhone();
                    if (phone != null && !phone.trim().isEmpty()) {
                        agencyViewHolder.phoneText.setVisibility(View.VISIBLE);
                        agencyViewHolder.phoneText.setText(phone.trim());
                    } else {
                        agencyViewHolder.phoneText.setVisibility(View.GONE);
                    }

                    // The licence line is shown only for a non-blank number, prefixed by a fixed
                    // Persian label.
                    String license = advisor.getLicenseNumber();
                    if (license != null && !license.trim().isEmpty()) {
                        agencyViewHolder.licenseText.setVisibility(View.VISIBLE);
                        agencyViewHolder.licenseText.setText("شماره پروانه: " + license.trim());
                    } else {
                        agencyViewHolder.licenseText.setVisibility(View.GONE);
                    }

                    // One dispatcher, built from the holder and tag 7, serves both the whole row
                    // and the view-listings button, so both taps reach the same listener.
                    ClickDispatcher dispatcher = new ClickDispatcher(agencyViewHolder, 7);
                    agencyViewHolder.a.setOnClickListener(dispatcher);
                    agencyViewHolder.viewListingsButton.setOnClickListener(dispatcher);
                }
                break;
                
            case 2: { // view_type 2
                    TwoLineViewHolder viewHolder = (TwoLineViewHolder) holder;
                    // City items are StringPair values: second goes to the city name view and
                    // first to the province name view.
                    StringPair city = (StringPair) m(position);
                    
                    viewHolder.title.setText(city.second);
                    viewHolder.subtitle.setText(city.first);
                    
                    // Tag 9 with this adapter and the pair.
                    ActionClickListener2 listener = new ActionClickListener2(9, this, city);
                    viewHolder.a.setOnClickListener(listener);
                }
                break;
                
            case 5: { // view_type 5
                    ListingViewHolder listingViewHolder = (ListingViewHolder) holder;
                    ServiceRequestSummary summary = (ServiceRequestSummary) m(position);
                    View itemView = listingViewHolder.a;
                    Context context = itemView.getContext();

                    // Known raw statuses are replaced with fixed Persian labels. The switch has no
                    // default, so an unknown value is shown as received, and null shows empty
                    // text.
                    String statusText = summary.getStatus();
                    if (statusText == null) {
                        statusText = "";
                    } else {
                        switch (statusText) {
                            case "cancelled": {
                                statusText = "لغوشده";
                                break;
                            }
                            case "in_progress": {
                                statusText = "در حال انجام";
                                break;
                            }
                            case "completed": {
                                statusText = "انجام\u200cشده";
                                break;
                            }
                            case "accepted": {
                                statusText = "پذیرفته\u200cشده";
                                break;
                            }
                            case "open": {
                                statusText = "در انتظار متخصص";
                                break;
                            }
                        }
                    }
                    listingViewHolder.statusBadge.setText(statusText);

                    // Background and colour are looked up from getStatus() again, not from
                    // statusText, because statusText now holds the translated label, which
                    // statusBackground and statusTextColor do not match.
                    int statusBg = statusBackground(summary.getStatus());
                    listingViewHolder.statusBadge.setBackgroundResource(statusBg);

                    int statusColor = statusTextColor(summary.getStatus());
                    listingViewHolder.statusBadge.setTextColor(context.getColor(statusColor));

                    // parseTimestamp returns 0 for null or unparseable text. In that case the raw
                    // createdAt is shown as it is, or nothing when it is null.
                    long createdAtMs = parseTimestamp(summary.getCreatedAt());
                    String dateText = "";
                    if (createdAtMs > 0L) {
                        dateText = JalaliDateUtils.formatTimestamp(createdAtMs);
                    } else if (summary.getCreatedAt() != null) {
                        dateText = summary.getCreatedAt();
                    }
                    listingViewHolder.dateText.setText(dateText);

                    String title = summary.getTitle() != null ? summary.getTitle() : "";
                    listingViewHolder.titleText.setText(title);

                    String categoryIcon = summary.getCategoryIcon();
                    String categoryName = summary.getCategoryName();
                    // The category line is shown only when a name exists. A non-empty icon value
                    // is placed before the name, separated by one space.
                    if (categoryName != null && !categoryName.isEmpty()) {
                        listingViewHolder.categoryText.setVisibility(View.VISIBLE);
                        String categoryDisplay = categoryName;
                        if (categoryIcon != null && !categoryIcon.isEmpty()) {
                            categoryDisplay = categoryIcon + " " + categoryName;
                        }
                        listingViewHolder.categoryText.setText(categoryDisplay);
                    } else {
                        listingViewHolder.categoryText.setVisibility(View.GONE);
                    }

                    String specialistName = summary.getSpecialistName();
                    if (specialistName != null && !specialistName.trim().isEmpty()) {
                        listingViewHolder.specialistText.setVisibility(View.VISIBLE);
                        listingViewHolder.specialistText.setText("متخصص: " + specialistName.trim());
                    } else {
                        listingViewHolder.specialistText.setVisibility(View.GONE);
                    }

                    // Only a positive final price is shown; null or 0 hides the price view.
                    Long finalPrice = summary.getFinalPrice();
                    if (finalPrice != null && finalPrice > 0L) {
                        listingViewHolder.priceText.setVisibility(View.VISIBLE);
                        String priceText = FormatUtils.formatLongPrice(finalPrice);
                        listingViewHolder.priceText.setText(priceText);
                    } else {
                        listingViewHolder.priceText.setVisibility(View.GONE);
                    }

                    // Unlike most branches, the listener gets the holder rather than the adapter,
                    // along with tag 13 and the summary.
                    ActionClickListener2 listener = new ActionClickListener2(13, listingViewHolder, summary);
                    itemView.setOnClickListener(listener);
                }
                break;
                
            case 1: { // view_type 1
                    TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                    AdCategory category = (AdCategory) m(position);
                    
                    titleViewHolder.label.setText(category.getName());
                    
                    // A category with a parentId is indented by 48 pixels. The value goes straight
                    // into the margin, so it is not scaled by screen density. Top-level rows set
                    // the margin back to 0, which a recycled indented row needs.
                    boolean hasParent = category.getParentId() != null;
                    View itemView2 = titleViewHolder.a;
                    int indentPx = hasParent ? 48 : 0;
                    // The cast requires the row's layout params to support margins.
                    // setLayoutParams is called again so the changed margin takes effect.
                    ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) itemView2.getLayoutParams();
                    margins.leftMargin = indentPx;
                    itemView2.setLayoutParams(margins);
                    
                    // Top-level categories are bold, subcategories normal
                    titleViewHolder.label.setTypeface(null, hasParent ? 0 : 1);
                    
                    // Tag 8 with this adapter and the category, on the whole row.
                    itemView2.setOnClickListener(new ActionClickListener2(8, this, category));
                }
                break;
                
            case 8: { // view_type 8
                    ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
                    // Items in this list are plain image URL strings, not model objects, and the
                    // same URL is handed to the listener.
                    String imageUrl = (String) m(position);
                    View itemView = imageViewHolder.imageView;
                    
                    // The request is given 800 for width and height, with the package icon set on
                    // both the t and j steps of the chain.
                    c_2.d(itemView.getContext())
                            .u(imageUrl)
                            .s(800, 800)
                            .d()
                            .t(DrawableRes.ic_package)
                            .j(DrawableRes.ic_package)
                            .O((ImageView) itemView);
                            
                    // Tag 16 with this adapter and the image URL.
                    itemView.setOnClickListener(new ActionClickListener2(16, this, imageUrl));
                }
                break;
                
            default: { // view_type 13
                    ActionButtonsViewHolder actionButtonsViewHolder = (ActionButtonsViewHolder) holder;
                    UserVehicle vehicle = (UserVehicle) m(position);
                    
                    // A blank nickname shows the my_vehicles_unnamed string resource instead.
                    String nickname = vehicle.getNickname();
                    if (nickname != null && !nickname.trim().isEmpty()) {
                        actionButtonsViewHolder.titleText.setText(FormatUtils.toPersianText(nickname.trim()));
                    } else {
                        actionButtonsViewHolder.titleText.setText(StringResources.my_vehicles_unnamed);
                    }
                    
                    // The plate-type badge text comes from a string resource chosen by vehicle
                    // type.
                    if (vehicle.isMotorcycle()) {
                        actionButtonsViewHolder.detailText.setText(StringResources.insurance_plate_motorcycle);
                    } else {
                        actionButtonsViewHolder.detailText.setText(StringResources.insurance_plate_car);
                    }
                    
                    // A stored full plate is used as it is. Otherwise it is assembled from its
                    // parts, which needs part1 and the city code. Motorcycles use part1-cityCode.
                    // Cars also need the letter and part2 and use part1-letter-part2-cityCode. For
                    // example, 12, B, 345 and 67 give '12-B-345-67'. A car missing its letter or
                    // part2 keeps the empty or null value.
                    String plateFull = vehicle.getPlateFull();
                    if (plateFull == null || plateFull.isEmpty()) {
                        String part1 = vehicle.getPlatePart1();
                        String letter = vehicle.getPlateLetter();
                        String part2 = vehicle.getPlatePart2();
                        String cityCode = vehicle.getPlateCityCode();
                        
                        if (part1 != null && !part1.isEmpty() && cityCode != null && !cityCode.isEmpty()) {
                            if (vehicle.isMotorcycle()) {
                                plateFull = part1 + "-" + cityCode;
                            } else if (letter != null && !letter.isEmpty() && part2 != null && !part2.isEmpty()) {
                                plateFull = part1 + "-" + letter + "-" + part2 + "-" + cityCode;
                            }
                        }
                    }
                    
                    // A plate that is still missing shows a dash.
                    String subtitleText = plateFull != null && !plateFull.isEmpty() ? FormatUtils.toPersianText(plateFull) : "—";
                    actionButtonsViewHolder.subtitleText.setText(subtitleText);
                    
                    StringBuilder detailsBuilder = new StringBuilder();
                    String brandName = vehicle.getBrandName();
                    String modelName = vehicle.getModelName();
                    // Brand and model are joined by a space when both exist; otherwise whichever
                    // one exists is used alone.
                    if (brandName != null && !brandName.isEmpty() && modelName != null && !modelName.isEmpty()) {
                        detailsBuilder.append(brandName).append(" ").append(modelName);
                    } else if (brandName != null && !brandName.isEmpty()) {
                        detailsBuilder.append(brandName);
                    } else if (modelName != null && !modelName.isEmpty()) {
                        detailsBuilder.append(modelName);
                    }
                    
                    // The manufacture year is added only when it is positive, after ' — ' if brand
                    // or model text is already present.
                    if (vehicle.getManufactureYear() != null && vehicle.getManufactureYear().intValue() > 0) {
                        if (detailsBuilder.length() > 0) {
                            detailsBuilder.append(" — ");
                        }
                        detailsBuilder.append(FormatUtils.formatNumber(vehicle.getManufactureYear().intValue()));
                    }
                    
                    String noteText = detailsBuilder.length() > 0 ? FormatUtils.toPersianText(detailsBuilder.toString()) : "—";
                    actionButtonsViewHolder.noteText.setText(noteText);
                    // With no brand, model or year, the text is set to a dash but the view is
                    // hidden, so the dash never shows.
                    actionButtonsViewHolder.noteText.setVisibility(detailsBuilder.length() > 0 ? View.VISIBLE : View.GONE);
                    
                    // Each of the three buttons gets its own VehicleActionListener with the owner,
                    // the vehicle and an action index of 0, 1 or 2.
                    actionButtonsViewHolder.primaryButton.setOnClickListener(new VehicleActionListener((MyVehiclesActivity) ownerInstance, vehicle, 0));
                    actionButtonsViewHolder.cancelButton.setOnClickListener(new VehicleActionListener((MyVehiclesActivity) ownerInstance, vehicle, 1));
                    actionButtonsViewHolder.extraButton.setOnClickListener(new VehicleActionListener((MyVehiclesActivity) ownerInstance, vehicle, 2));
                }
                break;
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null value. Otherwise
     * the first argument's equals decides, so with a non-symmetric equals, swapping the arguments
     * can change the result.
     */
    public static boolean equalObjects(Object str1, Object str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * Same rule and body as equalObjects.
     */
    public static boolean equalObjectsSafe(Object str1, Object str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * The same null-safe rule for strings. The comparison is exact and case-sensitive.
     */
    public static boolean equalStrings(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * Identical in behaviour to equalStrings.
     */
    public static boolean equalStringsSafe(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * Same rule and body as equalObjects.
     */
    public static boolean equalObjectsChecked(Object str1, Object str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * Tries 'yyyy-MM-dd HH:mm:ss' first, then the same pattern with a literal 'T', both in
     * Locale.US and the device's default time zone. DateFormat.parse(String) only needs a match at
     * the start of the text, so trailing text such as a fraction or an offset is ignored rather
     * than rejected, and the offset is not applied. Null, or text matching neither pattern,
     * returns 0, which the caller treats as no time.
     */
    public static long parseTimestamp(String value) {
        if (value == null)
            return 0L;
        try {
            // Each call builds its own formatter. SimpleDateFormat is lenient by default, so
            // out-of-range fields roll over instead of failing: a month of 13 becomes January of
            // the following year.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(value);
            return date != null ? date.getTime() : 0L;
        } catch (ParseException ignored) {
            try {
                Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(value);
                return date == null ? 0L : date.getTime();
            } catch (ParseException ignored2) {
                return 0L;
            }
        }
    }

    /**
     * Maps the raw service-request codes, not the translated labels, to badge backgrounds.
     * 'accepted' gets the confirmed look, 'in_progress' shipping, 'completed' delivered and
     * 'cancelled' cancelled. 'open', null and any other value share the pending background.
     */
    public static int statusBackground(String status) {
        if (status == null)
            return DrawableRes.bg_status_pending;
        switch (status) {
            case "open":
                return DrawableRes.bg_status_pending;
            case "accepted":
                return DrawableRes.bg_status_confirmed;
            case "in_progress":
                return DrawableRes.bg_status_shipping;
            case "completed":
                return DrawableRes.bg_status_delivered;
            case "cancelled":
                return DrawableRes.bg_status_cancelled;
            default:
                return DrawableRes.bg_status_pending;
        }
    }

    /**
     * Returns a colour resource id, not a colour value; g's case 5 resolves it with
     * context.getColor. 'in_progress' uses teal_500, while the other codes use the warning, info,
     * success and error colours. Null and unknown codes fall back to warning, like 'open'.
     */
    public static int statusTextColor(String status) {
        if (status == null)
            return ColorRes.warning;
        switch (status) {
            case "open":
                return ColorRes.warning;
            case "accepted":
                return ColorRes.info;
            case "in_progress":
                return ColorRes.teal_500;
            case "completed":
                return ColorRes.success;
            case "cancelled":
                return ColorRes.error;
            default:
                return ColorRes.warning;
        }
    }
}
