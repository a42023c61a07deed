package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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
import com.shop.pelmetix.utils.FormatUtils;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 10, checkout from the cart tab: the delivery address and the price summary, a seed coupon
 * lowering the total, and placing the order, which the server records and which goes on to
 * payment.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest extends AppTestBase {

    @Test
    public void addressSummaryCouponAndOrderGoOnToPayment() throws Exception {
        CheckoutActivity checkout = checkoutOfTwoMilks();

        await(() -> texts(checkout.radioGroupAddresses).contains("ملاصدرا")
                && texts(checkout.recyclerCartItems).contains("شیر کم‌چرب یک لیتری"));
        assertTrue(texts(checkout.radioGroupAddresses).contains("خانه"));
        assertEquals(FormatUtils.formatPrice(91000), checkout.tvTotal.getText().toString());
        assertEquals(FormatUtils.formatPrice(76000), checkout.tvSubtotal.getText().toString());
        assertEquals(FormatUtils.formatPrice(15000), checkout.tvDeliveryFee.getText().toString());

        // The market's own seed coupon takes 5,000 off.
        checkout.etCouponCode.setText("MARKET5000");
        checkout.btnApplyCoupon.performClick();
        await(() -> checkout.tvTotal.getText().toString().equals(FormatUtils.formatPrice(86000)));
        assertTrue(checkout.tvDiscount.isShown());

        // Place the order: the server has it, with the coupon, and payment opens for it.
        while (shadowOf(checkout).getNextStartedActivity() != null) {
            // Robolectric keeps one list of started activities; the earlier ones are not checkout's.
        }
        checkout.btnPlaceOrder.performClick();
        await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        List<Map<String, Object>> orders = server.rows("orders");
        assertEquals(1, orders.size());
        assertEquals("MARKET5000", orders.get(0).get("coupon_code"));
        assertEquals(86000, ((Number) orders.get(0).get("total")).intValue());
        Intent toPayment = shadowOf(checkout).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        assertEquals(((Number) orders.get(0).get("id")).intValue(), toPayment.getIntExtra("order_id", 0));
        assertTrue(server.rows("cart_items").isEmpty());
    }

    @Test
    public void anOrderPaidOnDeliveryOpensItsDetail() throws Exception {
        CheckoutActivity checkout = checkoutOfTwoMilks();
        await(() -> texts(checkout.radioGroupAddresses).contains("ملاصدرا") && checkout.rbPayCod.isShown());
        checkout.rbPayCod.performClick();
        while (shadowOf(checkout).getNextStartedActivity() != null) {
            // Not checkout's.
        }
        checkout.btnPlaceOrder.performClick();
        await(() -> shadowOf(checkout).peekNextStartedActivity() != null);
        List<Map<String, Object>> orders = server.rows("orders");
        assertEquals("cod", orders.get(orders.size() - 1).get("payment_method"));
        assertEquals(OrderDetailActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
        assertEquals(checkout.getString(StringResources.cod_placed_success), ShadowToast.getTextOfLatestToast());
    }

    /** Logged in with a home address in Vanak, checkout of two one-litre milks at 38,000 from the Vanak market. */
    static CheckoutActivity checkoutOfTwoMilks() throws Exception {
        logIn();
        ApiService api = ApiClient.getApiService();
        data(api.addAddress(new AddAddressBody("خانه", "ونک، خیابان ملاصدرا، پلاک ۱۰", "تهران", "تهران", null, null,
                null, null, "آزمون", PHONE, true)));
        // Delivery is 15,000.
        data(api.addToCart(new AddToCartBody(1, 2, null)));
        return checkoutFromCartTab();
    }

    /** Checkout, from the cart tab's button of MainActivity. */
    static CheckoutActivity checkoutFromCartTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_cart).performClick();
        await(() -> main.findViewById(ViewIds.llBottomBar) != null && main.findViewById(ViewIds.llBottomBar).isShown());
        main.findViewById(ViewIds.llBottomBar).findViewById(ViewIds.btnCheckout).performClick();
        return next(main, CheckoutActivity.class);
    }
}
