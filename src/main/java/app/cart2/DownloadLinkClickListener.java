/*
 * Click handler that picks one of three update download URLs by the answer fixed at construction
 * and passes it to the fragment's openUrl.
 */
package app.cart2;

import android.view.View;

import com.shop.pelmetix.models.UpdateInfo;

/**
 * Click-listener لینک‌های دانلود به‌روزرسانی. <code>answer</code> تعیین می‌کند کدام لینک:
 * <ul>
 *   <li>0 — بازار</li>
 *   <li>1 — مایکت</li>
 *   <li>otherwise — دانلود مستقیم</li>
 * </ul>
 */
public final class DownloadLinkClickListener implements View.OnClickListener {

    public final int answer;
    public final ProfileFragment fragment;
    public final UpdateInfo.DownloadUrls urls;

    public DownloadLinkClickListener(ProfileFragment fragment, UpdateInfo.DownloadUrls urls, int answer) {
        this.fragment = fragment;
        this.urls = urls;
        this.answer = answer;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 and 1 select their own URLs. Every other answer, for example 2 or -1, falls
        // through to the direct URL, so no value leaves the click unhandled.
        switch (answer) {
            case 0:
                fragment.openUrl(urls.getBazaar());
                break;
            case 1:
                fragment.openUrl(urls.getMyket());
                break;
            default:
                fragment.openUrl(urls.getDirect());
                break;
        }
    }
}
