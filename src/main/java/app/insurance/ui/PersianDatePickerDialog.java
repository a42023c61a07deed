/*
 * Builds a Jalali date picker dialog in code: a title, NumberPickers for year, month and day, a
 * today button, and confirm and cancel buttons. newInstance packs the initial Gregorian date, year
 * range and title into arguments, and K reads them back from u to set the picker ranges and
 * starting values. DatePickerButtonListener turns the picker values back into dates and hands them
 * to callback, so callback must be set for the result to arrive. T sizes the window and f0 removes
 * the title bar.
 */
package app.insurance.ui;

import app.listeners.ValuePickerClickListener;
import app.res.ColorRes;
import app.res.DrawableRes;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.JalaliDate;
import com.shop.pelmetix.utils.JalaliDateUtils;

import format.StringFormatter;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;
import com.shop.pelmetix.utils.FormatUtils;

/**
 * دیالوگ انتخاب تاریخ شمسی با NumberPicker ستونی (سال/ماه/روز).
 */
public class PersianDatePickerDialog extends d0.m_2 {

    /**
     * اگر کمتر از ۱۰ باشد "۰تک‌رقمی"، وگرنه to-string.
     */
    public static String padTwoDigits(int value) {
        // Values of 10 and above, such as the year 1403, come back as their plain decimal text.
        return value < 10 ? StringFormatter.padLeft(value, "0") : String.valueOf(value);
    }

    /**
     * Month names in order; the month picker's range is 1 to 12, so it shows index 0 for value 1.
     */
    public static final String[] monthNames = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public NumberPicker dayPicker;
    /**
     * Receives the confirmed date; it is not part of the arguments, so it has to be assigned on
     * the instance.
     */
    public DateSelectionCallback callback;

    /**
     * initialDateIso is read as a Gregorian year-month-day split on hyphens; a null or empty value
     * starts the pickers at today.
     */
    public static PersianDatePickerDialog newInstance(String initialDateIso, String title, int minYear, int maxYear) {
        PersianDatePickerDialog dialog = new PersianDatePickerDialog();
        Bundle args = new Bundle();
        args.putString("initial_iso", initialDateIso);
        args.putInt("min_year", minYear);
        args.putInt("max_year", maxYear);
        args.putString("title", title);
        dialog.c0(args);
        return dialog;
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        LinearLayout root = new LinearLayout(Z());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dpToPx(20), dpToPx(20), dpToPx(20), dpToPx(20));
        root.setBackgroundResource(DrawableRes.bg_bottom_sheet);

        // Title
        BaseBundle titleArgs = this.u;
        // Missing arguments or a missing title fall back to the default heading.
        String title = titleArgs != null ? titleArgs.getString("title") : null;
        TextView titleView = new TextView(Z());
        titleView.setText(title != null ? title : "انتخاب تاریخ");
        titleView.setTextSize(16);
        titleView.setTypeface(GeneralUtils.loadAppFont(v()), Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Z().getColor(ColorRes.text_primary));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.bottomMargin = dpToPx(16);
        titleView.setLayoutParams(titleParams);
        root.addView(titleView);

        // Three NumberPickers in a row
        LinearLayout pickerRow = new LinearLayout(Z());
        pickerRow.setOrientation(LinearLayout.HORIZONTAL);
        pickerRow.setGravity(Gravity.CENTER);
        pickerRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Resolve min/max year
        int minYear = 1280;
        int maxYearVal = 1410;
        // Without arguments the range stays 1280 to 1410, the same defaults the confirm handler
        // uses to turn the year offset back into a year.
        if (this.u != null) {
            minYear = this.u.getInt("min_year", 1280);
            maxYearVal = this.u.getInt("max_year", 1410);
        }

