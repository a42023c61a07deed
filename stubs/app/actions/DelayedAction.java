package app.actions;

import app.api.AuthInterceptor;

// Plain stand-in for a merged runnable of the shrunk build (an int type). Type 2 ends the
// forced-logout redirect window: it clears AuthInterceptor's pending-redirect guard, so the next
// genuine 401 can redirect again.
public final class DelayedAction implements Runnable {

    public final int type;

    public DelayedAction(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 2) {
            AuthInterceptor.redirectPending.set(false);
        }
    }
}
