/*
 * Handles taps on the order detail screen, with eventType choosing one of seven actions: open the
 * store, confirm cancelling, enter a delivery code, copy the delivery code, go to payment, request
 * a return, or go back. Screens are opened with Intents carrying order or store values, followed
 * by the slide-in-right helper. The cases that need the order read the activity's order field at
 * tap time, and payment, return and copy do nothing when it is null.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.activities.RequestReturnActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.OrderStatus;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

public final class OrderDetailClickListener implements View.OnClickListener {
    public final OrderDetailActivity activity;
    public final int eventType;

    public OrderDetailClickListener(OrderDetailActivity activity, int eventType) {
        this.eventType = eventType;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderDetailActivity activity = this.activity;
        switch (eventType) {
            case 0: {
                OrderStatus[] statuses = OrderDetailActivity.statusSequence;
                activity.getClass();
                Intent intent = new Intent(activity, StoreActivity.class);
                intent.putExtra("store_id", activity.order.getStoreId());
                intent.putExtra("store_name", activity.order.getStoreName());
                activity.startActivity(intent);
                FcmHelper.overrideSlideInRight(activity);
                return;
            }

            case 1: {
                OrderStatus[] statuses = OrderDetailActivity.statusSequence;
                activity.getClass();
                G2.e builder = new G2.e(activity);
                builder.k(StringResources.cancel_order);
                builder.f(StringResources.cancel_order_confirm);
                // The cancellation itself is delegated to CancelServiceListener with type 3,
                // paired with the confirm string. The no string carries a null listener.
                builder.i(StringResources.dialog_cancel_order_confirm, new CancelServiceListener(activity, 3));
                builder.g(StringResources.no, null);
                builder.l();
                return;
            }

            case 2: {
                OrderStatus[] statuses = OrderDetailActivity.statusSequence;
                // All four fields are found before any listener is attached, because each
                // OtpDigitWatcher and OtpBackspaceKeyListener receives the whole array plus its
                // own index.
                EditText[] codeFields = new EditText[4];
                View dialogView = activity.getLayoutInflater().inflate(LayoutRes.dialog_delivery_code, null);
                codeFields[0] = (EditText) dialogView.findViewById(ViewIds.etCode1);
                codeFields[1] = (EditText) dialogView.findViewById(ViewIds.etCode2);
                codeFields[2] = (EditText) dialogView.findViewById(ViewIds.etCode3);
                codeFields[3] = (EditText) dialogView.findViewById(ViewIds.etCode4);
                MaterialButton submitButton = (MaterialButton) dialogView.findViewById(ViewIds.btnSubmit);
                for (int i = 0; i < 4; i++) {
                    codeFields[i].addTextChangedListener(new OtpDigitWatcher(i, codeFields));
                    codeFields[i].setOnKeyListener(new OtpBackspaceKeyListener(codeFields, i, 1));
                }
                G2.e builder = new G2.e(activity);
                g.b_2 params = (g.b_2) builder.r;
                params.r = dialogView;
                builder.k(StringResources.delivery_code);
                params.l = true;
                // The submit listener is attached only after the dialog object exists, since
                // ActionClickListener needs that dialog along with the four code fields.
                Dialog dialog = builder.c();
                submitButton.setOnClickListener(new ActionClickListener(activity, codeFields, dialog, 0));
                dialog.show();
                return;
            }

            case 3: {
                android.content.ClipboardManager clipboardManager;
                Order order = activity.order;
                // Copying needs both an order and a delivery code; otherwise the tap does nothing
                // and no toast is shown.
                if (order != null && order.getDeliveryCode() != null) {
                    // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The clip is labelled
                    // with the delivery_code string, and a toast confirms the copy.
                    clipboardManager = (android.content.ClipboardManager) activity.getSystemService("clipboard");
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(activity.getString(StringResources.delivery_code), activity.order.getDeliveryCode()));
                    Toast.makeText(activity, StringResources.delivery_code_copied, Toast.LENGTH_SHORT).show();
                }
                return;
            }

            case 4: {
                // Payment receives the order id and the order total under the amount_toman key,
                // and with no order loaded the tap is ignored.
                if (activity.order != null) {
                    Intent intent = new Intent(activity, PaymentActivity.class);
                    intent.putExtra("order_id", activity.order.getId());
                    intent.putExtra("amount_toman", activity.order.getTotal());
                    activity.startActivity(intent);
                    FcmHelper.overrideSlideInRight(activity);
                    return;
                }
                return;
            }

            case 5: {
                // A return request needs only the order id, and like payment it is skipped while
                // order is null.
                if (activity.order != null) {
                    Intent intent = new Intent(activity, RequestReturnActivity.class);
                    intent.putExtra("order_id", activity.order.getId());
                    activity.startActivity(intent);
                    FcmHelper.overrideSlideInRight(activity);
                    return;
                }
                return;
            }

            default: {
                OrderStatus[] statuses = OrderDetailActivity.statusSequence;
                activity.getClass();
                // Every eventType above 5, and any negative one, acts as back: the slide-in-left
                // helper is called and then the screen finishes.
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
            }
        }
    }
}
