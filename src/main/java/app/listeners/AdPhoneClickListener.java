/*
 * Handles a choice in the ad's phone-number dialog, where action 0 opens the dialer with the
 * number filled in and any other action copies the number to the clipboard. Each instance holds
 * the number and the action it was built for, so every option in the dialog gets its own listener.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.shop.pelmetix.activities.AdDetailActivity;

// گزینه‌های دیالوگ شمارهٔ تماس آگهی: 0 شماره‌گیری، بقیه کپی شماره در کلیپ‌بورد.
public final class AdPhoneClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 dials, and every other value copies.
     */
    public final int action;
    public final AdDetailActivity activity;
    public final String phone;

    public AdPhoneClickListener(AdDetailActivity adDetailActivity, String phone, int action) {
        this.action = action;
        this.activity = adDetailActivity;
        this.phone = phone;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int idx) {
        String str = this.phone;
        Context context = this.activity;
        switch (this.action) {
            case 0: {
                int initialZero = AdDetailActivity.INITIAL_ZERO;
                context.getClass();
                // DIAL only opens the dialer with the number entered, so the user still places the
                // call. For example, phone "12345" becomes the data URI "tel:12345".
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + str));
                // startActivity throws when no app handles the intent. The catch turns that into a
                // short toast instead of a crash.
                try {
                    context.startActivity(intent);
                    break;
                } catch (Exception e) {
                    Toast.makeText(context, "برنامه\u200cی تماس یافت نشد", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            default: {
                int initialZero = AdDetailActivity.INITIAL_ZERO;
                // getSystemService can return null. In that case nothing is copied and no toast is
                // shown.
                ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("phone", str));
                    Toast.makeText(context, "شماره کپی شد", Toast.LENGTH_SHORT).show();
                    break;
                }
                break;
            }
        }
    }
}
