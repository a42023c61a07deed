/*
 * Shows one shop order's details for a logged-in user. onCreate takes the order id from an int
 * extra or from a URI path segment after "order", sends users without a session or token to
 * LoginActivity with that id, gets an OrderDetailViewModel and marks an opening notification read.
 * It then binds views, wires click listeners and observers (each built with this activity and an
 * integer) and calls loadOrder. loadOrder checks the id and the network, then queues a getOrder
 * request with an OrderDetailCallback. addTimelineItem appends one coloured status row to
 * timelineLayout.
 */
package com.shop.pelmetix.activities;


import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.OrderDetailClickListener;
import app.listeners.OrderDetailObserver;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import app.viewmodel.OrderDetailCallback;
import app.viewmodel.OrderDetailViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Y_2;
import androidx.lifecycle.b0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OrderStatus;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import app.api.ApiService;
import compat.CompatHelper;

/**
 * Views and data fields are public and start null or 0 until onCreate assigns them, so loadOrder
 * and addTimelineItem must not run before onCreate has set viewModel and timelineLayout.
 */
public class OrderDetailActivity extends CancellableCallActivity {

    // Views
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public LinearLayout contentLayout, errorLayout, timelineLayout;
    public LinearLayout deliveryCodeLayout, storeInfoLayout;
    public TextView errorText, invoiceNumberText, orderDateText;
    public TextView deliveryCodeText, storeNameText, addressText, addressPhoneText, addressRecipientText;
    public TextView subtotalText, deliveryFeeText, diamondsUsedText, diamondsValueText, totalText;
    public TextView paymentBadgeText;
    public ImageView storeLogoImage;
    public RecyclerView itemsRecycler;
    public MaterialButton copyCodeButton, cancelOrderButton, confirmDeliveryButton, payNowButton;
    public MaterialButton requestReturnButton;

    // Data
    public int orderId;
    public OrderDetailViewModel viewModel;
    public Order order;
    public SessionManager session;
    public int pendingCount = 0;

    // Visual maps for status
    public static final OrderStatus[] statusSequence = {
        OrderStatus.PENDING, OrderStatus.CONFIRMED, OrderStatus.PREPARING,
        OrderStatus.READY_TO_SHIP, OrderStatus.SHIPPING, OrderStatus.DELIVERED
    };
    /**
     * Filled once in the static block. A status without an entry falls back to its own label in
     * addTimelineItem.
     */
    public static final HashMap<OrderStatus, Integer> statusLabels = new HashMap<>();
    static {
        statusLabels.put(OrderStatus.PENDING,        StringResources.status_pending);
        statusLabels.put(OrderStatus.CONFIRMED,      StringResources.status_confirmed);
        statusLabels.put(OrderStatus.PREPARING,      StringResources.status_preparing);
        statusLabels.put(OrderStatus.READY_TO_SHIP,  StringResources.status_ready_to_ship);
        statusLabels.put(OrderStatus.SHIPPING,       StringResources.status_shipping);
        statusLabels.put(OrderStatus.DELIVERED,      StringResources.order_status_delivered_given);
        statusLabels.put(OrderStatus.CANCELLED,      StringResources.status_cancelled);
    }

    // Timeline builder — adds one item with dot color, label, and optional time
    public final void addTimelineItem(OrderStatus statusFa, boolean isCompleted, boolean isCurrent, String time) {
        // Passing timelineLayout with attachToRoot false gives the row the parent's layout params
        // without attaching it. The row is attached only by the addView at the end.
        View item = getLayoutInflater().inflate(LayoutRes.item_status_timeline, timelineLayout, false);
        View dot = item.findViewById(ViewIds.dotIndicator);
        item.findViewById(ViewIds.lineConnector);
        TextView tvLabel = item.findViewById(ViewIds.tvStatusLabel);
        TextView tvTime = item.findViewById(ViewIds.tvStatusTime);

        // Map the status to its label resource; fall back to the status's own
        // label when it has no resource, or to an empty text when it is null.
        Integer labelRes = statusLabels.get(statusFa);
        if (labelRes != null) {
            tvLabel.setText(labelRes);
        } else if (statusFa != null) {
            tvLabel.setText(statusFa.label);
        } else {
            tvLabel.setText("");
        }
        // When time is null the time view keeps whatever visibility the layout gives it.
        if (time != null) { tvTime.setText(time); tvTime.setVisibility(View.VISIBLE); }

        // Color dot
        if (statusFa == OrderStatus.CANCELLED) {
            dot.setBackgroundResource(DrawableRes.bg_status_dot_cancelled);
            tvLabel.setTextColor(getColor(ColorRes.red_500));
        } else if (isCompleted) {
            dot.setBackgroundResource(DrawableRes.bg_status_dot_completed);
            tvLabel.setTextColor(getColor(ColorRes.green_500));
        } else if (isCurrent) {
            dot.setBackgroundResource(DrawableRes.bg_status_dot_current);
            tvLabel.setTextColor(getColor(ColorRes.colorPrimary));
        } else {
            dot.setBackgroundResource(DrawableRes.bg_status_dot_pending);
            tvLabel.setTextColor(getColor(ColorRes.gray_400));
        }

        timelineLayout.addView(item);
    }

