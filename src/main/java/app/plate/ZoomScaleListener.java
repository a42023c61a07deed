/*
 * Pinch-zoom handler that multiplies the shared matrix by the detector's scale factor around the
 * focus point, keeping the x-scale between 1 and 5. Constructor argument order picks the type:
 * image view first gives type 1, matrix first gives type 0. Type 1 calls centerImageMatrix first
 * when the view is not in matrix mode and returns to FIT_CENTER when a pinch ends near scale 1.
 */
package app.plate;

import android.graphics.Matrix;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.shop.pelmetix.utils.GeneralUtils;

public final class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final int type;
    public ImageView imageView;
    public Matrix matrix;
    /**
     * Scratch buffer for Matrix.getValues, which needs at least nine entries; index 0 holds the
     * x-scale read on each call.
     */
    public float[] values;

    public ZoomScaleListener(ImageView iv, Matrix m, float[] v) {
        this.type = 1;
        this.imageView = iv;
        this.matrix = m;
        this.values = v;
    }

    public ZoomScaleListener(Matrix m, float[] v, ImageView iv) {
        this.type = 0;
        this.matrix = m;
        this.values = v;
        this.imageView = iv;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        switch (type) {
            case 0: {
                float factor = detector.getScaleFactor();
                Matrix m = this.matrix;
                float[] v = this.values;
                m.getValues(v);
                float current = v[0];
                // Clamps the target scale, then divides by the current one to get the step: at 4
                // with a factor of 1.5, the target 6 clamps to 5, so the step is 1.25.
                float newScale = Math.max(1.0f, Math.min(5.0f, factor * current)) / current;
                m.postScale(newScale, newScale, detector.getFocusX(), detector.getFocusY());
                this.imageView.setImageMatrix(m);
                return true;
            }
            default: {
                Matrix m = this.matrix;
                float[] v = this.values;
                ImageView iv = this.imageView;
                if (iv.getScaleType() != ImageView.ScaleType.MATRIX) {
                    GeneralUtils.centerImageMatrix(iv, m);
                }

                float factor = detector.getScaleFactor();
                m.getValues(v);
                float current = v[0];
                // A zero or negative scale is treated as 1, so the division below never divides by
                // zero.
                if (current <= 0.0f) {
                    current = 1.0f;
                }

                float newScale = Math.max(1.0f, Math.min(5.0f, factor * current)) / current;

                m.postScale(newScale, newScale, detector.getFocusX(), detector.getFocusY());
                iv.setImageMatrix(m);

                return true;
            }
        }
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        switch (type) {
            case 1: {
                Matrix m = this.matrix;
                float[] v = this.values;
                m.getValues(v);

                // Anything up to 1.01 counts as unzoomed, so a pinch ending at 1.005 returns to
                // FIT_CENTER with an identity matrix.
                if (v[0] <= 1.01f) {
                    ImageView iv = this.imageView;
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    m.reset();
                }
                return;
            }
            default:
                super.onScaleEnd(detector);
                return;
        }
    }
}
