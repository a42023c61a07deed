/*
 * Reacts to values passed to B, read as one of two types chosen by the answer fixed at
 * construction. With 0, a LocationStatus that is failed or carries text triggers
 * fragment.inlineLogout. With any other answer, an OperationResult from an update check becomes
 * either the update dialog or a short toast. ProfileMenuClickListener registers it with answer 1
 * for the update-check result.
 */
package app.cart2;

import android.util.Log;
import android.widget.Toast;

import com.shop.pelmetix.R;
import com.shop.pelmetix.models.UpdateInfo;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;

/**
 * Observer پروفایل. <code>answer</code> تعیین می‌کند کدام داده:
 * <ul>
 *   <li>0 — وضعیت {@link LocationStatus}؛ در صورت لزوم خروج از حساب</li>
 *   <li>otherwise — نتیجهٔ بررسی به‌روزرسانی ({@link OperationResult})؛ دیالوگ به‌روزرسانی یا Toast</li>
 * </ul>
 */
public final class ProfileUpdateObserver implements androidx.lifecycle.C_2 {

    public final int answer;
    public final ProfileFragment fragment;

    public ProfileUpdateObserver(ProfileFragment fragment, int answer) {
        this.fragment = fragment;
        this.answer = answer;
    }

    @Override
    public final void B(Object value) {
        switch (answer) {
            case 0: {
                LocationStatus s = (LocationStatus) value;
                if (s == null) return;
                // Either condition alone is enough. A status that is neither failed nor carrying
                // text does nothing, and so does a null value.
                if (s.isFailed() || s.hasText()) {
                    fragment.inlineLogout();
                }
                break;
            }
            default: {
                OperationResult result = (OperationResult) value;
                if (result != null && result.isSuccess()) {
                    UpdateInfo info = (UpdateInfo) result.data;
                    if (info != null && info.isUpdateAvailable()) {
                        fragment.showUpdateDialog(info);
                    } else {
                        Toast.makeText(fragment.Z(),
                                R.string.update_already_latest, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null result and a failed result both end in the failure toast. The message
                    // is logged only when the result exists and its message is non-null.
                    if (result != null) {
                        String msg = result.message;
                        if (msg != null) Log.w("ProfileFragment",
                                "checkUpdate failed: " + msg);
                    }
                    Toast.makeText(fragment.Z(),
                            R.string.update_check_failed, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
