/*
 * Uploads a listing draft with its photos. When run, it compresses the image URIs through the
 * repository and takes the first resulting part as the photo argument. It turns the draft's fields
 * into a map of text bodies keyed by server field name and passes the call to
 * repository.enqueueCall with the callback. The mode chosen at construction picks the endpoint: 0
 * uses postListing and any other value uses agentPostListing, while both branches build the same
 * map. Nullable numbers are sent only when non-null, booleans as "1" or "0", and location ids only
 * when positive.
 */
package com.shop.pelmetix.repository;

import I4.E_2;
import I4.O_2;

import app.api.ApiService;
import app.pelmetix.handlers.TransactionsCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ListingSubmitTask implements Runnable {
    public final RealEstateRepository repository;
    /**
     * Passed as is to repository.compressImages.
     */
    public final ArrayList imageUris;
    public final ListingDraft listing;
    public final TransactionsCallback callback;
    /**
     * 0 selects postListing, and any other value selects agentPostListing.
     */
    public final int mode;

    public ListingSubmitTask(final RealEstateRepository repository, final ArrayList imageUris,
                             final ListingDraft listing, final TransactionsCallback callback, final int taskMode) {
        this.mode = taskMode;
        this.repository = repository;
        this.imageUris = imageUris;
        this.listing = listing;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Compression runs on whichever thread executes this task, before any request is
                // built.
                final ArrayList<E_2> photoParts = repository.compressImages(imageUris);

                // An empty result gives a null array rather than an index error. For example, no
                // URIs gives an empty list, so photoArray is null, primaryPhoto is null, and that
                // null still goes through E_2.real.
                final E_2[] photoArray = photoParts.isEmpty() ? null : photoParts.toArray(new E_2[0]);
                // Only index 0 is passed. For example, with three URIs the photo argument is the
                // first compressed part.
                final E_2 primaryPhoto = photoArray == null ? null : photoArray[0];

                final Map<String, O_2> map = new HashMap<>();
                map.put("transaction_type", RealEstateRepository.createTextBody(listing.transactionType));
                map.put("property_type", RealEstateRepository.createTextBody(listing.propertyType));
                map.put("title", RealEstateRepository.createTextBody(listing.title));
                // A null description is sent as an empty string, so this key is present on every
                // request.
                map.put("description", RealEstateRepository.createTextBody(listing.description != null ? listing.description : ""));
                map.put("price", RealEstateRepository.createTextBody(String.valueOf(listing.price)));
                // Booleans are encoded as "1" or "0", and has_elevator, has_storage, has_balcony
                // and has_deed below follow the same rule.
                map.put("is_negotiable", RealEstateRepository.createTextBody(listing.isNegotiable ? "1" : "0"));
                // For these nullable numbers, null omits the key entirely rather than sending an
                // empty value. For example, bedrooms 3 sends "3" and bedrooms null sends nothing.
                if (listing.areaM2 != null) {
                    map.put("area_m2", RealEstateRepository.createTextBody(String.valueOf(listing.areaM2)));
                }
                if (listing.bedrooms != null) {
                    map.put("bedrooms", RealEstateRepository.createTextBody(String.valueOf(listing.bedrooms)));
                }
                if (listing.floorNumber != null) {
                    map.put("floor_number", RealEstateRepository.createTextBody(String.valueOf(listing.floorNumber)));
                }
                if (listing.totalFloors != null) {
                    map.put("total_floors", RealEstateRepository.createTextBody(String.valueOf(listing.totalFloors)));
                }
                if (listing.yearBuilt != null) {
                    map.put("year_built", RealEstateRepository.createTextBody(String.valueOf(listing.yearBuilt)));
                }
                // parkingSpaces has no null check, so it is sent on every submission, including 0.
                map.put("parking_spaces", RealEstateRepository.createTextBody(String.valueOf(listing.parkingSpaces)));
                map.put("has_elevator", RealEstateRepository.createTextBody(listing.hasElevator ? "1" : "0"));
                map.put("has_storage", RealEstateRepository.createTextBody(listing.hasStorage ? "1" : "0"));
                map.put("has_balcony", RealEstateRepository.createTextBody(listing.hasBalcony ? "1" : "0"));
                map.put("has_deed", RealEstateRepository.createTextBody(listing.hasDeed ? "1" : "0"));
                // deed_type is omitted when null or empty, even if has_deed is "1".
                if (listing.deedType != null && !listing.deedType.isEmpty()) {
                    map.put("deed_type", RealEstateRepository.createTextBody(listing.deedType));
                }

                // District and addresses
                map.put("city", RealEstateRepository.createTextBody(listing.city));
                // Province, neighborhood and address are skipped only when null, so an empty
                // string is still sent.
                if (listing.province != null) {
                    map.put("province", RealEstateRepository.createTextBody(listing.province));
                }
                if (listing.neighborhood != null) {
                    map.put("neighborhood", RealEstateRepository.createTextBody(listing.neighborhood));
                }
                // neighborhoodId must be non-null and positive. For example, null or 0 sends
                // nothing, while 7 sends "7".
                if (listing.neighborhoodId != null && listing.neighborhoodId > 0) {
                    map.put("neighborhood_id", RealEstateRepository.createTextBody(String.valueOf(listing.neighborhoodId)));
                }
                // cityId counts only when above zero, so 0 leaves city_id out of the request.
                if (listing.cityId > 0) {
                    map.put("city_id", RealEstateRepository.createTextBody(String.valueOf(listing.cityId)));
                }
                if (listing.address != null) {
                    map.put("address", RealEstateRepository.createTextBody(listing.address));
                }

                // The photo goes first and the field map second. The raw Map cast matches
                // postListing's parameter type.
                repository.enqueueCall(((ApiService) repository.api).postListing(E_2.real(primaryPhoto), (java.util.Map) map), callback);
                break;
            }
            // Any non-zero mode lands here. The map is built exactly as in case 0 and only the
            // endpoint differs, so a field change must be made in both branches to keep the two
            // requests alike.
            default: {
                final ArrayList<E_2> photoParts = repository.compressImages(imageUris);
                final E_2[] photoArray = photoParts.isEmpty() ? null : photoParts.toArray(new E_2[0]);
                final E_2 primaryPhoto = photoArray == null ? null : photoArray[0];

                final Map<String, O_2> map = new HashMap<>();
                map.put("transaction_type", RealEstateRepository.createTextBody(listing.transactionType));
                map.put("property_type", RealEstateRepository.createTextBody(listing.propertyType));
                map.put("title", RealEstateRepository.createTextBody(listing.title));
                map.put("description", RealEstateRepository.createTextBody(listing.description != null ? listing.description : ""));
                map.put("price", RealEstateRepository.createTextBody(String.valueOf(listing.price)));
                map.put("is_negotiable", RealEstateRepository.createTextBody(listing.isNegotiable ? "1" : "0"));
                if (listing.areaM2 != null) {
                    map.put("area_m2", RealEstateRepository.createTextBody(String.valueOf(listing.areaM2)));
                }
                if (listing.bedrooms != null) {
                    map.put("bedrooms", RealEstateRepository.createTextBody(String.valueOf(listing.bedrooms)));
                }
                if (listing.floorNumber != null) {
                    map.put("floor_number", RealEstateRepository.createTextBody(String.valueOf(listing.floorNumber)));
                }
                if (listing.totalFloors != null) {
                    map.put("total_floors", RealEstateRepository.createTextBody(String.valueOf(listing.totalFloors)));
                }
                if (listing.yearBuilt != null) {
                    map.put("year_built", RealEstateRepository.createTextBody(String.valueOf(listing.yearBuilt)));
                }
                map.put("parking_spaces", RealEstateRepository.createTextBody(String.valueOf(listing.parkingSpaces)));
                map.put("has_elevator", RealEstateRepository.createTextBody(listing.hasElevator ? "1" : "0"));
                map.put("has_storage", RealEstateRepository.createTextBody(listing.hasStorage ? "1" : "0"));
                map.put("has_balcony", RealEstateRepository.createTextBody(listing.hasBalcony ? "1" : "0"));
                map.put("has_deed", RealEstateRepository.createTextBody(listing.hasDeed ? "1" : "0"));
                if (listing.deedType != null && !listing.deedType.isEmpty()) {
                    map.put("deed_type", RealEstateRepository.createTextBody(listing.deedType));
                }

                // District and addresses
                map.put("city", RealEstateRepository.createTextBody(listing.city));
                if (listing.province != null) {
                    map.put("province", RealEstateRepository.createTextBody(listing.province));
                }
                if (listing.neighborhood != null) {
                    map.put("neighborhood", RealEstateRepository.createTextBody(listing.neighborhood));
                }
                if (listing.neighborhoodId != null && listing.neighborhoodId > 0) {
                    map.put("neighborhood_id", RealEstateRepository.createTextBody(String.valueOf(listing.neighborhoodId)));
                }
                if (listing.cityId > 0) {
                    map.put("city_id", RealEstateRepository.createTextBody(String.valueOf(listing.cityId)));
                }
                if (listing.address != null) {
                    map.put("address", RealEstateRepository.createTextBody(listing.address));
                }

                // agentPostListing takes its arguments in the same order as postListing, so the
                // photo comes before the map.
                repository.enqueueCall(((ApiService) repository.api).agentPostListing(E_2.real(primaryPhoto), (java.util.Map) map), callback);
                break;
            }
        }
    }
}
