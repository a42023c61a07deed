package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import t0.r0_2;

/**
 * One store's cart: its header, its product list and the checkout button. The constructor assigns
 * no fields; ShopItemAdapter looks the views up when it creates the holder. storeId and adapter
 * remember which store's products the inner list shows.
 */
public final class CartViewHolder extends r0_2 {
    public int storeId;
    public ImageView logoImage;
    public TextView storeNameText;
    public TextView deliveryFeeText;
    public TextView totalText;
    public RecyclerView productList;
    public MaterialButton checkoutButton;
    public CartAdapter adapter;

    public CartViewHolder(View view) {
        super(view);
    }
}
