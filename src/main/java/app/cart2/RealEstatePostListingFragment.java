/*
 * Inflates the post-listing tab and gives its two buttons a PostListingClickListener each: index 0
 * posts a new listing, index 1 shows the user's listings.
 */
package app.cart2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.res.LayoutRes;
import app.res.ViewIds;

import d0.r_2;

/**
 * Post Listing tab.
 * Provides buttons to navigate to Post New Listing or View My Listings activities.
 */
public class RealEstatePostListingFragment extends r_2 {

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(LayoutRes.fragment_real_estate_post_listing, container, false);
    }

    @Override
    public final void V(View view) {
        View btnPostNew = view.findViewById(ViewIds.btnPostNewListing);
        btnPostNew.setOnClickListener(new PostListingClickListener(this, 0));

        View btnViewListings = view.findViewById(ViewIds.btnViewMyListings);
        // Any index other than 0 opens my listings, so 1 here is simply a value that is not 0.
        btnViewListings.setOnClickListener(new PostListingClickListener(this, 1));
    }
}
