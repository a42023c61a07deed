package app.adapter;

import com.shop.pelmetix.models.RealEstateListing;

/**
 * Listener for action clicks on a listing at a given position.
 */
public interface ListingActionListener {
    /**
     * Receives both the item and its position, so the receiver needs no lookup to find the row.
     */
    void onListingAction(RealEstateListing item, int position);
}
