/*
 * Shows either an order's products or a ticket's messages, fixed by which constructor was used.
 * That mode, not the view-type argument, decides the layout inflated, the holder created and how a
 * position is bound. Product rows show name, quantity, price and a thumbnail, and get a click
 * handler built with the item. Message rows show text, time and sender, and are styled differently
 * for the user's own messages.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ClickDispatcher;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import com.bumptech.glide.Glide;
import com.shop.pelmetix.models.OrderItem;
import com.shop.pelmetix.models.TicketMessage;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.JalaliDateUtils;

import java.util.ArrayList;
import java.util.List;

import app.recycler.AdapterViewHolder;
import app.recycler.RecyclerBaseAdapter;

public final class OrderTicketAdapter extends RecyclerBaseAdapter<AdapterViewHolder> {

    // 0: order products, 1: ticket messages
    public final int viewType;
    /**
     * Public and replaceable. The product constructor substitutes an empty list for null, but the
     * message constructor leaves it null, so it must be assigned before the list asks for its
     * size.
     */
    public List items;

    /**
     * Product mode.
     */
    public OrderTicketAdapter(List list) {
        viewType = 0;
        items = list == null ? new ArrayList() : list;
        super();
    }

    /**
     * Message mode, with no items yet.
     */
    public OrderTicketAdapter() {
        viewType = 1;
        super();
    }

    /**
     * Both modes return the size of items, which throws while items is still null.
     */
    @Override
    public final int getItemCount() {
        switch (viewType) {
            case 0:
            default:
                return items.size();
            case 1:
                return items.size();
        }
    }

    /**
     * Each branch sets every property it touches on both of its paths, since a recycled holder
     * keeps whatever the previous position left.
     */
    @Override
    public final void onBindViewHolder(AdapterViewHolder t0Var, int i2) {
        switch (viewType) {
            case 0:
                OrderItemViewHolder2 orderItemViewHolder2 = (OrderItemViewHolder2) t0Var;
                OrderItem order_item = (OrderItem) items.get(i2);
                orderItemViewHolder2.nameText.setText(order_item.getName());
                // Quantity is appended after a fixed label by plain string conversion, unlike the
                // price, which goes through the formatter.
                orderItemViewHolder2.quantityText.setText("تعداد: " + order_item.getQuantity());
                orderItemViewHolder2.priceText.setText(FormatUtils.formatAmount(order_item.getPrice()));
                // A null or empty URL takes the else path, so no load is attempted.
                if (order_item.getImageUrl() != null && !order_item.getImageUrl().isEmpty()) {
                    Glide.with(orderItemViewHolder2.itemView.getContext())
                            .load(order_item.getImageUrl())
                            .override(300, 300)
                            .centerCrop()
                            .placeholder(DrawableRes.bg_avatar_circle)
                            .into(orderItemViewHolder2.imageView);
                } else {
                    // Clears any pending load before setting the fallback drawable, so a late
                    // result from an earlier bind cannot overwrite it.
                    Glide.with(orderItemViewHolder2.itemView.getContext()).clear(orderItemViewHolder2.imageView);
                    orderItemViewHolder2.imageView.setImageResource(DrawableRes.bg_avatar_circle);
                }
                // A new listener is built on every bind with this position's item, so the click
                // refers to the row's current item.
                orderItemViewHolder2.itemView.setOnClickListener(new ClickDispatcher(order_item, 6));
                return;
            default:
                MessageViewHolder messageViewHolder = (MessageViewHolder) t0Var;
                TicketMessage ticketMessage = (TicketMessage) items.get(i2);
                messageViewHolder.messageText.setText(ticketMessage.getMessage());
                // A null creation time leaves the time blank instead of calling the date
                // converter.
                if (ticketMessage.getCreatedAt() != null) {
                    messageViewHolder.timeText.setText(JalaliDateUtils.toJalaliDateTimeString(ticketMessage.getCreatedAt()));
                } else {
                    messageViewHolder.timeText.setText("");
                }
                if (ticketMessage.isFromUser()) {
                    // The cast requires the card to sit in a LinearLayout; the gravity set here
                    // positions it within that parent.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageViewHolder.cardView.getLayoutParams();
                    layoutParams.gravity = 8388613;
                    messageViewHolder.cardView.setLayoutParams(layoutParams);
                    // User messages get the primary background with white sender and message text
                    // and a light primary time.
                    messageViewHolder.cardView.setCardBackgroundColor(messageViewHolder.itemView.getContext().getColor(ColorRes.primary));
                    messageViewHolder.senderText.setText("شما");
                    messageViewHolder.senderText.setTextColor(messageViewHolder.itemView.getContext().getColor(ColorRes.white));
                    messageViewHolder.messageText.setTextColor(messageViewHolder.itemView.getContext().getColor(ColorRes.white));
                    messageViewHolder.timeText.setTextColor(messageViewHolder.itemView.getContext().getColor(ColorRes.primary_light));
                    return;
                }
                // Other messages reset gravity, background and every text colour, undoing any user
                // styling left on a reused holder.
                LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) messageViewHolder.cardView.getLayoutParams();
                layoutParams2.gravity = 8388611;
                messageViewHolder.cardView.setLayoutParams(layoutParams2);
                messageViewHolder.cardView.setCardBackgroundColor(messageViewHolder.itemView.getContext().getColor(ColorRes.gray_100));
                // The sender label comes from string resources: the store badge for seller
                // messages, otherwise the admin sender.
                messageViewHolder.senderText.setText(ticketMessage.isSellerMessage() ? messageViewHolder.itemView.getContext().getString(StringResources.ticket_store_badge) : messageViewHolder.itemView.getContext().getString(StringResources.ticket_admin_sender));
                messageViewHolder.senderText.setTextColor(messageViewHolder.itemView.getContext().getColor(ColorRes.primary));
                messageViewHolder.messageText.setTextColor(messageViewHolder.itemView.getContext().getColor(ColorRes.text_primary));
                messageViewHolder.timeText.setTextColor(messageViewHolder.itemView.getContext().getColor(ColorRes.text_hint));
                return;
        }
    }

    /**
     * Chooses the layout by mode and ignores the view-type argument.
     */
    @Override
    public final AdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        switch (viewType) {
            case 0:
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_order_product, viewGroup, false);
                // Fields are filled after construction because this holder's constructor does not
                // look them up.
                OrderItemViewHolder2 orderItemViewHolder2 = new OrderItemViewHolder2(inflate);
                orderItemViewHolder2.imageView = (ImageView) inflate.findViewById(ViewIds.imgProduct);
                orderItemViewHolder2.nameText = (TextView) inflate.findViewById(ViewIds.tvProductName);
                orderItemViewHolder2.quantityText = (TextView) inflate.findViewById(ViewIds.tvQuantity);
                orderItemViewHolder2.priceText = (TextView) inflate.findViewById(ViewIds.tvPrice);
                return orderItemViewHolder2;
            default:
                return new MessageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutRes.item_ticket_message, viewGroup, false));
        }
    }
}
