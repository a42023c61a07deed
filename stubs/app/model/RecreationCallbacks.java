package app.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

// Plain stand-in for androidx.core's ActivityRecreator lifecycle callbacks under the name the code
// uses: it watches the activity being recreated; token is the record being relaunched.
public final class RecreationCallbacks implements Application.ActivityLifecycleCallbacks {

    public final Activity activity;
    public Object token;

    public RecreationCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
