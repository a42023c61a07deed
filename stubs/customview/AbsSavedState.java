package customview;

import android.os.Parcel;
import android.os.Parcelable;

// Stands in for androidx.customview.view.AbsSavedState under the name the code uses.
public abstract class AbsSavedState extends androidx.customview.view.AbsSavedState {

    protected AbsSavedState(Parcelable superState) {
        super(superState);
    }

    protected AbsSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
