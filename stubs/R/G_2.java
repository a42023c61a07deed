package R;

import android.view.View;

import androidx.core.view.ViewCompat;

// Stands in for androidx.core.view.ViewCompat under the shrunk build's name: e is getElevation.
public final class G_2 {

    private G_2() {
    }

    public static float e(View view) {
        return ViewCompat.getElevation(view);
    }
}
