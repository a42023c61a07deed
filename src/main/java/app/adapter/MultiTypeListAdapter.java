/*
 * Backs a list whose row kind is fixed per instance by viewType: 0 agent wallet transactions, 1
 * banner slides, 2 referred people, 3 special-purchase history, 4 special products, and any other
 * value user wallet transactions. h inflates the matching layout and holder, and g casts that
 * holder and items.get(position) to the same kind's types. The list contents must therefore match
 * the view type, or the casts throw ClassCastException. Items sit in a raw ArrayList that the
 * adapter reads directly, and a() reports its size.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import com.shop.pelmetix.models.AgentWalletTransaction;
import com.shop.pelmetix.models.AppBanner;
import com.shop.pelmetix.models.ReferralPerson;
import com.shop.pelmetix.models.SpecialProductInfo;
import com.shop.pelmetix.models.SpecialPurchaseHistory;
import com.shop.pelmetix.models.UserWalletTransaction;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.JalaliDateUtils;
import t0.S_2;
import t0.r0_2;

import java.util.ArrayList;

public final class MultiTypeListAdapter extends S_2 {

    /**
     * Set once in the constructor, so every row of one adapter uses the same layout in h and the
     * same binding branch in g.
     */
    public final int viewType;
    /**
     * Raw list with no type parameter; the element type is implied by viewType and is checked only
     * by the casts in g.
     */
    public final ArrayList items;

    /**
     * Banner adapter (view type 1) that keeps the caller's list reference, so later changes the
     * caller makes to that list are what the adapter reads.
     */
    public MultiTypeListAdapter(ArrayList arrayList) {
        this.viewType = 1;
        this.items = arrayList;
    }

    public MultiTypeListAdapter(int viewType) {

        this.viewType = viewType;
        // Every branch, including the default, starts with a new empty list, so rows appear only
        // after items are added to it.
        switch (viewType) {

            case 2:
                items = new ArrayList();
                break;
                
            case 3:
                items = new ArrayList();
                break;

            case 4:
                items = new ArrayList();
                break;

            case 5:
                items = new ArrayList();
                break;

            default:
                items = new ArrayList();
        }
    }

    @Override
    public final int a() {
        // Each view type returns the same count, the size of items.
        switch (viewType) {

            case 0:
                return items.size();

            case 1:
                return items.size();

            case 2:
                return items.size();

            case 3:
                return items.size();

            case 4:
                return items.size();

            default:
                return items.size();
        }

    }

    @Override
    public final void g(r0_2 viewHolder, int i10) {

        switch (viewType) {

            case 0: {
                TransactionViewHolder2 holder = (TransactionViewHolder2) viewHolder;
                AgentWalletTransaction tx = (AgentWalletTransaction) items.get(i10);

                String note = tx.getNote();

                // Blank or null notes are replaced by a built label. credit and debit, in any
                // letter case, map to fixed labels, a null type gets a generic label, and any
                // other type is shown as-is. A non-null reference type is appended after a dash,
                // so type debit with reference type order gives the debit label, the dash, then
                // order.
                if (note == null || note.trim().isEmpty()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    String type = tx.getType();
                    String actionText;
                    if ("credit".equalsIgnoreCase(type)) {
                        actionText = "افزایش موجودی";
                    } else if ("debit".equalsIgnoreCase(type)) {
                        actionText = "کاهش موجودی";
                    } else {
                        if (type == null) {
                            type = "تراکنش";
                        }
                        actionText = type;
                    }
                    stringBuilder.append(actionText);
                    if (tx.getReferenceType() != null) {
                        stringBuilder.append(" — ").append(tx.getReferenceType());
                    }
                    note = stringBuilder.toString();
                }
                
                holder.note.setText(note);
                
                // A null creation time shows a dash instead of a converted date.
                String formattedDate = tx.getCreatedAt() != null ? 
                        JalaliDateUtils.toJalaliDateTimeString(tx.getCreatedAt()) : "—";
                holder.date.setText(formattedDate);

                // General format for balance after
                long balAfter = tx.getBalanceAfter();
                // The balance after the transaction goes through the shared number formatter and
                // is wrapped in a fixed label and currency suffix.
                holder.balanceAfter.setText("موجودی پس از تراکنش: " + FormatUtils.numberFormatter.format(balAfter) + " تومان");

                // The credit flag alone drives both the sign and the color: plus and green for
                // credit, minus and the error color otherwise.
                boolean isCredit = tx.isCredit();
                String pref = isCredit ? "+" : "-";
                
                // The amount text is the sign followed by formatAmount of the amount, so an amount
                // is never shown without a sign.
                String amountText = v.e.b(pref)
                        .append(FormatUtils.formatAmount(tx.getAmount()))
                        .toString();
                holder.amount.setText(amountText);

                int contextColorKey = isCredit ? ColorRes.green_500 : ColorRes.error;
                // The same color is used for the amount text and as a tint on the type icon, so
                // the two always match.
                int color = holder.a.getContext().getColor(contextColorKey);
                holder.amount.setTextColor(color);
                ((ImageView) holder.typeIcon).setImageTintList(ColorStateList.valueOf(color));
                return;
            }
            case 1: {
                AdSliderViewHolder h = (AdSliderViewHolder) viewHolder;
                AppBanner b = (AppBanner) items.get(i10);

                // A null or empty image URL skips loading and shows the gradient drawable
                // directly; otherwise that drawable is also passed into the Glide request.
                if (b.getImage() != null && !b.getImage().isEmpty()) {
                    ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.d(h.a.getContext())
                            .u(b.getImage()).s(720, 360))
                            .t(DrawableRes.bg_slider_gradient))
                            .c()).O(h.image);
                } else {
                    h.image.setImageResource(DrawableRes.bg_slider_gradient);
                }

                    // The title view is hidden rather than left blank when there is no title; the
                    // subtitle is hidden for every banner.
                    if (b.getTitle() != null && !b.getTitle().isEmpty()) {
                        h.title.setText(b.getTitle());
                        h.title.setVisibility(View.VISIBLE);
                    } else {
                        h.title.setVisibility(View.GONE);
                    }

                    h.subtitle.setVisibility(View.GONE);
                    return;

            }
            case 2: {
                ReferralViewHolder h = (ReferralViewHolder) viewHolder;
                ReferralPerson p = (ReferralPerson) items.get(i10);

                // Null or blank names fall back to a fixed label, so name is never empty and
                // charAt(0) below cannot throw.
                String name = (p.getName() != null && !p.getName().trim().isEmpty()) ? p.getName().trim() : "کاربر سپیدار";
                h.nameText.setText(name);
                h.initialText.setText(String.valueOf(name.charAt(0)));

                // A missing masked phone shows as empty text rather than a placeholder.
                String phone = (p.getPhoneMasked() != null && !p.getPhoneMasked().isEmpty())
                        ? p.getPhoneMasked() : "";
                h.phoneText.setText(phone);

                String jalaliJoin = "";
                String raw = p.getJoinedAt();
                // The join date is converted only when present; otherwise the view is set to empty
                // text so a recycled row loses its previous date.
                if (raw != null && !raw.isEmpty()) {
                    jalaliJoin = JalaliDateUtils.toJalaliDateTimeString(raw);
                }
                h.joinedText.setText(jalaliJoin);
                // Awarded points always show with a leading plus, for example 50 becomes a plus
                // sign followed by the formatted 50.
                h.pointsText.setText("+" + FormatUtils.formatNumber(p.getPointsAwarded()));
                return;

            }
            case 3: {
                HistoryViewHolder h = (HistoryViewHolder) viewHolder;
                SpecialPurchaseHistory hi = (SpecialPurchaseHistory) items.get(i10);

                // Uses the invoice number when present, otherwise a fixed order prefix with the
                // order id, or with the order group id when the order id is null. With no invoice,
                // a null order id and group id 42, the text is the prefix followed by 42.
                String inv = (hi.getInvoiceNumber() != null && !hi.getInvoiceNumber().isEmpty())
                        ? hi.getInvoiceNumber()
                        : "سفارش #" + (hi.getOrderId() != null ? hi.getOrderId() : hi.getOrderGroupId());
                h.invoiceText.setText(inv);

                // The savings label joins a fixed word, with a zero-width non-joiner inside it, to
                // formatAmount of the savings.
                String savStr = "صرفه\u200cجویی " + FormatUtils.formatAmount(hi.getSavings());
                h.savingsText.setText(savStr);
                // Null or empty item text falls back to a fixed label.
                h.itemsText.setText((hi.getItems() != null && !hi.getItems().isEmpty()) ? hi.getItems() : "خرید ویژه");

                String jalaliDate = "";
                if (hi.getCreatedAt() != null && !hi.getCreatedAt().isEmpty()) {
                    jalaliDate = JalaliDateUtils.toJalaliDateTimeString(hi.getCreatedAt());
                }
                h.dateText.setText(jalaliDate);
                return;

            }
            case 4: {
                SpecialProductViewHolder h = (SpecialProductViewHolder) viewHolder;
                SpecialProductInfo sp = (SpecialProductInfo) items.get(i10);

                Context context = h.a.getContext();

                // Null name and store become empty text so recycled rows do not keep old values.
                String productName = (sp.getName() != null) ? sp.getName() : "";
                h.nameText.setText(productName);

                String storeName = (sp.getStoreName() != null) ? sp.getStoreName() : "";
                h.storeText.setText(storeName);

                // The government price fills the main price view, and the regular price fills the
                // old-price view.
                String formattedGovPrice = FormatUtils.formatAmount(sp.getGovernmentPrice());
                h.priceText.setText(formattedGovPrice);

                String formattedNormalPrice = FormatUtils.formatAmount(sp.getPrice());
                h.oldPriceText.setText(formattedNormalPrice);

                // Load the product image, or show the placeholder when there is none
                String imageUrl = sp.getImage();
                // A null or empty image URL shows the circle placeholder directly instead of
                // starting a Glide request.
                if (imageUrl != null && !sp.getImage().isEmpty()) {
                    ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.d(context)
                            .u(sp.getImage()).s(112, 112))
                            .c())
                            .t(DrawableRes.bg_avatar_circle))
                            .O(h.image);
                } else {
                    h.image.setImageResource(DrawableRes.bg_avatar_circle);
                }
                return;
            }

            default: {
                TransactionViewHolder h = (TransactionViewHolder) viewHolder;
                UserWalletTransaction tx = (UserWalletTransaction) items.get(i10);
                Context ctx = h.a.getContext();

                // Without a note, fall back to a label for the reference type
                String note = tx.getNote();
                // Blank or null notes are replaced by a localized label chosen by reference type.
                // A null type maps to the unknown label, and unlisted types are shown raw, so
                // wallet_topup gets the top-up string while gift stays gift.
                if (note == null || note.trim().isEmpty()) {
                    String refType = tx.getReferenceType();
                    if (refType == null) {
                        note = ctx.getString(StringResources.wallet_tx_unknown);
                    } else switch (refType) {
                        case "order_payment":
                            note = ctx.getString(StringResources.wallet_tx_order_payment);
                            break;
                        case "wallet_topup":
                            note = ctx.getString(StringResources.wallet_tx_wallet_topup);
                            break;
                        case "admin_adjustment":
                            note = ctx.getString(StringResources.wallet_tx_admin_adjustment);
                            break;
                        case "return_refund":
                            note = ctx.getString(StringResources.wallet_tx_return_refund);
                            break;
                        case "cancel_refund":
                            note = ctx.getString(StringResources.wallet_tx_cancel_refund);
                            break;
                        case "withdrawal":
                            note = ctx.getString(StringResources.wallet_tx_withdrawal);
                            break;
                        default:
                            note = refType;
                            break;
                    }
                }
                h.noteText.setText(note);

                // Format Date
                String formattedDate = tx.getCreatedAt() != null ? JalaliDateUtils.toJalaliDateTimeString(tx.getCreatedAt()) : "—";
                h.dateText.setText(formattedDate);

                // Format balance after using localized string resources
                long balAfter = tx.getBalanceAfter();
                // Unlike the agent branch, the balance text comes from a format resource with the
                // formatted balance as its only argument.
                String balText = ctx.getString(StringResources.wallet_tx_balance_after_format,
                        FormatUtils.numberFormatter.format(balAfter));
                h.balanceText.setText(balText);

                // Format Amount
                boolean isCredit = tx.isCredit();
                String pref = isCredit ? "+" : "-";

                String amountText = v.e.b(pref)
                        .append(FormatUtils.formatAmount(tx.getAmount())).toString();
                h.amountText.setText(amountText);

                // The same credit rule as the agent branch picks green or the error color for both
                // the amount and the icon tint.
                int colKey = isCredit ? ColorRes.green_500 : ColorRes.error;
                int color = ctx.getColor(colKey);

                h.amountText.setTextColor(color);
                h.typeIcon.setImageTintList(ColorStateList.valueOf(color));
            }
        }

    }

    @Override
    public final r0_2 h(ViewGroup viewGroup, int i10) {
        // Chooses the layout from viewType alone, so the i10 argument is not consulted. Each
        // holder created here is the class that the same branch of g casts to, and attachToRoot is
        // false, leaving attachment to the parent.
        switch (viewType) {

            case 0: {
                return new TransactionViewHolder2(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(LayoutRes.item_agent_wallet_transaction, viewGroup, false)
                );

            }
            case 1: {
                return new AdSliderViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(LayoutRes.item_slider, viewGroup, false)
                );
            }
            case 2: {
                return new ReferralViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(LayoutRes.item_referral_person, viewGroup, false)
                );
            }
            case 3: {
                return new HistoryViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(LayoutRes.item_special_history, viewGroup, false)
                );
            }

            case 4: {
                return new SpecialProductViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(LayoutRes.item_special_product, viewGroup, false)
                );
            }

            default: {
                return new TransactionViewHolder(
                        LayoutInflater.from(viewGroup.getContext())
                                .inflate(LayoutRes.item_user_wallet_transaction, viewGroup, false)
                );
            }

        }

    }
}