    // BUSINESS LOGIC
    public final void loadOrder() {
        // Reads the view model and id once into locals, so all three branches work on the same
        // values.
        OrderDetailViewModel vm = viewModel;
        int extractedOrderId = orderId;
        // Negative ids land here too. A path like "/order/-5" gives -5, which passes onCreate's
        // zero check but is reported invalid here with the fixed message.
        if (extractedOrderId <= 0) {
            vm.orderError.j("شناسه سفارش نامعتبر است");
            vm.orderState.j(LocationStatus.withText("شناسه سفارش نامعتبر است"));
        } else if (!GeneralUtils.isNetworkAvailable(vm.getApplication())) {
            // Offline, the localized no-internet text is sent both as orderError and, wrapped by
            // LocationStatus.withText, as orderState. No request is made.
            String errMsg = vm.getApplication().getString(StringResources.error_no_internet);
            vm.orderError.j(errMsg);
            vm.orderState.j(LocationStatus.withText(errMsg));
        } else {
            // The atomic flag lets only one load start. A call made while it is already true does
            // nothing, so repeated resumes cannot stack requests.
            if (vm.isLoadingOrder.compareAndSet(false, true)) {
                // The empty LocationStatus is posted before the request is queued, so observers
                // see that state before any result arrives.
                vm.orderState.j(LocationStatus.empty());
                vm.shopRepository.requestQueue.enqueueCall(
                        ((ApiService) vm.shopRepository.requestQueue.primary).getOrder(extractedOrderId),
                    new OrderDetailCallback(vm, 0)
                );
            }
        }
    }

    // LIFECYCLE

