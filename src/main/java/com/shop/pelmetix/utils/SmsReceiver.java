package com.shop.pelmetix.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.model.ActionRunnable;

import java.lang.ref.WeakReference;

/**
 * BroadcastReceiver for the SMS Retriever API and User Consent API.
 *
 * 1. Receives SMS_RETRIEVED_ACTION broadcasts.
 * 2. On SUCCESS, extracts the OTP and posts it to the main thread.
 * 3. On RESOLUTION_REQUIRED, launches the User Consent dialog from the host Activity.
 * 4. On TIMEOUT, notifies the registered {@link OtpTimeoutListener}.
 */
public class SmsReceiver extends BroadcastReceiver {

    private static final String TAG = "SmsReceiver";

    /**
     * The Activity that launches the User Consent dialog.
     * A WeakReference avoids leaking the Activity.
     */
    public static volatile WeakReference<Activity> hostActivityRef;

    /**
     * Listener notified when the OTP retrieval timeout fires.
     */
    public static volatile WeakReference<OtpTimeoutListener> listenerRef;

    /**
     * True while the User Consent dialog is visible; prevents launching a second one.
     */
    public static volatile boolean dialogShowing = false;

    /**
     * Returns null when extras are missing or the Status can't be read, and swallows any
     * Throwable.
     */
    public static Status getStatusFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) return null;
        try {
            return (Status) extras.getParcelable(SmsRetriever.EXTRA_STATUS);
        } catch (Throwable t) {
            android.util.Log.w(TAG,
                    "getStatusFromIntent: failed to extract Status (non-fatal — returning null to prevent crash): "
                            + t.getClass().getSimpleName() + ": " + t.getMessage());
            return null;
        }
    }

    // ──────────────────────────────────────────────────────────────────────────
    // SUCCESS handler
    // ──────────────────────────────────────────────────────────────────────────

    public static void handleSmsRetrieved(Intent intent) {
        // Reached only for SUCCESS. Missing extras or an empty message end it with a warning.
        Bundle extras = intent.getExtras();
        if (extras == null) {
            android.util.Log.w(TAG, "handleSmsRetrieverSuccess: SUCCESS status but extras is null");
            return;
        }

        String smsMessage = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (smsMessage == null || smsMessage.isEmpty()) {
            android.util.Log.w(TAG, "handleSmsRetrieverSuccess: SUCCESS status but SMS message is null/empty");
            return;
        }

        if (smsMessage.length() > 20) {
            smsMessage.substring(0, 20);
        }

        final String otp = SmsRetrieverHelper.extractOtp(smsMessage);

        if (otp != null) {
            // Posted to the main looper, so delivery runs after onReceive returns.
            new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(new ActionRunnable(otp, 21));
        } else {
            android.util.Log.w(TAG, "handleSmsRetrieverSuccess: OTP extraction returned null — see SmsConsentHelper logs for reason (no keyword / no hash / no 4-6-digit)");
        }
    }


    // ──────────────────────────────────────────────────────────────────────────
    // BroadcastReceiver entry point
    // ──────────────────────────────────────────────────────────────────────────

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent != null) {
            String action = intent.getAction();
        }

        // Only handle SMS Retriever API broadcasts; ignore everything else.
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) return;

        Status status;
        try {
            // getStatusFromIntent already catches Throwable, so this guard is a second layer.
            status = getStatusFromIntent(intent);
        } catch (Throwable t) {
            // Never let a malformed broadcast crash the process.
            android.util.Log.w(TAG,
                    "onReceive: getStatusFromIntent threw exception (non-fatal — ignoring this broadcast to prevent crash): "
                            + t.getClass().getSimpleName() + ": " + t.getMessage());
            return;
        }

        // A broadcast without a readable Status is dropped with a warning.
        if (status == null) {
            android.util.Log.w(TAG, "onReceive: SMS_RETRIEVED_ACTION received but EXTRA_STATUS missing/null");
            return;
        }

        int statusCode;
        try {
            CommonStatusCodes.getStatusCodeString(status.getStatusCode());
            statusCode = status.getStatusCode();

            // dialogShowing is only read here. Whoever shows the consent dialog must set and reset
            // it, or later RESOLUTION_REQUIRED broadcasts are skipped.
            switch (statusCode) {
                case CommonStatusCodes.SUCCESS:
                    handleSmsRetrieved(intent);
                    break;

                case CommonStatusCodes.RESOLUTION_REQUIRED:
                    // Show the consent dialog only when none is currently shown.
                    if (!dialogShowing) {
                        // Reads the volatile field once, so the checks and the launch use the same
                        // reference.
                        WeakReference<Activity> ref = hostActivityRef;
                        Activity host = null;
                        if (ref != null) {
                            host = ref.get();
                            // A finishing host is dropped for good, so later broadcasts need a
                            // newly registered host.
                            if (host != null && host.isFinishing()) {
                                hostActivityRef = null;
                                host = null;
                            }
                        }
                        if (host != null) {
                            SmsRetrieverHelper.launchConsentDialog(host, status);
                        } else {
                            android.util.Log.w(TAG, "onReceive: RESOLUTION_REQUIRED but hostActivity is null — cannot show dialog");
                        }
                    }
                    // else: dialog already showing — nothing to do
                    break;

                case CommonStatusCodes.TIMEOUT:
                    // No SMS arrived in time; notify the registered listener on the main thread.
                    android.util.Log.w(TAG, "onReceive: SMS Retriever/User Consent timeout (5 min elapsed)");
                    // A collected listener is skipped silently, leaving only the log line.
                    if (listenerRef != null) {
                        OtpTimeoutListener listener = listenerRef.get();
                        if (listener != null) {
                            new android.os.Handler(android.os.Looper.getMainLooper())
                                    .post(new ActionRunnable(listener, 22));
                        }
                    }
                    break;

                default:
                    android.util.Log.w(TAG, "onReceive: unhandled status code: " + statusCode + " (" + CommonStatusCodes.getStatusCodeString(statusCode) + ")");
                    break;
            }
        } catch (Throwable t) {
            // Non-fatal — log and continue.
            android.util.Log.w(TAG, "onReceive: exception during status handling (non-fatal): "
                    + t.getClass().getSimpleName() + ": " + t.getMessage());
        }
    }

}
