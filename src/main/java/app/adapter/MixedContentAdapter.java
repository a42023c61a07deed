/*
 * Drives five kinds of RecyclerView list from one adapter, chosen by adapterType, which is fixed
 * at construction: 0 bank cards, 1 commission-log entries, 2 image banners, 3 insurance
 * categories, and any other value tickets. onCreateViewHolder, onBindViewHolder and getItemCount
 * all switch on that same code, so the row layout, the holder class and the cast applied to each
 * element of items must agree with it. Clicks go to ActionClickListener or ActionClickListener2,
 * along with a numeric action code and the bound element. For types 0 and 1 the owner is also
 * passed, cast to the matching activity.
 */
package app.adapter;

import app.listeners.ActionClickListener;
import app.listeners.ActionClickListener2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.shop.pelmetix.R;
import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.models.AgentBankCard;
import com.shop.pelmetix.models.AgentCommissionLogItem;
import com.shop.pelmetix.models.AppBanner;
import com.shop.pelmetix.models.InsuranceCategory;
import com.shop.pelmetix.models.Ticket;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.JalaliDateUtils;

import java.util.ArrayList;
import java.util.List;

public final class MixedContentAdapter extends app.recycler.RecyclerBaseAdapter<RecyclerView.ViewHolder> {
    /**
     * Because the row kind comes from this field, onCreateViewHolder ignores its viewType argument
     * and every row of one adapter uses the same layout.
     */
    public final int adapterType;
    /**
     * This is a raw List, so each bind casts its element to the model that adapterType expects; an
     * element of another type throws ClassCastException when its row is bound.
     */
    public List items;


    /**
     * Read only for types 0 and 1, where it is cast to AgentBankCardsActivity or
     * AgentCommissionLogActivity to build click listeners; other branches pass the adapter or the
     * holder instead.
     */
    public Object owner;

    /**
     * Stores the caller's list itself, without a copy, so later changes to that list show up once
     * the RecyclerView is told of them. A null list makes getItemCount throw.
     */
    public MixedContentAdapter(ArrayList items, Object owner,int viewType) {
        this.adapterType=viewType;

        this.items = items;
        this.owner =  owner;
    }

    /**
     * Value 4 matches no case, so every switch takes its ticket branch; items stays null here and
     * must be assigned before the RecyclerView asks for the item count.
     */
    public MixedContentAdapter() {
        this.adapterType=4;

    }

    /**
     * Bank-card mode starts with a new empty list, so the row count stays 0 until items is filled.
     */
    public MixedContentAdapter(AgentBankCardsActivity owner) {
        this.adapterType=0;

        this.items = new ArrayList<>();
        this.owner = owner;
    }

    /**
     * Commission-log mode works like the bank-card constructor: it starts with an empty list and
     * keeps the activity as owner.
     */
    public MixedContentAdapter(AgentCommissionLogActivity owner) {
        this.adapterType=1;
        this.items = new ArrayList<>();
        this.owner = owner;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        switch (adapterType){
            case 0:{
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(
                                R.layout.item_agent_bank_card,
                                parent, false);
                return new BankCardViewHolder(  view);

            }

            case 1:{
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_agent_commission_log, parent, false);
                return new CommissionLogViewHolder(  view);

            }

            case 2:{
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider, parent, false);
                final ImageTextViewHolder holder = new ImageTextViewHolder(view);
                // ImageTextViewHolder's image and text fields are set here, after construction, so
                // a banner holder is usable only if it was created through this path.
                holder.image=view.findViewById(R.id.ivSliderImage);
                holder.text=view.findViewById(R.id.tvSliderTitle);

                return   holder;
            }

