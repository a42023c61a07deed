/*
 * Routes keyboard editor actions to one of three screens, chosen by mode, with target cast to the
 * matching type. Mode 0 sends the login OTP, and mode 1 runs a search in SearchActivity. Any other
 * mode defers to InsurancePlateFragment.isValid. The return value tells the framework whether the
 * action was consumed.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.SearchActivity;

import app.insurance.ui.InsurancePlateFragment;
import app.tasks.DispatchRunnable;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    public final int mode;
    /**
     * Holds a LoginActivity, SearchActivity or InsurancePlateFragment according to mode; a
     * mismatch throws ClassCastException in onEditorAction.
     */
    public final Object target;

    public EditorActionHandler(Object initialPayload, int mode) {
        this.mode = mode;
        this.target = initialPayload;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean handled = true;
        Object target = this.target;
        switch (this.mode) {
            case 0:
                int loginFlags = LoginActivity.INITIAL_STATE;
                LoginActivity loginActivity = (LoginActivity) target;
                loginActivity.getClass();
                // Action ids 6 and 2 are the standard done and go actions; any other action
                // returns false, so the keyboard keeps its default handling.
                if (actionId == 6 || actionId == 2) {
                    loginActivity.sendOtp();
                } else {
                    handled = false;
                }
                return handled;
            case 1:
                SearchActivity searchActivity = (SearchActivity) target;
                // Submits on the search action or on the Enter key
                if (actionId != 3) {
                    int defaultTab = SearchActivity.DEFAULT_TAB;
                    searchActivity.getClass();
                    if (event == null || event.getKeyCode() != 66) {
                        return false;
                    }
                }
                String query = searchActivity.searchInput.getText().toString().trim();
                if (!query.isEmpty()) {
                    // A queued delayed search is cancelled, so it cannot fire after this immediate
                    // one and overwrite its results.
                    if (searchActivity.pendingSearch != null) {
                        searchActivity.handler.removeCallbacks(searchActivity.pendingSearch);
                    }
                    searchActivity.search(query, true);
                    if (!query.trim().isEmpty()) {
                        // The trimmed query is handed to a DispatchRunnable on a new thread; the
                        // enclosing emptiness check already guarantees this inner condition holds.
                        new Thread(new DispatchRunnable(5, searchActivity, query.trim())).start();
                    }
                }
                // The keyboard is hidden and true is returned even for an empty query, so Enter on
                // blank input is consumed without searching.
                InputMethodManager inputMethodManager = (InputMethodManager) searchActivity.getSystemService("input_method");
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(searchActivity.searchInput.getWindowToken(), 0);
                }
                return true;
            default:
                return ((InsurancePlateFragment) target).isValid();
        }
    }
}
