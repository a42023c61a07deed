/*
 * Handles the two action buttons of the Jalali date dialog. A nonzero flag only calls e0(false,
 * false). Flag 0 reads the three pickers and converts the Jalali date to a Gregorian yyyy-MM-dd
 * string. It also builds a localized Jalali yyyy/MM/dd string, passes both to the dialog's
 * callback when one is set, and then calls e0(false, false).
 */
package app.insurance.ui;

import android.os.BaseBundle;
import android.view.View;
import com.shop.pelmetix.utils.FormatUtils;


/**
 * هندلر کلیک روی دکمه‌های اکشن دایالوگ DatePicker (0 = تایید، else = انصراف).
 */
public final class DatePickerButtonListener implements View.OnClickListener {
    public final int flag;
    public final PersianDatePickerDialog fragment;

    public DatePickerButtonListener(PersianDatePickerDialog fragment, int flag) {
        this.flag = flag;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        PersianDatePickerDialog dialog = this.fragment;
        if (flag != 0) { dialog.e0(false, false); return; }
        BaseBundle bundle = dialog.u;
        // This must use the same min_year and default as the dialog's view, since the year picker
        // holds an offset from it: value 123 with min 1280 is year 1403.
        int minYear = bundle != null ? bundle.getInt("min_year", 1280) : 1280;
        int year = dialog.yearPicker.getValue() + minYear;
        int month = dialog.monthPicker.getValue();
        int day = dialog.dayPicker.getValue();
        // تاریخ شمسی به شماره‌ی روز و سپس به سال/ماه/روز میلادی تبدیل می‌شود
        int epoch = year - 979;
        int monthIndex = month - 1;
        // Day count from the epoch: for 1403/01/01, epoch 424 gives 154760 + 96 + 7 + 79 = 154942.
        long dayNum = epoch * 365L + epoch / 33 * 8 + (epoch % 33 + 3) / 4 + 79L + (day - 1);
        int[] dayOfYear = {0, 31, 62, 93, 124, 155, 186, 216, 246, 276, 306, 336};
        if (monthIndex < 12) {
            dayNum += (long) dayOfYear[monthIndex];
        }
        // 146097 days make 400 Gregorian years, so 154942 gives year 2000 with 8845 days left.
        long centuryYear = dayNum / 146097L * 400L + 1600L;
        long rem = dayNum % 146097L;
        boolean centuryLeap = true;
        if (rem >= 36525L) {
            long shifted = rem - 1L;
            centuryYear = shifted / 36524L * 100L + centuryYear;
            long centuryRem = shifted % 36524L;
            if (centuryRem >= 365L) {
                rem = centuryRem + 1L;
            } else {
                rem = centuryRem;
                centuryLeap = false;
            }
        }
        // Next come 1461-day four-year blocks: 8845 gives 2024 with 79 days left, which is under
        // 366, so the year keeps the leap flag.
        long y3 = rem / 1461L * 4L + centuryYear;
        long dayOfYearRem = rem % 1461L;
        boolean leap;
        if (dayOfYearRem >= 366L) {
            long shifted = dayOfYearRem - 1L;
            y3 = shifted / 365L + y3;
            dayOfYearRem = shifted % 365L;
            leap = false;
        } else {
            leap = centuryLeap;
        }
        int[] monthLengths = leap
                ? new int[]{31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 0}
                : new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31, 0};
        int i;
        // Subtracts month lengths until the remainder fits: 79 - 31 - 29 leaves 19 in month index
        // 2, which gives 2024-03-20.
        for (i = 0; i < 13; i++) {
            long boundary = monthLengths[i];
            if (dayOfYearRem < boundary) break;
            dayOfYearRem -= boundary;
        }
        int dayOfMonth = (int) (dayOfYearRem + 1L);
        String gregDate = PersianDatePickerDialog.padTwoDigits((int) y3) + "-"
                + PersianDatePickerDialog.padTwoDigits(i + 1) + "-"
                + PersianDatePickerDialog.padTwoDigits(dayOfMonth);
        String jalaliDate = FormatUtils.localizeDigits(
                PersianDatePickerDialog.padTwoDigits(year) + "/"
                        + PersianDatePickerDialog.padTwoDigits(month) + "/"
                        + PersianDatePickerDialog.padTwoDigits(day));
        DateSelectionCallback callback = dialog.callback;
        if (callback != null) callback.onDateSelected(gregDate, jalaliDate);
        dialog.e0(false, false);
    }
}
