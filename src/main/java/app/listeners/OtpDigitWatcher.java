/*
 * Moves focus through one-digit code fields as each one is filled. Mode 0 is built with a
 * LoginActivity and walks its otpEditTexts. When the field at index 5 receives a digit, it hides
 * the keyboard and posts a LoginShakeRunnable on mainHandler after 300 ms. Mode 1 is built with a
 * plain EditText array and only advances focus, stopping at index 3. Each field needs its own
 * watcher carrying its index.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.shop.pelmetix.activities.LoginActivity;

public final class OtpDigitWatcher implements TextWatcher {
    public final int mode;
    public final int index;
    /**
     * Holds either a LoginActivity or an EditText array depending on mode, and afterTextChanged
     * casts it accordingly.
     */
    public final Object target;

    public OtpDigitWatcher(LoginActivity target, int index) {
        this.mode = 0;
        this.target = target;
        this.index = index;
    }

    public OtpDigitWatcher(int index, EditText[] target) {
        this.mode = 1;
        this.index = index;
        this.target = target;
    }

    private final void beforeTextChangedLogin(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void beforeTextChangedDigits(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedLogin(int i, int i2, int i3, CharSequence charSequence) {
    }

    private final void onTextChangedDigits(int i, int i2, int i3, CharSequence charSequence) {
    }

    @Override 
    public final void afterTextChanged(Editable s) {
        Object obj = this.target;
        int i = this.index;
        switch (this.mode) {
            case 0:
                // Focus moves only when the field holds exactly one character, so deleting a digit
                // or pasting several does not move it.
                if (s.length() == 1) {
                    final LoginActivity loginActivity = (LoginActivity) obj;
                    // Indexes 0 to 4 pass focus to the next field; index 5 is the sixth and final
                    // field.
                    if (i < 5) {
                        loginActivity.otpEditTexts[i + 1].requestFocus();
                    } else {
                        // Last digit entered: hide the keyboard and continue after a short delay
                        int i2 = LoginActivity.INITIAL_STATE;
                        View currentFocus = loginActivity.getCurrentFocus();
                        if (currentFocus != null) {
                            ((InputMethodManager) loginActivity.getSystemService("input_method"))
                                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                        }
                        loginActivity.mainHandler.postDelayed(new LoginShakeRunnable(loginActivity, 0), 300L);
                    }
                    break;
                }
                break;
            default:
                // Indexes 0 to 2 advance focus, while index 3 stays put, making it the last field
                // of this group.
                if (s.length() == 1 && i < 3) {
                    ((EditText[]) obj)[i + 1].requestFocus();
                    break;
                }
                break;
        }
    }

    @Override 
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }

    @Override 
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (this.mode) {
            case 0:
                break;
            default:
                break;
        }
    }
}
