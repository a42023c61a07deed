/*
 * A text watcher whose kind picks what happens after each edit. Kind 0 turns the typed amount into
 * a formatted, colour-coded label. Kind 1 and every other kind flag a blank manual brand or model
 * entry on its input layout. Only afterTextChanged does any work. view must be a TextView for kind
 * 0 and a TextInputLayout for the other kinds. owner is used only by the error kinds, to look up
 * the error string from its fragment.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.activities.WalletActivity;
import com.shop.pelmetix.utils.FormatUtils;

import app.insurance.ui.InsuranceBrandFragment;
import app.insurance.ui.InsuranceModelFragment;
import app.res.StringResources;

public final class FieldTextWatcher implements TextWatcher {

    public final Object owner;
    public final View view;
    public final int kind;

    public FieldTextWatcher(Object owner, View view, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        switch (kind) {

            case 0:
                // Only the digits are kept. Leading zeros are then removed but one digit is always
                // left, so "00450" becomes "450" and "000" becomes "0".
                String digitsOnly = WalletActivity.extractDigits(s != null ? s.toString() : "");
                if (digitsOnly.length() > 1) {
                    int startIndex = 0;
                    while (startIndex < digitsOnly.length() - 1 && digitsOnly.charAt(startIndex) == '0') {
                        startIndex++;
                    }
                    digitsOnly = digitsOnly.substring(startIndex);
                }
                TextView textView = (TextView) view;
                if (textView != null) {
                    // Input with no digits clears the label.
                    if (digitsOnly == null || digitsOnly.isEmpty()) {
                        textView.setText("");
                        return;
                    }
                    long amount;
                    try {
                        // A long can hold at most 19 digits, so longer input overflows and throws.
                        // The label is then cleared instead of the app crashing.
                        amount = Long.parseLong(digitsOnly);
                    } catch (NumberFormatException e) {
                        textView.setText("");
                        return;
                    }
                    // The amount is shown with the shared number formatter plus a suffix, so 25000
                    // is shown grouped in that formatter's style.
                    String formattedAmount = FormatUtils.numberFormat.format(amount) + " \u062a\u0648\u0645\u0627\u0646";
                    textView.setText(formattedAmount);
                    // Amounts from 10,000 to 10,000,000 inclusive turn green and all others red.
                    // For example, 9,999 is red and 10,000 is green.
                    if (amount >= 10000 && amount <= 10000000) {
                        textView.setTextColor(0xFF22C55E);
                    } else {
                        textView.setTextColor(0xFFE53935);
                    }
                }
                break;

            case 1:
                TextInputLayout layout = (TextInputLayout) view;
                // An empty or whitespace-only entry shows the fragment's empty-field error. Any
                // visible character clears it. A null Editable also clears it.
                if (s != null && s.toString().trim().isEmpty()) {
                    layout.setError(((InsuranceBrandFragment) owner).getString(StringResources.insurance_manual_empty_error));
                } else {
                    layout.setError(null);
                }
                break;

            default:
                TextInputLayout layout_2 = (TextInputLayout) view;
                if (s != null && s.toString().trim().isEmpty()) {
                    layout_2.setError(((InsuranceModelFragment) owner).getString(StringResources.insurance_manual_empty_error));
                } else {
                    layout_2.setError(null);
                }
                break;

        }
    }
}
