package C;

import android.os.Parcel;
import android.os.Parcelable;

import app.pelmetix.handlers.BottomSheetSavedState;

// Plain stand-in for a merged Parcelable.Creator class of the shrunk build (an int type). Type 1
// creates app.pelmetix.handlers.BottomSheetSavedState.
public final class h implements Parcelable.ClassLoaderCreator {

    public final int type;

    public h(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return new BottomSheetSavedState(in, loader);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new BottomSheetSavedState(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new BottomSheetSavedState[size];
    }
}
