/*
 * Immutable outcome of an operation, built through the static factories: success carries data,
 * error carries a message and optional detail.
 */
package com.shop.pelmetix.utils;

/**
 * Result wrapper: success with data, or error with a message and optional detail.
 */
public final class OperationResult {
    /**
     * Success leaves message and detail null, errors leave data null; isSuccess checks only for 1.
     */
    public final int type;   // 1 = SUCCESS, 2 = ERROR
    public final Object data;
    public final String message;
    public final String detail;

    public OperationResult(int type, Object data, String message, String detail) {
        this.type = type;
        this.data = data;
        this.message = message;
        this.detail = detail;
    }

    public boolean isSuccess() { return type == 1; }

    public static OperationResult success(Object data) { return new OperationResult(1, data, null, null); }
    public static OperationResult error(String message) { return new OperationResult(2, null, message, null); }
    public static OperationResult errorWithDetail(String message, String detail) { return new OperationResult(2, null, message, detail); }
   }
