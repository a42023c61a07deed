/*
 * Routes startup results to a SplashActivity. Each instance serves one observed stream, chosen by
 * the constructor's kind, casts each value to that stream's type and picks the activity's next
 * step. Kind 0 handles the update check and normally moves on to checkUserStatus. For an available
 * update, it instead calls showMandatoryUpdate or shows an optional-update dialog whose
 * cancellation resumes that check. Kind 2 consumes the user check, storing the returned user in
 * the SessionManager and choosing a SplashNavigationTask. Kinds 1 and 3 react to status streams,
 * and any other kind records guest-device registration. Navigation goes through
 * showCityLimitNotice, which receives the task to run.
 */
package app.listeners;

import android.app.Dialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.models.CheckUserResponse;
import com.shop.pelmetix.models.GuestDeviceResponse;
import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.models.User;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.SessionManager;

/**
 Observer for startup callbacks on {@link SplashActivity}.
 Handles update checks, guest registration, and user session routing.
 */
public final class SplashStartupObserver implements Observer {
    /**
     * Selects the branch in onChanged and the cast applied to each value.
     */
    public final int kind;
    /**
     * Activity whose session, flags and navigation methods the branches drive.
     */
    public final SplashActivity activity;

    public SplashStartupObserver(SplashActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object data) {
        SplashActivity a = activity;
        switch (kind) {
            case 0: {
                OperationResult res = (OperationResult) data;
                // A null result, a failed check or a missing UpdateInfo all go straight to
                // checkUserStatus, so a broken update check does not stop startup.
                if (res == null) {
                    a.checkUserStatus();
                    return;
                }
                if (res.isSuccess()) {
                    UpdateInfo info = (UpdateInfo) res.data;
                    if (info == null) {
                        a.checkUserStatus();
                        return;
                    }

                    if (info.isUpdateAvailable()) {
                        // A mandatory update is handed to showMandatoryUpdate and builds no dialog
                        // here.
                        if (info.isMandatory()) {
                            a.showMandatoryUpdate(info);
                        } else {
                            // Any exception while building the dialog is logged and startup
                            // continues with checkUserStatus. Examples include a view id missing
                            // from the inflated layout, or a null version or URL object.
                            try {
                                LayoutInflater inflater = a.getLayoutInflater();
                                View dialogView = inflater.inflate(LayoutRes.dialog_update, null);

                                TextView tvVersion = dialogView.findViewById(ViewIds.tvNewVersion);
                                TextView tvChangelog = dialogView.findViewById(ViewIds.tvChangelog);
                                Button btnBazaar = dialogView.findViewById(ViewIds.btnBazaar);
                                Button btnMyket = dialogView.findViewById(ViewIds.btnMyket);
                                Button btnDirect = dialogView.findViewById(ViewIds.btnDirect);
                                Button btnSkip = dialogView.findViewById(ViewIds.btnSkip);

                                UpdateInfo.LatestVersion latestVersion = info.getLatestVersion();
                                tvVersion.setText(a.getString(StringResources.version_label_format,
                                        latestVersion.getVersionName()));
                                tvChangelog.setText(
                                        latestVersion.getChangelog() != null ? latestVersion.getChangelog() : "");

                                UpdateInfo.DownloadUrls urls = latestVersion.getDownloadUrls();
                                // Each store button is shown only when its URL is non-empty; the
                                // listeners share the same urls object and differ only by the
                                // value passed last.
                                if (urls.getBazaar() != null && !urls.getBazaar().isEmpty()) {
                                    btnBazaar.setOnClickListener(
                                            new UpdateDownloadClickListener(a, urls, 3));
                                    btnBazaar.setVisibility(View.VISIBLE);
                                } else {
                                    btnBazaar.setVisibility(View.GONE);
                                }

                                if (urls.getMyket() != null && !urls.getMyket().isEmpty()) {
                                    btnMyket.setOnClickListener(
                                            new UpdateDownloadClickListener(a, urls, 4));
                                    btnMyket.setVisibility(View.VISIBLE);
                                } else {
                                    btnMyket.setVisibility(View.GONE);
                                }

                                if (urls.getDirect() != null && !urls.getDirect().isEmpty()) {
                                    btnDirect.setOnClickListener(
                                            new UpdateDownloadClickListener(a, urls, 5));
                                    btnDirect.setVisibility(View.VISIBLE);
                                } else {
                                    btnDirect.setVisibility(View.GONE);
                                }

                                G2.e builder = new G2.e(a);
                                g.b_2 params = (g.b_2) builder.r;
                                params.r = dialogView;
                                params.l = !info.isMandatory();

                                Dialog dialog = builder.c();
                                dialog.show();

                                // Mandatory dialogs hide skip and attach ExitOnCancelListener.
                                // Otherwise skip is shown, and cancelling the dialog resumes
                                // checkUserStatus.
                                if (info.isMandatory()) {
                                    btnSkip.setVisibility(View.GONE);
                                    dialog.setOnCancelListener(
                                            new ExitOnCancelListener(a, 0));
                                } else {
                                    btnSkip.setVisibility(View.VISIBLE);
                                    btnSkip.setOnClickListener(
                                            new ActionClickListener2(3, a, dialog));
                                    dialog.setOnCancelListener(d -> a.checkUserStatus());
                                }
                            } catch (Exception e) {
                                Log.e("SplashActivity", "Error showing update dialog", e);
                                a.checkUserStatus();
                            }
                        }
                    } else {
                        a.checkUserStatus();
                    }
                } else {
                    a.checkUserStatus();
                }
                break;
            }
            case 1: {
                LocationStatus status = (LocationStatus) data;
                if (status == null) return;
                // Proceeds to the user check only for a status that is non-empty, not failed and
                // carries text.
                if (status.isEmpty() || status.isFailed() || !status.hasText()) return;
                a.checkUserStatus();
                break;
            }
            case 2: {
                OperationResult result = (OperationResult) data;
                // A null or failed result produces no navigation from this branch; a successful
                // result with no body still navigates with task 2.
                if (result == null || !result.isSuccess()) return;
                CheckUserResponse response = (CheckUserResponse) result.data;
                if (response == null) {
                    a.showCityLimitNotice(new SplashNavigationTask(a, 2));
                    return;
                }
                try {
                    // A blocked account gets a dialog with the server's reason, or the default
                    // message when the reason is null, and queues no navigation task.
                    if (response.isBlocked()) {
                        String blockReason = response.getBlockReason();
                        G2.e builder = new G2.e(a);
                        g.b_2 params = (g.b_2) builder.r;
                        builder.k(StringResources.dialog_account_blocked_title);
                        params.f = blockReason == null
                                ? a.getString(StringResources.dialog_account_blocked_message)
                                : blockReason;
                        builder.i(StringResources.ok,
                                new CancelServiceListener(a, 7));
                        params.l = false;
                        builder.l();
                    } else {
                        if (response.getUser() != null) {
                            SessionManager session = a.sessionManager;
                            User user = session.currentUser = response.getUser();
                            // The user JSON is written with commit, which finishes before
                            // returning, so it is stored before showCityLimitNotice runs. The
                            // referral flag uses apply and is written in the background.
                            session.prefs.edit().putString("user_data", session.gson.toJson(user)).commit();
                            a.sessionManager.prefs.edit()
                                    .putBoolean("can_use_referral", response.getCanUseReferral()).apply();
                        }
                        // The logged-in flag from the response, not the local session, picks task
                        // 6 or 7; any exception in this branch falls back to task 8.
                        if (response.isLoggedIn()) {
                            a.showCityLimitNotice(new SplashNavigationTask(a, 6));
                        } else {
                            a.showCityLimitNotice(new SplashNavigationTask(a, 7));
                        }
                    }
                } catch (Exception e) {
                    Log.e("SplashActivity", "Error handling user status", e);
                    a.showCityLimitNotice(new SplashNavigationTask(a, 8));
                }
                break;
            }
            case 3: {
                LocationStatus status = (LocationStatus) data;
                if (status == null) return;
                if (status.isEmpty() || status.isFailed()) return;
                // hasNavigated stops a second navigation once one has happened; here the local
                // session decides between tasks 3 and 4.
                if (a.hasNavigated) return;
                if (a.sessionManager.isLoggedIn()) {
                    a.showCityLimitNotice(new SplashNavigationTask(a, 3));
                } else {
                    a.showCityLimitNotice(new SplashNavigationTask(a, 4));
                }
                break;
            }
            default: {
                OperationResult result = (OperationResult) data;
                if (result == null) return;
                // Guest registration only updates the referral flag on success; failure is logged
                // and startup carries on unchanged.
                if (result.isSuccess()) {
                    GuestDeviceResponse deviceResponse = (GuestDeviceResponse) result.data;
                    if (deviceResponse != null) {
                        a.sessionManager.prefs.edit()
                                .putBoolean("can_use_referral", deviceResponse.getCanUseReferral()).apply();
                    }
                } else {
                    Log.w("SplashActivity",
                            "Guest device registration failed (non-fatal — "
                                    + "continuing as guest): " + result.message);
                }
                break;
            }
        }
    }
}
