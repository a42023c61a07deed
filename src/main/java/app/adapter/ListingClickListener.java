/*
 * Sends a click on a listing row to one of two handlers on the host's adapter, chosen by the type
 * code fixed at construction. Code 0 goes to moreHandler, cast to RealEstateClickListener; any
 * other value goes to clickHandler, cast to ListingSelectListener. The listing bound at creation
 * is passed along.
 */
package app.adapter;

import android.view.View;

import com.shop.pelmetix.models.RealEstateListing;

public final class ListingClickListener implements View.OnClickListener {


    public final RealEstateViewHolder host;
    public final RealEstateListing listing ;

    public ListingClickListener(RealEstateViewHolder host,RealEstateListing listing,int type){
        this.type=type;
        this.host=host;
        this.listing=listing;
    }
    public final int type;

    @Override
    public void onClick(View v) {
        switch (type){
            case 0:{
                // When the chosen handler is null the click does nothing.
                if (host.adapter.moreHandler != null) {
                    ((RealEstateClickListener) host.adapter.moreHandler).onListingClick(listing);
                }
                return;
            }
            default:{
                if ( host.adapter.clickHandler != null) {
                    ((ListingSelectListener) host.adapter.clickHandler).onListingSelected( listing);
                }
                return;
            }
        }
    }
}
