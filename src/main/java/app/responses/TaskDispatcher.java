/*
 * Implements many single-method callback interfaces in one class. Each interface method casts
 * target and payload to the types it needs, and a, execute, j and onResult further pick a branch
 * by kind. Callers create one instance per callback, with a kind matching the interface method
 * that will be invoked. apply, b, d, e and i ignore kind. Two links to DispatchRunnable matter: a
 * hands work to it as kinds 1 and 2, and i completes intents that EnhancedIntentService started
 * with DispatchRunnable kind 0.
 */
package app.responses;

import A4.S_2;
import A4.f0_2;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Trace;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import app.res.StringResources;
import app.tasks.IndexedRunnable;
import app.viewmodel.CheckoutViewModel;

import com.google.firebase.FirebaseCommonRegistrar;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.activities.RealEstateActivity;
import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CouponValidationResponse;
import com.shop.pelmetix.models.InsuranceQuote;
import com.shop.pelmetix.models.PaymentRequestData;
import com.shop.pelmetix.repository.DatabaseRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import d0.Z_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared callback whose behaviour is selected by {@code kind}.
 */
public final class TaskDispatcher implements y2.c_2, y2.a_2, L1.b_2, K1.g_2, q3.d_2, u.j_2, ResultCallback, U2.i, M.b_2 {
    /**
     * Picks the branch in a, execute, j and onResult. Each method sends unlisted values to its own
     * default case, so the same number means different things in different methods.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * The argument order is (kind, target, payload).
     */
    public TaskDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Shortcut for kind 8 of a(): target is the executor and payload is the block to run.
     */
    public TaskDispatcher(ExecutorService executorService, r4.a_2 block) {
        this.kind = 8;
        this.target = executorService;
        this.payload = (s4.h) block;
    }

