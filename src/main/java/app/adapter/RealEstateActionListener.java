/*
 * Single-method callback that receives one real estate listing and an int position.
 */
package app.adapter;

import com.shop.pelmetix.models.RealEstateListing;

public interface RealEstateActionListener {
    void onListingAction(RealEstateListing listing, int position);
}
