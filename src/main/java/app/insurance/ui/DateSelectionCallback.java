/*
 * Receives a chosen date as a Gregorian yyyy-MM-dd string and a localized Jalali display string.
 */
package app.insurance.ui;

public interface DateSelectionCallback {
    void onDateSelected(String gregorianIso, String jalaliDisplay);
}
