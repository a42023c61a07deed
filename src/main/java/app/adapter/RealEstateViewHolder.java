/*
 * Holds one real estate row's views, looked up by ID once in the constructor so binding does not
 * search the layout again. It also keeps a reference to the owning adapter, which the binding code
 * reads for showBookmarks and bookmarkHandler.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.ViewIds;
import t0.r0_2;

public final class RealEstateViewHolder extends r0_2 {

    /**
     * Set by the adapter's h to that adapter itself; g reads the shared bookmark state through
     * this field.
     */
    public final RealEstateListingAdapter adapter;
    public final ImageView image;
    public final ImageButton bookmarkButton;
    public final TextView city;
    public final TextView neighborhood;
    public final TextView price;
    public final TextView propertyType;
    public final TextView title;
    public final TextView transactionType;
    public final TextView area;
    public final TextView status;
    public final TextView views;
    public final TextView agency;
    public final TextView note;

    public RealEstateViewHolder(RealEstateListingAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // findViewById returns null for an ID missing from the inflated layout, so the row layout
        // must contain each of these IDs for binding to work.
        image = view.findViewById(ViewIds.imgListing);
        bookmarkButton = view.findViewById(ViewIds.btnBookmark);
        title = view.findViewById(ViewIds.tvTitle);
        transactionType = view.findViewById(ViewIds.tvTransactionType);
        propertyType = view.findViewById(ViewIds.tvPropertyType);
        price = view.findViewById(ViewIds.tvPrice);
        city = view.findViewById(ViewIds.tvCity);
        neighborhood = view.findViewById(ViewIds.tvNeighborhood);
        area = view.findViewById(ViewIds.tvArea);
        status = view.findViewById(ViewIds.tvStatus);
        views = view.findViewById(ViewIds.tvViews);
        agency = view.findViewById(ViewIds.tvAgency);
        note = view.findViewById(ViewIds.tvNote);
    }
}
