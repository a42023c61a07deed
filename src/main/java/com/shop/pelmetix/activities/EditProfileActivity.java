/*
 * Shows a profile editing screen that is pre-filled from the user cached by SessionManager and
 * kept in step with a ProfileViewModel. onCreate binds the views, fills the name, family and
 * national code fields, then shows either the stored avatar image or a one-letter initial. Four
 * LiveData streams of the view model are observed through EditProfileCallback instances created
 * with indices 0 to 3. The image picker result goes to a fifth instance with index 4. Picking an
 * image, saving and field edits go to listeners built with this activity, so they can reach its
 * public views and avatarUrl.
 */
package com.shop.pelmetix.activities;

import app.res.DrawableRes;
import app.res.LayoutRes;
import app.res.ViewIds;

import app.listeners.CancellableCallActivity;
import app.listeners.EditProfileCallback;
import app.listeners.EditProfileClickListener;
import app.listeners.MultiTextWatcher;

import app.viewmodel.ProfileViewModel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.models.User;
import com.shop.pelmetix.utils.SessionManager;

public class EditProfileActivity extends CancellableCallActivity {

    /**
     * Obtained from ViewModelProvider, so the same instance outlives configuration changes of this
     * activity.
     */
    public ProfileViewModel viewModel;

    // ── Views ──────────────────────────────────────────────────────────────────
    public ImageView avatarImage;
    public TextView avatarInitial;
    public ProgressBar avatarProgress;
    public TextInputLayout nameLayout;
    public TextInputLayout familyLayout;
    public TextInputLayout nationalCodeLayout;
    public TextInputEditText nameInput;
    public TextInputEditText familyInput;
    public TextInputEditText nationalCodeInput;
    public MaterialButton saveButton;
    public View savingLayout;

    // State
    public String avatarUrl = null;
    /**
     * Assigned in onCreate before the cached user is read from it.
     */
    public SessionManager sessionManager;

    // ── Image Picker ───────────────────────────────────────────────────────────
    public final ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher =
            registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new EditProfileCallback(this, 4));

    // ── Lifecycle ──────────────────────────────────────────────────────────────

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_edit_profile);
        // Must be set before the cached user is read below, since the prefill depends on it.
        sessionManager = SessionManager.getInstance(this);
        viewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        Toolbar toolbar = (MaterialToolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        avatarImage = (ImageView) findViewById(ViewIds.imgAvatar);
        avatarInitial = (TextView) findViewById(ViewIds.tvAvatarInitial);
        avatarProgress = (ProgressBar) findViewById(ViewIds.progressAvatar);
        nameLayout = (TextInputLayout) findViewById(ViewIds.tilName);
        familyLayout = (TextInputLayout) findViewById(ViewIds.tilFamily);
        nationalCodeLayout = (TextInputLayout) findViewById(ViewIds.tilNationalCode);
        nameInput = (TextInputEditText) findViewById(ViewIds.etName);
        familyInput = (TextInputEditText) findViewById(ViewIds.etFamily);
        nationalCodeInput = (TextInputEditText) findViewById(ViewIds.etNationalCode);
        saveButton = (MaterialButton) findViewById(ViewIds.btnSave);
        savingLayout = (View) findViewById(ViewIds.layoutSaving);

        // Fields are filled only when a cached user exists; each null name, family or national
        // code is replaced by an empty string before it is set.
        User cached = sessionManager.getUser();
        if (cached != null) {
            nameInput.setText(cached.getName() != null ? cached.getName() : "");
            familyInput.setText(cached.getFamily()!= null ? cached.getFamily() : "");
            nationalCodeInput.setText(cached.getNationalCode() != null ? cached.getNationalCode() : "");
            String avatar = cached.getAvatar();
            // A non-null, non-empty avatar is remembered in avatarUrl and loaded; a null or empty
            // one switches the avatar area to the initial view instead.
            if (avatar != null && !avatar.isEmpty()) {
                avatarUrl = avatar;
                loadAvatar(avatar);
            } else {
                avatarImage.setVisibility(android.view.View.GONE);
                avatarInitial.setVisibility(android.view.View.VISIBLE);
                User u = sessionManager.getUser();
                String mobile = u != null ? u.getFullName() : null;
                // The initial is the first character of getFullName, e.g. a full name starting
                // with S shows S; a null or empty name leaves the initial view's text unchanged.
                if (mobile != null && !mobile.isEmpty()) {
                    avatarInitial.setText(String.valueOf(mobile.charAt(0)));
                }
            }
        }

        // ── Observe avatar upload state ────────────────────
        viewModel.avatarState.observe(this, new EditProfileCallback(this, 0));

        // ── Observe avatar url changes ────
        viewModel.avatarUrl.observe(this, new EditProfileCallback(this, 1));

        // ── Observe save state ─────────────────────────
        viewModel.profileState.observe(this, new EditProfileCallback(this, 2));

        // ── Observe user changes ───────────────────────────
        viewModel.user.observe(this, new EditProfileCallback(this, 3));

        // ── Click listeners ───────────────────────────
        findViewById(ViewIds.layoutAvatar).setOnClickListener(v ->
                imagePickerLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build()));

        // The name field gets its watcher through a TextView reference to the same nameInput
        // object; each watcher is bound to its own TextInputLayout with index 0.
        TextView Name = nameInput;
        Name.addTextChangedListener(new MultiTextWatcher(nameLayout, 0));
        familyInput.addTextChangedListener(new MultiTextWatcher(familyLayout, 0));
        nationalCodeInput.addTextChangedListener(new MultiTextWatcher(nationalCodeLayout, 0));
        // Saving is handled by an EditProfileClickListener created with this activity and index 1.
        saveButton.setOnClickListener(new EditProfileClickListener(this, 1));
    }

    /**
     * Swaps the initial for the image view, then loads the address with Glide resized to 160 by
     * 160 pixels and cropped to a circle, with bg_avatar_circle shown while the load runs.
     */
    public final void loadAvatar(String url) {
        avatarInitial.setVisibility(android.view.View.GONE);
        avatarImage.setVisibility(android.view.View.VISIBLE);
        Glide.with(this)
                .load(url)
                .override(160, 160)
                .circleCrop()
                .placeholder(DrawableRes.bg_avatar_circle)
                .into(avatarImage);
    }
}
