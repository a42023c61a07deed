/*
 * Gesture callbacks for an image shown in a dialog: a double tap resets the view, a drag pans the
 * shared matrix, and a single tap that is not part of a double tap dismisses the dialog. Type 0
 * stays in matrix mode, refitting through a posted ImageFitRunnable of type 1, and always pans;
 * other types fall back to FIT_CENTER with a reset matrix and pan only while in matrix mode.
 */
package app.plate;

import android.app.Dialog;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public final class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int type;
    public ImageView imageView;
    public Matrix matrix;
    public Dialog dialog;

    public ZoomGestureListener(ImageView iv, Matrix m, Dialog d, int type) {
        this.type = type;
        this.imageView = iv;
        this.matrix = m;
        this.dialog = d;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        switch (type) {
            case 0: {
                ImageView iv = this.imageView;
                Matrix m = this.matrix;
                iv.post(new ImageFitRunnable(iv, m, 1));
                return true;
            }
            default:
                this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                this.matrix.reset();
                return true;
        }
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        switch (type) {
            case 0: {
                Matrix m = this.matrix;
                // distanceX is the previous position minus the current one, so a finger moving 10
                // px right gives -10 and a translate of +10, which moves the image with the
                // finger.
                m.postTranslate(-distanceX, -distanceY);
                this.imageView.setImageMatrix(m);
                return true;
            }
            default:
                if (this.imageView.getScaleType() == ImageView.ScaleType.MATRIX) {
                    Matrix m = this.matrix;
                    m.postTranslate(-distanceX, -distanceY);
                    this.imageView.setImageMatrix(m);
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        switch (type) {
            case 0:
                this.dialog.dismiss();
                return true;
            default:
                this.dialog.dismiss();
                return true;
        }
    }
}
