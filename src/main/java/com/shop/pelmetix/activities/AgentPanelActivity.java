/*
 * Shows the user's agent profile, listing stats and wallet summary, and fetches them again
 * whenever the screen resumes. onCreate checks the session, gets the real-estate and wallet
 * repositories, binds the views and gives each button its own AgentPanelNavListener code.
 * loadAgentStatus hides the content and not-agent views behind the loading view and requests the
 * agent profile, handing the response to AgentPanelLoadCallback. showTermsDialog is static and
 * takes the activity as an argument. It stores the dialog it builds in termsDialog, which
 * onDestroy dismisses.
 */
package com.shop.pelmetix.activities;

import app.res.ColorRes;
import app.res.ViewIds;
import app.res.LayoutRes;

import app.listeners.CancellableCallActivity;
import app.listeners.AgentPanelLoadCallback;
import app.listeners.AgentPanelNavListener;
import app.listeners.DialogActionListener;
import app.listeners.CancelServiceListener;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.AgentTermsResponse;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.repository.WalletRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;
import app.pelmetix.handlers.ResultHandler;
import app.api.ApiService;

import app.dialog.DialogParams;
import app.dialog.AppDialog;

/**
 * AgentPanelActivity
 *
 * Shows the current user's agent status, stats and wallet summary.
 */
