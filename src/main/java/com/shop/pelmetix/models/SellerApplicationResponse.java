/*
 * Wrapper whose application key holds one SellerApplication, or null when the key is missing.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SellerApplicationResponse {
    @SerializedName("application") private SellerApplication application;

    public final SellerApplication getApplication() { return application; }
}