    @Override public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resolve order id from intent extras or from the intent URI.
        orderId = getIntent().getIntExtra("order_id", 0);
        // The path is only parsed when the extra is missing or holds 0.
        if (orderId == 0) {
            // Parse from intent URI path: /order/{id}
            android.content.Intent intent = getIntent();
            int fromUri = 0;
            if (intent != null) {
                android.net.Uri data = intent.getData();
                if (data != null) {
                    String path = data.getPath();
                    if (path != null) {
                        // "/order/42" splits into "", "order", "42". At i = 1 the match is found
                        // and parseInt gives 42.
                        String[] parts = path.split("/");
                        // The loop stops before the last segment, so a path ending in "order"
                        // never reads past the array and leaves the id at 0.
                        for (int i = 0; i < parts.length - 1; i++) {
                            if ("order".equals(parts[i])) {
                                try {
                                    fromUri = Integer.parseInt(parts[i + 1]);
                                } catch (NumberFormatException ignored) {}
                                break;
                            }
                        }
                    }
                }
            }
            orderId = fromUri;
        }
        // Leaves before setContentView, so no layout is inflated for an unusable id.
        if (orderId == 0) {
            Toast.makeText(this, StringResources.error_invalid_order, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        setContentView(LayoutRes.activity_order_detail);
        session = SessionManager.getInstance(this);

        // Guard against null authToken in addition to isLoggedIn
        if (!session.isLoggedIn() || session.getAuthToken() == null) {
            Toast.makeText(this, StringResources.toast_order_detail_login_required, Toast.LENGTH_LONG).show();
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("redirect_after_login", "order_detail");
            // The resolved id goes along with "redirect_after_login" so the login screen has what
            // it needs to come back to this order.
            loginIntent.putExtra("redirect_order_id", orderId);
            // Start login in a fresh task, clearing the current one.
            loginIntent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK
                    | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(loginIntent);
            finish();
            return;
        }

        b0_2 store = m();
        Y_2 factory = i();
        W0.g_2 provider = CompatHelper.createProvider(factory, "factory", store, factory, j());
        KClass modelClass = Reflection.getOrCreateKotlinClass(OrderDetailViewModel.class);
        String qualifiedName = modelClass.getQualifiedName();
        // A null qualified name means a local or anonymous class. It is rejected before the
        // lookup, because the key below is built from that name.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the default-key prefix plus the class name, so the same view model instance
        // is returned again within this activity's store.
        viewModel = (OrderDetailViewModel) provider.b(
            modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)
        );

        // Mark the opening notification as read, or all of them when no id is given
        if (getIntent() != null && getIntent().hasExtra("notif_type")) {
            // A missing or non-positive notification_id becomes 0 and takes the mark_all branch.
            int notifId = getIntent().getIntExtra("notification_id", 0);
            OrderDetailViewModel vm = viewModel;
            HashMap<String, Object> markReadData = new HashMap<>();
            if (notifId > 0) markReadData.put("notification_id", notifId);
            else markReadData.put("mark_all", true);
            try {
                // Any exception while building or queuing the request is logged and not thrown
                // again, so a failed mark-read never stops the screen from opening.
                vm.userRepository.enqueueCall(
                        ((ApiService) vm.userRepository.primary).markNotificationRead(markReadData),
                    new app.callbacks.LogoutCompleteListener(15)
                );
            } catch (Exception ex) { android.util.Log.e("OrderDetailViewModel", "markNotificationRead failed", ex); }
            // Removing the marker from this activity's intent keeps the hasExtra check above from
            // matching it again.
            getIntent().removeExtra("notif_type");
        }

        // Bind views
        toolbar = findViewById(ViewIds.toolbar);
        progressBar = findViewById(ViewIds.progressBar);
        contentLayout = findViewById(ViewIds.layoutContent);
        errorLayout = findViewById(ViewIds.layoutError);
        errorText = findViewById(ViewIds.tvError);
        invoiceNumberText = findViewById(ViewIds.tvInvoiceNumber);
        orderDateText = findViewById(ViewIds.tvOrderDate);
        timelineLayout = findViewById(ViewIds.layoutTimeline);
        deliveryCodeLayout = findViewById(ViewIds.layoutDeliveryCode);
        deliveryCodeText = findViewById(ViewIds.tvDeliveryCode);
        copyCodeButton = findViewById(ViewIds.btnCopyCode);
        storeLogoImage = findViewById(ViewIds.imgStoreLogo);
        storeNameText = findViewById(ViewIds.tvStoreName);
        storeInfoLayout = findViewById(ViewIds.layoutStoreInfo);
        addressText = findViewById(ViewIds.tvAddressText);
        addressPhoneText = findViewById(ViewIds.tvAddressPhone);
        addressRecipientText = findViewById(ViewIds.tvAddressRecipient);
        itemsRecycler = findViewById(ViewIds.recyclerItems);
        subtotalText = findViewById(ViewIds.tvSubtotal);
        deliveryFeeText = findViewById(ViewIds.tvDeliveryFee);
        diamondsUsedText = findViewById(ViewIds.tvDiamondsUsed);
        diamondsValueText = findViewById(ViewIds.tvDiamondsValue);
        totalText = findViewById(ViewIds.tvTotal);
        cancelOrderButton = findViewById(ViewIds.btnCancelOrder);
        confirmDeliveryButton = findViewById(ViewIds.btnConfirmDelivery);
        payNowButton = findViewById(ViewIds.btnPayNow);
        paymentBadgeText = findViewById(ViewIds.tvPaymentBadge);
        requestReturnButton = findViewById(ViewIds.btnRequestReturn);

        // Toolbar
        setSupportActionBar(toolbar);
        // The action bar setup is skipped if setSupportActionBar left no bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(StringResources.order_detail);
        }
        toolbar.setNavigationOnClickListener(new OrderDetailClickListener(this, 6));

        // Listeners
        cancelOrderButton.setOnClickListener(new OrderDetailClickListener(this, 1));
        confirmDeliveryButton.setOnClickListener(new OrderDetailClickListener(this, 2));
        copyCodeButton.setOnClickListener(new OrderDetailClickListener(this, 3));
        // Only payNowButton and requestReturnButton are null-checked. The other buttons must exist
        // in the layout, or setOnClickListener will throw.
        if (payNowButton != null) {
            payNowButton.setOnClickListener(new OrderDetailClickListener(this, 4));
        }
        if (requestReturnButton != null) {
            requestReturnButton.setOnClickListener(new OrderDetailClickListener(this, 5));
        }

        // Observe
        viewModel.order.e(this, new OrderDetailObserver(this, 2));
        viewModel.orderState.e(this, new OrderDetailObserver(this, 3));
        viewModel.actionState.e(this, new OrderDetailObserver(this, 0));
        viewModel.actionMessage.e(this, new OrderDetailObserver(this, 1));

        n().a(this, new BackPressCallback(this, 15));

        // Starts the first load. The network and loading-flag checks inside loadOrder apply here
        // as well.
        loadOrder();
    }

    @Override public final void onResume() {
        super.onResume();
        // order stays null until it is assigned, so the resume right after onCreate does not
        // repeat the load that onCreate began. Once an order has been set, each later resume
        // reloads it.
        if (order != null) loadOrder();
    }
}
