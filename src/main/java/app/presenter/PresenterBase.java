package app.presenter;

import android.content.Context;

import app.listeners.CancellableCallActivity;

import com.shop.pelmetix.utils.AppStateHolder;

/**
 * Base of a screen: keeps the context, the activity hosting it, the shared app state, and the
 * binder and state of its views.
 */
public abstract class PresenterBase {
    public final Context context;
    public final CancellableCallActivity hostActivity;
    public final AppStateHolder stateHolder;
    public final ViewBinder viewBinder;
    public final ViewState viewState;

    public PresenterBase(Context context, CancellableCallActivity hostActivity, AppStateHolder stateHolder, ViewBinder viewBinder, ViewState viewState) {
        this.context = context;
        this.hostActivity = hostActivity;
        this.stateHolder = stateHolder;
        this.viewBinder = viewBinder;
        this.viewState = viewState;
    }
}