public class AgentPanelActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_CODE = 0;


    public MaterialToolbar toolbar;
    public TextView agencyNameText;
    public TextView agencyStatusText;
    public TextView agencyInfoText;
    public TextView adminNoteText;
    public TextView ownListingsCountText;
    public TextView assignedCountText;
    public TextView quotaText;
    public View     contentView;
    public View     loadingView;
    public View     notAgentView;
    public View     lastRequestCard;
    public TextView lastRequestText;
    // Wallet UI elements
    public View     walletCard;
    public TextView walletBalanceText;
    public TextView walletPendingText;
    public TextView pendingCommissionBadge;
    public MaterialButton openWalletButton;

    public RealEstateRepository agentRepository;
    /**
     * Not used inside this class; it is public for code that receives this activity.
     */
    public WalletRepository     apiRepository;

    /** Shows the terms the user must accept, unless the activity is already going away. */
    public static void showTermsDialog(AgentPanelActivity activity, AgentTermsResponse response) {
        // The dialog is built only while the activity is alive; showing a dialog on a finishing or
        // destroyed activity can throw a window error.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            TextView termsView = new TextView(activity);
            String termsText = response.getTermsText();
            // A null or blank terms text is replaced by a fixed Persian message, so the dialog
            // never shows empty text.
            termsView.setText(termsText == null || termsText.trim().isEmpty()
                    ? "متن قوانین در حال بارگذاری است."
                    : termsText);
            termsView.setTextSize(13.0F);
            termsView.setLineSpacing(0.0F, 1.4F);
            termsView.setTextColor(activity.getColor(ColorRes.text_secondary));
            // setPadding takes raw pixels, so these values are not scaled by screen density.
            termsView.setPadding(48, 24, 48, 24);
            // Wrapping the text in a ScrollView lets long terms scroll inside the dialog.
            ScrollView scrollView = new ScrollView(activity);
            scrollView.addView(termsView);
            // Falls back to version "1" when the response has none; the chosen version is handed
            // to the accept button's listener.
            String version = response.getCurrentTermsVersion() != null ? response.getCurrentTermsVersion() : "1";
            ResultHandler dialogBuilder = new ResultHandler(activity);
            DialogParams params = (DialogParams) dialogBuilder.target;
            params.title = "برای ادامه\u200cی فعالیت، باید قوانین جدید را بپذیرید";
            params.view = scrollView;
            params.cancelable = false;
            // Accept goes to DialogActionListener with code 3 and the version; exit goes to
            // CancelServiceListener with code 0.
            dialogBuilder.setPositiveButtonText("مشاهده و پذیرش", new DialogActionListener(3, activity, version));
            dialogBuilder.setNegativeButtonText("خروج", new CancelServiceListener(activity, 0));
            // The returned dialog is kept on the activity so onDestroy can dismiss it.
            activity.termsDialog = dialogBuilder.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_agent_panel);

        SessionManager session = SessionManager.getInstance(getApplicationContext());
        // A logged-out user gets a toast and the screen closes; finish() here skips onResume, so
        // the unbound views are never touched.
        if (!session.isLoggedIn()) {
            Toast.makeText(this, "برای دسترسی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        agentRepository  = RealEstateRepository.getInstance(getApplicationContext());
        apiRepository    = WalletRepository.getInstance(getApplicationContext());

        toolbar             = findViewById(ViewIds.toolbar);
        contentView         = findViewById(ViewIds.layoutContent);
        loadingView         = findViewById(ViewIds.layoutLoading);
        notAgentView        = findViewById(ViewIds.layoutNotAgent);
        agencyNameText      = findViewById(ViewIds.tvAgencyName);
        agencyStatusText    = findViewById(ViewIds.tvAgencyStatus);
        agencyInfoText      = findViewById(ViewIds.tvAgencyInfo);
        adminNoteText       = findViewById(ViewIds.tvAdminNote);
        ownListingsCountText = findViewById(ViewIds.tvStatOwnListings);
        assignedCountText   = findViewById(ViewIds.tvStatAssigned);
        quotaText           = findViewById(ViewIds.tvStatQuota);
        lastRequestText     = findViewById(ViewIds.tvLastRequest);
        lastRequestCard     = findViewById(ViewIds.cardLastRequest);
        walletCard          = findViewById(ViewIds.cardWallet);
        walletBalanceText   = findViewById(ViewIds.tvWalletBalance);
        walletPendingText   = findViewById(ViewIds.tvWalletPending);
        pendingCommissionBadge = findViewById(ViewIds.tvPendingCommissionBadge);
        openWalletButton    = findViewById(ViewIds.btnOpenWallet);

        // Code 0 handles navigation and codes 1 to 6 the six buttons, in the order they are bound.
        toolbar.setNavigationOnClickListener(new AgentPanelNavListener(this, 0));

        findViewById(ViewIds.btnApply).setOnClickListener(new AgentPanelNavListener(this, 1));
        findViewById(ViewIds.btnPostOwnListing).setOnClickListener(new AgentPanelNavListener(this, 2));
        findViewById(ViewIds.btnViewOwnListings).setOnClickListener(new AgentPanelNavListener(this, 3));
        findViewById(ViewIds.btnViewAssigned).setOnClickListener(new AgentPanelNavListener(this, 4));
        findViewById(ViewIds.btnRequestMore).setOnClickListener(new AgentPanelNavListener(this, 5));
        openWalletButton.setOnClickListener(new AgentPanelNavListener(this, 6));

        // onResume also runs right after onCreate, so the profile is requested a second time on
        // first open.
        loadAgentStatus();
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Fetches the status again each time the user returns to this screen.
        loadAgentStatus();
    }

    public final void loadAgentStatus() {
        // Content and not-agent views are both hidden here; this method never shows either of them
        // again.
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        notAgentView.setVisibility(View.GONE);

        // The profile response goes to AgentPanelLoadCallback with code 0, which receives this
        // activity.
        agentRepository.enqueueCall(
                ((ApiService) agentRepository.primary).getAgentProfile(),
                new AgentPanelLoadCallback(this, 0));
    }

    @Override
    public final void onDestroy() {
        // An open terms dialog is dismissed before super.onDestroy so its window is not leaked,
        // and the field is then cleared.
        if (termsDialog != null && termsDialog.isShowing()) {
            termsDialog.dismiss();
        }
        termsDialog = null;
        super.onDestroy();
    }

    /**
     * Set only by showTermsDialog; null until a dialog is shown and again after onDestroy.
     */
    public AppDialog termsDialog = null;


}
