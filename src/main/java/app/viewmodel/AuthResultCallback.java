/*
 * Runs one of four sign-in requests synchronously and publishes the outcome on AuthViewModel
 * fields, chosen by actionType: 0 verifies an OTP, 1 registers a guest device, 2 sends an OTP, and
 * any other value checks the user. Each branch passes requestData to the matching ApiService
 * method on the view model's authRepository.primary through BaseRepository.executeSync. It then
 * posts with h to that action's fields. AuthViewModel builds instances with the action number and
 * the request map, and b ignores both of its arguments.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.GuestDeviceResponse;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;

import java.util.HashMap;
import app.api.ApiService;


public final class AuthResultCallback implements r4.p_2 {

    public final int actionType;
    public final AuthViewModel authViewModel;
    /**
     * Request body handed unchanged to whichever ApiService call actionType selects. AuthViewModel
     * builds it with String keys.
     */
    public final HashMap requestData;

    public AuthResultCallback(AuthViewModel authViewModel, HashMap hashMap, int i) {
        this.actionType = i;
        this.authViewModel = authViewModel;
        this.requestData = hashMap;
    }

    @Override
    public final Object b(Object o, final Object o2) {
        final int actionType = this.actionType;
        switch (actionType) {
            case 0:
                final OperationResult operationResult =
                        BaseRepository.executeSync(((ApiService) authViewModel.authRepository.primary).verifyOtp(requestData));

                if (operationResult.isSuccess()) {
                    // On success the result goes to verifyOtpResult and the status is then set to
                    // LocationStatus.failed(). The error and detail fields keep their earlier
                    // values.
                    authViewModel.verifyOtpResult.h(operationResult);

                    authViewModel.verifyOtpStatus.h(LocationStatus.failed());
                } else {
                    // On failure the message goes both to verifyOtpError and, wrapped by
                    // LocationStatus.withText, to the status. The detail goes to verifyOtpDetail,
                    // and only this branch posts a detail.
                    authViewModel.verifyOtpError.h(operationResult.message);

                    authViewModel.verifyOtpDetail.h(operationResult.detail);

                    authViewModel.verifyOtpStatus.h(LocationStatus.withText(operationResult.message));
                }

                return e4.i.a;
            case 1:
                final OperationResult guestDeviceResult =
                        BaseRepository.executeSync(((ApiService) authViewModel.authRepository.primary).registerGuestDevice(requestData));

                if (guestDeviceResult.isSuccess()) {
                    final GuestDeviceResponse guestDeviceData =
                            (GuestDeviceResponse) guestDeviceResult.data;

                    // data may be null even when isSuccess is true, so it is checked before use.
                    if (guestDeviceData != null) {
                        guestDeviceData.getCanUseReferral();
                    }
                } else {
                    // A failed registration is only logged as a warning. Control still reaches the
                    // post below, so guestDeviceState receives successes and failures alike.
                    Log.w("AuthViewModel", "registerGuestDevice failed (non-fatal — continuing as guest): " + guestDeviceResult.message);
                }

                authViewModel.guestDeviceState.h(guestDeviceResult);

                return e4.i.a;
            case 2:
                final OperationResult otpResult =
                        BaseRepository.executeSync(((ApiService) authViewModel.authRepository.primary).sendOtp(requestData));

                if (otpResult.isSuccess()) {
                    authViewModel.sendOtpResult.h(otpResult);

                    // Same shape as the verify branch, but with no detail field.
                    authViewModel.sendOtpStatus.h(LocationStatus.failed());
                } else {
                    authViewModel.sendOtpError.h(otpResult.message);

                    authViewModel.sendOtpStatus.h(LocationStatus.withText(otpResult.message));
                }

                return e4.i.a;
            // Any actionType other than 0, 1 and 2 lands here; AuthViewModel.checkUser passes 3.
            default:
                final OperationResult userCheckResult =
                        BaseRepository.executeSync(((ApiService) authViewModel.authRepository.primary).checkUser(requestData));

                if (userCheckResult.isSuccess()) {
                    authViewModel.checkUserResult.h(userCheckResult);

                    authViewModel.checkUserStatus.h(LocationStatus.failed());
                } else {

                    // A failed user check is logged at error level and reported through the status
                    // only, so checkUserResult keeps its previous value.
                    Log.e("AuthViewModel", "checkUser failed: " + userCheckResult.message);

                    authViewModel.checkUserStatus.h(LocationStatus.withText(userCheckResult.message));
                }

                return e4.i.a;
        }
    }
}
