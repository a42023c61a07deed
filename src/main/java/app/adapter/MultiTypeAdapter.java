/*
 * Binds one of five row kinds, chosen once per adapter by the final viewType field: cart items,
 * product reviews, product search results, store search results or specialists. h inflates the
 * layout for that kind and fills a matching holder. g casts both the holder and the item from
 * m(position) to that kind, then writes texts, visibilities, colors, images and click listeners.
 * The models in the superclass's list must match viewType, or the casts throw ClassCastException.
 * Optional views are set or hidden on each bind, so a recycled row doesn't show an earlier item's
 * values.
 */
package app.adapter;

import app.listeners.ActionClickListener2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.bumptech.glide.c_2;
import com.bumptech.glide.q_2;
import com.shop.pelmetix.models.CartItem;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.models.ProductReview;
import com.shop.pelmetix.models.SpecialistInfo;
import com.shop.pelmetix.models.Store;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.JalaliDateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import t0.L;
import app.diff.BackgroundExecutor;
import t0.r0_2;

/**
 * آداپتر چندنوعی: آیتم‌های سبد خرید، نظرات، نتایج جستجوی محصول و فروشگاه، و متخصصان
 */
public final class MultiTypeAdapter extends L {

	/**
	 * Shared ModelDiffCallback instances, each built with its own int argument. The cart and
	 * review constructors pass CART_ITEM and REVIEW to the superclass.
	 */
	public static final ModelDiffCallback CART_ITEM = new ModelDiffCallback(4);
	public static final ModelDiffCallback REVIEW = new ModelDiffCallback(18);
	public static final ModelDiffCallback PRODUCT = new ModelDiffCallback(19);
	public static final ModelDiffCallback STORE = new ModelDiffCallback(20);

	/**
	 * Picks both the layout built in h and the bind path in g: 0 cart, 1 review, 2 product, 3
	 * store, and any other value specialist.
	 */
	public final int viewType;

	/**
	 * Constructor for the kinds not covered below. The caller chooses viewType, and the superclass
	 * gets the BackgroundExecutor instead of a ModelDiffCallback.
	 */
	public MultiTypeAdapter(BackgroundExecutor backgroundExecutor, int viewType) {
		super(backgroundExecutor);
		this.viewType = viewType;
	}

	/**
	 * Review adapter: sets viewType 1 and passes REVIEW to the superclass, handing over no items.
	 */
	public MultiTypeAdapter() {
		super(REVIEW);
		this.viewType = 1;
	}

	/**
	 * Cart adapter: sets viewType 0 and hands the items to n at once, with a null list replaced by
	 * an empty ArrayList.
	 */
	public MultiTypeAdapter(List<CartItem> items) {
		super(CART_ITEM);
		this.viewType = 0;
		n(items != null ? items : new ArrayList<>());
	}

	/** مقایسهٔ null-safe دو رشته؛ اگر هر دو null باشند → true */
	public static boolean equalsNullSafe(String a, String b) {
		if (a == null) return b == null;
		return a.equals(b);
	}

	// اتصال داده به ViewHolder بر اساس نوع آداپتر
	@Override
	public final void g(r0_2 holder, int position) {
		// Dispatch reads the adapter-wide field, not a per-position type, so every row takes the
		// same branch and each cast matches the holder class h built.
		switch (this.viewType) {
			case 0:
				onBindViewHolderCartItem((CartItemViewHolder) holder, position);
				return;
			case 1:
				onBindViewHolderReview((ReviewViewHolder) holder, position);
				return;
			case 2:
				onBindViewHolderProduct((ProductSearchViewHolder) holder, position);
				return;
			case 3:
				onBindViewHolderStore((StoreSearchViewHolder) holder, position);
				return;
			default:
				onBindViewHolderExpert((ExpertViewHolder) holder, position);
				return;
		}
	}

