/*
 * List row wrapping one product with view type 1, whose equality and hash come from the product
 * id: two items wrapping different Product objects with id 42 are equal and both hash to 42.
 */
package app.adapter;

import com.shop.pelmetix.models.Product;

public final class ProductItem extends ListItem {
    public final Product product;

    public ProductItem(Product product) {
        this.product = product;
    }

    @Override
    public final int getViewType() {
        return 1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ProductItem) || ((ProductItem) obj).product.getId() != this.product.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.product.getId();
    }
}
