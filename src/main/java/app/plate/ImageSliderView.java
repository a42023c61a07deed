/*
 * Pages through a list of image URLs in a ViewPager2 with one dot per image, and can open one URL
 * in a fullscreen dialog with pinch zoom. setImages copies the list and calls bindImages, which
 * needs viewPager and dotsContainer to be assigned from outside and otherwise does nothing. The
 * adapter and page callback are created on the first non-empty bind and reused afterwards. In
 * showFullscreen, a single Matrix is handed to the fit runnable and to both gesture listeners, so
 * all of them act on the same transform.
 */
package app.plate;

import app.adapter.ShopItemAdapter;

import app.cart2.SheetObserver;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.res.DrawableRes;

import java.util.ArrayList;
import java.util.List;

import app.pager.BannerPageListener;

/**
 * Product image slider with a dots indicator and a fullscreen zoom viewer.
 */
public final class ImageSliderView extends FrameLayout {

 public ViewPager2 viewPager;
 public LinearLayout dotsContainer;
 public ShopItemAdapter adapter;
 public BannerPageListener pageChangeListener;

 public ArrayList<String> images;

 // ─── Public API ───────────────────────────────────────────────────────────

 public void setImages(List<String> imageUrls) {
  // A null list is treated as empty, and the copy keeps later changes to the caller's list out of
  // the slider.
  List<String> safeUrls = (imageUrls != null) ? imageUrls : new ArrayList<>();

  images = new ArrayList<>(safeUrls);
  bindImages(images);
 }

 public ImageSliderView(Context context) {
  super(context);
 }

 // ─── Binding ──────────────────────────────────────────────────────────────

 public final void bindImages(ArrayList<String> imageList) {
  if (viewPager == null || dotsContainer == null) return;

  // An empty list hides the pager and the dots and returns before the adapter is touched.
  if (imageList.isEmpty()) {
   viewPager.setVisibility(View.GONE);
   dotsContainer.setVisibility(View.GONE);
   return;
  }

  viewPager.setVisibility(View.VISIBLE);

  // The adapter is created only once, so the page callback is registered only once however often
  // bindImages runs.
  if (adapter == null) {

   ShopItemAdapter nonNullAdapter = new ShopItemAdapter(new SheetObserver(this, 7));

   adapter = nonNullAdapter;
   viewPager.setAdapter(nonNullAdapter);

   pageChangeListener = new BannerPageListener(this, 5);
   viewPager.registerOnPageChangeCallback(pageChangeListener);
  }

  adapter.n(imageList);
  setupDots(imageList.size());

  // Jumps back to the first page without animation after each rebind.
  if (viewPager.getCurrentItem() != 0) {
   viewPager.setCurrentItem(0, false);
  }
 }

 // ─── Dots ─────────────────────────────────────────────────────────────────

 private void setupDots(int count) {
  if (dotsContainer == null) return;
  dotsContainer.removeAllViews();
  // One image or none needs no indicator, so the container is hidden.
  if (count <= 1) {
   dotsContainer.setVisibility(View.GONE);
   return;
  }

  dotsContainer.setVisibility(View.VISIBLE);
  for (int i = 0; i < count; i++) {
   View dot = new View(getContext());
   // Converts 8 dp to pixels, e.g. 16 px at density 2.0; the 4 px margins are not scaled.
   int size = (int) (8 * getResources().getDisplayMetrics().density);
   LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
   lp.setMargins(4, 0, 4, 0);
   dot.setLayoutParams(lp);
   dot.setBackgroundResource(i == 0 ? DrawableRes.bg_slider_dot_active : DrawableRes.bg_slider_dot_inactive);
   dotsContainer.addView(dot);
  }
 }

 // ─── Fullscreen Dialog ────────────────────────────────────────────────────

 /**
  * Opens the image in a fullscreen dialog with pinch zoom.
  */
 public final void showFullscreen(String url) {
  final Dialog dialog = new Dialog(getContext(), android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
  // Cancelable, so the back key dismisses it.
  dialog.setCancelable(true);

  FrameLayout root = new FrameLayout(getContext());
  root.setBackgroundColor(Color.WHITE);

  ImageView zoomableImage = new ImageView(getContext());
  zoomableImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
  FrameLayout.LayoutParams imgLp = new FrameLayout.LayoutParams(
   FrameLayout.LayoutParams.MATCH_PARENT,
   FrameLayout.LayoutParams.MATCH_PARENT,
   Gravity.CENTER
  );
  zoomableImage.setLayoutParams(imgLp);
  com.bumptech.glide.c_2.d(getContext().getApplicationContext())
   .u(url)
   .s(1080, 1080)
   .k()
   .B(false)
   .O(zoomableImage);
  root.addView(zoomableImage);

  // Close Button
  ImageView btnClose = new ImageView(getContext());
  btnClose.setImageResource(DrawableRes.ic_close);
  // Opaque grey icon tint over a translucent grey background with alpha 0x22.
  btnClose.setColorFilter(0xFF666666);
  btnClose.setPadding(20, 20, 20, 20);
  btnClose.setBackgroundColor(0x22666666);
  FrameLayout.LayoutParams closeLp = new FrameLayout.LayoutParams(
   FrameLayout.LayoutParams.WRAP_CONTENT,
   FrameLayout.LayoutParams.WRAP_CONTENT,
   Gravity.TOP | Gravity.END
  );
  closeLp.setMargins(24, 24, 24, 24);
  btnClose.setLayoutParams(closeLp);
  root.addView(btnClose);

  // Touch Matrix for gestures
  final Matrix matrix = new Matrix();
  final float[] m = new float[9];

  // Run once the view is laid out and the image has arrived, since the load finishes asynchronously.
  final Runnable fitRunnable = new ImageFitRunnable(zoomableImage, matrix, 0);
  zoomableImage.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
   @Override
   public boolean onPreDraw() {
    // Returning true lets the frame draw. The listener stays registered until the image has a
    // drawable and a non-zero width, then removes itself so the fit runs exactly once.
    if (zoomableImage.getDrawable() == null || zoomableImage.getWidth() == 0) return true;
    zoomableImage.getViewTreeObserver().removeOnPreDrawListener(this);
    fitRunnable.run();
    return true;
   }
  });

  GestureDetector gestureDetector = new GestureDetector(getContext(), new ZoomGestureListener(zoomableImage, matrix, dialog, 0));

  // Setup ScaleGestureDetector for Pinch Zoom
  ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(getContext(), new ZoomScaleListener(matrix, m, zoomableImage));

  // A single touch listener receives both detectors, with the scale detector passed first.
  zoomableImage.setOnTouchListener(new DualDetectorTouchListener(scaleGestureDetector, gestureDetector, 0));
  btnClose.setOnClickListener(new DismissClickListener(dialog, 0));

  dialog.setContentView(root);
  dialog.show();
 }
}
