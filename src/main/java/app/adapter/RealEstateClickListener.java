/*
 * Single-method callback that receives one real estate listing, without any position.
 */
package app.adapter;

import com.shop.pelmetix.models.RealEstateListing;

public interface RealEstateClickListener {
    void onListingClick(RealEstateListing listing);
}
