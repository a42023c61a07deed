package app.listeners;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.shop.pelmetix.activities.PostAdActivity;

import java.io.File;

// پس از آماده شدن فایل تصویر، برش همان جایگاه تصویر آگهی را باز می‌کند.
public final class PostAdImageTarget extends v1.c_2 {
    public final PostAdActivity activity;
    public final int imageSlot;

    public PostAdImageTarget(PostAdActivity postAdActivity, int imageSlot) {
        this.activity = postAdActivity;
        this.imageSlot = imageSlot;
    }

    /**
     * Left empty, so this callback has no effect.
     */
    @Override // v1.c_2
    public final void h(Drawable drawable) {
    }

    /**
     * obj must be a File. Its Uri goes to crop together with the slot this target was built for.
     */
    @Override // v1.c_2
    public final void i(Object obj) {
        Uri uriFromFile = Uri.fromFile((File) obj);
        int emptyValue = PostAdActivity.DEFAULT_MODE;
        this.activity.launchCropForEdit(uriFromFile, this.imageSlot);
    }
}
