package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.api.ApiClient;
import app.api.ApiService;
import app.res.StringResources;
import app.res.ViewIds;

import com.shop.pelmetix.activities.CheckoutActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.models.AddAddressBody;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.PaymentRequestBody;
import com.shop.pelmetix.models.UserTopupRequestBody;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 11, paying an order: the gateway leaving it unpaid, or failing it, brings the failure panel
 * with pay again, check again and pay at the door; a payment the gateway reports paid comes back
 * through MainActivity's payment link to the success panel; paying from the wallet at checkout
 * needs no gateway.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends AppTestBase {

    @Test
    public void unpaidAtTheGatewayThenCheckAgainFindsItPaid() throws Exception {
        logIn();
        // An order placed at checkout, paid now from its detail.
        ActivityController<PaymentActivity> controller = payNow(orderDetail(OrdersTest.placeOrder(1, 2)));
        PaymentActivity payment = controller.get();

        // Back from the gateway with nothing paid: the check gives up and says to check again.
        controller.pause().resume();
        awaitPolls(() -> payment.layoutFailure.isShown());
        assertTrue(payment.tvFailureMsg.getText().toString().contains("دوباره بررسی کنید"));
        assertTrue(payment.btnRetryPay.isShown());
        assertTrue(payment.btnCheckAgainFailure.isShown());
        assertTrue(payment.btnPayAtDoor.isShown());
        assertTrue(payment.btnBackToCart.isShown());

        // The bank's answer comes late; check again finds the payment paid.
        server.markPaid(payment.paymentId);
        payment.btnCheckAgainFailure.performClick();
        await(() -> payment.layoutSuccess.isShown());
        String ref = (String) payment(payment.paymentId).get("gateway_ref_id");
        assertTrue(payment.tvSuccessRef.getText().toString().contains(ref));

        // Track the order: its detail shows it paid, with nothing left to pay.
        Intent toDetail = starts(payment, payment.btnViewOrder);
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        await(() -> detail.paymentBadgeText.isShown());
        assertEquals(detail.getString(StringResources.payment_status_paid), detail.paymentBadgeText.getText().toString());
        assertFalse(detail.payNowButton.isShown());
    }

    @Test
    public void failedPaymentPayAgainThenPayAtTheDoor() throws Exception {
        logIn();
        // An order whose payment the gateway failed, as the orders test leaves one.
        Order order = OrdersTest.placeOrder(1, 2);
        server.markFailed(data(ApiClient.getApiService().requestPayment(new PaymentRequestBody(order.getId(), null, PHONE))).getPaymentId());

        // Pay again, from the order's detail; the gateway fails it too.
        ActivityController<PaymentActivity> controller = payNow(orderDetail(order));
        PaymentActivity payment = controller.get();
        int first = payment.paymentId;
        failAtTheGateway(controller);
        assertEquals(payment.getString(StringResources.payment_failure_message), payment.tvFailureMsg.getText().toString());

        // Pay again asks the gateway for a new payment and opens it.
        assertEquals(Intent.ACTION_VIEW, starts(payment, payment.btnRetryPay).getAction());
        assertNotEquals(first, payment.paymentId);
        assertEquals("initiated", payment(payment.paymentId).get("status"));
        failAtTheGateway(controller);

        // Pay at the door turns the order into cash on delivery and goes back to it.
        Intent back = starts(payment, payment.btnPayAtDoor);
        assertEquals(OrderDetailActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(order.getId(), back.getIntExtra("order_id", 0));
        assertEquals("cod", OrdersTest.order(order).get("payment_status"));
        assertEquals("cod", OrdersTest.order(order).get("payment_method"));
    }

    @Test
    public void paymentLinkBackFromTheGatewayOpensTheResult() throws Exception {
        logIn();
        Order order = OrdersTest.placeOrder(1, 2);
        PaymentActivity payment = payNow(orderDetail(order)).get();

        // The gateway sends the user back through the app's link, having left without paying.
        Intent cancelled = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pelmetix://paymentReturn?payment_id=" + payment.paymentId + "&status=0"));
        MainActivity back = Robolectric.buildActivity(MainActivity.class, cancelled).setup().get();
        assertEquals(back.getString(StringResources.payment_back_to_orders_message), ShadowToast.getTextOfLatestToast());
        assertEquals(ViewIds.nav_orders, back.bottomNavigation.getSelectedItemId());

        // Paid this time: the link opens the payment's result, and its button the orders tab.
        server.markPaid(payment.paymentId);
        Intent paid = new Intent(Intent.ACTION_VIEW,
                Uri.parse("pelmetix://paymentReturn?payment_id=" + payment.paymentId + "&status=1"));
        shadowOf(back).clearNextStartedActivities();
        MainActivity routed = Robolectric.buildActivity(MainActivity.class, paid).setup().get();
        Intent toResult = shadowOf(routed).getNextStartedActivity();
        if (toResult.getComponent() == null) {
            // The notification permission's request comes first.
            toResult = shadowOf(routed).getNextStartedActivity();
        }
        assertEquals(PaymentActivity.class.getName(), toResult.getComponent().getClassName());
        PaymentActivity result = Robolectric.buildActivity(PaymentActivity.class, toResult).setup().get();
        await(() -> result.layoutSuccess.isShown());
        Intent toOrders = starts(result, result.btnViewOrder);
        assertEquals(MainActivity.class.getName(), toOrders.getComponent().getClassName());
        MainActivity orders = Robolectric.buildActivity(MainActivity.class, toOrders).setup().get();
        assertEquals(ViewIds.nav_orders, orders.bottomNavigation.getSelectedItemId());
        assertEquals("paid", OrdersTest.order(order).get("payment_status"));
    }

    @Test
    public void walletPaysAtCheckoutWithoutTheGateway() throws Exception {
        logIn();
        ApiService api = ApiClient.getApiService();
        server.markPaid(data(api.requestWalletTopup(new UserTopupRequestBody(200000, PHONE))).getPaymentId());
        data(api.addAddress(new AddAddressBody("خانه", "ونک، خیابان ملاصدرا", "تهران", "تهران", null, null,
                null, null, "آزمون", PHONE, true)));
        data(api.addToCart(new AddToCartBody(1, 2, null)));

        CheckoutActivity checkout = CheckoutTest.checkoutFromCartTab();
        await(() -> checkout.rbPayWallet.isShown() && texts(checkout.radioGroupAddresses).contains("ملاصدرا"));
        checkout.rbPayWallet.performClick();

        // The order is paid from the wallet and its detail opens, paid.
        Intent toDetail = starts(checkout, checkout.btnPlaceOrder);
        assertEquals(OrderDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        List<Map<String, Object>> orders = server.rows("orders");
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals("paid", order.get("payment_status"));
        List<Map<String, Object>> wallet = server.rows("wallet_transactions");
        assertEquals("debit", wallet.get(wallet.size() - 1).get("type"));
        assertEquals(((Number) order.get("total")).longValue(), ((Number) wallet.get(wallet.size() - 1).get("amount")).longValue());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        await(() -> detail.paymentBadgeText.isShown());
        assertEquals(detail.getString(StringResources.payment_status_paid), detail.paymentBadgeText.getText().toString());
    }

    static Map<String, Object> payment(int id) {
        for (Map<String, Object> row : server.rows("payments")) {
            if (((Number) row.get("id")).intValue() == id) return row;
        }
        throw new AssertionError("no payment " + id);
    }

    /** Lets the payment screen's status checks run, one every two seconds, until done. */
    static void awaitPolls(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