	private void onBindViewHolderCartItem(CartItemViewHolder holder, int position) {
		CartItem item = (CartItem) m(position);
		holder.productName.setText(item.getProductName());
		holder.quantity.setText("تعداد: " + item.getQuantity());
		holder.price.setText(FormatUtils.formatPrice(item.getTotalPrice()));
		// A null or empty URL skips the image request and sets the placeholder drawable directly,
		// replacing any picture a recycled row still shows.
		if (item.getProductImage() != null && !item.getProductImage().isEmpty()) {
			((q_2) ((q_2) ((q_2) c_2.d(holder.a.getContext()).u(item.getProductImage()).s(300, 300)).c()).t(DrawableRes.bg_avatar_circle)).O(holder.productImage);
		} else {
			holder.productImage.setImageResource(DrawableRes.bg_avatar_circle);
		}
	}

	private void onBindViewHolderReview(ReviewViewHolder holder, int position) {

		int rating;
		ProductReview review = (ProductReview) m(position);
		String userName = review.getUserName();
		// A null or whitespace-only name becomes a fixed fallback, so charAt(0) below always has a
		// character to read.
		if (userName == null || userName.trim().isEmpty()) {
			userName = "کاربر نمونه";
		}
		holder.userName.setText(userName);

		// For reviews the avatar image is always hidden and the initial shown; no avatar URL is
		// read.
		holder.initial.setVisibility(View.VISIBLE);
		holder.avatar.setVisibility(View.GONE);
		holder.initial.setText(String.valueOf(userName.charAt(0)));

		if (review.hasOrder()) {
			holder.verifiedBadge.setVisibility(View.VISIBLE);
		} else {
			holder.verifiedBadge.setVisibility(View.GONE);
		}

		if (review.getCreatedAt() != null && !review.getCreatedAt().isEmpty()) {
			holder.date.setText(JalaliDateUtils.toJalaliDateTimeString(review.getCreatedAt()));
			holder.date.setVisibility(View.VISIBLE);
		} else {
			holder.date.setVisibility(View.GONE);
		}

		rating = review.getRating();
		LinearLayout starsLayout = holder.stars;
		// The stars are rebuilt on each bind; without removeAllViews a recycled row would pile up
		// five more stars every time.
		starsLayout.removeAllViews();
		// A rating of 0 or below leaves the row empty. Otherwise five stars are added and those
		// past the rating are dimmed: rating 3 gives stars 1–3 at alpha 1.0 and stars 4–5 at 0.25,
		// and a rating above 5 shows all five opaque.
		if (rating > 0) {
			// Converts 12dp to pixels, for example density 2.0 gives 24 px; the cast drops any
			// fraction.
			int starSize = (int) (starsLayout.getContext().getResources().getDisplayMetrics().density * 12.0f);
			for (int star = 1; star <= 5; star++) {
				ImageView imageView = new ImageView(starsLayout.getContext());
				ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(starSize, starSize);
				// setMarginStart takes raw pixels, so this gap is 2 px, not 2dp.
				params.setMarginStart(2);
				imageView.setLayoutParams(params);
				imageView.setImageResource(DrawableRes.ic_star_filled);
				imageView.setAlpha(star <= rating ? 1.0f : 0.25f);
				starsLayout.addView(imageView);
			}
		}

		String title = review.getTitle();
		// A title made only of whitespace is hidden just like a null one.
		if (title != null && !review.getTitle().trim().isEmpty()) {
			holder.title.setText(review.getTitle());
			holder.title.setVisibility(View.VISIBLE);
		} else {
			holder.title.setVisibility(View.GONE);
		}

		if (review.hasBody()) {
			holder.body.setText(review.getBody());
			holder.body.setVisibility(View.VISIBLE);
		} else {
			holder.body.setVisibility(View.GONE);
		}
	}

