package com.shop.pelmetix.utils;

/** A date in the Jalali (Persian) calendar. */
public final class JalaliDate {
    /**
     * Public and mutable; gregorianToJalali sets all three fields after construction.
     */
    public int year;
    public int month;
    public int day;

    public JalaliDate() {
        year = 0;
        month = 0;
        day = 0;
    }

    // Leaves the fields at their default values
    public JalaliDate(int ignored) {}
}
