/*
 * Touch listener that hands each event first to the scale detector and then to the gesture
 * detector, whatever the type value, so pinch and tap or drag gestures are tracked from one
 * stream.
 */
package app.plate;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public final class DualDetectorTouchListener implements View.OnTouchListener {
    public final int type;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;

    public DualDetectorTouchListener(ScaleGestureDetector scaleDetector, GestureDetector gestureDetector, int type) {
        this.type = type;
        this.scaleDetector = scaleDetector;
        this.gestureDetector = gestureDetector;
    }

    @Override public final boolean onTouch(View v, MotionEvent event) {
        switch (type) {
            case 0:
                this.scaleDetector.onTouchEvent(event);
                this.gestureDetector.onTouchEvent(event);
                // Consuming the down event keeps the rest of the gesture coming here; returning
                // false there would stop the detectors from seeing moves.
                return true;
            default:
                this.scaleDetector.onTouchEvent(event);
                this.gestureDetector.onTouchEvent(event);
                return true;
        }
    }
}
