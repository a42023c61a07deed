package com.shop.pelmetix.repository;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.MenuItem;
import android.view.View;

import app.api.ApiClient;

import app.callbacks.ProductActionCallback;

import com.google.gson.Gson;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;
import com.shop.pelmetix.utils.SessionManager;

import d0.Z_2;

import java.io.File;
import java.io.IOException;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base class shared by repositories: synchronous and asynchronous API calls,
 * error body parsing and error logging. The other helpers keep their state
 * in the two general-purpose fields.
 */
public abstract class BaseRepository implements i1.s_2 {
    /**
     * Both fields are typed Object because each constructor and helper stores different things in
     * them, so every cast below must match what the constructor in use put there.
     */
    public Object first;
    public Object second;
    /**
     * The API service, first under the three names the callers read it by; set with it by the
     * constructor that stores the API service.
     */
    public Object api;
    public Object primary;
    public Object apiService;

    public BaseRepository(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 4 keeps only the context and leaves second null. Any other kind stores the API service
     * in first and the session manager in second.
     */
    public BaseRepository(Context context, int kind) {
        switch (kind) {
            case 4:
                this.first = context;
                return;
            default:
                this.first = ApiClient.getApiService();
                api = primary = apiService = first;
                // The session manager gets the application context rather than the caller's
                // context.
                second = SessionManager.getInstance(context.getApplicationContext());
                return;
        }
    }

    /**
     * Two sparse arrays are created here, and clearSpanIndexCache later clears the one in first.
     */
    public BaseRepository() {
        first = new SparseIntArray();
        second = new SparseIntArray();
    }

    /**
     * first stays null here and is filled later by registerReceiver.
     */
    public BaseRepository(g.z_2 delegate) {
        this.second = delegate;
    }

    /**
     * Executes the call on the current thread and converts the response
     * into an {@link OperationResult}.
     */
    public static OperationResult executeSync(Call call) {
        try {
            Response response = call.execute();

            // A call canceled while executing reports "Canceled", even if a response had already
            // arrived.
            if (call.isCanceled()) {
                return OperationResult.error("Canceled");
            }

            ApiResponse body = (ApiResponse) response.body();
            // This text is used only when a failed body carries no message.
            String fallback = "\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631. \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f";
            if (body != null) {
                if (body.isSuccess()) {
                    return OperationResult.success(body.getData());
                } else {
                    String msg = body.getMessage();
                    return OperationResult.error(msg != null ? msg : fallback);
                }
            }

            // For non-2xx responses Retrofit leaves body() null, so the server's payload is only
            // in the error body.
            if (response.errorBody() != null) {
                OperationResult parsed = parseErrorBody(response.errorBody());
                // parseErrorBody returns null for empty or unreadable bodies, and those cases fall
                // through to the generic message.
                if (parsed != null) {
                    return OperationResult.errorWithDetail(parsed.message, parsed.detail);
                }
            }

            return OperationResult.error("\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631. \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f");
        } catch (IOException e) {
            return OperationResult.error(GeneralUtils.getErrorMessage(e));
        } catch (Exception e) {
            logError("Sync call failed", e);
            return OperationResult.error("\u062e\u0637\u0627\u06cc \u067e\u0631\u062f\u0627\u0632\u0634 \u067e\u0627\u0633\u062e \u0633\u0631\u0648\u0631");
        }
    }

    /**
     * Logs the error with its class name and a message shortened to 200 characters
     * on a single line, together with the stack trace.
     */
    public static void logError(String context, Exception e) {
        String errorMessage = e.getMessage();
        String finalMessage;

        if (errorMessage != null) {
            // A 250-character message keeps its first 200 characters followed by "...(truncated)".
            if (errorMessage.length() > 200) {
                errorMessage = errorMessage.substring(0, 200) + "...(truncated)";
            }
            // Line breaks are collapsed so that each entry fits on one log line.
            errorMessage = errorMessage.replaceAll("[\\r\\n]+", " ");
            finalMessage = context + " [" + e.getClass().getSimpleName() + ": " + errorMessage + "]";
        } else {
            finalMessage = context + " [" + e.getClass().getSimpleName() + ": no message]";
        }

        Log.e("BaseRepository", finalMessage, e);
    }

    /**
     * Turns an error body into an error result: the message and error code of a JSON
     * body, or the tag-stripped start of any other body. Always closes the body.
     */
    public static OperationResult parseErrorBody(ResponseBody errorBody) {
        if (errorBody == null) return null;
        try {
            // string() consumes the body, so neither this method nor the caller can read it a
            // second time.
            String errorJson = errorBody.string();
            if (errorJson == null || errorJson.isEmpty()) return null;

            String trimmed = errorJson.trim();

            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                ApiResponse errResponse = new Gson().fromJson(errorJson, ApiResponse.class);
                if (errResponse == null) return null;

                String msg = errResponse.getMessage();
                String detail = errResponse.getErrorCode();

                if (msg != null && !msg.isEmpty()) {
                    return OperationResult.errorWithDetail(msg, detail);
                }

                // When the JSON has no usable message, the raw JSON is shown instead, capped at
                // 300 characters.
                String displayJson = errorJson.length() > 300 ? errorJson.substring(0, 300) : errorJson;
                return OperationResult.errorWithDetail(displayJson, null);
            }

            // Truncation runs before tag removal. A tag cut at the 200th character has no closing
            // '>' and stays in the text.
            String displayHtml = trimmed.length() > 200 ? trimmed.substring(0, 200) + "..." : trimmed;
            String strippedHtml = displayHtml.replaceAll("<[^>]*>", "");  // Remove tags only
            final String cleanHtml = strippedHtml.trim();

            // A body made only of tags or whitespace gets the fixed connection message instead.
            if (cleanHtml.isEmpty()) {
                return OperationResult.errorWithDetail("\u062e\u0637\u0627\u06cc \u0627\u0631\u062a\u0628\u0627\u0637 \u0628\u0627 \u0633\u0631\u0648\u0631. \u0644\u0637\u0641\u0627\u064b \u0628\u0639\u062f\u0627\u064b \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f", null);
            }

            return OperationResult.errorWithDetail("\u062e\u0637\u0627\u06cc \u0633\u0631\u0648\u0631: ".concat(cleanHtml), null);

        } catch (Exception e) {
            logError("Failed to parse errorBody result", e);
            return null;
        } finally {
            // Closing in finally releases the body on every path, including the early returns.
            // Failures while closing are ignored.
            try { errorBody.close(); } catch (Exception ignored) {}
        }
    }

