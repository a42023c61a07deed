/*
 * Applies the result of a profile request to a ProfileViewModel: action 0 for a profile update, 1
 * for an avatar upload and any other value for logout. Each branch first clears its matching
 * AtomicBoolean busy flag, so the flag is reset on both success and failure. It then writes either
 * the new data or an error message into that operation's state holders and logs any failure.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.AvatarUploadResponse;
import com.shop.pelmetix.models.User;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class ProfileCallback implements ResultCallback {
    public final int action;
    public final ProfileViewModel viewModel;

    public ProfileCallback(ProfileViewModel viewModel, int action) {
        this.action = action;
        this.viewModel = viewModel;
    }

    @Override
    public final void onResult(OperationResult result) {
        switch (action) {
            case 0: {
                // Profile update
                viewModel.profileUpdating.set(false);

                // Success also needs non-null data; a successful result with null data is treated
                // as an error and takes the fallback message.
                if (result.isSuccess() && result.data != null) {
                    User user = (User) result.data;
                    viewModel.user.j(user);
                    viewModel.profileState.j(LocationStatus.failed());
                    return;
                }
                // The fixed text is used only when the result carries no message of its own.
                String errorMsg = result.message != null ? result.message : "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0647\u200c\u0631\u0648\u0632\u0631\u0633\u0627\u0646\u06cc \u067e\u0631\u0648\u0641\u0627\u06cc\u0644";
                viewModel.profileError.j(errorMsg);
                viewModel.profileState.j(LocationStatus.withText(errorMsg));
                Log.e("ProfileViewModel", "updateProfile failed: " + errorMsg);
                return;
            }
            case 1: {
                // Avatar upload
                viewModel.avatarUploading.set(false);

                if (result.isSuccess() && result.data != null) {
                    AvatarUploadResponse response = (AvatarUploadResponse) result.data;
                    // Only the image URL from the response is kept.
                    viewModel.avatarUrl.j(response.getImageUrl());
                    viewModel.avatarState.j(LocationStatus.failed());
                    return;
                }
                String errorMsg = result.message != null ? result.message : "\u062e\u0637\u0627 \u062f\u0631 \u0622\u067e\u0644\u0648\u062f \u0639\u06a9\u0633";
                viewModel.avatarError.j(errorMsg);
                viewModel.avatarState.j(LocationStatus.withText(errorMsg));
                Log.e("ProfileViewModel", "uploadAvatar failed: " + errorMsg);
                return;
            }
            default: {
                // Logout
                viewModel.loggingOut.set(false);
                // Logout has no null-data check and no fallback text, so on failure result.message
                // goes to logoutError as it is, even when null.
                if (result.isSuccess()) {
                    viewModel.logoutState.j(LocationStatus.failed());
                } else {
                    String errorMsg = result.message;
                    viewModel.logoutError.j(errorMsg);
                    viewModel.logoutState.j(LocationStatus.withText(errorMsg));
                    Log.e("ProfileViewModel", "Logout network call failed (proceeding with local logout): " + errorMsg);
                }
                return;
            }
        }
    }
}
