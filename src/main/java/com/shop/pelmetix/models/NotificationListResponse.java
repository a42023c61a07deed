/*
 * One page of notifications with the unread total and paging data, read from JSON.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResponse {
    // Backend uses 'items', but some endpoints use 'notifications'
    @SerializedName(value = "items", alternate = {"notifications"})
    private List<Notification> items;

    @SerializedName("unread_count")
    private int unreadCount;

    @SerializedName("pagination")
    private PaginationInfo pagination;

    /**
     * Returns null, not an empty list, when neither items nor notifications is present.
     */
    public List<Notification> getItems() { return items; }
    public int getUnreadCount() { return unreadCount; }

    public boolean hasNextPage() {
        // A missing pagination object counts as no next page.
        return pagination != null && pagination.isHasNextPage();
    }
}
