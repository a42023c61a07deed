/*
 * Builds and runs a profile screen. It inflates the profile layout, gets a profile view model
 * shared with the host activity and a wallet view model scoped to this fragment, fills the header
 * from the session user, and gives each menu row a ProfileMenuClickListener whose integer code
 * tells the rows apart. BalanceTextObserver and ProfileUpdateObserver instances are attached to
 * the view models' walletState, transactionsState and logoutState. R rebinds the header and
 * reloads wallet and coupons. inlineLogout clears local state before opening LoginActivity, and
 * showUpdateDialog turns an UpdateInfo into a dialog with store choices.
 */
package app.cart2;

import app.api.ApiClient;
import app.api.ApiService;
import app.shop.dispatch.ShopDispatcher;
import app.listeners.StartupTask;
import com.shop.pelmetix.R;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.WalletViewModel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelStore;

import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.data.local.PelmetixDatabase;
import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.models.User;

import java.util.concurrent.Executors;

public class ProfileFragment extends d0.r_2 {

    /**
     * Session singleton that supplies the current user and auth token. It is assigned in K, so
     * bindUserInfo and the coupon request in R depend on K having run first.
     */
    public com.shop.pelmetix.utils.SessionManager userSession;
    /**
     * Kept so R can rebind the header later; it stays null until K runs, and R checks for that.
     */
    public View rootView;
    /**
     * Looked up in the host activity's store, so any other code using that store under the same
     * key gets this same instance.
     */
    public ProfileViewModel profileViewModel;
    /**
     * Looked up in this fragment's own store; it supplies walletState, transactionsState and the
     * repository used for the coupon request.
     */
    public WalletViewModel walletViewModel;

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        this.rootView = view;
        userSession = com.shop.pelmetix.utils.SessionManager.getInstance(Z());

