/*
 * Result of a save toggle, telling whether the item is now saved.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class ToggleSaveAdResult {

    @SerializedName("is_saved")
    private boolean isSaved;

    public boolean isSaved() {
        return isSaved;
    }
}
