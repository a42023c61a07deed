/*
 * Opens an update download link from the splash screen. Each action picks one URL from
 * UpdateInfo.DownloadUrls and passes it to SplashActivity.openUrl. Actions 0 and 3 use getBazaar,
 * 1 and 4 use getMyket, and 2 and every other value use getDirect.
 */
package app.listeners;

import android.view.View;

import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.models.UpdateInfo;

/** Opens one of the update download URLs, chosen by {@code action}. */
public final class UpdateDownloadClickListener implements View.OnClickListener {

    /** Selects which download URL to open. */
    public final int action;
    public final SplashActivity activity;
    public final UpdateInfo.DownloadUrls urls;

    public UpdateDownloadClickListener(SplashActivity activity, UpdateInfo.DownloadUrls urls, int action) {
        this.action = action;
        this.activity = activity;
        this.urls = urls;
    }

    /**
     * urls must not be null, since every branch reads from it; the chosen URL goes to openUrl
     * unchecked.
     */
    @Override
    public void onClick(View v) {
        SplashActivity outer = this.activity;
        UpdateInfo.DownloadUrls urls = this.urls;
        switch (action) {
            case 0: {
                outer.openUrl(urls.getBazaar());
                break;
            }

            case 1: {
                outer.openUrl(urls.getMyket());
                break;
            }

            case 2: {
                outer.openUrl(urls.getDirect());
                break;
            }

            case 3: {
                outer.openUrl(urls.getBazaar());
                break;
            }

            case 4: {
                outer.openUrl(urls.getMyket());
                break;
            }

            default: {
                outer.openUrl(urls.getDirect());
                break;
            }
        }
    }
}
