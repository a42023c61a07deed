package d0;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

// Stands in for androidx.fragment.app.FragmentResultListener under the shrunk build's name; f is
// onFragmentResult.
public interface Q_2 extends FragmentResultListener {

    void f(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        f(result, requestKey);
    }
}
