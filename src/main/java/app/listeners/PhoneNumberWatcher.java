/*
 * Reformats the login phone field as the user types. It keeps up to 11 ASCII digits grouped 4-3-4
 * with spaces, updates a digit counter, and sets or clears the field error by matching
 * PhoneNumberPatterns.PHONE_PATTERN. Each pass rebuilds the formatted text from the digits alone,
 * so earlier spaces and any non-digit input are discarded.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.PhoneNumberPatterns;

import java.util.regex.Pattern;

import app.res.StringResources;

public final class PhoneNumberWatcher implements TextWatcher {

    public final LoginActivity activity;
    /**
     * Guards against re-entry: s.replace below fires afterTextChanged again, and that nested call
     * returns immediately while this flag is set.
     */
    public boolean formatting = false;

    public PhoneNumberWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int count, int before, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public final void afterTextChanged(Editable s) {
        if (formatting) return;
        formatting = true;

        String text = s.toString();
        // The grouping spaces inserted by an earlier pass are stripped here together with any
        // other non-digit.
        String normalized = FormatUtils.normalizeDigits(text).replaceAll("[^0-9]", "");
        if (normalized.length() > 11) {
            normalized = normalized.substring(0, 11);
        }

        StringBuilder formatted = new StringBuilder();
        for (int i = 0; i < normalized.length(); i++) {
            // Spaces go before the 5th and 8th digits; for example, "09123456789" becomes "0912
            // 345 6789".
            if (i == 4 || i == 7) {
                formatted.append(" ");
            }
            formatted.append(normalized.charAt(i));
        }

        String result = formatted.toString();
        // The text is replaced only when it changed, which avoids an extra edit when the text is
        // already formatted.
        if (!result.equals(text)) {
            s.replace(0, s.length(), result);
        }

        TextView phoneCounterText = activity.phoneCounterText;
        if (phoneCounterText != null) {
            // The counter counts digits only; for example, "0912 345" shows "7/11".
            phoneCounterText.setText(normalized.length() + "/11");
        }

        // An empty field clears the error rather than flagging it as invalid.
        if (normalized.isEmpty()) {
            activity.phoneInputLayout.setError(null);
        } else {
            Pattern phonePattern = PhoneNumberPatterns.PHONE_PATTERN;
            String persianDigits = FormatUtils.normalizeDigits(normalized);
            String cleanPhone = persianDigits.trim();
            // Validation runs on the unspaced digit string, not on the displayed text.
            boolean valid = !cleanPhone.isEmpty() && PhoneNumberPatterns.PHONE_PATTERN.matcher(cleanPhone).matches();
            if (valid) {
                activity.phoneInputLayout.setError(null);
            } else {
                String errMsg = activity.getString(StringResources.error_invalid_phone);
                activity.phoneInputLayout.setError(errMsg);
            }
        }

        formatting = false;
    }
}
