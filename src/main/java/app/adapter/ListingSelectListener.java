/*
 * Receives the listing picked by a ListingClickListener click with a non-zero type code.
 */
package app.adapter;

import com.shop.pelmetix.models.RealEstateListing;

public interface ListingSelectListener {
    void onListingSelected(RealEstateListing listing);
}
