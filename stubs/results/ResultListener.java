package results;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

// Stands in for androidx.fragment.app.FragmentResultListener under an invented package; the code
// takes the result as onResult(result, key).
public interface ResultListener extends FragmentResultListener {

    void onResult(Bundle result, String key);

    @Override
    default void onFragmentResult(String requestKey, Bundle result) {
        onResult(result, requestKey);
    }
}
