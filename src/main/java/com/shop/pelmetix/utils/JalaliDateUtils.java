/*
 * Converts Gregorian dates to the Jalali calendar and formats them as Persian-digit display
 * strings. Every converter funnels into gregorianToJalali, a purely arithmetic day-count
 * conversion. formatTimestamp reads its Gregorian fields from a Calendar. The string converters
 * parse yyyy-MM-dd text and return their input unchanged on bad data. The shared persianFormatter
 * is configured once in the static block.
 */
package com.shop.pelmetix.utils;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public abstract class JalaliDateUtils {

    /**
     * Days before each Gregorian month in a non-leap year, indexed by month minus one; leap days
     * are added separately in gregorianToJalali.
     */
    public static final int[] cumulativeMonthDays = {
        0,   31,  59,  90,  120, 151, 181,
        212, 243, 273, 304, 334
    };

    /** Convert an epoch-millis timestamp to a Persian Jalali date string */
    public static String formatTimestamp(long epochMillis) {
        // The default time zone decides the calendar day, so one instant can give different dates
        // on different devices; Calendar.MONTH is zero-based, hence the plus one below.
        TimeZone tz = TimeZone.getDefault();
        Calendar g = new GregorianCalendar(tz);
        g.setTimeInMillis(epochMillis);
        JalaliDate j = gregorianToJalali(g.get(Calendar.YEAR),
                g.get(Calendar.MONTH) + 1,
                g.get(Calendar.DAY_OF_MONTH));
        // The year bypasses persianFormatter because that formatter keeps at most two integer
        // digits and would turn 1403 into 03.
        NumberFormat f = persianFormatter;
        return FormatUtils.toPersianDigits(String.valueOf(j.year))
                + "/" + f.format(j.month)
                + "/" + f.format(j.day);
    }

    /** Convert a Gregorian date string (yyyy-MM-dd) to Jalali display string (yyyy/MM/dd) */
    public static String toJalaliDateString(String gregorianDate) {
        // Null, empty, fewer than three dash-separated parts, unparsable numbers and a month
        // outside 1 to 12 (which overruns cumulativeMonthDays and is caught below) all return the
        // input as given.
        if (gregorianDate == null || gregorianDate.isEmpty()) return gregorianDate;
        try {
            String[] parts = gregorianDate.split("-");
            if (parts.length < 3) return gregorianDate;
            int year  = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day   = Integer.parseInt(parts[2]);
            JalaliDate j = gregorianToJalali(year, month, day);
            StringBuilder sb = new StringBuilder();
            // Example: 2024-03-20 gives Jalali 1403, 1, 1 and the text 1403/01/01 before digit
            // conversion.
            sb.append(j.year < 10  ? "0" + j.year  : String.valueOf(j.year)).append("/");
            sb.append(j.month < 10 ? "0" + j.month : String.valueOf(j.month)).append("/");
            sb.append(j.day < 10   ? "0" + j.day   : String.valueOf(j.day));
            return FormatUtils.toPersianDigits(sb.toString());
        } catch (Exception e) {
            return gregorianDate;
        }
    }

    /** Convert a Gregorian datetime string to Jalali display string (yyyy/MM/dd HH:mm) */
    public static String toJalaliDateTimeString(String gregorianDateTime) {
        if (gregorianDateTime == null || gregorianDateTime.isEmpty()) return gregorianDateTime;
        // Ten characters or fewer is treated as a bare date; longer strings must begin with a
        // ten-character yyyy-MM-dd.
        if (gregorianDateTime.length() <= 10) return toJalaliDateString(gregorianDateTime);
        try {
            String datePart = toJalaliDateString(gregorianDateTime.substring(0, 10));
            // Separator is 'T' (ISO) or, failing that, a space
            int sepIdx = gregorianDateTime.indexOf('T');
            int spaceIdx = gregorianDateTime.indexOf(' ');
            // A T at index 0 or in the last position is rejected, the same bounds decide whether a
            // space can be used instead, and -1 means no time part.
            if (sepIdx <= 0 || sepIdx >= gregorianDateTime.length() - 1) {
                sepIdx = (spaceIdx > 0 && spaceIdx < gregorianDateTime.length() - 1) ? spaceIdx : -1;
            }

            String timePart = null;
            if (sepIdx > 0) {
                String afterSep = gregorianDateTime.substring(sepIdx + 1).trim();
                // Keeps HH:mm only, so 2024-03-20T14:35:00 gives 14:35; fewer than five characters
                // after the separator returns the date alone.
                if (afterSep.length() >= 5) timePart = afterSep.substring(0, 5);
            }

            if (timePart == null) return datePart;
            // datePart already has Persian digits, so this second pass only changes the time
            // digits.
            return FormatUtils.toPersianDigits(datePart + " " + timePart);
        } catch (Exception e) {
            return gregorianDateTime;
        }
    }

    /** Arithmetic Gregorian to Jalali conversion. */
    public static JalaliDate gregorianToJalali(int gy, int gm, int gd) {
        // Years after 1600 count from a Jalali base of 979, earlier ones from 0 with a 621-year
        // offset; gy2 is the year within that base.
        int jy = gy <= 1600 ? 0 : 979;
        int gy2 = gy - (gy <= 1600 ? 621 : 1600);
        // Leap days of the current year count once February is over
        int leapBase = gm > 2 ? gy2 + 1 : gy2;
        // Day index since the base; for 2024-03-20: gy2 = 424, leapBase = 425, so 154760 + 107 - 5
        // + 2 - 80 + 20 + 59 = 154863.
        long g_day_no = gy2 * 365L + (leapBase + 3) / 4 - (leapBase + 99) / 100
                + (leapBase + 399) / 400 - 80L + gd + cumulativeMonthDays[gm - 1];

        // 12053 days form a 33-year cycle and 1461 days a 4-year block; 154863 gives 12 cycles (jy
        // 1375) leaving 10227, then exactly 7 blocks (jy 1403) leaving 0.
        jy += (int) (g_day_no / 12053L) * 33;
        long j_day_no = g_day_no % 12053L;
        jy += (int) (j_day_no / 1461L) * 4;
        j_day_no %= 1461L;
        // Only the first year of a block has 366 days, so past day 365 one day is dropped before
        // splitting into 365-day years.
        if (j_day_no > 365L) {
            jy += (int) ((j_day_no - 1L) / 365L);
            j_day_no = (j_day_no - 1L) % 365L;
        }

        int jm, jd;
        // The first six months have 31 days (6 × 31 = 186), the rest 30; day index 0 is month 1,
        // day 1.
        if (j_day_no < 186L) {
            jm = 1 + (int) (j_day_no / 31L);
            jd = 1 + (int) (j_day_no % 31L);
        } else {
            jm = 7 + (int) ((j_day_no - 186L) / 30L);
            jd = 1 + (int) ((j_day_no - 186L) % 30L);
        }

        JalaliDate result = new JalaliDate(0);
        result.year  = jy;
        result.month = jm;
        result.day   = jd;
        return result;
    }

    /**
     * The static block pins output to exactly two integer digits with no grouping, so 5 is padded
     * to 05.
     */
    public static final NumberFormat persianFormatter = NumberFormat.getNumberInstance(new Locale("fa", "IR"));
    static {
        // Enforce two-digit format globally
        persianFormatter.setMinimumIntegerDigits(2);
        persianFormatter.setMaximumIntegerDigits(2);
        persianFormatter.setGroupingUsed(false); // avoid thousands separators
    }
}
