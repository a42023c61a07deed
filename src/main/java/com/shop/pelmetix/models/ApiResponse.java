/*
 * Generic envelope around an API reply, holding a success flag or a status string, a message, an
 * error code and a typed data payload.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("success")
    private Boolean success;

    @SerializedName("status")
    private String status;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    @SerializedName("error_code")
    private String errorCode;

    /**
     * Returns the payload as Object, so callers cast it to the expected type.
     */
    public final Object getData() { return data; }
    public final String getErrorCode() { return errorCode; }
    public final String getMessage() { return message; }
    public final boolean isSuccess() {
        // The boolean success field wins when it is present, and the status string decides only
        // when it is missing. A reply with only status success gives true; one with success false
        // and status success gives false.
        if (success != null) return success;
        return "success".equals(status);
    }
}
