package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;
import app.res.StringResources;
import app.res.ViewIds;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.activities.RequestReturnActivity;
import com.shop.pelmetix.activities.ReturnDetailActivity;
import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.activities.WalletActivity;
import com.shop.pelmetix.activities.WalletTransactionsActivity;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.PaymentRequestBody;
import com.shop.pelmetix.utils.FormatUtils;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 13, returns: a paid order once delivered offers a return from its detail, which suggests the
 * chosen lines' amount, lists the request in ReturnsActivity and shows it, pending, in
 * ReturnDetailActivity, where it is cancelled. Job 14, the wallet from the profile tab: its
 * balance, a top-up through the gateway and its transactions, the top-up a credit.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturnsWalletTest extends AppTestBase {

    @Test
    public void returnRequestedListedShownAndCancelled() throws Exception {
        logIn();
        // Two one-litre milks at 38,000, paid at the gateway, then delivered by the store.
        Order order = OrdersTest.placeOrder(1, 2);
        server.markPaid(data(ApiClient.getApiService().requestPayment(new PaymentRequestBody(order.getId(), null, PHONE))).getPaymentId());
        server.setStatus("orders", order.getId(), "delivered");

        OrderDetailActivity detail = orderDetail(order);
        await(() -> detail.requestReturnButton.isShown());

        // The order's line comes chosen, and the suggested refund is its whole amount, both milks.
        RequestReturnActivity request = Robolectric.buildActivity(RequestReturnActivity.class,
                starts(detail, detail.requestReturnButton)).setup().get();
        await(() -> request.itemsLayout.getChildCount() == 1 && request.layoutContent.isShown());
        assertEquals("76000", request.amountInput.getText().toString());
        Intent toList = starts(request, request.submitButton);
        Map<String, Object> asked = server.rows("returns").get(0);
        assertEquals(76000, ((Number) asked.get("requested_refund_amount")).intValue());

        // The returns list shows it, and its row opens it with the cancel action.
        ReturnsActivity list = Robolectric.buildActivity(ReturnsActivity.class, toList).setup().get();
        String number = FormatUtils.toPersianText((String) asked.get("return_number"));
        await(() -> texts(list.recyclerView).contains(number));
        ReturnDetailActivity shown = Robolectric.buildActivity(ReturnDetailActivity.class,
                starts(list, list.recyclerView.getChildAt(0))).setup().get();
        await(() -> shown.layoutContent.isShown());
        assertTrue(texts(shown.returnNumberText).contains(number));
        assertTrue(shown.actionButton.isShown());
        assertEquals(shown.getString(StringResources.return_cancel), shown.actionButton.getText().toString());

        shown.actionButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "cancelled".equals(server.rows("returns").get(0).get("status")) && shown.layoutContent.isShown()
                && shown.actionButton.getVisibility() != View.VISIBLE);
    }

    @Test
    public void walletBalanceTopUpAndItsCredit() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_profile).performClick();
        await(() -> main.findViewById(ViewIds.cardWalletBalance) != null && main.findViewById(ViewIds.cardWalletBalance).isShown());
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class,
                starts(main, main.findViewById(ViewIds.cardWalletBalance))).setup().get();
        await(() -> wallet.layoutContent.isShown());
        assertEquals(FormatUtils.NUMBER_FORMAT.format(0), wallet.balanceText.getText().toString());

        // Top up 100,000: the gateway opens for it, and once it is paid the screen says so.
        Intent toPayment = starts(wallet, wallet.amountButtons[0]);
        assertEquals(PaymentActivity.class.getName(), toPayment.getComponent().getClassName());
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, toPayment).setup().get();
        server.markPaid(payment.paymentId);
        await(() -> payment.layoutSuccess.isShown());
        assertEquals("کیف پول شما با موفقیت شارژ شد", payment.tvSuccessTitle.getText().toString());

        // Back to the wallet: the new balance, and the top-up among the transactions as a credit.
        WalletActivity topped = Robolectric.buildActivity(WalletActivity.class,
                starts(payment, payment.btnViewOrder)).setup().get();
        await(() -> topped.balanceText.getText().toString().equals(FormatUtils.NUMBER_FORMAT.format(100000)));
        String credit = "+" + FormatUtils.formatAmount(100000);
        await(() -> texts(topped.recentRecycler).contains(credit));
        WalletTransactionsActivity transactions = Robolectric.buildActivity(WalletTransactionsActivity.class,
                starts(topped, topped.viewAllButton)).setup().get();
        await(() -> texts(transactions.transactionsRecycler).contains(credit));
    }
}
