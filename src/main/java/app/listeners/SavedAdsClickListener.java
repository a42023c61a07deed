/*
 * Handles three buttons on SavedAdsActivity: action 0 reloads the saved ads, action 1 returns to
 * MainActivity and closes this screen, and any other value just closes it.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.SavedAdsActivity;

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
                // An existing MainActivity is reused, and the activities above it are closed.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                savedAdsActivity.startActivity(intent);
                // finish is still needed: if no MainActivity sits below this screen, CLEAR_TOP
                // clears nothing and this screen would stay in the back stack.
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
