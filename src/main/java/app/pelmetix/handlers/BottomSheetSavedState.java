/*
 * Snapshots a BottomSheetBehavior's state and peek height, plus its hideable, skip-collapsed and
 * fit-to-contents flags, into a Parcelable saved state, and restores them from a Parcel. The
 * constructors and writeToParcel share one fixed order: superclass data first, then the five
 * values, with each boolean carried as an int of 1 or 0.
 */
package app.pelmetix.handlers;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedState extends W.b_2 {
    public static final Parcelable.Creator<BottomSheetSavedState> CREATOR = new C.h(1);
    public final int state;
    public final int peekHeight;
    public final boolean hideable;
    public final boolean skipCollapsed;
    public final boolean fitToContents;

    public BottomSheetSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.state = parcel.readInt();
        this.peekHeight = parcel.readInt();
        // Only exactly 1 reads as true, so any other int read here gives false.
        this.hideable = parcel.readInt() == 1;
        this.skipCollapsed = parcel.readInt() == 1;
        this.fitToContents = parcel.readInt() == 1;
    }

    /**
     * Reads the behavior's values at save time, so later changes to the behavior are not captured.
     */
    public BottomSheetSavedState(AbsSavedState absSavedState, BottomSheetBehavior<?> bottomSheetBehavior) {
        super(absSavedState);
        this.state = bottomSheetBehavior.getState();
        this.peekHeight = bottomSheetBehavior.getPeekHeight();
        this.hideable = bottomSheetBehavior.isHideable();
        this.skipCollapsed = bottomSheetBehavior.getSkipCollapsed();
        this.fitToContents = bottomSheetBehavior.isFitToContents();
    }

    @Override // W.b_2, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // The superclass data must be written first so the Parcel constructor reads the fields
        // back in the same order.
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.state);
        parcel.writeInt(this.peekHeight);
        parcel.writeInt(this.hideable ? 1 : 0);
        parcel.writeInt(this.skipCollapsed ? 1 : 0);
        parcel.writeInt(this.fitToContents ? 1 : 0);
    }
}
