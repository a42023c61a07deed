/*
 * Holds the views of one agency row. Each text view is resolved by id once in the constructor and
 * kept in a final field, along with the ShopItemAdapter given at creation. Nothing is bound here:
 * the fields give the owning adapter direct access to the name, listing count, city, phone,
 * licence and view-listings views.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import app.res.ViewIds;
import app.recycler.AdapterViewHolder;


public final class AgencyViewHolder extends AdapterViewHolder {
    public final TextView agencyNameText;
    public final TextView listingCountText;
    public final TextView cityText;
    public final TextView phoneText;
    public final TextView licenseText;
    public final TextView viewListingsButton;
    public final ShopItemAdapter listener;
    public AgencyViewHolder(final ShopItemAdapter listener, View view) {
        super(view);
        this.listener = listener;
        this.agencyNameText = view.findViewById(ViewIds.tvAgencyName);
        this.listingCountText = view.findViewById(ViewIds.tvListingCount);
        this.cityText = view.findViewById(ViewIds.tvCity);
        this.phoneText = view.findViewById(ViewIds.tvPhone);
        this.licenseText = view.findViewById(ViewIds.tvLicense);
        this.viewListingsButton = view.findViewById(ViewIds.tvViewListings);
    }
}
