/*
 * Lets a user request a return for one order. onCreate reads "order_id" from the intent, builds
 * the views and the reason dropdown, then loadOrder fetches the order through the view model's
 * request queue, with a RequestReturnLoadCallback bound to this activity. Selection state lives in
 * items and checkedItems, keyed by item id, and recalculateAmount turns it into the amount field.
 * onSaveInstanceState writes the reason, detail, amount, edited flag and checked ids to the
 * Bundle. savedState holds that Bundle until restoreState applies it to views that must already be
 * built, and then clears it.
 */
package com.shop.pelmetix.activities;


import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.CancellableCallActivity;
import app.listeners.MultiTextWatcher;
import app.listeners.RequestReturnClickListener;
import app.listeners.RequestReturnLoadCallback;
import app.listeners.BackPressCallback;

import app.viewmodel.AccountViewModel;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.models.OrderItem;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


import s4.d_2;
import s4.k_2;
import W0.g_2;
import app.api.ApiService;
import compat.CompatHelper;

public class RequestReturnActivity extends CancellableCallActivity {

	public AccountViewModel viewModel;

	public Toolbar toolbar;
	public LinearLayout layoutContent, layoutSubmit, layoutLoading, layoutError;
	public LinearLayout itemsLayout;       
	public TextView noItemsText, loadingText, errorText;
	public AutoCompleteTextView reasonSpinner;
	public TextInputEditText reasonDetailInput, amountInput;
	public MaterialButton submitButton, retryButton;

	public Order order;
	public int orderId;

	/**
	 * Items of the order, in the same order as the child views of itemsLayout; restoreState relies
	 * on index i matching in both.
	 */
	public final ArrayList<OrderItem> items = new ArrayList<>();
	/**
	 * Checked state per item id; a missing id counts as unchecked in both recalculateAmount and
	 * onSaveInstanceState.
	 */
	public final HashMap<Integer, Boolean> checkedItems = new HashMap<>();

	/**
	 * Null on a first launch; otherwise the Bundle from onSaveInstanceState, kept until
	 * restoreState uses it.
	 */
	public Bundle savedState;
	/**
	 * Set false around each write the code itself makes to the amount field, and true once a
	 * restored amount is in place.
	 */
	public boolean amountUserEdited = false;

	/**
	 * Parallel to REASON_LABEL_IDS, where the same index means the same reason; setupSpinner sizes
	 * its loop by this array, so both arrays must keep the same length and order.
	 */
	public static final String[] REASON_VALUES = {
			"defective", "wrong_item", "not_as_described",
			"changed_mind", "damaged_in_shipping", "other"
	};
	public static final int[] REASON_LABEL_IDS = {
			StringResources.return_reason_defective,
			StringResources.return_reason_wrong_item,
			StringResources.return_reason_not_as_described,
			StringResources.return_reason_changed_mind,
			StringResources.return_reason_damaged_in_shipping,
			StringResources.return_reason_other
	};

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra reads as 0, which is rejected before any layout is set.
		orderId = getIntent().getIntExtra("order_id", 0);
		if (orderId == 0) {
			Toast.makeText(this, getString(StringResources.error_invalid_order), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		setContentView(LayoutRes.activity_request_return);

		// Resolve the view model from this activity's store with its default factory
		b0_2 viewModelStore = m();
		Y_2 factory = i();
		g_2 provider = CompatHelper.createViewModelProvider(factory, "factory", viewModelStore, factory, j());
		d_2 modelClass = k_2.a(AccountViewModel.class);
		String modelName = modelClass.b();
		// A class with no name stops creation here with IllegalArgumentException.
		if (modelName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		viewModel = (AccountViewModel) provider.b(modelClass,
				"androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

		// init must run first, because setupToolbar and setupSpinner use the views it finds.
		init();
		setupToolbar();
		setupSpinner();
		// Stored before the order request is sent, so the Bundle is already in place whenever
		// restoreState is called afterwards.
		this.savedState = savedInstanceState;
		loadOrder();
	}

	private void init() {
		toolbar = findViewById(ViewIds.toolbar);
		layoutContent = findViewById(ViewIds.layoutContent);
		itemsLayout = findViewById(ViewIds.layoutItems);
		noItemsText = findViewById(ViewIds.tvNoItems);
		reasonSpinner = findViewById(ViewIds.spReason);
		reasonDetailInput = findViewById(ViewIds.etReasonDetail);
		amountInput = findViewById(ViewIds.etAmount);
		findViewById(ViewIds.tvAmountHint);
		submitButton = findViewById(ViewIds.btnSubmit);
		layoutSubmit = findViewById(ViewIds.layoutSubmit);
		layoutLoading = findViewById(ViewIds.layoutLoading);
		loadingText = findViewById(ViewIds.tvLoadingText);
		layoutError = findViewById(ViewIds.layoutError);
		errorText = findViewById(ViewIds.tvError);
		retryButton = findViewById(ViewIds.btnRetry);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(StringResources.request_return);
		}
		toolbar.setNavigationOnClickListener(new RequestReturnClickListener(this, 2));
	}

	private void setupSpinner() {
		// Builds the visible labels from the resource ids, so that labels[i] is the text for
		// REASON_VALUES[i].
		String[] labels = new String[REASON_VALUES.length];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = getString(REASON_LABEL_IDS[i]);
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<>(
				this, android.R.layout.simple_dropdown_item_1line, labels);
		reasonSpinner.setAdapter(adapter);
		// The two-argument form sets the default label with filtering off; the other branch sets
		// it normally and closes any dropdown that the filter opens.
		if (Build.VERSION.SDK_INT >= 29) {
			reasonSpinner.setText(labels[0], false);
		} else {
			reasonSpinner.setText(labels[0]);
			reasonSpinner.dismissDropDown();
		}

		amountInput.addTextChangedListener(new MultiTextWatcher(this, 2));

		getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 19));

		// One listener class serves the toolbar, submit and retry, each built with a different
		// second argument.
		submitButton.setOnClickListener(new RequestReturnClickListener(this, 0));
		retryButton.setOnClickListener(new RequestReturnClickListener(this, 1));
	}

