/*
 * Handles every profile-menu tap in one listener whose fixed action code selects the behaviour.
 * Most codes build an Intent for a target activity from fragment.t() and hand it to fragment.d0;
 * the others build dialogs, move MainActivity's pager to the orders page, or run an update check.
 * Each branch first tests fragment.t() and does nothing when it fails. The update branch prefers
 * the update cached in SessionManager. Otherwise it obtains AuthViewModel, attaches a
 * ProfileUpdateObserver with code 1 to its result and starts the check, so the outcome is reported
 * by that observer rather than here.
 */
package app.cart2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.b0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.shop.pelmetix.R;
import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.activities.AgentPanelActivity;
import com.shop.pelmetix.activities.ApplySellerActivity;
import com.shop.pelmetix.activities.ApplySpecialistActivity;
import com.shop.pelmetix.activities.EditProfileActivity;
import com.shop.pelmetix.activities.InvitationActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.activities.TicketListActivity;
import com.shop.pelmetix.activities.WalletActivity;
import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;
import app.listeners.DialogActionListener;
import app.listeners.CancelServiceListener;
import app.viewmodel.AuthViewModel;
import app.viewmodel.UpdateCheckCallback;

/**
 * Click-listener تمام گزینه‌های منوی پروفایل. <code>action</code> تعیین می‌کند کدام گزینه:
 * <ul>
 *   <li>0 — آدرس‌ها ({@code AddressActivity})</li>
 *   <li>1 — دعوت از دوستان ({@code InvitationActivity})</li>
 *   <li>2 — ویرایش پروفایل ({@code EditProfileActivity})</li>
 *   <li>3 — خروج از حساب (دیالوگ تأیید)</li>
 *   <li>4 — کیف پول ({@code WalletActivity})</li>
 *   <li>5 — انتخاب حالت تم (دیالوگ تک‌انتخابی)</li>
 *   <li>6 — پنل نمایندگی ({@code AgentPanelActivity})</li>
 *   <li>7 — ثبت‌نام فروشنده ({@code ApplySellerActivity})</li>
 *   <li>8 — ثبت‌نام کارشناس ({@code ApplySpecialistActivity})</li>
 *   <li>9 — سفارش‌های من (انتقال به تب «سفارش‌ها» در {@link MainActivity})</li>
 *   <li>10 — مرکز اعلان‌ها ({@code NotificationsActivity})</li>
 *   <li>11 — دعوت از دوستان ({@code InvitationActivity})</li>
 *   <li>12 — پشتیبانی (لیست تیکت‌ها)</li>
 *   <li>13 — درباره برنامه (دیالوگ معرفی + نسخه)</li>
 *   <li>other — بررسی به‌روزرسانی</li>
 * </ul>
 */
public final class ProfileMenuClickListener implements View.OnClickListener {

    /**
     * action is read on every click. Codes 0 to 13 have their own branches, and any other value,
     * negative ones included, runs the update check.
     */
    public final int action;
    public final ProfileFragment fragment;

