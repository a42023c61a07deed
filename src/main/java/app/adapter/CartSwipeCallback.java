package app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.CartFragment;

import com.shop.pelmetix.models.CartItem;

/**
 * Swiping a product of a store's cart to either side removes it from the cart. Rows cannot be
 * dragged.
 */
public final class CartSwipeCallback extends ItemTouchHelper.SimpleCallback {
    public final Context context;
    public final CartFragment fragment;

    public CartSwipeCallback(Context context, CartFragment fragment) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !(viewHolder.getBindingAdapter() instanceof CartAdapter)) {
            return;
        }
        CartAdapter adapter = (CartAdapter) viewHolder.getBindingAdapter();
        CartItem item = (CartItem) adapter.m(position);
        // The row is put back at once; it leaves the list when the reloaded cart no longer holds
        // it, and stays when the removal is refused (for example offline).
        adapter.notifyItemChanged(position);
        if (fragment != null) {
            fragment.removeItem(item);
        }
    }
}
