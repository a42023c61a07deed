/*
 * Runs the app update check synchronously and records its outcome both in preferences and on
 * AuthViewModel. Both branches of b send checkUpdate with versionCode and then do the same work;
 * they differ only in the log text on failure. On success the check time is saved, and a found
 * update is cached or the cache is cleared. updateCheckResult is then posted before
 * updateCheckStatus. On failure only the status and a log line are written.
 */
package app.viewmodel;

import android.util.Log;

import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.SessionManager;
import app.api.ApiService;


public final class UpdateCheckCallback implements r4.p_2 {

    public final int actionType;
    public final AuthViewModel authViewModel;
    /**
     * The constructor takes this value before the action number: (viewModel, versionCode,
     * actionType).
     */
    public final int versionCode;

    public UpdateCheckCallback(AuthViewModel authViewModel, int i, int i2) {
        this.actionType = i2;
        this.authViewModel = authViewModel;
        this.versionCode = i;
    }

    @Override
    public final Object b(Object o, final Object o2) {
        final int actionType = this.actionType;
        switch (actionType) {
            case 0:
                final OperationResult updateResult =
                        BaseRepository.executeSync(((ApiService) authViewModel.authRepository.primary).checkUpdate(versionCode));

                if (updateResult.isSuccess()) {
                    // last_update_check is written on every successful response, whether or not an
                    // update exists.
                    long currentTimeMillis = System.currentTimeMillis();
                    SessionManager prefs = authViewModel.updatePrefs;
                    prefs.prefs.edit().putLong("last_update_check", currentTimeMillis).apply();
                    UpdateInfo info = (UpdateInfo) updateResult.data;
                    // Only an available update is cached, as JSON from the preferences' Gson. A
                    // mandatory one is also kept through setCachedMandatoryUpdate. An optional one
                    // clears any mandatory update that an earlier check cached.
                    if (info != null && info.isUpdateAvailable()) {
                        prefs.prefs.edit().putString("cached_update", prefs.gson.toJson(info)).apply();

                        if (info.isMandatory()) {

                            prefs.setCachedMandatoryUpdate(info);
                        } else {

                            prefs.clearCachedMandatoryUpdate();
                        }
                    } else {

                        // When there is no data or no update, both caches are cleared, so an
                        // update cached earlier is dropped once the server reports none.
                        prefs.prefs.edit().remove("cached_update").apply();
                        prefs.clearCachedMandatoryUpdate();
                    }

                    // The result is posted after the preference edits are queued with apply, and
                    // before the status changes.
                    authViewModel.updateCheckResult.h(updateResult);

                    authViewModel.updateCheckStatus.h(LocationStatus.failed());
                } else {
                    // A failure leaves last_update_check and both caches untouched, so an update
                    // cached earlier survives a failed check.
                    String message = updateResult.message;
                    Log.e("AuthViewModel", "checkUpdate failed: " + message);

                    authViewModel.updateCheckStatus.h(LocationStatus.withText(message));
                }

                return e4.i.a;
            // Any actionType other than 0 reaches here, with the same request and cache rules as
            // case 0; only the log text differs.
            default:
                final OperationResult profileResult =
                        BaseRepository.executeSync(((ApiService) authViewModel.authRepository.primary).checkUpdate(versionCode));

                if (profileResult.isSuccess()) {
                    long currentTimeMillis = System.currentTimeMillis();
                    SessionManager prefs = authViewModel.updatePrefs;
                    prefs.prefs.edit().putLong("last_update_check", currentTimeMillis).apply();
                    UpdateInfo info = (UpdateInfo) profileResult.data;
                    if (info != null && info.isUpdateAvailable()) {
                        prefs.prefs.edit().putString("cached_update", prefs.gson.toJson(info)).apply();

                        if (info.isMandatory()) {
                            prefs.setCachedMandatoryUpdate(info);
                        } else {
                            prefs.clearCachedMandatoryUpdate();
                        }
                    } else {
                        prefs.prefs.edit().remove("cached_update").apply();
                        prefs.clearCachedMandatoryUpdate();
                    }

                    authViewModel.updateCheckResult.h(profileResult);

                    authViewModel.updateCheckStatus.h(LocationStatus.failed());
                } else {

                    Log.e("AuthViewModel", "checkUpdateForProfile failed: " + profileResult.message);

                    authViewModel.updateCheckStatus.h(LocationStatus.withText(profileResult.message));
                }

                return e4.i.a;
        }
    }
}
