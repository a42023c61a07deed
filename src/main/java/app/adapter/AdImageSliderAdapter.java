/*
 * Feeds ad images into a paging list. Each page shows an ad's image loaded with Glide, or a
 * placeholder view when there is no ad or the ad has no image URL. The ads list is filled from
 * outside. The adapter reports at least one page, so an empty list still shows a placeholder page.
 * Tapping a page that has an image hands the adapter and the position to a ProductClickListener
 * with code 2.
 */
package app.adapter;

import app.listeners.ProductClickListener;
import app.res.ColorRes;
import app.res.LayoutRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.shop.pelmetix.models.Ad;

import java.util.ArrayList;
import app.recycler.RecyclerBaseAdapter;

public final class AdImageSliderAdapter extends RecyclerBaseAdapter<AdPageViewHolder> {

    public final ArrayList<Ad.AdImage> ads = new ArrayList<>();
    public final ResultCallback listener;
    public final Context context;

    public AdImageSliderAdapter(Context context, ResultCallback listener) {
        // Stores the application context rather than the one passed in, so Glide requests made
        // with it follow the application's lifecycle.
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return Math.max(1, ads.size()); // always show 1 placeholder
    }

    @Override
    public final AdPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutRes.item_ad_image_page, parent, false);
        return new AdPageViewHolder(v);
    }

    @Override
    public final void onBindViewHolder(AdPageViewHolder holder, final int position) {
        // With an empty list the single reported page is position 0, which falls outside the ads
        // range; it gives null and takes the placeholder branch.
        Ad.AdImage ad = (position >= 0 && position < ads.size()) ? ads.get(position) : null;
        View v = holder.itemView;
        ImageView adImage = holder.adImage;
        ImageView placeholder = holder.noImageView;

        if (ad != null && ad.hasImageUrl()) {
            placeholder.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(ad.getImageUrl())
                    .placeholder(ColorRes.image_placeholder)
                    .centerCrop()
                    .dontAnimate()
                    .into(adImage);

            v.setOnClickListener(new ProductClickListener(this, position, 2));
        } else {
            adImage.setVisibility(View.GONE);
            placeholder.setVisibility(View.VISIBLE);

            // Clearing cancels any pending load and drops an image that a recycled holder may
            // still show from an earlier bind. The click listener is also removed, so a
            // placeholder page cannot be tapped.
            Glide.with(context).clear(adImage);
            v.setOnClickListener(null);
        }
    }
}
