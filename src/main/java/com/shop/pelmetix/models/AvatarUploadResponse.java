/*
 * Gson target holding the image URL returned after an avatar upload.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AvatarUploadResponse {
    @SerializedName("image_url")
    private String imageUrl;

    public final String getImageUrl() { return imageUrl; }
}
