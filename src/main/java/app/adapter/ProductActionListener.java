/*
 * Click handler for a product row whose mode decides the action. Three modes forward the product
 * to the ShopDispatcher held as the callback's delegate. The remaining mode walks from that
 * dispatcher to its ResponseHandler, and on to the StoreActivity it targets, to open the product
 * details. Every path casts these objects, so the listener only works when the delegate chain is
 * built from exactly these types.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import app.callbacks.ProductActionCallback;
import app.response.ResponseHandler;
import app.shop.dispatch.ShopDispatcher;

import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.Product;

public final class ProductActionListener implements View.OnClickListener {
    /** 0 adds, 1 increments, 2 decrements, any other value opens the product details. */
    public final int mode;
    public final ProductActionCallback presenter;
    public final Product product;

    public ProductActionListener(ProductActionCallback productActionCallback, Product product2, int i) {
        this.mode = i;
        this.presenter = productActionCallback;
        this.product = product2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((ShopDispatcher) this.presenter.delegate).addProductToCart(this.product);
                return;
            case 1:
                ((ShopDispatcher) this.presenter.delegate).incrementCartItem(this.product);
                return;
            case 2:
                ((ShopDispatcher) this.presenter.delegate).decrementCartItem(this.product);
                return;
            default:
                // The casts throw ClassCastException unless the dispatcher's target is a
                // ResponseHandler whose target is a StoreActivity; the detail screen receives only
                // the product id, under product_id.
                ShopDispatcher shopDispatcher = (ShopDispatcher) this.presenter.delegate;
                Product product2 = this.product;
                ResponseHandler responseHandler = (ResponseHandler) shopDispatcher.target;
                StoreActivity storeActivity = (StoreActivity) responseHandler.target;
                Intent intent = new Intent(storeActivity, ProductDetailActivity.class);
                intent.putExtra("product_id", product2.getId());
                storeActivity.startActivity(intent);
                return;
        }
    }
}