        // Shared with the host activity
        d0.u_2 activity = Y();
        ViewModelStore activityStore = activity.m();
        androidx.lifecycle.Y_2 activityFactory = activity.i();
        // Provider built from the activity's store and factory; the same steps repeat below with
        // this fragment's own store for the wallet model.
        W0.g_2 activityProvider = A.i.f(activityFactory, "factory", activityStore, activityFactory, activity.j());
        s4.d_2 profileModelClass = s4.k_2.a(ProfileViewModel.class);
        String profileModelName = profileModelClass.b();
        // A class with no canonical name cannot form the default key, so the lookup is refused
        // with an exception.
        if (profileModelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the androidx ViewModelProvider default-key prefix plus the class name, so
        // lookups in the same store return one shared instance.
        profileViewModel = (ProfileViewModel) activityProvider.b(profileModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(profileModelName));

        // Scoped to this fragment
        ViewModelStore ownStore = m();
        androidx.lifecycle.Y_2 ownFactory = i();
        W0.g_2 ownProvider = A.i.f(ownFactory, "factory", ownStore, ownFactory, j());
        s4.d_2 walletModelClass = s4.k_2.a(WalletViewModel.class);
        String walletModelName = walletModelClass.b();
        if (walletModelName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        walletViewModel = (WalletViewModel) ownProvider.b(walletModelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(walletModelName));

        // bindUserInfo returns at once when the session has no user, leaving the header views
        // exactly as inflated.
        bindUserInfo(view);

        // Icon and label for each menu row
        int[][] menuItems = {
                {R.drawable.ic_orders, R.string.menu_orders},
                {R.drawable.ic_location, R.string.menu_addresses},
                {R.drawable.ic_bell, R.string.menu_notifications},
                {R.drawable.ic_trending, R.string.menu_invite},
                {R.drawable.ic_insurance_shield, R.string.menu_agent_panel},
                {R.drawable.ic_store_white, R.string.menu_apply_seller},
                {R.drawable.ic_person_add_24, R.string.menu_apply_specialist},
                {R.drawable.ic_headphones, R.string.menu_support},
                {R.drawable.ic_shield, R.string.menu_about},
                {R.drawable.ic_update_available, R.string.menu_check_update}};
        // Row ids pair with menuItems by index, so both arrays must stay in the same order; for
        // example, index 3 pairs menuInvite with the trending icon and the invite label.
        int[] menuIds = {R.id.menuOrders, R.id.menuAddresses, R.id.menuNotifications, R.id.menuInvite,
                R.id.menuAgentPanel, R.id.menuApplySeller, R.id.menuApplySpecialist, R.id.menuSupport,
                R.id.menuAbout, R.id.menuCheckUpdate};
        // Stops at the shorter array, so an extra entry in either array is ignored rather than
        // read out of bounds; rows absent from the layout are skipped.
        for (int i = 0; i < menuItems.length && i < menuIds.length; i++) {
            View item = view.findViewById(menuIds[i]);
            if (item != null) {
                ImageView ivIcon = item.findViewById(R.id.ivMenuIcon);
                TextView tvLabel = item.findViewById(R.id.tvMenuLabel);
                if (ivIcon != null) {
                    ivIcon.setImageResource(menuItems[i][0]);
                    ivIcon.setImageTintList(ColorStateList.valueOf(Z().getColor(R.color.primary)));
                }
                if (tvLabel != null) tvLabel.setText(menuItems[i][1]);
            }
        }

        View addressesItem = view.findViewById(R.id.menuAddresses);
        if (addressesItem != null) {
            // Each listener gets an integer code that tells the rows apart. Across this class the
            // codes 0 to 14 are each created once, and code 2 is shared by two views in
            // bindUserInfo.
            addressesItem.setOnClickListener(new ProfileMenuClickListener(this, 0));
        }

        View agentItem = view.findViewById(R.id.menuAgentPanel);
        if (agentItem != null) {
            User agentUser = userSession.getUser();
            // A null session user counts as not an agent, so the row is hidden and gets no
            // listener.
            boolean isAgent = agentUser != null && agentUser.isApprovedAgent();
            agentItem.setVisibility(isAgent ? View.VISIBLE : View.GONE);
            if (isAgent) {
                agentItem.setOnClickListener(new ProfileMenuClickListener(this, 6));
            }
        }

        // Both real-estate rows are hidden on this screen whenever they exist in the layout.
        View reItem = view.findViewById(R.id.menuRealEstate);
        if (reItem != null) reItem.setVisibility(View.GONE);

        View reMyItem = view.findViewById(R.id.menuMyRealEstate);
        if (reMyItem != null) reMyItem.setVisibility(View.GONE);

        View applySellerItem = view.findViewById(R.id.menuApplySeller);
        if (applySellerItem != null) {
            applySellerItem.setOnClickListener(new ProfileMenuClickListener(this, 7));
        }

        View applySpecialistItem = view.findViewById(R.id.menuApplySpecialist);
        if (applySpecialistItem != null) {
            applySpecialistItem.setOnClickListener(new ProfileMenuClickListener(this, 8));
        }

        View ordersItem = view.findViewById(R.id.menuOrders);
        if (ordersItem != null) {
            ordersItem.setOnClickListener(new ProfileMenuClickListener(this, 9));
        }

        View notificationsItem = view.findViewById(R.id.menuNotifications);
        if (notificationsItem != null) {
            notificationsItem.setOnClickListener(new ProfileMenuClickListener(this, 10));
        }

        View inviteItem = view.findViewById(R.id.menuInvite);
        if (inviteItem != null) {
            inviteItem.setOnClickListener(new ProfileMenuClickListener(this, 11));
        }

        View supportItem = view.findViewById(R.id.menuSupport);
        if (supportItem != null) {
            supportItem.setOnClickListener(new ProfileMenuClickListener(this, 12));
        }

        View aboutItem = view.findViewById(R.id.menuAbout);
        if (aboutItem != null) {
            aboutItem.setOnClickListener(new ProfileMenuClickListener(this, 13));
        }

        View checkUpdateItem = view.findViewById(R.id.menuCheckUpdate);
        if (checkUpdateItem != null) {
            checkUpdateItem.setOnClickListener(new ProfileMenuClickListener(this, 14));
        }

        TextView tvWalletBalance = view.findViewById(R.id.tvWalletBalance);
        // Balance and coupon count share the BalanceTextObserver class and are told apart only by
        // its second argument: 1 here and 0 for the coupon count.
        walletViewModel.walletState.e(A(), new BalanceTextObserver(tvWalletBalance, 1));
        View walletCard = view.findViewById(R.id.cardWalletBalance);
        if (walletCard != null) {
            walletCard.setOnClickListener(new ProfileMenuClickListener(this, 4));
        }

        // Coupon count
        TextView tvCouponCount = view.findViewById(R.id.tvCouponCount);
        // Coupons are observed and requested only when the layout contains the count view.
        if (tvCouponCount != null) {
            walletViewModel.transactionsState.e(A(), new BalanceTextObserver(tvCouponCount, 0));
            WalletViewModel wallet = this.walletViewModel;
            // Without an auth token no coupon request is sent. Otherwise getUserCoupons is queued
            // on the wallet repository, and a ShopDispatcher with code 7 for this wallet model
            // handles the reply; R repeats the same block.
            if (app.text.TextHelper.hasText(userSession.getAuthToken())) {
                ShopDispatcher couponsHandler = new ShopDispatcher(wallet, 7);
                com.shop.pelmetix.repository.WalletRepository repository = wallet.walletRepository;
                repository.enqueue(((ApiService) repository.api).getUserCoupons(), couponsHandler);
            }
        }

        View themeItem = view.findViewById(R.id.menuTheme);
        if (themeItem != null) {
            ImageView ivIcon = themeItem.findViewById(R.id.ivMenuIcon);
            TextView tvLabel = themeItem.findViewById(R.id.tvMenuLabel);
            if (ivIcon != null) {
                ivIcon.setImageResource(R.drawable.ic_moon);
                ivIcon.setImageTintList(
                        android.content.res.ColorStateList.valueOf(
                                Z().getColor(R.color.primary)));
            }
            if (tvLabel != null) tvLabel.setText(R.string.menu_theme);
            themeItem.setOnClickListener(new ProfileMenuClickListener(this, 5));
        }

        TextView btnLogout = view.findViewById(R.id.btnLogout);
        if (btnLogout != null) {
            btnLogout.setOnClickListener(new ProfileMenuClickListener(this, 3));
        }

        // Logout results arrive through the activity-shared profile model rather than the
        // fragment-scoped wallet model.
        profileViewModel.logoutState.e(A(), new ProfileUpdateObserver(this, 0));

        return view;
    }

    @Override
    public final void R() {
        R_3 = true;

        // rootView is still null if this runs before K has built the view, and then the header is
        // not rebound.
        if (rootView != null) {
            bindUserInfo(rootView);
        }
        // Reloads the wallet on every call; coupons are requested again only while an auth token
        // is present.
        if (walletViewModel != null) {
            walletViewModel.loadWallet();
            WalletViewModel wallet = this.walletViewModel;
            if (app.text.TextHelper.hasText(userSession.getAuthToken())) {
                ShopDispatcher couponsHandler = new ShopDispatcher(wallet, 7);
                com.shop.pelmetix.repository.WalletRepository repository = wallet.walletRepository;
                repository.enqueue(((ApiService) repository.api).getUserCoupons(), couponsHandler);
            }
        }
    }

    /**
     * Does nothing for a null or empty URL. Any exception from launching the view intent, such as
     * no app able to handle it, produces a short Persian error toast instead of a crash.
     */
    public final void openUrl(String url) {
        if (url != null && !url.isEmpty()) {
            try {
                d0(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                Toast.makeText(Z(), "خطا در باز کردن لینک", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tears down local state in a fixed order: app state set to 0, push logout, session logout,
     * API cache eviction, a StartupTask with code 2 on the database executor, then the login
     * screen. The outer catch only logs, so one step that throws skips every later step.
     */
    public final void inlineLogout() {
        try {

            Context ctx = v();
            if (ctx != null) {
                com.shop.pelmetix.utils.AppStateHolder.getInstance(ctx).setState(0);
            }

            try {
                // When v() gives null, the application context is used instead. A failure here is
                // only logged, so the session is still cleared.
                com.shop.pelmetix.utils.FcmHelper.onLogout(ctx != null ? ctx : Z().getApplicationContext());
            } catch (Throwable fcmEx) {
                Log.w("ProfileFragment", "FcmHelper.onLogout failed (best-effort)", fcmEx);
            }

            userSession.logout();

            ApiClient.evictCache();

            if (ctx != null) {
                // Lazily create the shared database executor
                if (PelmetixDatabase.executor == null) {
                    // The null check repeats inside the class lock so that a caller that waited
                    // for the lock does not replace an executor another caller has just created.
                    synchronized (PelmetixDatabase.class) {
                        if (PelmetixDatabase.executor == null) {
                            PelmetixDatabase.executor = Executors.newSingleThreadExecutor();
                        }
                    }
                }
                PelmetixDatabase.executor.execute(new StartupTask(ctx, 2));
            }

            if (t() != null) {
                Intent intent = new Intent(t(),
                        LoginActivity.class);
                // NEW_TASK combined with CLEAR_TASK drops the existing task, so pressing Back on
                // the login screen cannot return to this profile.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                d0(intent);
                v().finish();
            }
        } catch (Exception e) {
            Log.e("ProfileFragment", "Error during logout", e);
        }
    }

    /**
     * Called from K and again from R. Because each call sets new click listeners, earlier ones are
     * replaced rather than stacked.
     */
    public final void bindUserInfo(View view) {
        User user = userSession.getUser();
        if (user == null) return;

        TextView tvAvatar        = view.findViewById(R.id.tvAvatar);
        ImageView imgAvatar      = view.findViewById(R.id.imgAvatar);
        TextView tvUserName      = view.findViewById(R.id.tvUserName);
        TextView tvUserPhone     = view.findViewById(R.id.tvUserPhone);
        TextView tvReferralBadge = view.findViewById(R.id.tvReferralBadge);
        TextView tvPointsCount   = view.findViewById(R.id.tvPointsCount);

        String name = user.getFullName();
        tvUserName.setText(name);

        String phone = user.getPhone();
        // Masks phone numbers of 11 or more characters, keeping the first four and everything from
        // index 9 on: "01234567890" becomes "0123 *** **90". Shorter numbers leave the view's text
        // unchanged.
        if (phone != null && phone.length() >= 11) {
            tvUserPhone.setText(phone.substring(0, 4) + " *** **" + phone.substring(9));
        }

        // The referral code is shown after a fixed Persian label, but the badge stays clickable
        // even when there is no code.
        if (user.getReferralCode() != null) {
            tvReferralBadge.setText("کد معرف: " + user.getReferralCode());
        }

        if (tvReferralBadge != null) {
            tvReferralBadge.setOnClickListener(new ProfileMenuClickListener(this, 1));
        }

        tvPointsCount.setText(String.valueOf(user.getPoints()));

        // This label is found by tag rather than id and is set only when it is a TextView.
        View pointsLabelView = view.findViewWithTag("stats_points_label");
        if (pointsLabelView instanceof TextView) {
            ((TextView) pointsLabelView).setText("الماس");
        }

        String avatarUrl = user.getAvatar();
        // A non-empty avatar URL, together with an existing image view, hides the initial letter
        // and loads the URL into imgAvatar through Glide.
        if (avatarUrl != null && !avatarUrl.isEmpty() && imgAvatar != null) {
            tvAvatar.setVisibility(View.GONE);
            imgAvatar.setVisibility(View.VISIBLE);
            ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) ((com.bumptech.glide.q_2) com.bumptech.glide.c_2.e(this)
                    .u(avatarUrl).s(160, 160)).e()).t(R.drawable.bg_avatar_circle)).O(imgAvatar);
        } else {

            if (imgAvatar != null) imgAvatar.setVisibility(View.GONE);
            tvAvatar.setVisibility(View.VISIBLE);
            // The fallback initial is the first character of the full name, for example "S" for a
            // name starting with S; a null or empty name keeps the inflated text.
            if (name != null && !name.isEmpty()) tvAvatar.setText(String.valueOf(name.charAt(0)));
        }

        TextView tvVersion = view.findViewById(R.id.tvVersion);
        if (tvVersion != null) {
            String versionName = com.shop.pelmetix.utils.FcmHelper.getVersionName(Z());
            tvVersion.setText("نسخه " + versionName);
        }

        View btnEditProfile = view.findViewById(R.id.btnEditProfile);
        View layoutAvatar = view.findViewById(R.id.layoutAvatar);
        // A single listener instance with code 2 serves both the edit button and the avatar area.
        View.OnClickListener editListener = new ProfileMenuClickListener(this, 2);

        if (btnEditProfile != null) btnEditProfile.setOnClickListener(editListener);

        if (layoutAvatar != null) layoutAvatar.setOnClickListener(editListener);
    }

    public final void showUpdateDialog(UpdateInfo updateInfo) {
        // Returns without showing anything while t() gives null.
        if (t() == null) return;

        UpdateInfo.LatestVersion latest = updateInfo.getLatestVersion();
        // Missing latest-version data yields an empty version and an empty changelog rather than
        // an error.
        String version = latest != null ? latest.getVersionName() : "";
        String changelog = (latest != null && latest.getChangelog() != null) ? 
                          latest.getChangelog() : "";
        boolean isMandatory = updateInfo.isMandatory();

        // Reuses the cached inflater Y, filling it from O(null) on first use.
        LayoutInflater inflater = Y;
        if (inflater == null) {
            inflater = O(null);
            Y = inflater;
        }
        View dialogView = inflater.inflate(R.layout.dialog_update, null);

        TextView tvNewVersion = dialogView.findViewById(R.id.tvNewVersion);
        TextView tvChangelog = dialogView.findViewById(R.id.tvChangelog);
        Button btnBazaar = dialogView.findViewById(R.id.btnBazaar);
        Button btnMyket = dialogView.findViewById(R.id.btnMyket);
        Button btnDirect = dialogView.findViewById(R.id.btnDirect);
        Button btnSkip = dialogView.findViewById(R.id.btnSkip);

        tvNewVersion.setText(y().getString(R.string.version_label_format, version));
        tvChangelog.setText(changelog);

        // A mandatory update hides the skip button, so the dialog offers only the download
        // buttons.
        if (btnSkip != null) {
            if (isMandatory) {
                btnSkip.setVisibility(View.GONE);
            } else {
                btnSkip.setVisibility(View.VISIBLE);
                btnSkip.setText(R.string.skip_update);
            }
        }

        UpdateInfo.DownloadUrls urls = latest != null ? latest.getDownloadUrls() : null;

        // Each download button is shown only when its URL is non-empty, and then opens that URL
        // through openUrl. With no URL object every download button is hidden, so a mandatory
        // update without URLs shows no buttons at all.
        if (urls != null) {
            if (urls.getBazaar() != null && !urls.getBazaar().isEmpty()) {
                btnBazaar.setOnClickListener(v -> openUrl(urls.getBazaar()));
                btnBazaar.setVisibility(View.VISIBLE);
            } else {
                btnBazaar.setVisibility(View.GONE);
            }

            if (urls.getMyket() != null && !urls.getMyket().isEmpty()) {
                btnMyket.setOnClickListener(v -> openUrl(urls.getMyket()));
                btnMyket.setVisibility(View.VISIBLE);
            } else {
                btnMyket.setVisibility(View.GONE);
            }

            if (urls.getDirect() != null && !urls.getDirect().isEmpty()) {
                btnDirect.setOnClickListener(v -> openUrl(urls.getDirect()));
                btnDirect.setVisibility(View.VISIBLE);
            } else {
                btnDirect.setVisibility(View.GONE);
            }
        } else {
            btnBazaar.setVisibility(View.GONE);
            btnMyket.setVisibility(View.GONE);
            btnDirect.setVisibility(View.GONE);
        }

        G2.e builder = new G2.e(Z());
        g.b_2 params = (g.b_2) builder.r;
        params.r = dialogView;
        params.l = !isMandatory;

        Dialog dialog = builder.c();

        // For a mandatory update, a touch outside the dialog does not dismiss it.
        if (isMandatory) {
            dialog.setCanceledOnTouchOutside(false);
        }

        if (btnSkip != null) {
            // Wired after the dialog is built so the lambda can capture it; skip only dismisses
            // the dialog.
            btnSkip.setOnClickListener(v -> dialog.dismiss());
        }

        dialog.show();
    }
}
