/*
 * Pairs an Ad.AdImage with a Uri. Both fields are final and set once in the constructor.
 */
package app.adapter;

import android.net.Uri;

import com.shop.pelmetix.models.Ad;

public final class PendingImage {
    public final Ad.AdImage adImage;
    public final Uri imageUri;

    public PendingImage(Ad.AdImage adImage, Uri imageUri) {
        this.adImage = adImage;
        this.imageUri = imageUri;
    }
}
