package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.SavedAdsActivity;

/**
 * Action 0 reloads saved ads, 1 goes to MainActivity, and any other value closes the screen.
 */
public final class SavedAdsClickListener implements View.OnClickListener {
    public final int action;
    public final SavedAdsActivity activity;

    public SavedAdsClickListener(SavedAdsActivity savedAdsActivity, int n) {
        this.action = n;
        this.activity = savedAdsActivity;
    }

    @Override
    public final void onClick(View view) {
        SavedAdsActivity savedAdsActivity = this.activity;
        switch (action) {
            case 0: {
                savedAdsActivity.loadSavedAds();
                return;
            }
            case 1: {
                Intent intent = new Intent(savedAdsActivity, MainActivity.class);
                // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP. An existing
                // MainActivity is reused, and the activities above it are closed.
                intent.setFlags(603979776);
                savedAdsActivity.startActivity(intent);
                savedAdsActivity.finish();
                return;
            }
            default: {
                savedAdsActivity.finish();
                return;
            }
        }
    }
}
