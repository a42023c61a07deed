package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import app.res.StringResources;
import app.res.ViewIds;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.utils.SessionManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 2, login: a phone number, the one-time code the stand-in server sends, the resend
 * cooldown and a resent code, filled in from the SMS that Play services' retriever hands the app;
 * the session then holds the token and MainActivity opens. A wrong code shows the error.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    @Test
    public void smsCodeLogsInAfterAResend() throws Exception {
        LoginActivity login = requestCode();
        String code = server.codeFor(PHONE);
        assertNotNull(code);

        // Resend waits out the server's cooldown on the timer.
        assertFalse(login.resendButton.isEnabled());
        assertEquals(View.VISIBLE, login.timerText.getVisibility());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(login.cooldownMs - 5_000));
        assertFalse(login.resendButton.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(login.resendButton.isEnabled());
        assertEquals(View.GONE, login.timerText.getVisibility());

        // Resend, the server's minute over too: a new code, and the SMS retriever listens again, once.
        server.passTime((int) (login.cooldownMs / 1000));
        login.resendButton.performClick();
        await(() -> !code.equals(server.codeFor(PHONE)) && !login.resendButton.isEnabled());
        String resent = server.codeFor(PHONE);

        // The SMS as Play services' retriever broadcasts it, holding the retriever's send permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(SmsRetriever.SEND_PERMISSION);
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> کد ورود شما: " + resent + "\nFA+9qCX9VSu");
        login.sendBroadcast(sms);
        shadowOf(getMainLooper()).idle();
        assertEquals(resent, login.getOtpCode());

        // The filled boxes verify once, 300 ms on. The answers are taken as they come with the clock
        // held there, and a second verify's "expired" (one per receiver) would show after the success.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        for (int i = 0; i < 400 && shadowOf(login).peekNextStartedActivity() == null; i++) takeAnswers();
        for (int i = 0; i < 20; i++) takeAnswers();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(View.GONE, login.otpErrorText.getVisibility());
        assertNull(login.lastErrorCode);
        SessionManager session = SessionManager.getInstance(login);
        assertTrue(session.isLoggedIn());
        assertNotNull(session.getAuthToken());
        assertEquals(PHONE, session.getUser().getPhone());
    }

    @Test
    public void wrongCodeShowsTheErrorAndTheRightOneLogsIn() throws Exception {
        LoginActivity login = requestCode();
        String code = server.codeFor(PHONE);
        String wrong = code.equals("000000") ? "111111" : "000000";

        type(login, wrong);
        TextView error = login.findViewById(ViewIds.tvOtpError);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(login.getString(StringResources.error_invalid_otp), error.getText().toString());
        assertFalse(SessionManager.getInstance(login).isLoggedIn());

        type(login, code);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(SessionManager.getInstance(login).isLoggedIn());
    }

    /**
     * The login screen, opened as a guest opens it from the profile tab; the phone entered, the
     * terms accepted and a code asked for.
     */
    static LoginActivity requestCode() throws InterruptedException {
        assertTrue(RuntimeEnvironment.getApplication() instanceof PelmetixApp);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_profile).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        ((EditText) login.findViewById(ViewIds.etPhone)).setText(PHONE);
        ((CheckBox) login.findViewById(ViewIds.cbTerms)).setChecked(true);
        login.findViewById(ViewIds.btnSendOtp).performClick();
        await(() -> login.findViewById(ViewIds.otpStepView).getVisibility() == View.VISIBLE);
        // Robolectric keeps one list of started activities; the main screen's permission request is not the login's.
        shadowOf(login).clearNextStartedActivities();
        return login;
    }

    /** Runs what has come back from the server by now, without moving the clock. */
    static void takeAnswers() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(getMainLooper()).idle();
    }

    /** Types the code into the six boxes, one digit each, as the keyboard would. */
    static void type(LoginActivity login, String code) {
        int[] boxes = {ViewIds.etOtp1, ViewIds.etOtp2, ViewIds.etOtp3, ViewIds.etOtp4, ViewIds.etOtp5, ViewIds.etOtp6};
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) login.findViewById(boxes[i])).setText(String.valueOf(code.charAt(i)));
        }
    }

}
