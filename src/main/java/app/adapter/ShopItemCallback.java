/*
 * Empty marker interface with no methods.
 */
package app.adapter;

public interface ShopItemCallback {
}
