/*
 * Shows the wallet balance, earned and spent totals, recent transactions and preset top-up
 * buttons, all driven by a WalletViewModel. onCreate closes the screen for logged-out users,
 * obtains the view model, then binds the views, adapter, click listeners and observers before
 * asking the model to load the wallet and refresh. Five observers react to the view model's
 * observable fields, while the buttons lead to startTopup. startTopup checks the amount range and
 * connectivity, posts a loading or error state, and sends the top-up request through the model's
 * repository. finish adds a slide transition, and onResume reloads once wallet data has been
 * received.
 */
package com.shop.pelmetix.activities;


import app.adapter.MultiTypeListAdapter;
import app.api.ApiService;
import app.listeners.CancellableCallActivity;
import app.listeners.ProductClickListener;
import app.listeners.WalletClickListener;
import app.listeners.WalletObserver;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.viewmodel.WalletResultCallback;
import app.viewmodel.WalletViewModel;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import W0.g_2;

import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.B_2;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.UserTopupRequestBody;
import compat.CompatHelper;

/**
 * صفحه اصلی کیف پول.
 */
public class WalletActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int DEFAULT_VALUE = 0;


    // ==================== ViewModel ====================
    public WalletViewModel         viewModel;
    /**
     * Used for the login check in onCreate and to read the stored "phone" value that startTopup
     * sends with a top-up.
     */
    public SessionManager          session;
    public MultiTypeListAdapter recentAdapter;

    // ==================== Views ====================
    public MaterialToolbar toolbar;
    public View             layoutContent, layoutLoading, layoutError, layoutTopupLoading;
    public TextView         balanceText, totalEarnedText, totalSpentText;
    public TextView         errorText, emptyRecentText;
    public RecyclerView     recentRecycler;
    public MaterialButton   retryButton, customAmountButton, viewAllButton;
    /**
     * Six preset-amount buttons, filled by index in initViews and paired by index with the amounts
     * array in setupClickListeners.
     */
    public final MaterialButton[] amountButtons = new MaterialButton[6];

    // ==================== Lifecycle ====================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_wallet);

        session = SessionManager.getInstance(getApplicationContext());
        // Logged-out users get a toast and the activity finishes before any view model or view is
        // set up, so those fields stay null.
        if (!session.isLoggedIn()) {
            Toast.makeText(this, "برای دسترسی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        b0_2 factory = m();
        Y_2 store = i();
        g_2 provider = CompatHelper.createViewModelProvider(store, "factory", factory, store, j());
        KClass modelClass = Reflection.getOrCreateKotlinClass(WalletViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // Kotlin reflection returns a null qualified name for local and anonymous classes, which
        // cannot serve as keys. The key is the standard AndroidX default-key prefix joined with
        // the class name.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        viewModel = (WalletViewModel) provider.b(modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        // The order matters: views must be bound before adapters, listeners and observers use
        // them, and observers are attached before the loads start.
        initViews();
        setupAdapters();
        setupClickListeners();
        observeViewModel();
        viewModel.loadWallet();
        viewModel.refresh();
    }

    // ==================== Initialization ====================

    private void initViews() {
        toolbar              = findViewById(ViewIds.toolbar);
        layoutContent        = findViewById(ViewIds.layoutContent);
        layoutLoading        = findViewById(ViewIds.layoutLoading);
        layoutError          = findViewById(ViewIds.layoutError);
        layoutTopupLoading   = findViewById(ViewIds.layoutTopupLoading);
        balanceText          = findViewById(ViewIds.tvBalance);
        totalEarnedText      = findViewById(ViewIds.tvTotalEarned);
        totalSpentText       = findViewById(ViewIds.tvTotalSpent);
        errorText            = findViewById(ViewIds.tvError);
        emptyRecentText      = findViewById(ViewIds.tvEmptyRecent);
        recentRecycler       = findViewById(ViewIds.rvRecentTransactions);
        retryButton          = findViewById(ViewIds.btnRetry);
        customAmountButton   = findViewById(ViewIds.btnCustomAmount);
        viewAllButton        = findViewById(ViewIds.btnViewAll);
        amountButtons[0]     = findViewById(ViewIds.btnAmount1);
        amountButtons[1]     = findViewById(ViewIds.btnAmount2);
        amountButtons[2]     = findViewById(ViewIds.btnAmount3);
        amountButtons[3]     = findViewById(ViewIds.btnAmount4);
        amountButtons[4]     = findViewById(ViewIds.btnAmount5);
        amountButtons[5]     = findViewById(ViewIds.btnAmount6);
    }

    private void setupAdapters() {
        recentAdapter = new MultiTypeListAdapter(5);
        RecyclerView rv = recentRecycler;
        CompatHelper.setLinearLayoutManager(rv, 1);
        rv.setHasFixedSize(false);
        rv.setAdapter(recentAdapter);
    }

    private void setupClickListeners() {
        toolbar.setNavigationOnClickListener(new WalletClickListener(this, 0));

        // Preset amounts map to the six buttons by index; the smallest, 100000, and the largest,
        // 5000000, both fall inside the 10000 to 10000000 range that startTopup accepts. The loop
        // stops at the shorter of the two arrays.
        int[] amounts = {100000, 200000, 500000, 1000000, 2000000, 5000000};
        for (int i = 0; i < amountButtons.length && i < amounts.length; i++) {
            final int amount = amounts[i];
            MaterialButton btn = amountButtons[i];
            // Each button found gets its label from formatPrice and a ProductClickListener that
            // carries its amount; any button that is missing is skipped.
            if (btn != null) {
                btn.setText(FormatUtils.formatPrice(amount));
                btn.setOnClickListener(new ProductClickListener(this, amount, 1));
            }
        }

        customAmountButton.setOnClickListener(new WalletClickListener(this, 1));

        viewAllButton.setOnClickListener(new WalletClickListener(this, 2));

        retryButton.setOnClickListener(new WalletClickListener(this, 3));
    }

    // ==================== ViewModel Observation ====================

    private void observeViewModel() {
        viewModel.walletLoadState.observe(this, new WalletObserver(this, 0));
        viewModel.walletState.observe(this, new WalletObserver(this, 1));
        viewModel.transactionsList.observe(this, new WalletObserver(this, 2));
        viewModel.topUpState.observe(this, new WalletObserver(this, 3));
        viewModel.paymentRequestState.observe(this, new WalletObserver(this, 4));
    }

    // ==================== Helpers ====================

    public static String extractDigits(String text) {
        // Null gives an empty string. ASCII digits are kept as they are. Every other character is
        // passed alone through normalizeDigits and kept only if the result is exactly one ASCII
        // digit, so all separators and letters that do not convert are dropped.
        if (text == null) return "";
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            if (c >= '0' && c <= '9') {
                out.append(c);
            } else {
                String converted = FormatUtils.normalizeDigits(String.valueOf(c));
                if (converted.length() == 1 && converted.charAt(0) >= '0' && converted.charAt(0) <= '9') {
                    out.append(converted);
                }
            }
        }
        return out.toString();
    }

    // ==================== Top-up ====================

    public final void startTopup(int amount) {
        // Both bounds are inclusive: 10000 and 10000000 pass, while 9999 or 10000001 only show a
        // toast. The messages give the unit as toman.
        if (amount < 10000) {
            Toast.makeText(this,
                    "حداقل مبلغ شارژ " + FormatUtils.formatPrice(10000) + " تومان است",
                    Toast.LENGTH_LONG).show();
            return;
        }
        if (amount > 10_000_000) {
            Toast.makeText(this,
                    "حداکثر مبلغ شارژ " + FormatUtils.formatPrice(10_000_000) + " تومان است",
                    Toast.LENGTH_LONG).show();
            return;
        }
        // The stored phone may be null; it is trimmed further down, and a blank value becomes
        // null.
        String phone = session.prefs.getString("phone", null);
        WalletViewModel model = viewModel;
        // Connectivity is checked through the view model's Application, not this activity.
        boolean connected = GeneralUtils.isNetworkAvailable(model.getApplication());
        B_2 topUpState = model.topUpState;
        if (!connected) {
            String message = model.getApplication().getString(StringResources.error_no_internet);
            // When offline, the same message goes to both topUpError and topUpState, and no
            // request is sent.
            model.topUpError.j(message);
            topUpState.j(LocationStatus.error(message));
        } else {
            // The loading state is posted before the request is enqueued, so observers see it
            // first; the result comes back through a WalletResultCallback bound to the same model.
            topUpState.j(LocationStatus.loading());
            WalletResultCallback callback = new WalletResultCallback(model, 1);
            BaseRepository repository = model.walletRepository;
            // Blank phone numbers are sent as null
            String trimmedPhone = phone != null && !phone.trim().isEmpty() ? phone.trim() : null;
            UserTopupRequestBody body = new UserTopupRequestBody(amount, trimmedPhone);
            // The repository's api field is cast to ApiService to build the top-up call from the
            // request body.
            repository.enqueue(((ApiService) repository.api).requestWalletTopup(body), callback);
        }
    }

    // ==================== Lifecycle Overrides ====================

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish so the slide transition applies to this activity's exit.
        FcmHelper.overrideSlideInLeft(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Skipped while walletState still holds no value, as on a first resume before any wallet
        // data has arrived; later resumes reload the wallet and refresh.
        if (viewModel.walletState.getValue() != null) {
            viewModel.loadWallet();
            viewModel.refresh();
        }
    }
}
