/*
 * Holds one order as Gson reads it from JSON, with money amounts as ints, timestamps as raw
 * strings, and nested lists of line items and status history. Store and address details may arrive
 * either as flat fields or inside the nested store and address objects. The name, logo, address,
 * recipient and phone getters therefore read the flat field first and fall back to the nested
 * object, giving null when neither is there. The status checks map the raw status and
 * payment_status strings to OrderStatus constants and compare those constants, never the strings
 * themselves.
 */
package com.shop.pelmetix.models;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.shop.pelmetix.utils.OrderStatus;

import java.util.List;

/**
 * مدل سفارش.
 * address nested + flat fields هر دو پشتیبانی می‌شوند.
 */
public class Order {
    @SerializedName("id") private int id;
    /**
     * Boxed, so an absent or null order_group_id stays null instead of becoming 0.
     */
    @SerializedName("order_group_id") private Integer orderGroupId;
    @SerializedName("user_id") private int userId;
    @SerializedName("store_id") private int storeId;
    @SerializedName("store_name") private String storeName;
    @SerializedName("store_logo") private String storeLogo;
    /**
     * Nested store object, read only as the fallback for getStoreName and getStoreLogo when the
     * flat store fields are null.
     */
    @SerializedName("store") private StoreInfo store;
    @SerializedName("invoice_number") private String invoiceNumber;
    /**
     * Amounts are plain ints, so a missing key reads as 0. total is kept as sent and is never
     * recomputed from subtotal, fee, discount and diamonds.
     */
    @SerializedName("subtotal") private int subtotal;
    @SerializedName("delivery_fee") private int deliveryFee;
    @SerializedName("discount_amount") private int discountAmount;
    @SerializedName("diamonds_used") private int diamondsUsed;
    @SerializedName("diamonds_value") private int diamondsValue;
    @SerializedName("total") private int total;
    @SerializedName("status") private String status;
    @SerializedName("status_display") private String statusDisplay;
    @SerializedName("payment_status") private String paymentStatus;
    @SerializedName("delivery_code") private String deliveryCode;
    /**
     * Boxed Boolean, so hasDeliveryCode can tell an absent has_delivery_code key (null) from an
     * explicit false.
     */
    @SerializedName("has_delivery_code") private Boolean hasDeliveryCode;
    // address nested object
    @SerializedName("address") private AddressInfo address;
    // flat fields
    @SerializedName("address_text") private String addressText;
    @SerializedName("address_recipient") private String addressRecipient;
    @SerializedName("address_phone") private String addressPhone;
    @SerializedName("note") private String note;
    @SerializedName("carrier") private String carrier;
    @SerializedName("first_item_image") private String firstItemImage;
    @SerializedName("confirmed_at") private String confirmedAt;
    @SerializedName("shipped_at") private String shippedAt;
    @SerializedName("delivered_at") private String deliveredAt;
    @SerializedName("cancelled_at") private String cancelledAt;
    @SerializedName("created_at") private String createdAt;
    @SerializedName("updated_at") private String updatedAt;
    @SerializedName("tracking_code") private String trackingCode;
    @SerializedName("shipping_method_id") private Integer shippingMethodId;
    @SerializedName("shipping_method_name") private String shippingMethodName;
    @SerializedName("shipped_by") private Integer shippedBy;
    @SerializedName("cancel_reason") private String cancelReason;
    @SerializedName("cancelled_by") private String cancelledBy;
    @SerializedName("commission_rate") private Float commissionRate;
    /**
     * Line items; getFirstItemImage and hasItems treat a null list the same as an empty one.
     */
    @SerializedName("items") private List<OrderItem> items;
    @SerializedName("status_history") private List<OrderStatusHistory> statusHistory;

    /**
     * Shape of the nested address object. Only recipient name, phone and address text have
     * getters, and those are what the Order fallbacks read.
     */
    public static class AddressInfo {
        @SerializedName("id") private Integer id;
        @SerializedName("address_id") private Integer addressId;
        @SerializedName("recipient_name") private String recipientName;
        @SerializedName("phone") private String phone;
        @SerializedName("address") private String address;
        @SerializedName("province") private String province;
        @SerializedName("city") private String city;
        @SerializedName("district") private String district;
        @SerializedName("postal_code") private String postalCode;
        @SerializedName("latitude") private Float latitude;
        @SerializedName("longitude") private Float longitude;
        @SerializedName("label") private String label;
        @SerializedName("is_default") private Boolean isDefault;
        public String getRecipientName() { return recipientName; }
        public String getPhone() { return phone; }
        public String getAddress() { return address; }
    }

