package com.shop.pelmetix.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * FormatUtils — نمایش اعداد، قیمت‌ها و ارقام فارسی
 * <p>
 * Everything shown to the user goes out with Persian digits (۰ to ۹) and amounts grouped in
 * thousands; everything read back from an input comes in with ASCII digits, whether the user typed
 * Persian, Arabic-Indic or Latin ones. Prices carry no unit: the screens put «تومان» beside them.
 * Text-in, text-out helpers answer "" for null.
 */
public final class FormatUtils {

    /**
     * Groups thousands with commas and Latin digits, e.g. 1250000 gives "1,250,000". Symbols are
     * fixed to Locale.US so the device language cannot change the digits or the separator.
     */
    public static final DecimalFormat NUMBER_FORMAT =
            new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US));

    /** The same formatter under the names the screens read it by. */
    public static final DecimalFormat numberFormat = NUMBER_FORMAT;
    public static final DecimalFormat numberFormatter = NUMBER_FORMAT;
    public static final DecimalFormat formatter = NUMBER_FORMAT;

    private static final char[] PERSIAN_DIGITS = {'۰', '۱', '۲', '۳', '۴', '۵', '۶', '۷', '۸', '۹'};

    private FormatUtils() {
    }

    // ── Digits ──────────────────────────────────────────────────────────

    /** "1403/01/05" gives "۱۴۰۳/۰۱/۰۵". Characters other than 0-9 are kept as they are. */
    public static String toPersianDigits(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            sb.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS[c - '0'] : c);
        }
        return sb.toString();
    }

    /** A whole number with Persian digits and no grouping, e.g. 12 gives "۱۲". */
    public static String toPersianDigits(long value) {
        return toPersianDigits(String.valueOf(value));
    }

    /**
     * Persian (۰-۹) and Arabic-Indic (٠-٩) digits become 0-9; everything else is kept, so
     * "۰۹۱۲-۳۴۵" gives "0912-345".
     */
    public static String toEnglishDigits(String text) {
        if (text == null) return "";
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '۰' && c <= '۹') {
                sb.append((char) ('0' + (c - '۰')));
            } else if (c >= '٠' && c <= '٩') {
                sb.append((char) ('0' + (c - '٠')));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String localizeDigits(String text) { return toPersianDigits(text); }

    public static String localize(String text) { return toPersianDigits(text); }

    public static String toPersianText(String text) { return toPersianDigits(text); }

    public static String formatDigits(String text) { return toPersianDigits(text); }

    public static String formatText(String text) { return toPersianDigits(text); }

    public static String toDisplay(String text) { return toPersianDigits(text); }

    public static String formatVersion(String text) { return toPersianDigits(text); }

    /** Takes text already cut to its decimals, e.g. "2.5", and shows it with Persian digits. */
    public static String formatDecimal(String text) { return toPersianDigits(text); }

    public static String convertEnglishDigitsToFarsi(String text) { return toPersianDigits(text); }

    public static String normalizeDigits(String text) { return toEnglishDigits(text); }

    public static String normalize(String text) { return toEnglishDigits(text); }

    public static String convertFarsiDigitsToEnglish(String text) { return toEnglishDigits(text); }

    /**
     * Reads an amount typed with or without separators: digits become ASCII and the thousands
     * separators (",", "٬", "،") and spaces are dropped, so "۱٬۵۰۰٬۰۰۰" gives "1500000".
     */
    public static String normalizeNumber(String text) {
        return toEnglishDigits(text).replaceAll("[,\u066C\u060C\\s]", "");
    }

    // ── Numbers and amounts ─────────────────────────────────────────────

    /** Grouped in thousands with Persian digits, e.g. 1250000 gives "۱,۲۵۰,۰۰۰". */
    public static String formatNumber(long value) {
        return toPersianDigits(NUMBER_FORMAT.format(value));
    }

    /**
     * Text holding a whole number is grouped the same way; any other text (a version such as
     * "1.4.2") only has its digits made Persian.
     */
    public static String formatNumber(String text) {
        if (text == null) return "";
        String digits = toEnglishDigits(text.trim());
        if (!digits.isEmpty() && digits.length() <= 18 && digits.matches("-?\\d+")) {
            return formatNumber(Long.parseLong(digits));
        }
        return toPersianDigits(text);
    }

    public static String format(long value) { return formatNumber(value); }

    public static String formatCount(long value) { return formatNumber(value); }

    public static String formatQuantity(long value) { return formatNumber(value); }

    public static String formatBadgeCount(long value) { return formatNumber(value); }

    public static String formatPercent(long value) { return formatNumber(value); }

    /** An amount in toman, without the unit. */
    public static String formatPrice(long amount) { return formatNumber(amount); }

    public static String formatAmount(long amount) { return formatNumber(amount); }

    public static String formatCurrency(long amount) { return formatNumber(amount); }

    public static String formatBalance(long amount) { return formatNumber(amount); }

    public static String formatLongPrice(long amount) { return formatNumber(amount); }

    public static String formatAdPrice(long amount) { return formatNumber(amount); }

    public static String formatSavings(long amount) { return formatNumber(amount); }

    public static String formatDiamondsValue(long amount) { return formatNumber(amount); }

    /** An amount taken off a total: a positive amount gets a leading minus, e.g. "-۲۰,۰۰۰". */
    public static String formatDiscount(long amount) {
        return amount > 0 ? "-" + formatNumber(amount) : formatNumber(amount);
    }

    // ── Phone numbers and dates ─────────────────────────────────────────

    /**
     * A phone number with its digits made Persian and nothing else changed, so "09123456789" gives
     * "۰۹۱۲۳۴۵۶۷۸۹", which the request form's phone check reads back as typed.
     */
    public static String formatPhone(String phone) {
        return toPersianDigits(phone);
    }

    /**
     * A server time such as "2024-03-20 14:30:00" shown as a Jalali date and time,
     * "۱۴۰۳/۰۱/۰۱ ۱۴:۳۰"; text that does not parse comes back with Persian digits.
     */
    public static String formatDate(String time) {
        if (time == null) return "";
        return toPersianDigits(JalaliDateUtils.toJalaliDateTimeString(time.trim()));
    }
}
