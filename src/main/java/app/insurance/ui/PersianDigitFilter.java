/*
 * Input filter that rewrites Arabic-Indic digits typed into a field as Persian digits and passes
 * other characters through unchanged.
 */
package app.insurance.ui;

import android.text.InputFilter;
import android.text.Spanned;

// Replaces Arabic-Indic digits (U+0660..U+0669) with Persian digits (U+06F0..U+06F9)
public final class PersianDigitFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int index = start; index < end; index++) {
            char charAt = source.charAt(index);
            // Adding 144 moves each code point across one block; for example, 1632 + 144 = 1776,
            // which is U+06F0.
            sb.append((charAt >= 1632 && charAt <= 1641) ? (char) (charAt + 144) : charAt);
        }
        // An empty result, such as during a deletion where start equals end, returns null so that
        // the framework keeps the source unchanged.
        if (!(sb.length() == 0)) {
            return sb.toString();
        }
        return null;
    }
}
