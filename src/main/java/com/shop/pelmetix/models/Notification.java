/*
 * Holds one notification as JSON delivers it, keeping its free-form data payload as a raw
 * JsonElement. getOrderId digs an order_id out of that payload, accepting a number or a numeric
 * string and returning 0 whenever it is absent or unparseable. isOrderNotification groups three
 * type codes as order-related. The read flag is a nullable Boolean: isRead treats null as false,
 * and markAsRead sets it locally.
 */
package com.shop.pelmetix.models;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class Notification {
    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("body")
    private String body;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("is_read")
    private Boolean isRead;

    @SerializedName("status")
    private String status;

    /**
     * Kept as a JsonElement because its shape is not fixed; getOrderId searches it only when it is
     * a JSON object.
     */
    @SerializedName("data")
    private JsonElement data;

    @SerializedName("created_at")
    private String createdAt;

    // Getters
    public int getId() { return id; }
    public String getType() { return type; }
    public String getTitle() { return title; }
    public String getBody() { return body; }
    public String getCreatedAt() { return createdAt; }

    public boolean isRead() { return isRead != null && isRead; }
    /**
     * Sets the field only, after which isRead returns true.
     */
    public void markAsRead() { this.isRead = true; }

    // برای گرفتن order_id از notification
    public int getOrderId() {
        // An array, primitive or missing payload skips the lookup and yields 0.
        if (data != null && data.isJsonObject()) {
            JsonObject obj = data.getAsJsonObject();
            if (obj.has("order_id")) {
                JsonElement orderIdElement = obj.get("order_id");
                String orderIdStr = null;
                if (orderIdElement != null && orderIdElement.isJsonPrimitive()) {
                    // Handle both string and number types
                    com.google.gson.JsonPrimitive primitive = orderIdElement.getAsJsonPrimitive();
                    // getAsString turns 42 and "42" alike into "42", so both formats parse. A
                    // decimal such as 42.5 gives "42.5", which parseInt rejects, returning 0.
                    orderIdStr = primitive.getAsString();
                } else if (orderIdElement != null && !orderIdElement.isJsonNull()) {
                    // Fallback: try to convert to string
                    orderIdStr = orderIdElement.toString();
                }
                // An empty string skips parsing and falls through to the final 0. Object or array
                // text and values above Integer.MAX_VALUE fail parseInt and also give 0, so a
                // missing id and a bad one look the same.
                if (orderIdStr != null && !orderIdStr.isEmpty()) {
                    try {
                        return Integer.parseInt(orderIdStr);
                    } catch (NumberFormatException e) {
                        // Invalid format, return 0
                        return 0;
                    }
                }
            }
        }
        return 0;
    }

    // Type constants for easy checking
    public static final String TYPE_NEW_ORDER = "new_order";
    public static final String TYPE_ORDER_STATUS = "order_status";
    public static final String TYPE_PAYMENT = "payment";
    public static final String TYPE_PROMO = "promo";
    public static final String TYPE_SYSTEM = "system";

    // Check if notification is order-related
    public boolean isOrderNotification() {
        // Exact, case-sensitive match on three constants; promo, system, any other value or a null
        // type return false.
        return TYPE_NEW_ORDER.equals(type) ||
               TYPE_ORDER_STATUS.equals(type) ||
               TYPE_PAYMENT.equals(type);
    }
}
