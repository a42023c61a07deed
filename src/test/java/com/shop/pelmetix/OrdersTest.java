package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;
import app.api.ApiService;
import app.res.StringResources;

import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.models.AddAddressBody;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.Order;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 12: the orders tab of MainActivity lists a logged-in user's orders; an order's row opens
 * OrderDetailActivity with its items and status; cancel there cancels it on the server; an
 * unpaid order's payment, once the gateway fails it, goes back to the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest extends AppTestBase {

    @Test
    public void orderListDetailCancelAndBackToCart() throws Exception {
        logIn();
        Order toCancel = placeOrder(1, 2);
        Order toRestore = placeOrder(4, 3);

        // Its row in the orders tab opens the detail with the extras the list passes.
        OrderDetailActivity detail = orderDetail(toCancel);
        await(() -> detail.contentLayout.getVisibility() == View.VISIBLE && texts(detail.itemsRecycler).contains("شیر"));
        assertTrue(texts(detail.itemsRecycler).contains("تعداد: 2"));
        assertTrue(texts(detail.invoiceNumberText).contains(toCancel.getInvoiceNumber()));
        String cancelled = detail.getString(StringResources.status_cancelled);
        assertFalse(texts(detail.timelineLayout).contains(cancelled));
        assertEquals(View.VISIBLE, detail.cancelOrderButton.getVisibility());

        // Cancel, confirmed in the dialog.
        detail.cancelOrderButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> detail.cancelOrderButton.getVisibility() == View.GONE);
        assertEquals("cancelled", order(toCancel).get("status"));
        assertTrue(texts(detail.timelineLayout).contains(cancelled));

        // The other order, listed there too: pay now, the gateway fails it, and its items go back to the cart.
        ActivityController<PaymentActivity> payment = payNow(orderDetail(toRestore));
        failAtTheGateway(payment);
        assertTrue(payment.get().btnBackToCart.isShown());

        // The order's detail shows the payment failed, with pay again.
        OrderDetailActivity unpaid = orderDetail(toRestore);
        await(() -> unpaid.paymentBadgeText.getText().toString().equals("پرداخت ناموفق"));
        assertTrue(unpaid.payNowButton.isShown());
        assertEquals("پرداخت دوباره", unpaid.payNowButton.getText().toString());

        payment.get().btnBackToCart.performClick();
        await(() -> !server.rows("cart_items").isEmpty());
        assertEquals("cancelled", order(toRestore).get("status"));
        List<Map<String, Object>> cart = server.rows("cart_items");
        assertEquals(1, cart.size());
        assertEquals(4, ((Number) cart.get(0).get("product_id")).intValue());
        assertEquals(3, ((Number) cart.get(0).get("quantity")).intValue());
    }

    /** Puts a product in the cart and orders it, to be paid online. */
    static Order placeOrder(int productId, int quantity) throws IOException {
        ApiService api = ApiClient.getApiService();
        data(api.addToCart(new AddToCartBody(productId, quantity, null)));
        Map<String, Object> body = new HashMap<>();
        body.put("cart_id", data(api.getCarts()).get(0).getId());
        body.put("address_id", data(api.addAddress(new AddAddressBody(null, "ونک", null, null, null, null,
                null, null, "آزمون", PHONE, null))).getId());
        body.put("note", "");
        body.put("payment_method", "online");
        return data(api.createOrder(body));
    }

    static Map<String, Object> order(Order order) {
        for (Map<String, Object> row : server.rows("orders")) {
            if (((Number) row.get("id")).intValue() == order.getId()) return row;
        }
        throw new AssertionError("no order " + order.getId());
    }
}
