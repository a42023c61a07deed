/*
 * Fills a ViewPager2 and a dots container, both assigned from outside, from a list of banners, and
 * posts a delayed runnable on a main-thread handler. setOnBannerClickListener must run before
 * setBanners, because setBanners throws when no adapter exists yet. Each setBanners call rebuilds
 * the dots, registers the page callback only the first time, and restarts the timer.
 */
package app.plate;

import app.adapter.ShopItemCallback;
import app.adapter.ShopItemAdapter;

import app.model.ActionRunnable;

import app.pager.BannerPageListener;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.res.DrawableRes;

import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.AppBanner;

import java.util.List;

/**
 * Banner slider component.
 * Handles the ViewPager2 adapter, dots indicator and auto-scroll.
 */
public final class BannerSliderView extends FrameLayout {

 /**
  * Bound to the main looper, so the posted runnable runs on the UI thread.
  */
 public final Handler handler = new Handler(Looper.getMainLooper());
 public ViewPager2 viewPager;
 public LinearLayout dotsContainer;
 public ShopItemAdapter adapter;
 public int currentPosition = 0;
 public int bannerCount = 0;
 public ActionRunnable autoScrollRunnable;
 public BannerPageListener pageChangeListener;

 public BannerSliderView(StoreActivity activity) {
  super(activity);
 }

 // ─── Public API ───────────────────────────────────────────────────────────

 /**
  * @param listener callback para manejar el click en cada banner
  */
 public void setOnBannerClickListener(ShopItemCallback listener) {
  // Only the first call builds the adapter; later calls keep the first listener.
  if (adapter == null) {
   adapter = new ShopItemAdapter(listener);
  }
 }

 public void setBanners(List<AppBanner> banners) {
  if (viewPager == null || dotsContainer == null) return;
  if (adapter == null) {
   throw new IllegalStateException("setOnBannerClickListener must be called before setBanners");
  }

  bannerCount = banners.size();
  // Wraps the saved position into the new count, e.g. 5 with 3 banners gives 2; max(..., 1) avoids
  // a modulo by zero, so 0 banners gives 0.
  currentPosition = currentPosition % Math.max(bannerCount, 1);

  viewPager.setAdapter(adapter);
  adapter.n(banners);
  viewPager.setOffscreenPageLimit(1);

  setupDots(bannerCount);

  if (pageChangeListener == null) {
   pageChangeListener = new BannerPageListener(this, 6);
   viewPager.registerOnPageChangeCallback(pageChangeListener);
  }

  // Restart auto-scroll, only when there is more than one banner
  if (viewPager != null) {
   // Cancels any pending runnable first, so repeated calls never leave two timers queued.
   stopAutoScroll();
   if (bannerCount > 1) {
    autoScrollRunnable = new ActionRunnable(this, 14);
    handler.postDelayed(autoScrollRunnable, 4000L);
   }
  }
 }

 public final void stopAutoScroll() {
  if (autoScrollRunnable != null) {
   handler.removeCallbacks(autoScrollRunnable);
   autoScrollRunnable = null;
  }
 }

 // ─── Internal ─────────────────────────────────────────────────────────────

 private void setupDots(int count) {
  if (dotsContainer == null) return;
  dotsContainer.removeAllViews();

  for (int i = 0; i < count; i++) {
   View dot = new View(getContext());
   // Sizes are raw pixels: the first dot is 20 by 10 and gets the active background, the rest are
   // 10 by 10.
   LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
    i == 0 ? 20 : 10, 10);
   params.setMargins(2, 0, 2, 0);
   dot.setLayoutParams(params);
   dot.setBackgroundResource(i == 0
    ? DrawableRes.bg_slider_dot_active
    : DrawableRes.bg_slider_dot_inactive);
   dotsContainer.addView(dot);
  }
 }

 // ─── Position ─────────────────────────────────────────────────────────────

 public int getCurrentPosition() {
  return currentPosition;
 }

 public void setCurrentPosition(int pos) {
  // Negative positions are clamped, e.g. -3 becomes 0.
  this.currentPosition = pos < 0 ? 0 : pos;
 }
}