        // Get current Jalali date (from caller or today)
        Calendar today = new GregorianCalendar();
        JalaliDate jToday = JalaliDateUtils.gregorianToJalali(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        String initIso = this.u != null ? this.u.getString("initial_iso") : null;
        int curYear;
        int curMonth;
        int curDay;
        // A date that fails to split or parse, for example one with fewer than three parts, is
        // replaced by today. Only dates taken from the arguments are clamped into the year range.
        if (initIso != null && !initIso.isEmpty()) {
            JalaliDate jDate;
            try {
                String[] p = initIso.split("-");
                jDate = JalaliDateUtils.gregorianToJalali(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
            } catch (Exception e) {
                Calendar fallback = new GregorianCalendar();
                jDate = JalaliDateUtils.gregorianToJalali(fallback.get(Calendar.YEAR), fallback.get(Calendar.MONTH) + 1, fallback.get(Calendar.DAY_OF_MONTH));
            }
            curYear = Math.max(minYear, Math.min(maxYearVal, jDate.year));
            curMonth = jDate.month;
            curDay = jDate.day;
        } else {
            curYear = jToday.year;
            curMonth = jToday.month;
            curDay = jToday.day;
        }

        // Year Picker
        int numYears = maxYearVal - minYear;
        String[] yearValues = new String[numYears + 1];
        for (int y = minYear; y <= maxYearVal; y++) {
            yearValues[y - minYear] = FormatUtils.localizeDigits(String.valueOf(y));
        }
        yearPicker = new NumberPicker(Z());
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(numYears);
        yearPicker.setDisplayedValues(yearValues);
        yearPicker.setValue(curYear - minYear);
        configurePicker(yearPicker);
        pickerRow.addView(yearPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        // Month Picker
        monthPicker = new NumberPicker(Z());
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setValue(curMonth);
        configurePicker(monthPicker);
        // The month column gets weight 1.2 against 1 for year and day, so it is wider for the
        // longer names.
        pickerRow.addView(monthPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f));

        // Day Picker
        dayPicker = new NumberPicker(Z());
        dayPicker.setMinValue(1);
        // The range is 1 to the length of the initial month, as given by daysInMonth.
        dayPicker.setMaxValue(daysInMonth(curMonth, curYear));
        dayPicker.setValue(curDay);
        dayPicker.setFormatter(new PaddedNumberFormatter());
        configurePicker(dayPicker);
        pickerRow.addView(dayPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        refreshPicker(dayPicker);

        final int finalMinYear = minYear;
        // Month and year changes use the same listener class; flags 0 and 1 tell them apart, and
        // both get minYear.
        monthPicker.setOnValueChangedListener(new CancelServiceListener(this, finalMinYear, 0));
        yearPicker.setOnValueChangedListener(new CancelServiceListener(this, finalMinYear, 1));

        root.addView(pickerRow);

        // "امروز" button
        TextView todayBtn = new TextView(Z());
        todayBtn.setText("امروز");
        todayBtn.setGravity(Gravity.CENTER);
        todayBtn.setTextSize(13);
        todayBtn.setTypeface(GeneralUtils.loadAppFont(v()), Typeface.BOLD);
        todayBtn.setTextColor(Z().getColor(ColorRes.primary));
        LinearLayout.LayoutParams todayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        todayParams.gravity = Gravity.CENTER;
        todayParams.topMargin = dpToPx(8);
        todayParams.bottomMargin = dpToPx(8);
        todayBtn.setLayoutParams(todayParams);
        // The today button gets the Jalali date computed above and minYear, not the initial date.
        todayBtn.setOnClickListener(new ValuePickerClickListener(this, jToday, finalMinYear));
        root.addView(todayBtn);

        // Buttons row
        LinearLayout btnRow = new LinearLayout(Z());
        btnRow.setOrientation(LinearLayout.HORIZONTAL);
        btnRow.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dpToPx(8);
        btnRow.setLayoutParams(rowParams);

        // Confirm button
        Button confirmBtn = new Button(Z());
        confirmBtn.setText("تایید");
        confirmBtn.setTextColor(Color.WHITE);
        confirmBtn.setBackgroundResource(DrawableRes.bg_insurance_step_active);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        confirmParams.setMarginEnd(dpToPx(8));
        confirmBtn.setLayoutParams(confirmParams);
        confirmBtn.setOnClickListener(new DatePickerButtonListener(this, 0));

        // Cancel button
        Button cancelBtn = new Button(Z());
        cancelBtn.setText("انصراف");
        cancelBtn.setTextColor(Z().getColor(ColorRes.text_secondary));
        cancelBtn.setBackgroundResource(DrawableRes.bg_insurance_card_normal);
        cancelBtn.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        cancelBtn.setOnClickListener(new DatePickerButtonListener(this, 1));

        // Cancel is added first, so confirm is the last child and its 8 dp end margin falls after
        // it.
        btnRow.addView(cancelBtn);
        btnRow.addView(confirmBtn);
        root.addView(btnRow);

        return root;
    }

    @Override
    public final void T() {
        super.T();
        Dialog dialog = this.w0;
        // The window background becomes transparent so only the root's drawable is seen. The width
        // is 92 percent of the screen, 993 pixels on a 1080-pixel-wide display.
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            int width = (int) (y().getDisplayMetrics().widthPixels * 0.92);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public final Dialog f0(Bundle savedInstanceState) {
        Dialog dialog = super.f0(savedInstanceState);
        // The title feature is removed before the dialog is returned, since the layout draws its
        // own title.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    public final int dpToPx(int dp) {
        float density = y().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 20 dp at density 2.625 is 52.5, plus 0.5 gives 53.
        return (int) (dp * density + 0.5f);
    }

    public static int daysInMonth(int month, int year) {
        // Months 1 to 6 have 31 days and 7 to 11 have 30; only month 12 depends on the year.
        if (month <= 6) return 31;
        if (month <= 11) return 30;
        // Esfand: leap check for Jalali
        int[] cumulativeDays = JalaliDateUtils.cumulativeMonthDays;
        // The 33-year cycle of JalaliDateUtils, counted from 979: the first year of each four is
        // leap (1399 and 1403 among them), but for the cycle's last year.
        int cycle = (year - 979) % 33;
        // For 1403, (1403 - 979) % 33 is 28, which divides by 4, so Esfand has 30 days; for 1402
        // the cycle is 27, so it has 29.
        boolean shortEsfand = cycle % 4 != 0 || cycle == 32;
        return shortEsfand ? 29 : 30;
    }

    public static void refreshPicker(NumberPicker picker) {
        // Steps the value away and sets it back, so the picker redraws while the final value stays
        // unchanged.
        int value = picker.getValue();
        picker.setValue(value + 1);
        picker.setValue(value);
    }

    public final void configurePicker(NumberPicker picker) {
        // Blocking descendant focus keeps the picker's inner text field from taking focus for
        // typed input.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        Typeface iranSans = GeneralUtils.loadAppFont(Z());
        try {
            // The inner text field is a private NumberPicker field reached by reflection. If it is
            // absent or cannot be accessed, the picker keeps its default font and a warning is
            // logged.
            Field f = NumberPicker.class.getDeclaredField("mInputText");
            f.setAccessible(true);
            Object obj = f.get(picker);
            if (obj instanceof EditText) ((EditText) obj).setTypeface(iranSans);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Log.w("PersianDatePicker", "Could not set font on NumberPicker: " + e.getMessage());
        }
    }
}
