/*
 * Runs one of twelve unrelated tasks, chosen in run() by the integer kind, after casting the three
 * Object fields to whatever that kind needs. Callers such as EnhancedIntentService.onStartCommand
 * and TaskDispatcher.a build an instance and hand it to an executor or handler. run() reads the
 * fields once and acts, so an instance keeps no state of its own between runs beyond the objects
 * it was given. Field roles differ per kind, so a caller must pass objects of exactly the types
 * the matching case casts to, or run() throws ClassCastException.
 */
package app.responses;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import app.res.ColorRes;
import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.utils.ImageCompressor;
import com.shop.pelmetix.utils.LocationCallback;

import d0.Z_2;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import n.V0_2;
import n.W0_2;

/**
 * Shared runnable whose behaviour is selected by {@code kind}.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 to 10 each have their own case, and any other value falls to
     * the default case.
     */
    public final int kind;
    public final Object payload;
    public final Object target;
    public final Object extra;

    /**
     * The argument order (target, payload, extra, kind) differs from the field order, so callers
     * must follow this signature.
     */
    public DispatchRunnable(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * Shortcut for kind 2: the flag is checked before the block runs, and the completer gets
     * either the block's return value or its throwable.
     */
    public DispatchRunnable(AtomicBoolean cancelled, u.i completer, r4.a_2 block) {
        this.kind = 2;
        this.target = cancelled;
        this.payload = completer;
        this.extra = (s4.h) block;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        Object extra = this.extra;
        switch (kind) {
            case 0:
                ((EnhancedIntentService) target).getClass();
                // The getClass() call above only forces a NullPointerException when target is
                // null. extra.b(null) sits in finally, so it runs whether handleIntent returns or
                // throws; EnhancedIntentService waits on the task of that same extra object before
                // completing the intent.
                try {
                    ((EnhancedIntentService) target).handleIntent((Intent) payload);
                    return;
                } finally {
                    ((y2.i) extra).b(null);
                }
            case 1:
                u.i completer = (u.i) payload;
                X0.m_2 work = (X0.m_2) extra;
                // If the flag is already true, the work is skipped and the completer is never
                // called. Otherwise a(null) follows successful work, and any throwable goes to b
                // instead.
                if (!((AtomicBoolean) target).get()) {
                    try {
                        work.a();
                        completer.a(null);
                        return;
                    } catch (Throwable th) {
                        completer.b(th);
                        return;
                    }
                }
                return;
            case 2:
                u.i completer2 = (u.i) payload;
                s4.h block = (s4.h) extra;
                // Same pattern as kind 1, except that the block's return value is passed to a.
                if (!((AtomicBoolean) target).get()) {
                    try {
                        completer2.a(((r4.a_2) block).a());
                        return;
                    } catch (Throwable th2) {
                        completer2.b(th2);
                        return;
                    }
                }
                return;
            case 3:
                int defaultValue = ServiceRequestDetailActivity.DEFAULT_STATE;
                ServiceRequestDetailActivity serviceRequestDetailActivity = (ServiceRequestDetailActivity) target;
                serviceRequestDetailActivity.getClass();
                int step = 0;
                while (true) {
                    TextView[] textViews = (TextView[]) payload;
                    if (step < textViews.length) {
                        // The first extra[0] views get the primary colour and the rest get the
                        // hint colour. For example, extra[0] = 2 with four views gives primary,
                        // primary, hint, hint.
                        textViews[step].setTextColor(serviceRequestDetailActivity.getColor(step < ((int[]) extra)[0] ? ColorRes.primary : ColorRes.text_hint));
                        step++;
                    } else {
                        return;
                    }
                }
            case 4:
                O0.e processor = (O0.e) target;
                u.l_2 future = (u.l_2) payload;
                O0.F_2 workerWrapper = (O0.F_2) extra;
                processor.getClass();
                boolean outcome = true;
                try {
                    // get() blocks until the future finishes; if it is interrupted or failed,
                    // outcome stays true.
                    outcome = ((Boolean) future.q.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                synchronized (processor.k) {
                    W0.h workId = f5.e.f(workerWrapper.a_4);
                    String id = workId.a;
                    // The entry for this id is removed only while it still maps to this same
                    // wrapper object, so a different wrapper registered under the id is left in
                    // place.
                    if (processor.c(id) == workerWrapper) {
                        processor.b(id);
                    }
                    N0.s_2.c().getClass();
                    // Every listener is notified with the id and outcome while processor.k is
                    // still held.
                    for (O0.b_2 listener : (ArrayList<O0.b_2>) processor.j) {
                        listener.c(workId, outcome);
                    }
                }
                return;
            case 5:
                W0.b_2 token = (W0.b_2) target;
                ((O0.e) token.p).g((O0.j_2) payload, (W0.b_2) extra);
                return;
            case 6:
                WorkDatabase workDatabase = (WorkDatabase) target;
                W0.o_2 workSpecDao = new W0.o_2(workDatabase);
                workSpecDao.getClass();
                // Selects ids of work specs linked by name to payload, excluding states 2, 3 and
                // 5, and then passes each id with extra to com.bumptech.glide.e.b.
                u0.q_2 query = u0.q_2.a(1, "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                query.g(1, (String) payload);
                androidx.room.RoomDatabase database = workSpecDao.a;
                // Room throws here when called on the main thread, so kind 6 must run on a
                // background executor.
                database.assertNotMainThread();
                Cursor cursor = database.query(query, null);
                ArrayList ids;
                // The cursor is closed and the query's c() is called in finally, even if reading a
                // row fails.
                try {
                    ids = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    query.c();
                }
                // These calls happen only after the cursor is closed; an empty result makes no
                // calls.
                for (String workSpecId : (ArrayList<String>) ids) {
                    com.bumptech.glide.e.b((O0.t_2) extra, workSpecId);
                }
                return;
            case 7:
                Y.l_2 loader = (Y.l_2) target;
                f5.c_2 loaderCallback = (f5.c_2) payload;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) extra;
                loader.getClass();
                try {
                    Y.f_2 metadataLoader = f2.a_2.f(loader.q);
                    // A null loader leads to the RuntimeException below, which the surrounding
                    // catch sends to loaderCallback.g followed by an executor shutdown, the same
                    // path as any other failure.
                    if (metadataLoader != null) {
                        Y.q_2 fontLoader = (Y.q_2) (Y.h) metadataLoader.b;
                        // The executor is stored under fontLoader.s's lock before c() is given the
                        // callback wrapper.
                        synchronized (fontLoader.s) {
                            fontLoader.u = threadPoolExecutor;
                        }
                        ((Y.h) metadataLoader.b).c(new Y.k_2(loaderCallback, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th4) {
                    loaderCallback.g(th4);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 8:
                Uri compressedUri = null;
                try {
                    // compressedUri stays null when compression throws, returns null, or yields a
                    // file that does not exist.
                    File file = ImageCompressor.compress((Context) target, (Uri) payload, 1920, 90);
                    compressedUri = (file == null || !file.exists()) ? null : Uri.fromFile(file);
                } catch (Exception e10) {
                    Log.e("ImageCompressor", "compressAsync failed for " + ((Uri) payload), e10);
                }
                // In every case the result, null or not, is posted to the main handler, wrapped
                // with the TaskDispatcher in an app.tasks.DispatchRunnable of kind 19.
                ImageCompressor.mainHandler.post(new app.tasks.DispatchRunnable(19, (TaskDispatcher) extra, compressedUri));
                return;
            case 9:
                boolean[] done = (boolean[]) target;
                // done[0] is a one-shot guard shared through the array. Only the first run that
                // sees it false calls o(null) and reports the fixed error message; later runs do
                // nothing.
                if (!done[0]) {
                    done[0] = true;
                    ((y2.o_2) ((W0_2) ((V0_2) payload).q).q).o(null);
                    ((LocationCallback) extra).onError("\u062f\u0631\u06cc\u0627\u0641\u062a \u0645\u0648\u0642\u0639\u06cc\u062a \u0632\u0645\u0627\u0646 \u0632\u06cc\u0627\u062f\u06cc \u0637\u0648\u0644 \u06a9\u0634\u06cc\u062f\u061b \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
                    return;
                }
                return;
            case 10:
                ArrayList operations = (ArrayList) target;
                Z_2 operation = (Z_2) payload;
                d0.i controller = (d0.i) extra;
                s4.g_2.e(controller, "this$0");
                // Acts only while the operation is still in the list, so a second run for the same
                // operation after removal does nothing. The operation's view and its a value are
                // then passed to d.d_2.a.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View view = operation.c.T;
                    int finalState = operation.a;
                    s4.g_2.d(view, "view");
                    d.d_2.a(view, finalState);
                    return;
                }
                return;
            default:
                d0.i controller2 = (d0.i) target;
                s4.g_2.e(controller2, "this$0");
                d0.e animationInfo = (d0.e) extra;
                s4.g_2.e(animationInfo, "$animationInfo");
                // Ends the view transition for payload on controller2.a, then calls d() on the
                // animation info.
                controller2.a.endViewTransition((View) payload);
                animationInfo.d();
                return;
        }
    }
}
