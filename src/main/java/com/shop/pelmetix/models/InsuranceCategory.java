/*
 * Value object for an insurance category, with every field final and set once by the constructor.
 * It carries no Gson annotations and exposes a getter for each field. The icon is an int resource
 * id, and active is a plain flag the caller supplies.
 */
package com.shop.pelmetix.models;

public class InsuranceCategory {
    private final int iconResId;
    private final boolean active;
    private final String id;
    private final String title;
    private final String description;

    public InsuranceCategory(String id, String title, String description, int iconResId, boolean active) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.iconResId = iconResId;
        this.active = active;
    }

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getIconResId() {
        return this.iconResId;
    }

    public final boolean isActive() {
        return this.active;
    }
}
