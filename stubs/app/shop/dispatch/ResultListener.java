package app.shop.dispatch;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

// Stands in for androidx.fragment.app.FragmentResultListener under the name the code uses;
// onResult is onFragmentResult, with the bundle first.
public interface ResultListener extends FragmentResultListener {

    void onResult(Bundle result, String requestKey);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onResult(result, requestKey);
    }
}
