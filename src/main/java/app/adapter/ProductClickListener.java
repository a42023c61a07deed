/*
 * Click handler for a government-product row. Mode 0 opens ProductDetailActivity from the row's
 * own context. The other mode asks the server to add one unit of the product to the cart through
 * the shared GeneralRepository. The holder supplies both the row view and, through its adapter,
 * the HomeFragment used for the context, the login check and the result observer.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.cart2.HomeFragment;
import app.cart2.HomeObserver;
import app.res.StringResources;
import app.responses.TaskDispatcher;

import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.models.Product;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.GeneralRepository;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;
import app.api.ApiService;

public final class ProductClickListener implements View.OnClickListener {
    /** 0 opens the product details, any other value adds the product to the cart. */
    public final int mode;
    public final GovProductViewHolder holder;
    public final Product product;

    public ProductClickListener(GovProductViewHolder govProductViewHolder, Product product, int i) {
        this.mode = i;
        this.holder = govProductViewHolder;
        this.product = product;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                View itemView = this.holder.itemView;
                Intent intent = new Intent(itemView.getContext(), ProductDetailActivity.class);
                intent.putExtra("product_id", this.product.getId());
                itemView.getContext().startActivity(intent);
                return;
            // This mode is only attached when the adapter has a fragment, so the fragment read
            // below is non-null.
            default:
                HomeFragment fragment = this.holder.adapter.fragment;
                int productId = this.product.getId();
                // requireContext throws when the fragment is detached, so the click is silently
                // dropped unless the fragment is added.
                if (fragment.isAdded()) {
                    if (!SessionManager.getInstance(fragment.requireContext()).isLoggedIn()) {
                        Toast.makeText(fragment.requireContext(), StringResources.toast_login_required, Toast.LENGTH_SHORT).show();
                    } else {
                        BaseRepository repository = GeneralRepository.getInstance(fragment.requireContext());
                        HomeObserver observer = new HomeObserver(fragment, 9);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("product_id", productId);
                        map.put("quantity", 1);
                        // The request body holds product_id and quantity 1, and is enqueued with a
                        // TaskDispatcher in mode 14 wrapping a HomeObserver in mode 9 for this
                        // fragment.
                        repository.enqueue(((ApiService) repository.api).addToCartFields(map), new TaskDispatcher(14, repository, observer));
                    }
                }
                return;
        }
    }
}
