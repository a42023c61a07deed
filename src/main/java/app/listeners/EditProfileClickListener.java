/*
 * Handles the three clicks of EditProfileActivity, chosen by the kind given at construction. Kind
 * 0 opens the system photo picker limited to images. Kind 1 reads, trims and validates the name,
 * family and national-code fields, then sends an UpdateProfileBody through the user repository
 * with a ProfileCallback. Any other kind just finishes the activity. Validation stops at the first
 * failing field, marks its layout with an error and focuses it. The save reuses the avatarUrl the
 * activity already holds, and it claims ProfileViewModel's profileUpdating flag, so a save started
 * while another is running is ignored.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.res.StringResources;
import app.validation.ValidationResult;
import app.viewmodel.ProfileCallback;
import app.viewmodel.ProfileViewModel;
import com.shop.pelmetix.activities.EditProfileActivity;
import com.shop.pelmetix.models.UpdateProfileBody;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.FormatUtils;
import app.api.ApiService;

/**
 * Click listener for EditProfileActivity.
 * Kind 0 = avatar click, 1 = save click, other = back click.
 */
public final class EditProfileClickListener implements View.OnClickListener {

    public final int kind;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final EditProfileActivity a = activity;
        switch (kind) {
            case 0:
                a.imagePickerLauncher.launch(new androidx.activity.result.PickVisualMediaRequest.Builder().setMediaType(androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                break;

            case 1:
                Editable nameEditable = a.nameInput.getText();
                // A null Editable is read as an empty string, so an untouched field takes the same
                // path as a cleared one.
                String name = (nameEditable != null ? nameEditable.toString() : "").trim();
                Editable familyEditable = a.familyInput.getText();
                String family = (familyEditable != null ? familyEditable.toString() : "").trim();
                Editable ncEditable = a.nationalCodeInput.getText();
                // The code is passed through toEnglishDigits before validation, so the validator
                // and the request both see the converted form.
                String nationalCode = FormatUtils.toEnglishDigits(
                        (ncEditable != null ? ncEditable.toString() : "").trim());

                // All three errors are cleared first, so only the field that fails on this click
                // shows a message.
                a.nameLayout.setError(null);
                a.familyLayout.setError(null);
                a.nationalCodeLayout.setError(null);

                if (TextUtils.isEmpty(name)) {
                    a.nameLayout.setError(a.getString(StringResources.edit_profile_name_required));
                    a.nameInput.requestFocus();
                } else if (name.length() < 2) {
                    a.nameLayout.setError(a.getString(StringResources.edit_profile_name_too_short));
                    a.nameInput.requestFocus();
                } else if (TextUtils.isEmpty(family)) {
                    a.familyLayout.setError(a.getString(StringResources.edit_profile_family_required));
                    a.familyInput.requestFocus();
                } else {
                    // Validate national code if provided
                    String validCode = null;
                    // The national code is optional. An empty field skips validation and leaves
                    // validCode null, so the code is left out of the body.
                    if (!TextUtils.isEmpty(nationalCode)) {
                        ValidationResult vr = FcmHelper.validateNationalCode(nationalCode);
                        if (!vr.valid) {
                            a.nationalCodeLayout.setError(vr.errorMessage);
                            a.nationalCodeInput.requestFocus();
                            // Returning here skips the network check and the request, keeping the
                            // form on screen with the error shown.
                            return;
                        }
                        validCode = nationalCode;
                    }

                    if (!GeneralUtils.isNetworkAvailable(a)) {
                        Toast.makeText(a, StringResources.edit_profile_no_network, Toast.LENGTH_SHORT).show();
                    } else {
                        ProfileViewModel viewModel = a.viewModel;
                        String avatarUrl = a.avatarUrl;
                        // Only one save request at a time
                        if (viewModel.profileUpdating.compareAndSet(false, true)) {
                            UpdateProfileBody body = new UpdateProfileBody();
                            body.setName(name);
                            if (family != null) {
                                body.setFamily(family);
                            }
                            if (validCode != null) {
                                body.setNationalCode(validCode);
                            }
                            // The avatar is sent only when the activity holds a URL, for example
                            // one stored by EditProfileCallback after an upload; otherwise the
                            // body carries no avatar.
                            if (avatarUrl != null) {
                                body.setAvatar(avatarUrl);
                            }
                            viewModel.profileState.j(LocationStatus.loading());
                            viewModel.profileError.j(null);
                            ProfileCallback callback = new ProfileCallback(viewModel, 0);
                            BaseRepository userRepository = viewModel.repository.userRepository;
                            // The ProfileCallback built with kind 0 receives the outcome of
                            // updateProfile. The profileUpdating flag claimed above is not
                            // released anywhere in this method.
                            userRepository.enqueue(((ApiService) userRepository.api).updateProfile(body), callback);
                        }
                    }
                }
                break;

            default:
                a.finish();
                break;
        }
    }
}
