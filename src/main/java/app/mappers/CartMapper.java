/*
 * Copies carts field by field between the API's Cart and CartItem objects and the cache's
 * CartCacheEntry and CartItemEntity rows, in both directions, with no I/O of its own. mapToDomain
 * joins cart rows to item rows through a map keyed by cart id. toCacheEntries returns two parallel
 * lists inside one ValuePair, matched by index. The two directions differ: reading always gives an
 * item list, possibly empty, while writing keeps null for a cart without items; lastSyncedAt is
 * written but never read back.
 */
package app.mappers;

import app.cart.CartCacheEntry;
import app.cart.CartItemEntity;

import com.shop.pelmetix.models.Cart;
import com.shop.pelmetix.models.CartItem;

import common.ValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Converts between the carts the API returns and the rows of the local cart cache, for the cache
 * read and write of DeferredWorkRunnable.
 */
public final class CartMapper {

    /**
     * The private constructor means the class is only called through its static methods.
     */
    private CartMapper() {
    }

    /**
     * Rebuilds carts from cached rows, in row order. Each cart's items come from itemsByCart under
     * its id; a missing list gives a cart with no items.
     */
    public static ArrayList<Cart> mapToDomain(List<CartCacheEntry> entries, Map itemsByCart) {
        ArrayList<Cart> carts = new ArrayList<>();
        for (CartCacheEntry entry : entries) {
            Cart cart = new Cart();
            cart.setId(entry.id);
            cart.setUserId(entry.userId);
            cart.setStoreId(entry.storeId);
            cart.setStoreName(entry.storeName);
            cart.setStoreLogo(entry.storeLogo);
            cart.setStoreDeliveryFee(entry.storeDeliveryFee);
            cart.setSubtotal(entry.subtotal);
            cart.setDeliveryFee(entry.deliveryFee);
            cart.setTotal(entry.total);
            cart.setItemCount(entry.itemCount);
            ArrayList<CartItem> items = new ArrayList<>();
            // The lookup key is entry.id. The raw Map is cast unchecked, so values of another
            // element type fail only when the loop reads them.
            List<CartItemEntity> rows = (List<CartItemEntity>) itemsByCart.get(entry.id);
            if (rows != null) {
                for (CartItemEntity row : rows) {
                    CartItem item = new CartItem();
                    item.setId(row.id);
                    // cartId comes from the parent entry rather than from row.cartId, so an item
                    // always points at the cart it was grouped under.
                    item.setCartId(entry.id);
                    item.setProductId(row.productId);
                    item.setProductName(row.productName);
                    item.setProductImage(row.productImage);
                    item.setProductUnit(row.productUnit);
                    item.setQuantity(row.quantity);
                    item.setPriceAtAdd(row.priceAtAdd);
                    item.setTotalPrice(row.totalPrice);
                    item.setMaxPerOrder(row.maxPerOrder);
                    item.setStock(row.stock);
                    item.setVariantId(row.variantId);
                    item.setVariantName(row.variantName);
                    item.setVariantSku(row.variantSku);
                    items.add(item);
                }
            }
            // Set even when no rows were found, so callers never get a null item list back.
            cart.setItems(items);
            carts.add(cart);
        }
        return carts;
    }

    /**
     * Cache rows for the carts fetched for userId, stamped with the current time. first holds the
     * cart rows and second the item lists, one per cart in the same order, as
     * CartRepository.replaceCarts expects; a cart without items gets a null list.
     */
    public static ValuePair toCacheEntries(int userId, List carts) {
        ArrayList<CartCacheEntry> entries = new ArrayList<>();
        ArrayList<List<CartItemEntity>> itemLists = new ArrayList<>();
        // One timestamp is read before the loop, so every row from a single call carries the same
        // lastSyncedAt.
        long now = System.currentTimeMillis();
        // A null carts list yields a pair of two empty lists rather than a failure.
        if (carts != null) {
            for (Object value : carts) {
                // Each element must be a Cart; any other type throws ClassCastException at this
                // cast.
                Cart cart = (Cart) value;
                CartCacheEntry entry = new CartCacheEntry();
                entry.id = cart.getId();
                // userId comes from the argument, not from cart.getUserId, so every row is filed
                // under the user the fetch was for.
                entry.userId = userId;
                entry.storeId = cart.getStoreId();
                entry.storeName = cart.getStoreName();
                entry.storeLogo = cart.getStoreLogo();
                entry.storeDeliveryFee = cart.getStoreDeliveryFee();
                entry.subtotal = cart.getSubtotal();
                entry.deliveryFee = cart.getDeliveryFee();
                entry.total = cart.getTotal();
                entry.itemCount = cart.getItemCount();
                entry.lastSyncedAt = now;
                entries.add(entry);
                // Stays null only when getItems() is null; an empty items list gives an empty rows
                // list.
                List<CartItemEntity> rows = null;
                if (cart.getItems() != null) {
                    rows = new ArrayList<>();
                    for (CartItem item : cart.getItems()) {
                        CartItemEntity row = new CartItemEntity();
                        row.cartId = cart.getId();
                        row.id = item.getId();
                        row.productId = item.getProductId();
                        row.productName = item.getProductName();
                        row.productImage = item.getProductImage();
                        row.productUnit = item.getProductUnit();
                        row.quantity = item.getQuantity();
                        row.priceAtAdd = item.getPriceAtAdd();
                        row.totalPrice = item.getTotalPrice();
                        row.maxPerOrder = item.getMaxPerOrder();
                        row.stock = item.getStock();
                        row.variantId = item.getVariantId();
                        row.variantName = item.getVariantName();
                        row.variantSku = item.getVariantSku();
                        rows.add(row);
                    }
                }
                // Added even when null, so itemLists.get(i) always belongs to entries.get(i). For
                // example, two carts where the second has no items give entries of size 2 and
                // itemLists of [rows, null].
                itemLists.add(rows);
            }
        }
        return new ValuePair(entries, itemLists);
    }
}
