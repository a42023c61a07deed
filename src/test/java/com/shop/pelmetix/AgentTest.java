package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.cart2.AgentStatusFragment;
import app.res.ViewIds;

import com.shop.pelmetix.activities.AgentAssignedListingsActivity;
import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.activities.AgentOwnListingsActivity;
import com.shop.pelmetix.activities.AgentPanelActivity;
import com.shop.pelmetix.activities.AgentWalletActivity;
import com.shop.pelmetix.activities.AgentWalletTransactionsActivity;
import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.activities.RealEstateActivity;
import com.shop.pelmetix.activities.RequestMoreListingsActivity;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 24, agents: applying from real estate's More tab, the application's status on the agent tab,
 * and once the back office approves it, the agent panel row on the profile tab after the next start;
 * the panel, an own listing and one assigned to the agent, the wallet with its transactions and
 * commission log once a listing sells, bank cards, and asking for more listings (job 22).
 */
@RunWith(RobolectricTestRunner.class)
public class AgentTest extends AppTestBase {

    @After
    public void forgetRealEstate() {
        RealEstateTest.forgetRealEstate();
    }

    @Test
    public void applyStatusApprovalAndThePanel() throws Exception {
        logIn();

        // Apply, from the More tab of real estate.
        RealEstateActivity re = RealEstateTest.openRealEstate();
        RealEstateTest.tab(re, ViewIds.re_nav_more);
        RealEstateTest.page(re, 3).getView().findViewById(ViewIds.optionRequestAgent).performClick();
        ApplyAgentActivity apply = next(re, ApplyAgentActivity.class);
        await(() -> apply.idCardPath != null);
        apply.agencyNameInput.setText("املاک زنجان نو");
        apply.phoneInput.setText(PHONE);
        apply.nationalIdInput.setText("0013542419");
        apply.licenseInput.setText("ZN-2001");
        apply.addressInput.setText("اعتمادیه، خیابان اصلی");
        apply.neighborhoodInput.performClick();
        pick("اعتمادیه");
        apply.termsLabel.performClick();
        assertTrue(apply.submitButton.isEnabled());
        apply.submitButton.performClick();
        await(apply::isFinishing);
        Map<String, Object> agent = server.rows("real_estate_agents").get(1);
        assertEquals("املاک زنجان نو", agent.get("agency_name"));
        assertEquals("زنجان", agent.get("city"));
        assertEquals("7", String.valueOf(agent.get("neighborhood_id")));
        assertEquals("pending", agent.get("status"));

        // Status: real estate, opened again, shows the application under review on the agent tab;
        // the profile tab has no agent panel row.
        re = RealEstateTest.openRealEstate();
        RealEstateTest.tab(re, ViewIds.re_nav_agent);
        AgentStatusFragment status = (AgentStatusFragment) RealEstateTest.page(re, 2);
        await(() -> status.cardAgentStatus.isShown());
        assertTrue(status.statusDetailText.getText().toString().contains("در حال بررسی"));
        assertFalse(status.cardAgentActions.isShown());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_profile).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, main.findViewById(ViewIds.menuAgentPanel).getVisibility());

        // The back office approves; on the app's next start the profile tab has the panel row.
        server.setStatus("real_estate_agents", ((Number) agent.get("id")).intValue(), "approved");
        main = restart();
        main.findViewById(ViewIds.nav_profile).performClick();
        shadowOf(getMainLooper()).idle();
        View panelRow = main.findViewById(ViewIds.menuAgentPanel);
        assertTrue(panelRow.isShown());
        panelRow.performClick();
        AgentPanelActivity panel = next(main, AgentPanelActivity.class);
        await(() -> panel.contentView.isShown() && panel.walletCard.isShown());
        assertEquals("املاک زنجان نو", panel.agencyNameText.getText().toString());
        assertEquals("تأیید شده", panel.agencyStatusText.getText().toString());

        // An own listing, published at once; the back office marks it sold.
        panel.findViewById(ViewIds.btnPostOwnListing).performClick();
        PostRealEstateActivity post = next(panel, PostRealEstateActivity.class);
        post.titleInput.setText("آپارتمان ۹۰ متری کوی فرهنگ");
        post.priceInput.setText("5000000000");
        post.submitButton.performClick();
        await(post::isFinishing);
        Map<String, Object> own = server.rows("real_estate_listings").get(2);
        assertEquals("agent", own.get("listing_source"));
        server.setStatus("real_estate_listings", ((Number) own.get("id")).intValue(), "sold");
        panel.findViewById(ViewIds.btnViewOwnListings).performClick();
        AgentOwnListingsActivity ownListings = next(panel, AgentOwnListingsActivity.class);
        assertTrue(texts(row(ownListings.recyclerView, "آپارتمان ۹۰ متری کوی فرهنگ")).contains("فروش رفت"));

        // An owner's listing in Zanjan, posted from my listings, is assigned to the agent.
        re = RealEstateTest.openRealEstate();
        RealEstateTest.tab(re, ViewIds.re_nav_more);
        RealEstateTest.page(re, 3).getView().findViewById(ViewIds.optionMyListings).performClick();
        MyRealEstateListingsActivity mine = next(re, MyRealEstateListingsActivity.class);
        mine.findViewById(ViewIds.btnPostNew).performClick();
        PostRealEstateActivity ownerPost = next(mine, PostRealEstateActivity.class);
        ownerPost.titleInput.setText("زمین ۳۰۰ متری سبزه‌میدان");
        ownerPost.submitButton.performClick();
        await(ownerPost::isFinishing);
        panel.findViewById(ViewIds.btnViewAssigned).performClick();
        AgentAssignedListingsActivity assigned = next(panel, AgentAssignedListingsActivity.class);
        row(assigned.recyclerView, "زمین ۳۰۰ متری سبزه‌میدان");

        // The wallet: the agent's share of the sale's commission, its transaction, and the part
        // owed in the commission log.
        panel.openWalletButton.performClick();
        AgentWalletActivity wallet = next(panel, AgentWalletActivity.class);
        await(() -> wallet.contentView.isShown());
        // A sale's commission is 1% of 5,000,000,000; the own listing's split, 70%, is the app's
        // share, owed, and the agent is credited the rest.
        assertEquals(FormatUtils.formatAmount(15000000L), wallet.balanceText.getText().toString());
        wallet.findViewById(ViewIds.btnTransactions).performClick();
        AgentWalletTransactionsActivity transactions = next(wallet, AgentWalletTransactionsActivity.class);
        String credit = texts(row(transactions.recyclerView, "آپارتمان ۹۰ متری کوی فرهنگ"));
        assertTrue(credit, credit.contains("+" + FormatUtils.formatAmount(15000000L)));
        wallet.findViewById(ViewIds.btnCommissionLog).performClick();
        AgentCommissionLogActivity commissions = next(wallet, AgentCommissionLogActivity.class);
        String owed = texts(row(commissions.recyclerView, "آپارتمان ۹۰ متری کوی فرهنگ"));
        assertTrue(owed, owed.contains("سهم اپ: ۷۰٪") && owed.contains(FormatUtils.formatAmount(35000000L)));

        // Bank cards: one added through the dialog.
        wallet.findViewById(ViewIds.btnBankCards).performClick();
        AgentBankCardsActivity cards = next(wallet, AgentBankCardsActivity.class);
        await(() -> !cards.loadingView.isShown());
        cards.addCardButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog add = (AlertDialog) ShadowDialog.getLatestDialog();
        edits(add.getWindow().getDecorView()).get(0).setText("6037991234567893");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        row(cards.recyclerView, "۷۸۹۳");
        assertEquals("ملی", server.rows("agent_bank_cards").get(0).get("bank_name"));

        // Asking for more listings, from the panel.
        panel.findViewById(ViewIds.btnRequestMore).performClick();
        RequestMoreListingsActivity more = next(panel, RequestMoreListingsActivity.class);
        more.quotaPicker.setValue(30);
        more.reasonInput.setText("آگهی‌های محله زیاد شده است");
        more.submitButton.performClick();
        await(more::isFinishing);
        Map<String, Object> request = server.rows("listing_requests").get(0);
        assertEquals(30, ((Number) request.get("requested_quota")).intValue());
        assertEquals("pending", request.get("status"));
    }

    /** The app started again from its launcher, through to MainActivity. */
    static MainActivity restart() throws InterruptedException {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // What the screens before started is passed over.
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                || shadowOf(splash).peekNextStartedActivity() != null);
        if (shadowOf(splash).peekNextStartedActivity() == null) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return next(splash, MainActivity.class);
    }

    /** The text fields in the view, in order. */
    static List<EditText> edits(View view) {
        List<EditText> out = new ArrayList<>();
        if (view instanceof EditText) out.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(edits(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
