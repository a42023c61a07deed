package y2;

import com.google.android.gms.tasks.OnFailureListener;

// Stands in for com.google.android.gms.tasks.OnFailureListener under the shrunk build's name; g is
// onFailure.
public interface d_2 extends OnFailureListener {

    void g(Exception e);

    @Override
    default void onFailure(Exception e) {
        g(e);
    }
}
