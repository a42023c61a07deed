/*
 * Matches exactly ten ASCII digits and nothing else, such as 0012345678.
 */
package com.shop.pelmetix.utils;

import java.util.regex.Pattern;

public abstract class NationalCodePatterns {
    public static final Pattern NATIONAL_CODE_PATTERN =
            Pattern.compile("^\\d{10}$");
}
