/*
 * Holds the observable state of the sign-in flow and starts its network requests. A request method
 * resets its status with LocationStatus.empty() where it has one. It then builds a HashMap body
 * and hands A4.w_2.n an AuthResultCallback carrying an action number. That callback writes the
 * results back into the B_2 fields here. Requests go out through authRepository, and
 * UpdateCheckCallback uses updatePrefs for the update cache.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.B_2;
import androidx.lifecycle.a_2;

import com.shop.pelmetix.repository.CommonRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

import java.util.HashMap;

public final class AuthViewModel extends a_2 {

    public final B_2 sendOtpStatus      = new B_2();
    public final B_2 sendOtpResult      = new B_2();
    public final B_2 sendOtpError       = new B_2();
    public final B_2 verifyOtpStatus    = new B_2();
    public final B_2 verifyOtpResult    = new B_2();
    public final B_2 verifyOtpError     = new B_2();
    public final B_2 verifyOtpDetail    = new B_2();
    public final B_2 checkUserStatus    = new B_2();

    public final B_2 checkUserResult    = new B_2();
    /**
     * updateCheckStatus and updateCheckResult are written by UpdateCheckCallback; no method in
     * this class starts an update check.
     */
    public final B_2 updateCheckStatus  = new B_2();

    public final B_2 updateCheckResult  = new B_2();
    /**
     * guestDeviceState receives the raw OperationResult whether registration succeeded or failed.
     */
    public final B_2 guestDeviceState   = new B_2();

    public final CommonRepository authRepository;
    public final SessionManager updatePrefs;

    public AuthViewModel(Application application) {
        super(application);
        authRepository = CommonRepository.getInstance(application);
        updatePrefs    = SessionManager.getInstance(application);
    }

    public final void checkUser(String phone, String deviceId) {
        // The status is reset to LocationStatus.empty() before the request is queued, replacing
        // whatever an earlier check left there.
        checkUserStatus.h(LocationStatus.empty());
        HashMap<String, Object> data = new HashMap<>();
        // phone is sent only when it is non-null and non-empty, so a device-only check sends just
        // device_id. deviceId is put even when it is null.
        if (phone != null && !phone.isEmpty()) {
            data.put("phone", phone);
        }
        data.put("device_id", deviceId);
        // Action 3 falls to the default branch of AuthResultCallback, which is the checkUser
        // request.
        A4.w_2.n(
                androidx.lifecycle.P_2.f(this),
                A4.E_2.b,
                A4.u_2.DEFAULT,
                new AuthResultCallback(this, data, 3));
    }

    public final void requestOtp(String phone) {
        sendOtpStatus.h(LocationStatus.empty());
        HashMap<String, Object> data = new HashMap<>();
        data.put("phone", phone);
        // Action 2 selects the sendOtp request; phone is put as given, null included.
        A4.w_2.n(
                androidx.lifecycle.P_2.f(this),
                A4.E_2.b,
                A4.u_2.DEFAULT,
                new AuthResultCallback(this, data, 2));
    }

    public final void registerGuestDevice(
            String deviceId,
            String model,
            String brand,
            String androidVersion,
            String appVersion) {
        // Unlike the other requests, no status is reset here, and results arrive only on
        // guestDeviceState.
        HashMap<String, Object> data = new HashMap<>();
        data.put("device_id", deviceId);
        // Optional device details are left out of the body when null rather than sent as null
        // values.
        if (model          != null) data.put("device_model",   model);
        if (brand          != null) data.put("device_brand",   brand);
        if (androidVersion != null) data.put("android_version", androidVersion);
        if (appVersion     != null) data.put("app_version",     appVersion);
        // Action 1 selects the guest-device registration.
        A4.w_2.n(
                androidx.lifecycle.P_2.f(this),
                A4.E_2.b,
                A4.u_2.DEFAULT,
                new AuthResultCallback(this, data, 1));
    }

    @Override
    public final void d() {
    }
}
