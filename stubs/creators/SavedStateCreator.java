package creators;

import android.os.Parcel;
import android.os.Parcelable;

import state.ExtendableSavedState;

// Plain stand-in for a merged Parcelable.Creator class of the shrunk build (an int type). Type 9
// creates state.ExtendableSavedState.
public final class SavedStateCreator implements Parcelable.ClassLoaderCreator {

    public final int type;

    public SavedStateCreator(int type) {
        this.type = type;
    }

    @Override
    public Object createFromParcel(Parcel in, ClassLoader loader) {
        return new ExtendableSavedState(in, loader);
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new ExtendableSavedState(in, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new ExtendableSavedState[size];
    }
}
