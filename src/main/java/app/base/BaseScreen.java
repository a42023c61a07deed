/*
 * Abstract presenter base that only forwards its five constructor arguments to PresenterBase, and
 * exposes two static policy objects built with fixed arguments.
 */
package app.base;

import android.content.Context;

import app.listeners.CancellableCallActivity;
import app.callbacks.LogCallback;
import app.pool.BackoffPolicy;
import app.presenter.PresenterBase;
import app.presenter.ViewBinder;
import app.presenter.ViewState;

import com.shop.pelmetix.utils.AppStateHolder;

public abstract class BaseScreen extends PresenterBase {
    /**
     * Both instances are created once, when the class loads, and are shared by every subclass and
     * caller.
     */
    public static final LogCallback retryPolicy = new LogCallback(12);
    public static final BackoffPolicy backoffPolicy = new BackoffPolicy(2);

    public BaseScreen(Context context, CancellableCallActivity hostActivity, AppStateHolder stateHolder, ViewBinder view_binder, ViewState p_view_state) {
        super(context, hostActivity, stateHolder, view_binder, p_view_state);
    }
}
