/*
 * Shows one return request, taken from the "return_id" intent extra; a value of 0 shows a toast
 * and finishes before any layout is set. After the views are bound and the back, retry and action
 * handlers are wired, loadReturn hides the content and enqueues getReturn with a
 * ReturnDetailCallback bound to this activity. onResume requests again only once returnRequest is
 * non-null, so the load started from onCreate is not repeated on the first resume. addTimelineItem
 * appends one styled step to layoutTimeline for each call.
 */
package com.shop.pelmetix.activities;


import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.CancellableCallActivity;
import app.listeners.ReturnDetailCallback;
import app.listeners.ReturnDetailClickListener;
import app.listeners.BackPressCallback;
import app.viewmodel.OrderViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.shop.pelmetix.models.ReturnRequest;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;

import java.util.HashMap;


import s4.d_2;
import s4.k_2;
import W0.g_2;
import app.api.ApiService;
import compat.CompatHelper;

public class ReturnDetailActivity extends CancellableCallActivity {

	public OrderViewModel viewModel;

	public Toolbar toolbar;
	public ProgressBar progressBar;
	public LinearLayout layoutContent, layoutError;
	public TextView errorText;
	public MaterialButton retryButton;

	public TextView returnNumberText, statusBadgeText, orderReferenceText;
	public TextView requestedAtText, reasonText, reasonDetailText;
	public LinearLayout layoutItems;
	public TextView requestedAmountText, approvedAmountText;
	public TextView refundRefIdText, refundedAtText, trackingCodeText;
	public LinearLayout llApprovedAmount, llRefundRefId, llRefundedAt, llTrackingCode;
	public LinearLayout layoutTimeline;
	public MaterialCardView cardSellerNote, cardAdminNote;
	public TextView sellerNoteText, adminNoteText;
	public LinearLayout layoutBottomAction;
	public MaterialButton actionButton;

	public ReturnRequest returnRequest;
	public int returnId;

	/**
	 * Maps the reason strings used as API values to their label resources; these are the same six
	 * keys as RequestReturnActivity.REASON_VALUES, and a key not listed gives null from get.
	 */
	public static final HashMap<String, Integer> REASON_LABELS = new HashMap<>();

	static {
		REASON_LABELS.put("defective", StringResources.return_reason_defective);
		REASON_LABELS.put("wrong_item", StringResources.return_reason_wrong_item);
		REASON_LABELS.put("not_as_described", StringResources.return_reason_not_as_described);
		REASON_LABELS.put("changed_mind", StringResources.return_reason_changed_mind);
		REASON_LABELS.put("damaged_in_shipping", StringResources.return_reason_damaged_in_shipping);
		REASON_LABELS.put("other", StringResources.return_reason_other);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		returnId = getIntent().getIntExtra("return_id", 0);
		if (returnId == 0) {
			Toast.makeText(this, getString(StringResources.error_invalid_return_request), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}

		setContentView(LayoutRes.activity_return_detail);

		// Resolve the view model from this activity's store with its default factory
		b0_2 viewModelStore = m();
		Y_2 factory = i();
		g_2 provider = CompatHelper.createViewModelProvider(factory, "factory", viewModelStore, factory, j());
		d_2 modelClass = k_2.a(OrderViewModel.class);
		String modelName = modelClass.b();
		// A class with no name stops creation here with IllegalArgumentException.
		if (modelName == null) {
			throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
		}
		viewModel = (OrderViewModel) provider.b(modelClass,
				"androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(modelName));

		// init must come before the lines below, which use the toolbar and buttons it finds.
		init();
		setupToolbar();
		getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 20));
		// One listener class serves retry, the action button and toolbar navigation, each built
		// with a different second argument.
		retryButton.setOnClickListener(new ReturnDetailClickListener(this, 0));
		actionButton.setOnClickListener(new ReturnDetailClickListener(this, 1));
		loadReturn();
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Refreshes a request that was already shown, for example after coming back from another
		// screen, while a first load that is still pending is not sent twice.
		if (returnRequest != null) {
			loadReturn();
		}
	}