	private void onBindViewHolderProduct(ProductSearchViewHolder holder, int position) {
		Product product = (Product) m(position);
		String name = product.getName();
		holder.productName.setText(name);
		String storeName = product.getStoreName();
		// Store name, rating and original price are each shown or hidden here, so a recycled row
		// never keeps a previous product's values.
		if (storeName == null || storeName.isEmpty()) {
			holder.storeName.setVisibility(View.GONE);
		} else {
			holder.storeName.setText(storeName);
			holder.storeName.setVisibility(View.VISIBLE);
		}
		float storeRating = product.getStoreRating();
		// Only positive ratings show. %.1f uses the default locale before localizeDigits runs, so
		// 4.0f becomes 4.0 first.
		if (storeRating > 0.0f) {
			holder.rating.setText(FormatUtils.localizeDigits(String.format("%.1f", storeRating)));
			holder.rating.setVisibility(View.VISIBLE);
		} else {
			holder.rating.setVisibility(View.GONE);
		}
		// A government-priced product shows that price in bold with the government_price color,
		// and shows the regular price struck through only when it is above 0.
		if (product.hasGovernmentPrice()) {
			// محصول دارای قیمت دولتی
			holder.price.setText(FormatUtils.formatPrice(product.getGovernmentPrice().intValue()));
			// Passing the current typeface keeps its family and adds bold, while the other branch
			// passes null and resets to the default family. Both branches set the color, so a
			// recycled row can't keep the other branch's color.
			holder.price.setTypeface(holder.price.getTypeface(), Typeface.BOLD);
			holder.price.setTextColor(holder.a.getContext().getColor(ColorRes.government_price));
			if (product.getPrice() > 0) {
				holder.originalPrice.setText(FormatUtils.formatPrice(product.getPrice()));
				// The OR keeps the paint flags that were already set.
				holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.originalPrice.setVisibility(View.VISIBLE);
			} else {
				holder.originalPrice.setVisibility(View.GONE);
			}
		} else {
			// محصول عادی — قیمت bold
			holder.price.setTypeface(null, Typeface.BOLD);
			holder.price.setTextColor(holder.a.getContext().getColor(ColorRes.primary));
			holder.price.setText(FormatUtils.formatPrice(product.getEffectivePrice()));
			// قیمت اصلی فقط اگر تخفیف وجود داشته باشد
			if (product.hasDiscount() && product.getDiscountedPrice() != null) {
				holder.originalPrice.setText(FormatUtils.formatPrice(product.getPrice()));
				holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
				holder.originalPrice.setVisibility(View.VISIBLE);
			} else {
				holder.originalPrice.setVisibility(View.GONE);
			}
		}
		String image = product.getImage();
		// A missing image falls back to ic_package, the same drawable the request chain below is
		// given.
		if (image == null || product.getImage().isEmpty()) {
			holder.productImage.setImageResource(DrawableRes.ic_package);
		} else {
			((q_2) ((q_2) ((q_2) c_2.d(holder.a.getContext()).u(product.getImage()).s(300, 300)).c()).t(DrawableRes.ic_package)).O(holder.productImage);
		}
		// A new listener is built on each bind so it holds this row's product, not the one the
		// holder showed before.
		holder.a.setOnClickListener(new ActionClickListener2(18, holder, product));
	}

	private void onBindViewHolderStore(StoreSearchViewHolder holder, int position) {
		Store store = (Store) m(position);
		String name = store.getName();
		holder.name.setText(name);

		// برچسب وضعیت فروشگاه
		if (store.isComingSoon()) {
			holder.openStatus.setText("به‌زودی");
			holder.openStatus.setTextColor(holder.a.getContext().getColor(ColorRes.white));
			holder.openStatus.setBackgroundResource(DrawableRes.bg_badge_coming_soon);
		} else if (store.isCitywide()) {
			// بج سراسری
			holder.openStatus.setText("🌐 سراسری");
			holder.openStatus.setTextColor(holder.a.getContext().getColor(ColorRes.white));
			holder.openStatus.setBackgroundResource(DrawableRes.bg_badge_featured);
		} else {
			boolean storeIsOpen = store.isOpen();
			holder.openStatus.setText(storeIsOpen ? "باز" : "بسته");
			holder.openStatus.setTextColor(
				holder.a.getContext().getColor(storeIsOpen ? ColorRes.green_500 : ColorRes.red_500));
			holder.openStatus.setBackgroundResource(storeIsOpen ? DrawableRes.bg_trust_badge_green : DrawableRes.bg_status_cancelled);
		}
		holder.openStatus.setVisibility(View.VISIBLE);

		// نمایش دسته‌بندی
		String categoryName = store.getCategoryName();
		if (categoryName == null || categoryName.isEmpty()) {
			holder.category.setVisibility(View.GONE);
		} else {
			holder.category.setText(categoryName);
			holder.category.setVisibility(View.VISIBLE);
		}

		// نمایش ریتینگ
		String formattedRating = FormatUtils.localizeDigits(String.format("%.1f", store.getRating()));
		holder.rating.setText(formattedRating);
		if (store.getRatingCount() > 0) {
			holder.ratingCount.setText("(" + FormatUtils.formatNumber(store.getRatingCount()) + ")");
			holder.ratingCount.setVisibility(View.VISIBLE);
		} else {
			holder.ratingCount.setVisibility(View.GONE);
		}

		String logo = store.getLogo();
		// A missing logo falls back to pelmetix_logo; otherwise the URL goes through the same
		// chain as product images, with 160, 160 and e() instead of c().
		if (logo == null || store.getLogo().isEmpty()) {
			holder.logo.setImageResource(DrawableRes.pelmetix_logo);
		} else {
			((q_2) ((q_2) ((q_2) c_2.d(holder.a.getContext()).u(store.getLogo()).s(160, 160)).e()).t(DrawableRes.pelmetix_logo)).O(holder.logo);
		}
		// Rebuilt on each bind so the listener holds this row's store.
		holder.a.setOnClickListener(new ActionClickListener2(19, holder, store));
	}

