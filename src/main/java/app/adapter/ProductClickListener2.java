/*
 * Click handler that turns one product and an action code into a cart call or a navigation call on
 * a ShopDispatcher. Codes 0, 1 and 2 add, increment and decrement the product in the cart. Any
 * other code opens the product detail screen and passes the product id as the product_id extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.response.ResponseHandler;
import app.shop.dispatch.ShopDispatcher;

import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.Product;

public final class ProductClickListener2 implements View.OnClickListener {
    public final Product product;
    public final int action;
    public final ShopDispatcher host;

    public ProductClickListener2(ShopDispatcher host, Product product, int action) {
        this.action = action;
        this.host = host;
        this.product = product;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                host.addProductToCart(product);
                break;
            }
            case 1: {
                host.incrementCartItem(product);
                break;
            }
            case 2: {
                host.decrementCartItem(product);
                break;
            }
            // The activity is reached through host.target cast to ResponseHandler, whose own
            // target must be a StoreActivity. Any other setup fails here with a
            // ClassCastException.
            default: {
                Product p = product;
                StoreActivity storeActivity = (StoreActivity) ((ResponseHandler) host.target).target;
                Intent intent = new Intent(storeActivity, ProductDetailActivity.class);
                intent.putExtra("product_id", p.getId());
                storeActivity.startActivity(intent);
                break;
            }
        }
    }
}
