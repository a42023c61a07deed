/*
 * Binds each Order from a list it shares with OrderListFragment to an item_order row. h builds a
 * row once and caches its child views in an OrderViewHolder. g then fills those views for a
 * position on every bind, asking the fragment for the status background and passing image URLs
 * through the c_2 chain. The item count is read straight from the shared list, so changes the
 * fragment makes show up once it notifies the adapter.
 */
package app.cart2;

import app.listeners.ActionClickListener2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bumptech.glide.c_2;
import com.shop.pelmetix.models.Order;

import java.util.ArrayList;

import app.cart2.OrdersFragment.OrderListFragment;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;
import t0.S_2;
import t0.r0_2;

/**
 * RecyclerView adapter for orders list
 */
public final class OrderAdapter extends S_2 {
        /**
         * Used for getStatusDrawable and as the argument of c_2.e for both image loads.
         */
        public final OrderListFragment fragment;
        /**
         * Held by reference: OrderListFragment passes its own orders list, so clearing and
         * refilling it there changes what this adapter shows.
         */
        public final ArrayList<Order> orders;

        public OrderAdapter(final OrderListFragment fragment, ArrayList<Order> orders) {

            super();
            this.fragment = fragment;
            this.orders = orders;
            
        }
        
        @Override
        public final OrderViewHolder h(@NonNull final ViewGroup parent,
                final int viewType) {
            // The parent supplies layout parameters, while false keeps the row from being attached
            // here, because the RecyclerView attaches it itself.
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutRes.item_order, parent, false);
            final OrderViewHolder holder = new OrderViewHolder(view);
           // Child views are looked up once per created row and kept in the holder, so later binds
           // skip these lookups.
           holder.storeLogo = view.findViewById(ViewIds.ivStoreLogo);
            holder.storeName = view.findViewById(ViewIds.tvStoreName);
            holder.statusBadge = view.findViewById(ViewIds.tvStatusBadge);
            holder.invoiceNumber = view.findViewById(ViewIds.tvInvoiceNumber);
            holder.productImage = view.findViewById(ViewIds.ivProductImage);
            holder.productName = view.findViewById(ViewIds.tvProductName);
            holder.totalPrice = view.findViewById(ViewIds.tvTotalPrice);
            holder.date = view.findViewById(ViewIds.tvDate);
            return holder;
        }

        @Override
        public final void g(@NonNull final r0_2 viewHolder,
                final int position) {
            final OrderViewHolder holder = (OrderViewHolder) viewHolder;
            final Order order = orders.get(position);

        holder.storeName.setText(order.getStoreName());

// Display status_display or fallback to status
        String displayStatus = order.getStatusDisplay() != null ? 
                order.getStatusDisplay() : order.getStatus();
        holder.statusBadge.setText(displayStatus);

// Dynamic background based on status
        holder.statusBadge.setBackgroundResource(fragment.getStatusDrawable(order.getStatus()));

// Invoice number
        if (order.getInvoiceNumber() != null) {
            // A fixed prefix goes before the number; with no number the view is GONE, so it takes
            // no space.
            holder.invoiceNumber.setText("فاکتور: " + order.getInvoiceNumber());
            holder.invoiceNumber.setVisibility(View.VISIBLE);
        } else {
            holder.invoiceNumber.setVisibility(View.GONE);
        }

// Product image (first item)
        if (order.getFirstItemImage() != null && !order.getFirstItemImage().isEmpty()) {
            // Only a non-null, non-empty URL goes into the chain, sized 300 by 300 with
            // ic_package; an empty URL shows ic_package directly.
            c_2.e(fragment)
                    .u(order.getFirstItemImage())
                    .s(300, 300)
                    .t(DrawableRes.ic_package)
                    .c()
                    .O(holder.productImage);
        } else {
            holder.productImage.setImageResource(DrawableRes.ic_package);
        }

// Product name
String productName = order.getStoreName() != null ? order.getStoreName() : "";
        holder.productName.setText(productName);

// Price (using FormatUtils)
        String formattedPrice = com.shop.pelmetix.utils.FormatUtils.formatPrice(order.getTotal());
        holder.totalPrice.setText(formattedPrice);

// Date (using JalaliDateUtils)
        if (order.getCreatedAt() != null) {
            String jalaliDate = com.shop.pelmetix.utils.JalaliDateUtils.toJalaliDateTimeString(order.getCreatedAt());
                    holder.date.setText(jalaliDate);
        } else {
            // Rows are reused, so without clearing the text a recycled row would keep an earlier
            // order's date.
            holder.date.setText("");
        }

         if (order.getStoreLogo() != null && !order.getStoreLogo().isEmpty()) {
            c_2.e(fragment)
                    .u(order.getStoreLogo())
                    .s(160, 160)
                    .t(DrawableRes.pelmetix_logo) // Using app logo if default store icon is missing
                    .c()
                    .O(holder.storeLogo);
        } else {
            holder.storeLogo.setImageResource(DrawableRes.pelmetix_logo); // Using app logo if default store icon is missing
        }
        // Click listener
       holder.a.setOnClickListener(new ActionClickListener2(26,this, order));
        }
        
        /**
         * Reads the shared list on each call, so the count follows handleData in the fragment.
         */
        @Override
        public final int a() { return orders.size(); }
    }
