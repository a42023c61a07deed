package app.plate;

import app.adapter.ProductItem;
import app.adapter.AmazingAdapter;
import app.adapter.ProductAdapter;

import app.callbacks.ProductActionCallback;

import app.listeners.ClickDispatcher;

import app.res.ViewIds;

import app.shop.dispatch.ShopDispatcher;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.Product;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.recycler.DiffBaseAdapter;

/**
 * Reusable section for a horizontal product list with a header.
 * The section views are passed in through setup().
 */
public final class ProductSectionView extends FrameLayout {

 // ─── Holders ──────────────────────────────────────────────────────────────
 public t0.L adapter;
 public Runnable seeAllListener;

 // ─── State ────────────────────────────────────────────────────────────────
 public boolean ready = false;

 public LinearLayout sectionContainer;
 public View header;
 public View content;

 public ProductSectionView(StoreActivity activity) {
  super(activity);
 }

 // ─── Setup ────────────────────────────────────────────────────────────────

 /**
  * Stores the section views and sets up the adapter.
  * Call once after views are inflated and bound.
  *
  * @param adapterType 2 = AmazingAdapter, anything else = ProductAdapter
  */
 public final void setup(LinearLayout rootContainer, View headerEl, RecyclerView rvSection, View contentEl, int adapterType, ShopDispatcher dispatcher) {
  this.sectionContainer = rootContainer;
  this.header = headerEl;
  this.content = contentEl;

  // Adapter setup
  if (adapterType == 2) {
   ProductActionCallback amazingCallback = new ProductActionCallback(this, dispatcher, 5, false);
   adapter = new AmazingAdapter(amazingCallback);
  } else {
   adapter = new ProductAdapter(dispatcher);
  }

  // Layout + adapter wiring
  LinearLayoutManager lm = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
  rvSection.setLayoutManager(lm);

  // Each adapter is cast to its concrete type for setAdapter. An adapter of any other type
  // assigned to the field is not attached.
  if (adapter instanceof ProductAdapter) {
   rvSection.setAdapter((ProductAdapter) adapter);
  } else if (adapter instanceof AmazingAdapter) {
   rvSection.setAdapter((AmazingAdapter) adapter);
  }

  // Set last, so setProducts ignores data until the views and the adapter are wired.
  ready = true;
 }

 // ─── Header binding ───────────────────────────────────────────────────────

 /**
  * Binds title, icon, and shows the see-all button.
  */
 public final void bindHeader(int titleRes, int iconRes) {
  // The header is null until setup runs, so calling this earlier does nothing.
  if (header == null) return;

  TextView tvTitle = header.findViewById(ViewIds.tvSectionTitle);
  // Views missing from the header layout are skipped, not treated as errors.
  if (tvTitle != null) tvTitle.setText(titleRes);

  ImageView imgIcon = header.findViewById(ViewIds.imgSectionIcon);
  if (imgIcon != null) {
   imgIcon.setImageResource(iconRes);
   imgIcon.setVisibility(VISIBLE);
  }

  TextView btnSeeAll = header.findViewById(ViewIds.tvSeeAll);
  if (btnSeeAll != null) btnSeeAll.setVisibility(VISIBLE);
 }

 // ─── Show / hide ──────────────────────────────────────────────────────────

 /**
  * Hides the section container and content.
  */
 public final void hideContent() {
  if (sectionContainer != null) sectionContainer.setVisibility(GONE);
  if (content != null) content.setVisibility(GONE);
 }

 /**
  * Shows the section container and content.
  */
 public final void showContent() {
  if (sectionContainer != null) sectionContainer.setVisibility(VISIBLE);
  if (content != null) content.setVisibility(VISIBLE);
 }

 // ─── Data ─────────────────────────────────────────────────────────────────

 /**
  * Passes cart quantities to the adapter and refreshes it.
  */
 public void setCartQuantities(Map<Integer, Integer> quantities) {
  if (adapter == null) return;
  if (adapter instanceof ProductAdapter) {
   ProductAdapter productAdapter = (ProductAdapter) adapter;
   // The map is held by reference, not copied, so the caller's later changes show on the next
   // refresh.
   productAdapter.quantities = quantities;
   productAdapter.d();
  } else if (adapter instanceof AmazingAdapter) {
   AmazingAdapter amazingAdapter = (AmazingAdapter) adapter;
   amazingAdapter.productCounts = quantities;
   amazingAdapter.d();
  }
 }

 public void setOnSeeAllListener(Runnable listener) {
  // Stored even when there is no header yet. The button is only wired if the header is already
  // present.
  this.seeAllListener = listener;
  if (header == null) return;
  TextView btnSeeAll = header.findViewById(ViewIds.tvSeeAll);
  if (btnSeeAll != null) {
   // A null listener clears the button's click handler.
   btnSeeAll.setOnClickListener(listener != null ? new ClickDispatcher((Runnable) listener, 20) : null);
  }
 }

 /**
  * Updates the adapter with new products.
  * Works transparently whether the adapter is a ProductAdapter or AmazingAdapter.
  */
 public void setProducts(List<Product> products) {
  // Calls made before setup are dropped, not queued.
  if (!ready || adapter == null) return;
  // ProductAdapter receives the list unchanged, nulls included.
  if (adapter instanceof ProductAdapter) {
   ((ProductAdapter) adapter).n(products);
  } else if (adapter instanceof AmazingAdapter) {
   AmazingAdapter amazingAdapter = (AmazingAdapter) adapter;
   // The list is framed by ALL_DIFF at the start and HEADER_DIFF at the end, with null products
   // skipped. For example, [p1, null, p2] becomes [ALL_DIFF, p1, p2, HEADER_DIFF], and a null list
   // gives just the two markers.
   ArrayList list = new ArrayList<>();
   list.add(AmazingAdapter.ALL_DIFF);
   if (products != null) {
    for (Product p : products) {
     if (p != null) list.add(new ProductItem(p));
    }
   }
   list.add(AmazingAdapter.HEADER_DIFF);
   amazingAdapter.n(list);
  }
 }
}
