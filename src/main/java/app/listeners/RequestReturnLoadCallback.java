/*
 * Receives the results of the two network calls made by the return request screen, choosing its
 * branch by a fixed action code: 0 for submitting the request, any other code for loading the
 * order. Both branches first check that the activity is neither finishing nor destroyed, so a late
 * reply for a closed screen is dropped. The load branch rebuilds the item rows along with the
 * items and checkedItems state. The submit click later reads that shared RequestReturnActivity
 * state.
 */
package app.listeners;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import com.shop.pelmetix.activities.RequestReturnActivity;
import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.OrderItem;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.util.Iterator;

public final class RequestReturnLoadCallback implements ResultCallback {
    public final int action;
    public final RequestReturnActivity activity;

    public RequestReturnLoadCallback(RequestReturnActivity target, int i) {
        this.action = i;
        this.activity = target;
    }

    @Override // com.shop.pelmetix.utils.ResultCallback
    public final void onResult(OperationResult result) {
        RequestReturnActivity requestReturnActivity = this.activity;
        int selectedAction = this.action;
        switch (selectedAction) {
            case 0:
                String[] strArr = RequestReturnActivity.REASON_VALUES;
                if (!requestReturnActivity.isFinishing() && !requestReturnActivity.isDestroyed()) {
                    // The button and loading overlay are restored on both success and failure,
                    // undoing what the submit click set before sending.
                    requestReturnActivity.submitButton.setEnabled(true);
                    requestReturnActivity.layoutLoading.setVisibility(View.GONE);
                    if (result.isSuccess()) {
                        Toast.makeText(requestReturnActivity, StringResources.request_return_success, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(requestReturnActivity, ReturnsActivity.class);
                        // An existing ReturnsActivity is brought forward and the screens above it
                        // are closed.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        requestReturnActivity.startActivity(intent);
                        FcmHelper.overrideSlideInRight(requestReturnActivity);
                        // Finishing after starting ReturnsActivity means back does not return to
                        // the submitted form.
                        requestReturnActivity.finish();
                    } else {
                        String str = result.message;
                        // The server message is shown when it is non-empty, otherwise a generic
                        // failure string.
                        Toast.makeText(requestReturnActivity, (str == null || str.isEmpty()) ? requestReturnActivity.getString(StringResources.request_return_failed) : str, Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                break;
            default:
                String[] strArr2 = RequestReturnActivity.REASON_VALUES;
                if (!requestReturnActivity.isFinishing() && !requestReturnActivity.isDestroyed()) {
                    // Success alone is not enough: a null data payload is treated like a failure
                    // and goes to showError.
                    if (result.isSuccess() && result.data != null) {
                        requestReturnActivity.order = (Order) result.data;
                        // All three are cleared together so a reload does not duplicate rows or
                        // keep ids of items no longer in the order.
                        requestReturnActivity.itemsLayout.removeAllViews();
                        requestReturnActivity.items.clear();
                        requestReturnActivity.checkedItems.clear();
                        Order order = requestReturnActivity.order;
                        if (order != null && order.hasItems()) {
                            // One checkable row per item, all selected by default
                            Iterator iterator = requestReturnActivity.order.getItems().iterator();
                            while (iterator.hasNext()) {
                                OrderItem orderItem = (OrderItem) iterator.next();
                                requestReturnActivity.items.add(orderItem);
                                // Every item starts selected, so submitting right after the load
                                // returns all items unless the user unticks some.
                                requestReturnActivity.checkedItems.put(Integer.valueOf(orderItem.getId()), Boolean.TRUE);
                                // The row is inflated with itemsLayout as parent but not attached,
                                // so it takes its layout params from that container and is added
                                // explicitly at the end of the loop body.
                                View inflate = LayoutInflater.from(requestReturnActivity).inflate(LayoutRes.item_order_returnable, requestReturnActivity.itemsLayout, false);
                                CompoundButton compoundButton = (CheckBox) inflate.findViewById(ViewIds.cbSelected);
                                ImageView imageView = (ImageView) inflate.findViewById(ViewIds.imgProduct);
                                TextView textView = (TextView) inflate.findViewById(ViewIds.tvProductName);
                                TextView textView2 = (TextView) inflate.findViewById(ViewIds.tvQuantity);
                                TextView textView3 = (TextView) inflate.findViewById(ViewIds.tvPrice);
                                textView.setText(orderItem.getProductName());
                                textView2.setText(requestReturnActivity.getString(StringResources.quantity_label_format, new Object[]{FormatUtils.formatQuantity(orderItem.getQuantity())}));
                                textView3.setText(FormatUtils.formatPrice(orderItem.getPrice()));
                                // The image request runs only for a non-empty URL; otherwise the
                                // image view is left as inflated.
                                if (orderItem.getImageUrl() != null && !orderItem.getImageUrl().isEmpty()) {
                                    ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.b(requestReturnActivity)
                                            .c(requestReturnActivity).u(orderItem.getImageUrl()).s(300, 300)).c()).t(DrawableRes.ic_package)).O(imageView);
                                }
                                // The box is checked before its listener is attached, so this
                                // initial state does not reach ReturnItemCheckListener.
                                compoundButton.setChecked(true);
                                compoundButton.setOnCheckedChangeListener(new ReturnItemCheckListener(requestReturnActivity, orderItem));
                                // A click anywhere on the row goes to a ClickDispatcher built with
                                // the row's checkbox and code 3.
                                inflate.setOnClickListener(new ClickDispatcher(compoundButton, 3));
                                requestReturnActivity.itemsLayout.addView(inflate);
                            }
                            // The amount is recalculated only after every row exists, and
                            // restoreState runs after that, so saved state is applied to the
                            // rebuilt list.
                            requestReturnActivity.recalculateAmount();
                            if (requestReturnActivity.savedState != null) {
                                requestReturnActivity.restoreState();
                            }
                        } else {
                            // With no items the submit layout is still shown; a submit then finds
                            // no checked ids and shows the select-at-least-one message.
                            requestReturnActivity.noItemsText.setVisibility(View.VISIBLE);
                            requestReturnActivity.recalculateAmount();
                            if (requestReturnActivity.savedState != null) {
                                requestReturnActivity.restoreState();
                            }
                        }
                        requestReturnActivity.layoutLoading.setVisibility(View.GONE);
                        requestReturnActivity.layoutError.setVisibility(View.GONE);
                        requestReturnActivity.layoutContent.setVisibility(View.VISIBLE);
                        requestReturnActivity.layoutSubmit.setVisibility(View.VISIBLE);
                        break;
                    }
                    String str2 = result.message;
                    // A missing or empty server message falls back to the generic order-loading
                    // error string.
                    requestReturnActivity.showError((str2 == null || str2.isEmpty()) ? requestReturnActivity.getString(StringResources.error_load_order_info) : str2);
                    break;
                }
                break;
        }
    }
}