	private void onBindViewHolderExpert(ExpertViewHolder holder, int position) {

		SpecialistInfo info = (SpecialistInfo) m(position);
		Context context = holder.a.getContext();
		String fullName = info.getFullName();
		holder.name.setText(fullName);
		String icon = info.getCategoryIcon();
		// A missing category icon falls back to a fixed icon string; the line is the icon, a
		// space, then getSpecialtyOrCategory.
		if (icon == null || icon.isEmpty()) {
			icon = "\ud83d\udd27";
		}
		holder.specialty.setText(icon + " " + info.getSpecialtyOrCategory());

		// Avatar and placeholder are toggled as a pair. In the placeholder path,
		// setImageDrawable(null) drops any image a recycled holder still holds, and the text shows
		// the name's first character, or ؟ when the name is empty.
		if (info.hasAvatar()) {
			holder.avatar.setVisibility(View.VISIBLE);
			holder.avatarPlaceholder.setVisibility(View.GONE);
			((q_2) ((q_2) c_2.d(context).u(info.getAvatarUrl()).t(DrawableRes.ic_profile)).e()).O(holder.avatar);
		} else {
			holder.avatar.setVisibility(View.GONE);
			holder.avatar.setImageDrawable(null);
			holder.avatarPlaceholder.setVisibility(View.VISIBLE);
			if (!fullName.isEmpty()) {
				holder.avatarPlaceholderText.setText(fullName.substring(0, 1));
			} else {
				holder.avatarPlaceholderText.setText("؟");
			}
		}

		if (info.hasRatings()) {
			// Locale.US fixes a dot as the decimal separator before localizeDigits runs; an
			// average of 4.25 rounds half-up to 4.3. The count reads like (12 نظر) after its
			// digits are localized.
			holder.rating.setText("⭐ " + FormatUtils.localizeDigits(String.format(Locale.US, "%.1f", Double.valueOf(info.getRatingAvg()))));
			holder.rating.setVisibility(View.VISIBLE);
			holder.ratingCount.setText("(" + FormatUtils.localizeDigits(String.valueOf(info.getRatingCount())) + " نظر)");
			holder.ratingCount.setVisibility(View.VISIBLE);
		} else {
			holder.rating.setVisibility(View.GONE);
			holder.ratingCount.setVisibility(View.GONE);
		}

		// Experience is an Integer that may be null; null or 0 hides the line, and so does any
		// negative value.
		if (info.getExperienceYears() != null && info.getExperienceYears().intValue() > 0) {
			holder.experience.setText(FormatUtils.localizeDigits(String.valueOf(info.getExperienceYears())) + " سال تجربه");
			holder.experience.setVisibility(View.VISIBLE);
		} else {
			holder.experience.setVisibility(View.GONE);
		}

		// A count of 0 or less hides the completed-jobs line.
		if (info.getCompletedRequests() > 0) {
			holder.completed.setText(FormatUtils.localizeDigits(String.valueOf(info.getCompletedRequests())) + " کار");
			holder.completed.setVisibility(View.VISIBLE);
		} else {
			holder.completed.setVisibility(View.GONE);
		}
		// Replaces any listener left from a previous bind with a new NoOpClickListener.
		holder.a.setOnClickListener(new NoOpClickListener());
	}

