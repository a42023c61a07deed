package R;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

// Stands in for androidx.core.view.ViewPropertyAnimatorListener under the shrunk build's name,
// without the view argument: a is onAnimationEnd, b onAnimationCancel, c onAnimationStart.
public interface W_2 extends ViewPropertyAnimatorListener {

    void a();

    void b();

    void c();

    @Override
    default void onAnimationEnd(View view) {
        a();
    }

    @Override
    default void onAnimationCancel(View view) {
        b();
    }

    @Override
    default void onAnimationStart(View view) {
        c();
    }
}
