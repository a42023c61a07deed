package com.shop.pelmetix.utils;

import app.cart.CartRepository;

/**
 * Receives the outcome of a reverse-geocoding lookup: the resolved address parts, or word that
 * no address could be found.
 */
public interface AddressCallback {

    /**
     * The parts arrive in the CartRepository's fields, any of which may be null.
     */
    void onAddressFound(CartRepository cartRepository);

    void onUnavailable();
}
