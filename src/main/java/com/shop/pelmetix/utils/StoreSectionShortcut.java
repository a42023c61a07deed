/*
 * Opens StoreProductsActivity for one store, choosing a product section by an integer type fixed
 * at construction. run builds an intent carrying the store id, a localized section title and a
 * sort key, then starts it from the stored StoreActivity.
 */
package com.shop.pelmetix.utils;

import android.content.Intent;

import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.activities.StoreProductsActivity;

import com.shop.pelmetix.R;

/**
 * Opens a product section (discounts, best sellers, most viewed, newest) of a store.
 */
public final class StoreSectionShortcut implements Runnable {
    public final int type;
    public final StoreActivity activity;
    public final int storeId;

    public StoreSectionShortcut(StoreActivity activity, int storeId, int type) {
        this.type = type;
        this.activity = activity;
        this.storeId = storeId;
    }

    @Override
    public final void run() {
        // 0 means discount, 1 bestselling and 2 popular; any other value, negatives included,
        // falls through to newest.
        switch (type) {
            case 0:
                Intent ia = new Intent(activity, StoreProductsActivity.class);
                // Every branch sets the same three extras; only the title resource and sort value
                // differ.
                ia.putExtra("store_id", storeId);
                ia.putExtra("title", activity.getString(R.string.amazing_discounts_title));
                ia.putExtra("sort", "discount");
                activity.startActivity(ia);
                break;
            case 1:
                Intent ib = new Intent(activity, StoreProductsActivity.class);
                ib.putExtra("store_id", storeId);
                ib.putExtra("title", activity.getString(R.string.best_sellers_title));
                ib.putExtra("sort", "bestselling");
                activity.startActivity(ib);
                break;
            case 2:
                Intent ic = new Intent(activity, StoreProductsActivity.class);
                ic.putExtra("store_id", storeId);
                ic.putExtra("title", activity.getString(R.string.most_viewed_title));
                ic.putExtra("sort", "popular");
                activity.startActivity(ic);
                break;
            default:
                Intent id = new Intent(activity, StoreProductsActivity.class);
                id.putExtra("store_id", storeId);
                id.putExtra("title", activity.getString(R.string.newest_products_title));
                id.putExtra("sort", "newest");
                activity.startActivity(id);
        }
    }
}