    /**
     * Unregisters the broadcast receiver, if one is registered.
     */
    public void unregisterReceiver() {
        U0.d_2 receiver = (U0.d_2) first;
        if (receiver == null)
            return;

        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        // Ignoring it lets this method be called more than once.
        try {
            ((g.z_2) second).z.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Receiver was not registered
        }

        // Clearing first makes registerReceiver build a fresh receiver.
        first = null;
    }

    /**
     * Removes the signal held in {@code second} from the operation and completes
     * the operation once no signals are left.
     */
    public void releaseSignal() {
        Z_2 operation = (Z_2) first;
        M.c_2 signal = (M.c_2) second;
        Set signals = operation.e_2;
        // Only the removal that empties the set completes the operation. A repeated or unknown
        // signal removes nothing and can never complete it twice.
        if (signals.remove(signal) && signals.isEmpty()) {
            operation.b();
        }
    }

    /**
     * Build the intent filter for the broadcast receiver.
     */
    public IntentFilter buildIntentFilter() { throw new UnsupportedOperationException(); }

    /**
     * Enqueues the call; the result is delivered to the callback.
     */
    public void executeAsync(Call call, ResultCallback callback) {
        call.enqueue(new ProductActionCallback(this, callback, 7, false));
    }

    /**
     * executeAsync under the names the callers use. A plain Retrofit callback that is no
     * ResultCallback is handed the response as it comes.
     */
    public void enqueueCall(Call call, Object callback) {
        if (callback instanceof ResultCallback) {
            executeAsync(call, (ResultCallback) callback);
        } else {
            call.enqueue((Callback) callback);
        }
    }

    public void enqueue(Call call, Object callback) {
        enqueueCall(call, callback);
    }

    public void execute(Call call, Object callback) {
        enqueueCall(call, callback);
    }

