/*
 * Marker row with no data, whose mode picks view type 0 or 2.
 */
package app.adapter;

public final class ListMarker extends ListItem {
    /** 0 marks view type 0, any other value marks view type 2. */
    public final int mode;

    public ListMarker(int i) {
        this.mode = i;
    }

    @Override
    public final int getViewType() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return 2;
        }
    }

    /**
     * Equality is by identity in both modes, so two markers with the same mode are still different
     * items; hashCode returns 0 or 1 by mode, which stays consistent with identity equality.
     */
    @Override
    public final boolean equals(Object obj) {
        switch (this.mode) {
            case 0:
                if (obj == this) {
                    return true;
                }
                return false;
            default:
                if (obj == this) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final int hashCode() {
        switch (this.mode) {
            case 0:
                return 0;
            default:
                return 1;
        }
    }
}
