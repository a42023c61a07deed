package com.shop.pelmetix.utils;

/**
 * State of one request as a view model publishes it to its observers. kind 1 means the request
 * is under way, 2 that it finished well, 3 that it ended with an error whose text (possibly null)
 * is carried along. Other kinds, such as the 4 a payment poll uses for an unknown status, answer
 * false to every check.
 * <p>
 * Two sets of names stand for the same three kinds: empty(), failed() and withText() with
 * isEmpty(), isFailed() and hasText(), and loading(), success() and error() with isLoading(),
 * isSuccess() and isError(). failed() is the finished state, so isFailed() is true once a
 * request has come back well. status and message repeat kind and text for the observers that
 * read them under those names.
 */
public final class LocationStatus {
    public final int kind;
    public final String text;
    public final int status;
    public final String message;

    public LocationStatus(int kind, String text) {
        this.kind = kind;
        this.text = text;
        this.status = kind;
        this.message = text;
    }

    /** The request is under way. */
    public static LocationStatus empty() { return new LocationStatus(1, null); }

    /** The request has finished well. */
    public static LocationStatus failed() { return new LocationStatus(2, null); }

    /** The request ended with an error; text may be null. */
    public static LocationStatus withText(String text) { return new LocationStatus(3, text); }

    public static LocationStatus loading() { return new LocationStatus(1, null); }

    public static LocationStatus success() { return new LocationStatus(2, null); }

    public static LocationStatus error(String message) { return new LocationStatus(3, message); }

    public boolean isEmpty() { return kind == 1; }

    public boolean isFailed() { return kind == 2; }

    public boolean hasText() { return kind == 3; }

    public boolean isLoading() { return kind == 1; }

    public boolean isSuccess() { return kind == 2; }

    public boolean isError() { return kind == 3; }
}
