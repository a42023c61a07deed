package app.plate;

import java.util.Map;

/**
 * The four product sections of a store's home page, kept together so one call hands the cart
 * quantities to all of them.
 */
public final class HomeSectionsController {

    public ProductSectionView discountedSection;
    public ProductSectionView bestSellersSection;
    public ProductSectionView featuredSection;
    public ProductSectionView newProductsSection;

    /**
     * Sections not set yet are skipped. Each section keeps the map itself, not a copy.
     */
    public final void updateCartQuantities(Map<Integer, Integer> quantities) {
        if (discountedSection != null) discountedSection.setCartQuantities(quantities);
        if (bestSellersSection != null) bestSellersSection.setCartQuantities(quantities);
        if (featuredSection != null) featuredSection.setCartQuantities(quantities);
        if (newProductsSection != null) newProductsSection.setCartQuantities(quantities);
    }

    public final void update(Map<Integer, Integer> quantities) {
        updateCartQuantities(quantities);
    }
}