    @Override
    public Object a(u.i request) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 7:
                // A fresh flag is made per request. It is given both to an N0.m_2 listener
                // registered on request.c (only when request.c is non-null) and to
                // DispatchRunnable kind 1, which skips the work if the flag is already true when
                // it runs on the target executor.
                AtomicBoolean cancelled = new AtomicBoolean(false);
                N0.m_2 cancelListener = new N0.m_2(cancelled, 0);
                N0.j_2 directExecutor = N0.j_2.INSTANCE;
                u.h future = request.c;
                if (future != null) {
                    future.a(cancelListener, directExecutor);
                }
                DispatchRunnable dispatchRunnable = new DispatchRunnable(cancelled, request, (X0.m_2) payload, 1);
                ((Executor) target).execute(dispatchRunnable);
                return "setForegroundAsync";
            case 8:
                // Same as kind 7, except the listener is built with 1 and the runnable is kind 2,
                // so the completer receives the block's return value.
                AtomicBoolean cancelled2 = new AtomicBoolean(false);
                N0.m_2 cancelListener2 = new N0.m_2(cancelled2, 1);
                N0.j_2 directExecutor2 = N0.j_2.INSTANCE;
                u.h future2 = request.c;
                if (future2 != null) {
                    future2.a(cancelListener2, directExecutor2);
                }
                DispatchRunnable dispatchRunnable2 = new DispatchRunnable(cancelled2, request, (r4.a_2) ((s4.h) payload));
                ((ExecutorService) target).execute(dispatchRunnable2);
                return e4.i.a;
            default:
                // Any other kind registers a B4.c_2 handler with the job through E and returns
                // payload unchanged.
                f0_2 job = (A4.z_2) target;
                B4.c_2 handler = new B4.c_2(3, request, job);
                job.E(false, true, new S_2(handler));
                return payload;
        }
    }

    /**
     * Gathers up to config.b events for one transport context, fills any leftover room from the
     * same context at other priorities, then attaches stored metadata to each event.
     */
    @Override
    public Object apply(Object obj) {
        SQLiteDatabase database = (SQLiteDatabase) obj;
        K1.i store = (K1.i) this.target;
        K1.a_2 config = store.s;
        D1.j_2 transportContext = (D1.j_2) this.payload;
        ArrayList events = store.j(database, transportContext, config.b);
        for (A1.d_2 priority : A1.d_2.values()) {
            if (priority != transportContext.c) {
                // The room left is the limit minus the events loaded so far. For example, a limit
                // of 100 with 70 loaded asks for 30 at the next priority, and once 100 are loaded
                // the loop stops. The context's own priority is skipped because its events were
                // loaded first.
                int size = config.b - events.size();
                if (size <= 0) {
                    break;
                }
                W0.k_2 contextBuilder = D1.j_2.a();
                contextBuilder.B(transportContext.a);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                contextBuilder.s = priority;
                contextBuilder.r = transportContext.b;
                events.addAll(store.j(database, contextBuilder.f(), size));
            }
        }
        HashMap map = new HashMap();
        // Builds a comma-separated id list; for example, ids 4, 7 and 9 give event_id IN (4,7,9).
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); index++) {
            sb.append(((K1.b_2) events.get(index)).a);
            if (index < events.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        // Rows are grouped by event_id into sets of name/value pairs, so a repeated pair is kept
        // once. The cursor is closed in finally even if reading fails.
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set metadata = (Set) map.get(Long.valueOf(eventId));
                if (metadata == null) {
                    metadata = new HashSet();
                    map.put(Long.valueOf(eventId), metadata);
                }
                metadata.add(new K1.h(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Each event with metadata is replaced in place, through the iterator, by a copy whose
        // builder has every pair added. Events without metadata keep their original object, and
        // list order is unchanged.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            K1.b_2 event = (K1.b_2) listIterator.next();
            if (map.containsKey(Long.valueOf(event.a))) {
                D1.h eventBuilder = event.c.c();
                long id = event.a;
                for (K1.h entry : (Set<K1.h>) map.get(Long.valueOf(id))) {
                    eventBuilder.a(entry.a, entry.b);
                }
                listIterator.set(new K1.b_2(id, event.b, eventBuilder.c()));
            }
        }
        return events;
    }

    @Override
    public boolean b(MenuItem menuItem) {
        int viewFlag = RealEstateActivity.VIEW_FLAG;
        RealEstateActivity realEstateActivity = (RealEstateActivity) this.target;
        realEstateActivity.getClass();
        int itemId = menuItem.getItemId();
        // Finds the index of the clicked item in payload's id array; an id that is not in the
        // array gives index 0.
        int position = 0;
        while (true) {
            int[] itemIds = (int[]) this.payload;
            if (position >= itemIds.length) {
                position = 0;
                break;
            }
            if (itemIds[position] == itemId) {
                break;
            }
            position++;
        }
        // hasPendingSetup is true only while setCurrentItem runs, so a nested call made during
        // that change is skipped. The page switch is not smooth-scrolled, and the click is always
        // reported as handled.
        if (!realEstateActivity.hasPendingSetup && realEstateActivity.viewPager != null) {
            realEstateActivity.hasPendingSetup = true;
            realEstateActivity.viewPager.setCurrentItem(position, false);
            realEstateActivity.hasPendingSetup = false;
        }
        return true;
    }

    @Override
    public Object d(y2.o_2 task) {
        I3.l_2 requests = (I3.l_2) this.target;
        String key = (String) this.payload;
        // The task is not inspected, so the key is removed from requests.b under the requests lock
        // whatever the outcome, and the same task is returned.
        synchronized (requests) {
            ((s.e) requests.b).remove(key);
        }
        return task;
    }

    @Override
    public void e() {
        // Forces the animator straight to its end; operation is only null-checked here.
        Z_2 operation = (Z_2) this.payload;
        s4.g_2.e(operation, "$operation");
        ((Animator) this.target).end();
        if (Log.isLoggable("FragmentManager", 2)) {
            operation.toString();
        }
    }

    @Override
    public Object execute() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 2:
                K1.i store = (K1.i) ((J1.j_2) target).c;
                store.getClass();
                Iterable eventIds = (Iterable) payload;
                // The DELETE is compiled only for a non-empty id collection, so an empty batch
                // touches the database not at all.
                if (eventIds.iterator().hasNext()) {
                    store.a().compileStatement("DELETE FROM events WHERE _id in " + K1.i.u(eventIds)).execute();
                }
                return null;
            default:
                J1.j_2 uploader = (J1.j_2) target;
                uploader.getClass();
                // Each entry's key is passed as the string to k, and its Integer value is widened
                // to a long count, recorded with G1.c_2.INVALID_PAYLOD.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) payload).entrySet()) {
                    long count = ((Integer) entry.getValue()).intValue();
                    ((K1.i) uploader.i).k(count, G1.c_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    /**
     * Completes the intent held in payload on the EnhancedIntentService in target. onStartCommand
     * registers a kind 0 instance, but kind is not read here, so any instance with those types
     * works.
     */
    @Override
    public void i(y2.o_2 task) {
        ((EnhancedIntentService) this.target).completeIntent((Intent) this.payload);
    }

    @Override
    public Object j(P3.c_2 container) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 5:
                // Builds a K3.a_2 named by target, with a value chosen by payload.p: 1 gives the
                // target SDK, 2 the minimum SDK, 3 the device form factor, and any other value the
                // installer package name.
                Context context = (Context) container.a(Context.class);
                int extractor = ((l1.y_2) payload).p;
                String value = "";
                switch (extractor) {
                    case 1:
                        // A null ApplicationInfo leaves the value empty.
                        ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            value = String.valueOf(applicationInfo.targetSdkVersion);
                        }
                        break;
                    case 2:
                        ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            value = String.valueOf(applicationInfo2.minSdkVersion);
                        }
                        break;
                    case 3:
                        // Features are checked in the order tv, watch, auto, embedded, and the
                        // first one present wins. A device with none of them yields an empty
                        // value.
                        if (!context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            if (!context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                if (!context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                        value = "embedded";
                                    }
                                    break;
                                } else {
                                    value = "auto";
                                    break;
                                }
                            } else {
                                value = "watch";
                                break;
                            }
                        } else {
                            value = "tv";
                            break;
                        }
                    default:
                        // Spaces and slashes become underscores; for example, a b/c gives a_b_c. A
                        // null installer leaves the value empty.
                        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            value = installerPackageName.replace(' ', '_').replace('/', '_');
                        }
                        break;
                }
                return new K3.a_2((String) target, value);
            default:
                String sectionName = (String) target;
                q3.b_2 component = (q3.b_2) payload;
                try {
                    // Runs the component's factory inside a trace section named by target.
                    // endSection in finally keeps begin and end paired even when the factory
                    // throws.
                    Trace.beginSection(sectionName);
                    return component.f.j(container);
                } finally {
                    Trace.endSection();
                }
        }
    }

    @Override
    public void onResult(OperationResult result) {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        switch (kind) {
            case 9:
                int defaultValue = InsuranceSubmissionDetailActivity.DEFAULT_VALUE;
                InsuranceSubmissionDetailActivity insuranceSubmissionDetailActivity = (InsuranceSubmissionDetailActivity) target;
                // Results arriving after the activity started finishing or was destroyed are
                // dropped without any UI.
                if (insuranceSubmissionDetailActivity.isFinishing() || insuranceSubmissionDetailActivity.isDestroyed()) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    Toast.makeText(insuranceSubmissionDetailActivity, StringResources.insurance_quote_accept_success, Toast.LENGTH_SHORT).show();
                    PaymentRequestData paymentRequestData = (PaymentRequestData) result.data;
                    String paymentUrl = paymentRequestData.getPaymentUrl();
                    int paymentId = paymentRequestData.getPaymentId();
                    // The response's amount wins when positive; otherwise the quote's price is
                    // used, truncated to int, and with neither the amount stays 0. For example, 0
                    // from the response and a quote price of 150000 give 150000.
                    int amount = 0;
                    if (paymentRequestData.getAmountToman() > 0) {
                        amount = paymentRequestData.getAmountToman();
                    } else {
                        InsuranceQuote insuranceQuote = (InsuranceQuote) payload;
                        if (insuranceQuote.getPriceToman() != null) {
                            amount = insuranceQuote.getPriceToman().intValue();
                        }
                    }
                    // Without a payment URL, only a toast is shown and the activity stays open;
                    // PaymentActivity is not started.
                    if (paymentUrl == null || paymentUrl.isEmpty()) {
                        Toast.makeText(insuranceSubmissionDetailActivity, StringResources.insurance_quote_accept_no_url, Toast.LENGTH_LONG).show();
                        return;
                    }
                    // If the browser cannot be opened, a toast is shown, but the code still goes
                    // on to start PaymentActivity and finish this activity.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(paymentUrl));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        insuranceSubmissionDetailActivity.startActivity(intent);
                    } catch (Exception unused) {
                        Toast.makeText(insuranceSubmissionDetailActivity, StringResources.error_no_browser, Toast.LENGTH_SHORT).show();
                    }
                    Intent intent2 = new Intent(insuranceSubmissionDetailActivity, PaymentActivity.class);
                    intent2.putExtra("payment_id", paymentId);
                    intent2.putExtra("amount_toman", amount);
                    intent2.putExtra("insurance_mode", true);
                    insuranceSubmissionDetailActivity.startActivity(intent2);
                    insuranceSubmissionDetailActivity.finish();
                    return;
                }
                // A failure, or success without data, shows the result's message, or the
                // accept-error string resource when that message is null or empty.
                String errorMessage = result.message;
                if (errorMessage == null || errorMessage.isEmpty()) {
                    errorMessage = insuranceSubmissionDetailActivity.getString(StringResources.insurance_quote_accept_error);
                }
                Toast.makeText(insuranceSubmissionDetailActivity, errorMessage, Toast.LENGTH_LONG).show();
                return;
            case 12:
                CheckoutViewModel checkoutViewModel = (CheckoutViewModel) target;
                // The in-flight flag is cleared before any state is passed on, whatever the
                // outcome.
                checkoutViewModel.paymentInFlight.set(false);
                boolean cartsLoaded = result.isSuccess();
                androidx.lifecycle.B_2 cartsStatus = checkoutViewModel.shippingState;
                if (cartsLoaded && result.data != null) {
                    List carts = (List) result.data;
                    ArrayList matchingCarts = new ArrayList();
                    // Keeps only carts whose id appears in payload's id list, in the order the
                    // result returned them.
                    for (Cart cart : (List<Cart>) carts) {
                        Integer cartId = cart.getId();
                        if (((List) payload).contains(cartId)) {
                            matchingCarts.add(cart);
                        }
                    }
                    // No matching cart is reported as an error with a fixed message, even though
                    // the load succeeded. A failed load passes result.message, which may be null,
                    // to LocationStatus.error.
                    if (matchingCarts.isEmpty()) {
                        cartsStatus.j(LocationStatus.error("\u0633\u0628\u062f\u0647\u0627\u06cc \u062e\u0631\u06cc\u062f \u06cc\u0627\u0641\u062a \u0646\u0634\u062f\u0646\u062f"));
                        return;
                    } else {
                        checkoutViewModel.groupState.j(matchingCarts);
                        cartsStatus.j(LocationStatus.success());
                        return;
                    }
                }
                cartsStatus.j(LocationStatus.error(result.message));
                return;
            case 13:
                CheckoutViewModel checkoutViewModel2 = (CheckoutViewModel) target;
                checkoutViewModel2.couponInFlight.set(false);
                androidx.lifecycle.B_2 coupon = checkoutViewModel2.paymentState;
                androidx.lifecycle.B_2 couponStatus = checkoutViewModel2.summaryState;
                if (result.isSuccess() && result.data != null) {
                    CouponValidationResponse couponValidationResponse = (CouponValidationResponse) result.data;
                    // Only a valid response stores the code: it is set on the response, passed to
                    // paymentState.j, and saved in savedState under checkout_coupon_code.
                    if (couponValidationResponse.isValid()) {
                        String code = (String) payload;
                        couponValidationResponse.setCouponCode(code);
                        coupon.j(couponValidationResponse);
                        couponStatus.j(LocationStatus.success());
                        checkoutViewModel2.savedState.set("checkout_coupon_code", code);
                        return;
                    }
                }
                // Every other case clears the coupon with null and picks an error message: the
                // response's own message first, then result.message, and otherwise the fixed
                // default. Null and empty strings both count as absent.
                coupon.j(null);
                String message = "\u06a9\u062f \u062a\u062e\u0641\u06cc\u0641 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 \u0627\u0633\u062a";
                if (result.data != null) {
                    CouponValidationResponse couponValidationResponse2 = (CouponValidationResponse) result.data;
                    if (couponValidationResponse2.getMessage() != null && !couponValidationResponse2.getMessage().isEmpty()) {
                        message = couponValidationResponse2.getMessage();
                    } else {
                        String resultMessage = result.message;
                        if (resultMessage != null && !resultMessage.isEmpty()) {
                            message = result.message;
                        }
                    }
                } else {
                    String resultMessage2 = result.message;
                    if (resultMessage2 != null && !resultMessage2.isEmpty()) {
                        message = result.message;
                    }
                }
                couponStatus.j(LocationStatus.error(message));
                return;
            default:
                DatabaseRepository repository = (DatabaseRepository) target;
                repository.getClass();
                // On success, when the current user id is not -1, an IndexedRunnable of kind 4 for
                // that id is handed to the repository executor. The result is then forwarded to
                // payload's callback in every case, success or not.
                if (result.isSuccess()) {
                    int pendingId = repository.getCurrentUserId();
                    if (pendingId != -1) {
                        repository.executor.execute(new IndexedRunnable(repository, pendingId, 4));
                    }
                }
                ((ResultCallback) payload).onResult(result);
                return;
        }
    }
}
