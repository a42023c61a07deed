package app.listeners;

import androidx.appcompat.app.ActionBar;

import com.google.android.material.appbar.AppBarLayout;
import com.shop.pelmetix.activities.StoreActivity;

/**
 * Store page app bar: the store name goes into the toolbar once the header has scrolled away,
 * and leaves it when the header shows again. type is kept as given.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final StoreActivity activity;
    public final int type;

    public AppBarOffsetListener(StoreActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        StoreActivity a = activity;
        // Fully collapsed when the offset has used up the whole scroll range.
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset <= 0;
        // The activity's flag records whether the title is shown, so it is set only on a change.
        if (collapsed == a.reviewsRequested) return;
        a.reviewsRequested = collapsed;
        ActionBar actionBar = a.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(collapsed ? a.toolbarTitle : "");
        }
    }
}