            case 3:{
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_insurance_category,
                                parent, false);
                return new CategoryViewHolder2(view);
            }


        }


        // Any adapterType outside 0 to 3 reaches this ticket row; the ticket holder also receives
        // the adapter.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ticket,parent, false);

        return new TicketViewHolder(this,v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        switch (adapterType){
            case 0:{
                BankCardViewHolder cardHolder = (BankCardViewHolder) holder;
                AgentBankCard card = (AgentBankCard)items.get(position);
                String bankName = card.getBankName();
                // A null or empty bank name is replaced by a generic bank-card label.
                if (bankName == null || bankName.isEmpty()) bankName = "کارت بانکی";
                cardHolder.bankNameText.setText(bankName);
                cardHolder.defaultBadge.setVisibility(card.isDefault()?View.VISIBLE:View.GONE);
                String masked = card.getMasked();
                // With no pre-masked number, four stars are followed by the last four digits after
                // a space: a lastFour of 1234 gives "**** 1234", and a null lastFour gives just
                // "****".
                if (masked == null || masked.isEmpty()) {
                    String last = card.getLastFour()!=null?" "+card.getLastFour():"";
                    masked = "****"+last;
                }
                cardHolder.maskedText.setText(FormatUtils.formatText(masked));
                String shaba = card.getShabaNumber();
                // Visibility is set in both branches because holders are recycled; otherwise a row
                // for a card without a shaba could keep the previous card's shaba text.
                if (shaba != null && !shaba.trim().isEmpty()) {
                    cardHolder.shabaText.setText("شبا: " + FormatUtils.formatText(shaba));
                    cardHolder.shabaText.setVisibility(View.VISIBLE);
                } else {
                    cardHolder.shabaText.setVisibility(View.GONE);
                }
                // Each bind attaches a new delete listener with action code 3, the card and the
                // owning activity, replacing the listener of the row's earlier card.
                cardHolder.deleteButton.setOnClickListener(new ActionClickListener((BankCardViewHolder) holder, (AgentBankCardsActivity) owner,card, 3));
                break;

            }

            case 1:{
                CommissionLogViewHolder logHolder = (CommissionLogViewHolder) holder;
                AgentCommissionLogItem item = (AgentCommissionLogItem)items.get(position);
                String listingTitle = item.getListingTitle();
                // Only a null title falls back to a label built from the listing id; an empty
                // title is shown as it is.
                if (listingTitle == null) {
                    listingTitle = "آگهی #" + item.getListingId();
                }
                logHolder.title.setText(listingTitle);

                // Set commission amount
                String commissionAmount = FormatUtils.formatAmount(item.getCommissionAmount());
                logHolder.commissionAmount.setText(commissionAmount);

                // Set status text and background
                String status = item.getStatus();
                int statusBgRes;
                String statusText;
                String statusKey = status;
                // Switching on a null String throws NullPointerException, so a null status becomes
                // the empty key, which falls to default.
                if (statusKey == null) {
                    statusKey = "";
                }
                // Four known statuses map to fixed labels and badge drawables. Any other value is
                // shown raw on the pending background, and a null status is shown as a dash.
                switch (statusKey) {
                    case "paid":
                        statusText = "پرداخت\u200cشده";
                        statusBgRes = R.drawable.bg_status_confirmed;
                        break;
                    case "pending":
                        statusText = "در انتظار";
                        statusBgRes = R.drawable.bg_status_pending;
                        break;
                    case "waived":
                        statusText = "معاف";
                        statusBgRes = R.drawable.bg_trust_badge_orange;
                        break;
                    case "disputed":
                        statusText = "مترافعه";
                        statusBgRes = R.drawable.bg_status_cancelled;
                        break;
                    default:
                        statusText = status != null ? status : "—";
                        statusBgRes = R.drawable.bg_status_pending;
                        break;
                }
                logHolder.statusBadge.setText(statusText);
                logHolder.statusBadge.setBackgroundResource(statusBgRes);

                // Set due date
                String dueDate = item.getDueDate();

                // The due-date line is hidden when the date is null or empty and shown with its
                // prefix otherwise; both branches run because of recycling.
                if (dueDate != null && !dueDate.isEmpty()) {
                    logHolder.dueDate.setText("سررسید: " + FormatUtils.formatText(dueDate));
                    logHolder.dueDate.setVisibility(View.VISIBLE);
                } else {
                    logHolder.dueDate.setVisibility(View.GONE);
                }

                // The meta text always starts with the app's share as a percentage. The listing
                // price is added only when above zero. The payment time goes on a new line when
                // present, and the admin note on its own line after it.
                StringBuilder metaBuilder = new StringBuilder();
                metaBuilder.append("سهم اپ: ").append(FormatUtils.formatNumber(item.getCommissionSplit())).append("٪");
                if (item.getListingPrice() > 0) {
                    metaBuilder.append(" • قیمت آگهی: ").append(FormatUtils.numberFormat.format(item.getListingPrice())).append(" تومان");
                }
                if (item.getPaidAt() != null && !item.getPaidAt().isEmpty()) {
                    metaBuilder.append("\nپرداخت\u200cشده در: ").append(FormatUtils.formatText(item.getPaidAt()));
                    // The payment reference is added only inside the paid-at block, so a reference
                    // without a payment time is not shown.
                    if (item.getPaymentRef() != null && !item.getPaymentRef().isEmpty()) {
                        metaBuilder.append(" (").append(item.getPaymentRef()).append(")");
                    }
                }
                if (item.getAdminNote() != null && !item.getAdminNote().isEmpty()) {
                    metaBuilder.append("\nتوضیح ادمین: ").append(item.getAdminNote());
                }
                String meta = metaBuilder.toString();
                if (meta.length() > 0) {
                    logHolder.meta.setText(meta);
                    logHolder.meta.setVisibility(View.VISIBLE);
                } else {
                    logHolder.meta.setVisibility(View.GONE);
                }

                // Show payment button for pending commissions
                if ("pending".equals(status) && item.getCommissionAmount() > 0) {
                    logHolder.payButton.setVisibility(View.VISIBLE);
                    logHolder.payButton.setOnClickListener(new ActionClickListener(
                            (CommissionLogViewHolder) holder,
                            (AgentCommissionLogActivity) owner,
                            item,
                             4
                    ));
                } else {
                    logHolder.payButton.setVisibility(View.GONE);
                }

                break;
            }
            case 2:{

                final AppBanner banner = (AppBanner)items.get(position);
                ImageTextViewHolder imgHolder=(ImageTextViewHolder) holder;
                // The image view is cleared to the slider gradient first, and Glide loads only when
                // the banner has an image. It scales the image to 720 by 360 pixels.
                Glide.with(holder.itemView.getContext()).clear(imgHolder.image);
                imgHolder.image.setImageResource(R.drawable.bg_slider_gradient);
                if (banner.getImage()!=null && !banner.getImage().isEmpty()) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(holder.itemView.getContext())
                            .load(banner.getImage())
                            .override(720, 360))
                            .placeholder(R.drawable.bg_slider_gradient))
                            .centerCrop())
                            .into(imgHolder.image);


                }

                // نمایش عنوان اسلایدر
                if (banner.getTitle() != null && !banner.getTitle().isEmpty()) {
                    // The title is hidden when it is null or empty; both branches set visibility
                    // so a recycled slide never keeps an old title.
                    imgHolder.text.setText(banner.getTitle());
                    imgHolder.text.setVisibility(View.VISIBLE);
                } else {
                    imgHolder.text.setVisibility(View.GONE);
                }


                // A banner click carries action code 10 with the adapter and the banner.
                holder.itemView.setOnClickListener(new ActionClickListener2(10, this,banner));
                break;

            }

            case 3:{
                final InsuranceCategory category= (InsuranceCategory)items.get(position);

                CategoryViewHolder2 catHolder= (CategoryViewHolder2) holder;
                catHolder.titleText.setText(category.getTitle());
                // The icon comes from a drawable resource id stored on the category model.
                catHolder.iconImage.setImageResource(category.getIconResId());

                // تنظیم حالت فعال یا غیرفعال
                if (category.isActive()) {
                    // دسته‌بندی فعال - رنگ کامل
                    catHolder.descText.setText(category.getDescription());
                    catHolder.descText.setVisibility(View.VISIBLE);
                    catHolder.comingSoonBadge.setVisibility(View.GONE);
                    catHolder.iconImage.setBackgroundResource(R.drawable.bg_insurance_category_icon_active_green);
                    // Alpha, color filter and card color are set in both the active and inactive
                    // branches, so a recycled card never keeps the other state's dimmed or full
                    // look.
                    catHolder.iconImage.setAlpha(1.0f);
                    catHolder.iconImage.setColorFilter(null);
                    catHolder.titleText.setAlpha(1.0f);
                    catHolder.cardView.setCardBackgroundColor(
                            catHolder.cardView.getResources().getColor(R.color.surface, null)
                    );
                } else {
                    // دسته‌بندی غیرفعال - کم‌رنگ و نمایش برچسب
                    catHolder.descText.setVisibility(View.GONE);

                    catHolder.comingSoonBadge.setVisibility(View.VISIBLE);
                    catHolder.iconImage.setBackgroundResource(R.drawable.bg_insurance_category_icon_inactive);
                    // Inactive categories dim the icon to half opacity and the title to 0.6, hide
                    // the description and show the coming-soon badge.
                    catHolder.iconImage.setAlpha(0.5f);
                    catHolder.iconImage.setColorFilter(null);
                    catHolder.titleText.setAlpha(0.6f);
                    catHolder.cardView.setCardBackgroundColor(
                            catHolder.cardView.getResources().getColor(R.color.surface, null)
                    );
                }

                // The click listener, with code 11 and the category, is attached whether or not
                // the category is active.
                catHolder.cardView.setOnClickListener(new ActionClickListener2(11, this,category));
                break;
            }

            default :{
                final Ticket ticket =(Ticket) items.get(position);
                TicketViewHolder ticketViewHolder=(TicketViewHolder) holder;
                ticketViewHolder.subjectText.setText(ticket.getSubject());
                ticketViewHolder.categoryText.setText(ticket.getCategoryLabel());

                // The creation time is shown as a Jalali date-time string built by
                // JalaliDateUtils.
                String date = JalaliDateUtils.toJalaliDateTimeString(ticket.getCreatedAt());
                ticketViewHolder.dateText.setText(date);

                // نمایش آخرین پیام (Preview)
                String lastMessage = ticket.getLastMessage();
                if (lastMessage != null && !lastMessage.isEmpty()) {
                    ticketViewHolder.lastMessageText.setVisibility(View.VISIBLE);
                    ticketViewHolder.lastMessageText.setText(lastMessage);
                } else {
                    ticketViewHolder.lastMessageText.setVisibility(View.GONE);
                }

                // تعیین متن و رنگ وضعیت
                String status = ticket.getStatus();
                // The label text comes from getStatusLabel, while the color is chosen from the raw
                // getStatus value: open uses info, answered uses success, closed uses the hint
                // color, and any other value uses secondary text.
                String statusDisplayText = ticket.getStatusLabel();
                ticketViewHolder.statusText.setText(statusDisplayText);

                if ("open".equals(status)) {
                    ticketViewHolder.statusText.setTextColor(
                            holder.itemView.getContext().getColor(R.color.info)
                    );
                } else if ("answered".equals(status)) {
                    ticketViewHolder.statusText.setTextColor(
                            holder.itemView.getContext().getColor(R.color.success)
                    );
                } else if ("closed".equals(status)) {
                    ticketViewHolder.statusText.setTextColor(
                            holder.itemView.getContext().getColor(R.color.text_hint)
                    );
                } else {
                    // وضعیت‌های دیگر
                    ticketViewHolder.statusText.setTextColor(
                            holder.itemView.getContext().getColor(R.color.text_secondary)
                    );
                }

                // Unlike banner and category rows, the ticket click passes the holder rather than
                // the adapter, with action code 24 and the ticket.
                holder.itemView.setOnClickListener(new ActionClickListener2(24, ticketViewHolder,ticket));




            }


        }
    }

    @Override
    public int getItemCount() {
        // Every branch returns the list size. Types 0 to 3 cast items to ArrayList, so a List of
        // another class assigned to the public field throws ClassCastException there, while the
        // ticket branch accepts any List.
        switch (adapterType){
            case 0:{
                return ((ArrayList)items).size();
            }
            case 1:{
                return ((ArrayList)items).size();

            }
            case 2:{
                return ((ArrayList)items).size();

            }
            case 3:{
                return ((ArrayList)items).size();

            }
            default:{
                return items.size();

            }

        }


    }
}