	public final void loadOrder() {
		// When offline, no request is sent and only the error panel shows.
		if (!GeneralUtils.isNetworkAvailable(this)) {
			showError(getString(StringResources.error_no_internet));
			return;
		}
		showLoading(getString(StringResources.loading));
		int id = orderId;
		RequestReturnLoadCallback callback = new RequestReturnLoadCallback(this, 1);
		BaseRepository repository = viewModel.repository.requestQueue;
		// The callback is built with this activity, so the response is handled against its fields.
		repository.enqueue(((ApiService) repository.api).getOrder(id), callback);
	}

	/**
	 * savedState must be non-null here, because its first read would throw otherwise.
	 */
	public final void restoreState() {
		boolean hasSavedAmount = savedState.getBoolean("state_amount_user_edited", false);
		amountUserEdited = true;

		java.util.ArrayList<Integer> savedIds = savedState.getIntegerArrayList("state_checked_item_ids");
		if (savedIds != null) {
			// Stops at the shorter of items and the item views, so a mismatch in counts leaves the
			// extra entries untouched. For example, with ids [5, 8] and saved [8], the first box
			// is cleared and the second is checked.
			for (int i = 0; i < items.size() && i < itemsLayout.getChildCount(); i++) {
				boolean check = savedIds.contains(items.get(i).getId());
				View itemView = itemsLayout.getChildAt(i);
				CheckBox cb = itemView.findViewById(ViewIds.cbSelected);
				if (cb != null) cb.setChecked(check);
			}
		}

		String reason = savedState.getString("state_reason", "");
		if (!reason.isEmpty()) {
			// The restored text is the dropdown label that was saved, not a value from
			// REASON_VALUES.
			if (Build.VERSION.SDK_INT >= 29) {
				reasonSpinner.setText(reason, false);
			} else {
				reasonSpinner.setText(reason);
				reasonSpinner.dismissDropDown();
			}
		}

		String detail = savedState.getString("state_reason_detail", "");
		reasonDetailInput.setText(detail != null ? detail : "");

		// A user-typed amount is restored exactly as typed; otherwise the amount is computed again
		// from the restored checkboxes.
		if (hasSavedAmount) {
			String morySaved = savedState.getString("state_amount", "");
			amountUserEdited = false;
			amountInput.setText(morySaved);
			amountUserEdited = true;
		} else {
			amountUserEdited = false;
			recalculateAmount();
		}

		// Drops the Bundle after one use.
		savedState = null;
	}

	/**
	 * Leaves only the error panel visible; showLoading does the same for the loading panel.
	 */
	public final void showError(String message) {
		layoutLoading.setVisibility(View.GONE);
		layoutContent.setVisibility(View.GONE);
		layoutSubmit.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
		if (errorText != null) errorText.setText(message);
	}

	public final void showLoading(String message) {
		layoutLoading.setVisibility(View.VISIBLE);
		layoutContent.setVisibility(View.GONE);
		layoutError.setVisibility(View.GONE);
		layoutSubmit.setVisibility(View.GONE);
		if (loadingText != null) loadingText.setText(message);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("state_reason", reasonSpinner.getText().toString());
		outState.putString("state_reason_detail",
				reasonDetailInput.getText() != null ? reasonDetailInput.getText().toString() : "");
		outState.putString("state_amount",
				amountInput.getText() != null ? amountInput.getText().toString() : "");
		outState.putBoolean("state_amount_user_edited", amountUserEdited);

		// Only ids whose value is true are saved. Map order does not matter, because restoreState
		// tests membership with contains.
		java.util.ArrayList<Integer> checkedIds = new java.util.ArrayList<>();
		for (Map.Entry<Integer, Boolean> entry : checkedItems.entrySet()) {
			if (entry.getValue() != null && entry.getValue()) {
				checkedIds.add(entry.getKey());
			}
		}
		outState.putIntegerArrayList("state_checked_item_ids", checkedIds);
	}

	/**
	 * Sums the prices of checked items as an int. For example, prices 500 checked, 250 unchecked
	 * and 100 checked give "600", and an empty list gives "0".
	 */
	public final void recalculateAmount() {
		int total = 0;
		for (OrderItem item : items) {
			Boolean checked = checkedItems.get(item.getId());
			if (checked != null && checked) {
				total += item.getPrice();
			}
		}
		// Writes the sum without marking the amount as user-edited.
		amountUserEdited = false;
		amountInput.setText(String.valueOf(total));
		amountUserEdited = false;
	}

}
