package com.shop.pelmetix.utils;

/**
 * Listener notified when the SMS retriever times out.
 * Registered in {@link SmsReceiver#listenerRef}.
 */
public interface OtpTimeoutListener {
}
