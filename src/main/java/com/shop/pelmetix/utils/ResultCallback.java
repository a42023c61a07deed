package com.shop.pelmetix.utils;

/**
 * Callback receiving an {@link OperationResult}.
 */
public interface ResultCallback {
    /**
     * Check isSuccess before reading data, which is null for errors.
     */
    void onResult(OperationResult result);
}
