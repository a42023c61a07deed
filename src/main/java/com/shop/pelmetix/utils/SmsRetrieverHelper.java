package com.shop.pelmetix.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.callbacks.LogoutCompleteListener;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Status;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts Play services' SMS listeners for the login code and reads the code out of the SMS that
 * SmsReceiver is handed.
 */
public abstract class SmsRetrieverHelper {

    private static final String TAG = "SmsConsentHelper";

    /**
     * Request code of the consent dialog; LoginActivity reads the SMS from its result.
     */
    public static final int CONSENT_REQUEST_CODE = 20001;

    /** A run of 4 to 6 digits that is not part of a longer number. */
    private static final Pattern CODE_PATTERN = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    /**
     * Starts the SMS user consent and the SMS retriever, both for five minutes; their outcome is
     * only logged. Without Play services nothing starts and the code is typed by hand.
     */
    public static void startListening(Context context) {
        // A new listening session may show the consent dialog again.
        SmsReceiver.dialogShowing = false;
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        try {
            client.startSmsUserConsent(null)
                    .addOnSuccessListener(new LogoutCompleteListener(26))
                    .addOnFailureListener(new LogoutCompleteListener(28));
        } catch (Exception e) {
            Log.w(TAG, "SMS user consent not available: " + e.getMessage(), e);
        }
        try {
            client.startSmsRetriever()
                    .addOnSuccessListener(new LogoutCompleteListener(26))
                    .addOnFailureListener(new LogoutCompleteListener(27));
        } catch (Exception e) {
            Log.w(TAG, "Google Play Services not available for SMS Retriever: " + e.getMessage(), e);
        }
    }

    /**
     * The code in an SMS the retriever delivered, or null (logged) when it holds none.
     */
    public static String extractOtp(String smsMessage) {
        String code = extractCode(smsMessage);
        if (code == null) {
            Log.w(TAG, "extractOtp: no 4-6-digit code in the SMS");
        }
        return code;
    }

    /**
     * The first run of 4 to 6 digits in the message, Persian and Arabic digits read as Latin
     * ones; null when there is none. Example: "کد ورود شما: ۴۸۲۱۵" gives "48215".
     */
    public static String extractCode(String message) {
        if (message == null) return null;
        StringBuilder latin = new StringBuilder(message.length());
        for (int i = 0; i < message.length(); i++) {
            char c = message.charAt(i);
            if (c >= '\u06f0' && c <= '\u06f9') {
                c = (char) ('0' + (c - '\u06f0'));
            } else if (c >= '\u0660' && c <= '\u0669') {
                c = (char) ('0' + (c - '\u0660'));
            }
            latin.append(c);
        }
        Matcher matcher = CODE_PATTERN.matcher(latin);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Shows Play services' dialog that asks the user to share the SMS with the app; the answer
     * comes to the host's onActivityResult under CONSENT_REQUEST_CODE.
     */
    public static void launchConsentDialog(Activity host, Status status) {
        if (!status.hasResolution()) {
            Log.w(TAG, "launchConsentDialog: status has no resolution");
            return;
        }
        try {
            SmsReceiver.dialogShowing = true;
            status.startResolutionForResult(host, CONSENT_REQUEST_CODE);
        } catch (Exception e) {
            SmsReceiver.dialogShowing = false;
            Log.w(TAG, "launchConsentDialog failed: " + e.getMessage(), e);
        }
    }
}
