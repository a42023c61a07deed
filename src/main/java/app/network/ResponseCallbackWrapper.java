package app.network;

import android.app.Activity;

import app.listeners.CancellableCallActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Wraps the callback of a call that a CancellableCallActivity tracks. Kind 3: the finished call
 * leaves the activity's pending queue, and the result reaches the callback only while the
 * activity is alive and the call was not cancelled, so no view is touched after the screen is
 * gone.
 */
public final class ResponseCallbackWrapper implements Callback {
    public final int kind;
    public final Object owner;
    public final Callback delegate;

    public ResponseCallbackWrapper(int kind, Object owner, Callback delegate) {
        this.kind = kind;
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public final void onResponse(Call call, Response response) {
        if (isDelivered(call)) {
            delegate.onResponse(call, response);
        }
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        if (isDelivered(call)) {
            delegate.onFailure(call, throwable);
        }
    }

    /** Removes the call from the owner's queue and says whether its result is still wanted. */
    private boolean isDelivered(Call call) {
        CancellableCallActivity activity = (CancellableCallActivity) owner;
        activity.pendingCalls.remove(call);
        Activity host = activity;
        return !call.isCanceled() && !host.isFinishing() && !host.isDestroyed();
    }
}
