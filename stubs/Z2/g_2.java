package Z2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.shape.MaterialShapeDrawable;

// Stands in for com.google.android.material.shape.MaterialShapeDrawable under the shrunk build's
// name: j is initializeElevationOverlay, l setElevation, m setFillColor; p is its state, whose a
// is the shape appearance model (f toBuilder).
public class g_2 extends MaterialShapeDrawable {

    public final State p = new State();

    public g_2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void j(Context context) {
        initializeElevationOverlay(context);
    }

    public final void l(float elevation) {
        setElevation(elevation);
    }

    public final void m(ColorStateList fillColor) {
        setFillColor(fillColor);
    }

    public final class State {

        public final Shape a = new Shape();
    }

    public final class Shape {

        public j_2 f() {
            return new j_2(getShapeAppearanceModel());
        }
    }
}
