/*
 * Shows the agent's wallet balance, totals and pending commission, with buttons leading to related
 * screens. onCreate checks the session, binds the views, gives each button a
 * WalletNavClickListener code and requests the wallet while the loading view is shown. onResume
 * sends the same request again each time the screen comes back into view. Responses go to
 * ResponseHandler with code 11, which receives this activity and so can reach its public view
 * fields.
 */
package com.shop.pelmetix.activities;

import app.res.ViewIds;
import app.res.LayoutRes;

import app.listeners.CancellableCallActivity;
import app.listeners.WalletNavClickListener;

import app.response.ResponseHandler;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.shop.pelmetix.repository.WalletRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;
import app.api.ApiService;

/**
 * AgentWalletActivity
 *
 * Shows the agent's wallet balance and pending commission summary, and links
 * to transactions, commission log, bank cards and withdrawal.
 */
public class AgentWalletActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_CODE = 0;


    public MaterialToolbar toolbar;
    public View            contentView;
    public View            loadingView;
    public View            pendingCommissionCard;

    public TextView balanceText;
    public TextView pendingBalanceText;
    public TextView totalEarnedText;
    public TextView totalSpentText;
    public TextView pendingCountText;
    public TextView pendingTotalText;

    /**
     * Set only after the login check, so it stays null when onCreate closes the screen early.
     */
    public WalletRepository repository;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_agent_wallet);

        // A logged-out user gets a toast and the screen closes; finish() in onCreate skips
        // onResume, so its request never runs with a null repository.
        SessionManager session = SessionManager.getInstance(getApplicationContext());
        if (!session.isLoggedIn()) {
            Toast.makeText(this, "برای دسترسی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        repository = WalletRepository.getInstance(getApplicationContext());

        toolbar           = findViewById(ViewIds.toolbar);
        contentView       = findViewById(ViewIds.layoutContent);
        loadingView       = findViewById(ViewIds.layoutLoading);
        balanceText       = findViewById(ViewIds.tvBalance);
        pendingBalanceText = findViewById(ViewIds.tvPendingBalance);
        totalEarnedText   = findViewById(ViewIds.tvTotalEarned);
        totalSpentText    = findViewById(ViewIds.tvTotalSpent);
        pendingCommissionCard = findViewById(ViewIds.cardPendingCommission);
        pendingCountText  = findViewById(ViewIds.tvPendingCount);
        pendingTotalText  = findViewById(ViewIds.tvPendingTotal);

        // Code 0 handles navigation and codes 1 to 5 the five buttons, in the order they are
        // bound.
        toolbar.setNavigationOnClickListener(new WalletNavClickListener(this, 0));

        findViewById(ViewIds.btnTransactions).setOnClickListener(new WalletNavClickListener(this, 1));
        findViewById(ViewIds.btnCommissionLog).setOnClickListener(new WalletNavClickListener(this, 2));
        findViewById(ViewIds.btnBankCards).setOnClickListener(new WalletNavClickListener(this, 3));
        findViewById(ViewIds.btnGoCommission).setOnClickListener(new WalletNavClickListener(this, 4));
        findViewById(ViewIds.btnWithdraw).setOnClickListener(new WalletNavClickListener(this, 5));

        // The loading view covers the content until the response is handled; this is the same
        // request onResume sends.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        repository.enqueueCall(((ApiService) repository.primary).getAgentWallet(),
                new ResponseHandler((Object) this, 11));
    }

    @Override
    public final void finish() {
        super.finish();
        // The slide-out animation is applied after super.finish(), including on the early exit for
        // a logged-out user.
        FcmHelper.overrideSlideInLeft(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onResume runs right after onCreate as well, so the first open requests the wallet twice;
        // after that the figures are refreshed on every return.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        repository.enqueueCall(((ApiService) repository.primary).getAgentWallet(),
                new ResponseHandler((Object) this, 11));
    }
}
