/*
 * Base type for list rows; each subclass reports its row's view type.
 */
package app.adapter;

public abstract class ListItem {
    public abstract int getViewType();
}