    /**
     * Shape of the nested store object, which keys its id as store_id; Order reads only its name
     * and logo.
     */
    public static class StoreInfo {
        @SerializedName("store_id") private Integer storeId;
        @SerializedName("name") private String name;
        @SerializedName("logo") private String logo;
        @SerializedName("address") private String address;
        @SerializedName("phone") private String phone;
        @SerializedName("slug") private String slug;
        public String getName() { return name; }
        public String getLogo() { return logo; }
    }

    public int getId() { return id; }
    public int getStoreId() { return storeId; }
    public int getSubtotal() { return subtotal; }
    public int getDeliveryFee() { return deliveryFee; }
    public int getTotal() { return total; }
    public int getDiamondsUsed() { return diamondsUsed; }
    public int getDiamondsValue() { return diamondsValue; }
    public String getStatus() { return status; }
    public String getStatusDisplay() { return statusDisplay; }
    public String getPaymentStatus() { return paymentStatus; }
    public String getCreatedAt() { return createdAt; }
    public String getCancelledAt() { return cancelledAt; }
    public String getInvoiceNumber() { return invoiceNumber; }
    public String getDeliveredAt() { return deliveredAt; }
    public List<OrderItem> getItems() { return items; }
    public java.util.List<OrderStatusHistory> getStatusHistory() { return statusHistory; }
    public String getDeliveryCode() { return deliveryCode; }

    /**
     * The flat store_name wins; otherwise the nested store's name, which may itself be null. For
     * example, store_name null with store {name: X} gives X, and the logo getter below follows the
     * same order.
     */
    public String getStoreName() {
        if (storeName != null) return storeName;
        if (store != null) return store.getName();
        return null;
    }

    public String getStoreLogo() {
        if (storeLogo != null) return storeLogo;
        if (store != null) return store.getLogo();
        return null;
    }

    /** پشتیبانی از هر دو فرمت */
    public String getAddressText() {
        // A flat address_text wins even when the nested address is also present. Only null falls
        // through; an empty string does not.
        if (addressText != null) return addressText;
        if (address != null) return address.getAddress();
        return null;
    }

    public String getAddressRecipient() {
        if (addressRecipient != null) return addressRecipient;
        if (address != null) return address.getRecipientName();
        return null;
    }

    public String getAddressPhone() {
        if (addressPhone != null) return addressPhone;
        if (address != null) return address.getPhone();
        return null;
    }

    /**
     * Only a null first_item_image falls through, so an empty string is returned as is.
     */
    public String getFirstItemImage() {
        if (firstItemImage != null) return firstItemImage;
        // Only the first item is examined; if it is null or has an empty image, later items are
        // skipped and null is returned.
        if (items != null && !items.isEmpty()) {
            OrderItem first = items.get(0);
            if (first != null && !TextUtils.isEmpty(first.getImage()))
                return first.getImage();
        }
        return null;
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public boolean isCancelled() {
        return OrderStatus.fromStatus(status) == OrderStatus.CANCELLED;
    }

    public boolean isPendingOrConfirmed() {
        OrderStatus s = OrderStatus.fromStatus(status);
        return s == OrderStatus.PENDING || s == OrderStatus.CONFIRMED;
    }

    /** پرداخت در محل */
    public boolean isCashOnDelivery() {
        // فقط از payment_status بخوان
        return paymentStatus != null && !paymentStatus.isEmpty()
                && OrderStatus.fromPaymentStatus(paymentStatus) == OrderStatus.COD;
    }

    /**
     * سفارش پرداخت‌شده = paid/verified/success.
     * بدون payment_status هم پرداخت‌شده حساب می‌شود.
     */
    public boolean isPaid() {
        // The blank check returns before fromPaymentStatus is called. A blank order is therefore
        // paid here but not cash-on-delivery, while a status that maps to COD is never paid.
        if (paymentStatus == null || paymentStatus.isEmpty()) return true;
        OrderStatus s = OrderStatus.fromPaymentStatus(paymentStatus);
        return s == OrderStatus.PAID
                || s == OrderStatus.VERIFIED
                || s == OrderStatus.SUCCESS;
    }

    /** کد تحویل دارد یا نه */
    public boolean hasDeliveryCode() {
        // اگر صریحاً آمده - همان ملاک است
        if (hasDeliveryCode != null) return hasDeliveryCode;
        // Fallback when the flag is absent: a non-empty delivery_code gives true, and a null or
        // empty one gives false.
        return !TextUtils.isEmpty(deliveryCode);
    }
}
