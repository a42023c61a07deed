package com.shop.pelmetix.utils;

import app.plate.PlateInputView;

import java.util.List;

/**
 * Plate text checks for the insurance plate step. normalize gives a plate part trimmed and in
 * ASCII digits, or "" for none; VALID_LETTERS are the letters a plate may carry, the same ones the
 * plate view offers.
 */
public final class PlateTextUtils {

    public static final List VALID_LETTERS = PlateInputView.PLATE_LETTERS;

    public static String normalize(String text) {
        return text == null ? "" : FormatUtils.toEnglishDigits(text.trim());
    }
}
