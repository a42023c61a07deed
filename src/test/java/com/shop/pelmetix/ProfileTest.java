/*
 * Runs the profile tab's edit, theme and logout flow as one Robolectric test against the test
 * server, with helpers that read a TextView's text and the logged-in user's server row.
 * MainActivity's controller is kept throughout. It is paused while EditProfileActivity runs, then
 * resumed to show the saved profile. After the night-mode switch, the controller's activity is
 * read again as the recreated one. The test ends by resetting the process-wide default night mode
 * so later tests start from following the system.
 */
package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;

import app.res.StringResources;
import app.res.ViewIds;

import com.shop.pelmetix.activities.EditProfileActivity;
import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.utils.SessionManager;

import java.io.ByteArrayInputStream;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 3, the profile tab of MainActivity: editing the name, family name and national code with a
 * new avatar picked from the gallery, kept on the server and shown on the tab; then night mode
 * from the theme row, and logout, which ends the server's session and opens the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTestBase {

    @Test
    public void profileEditedWithAvatarThenNightModeAndLogout() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(ViewIds.nav_profile).performClick();
        await(() -> main.findViewById(ViewIds.btnEditProfile) != null && main.findViewById(ViewIds.btnEditProfile).isShown());
        // The phone shows with its middle digits masked.
        assertEquals("0912 *** **67", text(main, ViewIds.tvUserPhone));

        // Edit profile, from the tab's button.
        main.findViewById(ViewIds.btnEditProfile).performClick();
        // getNextStartedActivity removes the intent from Robolectric's list, so later reads do not
        // see it again.
        Intent toEdit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), toEdit.getComponent().getClassName());
        // Pausing main while the editor is in front lets the later resume reproduce returning to
        // the tab.
        controller.pause();
        ActivityController<EditProfileActivity> editor = Robolectric.buildActivity(EditProfileActivity.class, toEdit).setup();
        EditProfileActivity edit = editor.get();

        // A picture chosen in the photo picker is uploaded and shown.
        Uri picture = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/7");
        byte[] jpeg = photo();
        // The shadowed resolver serves the JPEG bytes for this URI, so the app can read the picked
        // image.
        shadowOf(edit.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(jpeg));
        edit.findViewById(ViewIds.layoutAvatar).performClick();
        // Tapping the avatar area starts the picker for a result; its intent is taken so the
        // result can be answered.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Upload and display finish asynchronously: the upload row and the hidden progress are
        // awaited together.
        await(() -> !server.rows("uploads").isEmpty() && edit.avatarProgress.getVisibility() == View.GONE);
        String avatar = (String) server.rows("uploads").get(0).get("url");
        assertEquals("avatar", server.rows("uploads").get(0).get("purpose"));
        assertTrue(edit.avatarImage.isShown());
        // Once an image is set, the initial-letter placeholder is hidden.
        assertFalse(edit.avatarInitial.isShown());

        edit.nameInput.setText("سارا");
        edit.familyInput.setText("رضایی");
        edit.nationalCodeInput.setText("1234567891");
        edit.saveButton.performClick();
        await(edit::isFinishing);
        // The editor is taken through its remaining lifecycle before the toast and server row are
        // checked.
        editor.pause().stop().destroy();
        assertEquals(edit.getString(StringResources.edit_profile_saved), ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = user();
        assertEquals("سارا", user.get("name"));
        assertEquals("رضایی", user.get("family"));
        assertEquals("1234567891", user.get("national_code"));
        // The user row stores the URL of the upload just made.
        assertEquals(avatar, user.get("avatar"));

        // Back on the tab: the new name and the picture.
        controller.resume();
        // The tab joins name and family name with a space.
        await(() -> text(main, ViewIds.tvUserName).equals("سارا رضایی"));
        assertTrue(main.findViewById(ViewIds.imgAvatar).isShown());
        assertFalse(main.findViewById(ViewIds.tvAvatar).isShown());

        // Night mode: the theme row's dialog, "dark".
        main.findViewById(ViewIds.menuTheme).performClick();
        AlertDialog themes = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item position 2 (id 2) is the third entry; the checks below show it selects
        // MODE_NIGHT_YES.
        themes.getListView().performItemClick(null, 2, 2);
        // Idling the main looper runs the click's handlers, the toast and the activity recreation.
        shadowOf(getMainLooper()).idle();
        assertEquals(main.getString(StringResources.theme_applied), ShadowToast.getTextOfLatestToast());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // The choice is persisted under the night_mode key; the -1 default makes a missing value
        // fail the check.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, main.getSharedPreferences("PelmetixTheme", Context.MODE_PRIVATE)
                .getInt("night_mode", -1));
        MainActivity night = controller.get();
        // Masking uiMode with UI_MODE_NIGHT_MASK isolates the night bits of the recreated
        // activity's configuration.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                night.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);

        // Logout, confirmed: the server's session ends and the login screen opens.
        night.findViewById(ViewIds.nav_profile).performClick();
        await(() -> night.findViewById(ViewIds.btnLogout) != null && night.findViewById(ViewIds.btnLogout).isShown());
        // Intents started earlier are drained first, so the next one seen can only come from
        // logout.
        while (shadowOf(night).getNextStartedActivity() != null) {
            // Robolectric keeps one list of started activities; the earlier ones are not the logout's.
        }
        night.findViewById(ViewIds.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity waits without removing the intent, so the following line can
        // still consume it.
        await(() -> shadowOf(night).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(night).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.rows("sessions").isEmpty());
        assertFalse(SessionManager.getInstance(night).isLoggedIn());
        // The default night mode is static and outlives this test, so it is put back to following
        // the system.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    static String text(Activity activity, int id) {
        // The view is cast to TextView; a missing id or another view type makes this throw.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The logged-in user's row on the server. */
    static Map<String, Object> user() {
        for (Map<String, Object> row : server.rows("users")) {
            if (PHONE.equals(row.get("phone"))) return row;
        }
        // A missing user fails the test with an assertion instead of returning null.
        throw new AssertionError("no user " + PHONE);
    }
}
