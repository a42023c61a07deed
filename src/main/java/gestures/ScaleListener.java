package gestures;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.ZoomableImageHolder;

/**
 * Pinch zoom of one page of the full-screen image pager (kind 1, the only one). The zoom is kept
 * between 1x and 5x in the holder's matrix and currentScale; while zoomed the pager may not take
 * the gesture, so drags pan the image.
 */
public final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    public final ZoomableImageHolder holder;
    public final int kind;

    public ScaleListener(ZoomableImageHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        ImageView imageView = holder.imageView;
        Matrix matrix = holder.imageMatrix;
        // The first pinch starts from the centred fit, as the double tap does.
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            GeneralUtils.centerImageMatrix(imageView, matrix);
        }
        float current = holder.currentScale <= 0f ? 1f : holder.currentScale;
        // The total is clamped to 1..5 and turned into a step: at 4x a factor of 1.5 steps 1.25.
        float target = Math.max(1f, Math.min(5f, detector.getScaleFactor() * current));
        float step = target / current;
        matrix.postScale(step, step, detector.getFocusX(), detector.getFocusY());
        imageView.setImageMatrix(matrix);
        holder.currentScale = target;
        if (holder.parentRecycler != null) {
            holder.parentRecycler.requestDisallowInterceptTouchEvent(target > 1.01f);
        }
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        // Within 1% of the fit the page snaps back to FIT_CENTER and paging works again.
        if (holder.currentScale <= 1.01f) {
            holder.currentScale = 1f;
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imageMatrix.reset();
            if (holder.parentRecycler != null) {
                holder.parentRecycler.requestDisallowInterceptTouchEvent(false);
            }
        }
    }
}
