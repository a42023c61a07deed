package Z2;

import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;

// Stands in for com.google.android.material.shape.ShapeAppearanceModel.Builder under the shrunk
// build's name: e, f, g and h are the top-left, top-right, bottom-right and bottom-left corner
// sizes; a is build.
public final class j_2 {

    public final ShapeAppearanceModel model;
    public CornerSize e;
    public CornerSize f;
    public CornerSize g;
    public CornerSize h;

    public j_2(ShapeAppearanceModel model) {
        this.model = model;
        this.e = model.getTopLeftCornerSize();
        this.f = model.getTopRightCornerSize();
        this.g = model.getBottomRightCornerSize();
        this.h = model.getBottomLeftCornerSize();
    }

    public ShapeAppearanceModel a() {
        return model.toBuilder()
                .setTopLeftCornerSize(e)
                .setTopRightCornerSize(f)
                .setBottomRightCornerSize(g)
                .setBottomLeftCornerSize(h)
                .build();
    }
}
