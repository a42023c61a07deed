package androidx.lifecycle;

import android.app.Application;

// Stands in for androidx.lifecycle.AndroidViewModel under the shrunk build's name; e is
// getApplication, d is onCleared (the view models override it).
public class a_2 extends AndroidViewModel {

    public a_2(Application application) {
        super(application);
    }

    public final Application e() {
        return getApplication();
    }

    public void d() {
    }

    @Override
    protected void onCleared() {
        d();
    }
}
