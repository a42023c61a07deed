package y2;

import com.google.android.gms.tasks.OnSuccessListener;

// Stands in for com.google.android.gms.tasks.OnSuccessListener under the shrunk build's name; h is
// onSuccess.
public interface e extends OnSuccessListener<Object> {

    void h(Object result);

    @Override
    default void onSuccess(Object result) {
        h(result);
    }
}
