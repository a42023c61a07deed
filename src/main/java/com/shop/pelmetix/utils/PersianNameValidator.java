package com.shop.pelmetix.utils;

import app.validation.ValidationResult;

import java.util.regex.Pattern;

public abstract class PersianNameValidator {

    // Persian/Arabic letters (U+0600–U+06FF, without its digits), whitespace and ZWNJ (U+200C) only
    public static final Pattern persianNamePattern =
            Pattern.compile("^[\\u0600-\\u06FF\\s\\u200C&&[^\\u06F0-\\u06F9\\u0660-\\u0669]]+$");

    /**
     * Validate a Persian name field (first name, last name, etc.)
     */
    public static ValidationResult validateName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return ValidationResult.invalid("نام نمی\u200cتواند خالی باشد");
        }

        // The trimmed text is matched, so outer spaces pass. Inner whitespace and ZWNJ are
        // allowed, Latin letters are not.
        if (!persianNamePattern.matcher(name.trim()).matches()) {
            return ValidationResult.invalid("نام فقط باید حروف فارسی باشد");
        }

        return ValidationResult.valid();
    }
}
