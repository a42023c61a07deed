/*
 * A saved view state that carries a map from string keys to Bundles next to the parent state.
 * writeToParcel and the Parcel constructor must keep the same order: parent state, entry count,
 * key array, then Bundle array. A change to one without the other breaks restoring.
 */
package state;

import creators.SavedStateCreator;

import customview.AbsSavedState;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import collection.SimpleMap;

/**
 * A {@link AbsSavedState} implementation that contains saved states map.
 */
public final class ExtendableSavedState extends AbsSavedState {
  public final SimpleMap<String, Bundle> states;

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    this.states = new SimpleMap<>(0);
  }

  public ExtendableSavedState(Parcel in, ClassLoader loader) {
    super(in, loader);

    // With two entries, the parcel holds 2, then the keys [k0, k1], then the bundles [b0, b1].
    // Entry i is rebuilt from keys[i] and states[i].
    int loaderCount = in.readInt();
    String[] keys = new String[loaderCount];
    in.readStringArray(keys);
    Bundle[] states = new Bundle[loaderCount];
    in.readTypedArray(states, Bundle.CREATOR);
    this.states = new SimpleMap<>(loaderCount);
    for (int i = 0; i < loaderCount; i++) {
      this.states.put(keys[i], states[i]);
    }
  }

  @Override
  public String toString() {
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states="
        + states
        + "}";
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);

    int size = states.size();
    out.writeInt(size);
    String[] keys = new String[size];
    Bundle[] states = new Bundle[size];
    // Keys and Bundles go into parallel arrays at the same index, which is how the reading
    // constructor pairs them back up.
    for (int i = 0; i < size; i++) {
      keys[i] = this.states.keyAt(i);
      states[i] = this.states.valueAt(i);
    }
    out.writeStringArray(keys);
    out.writeTypedArray(states, 0);
  }

  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new SavedStateCreator(9);
}
