/*
 * Accepts 9 plus nine digits, optionally prefixed by +98 or 0.
 */
package com.shop.pelmetix.utils;

import java.util.regex.Pattern;

public abstract class PhoneNumberPatterns {
    public static final Pattern PHONE_PATTERN =
            Pattern.compile("^(\\+98|0)?9[0-9]{9}$");
}