	// ساخت ViewHolder بر اساس نوع آداپتر
	@Override
	public final r0_2 h(ViewGroup parent, int viewType) {
		// The viewType parameter is ignored; creation follows the adapter-wide field, so h and g
		// always agree on the holder class.
		switch (this.viewType) {
			case 0:
				return onCreateViewHolderCartItem(parent);
			case 1:
				return onCreateViewHolderReview(parent);
			case 2:
				return onCreateViewHolderProduct(parent);
			case 3:
				return onCreateViewHolderStore(parent);
			default:
				return onCreateViewHolderExpert(parent);
		}
	}

	private CartItemViewHolder onCreateViewHolderCartItem(ViewGroup viewGroup) {
		// inflate with attachToRoot false takes layout params from the parent but leaves attaching
		// to the caller. The holder's fields are filled right after construction, before any bind
		// reads them.
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_cart_checkout, viewGroup, false);
		CartItemViewHolder holder = new CartItemViewHolder(view);
		holder.productImage = (ImageView) view.findViewById(ViewIds.imgProduct);
		holder.productName = (TextView) view.findViewById(ViewIds.tvProductName);
		holder.quantity = (TextView) view.findViewById(ViewIds.tvQuantity);
		holder.price = (TextView) view.findViewById(ViewIds.tvPrice);
		return holder;
	}

	private ReviewViewHolder onCreateViewHolderReview(ViewGroup viewGroup) {

		View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_review, viewGroup, false);
		ReviewViewHolder holder = new ReviewViewHolder(view);
		holder.avatar = (ImageView) view.findViewById(ViewIds.ivAvatar);
		holder.initial = (TextView) view.findViewById(ViewIds.tvInitial);
		holder.userName = (TextView) view.findViewById(ViewIds.tvUserName);
		holder.verifiedBadge = (TextView) view.findViewById(ViewIds.tvVerified);
		holder.date = (TextView) view.findViewById(ViewIds.tvDate);
		holder.title = (TextView) view.findViewById(ViewIds.tvTitle);
		holder.body = (TextView) view.findViewById(ViewIds.tvBody);
		holder.stars = (LinearLayout) view.findViewById(ViewIds.llStars);
		return holder;
	}

	private ProductSearchViewHolder onCreateViewHolderProduct(ViewGroup viewGroup) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_search_product, viewGroup, false);
		ProductSearchViewHolder holder = new ProductSearchViewHolder(view);
		holder.productImage = (ImageView) view.findViewById(ViewIds.imgProduct);
		holder.productName = (TextView) view.findViewById(ViewIds.tvProductName);
		holder.storeName = (TextView) view.findViewById(ViewIds.tvStoreName);
		holder.rating = (TextView) view.findViewById(ViewIds.tvRating);
		holder.price = (TextView) view.findViewById(ViewIds.tvPrice);
		holder.originalPrice = (TextView) view.findViewById(ViewIds.tvOriginalPrice);
		return holder;
	}

	private StoreSearchViewHolder onCreateViewHolderStore(ViewGroup viewGroup) {
		View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_search_store, viewGroup, false);
		StoreSearchViewHolder holder = new StoreSearchViewHolder(view);
		holder.logo = (ImageView) view.findViewById(ViewIds.imgLogo);
		holder.name = (TextView) view.findViewById(ViewIds.tvName);
		holder.openStatus = (TextView) view.findViewById(ViewIds.tvOpenStatus);
		holder.category = (TextView) view.findViewById(ViewIds.tvCategory);
		holder.rating = (TextView) view.findViewById(ViewIds.tvRating);
		holder.ratingCount = (TextView) view.findViewById(ViewIds.tvRatingCount);
		return holder;
	}

	private ExpertViewHolder onCreateViewHolderExpert(ViewGroup viewGroup) {
		// The inflated view goes straight into the ExpertViewHolder constructor; no fields are
		// assigned here.
		return new ExpertViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_top_specialist, viewGroup, false));
	}
}
