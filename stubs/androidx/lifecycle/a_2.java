package androidx.lifecycle;

import android.app.Application;

// Stands in for androidx.lifecycle.AndroidViewModel under the shrunk build's name.
public class a_2 extends AndroidViewModel {

    public a_2(Application application) {
        super(application);
    }
}