    /**
     * executeSync under the name the callers use.
     */
    public static OperationResult executeCall(Call call) {
        return executeSync(call);
    }

    public int getCurrentMode() { throw new UnsupportedOperationException(); }

    /**
     * Returns a cached wrapper for a support menu item; other items are returned as they are.
     */
    public MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof J.a_2) {
            J.a_2 supportItem = (J.a_2) item;
            // The cache is created on first use, so second must not hold anything else while menu
            // items are being wrapped.
            if (second == null) {
                second = new s.j_2(0);
            }
            // The same support item always returns the same wrapper instance.
            MenuItem wrapped = (MenuItem) ((s.j_2) second).get(supportItem);
            if (wrapped == null) {
                wrapped = new m.t_2((Context) first, supportItem);
                ((s.j_2) second).put(supportItem, wrapped);
            }
            return wrapped;
        }
        return item;
    }

    /**
     * Walks every earlier item, so cost grows with the position. Example with spanCount 3 and
     * sizes 2, 2, 1: item 1 overflows to row 1 with span 2, so item 2 (2 + 1 = 3 fits) lands in
     * row 1.
     */
    public int getSpanGroupIndex(int adapterPosition, int spanCount) {
        int positionSpanSize = getSpanSize(adapterPosition);
        int span = 0;
        int group = 0;
        for (int i = 0; i < adapterPosition; i++) {
            int size = getSpanSize(i);
            span += size;
            if (span == spanCount) {
                span = 0;
                group++;
            } else if (span > spanCount) {
                // did not fit in this row, count it to the next row
                span = size;
                group++;
            }
        }
        if (span + positionSpanSize > spanCount) {
            // did not fit, it should be part of the next row
            group++;
        }
        return group;
    }

    /**
     * Returns the span index of the item at {@code adapterPosition} within its row.
     */
    public int getSpanIndex(int adapterPosition, int spanCount) {
        // An item spanning the whole row always starts at 0, so the walk is skipped.
        int positionSpanSize = getSpanSize(adapterPosition);
        if (positionSpanSize == spanCount) {
            return 0;
        }
        int span = 0;
        for (int i = 0; i < adapterPosition; i++) {
            int size = getSpanSize(i);
            span += size;
            if (span == spanCount) {
                span = 0;
            } else if (span > spanCount) {
                span = size;
            }
        }
        // Example with spanCount 4 and sizes 3, 2: item 1 sees span 3, and 3 + 2 > 4, so it starts
        // the next row at 0.
        if (positionSpanSize + span <= spanCount) {
            return span;
        }
        return 0;
    }

    public int getSpanSize(int position) { throw new UnsupportedOperationException(); }

    /**
     * Clears the cached span index values.
     */
    public void clearSpanIndexCache() {
        ((SparseIntArray) first).clear();
    }

    /**
     * True when the view's current state equals the operation's final state,
     * or when neither of them is state 2.
     */
    public boolean isVisibilityCompatible() {
        Z_2 operation = (Z_2) first;
        View view = operation.c.T;
        int viewState = M3.a_2.a(view);
        int operationState = operation.a;
        return viewState == operationState
                || viewState != 2 && operationState != 2;
    }

    public void executeOperation() { throw new UnsupportedOperationException(); }

    @Override
    public i1.r_2 r(i1.x_2 factory) {
        // Looks up one loader for File and one for Uri, both producing the class held in second,
        // and passes them on with the context in first.
        Class<File> fileClass = File.class;
        Class dataClass = (Class) second;
        i1.r_2 fileLoader = factory.a(fileClass, dataClass);
        i1.r_2 uriLoader = factory.a(Uri.class, dataClass);
        Context context = (Context) first;
        return new j1.d_2(context, fileLoader, uriLoader, dataClass);
    }

    /**
     * Registers a receiver for {@link #buildIntentFilter()}, replacing any registered one.
     */
    public void registerReceiver() {
        // Unregistering first means repeated calls never leave two receivers registered.
        unregisterReceiver();

        IntentFilter filter = buildIntentFilter();
        if (filter.countActions() == 0)
            return; // do not actually register a binding if no actions to be handled

        if (first == null) {
            first = new U0.d_2(this, 2);
        }

        ((g.z_2) second).z.registerReceiver((U0.d_2) first, filter);
    }
}