	private void init() {
		toolbar = findViewById(ViewIds.toolbar);
		progressBar = findViewById(ViewIds.progressBar);
		layoutError = findViewById(ViewIds.layoutError);
		errorText = findViewById(ViewIds.tvError);
		retryButton = findViewById(ViewIds.btnRetry);
		layoutContent = findViewById(ViewIds.layoutContent);
		layoutBottomAction = findViewById(ViewIds.layoutBottomAction);
		actionButton = findViewById(ViewIds.btnAction);

		returnNumberText = findViewById(ViewIds.tvReturnNumber);
		statusBadgeText = findViewById(ViewIds.tvStatusBadge);
		orderReferenceText = findViewById(ViewIds.tvOrderReference);
		requestedAtText = findViewById(ViewIds.tvRequestedAt);
		reasonText = findViewById(ViewIds.tvReason);
		reasonDetailText = findViewById(ViewIds.tvReasonDetail);
		layoutItems = findViewById(ViewIds.layoutItems);
		requestedAmountText = findViewById(ViewIds.tvRequestedAmount);
		approvedAmountText = findViewById(ViewIds.tvApprovedAmount);
		refundRefIdText = findViewById(ViewIds.tvRefundRefId);
		refundedAtText = findViewById(ViewIds.tvRefundedAt);
		trackingCodeText = findViewById(ViewIds.tvTrackingCode);
		llApprovedAmount = findViewById(ViewIds.llApprovedAmount);
		llRefundRefId = findViewById(ViewIds.llRefundRefId);
		llRefundedAt = findViewById(ViewIds.llRefundedAt);
		llTrackingCode = findViewById(ViewIds.llTrackingCode);
		layoutTimeline = findViewById(ViewIds.layoutTimeline);
		cardSellerNote = findViewById(ViewIds.cardSellerNote);
		cardAdminNote = findViewById(ViewIds.cardAdminNote);
		sellerNoteText = findViewById(ViewIds.tvSellerNote);
		adminNoteText = findViewById(ViewIds.tvAdminNote);
	}

	private void setupToolbar() {
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setTitle(StringResources.return_detail_title);
		}
		toolbar.setNavigationOnClickListener(new ReturnDetailClickListener(this, 2));
	}

	public final void loadReturn() {
		// When offline, no request is sent and the error panel replaces everything.
		if (!GeneralUtils.isNetworkAvailable(this)) {
			showError(getString(StringResources.error_no_internet));
			return;
		}
		// Only the progress bar stays visible until the response is handled; the bottom action is
		// hidden so it cannot be pressed during the load.
		progressBar.setVisibility(View.VISIBLE);
		layoutContent.setVisibility(View.GONE);
		layoutError.setVisibility(View.GONE);
		layoutBottomAction.setVisibility(View.GONE);

		int id = returnId;
		ReturnDetailCallback callback = new ReturnDetailCallback(this, 0);
		BaseRepository repository = viewModel.repository.requestQueue;
		// The callback is built with this activity, so the response is handled against its fields.
		repository.enqueue(((ApiService) repository.api).getReturn(id), callback);
	}

	/**
	 * Unlike the loading state, this also hides the progress bar, leaving only the error panel.
	 */
	public final void showError(String message) {
		progressBar.setVisibility(View.GONE);
		layoutContent.setVisibility(View.GONE);
		layoutBottomAction.setVisibility(View.GONE);
		layoutError.setVisibility(View.VISIBLE);
		if (errorText != null) errorText.setText(message);
	}

	/**
	 * Adds a step to the status timeline.
	 */
	public final void addTimelineItem(String label, String time, boolean isCompleted, boolean isCancelled) {
		// Inflated with layoutTimeline as the parent for layout parameters but not attached,
		// because addView at the end adds it; attaching here as well would add it twice.
		View timelineItem = getLayoutInflater().inflate(
				LayoutRes.item_status_timeline, layoutTimeline, false);

		View dotIndicator = timelineItem.findViewById(ViewIds.dotIndicator);
		TextView tvLabel = timelineItem.findViewById(ViewIds.tvStatusLabel);
		TextView tvTime = timelineItem.findViewById(ViewIds.tvStatusTime);

		tvLabel.setText(label);
		// A null, empty or blank time hides the time row rather than formatting it.
		if (time != null && !time.trim().isEmpty()) {
			tvTime.setText(FormatUtils.formatDate(time));
			tvTime.setVisibility(View.VISIBLE);
		} else {
			tvTime.setVisibility(View.GONE);
		}

		// Cancelled takes precedence over completed, so a step flagged as both is drawn red. A
		// step flagged as neither is drawn as the current step.
		if (isCancelled) {
			dotIndicator.setBackgroundResource(DrawableRes.bg_status_dot_cancelled);
			tvLabel.setTextColor(getColor(ColorRes.red_500));
		} else if (isCompleted) {
			dotIndicator.setBackgroundResource(DrawableRes.bg_status_dot_completed);
			tvLabel.setTextColor(getColor(ColorRes.green_500));
		} else {
			dotIndicator.setBackgroundResource(DrawableRes.bg_status_dot_current);
			tvLabel.setTextColor(getColor(ColorRes.colorPrimary));
		}

		layoutTimeline.addView(timelineItem);
	}

}