    public ProfileMenuClickListener(ProfileFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // مدیریت آدرس‌های کاربر — AddressActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(), AddressActivity.class));
                }
                break;
            }
            case 1: {
                // دعوت از دوستان — InvitationActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(), InvitationActivity.class));
                }
                break;
            }
            case 2: {
                // ویرایش پروفایل — EditProfileActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(), EditProfileActivity.class));
                }
                break;
            }
            case 3: {
                // دیالوگ تأیید خروج از حساب
                if (fragment.t() != null) {
                    // The title and message are written straight into the params object. The
                    // confirm label is wired to CancelServiceListener with code 10, while the
                    // cancel label gets no listener, so declining runs nothing from this class.
                    G2.e builder = new G2.e(fragment.Z());
                    g.b_2 params = (g.b_2) builder.r;
                    params.d = "خروج از حساب";
                    params.f = "آیا مطمئن هستید که می‌خواهید از حساب خود خارج شوید؟";
                    builder.j("بله، خارج شو", new CancelServiceListener(fragment, 10));
                    builder.h("انصراف", null);
                    builder.l();
                }
                break;
            }
            case 4: {
                // کیف پول — WalletActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(), WalletActivity.class));
                }
                break;
            }
            case 5: {
                // انتخاب حالت تم — دیالوگ تک‌انتخابی
                if (fragment.t() != null) {
                    Context ctx = fragment.Z();
                    // The file name "PelmetixTheme" and key "night_mode" must match wherever the
                    // chosen mode is stored. Otherwise the dialog opens with the wrong item
                    // checked.
                    SharedPreferences prefs = ctx.getApplicationContext()
                            .getSharedPreferences("PelmetixTheme", Context.MODE_PRIVATE);
                    // -1: پیروی از سیستم، 1: روشن، 2: تیره
                    int current = prefs.getInt("night_mode", -1);
                    // options and values are index-aligned: item 0 (system) pairs with -1, item 1
                    // (light) with 1 and item 2 (dark) with 2. values is handed to
                    // DialogActionListener together with ctx under code 12.
                    String[] options = {
                            fragment.z(R.string.theme_option_system),
                            fragment.z(R.string.theme_option_light),
                            fragment.z(R.string.theme_option_dark)
                    };
                    int[] values = {-1, 1, 2};
                    // Turns the stored mode back into a list position: 2 gives 2 and 1 gives 1.
                    // -1, or any other stored number such as 0 or 3, gives 0, the follow-system
                    // item.
                    int sel = (current == 2) ? 2
                            : (current == 1) ? 1 : 0;

                    G2.e builder = new G2.e(ctx);
                    builder.k(R.string.theme_dialog_title);
                    DialogActionListener listener = new DialogActionListener(12, values, ctx);
                    g.b_2 params = (g.b_2) builder.r;
                    params.o = options;
                    params.q = listener;
                    params.t = sel;
                    params.s = true;
                    builder.g(R.string.cancel, null);
                    builder.l();
                }
                break;
            }
            case 6: {
                // پنل نمایندگی — AgentPanelActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(),
                            AgentPanelActivity.class));
                }
                break;
            }
            case 7: {
                // ثبت‌نام فروشنده — ApplySellerActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(),
                            ApplySellerActivity.class));
                }
                break;
            }
            case 8: {
                // ثبت‌نام کارشناس — ApplySpecialistActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(),
                            ApplySpecialistActivity.class));
                }
                break;
            }
            case 9: {
                // سفارش‌های من — انتقال به تب orders (صفحهٔ 3) در MainActivity
                if (fragment.t() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) fragment.t();
                    ViewPager2 pager = activity.viewPager;
                    // If either view is missing, nothing changes and nothing is queued.
                    if (pager != null && activity.bottomNavigation != null) {
                        int currentItem = pager.getCurrentItem();
                        // The current page is queued only when it is not the orders page, so a tap
                        // made while already on page 3 adds nothing. From page 1, the queue gets 1
                        // appended at its end.
                        if (currentItem != 3) {
                            activity.pendingQueue.addLast(currentItem);
                        }
                        // در حین تغییر تب از کد، پرچم روشن می‌ماند
                        activity.suppressTabCallback = true;
                        // Passing false jumps to page 3 without the smooth-scroll animation.
                        // Selecting nav_orders keeps the bottom navigation in step with the pager.
                        activity.viewPager.setCurrentItem(3, false);
                        activity.bottomNavigation.setSelectedItemId(R.id.nav_orders);
                        activity.suppressTabCallback = false;
                    }
                }
                break;
            }
            case 10: {
                // اعلان‌ها — NotificationsActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(),
                            NotificationsActivity.class));
                }
                break;
            }
            case 11: {
                // دعوت از دوستان — InvitationActivity
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(),
                            InvitationActivity.class));
                }
                break;
            }
            case 12: {
                // پشتیبانی — لیست تیکت‌ها
                if (fragment.t() != null) {
                    fragment.d0(new Intent(fragment.t(),
                            TicketListActivity.class));
                }
                break;
            }
            case 13: {
                // درباره برنامه — معرفی + نسخهٔ app
                if (fragment.t() != null) {
                    // The version name is read once and placed after the first line of the
                    // message, so the dialog shows whatever FcmHelper.getVersionName returns for
                    // this context.
                    String version = FcmHelper.getVersionName(fragment.Z());
                    G2.e builder = new G2.e(fragment.Z());
                    g.b_2 params = (g.b_2) builder.r;
                    params.d = "درباره نمونه";
                    params.f = "نمونه — مارکت‌پلیس فارسی‌زبان\n"
                            + "نسخه: " + version
                            + "\n\nنمونه یک مارکت‌پلیس کامل فارسی‌زبان است که امکان خرید از "
                            + "فروشگاه‌های معتبر، ثبت آگهی، خدمات املاک و بیمه را فراهم "
                            + "می‌کند.\n\nتوسعه‌دهنده: تیم نمونه";
                    // Only the acknowledgment label is given, and it has no listener, so the
                    // dialog carries no action of its own.
                    builder.j("باشه", null);
                    builder.l();
                }
                break;
            }
            default: {
                // بررسی به‌روزرسانی
                if (fragment.t() != null) {
                    // اول از کش session بخوان
                    UpdateInfo cached = SessionManager.getInstance(fragment.Z()).getCachedUpdate();
                    // A cached update that is present and available is shown at once, with no new
                    // check. A missing cache, or one that reports no update, falls through to a
                    // fresh check.
                    if (cached != null && cached.isUpdateAvailable()) {
                        fragment.showUpdateDialog(cached);
                    } else {
                        b0_2 store = fragment.m();
                        androidx.lifecycle.Y_2 factory = fragment.i();
                        W0.g_2 provider = A.i.f(factory, "factory", store, factory, fragment.j());
                        s4.d_2 modelClass = s4.k_2.a(AuthViewModel.class);
                        String className = modelClass.b();
                        // A null name means the lookup key cannot be formed, so the request is
                        // refused with IllegalArgumentException before any ViewModel is created.
                        if (className == null) {
                            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                        }
                        // The key is the androidx default-key prefix plus the class name. This
                        // returns the same AuthViewModel that any default-keyed lookup on this
                        // store would return, and the factory creates one only when none is stored
                        // yet.
                        AuthViewModel vm = (AuthViewModel) provider.b(modelClass,
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(className));
                        // With code 1 the observer takes its OperationResult branch, so the update
                        // dialog or the toast for this check comes from it, tied to fragment.A().
                        vm.updateCheckResult.e(fragment.A(),
                                new ProfileUpdateObserver(fragment, 1));
                        int currentVersionCode = FcmHelper.getVersionCode(fragment.Z());
                        // The status becomes loading before the check is launched, so its
                        // observers see loading before any result. The installed version code read
                        // above goes to UpdateCheckCallback along with vm.
                        vm.updateCheckStatus.h(LocationStatus.loading());
                        A4.w_2.n(androidx.lifecycle.P_2.f(vm), A4.E_2.b, A4.u_2.DEFAULT,
                                new UpdateCheckCallback(vm, currentVersionCode, 1));
                        // This toast appears only on the fresh-check path. A cached available
                        // update opens the dialog without it.
                        Toast.makeText(fragment.Z(),
                                R.string.checking_update, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }
}
