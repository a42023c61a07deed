/*
 * Maps each click in StoreProductsActivity to a single action chosen by the kind fixed at
 * construction. The retry and filter-clearing branches both end in reloadProducts, so product
 * loading goes through one method.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.StoreProductsActivity;
import com.shop.pelmetix.utils.FcmHelper;

/**
 * Click listener for {@link StoreProductsActivity}.
 *
 * <ul>
 *   <li>0 — back</li>
 *   <li>1 — retry loading products</li>
 *   <li>2 — open the cart tab</li>
 *   <li>other — clear the subcategory filter</li>
 * </ul>
 */
public final class StoreProductsClickListener implements View.OnClickListener {

    public final int kind;
    public final StoreProductsActivity activity;

    public StoreProductsClickListener(StoreProductsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                int NO_ID = StoreProductsActivity.NO_ID;
                // The transition override is applied before finish closes the screen.
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 1: {
                // The error layout is hidden before reloading, so it does not stay visible during
                // the new load.
                activity.errorLayout.setVisibility(View.GONE);
                activity.reloadProducts();
                break;
            }
            case 2: {
                final int NO_ID = StoreProductsActivity.NO_ID;
                StoreProductsActivity context = activity;
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("open_tab", "cart");
                context.startActivity(intent);
                break;
            }
            default: {
                // Setting -1 clears the subcategory filter before the reload. Kinds outside 0 to 2
                // also reach this branch.
                activity.subcategoryId = -1;
                activity.reloadProducts();
                break;
            }
        }
    }
}
