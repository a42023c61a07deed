package fab;

import android.view.ViewGroup;

// Plain stand-in for Material's ExtendedFloatingActionButton size interface, an internal that only
// TaggedCallback's merged branches implement.
public interface FabSize {

    int getFabHeight();

    int getExtraPadding();

    int getExtraOffset();

    int computeWidth();

    ViewGroup.LayoutParams createLayoutParams();
}
