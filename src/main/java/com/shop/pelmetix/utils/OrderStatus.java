package com.shop.pelmetix.utils;

/**
 * Every status value the server sends for orders, payments, returns and insurance submissions,
 * with the text it goes by in the API (apiValue) and a Persian label.
 * <p>
 * The declaration order is part of the contract: the order list, the order's payment badge, the
 * return screens and the insurance list switch on ordinal(), so PENDING must stay 0, CANCELLED 6,
 * PAID to SUCCESS 8 to 10, INITIATED 11, REDIRECTED 12, FAILED 15, APPROVED 19, RETURN_SHIPPING 20,
 * RETURN_RECEIVED 21, REFUNDED 23, PROCESSING 25 to COMPLETED 28 and REJECTED 29. The order steps
 * come first, in the order an order goes through them.
 */
public enum OrderStatus {
    // ── Order ──
    PENDING("pending", "در انتظار تأیید"),
    CONFIRMED("confirmed", "تأیید شد"),
    PREPARING("preparing", "در حال آماده‌سازی"),
    READY_TO_SHIP("ready_to_ship", "آماده ارسال"),
    SHIPPING("shipping", "در حال ارسال"),
    DELIVERED("delivered", "تحویل شد"),
    CANCELLED("cancelled", "لغو شد"),
    PICKED_UP("picked_up", "تحویل پیک شد"),
    // ── Payment ──
    PAID("paid", "پرداخت شد"),
    VERIFIED("verified", "پرداخت شد"),
    SUCCESS("success", "پرداخت شد"),
    INITIATED("initiated", "در انتظار پرداخت"),
    REDIRECTED("redirected", "در انتظار پرداخت"),
    WAITING("waiting", "در انتظار پرداخت"),
    COD("cod", "پرداخت در محل"),
    FAILED("failed", "ناموفق"),
    CANCELED("canceled", "لغو شد"),
    EXPIRED("expired", "منقضی شد"),
    // ── Return ──
    RETURNED("returned", "مرجوع شد"),
    APPROVED("approved", "تأیید شد"),
    RETURN_SHIPPING("return_shipping", "در حال ارسال مرجوعی"),
    RETURN_RECEIVED("return_received", "مرجوعی دریافت شد"),
    REFUND_PENDING("refund_pending", "در انتظار بازپرداخت"),
    REFUNDED("refunded", "بازپرداخت شد"),
    PARTIALLY_REFUNDED("partially_refunded", "بخشی بازپرداخت شد"),
    // ── Insurance submission ──
    PROCESSING("processing", "در حال بررسی"),
    QUOTED("quoted", "استعلام شد"),
    PHOTO_PENDING("photo_pending", "در انتظار عکس"),
    COMPLETED("completed", "تکمیل شد"),
    REJECTED("rejected", "رد شد");

    public final String apiValue;
    public final String label;

    OrderStatus(String apiValue, String label) {
        this.apiValue = apiValue;
        this.label = label;
    }

    /**
     * The constant whose apiValue matches, ignoring case and surrounding spaces; null for null or
     * an unknown value.
     */
    public static OrderStatus fromValue(String value) {
        if (value == null) return null;
        String v = value.trim();
        for (OrderStatus s : values()) {
            if (s.apiValue.equalsIgnoreCase(v)) return s;
        }
        return null;
    }

    public static OrderStatus fromCode(String value) { return fromValue(value); }

    public static OrderStatus fromApi(String value) { return fromValue(value); }

    public static OrderStatus fromStatus(String value) { return fromValue(value); }

    public static OrderStatus fromPaymentStatus(String value) { return fromValue(value); }
}
