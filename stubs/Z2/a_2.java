/*
 * Delegates corner size to a wrapped AbsoluteCornerSize instance.
 */
package Z2;

import android.graphics.RectF;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;

// Stands in for com.google.android.material.shape.AbsoluteCornerSize under the shrunk build's name.
public final class a_2 implements CornerSize {

    public final AbsoluteCornerSize size;

    public a_2(float size) {
        this.size = new AbsoluteCornerSize(size);
    }

    @Override
    public float getCornerSize(RectF bounds) {
        return size.getCornerSize(bounds);
    }
}
