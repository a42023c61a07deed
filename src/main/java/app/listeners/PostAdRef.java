/*
 * Holds a reference to the ad-posting activity for whoever receives it.
 */
package app.listeners;

import com.shop.pelmetix.activities.PostAdActivity;

public final class PostAdRef {
    public final PostAdActivity activity;

    public PostAdRef(PostAdActivity activity) {
        this.activity = activity;
    }
}
