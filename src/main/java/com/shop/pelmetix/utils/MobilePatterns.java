package com.shop.pelmetix.utils;

import java.util.regex.Pattern;

public abstract class MobilePatterns {
    /**
     * An Iranian mobile number in ASCII digits: 09 followed by nine more digits.
     */
    public static final Pattern mobilePattern =
            Pattern.compile("^09\\d{9}$");
}
