/*
 * Gson-mapped banner with a title, an image and an optional link given by linkType plus either
 * linkId or externalUrl.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class AppBanner {

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("image")
    private String image;

    @SerializedName("link_type")
    private String linkType;

    @SerializedName("link_id")
    private Integer linkId;

    @SerializedName("external_url")
    private String externalUrl;

    @SerializedName("sort_order")
    private int sortOrder;

    public final String getExternalUrl() { return externalUrl; }
    public final int getId() { return id; }
    public final String getImage() { return image; }
    public final Integer getLinkId() { return linkId; }
    public final String getLinkType() { return linkType; }
    public final String getTitle() { return title; }
    public final boolean hasLink() {
        // Null and the literal none mean no link; any other value, including an empty string,
        // counts as a link.
        return linkType != null && !linkType.equals("none");
    }
    /**
     * The constant comes first in the comparison, so a null linkType returns false.
     */
    public final boolean isExternal() { return "external".equals(linkType); }
}
