package app.listeners;

import android.view.View;

import app.adapter.ResultCallback;
import app.adapter.AdImageSliderAdapter;
import com.shop.pelmetix.activities.StoreProductsActivity;
import com.shop.pelmetix.activities.WalletActivity;
import com.shop.pelmetix.models.Ad;

import java.util.ArrayList;

/**
 * Click listener carrying a target object and an index.
 *
 * <p>For {@code kind == 0}: {@code target} = {@link StoreProductsActivity}, {@code index} = subcategory ID</p>
 * <p>For {@code kind == 1}: {@code target} = {@link WalletActivity}, {@code index} is passed to the top-up</p>
 * <p>Otherwise: {@code target} = {@link AdImageSliderAdapter}, {@code index} = image position</p>
 */
public final class ProductClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final int index;

    /**
     * The parameter order is target, index, kind. target must have the type that kind expects, or
     * onClick throws ClassCastException.
     */
    public ProductClickListener(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                StoreProductsActivity activity = (StoreProductsActivity) target;
                // The subcategory is stored before reloading so the reload uses it.
                activity.subcategoryId = index;
                activity.reloadProducts();
                break;
            }
            case 1: {
                int NO_FLAG = WalletActivity.DEFAULT_VALUE;
                ((WalletActivity) target).startTopup(index);
                break;
            }
            default: {
                AdImageSliderAdapter adapter = (AdImageSliderAdapter) target;
                ResultCallback listener = adapter.listener;
                // Without a listener the click is ignored.
                if (listener != null) {
                    // Null entries are dropped, and a new list is built per click, so the listener
                    // never receives adapter.ads itself.
                    ArrayList<Ad.AdImage> adImages = new ArrayList<>();
                    for (Ad.AdImage image : (ArrayList<Ad.AdImage>) adapter.ads) {
                        if (image != null) {
                            adImages.add(image);
                        }
                    }
                    listener.onResult(index, adImages);
                }
                break;
            }
        }
    }
}
