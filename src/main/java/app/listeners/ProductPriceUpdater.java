/*
 * Chooses how the product detail screen shows a price. With a government price above zero, the
 * price text drops to 16sp and both price views show only the formatted value. Otherwise the text
 * is set to 22sp and all four arguments go to updatePriceDisplay.
 */
package app.listeners;

import android.util.TypedValue;

import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.utils.FormatUtils;

public final class ProductPriceUpdater {
    public final ProductDetailActivity activity;

    public ProductPriceUpdater(ProductDetailActivity activity) {
        this.activity = activity;
    }

    public void updatePrice(int value, Integer value1, int value2, boolean value3) {
        // A null product, a null government price, or a price of 0 or less all take the default
        // 22sp path.
        if (activity.product == null || activity.product.getGovernmentPrice() == null || activity.product.getGovernmentPrice() <= 0) {
            activity.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            activity.updatePriceDisplay(value, value1, value2, value3);
            return;
        }
        activity.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        activity.priceText.setText(FormatUtils.formatPrice(value));
        activity.bottomPriceText.setText(FormatUtils.formatPrice(value));
    }
}
