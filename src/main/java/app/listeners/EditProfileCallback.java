/*
 * Updates EditProfileActivity from four observed values and from a picked image. The kind fixed at
 * construction selects which value onChanged expects: avatar status, avatar URL, profile-save
 * status, or the saved User. Each instance must therefore observe only a source of the matching
 * type, or the cast throws. Status values toggle progress views and may show a toast with the view
 * model's error text. A saved User is cached in SessionManager, written to preferences, and closes
 * the screen with RESULT_OK. b receives the image Uri and starts an upload through
 * ProfileViewModel, claiming avatarUploading first so only one upload is started at a time.
 */
package app.listeners;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.res.StringResources;
import app.tasks.DispatchRunnable;
import app.viewmodel.ProfileViewModel;
import com.shop.pelmetix.activities.EditProfileActivity;
import com.shop.pelmetix.models.User;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

/**
 * Callback for EditProfileActivity.
 * Kind 0=AvatarState, 1=AvatarUrl, 2=ProfileState, other=saved user.
 * Also receives the picked image.
 */
public final class EditProfileCallback implements Observer, d.b_2 {

    public final int kind;
    public final EditProfileActivity activity;

    public EditProfileCallback(EditProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        final EditProfileActivity a = activity;
        switch (kind) {
            case 0:
                LocationStatus state = (LocationStatus) value;
                // A null status changes nothing, so the views keep whatever state they last had.
                if (state == null) return;

                // When isEmpty() is true the spinner is shown and both avatar views are dimmed to
                // half opacity. Any other status hides the spinner and restores full opacity.
                if (state.isEmpty()) {
                    a.avatarProgress.setVisibility(View.VISIBLE);
                    a.avatarImage.setAlpha(0.5f);
                    a.avatarInitial.setAlpha(0.5f);
                } else {
                    a.avatarProgress.setVisibility(View.GONE);
                    a.avatarImage.setAlpha(1.0f);
                    a.avatarInitial.setAlpha(1.0f);
                }

                // This toast is independent of the branch above, so a status can both hide the
                // spinner and report an error. The text is the string read from avatarError, or
                // edit_profile_avatar_failed when that is null.
                if (state.hasText()) {
                    String errMsg = (String) a.viewModel.avatarError.d();
                    Toast.makeText(a,
                            errMsg != null ? errMsg : a.getString(StringResources.edit_profile_avatar_failed),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            case 1:
                String avatarUrl = (String) value;
                // Null or empty URLs are ignored, so a failed upload leaves the previous avatarUrl
                // in place. The save click later sends that value in the profile body.
                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    a.avatarUrl = avatarUrl;
                    a.loadAvatar(avatarUrl);
                }
                break;

            case 2:
                LocationStatus state2 = (LocationStatus) value;
                if (state2 == null) return;

                if (state2.isEmpty()) {
                    a.savingLayout.setVisibility(View.VISIBLE);
                    a.saveButton.setEnabled(false);
                } else {
                    a.savingLayout.setVisibility(View.GONE);
                    a.saveButton.setEnabled(true);
                }

                if (state2.hasText()) {
                    String errMsg = (String) a.viewModel.profileError.d();
                    Toast.makeText(a,
                            errMsg != null ? errMsg : a.getString(StringResources.edit_profile_save_failed),
                            Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                User updatedUser = (User) value;
                if (updatedUser != null) {
                    // Cache the user and persist it as JSON
                    SessionManager sessionManager = a.sessionManager;
                    sessionManager.currentUser = updatedUser;
                    // commit() writes synchronously before the activity finishes, so the JSON
                    // stored under user_data matches currentUser by the time the caller receives
                    // RESULT_OK.
                    sessionManager.prefs.edit()
                            .putString("user_data", sessionManager.gson.toJson(updatedUser)).commit();
                    Toast.makeText(a, StringResources.edit_profile_saved, Toast.LENGTH_SHORT).show();
                    a.setResult(Activity.RESULT_OK);
                    a.finish();
                }
                break;
        }
    }

    @Override
    public void b(Object o) {
        // Picked avatar image
        Uri result = (Uri) o;
        final EditProfileActivity a = activity;
        if (result != null) {
            // Without a network the picked image is discarded, and the user must pick it again.
            if (!GeneralUtils.isNetworkAvailable(a)) {
                Toast.makeText(a, StringResources.edit_profile_no_network, Toast.LENGTH_SHORT).show();
            } else {
                ProfileViewModel viewModel = a.viewModel;
                // compareAndSet succeeds only while no upload is flagged. A second pick during an
                // upload is dropped without feedback, and picks stay ignored until avatarUploading
                // is set back to false.
                if (viewModel.avatarUploading.compareAndSet(false, true)) {
                    viewModel.avatarState.j(LocationStatus.loading());
                    viewModel.avatarError.j(null);
                    DispatchRunnable uploadTask = new DispatchRunnable(14, viewModel, result);
                    viewModel.executor.execute(uploadTask);
                }
            }
        }
    }
}
