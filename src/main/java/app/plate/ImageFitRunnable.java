/*
 * Computes a uniform fit-and-center transform for the view's drawable into the shared matrix,
 * replacing any zoom or pan it held. Type 0 needs both view sides positive; the other type tests
 * only the width and the drawable, and leaves the scale type as it is, so its matrix shows only if
 * the view is already in matrix mode.
 */
package app.plate;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Fits the image to the view bounds via matrix scale and translation.
 * Type 0 also switches the view to the matrix scale type first.
 */
public final class ImageFitRunnable implements Runnable {
    public final int type;
    public ImageView imageView;
    public Matrix matrix;

    public ImageFitRunnable(ImageView view, Matrix matrix, int type) {
        this.type = type;
        this.imageView = view;
        this.matrix = matrix;
    }

    @Override public final void run() {
        switch (type) {
            case 0: {
                this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
                ImageView v = this.imageView;
                float vw = (float) v.getWidth();
                float vh = (float) v.getHeight();
                
                // Before layout the view reports zero size, so the fit is skipped rather than
                // computed from zero.
                if (vw > 0.0f && vh > 0.0f) {
                    Drawable d = v.getDrawable();
                    if (d != null) {
                        float dw = (float) d.getIntrinsicWidth();
                        float dh = (float) d.getIntrinsicHeight();
                        // The smaller ratio keeps the whole image visible: a 1000x500 view with a
                        // 400x400 drawable gives min(2.5, 1.25) = 1.25, so the image draws at
                        // 500x500 and shifts by (250, 0).
                        float scale = Math.min(vw / dw, vh / dh);
                        
                        Matrix m = this.matrix;
                        m.setScale(scale, scale);
                        m.postTranslate((vw - dw * scale) / 2.0f, (vh - dh * scale) / 2.0f);
                        
                        v.setImageMatrix(m);
                    }
                }
                return;
            }
            default: {
                ImageView v = this.imageView;
                float vw = (float) v.getWidth();
                float vh = (float) v.getHeight();
                Drawable d = v.getDrawable();
                if (d != null && vw > 0.0f) {
                    float dw = (float) d.getIntrinsicWidth();
                    float dh = (float) d.getIntrinsicHeight();
                    float scale = Math.min(vw / dw, vh / dh);

                    Matrix m = this.matrix;
                    m.setScale(scale, scale);
                    m.postTranslate((vw - dw * scale) / 2.0f, (vh - dh * scale) / 2.0f);

                    v.setImageMatrix(m);
                }
                return;
            }
        }
    }
}
