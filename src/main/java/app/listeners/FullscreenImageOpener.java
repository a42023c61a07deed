/*
 * Opens a full-screen dialog for one slider image. onResult takes the image at the clicked index
 * from the list it is given, checks the index and URL, and checks that the host activity is still
 * alive. It then builds a white FrameLayout holding a Glide-loaded ImageView and a close button in
 * the top end corner. Touches on the image go to a scale detector and a gesture detector that
 * share one Matrix, and the close button dismisses the dialog. Showing is guarded by a second
 * liveness check, and a BadTokenException from show is logged rather than thrown.
 */
package app.listeners;

/**
 * Image slider click handler for {@link com.shop.pelmetix.activities.RealEstateDetailActivity}.
 *
 * <p>Converts a slider click into a full-screen zoomable image dialog.</p>
 */
public final class FullscreenImageOpener implements app.adapter.ResultCallback {

    private final com.shop.pelmetix.activities.RealEstateDetailActivity activity;

    public FullscreenImageOpener(com.shop.pelmetix.activities.RealEstateDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(int index, java.util.ArrayList result) {
        // An out-of-range index does nothing; with an empty list every index fails this bound
        // check, so no dialog opens.
        if (index < 0 || index >= result.size()) return;
        // The cast expects every element to be an Ad.AdImage; a null element is rejected on the
        // next line.
        com.shop.pelmetix.models.Ad.AdImage img = (com.shop.pelmetix.models.Ad.AdImage) result.get(index);
        if (img == null || !img.hasImageUrl()) return;
        String url = img.getImageUrl();
        if (url == null || url.isEmpty()) return;

        // Activity liveness check before using anything from `this.activity`
        android.app.Activity _hostAct = com.shop.pelmetix.utils.GeneralUtils.findActivity(this.activity);
        // findActivity resolves the stored activity, and the dialog is built only when
        // isActivityAlive accepts it; otherwise a warning is logged and the click is dropped.
        if (!com.shop.pelmetix.utils.GeneralUtils.isActivityAlive(_hostAct)) {
            android.util.Log.w("FullscreenImageViewer", "show() called with non-Activity or destroyed context — ignoring.");
            return;
        }
        android.app.Activity _act = _hostAct;

        // The platform's full-screen light theme without an action bar lets the image fill the
        // window, and setCancelable lets the back key close the dialog.
        android.app.Dialog dialog = new android.app.Dialog(_act, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);
        dialog.setCancelable(true);

        // Container
        android.widget.FrameLayout container = new android.widget.FrameLayout(_act);
        container.setBackgroundColor(0xFFFFFFFF);

        android.widget.ImageView imageView = new android.widget.ImageView(_act);
        imageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        android.widget.FrameLayout.LayoutParams imgParams = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                android.view.Gravity.CENTER);
        imageView.setLayoutParams(imgParams);

        // Glide loads the URL asynchronously into the view, requesting a 1080 by 1080 target with
        // fitCenter, so a large source is scaled down before it is displayed.
        com.bumptech.glide.Glide.with(_act)
                .load(url)
                .override(1080, 1080)
                .fitCenter()
                .skipMemoryCache(false)
                .into(imageView);
        container.addView(imageView);

        // Close button
        android.widget.ImageView closeBtn = new android.widget.ImageView(_act);
        closeBtn.setImageResource(app.res.DrawableRes.ic_close);
        closeBtn.setColorFilter(0xFF666666);
        closeBtn.setPadding(20, 20, 20, 20);
        closeBtn.setBackgroundColor(0x22666666);
        android.widget.FrameLayout.LayoutParams closeParams = new android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.TOP | android.view.Gravity.END);
        closeParams.setMargins(24, 24, 24, 24);
        closeBtn.setLayoutParams(closeParams);
        container.addView(closeBtn);

        // Zoom and pan via touch
        final android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The same matrix goes to both listeners and the nine-value array goes to the scale
        // listener, so zoom and pan edit one shared transform of the image.
        final float[] matrixValues = new float[9];
        final android.view.GestureDetector detector = new android.view.GestureDetector(_act,
                new app.plate.ZoomGestureListener(imageView, matrix, dialog, 1));
        final android.view.ScaleGestureDetector scaleDetector = new android.view.ScaleGestureDetector(_act,
                new app.plate.ZoomScaleListener(imageView, matrix, matrixValues));
        // Both detectors are handed to one touch listener, so each touch on the image reaches both
        // scale and gesture handling.
        imageView.setOnTouchListener(new app.plate.DualDetectorTouchListener(scaleDetector, detector, 1));

        closeBtn.setOnClickListener(new app.plate.DismissClickListener(dialog, 1));

        dialog.setContentView(container);
        // The liveness check is repeated right before show; if it fails, the built dialog is
        // dropped without being shown.
        if (com.shop.pelmetix.utils.GeneralUtils.isActivityAlive(com.shop.pelmetix.utils.GeneralUtils.findActivity(_act))) {
            try {
                dialog.show();
            } catch (android.view.WindowManager.BadTokenException e) {
                android.util.Log.e("FullscreenImageViewer",
                        "BadTokenException in openSingleDialog — activity may be destroyed", e);
            }
        }
    }
}
