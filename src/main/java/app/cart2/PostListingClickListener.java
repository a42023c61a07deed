/*
 * Handles the two buttons of the post-listing tab: index 0 opens PostRealEstateActivity in
 * non-agent mode, and any other index opens the user's own listings. Both paths check
 * SessionManager first. A guest gets a short Persian toast and no navigation.
 */
package app.cart2;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.utils.SessionManager;

public final class PostListingClickListener implements View.OnClickListener {
    public final int index;
    public final RealEstatePostListingFragment owner;

    public PostListingClickListener(RealEstatePostListingFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                // The login check runs on every click, not once at setup, so logging in or out
                // later takes effect without rebuilding the fragment.
                if (!SessionManager.getInstance(this.owner.Z()).isLoggedIn()) {
                    Toast.makeText(this.owner.Z(), "برای ثبت آگهی ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // extra_agent_mode is set to false here, so this button always opens the
                    // posting screen in its regular, non-agent mode.
                    this.owner.d0(new Intent(
                            this.owner.Z(), PostRealEstateActivity.class).putExtra("extra_agent_mode", false));
                    return;
                }
            default:
                if (!SessionManager.getInstance(this.owner.Z()).isLoggedIn()) {
                    Toast.makeText(this.owner.Z(), "برای مشاهده\u200cی آگهی\u200cها ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    this.owner.d0(new Intent(
                            this.owner.Z(), MyRealEstateListingsActivity.class));
                }
        }
    }
}
