/*
 * Sends one agency application built from values fixed in the constructor. When run, it turns each
 * present text field into a body through RealEstateRepository.createTextBody under the server's
 * field name. It then builds the license and ID-card image parts through the repository and passes
 * the resulting applyAsAgent call to repository.enqueueCall with the stored callback. Because
 * every field is final, an instance stands for exactly one submission.
 */
package com.shop.pelmetix.repository;

import I4.E_2;
import I4.O_2;

import android.net.Uri;

import app.api.ApiService;
import app.response.ResponseHandler;

import java.util.HashMap;
import java.util.Map;

public final class AgencyRegistrationTask implements Runnable {
    public final RealEstateRepository repository;
    /**
     * Only agencyName, agencyPhone and city are sent unconditionally. Province and address are
     * dropped only when null, while licenseNumber, nationalId and termsVersion are also dropped
     * when empty.
     */
    public final String agencyName, agencyPhone, licenseNumber, nationalId, city, province, address, termsVersion;
    /**
     * Sent only when greater than zero, so 0 or a negative value attaches no neighborhood. For
     * example, 12 is sent as the text "12".
     */
    public final int neighborhoodId;
    /**
     * Handed to repository.createImagePart under the part names license_image and id_card_image.
     */
    public final Uri licenseImageUri, idCardImageUri;
    public final ResponseHandler callback;

    public AgencyRegistrationTask(final RealEstateRepository repository, final String agencyName, final String agencyPhone,
                            final String licenseNumber, final String nationalId, final String city,
                            final String province, final String address, final String termsVersion,
                            final int neighborhoodId, final Uri licenseImageUri, final Uri idCardImageUri,
                            final ResponseHandler callback) {
        this.repository = repository;
        this.agencyName = agencyName;
        this.agencyPhone = agencyPhone;
        this.licenseNumber = licenseNumber;
        this.nationalId = nationalId;
        this.city = city;
        this.province = province;
        this.address = address;
        this.termsVersion = termsVersion;
        this.neighborhoodId = neighborhoodId;
        this.licenseImageUri = licenseImageUri;
        this.idCardImageUri = idCardImageUri;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Keys are the field names applyAsAgent receives, and each value comes from
        // createTextBody.
        final Map<String, O_2> map = new HashMap<>();
        map.put("agency_name", RealEstateRepository.createTextBody(agencyName));
        map.put("agency_phone", RealEstateRepository.createTextBody(agencyPhone));
        // An empty string is skipped here as well as null, unlike province and address, where an
        // empty string is still sent.
        if (licenseNumber != null && !licenseNumber.isEmpty()) {
            map.put("license_number", RealEstateRepository.createTextBody(licenseNumber));
        }
        if (nationalId != null && !nationalId.isEmpty()) {
            map.put("national_id", RealEstateRepository.createTextBody(nationalId));
        }
        map.put("city", RealEstateRepository.createTextBody(city));
        if (province != null) {
            map.put("province", RealEstateRepository.createTextBody(province));
        }
        if (address != null) {
            map.put("address", RealEstateRepository.createTextBody(address));
        }
        if (termsVersion != null && !termsVersion.isEmpty()) {
            map.put("terms_version", RealEstateRepository.createTextBody(termsVersion));
        }
        if (neighborhoodId > 0) {
            map.put("neighborhood_id", RealEstateRepository.createTextBody(String.valueOf(neighborhoodId)));
        }

        // Both image parts are built before the call is created, and each goes through E_2.real
        // when passed to applyAsAgent.
        final E_2 licensePart = repository.createImagePart(licenseImageUri, "license_image");
        final E_2 idPart = repository.createImagePart(idCardImageUri, "id_card_image");

        // The raw Map cast matches applyAsAgent's parameter type. The call is not executed here;
        // it is given to enqueueCall together with callback.
        repository.enqueueCall(
                ((ApiService) repository.api).applyAsAgent((java.util.Map) map, E_2.real(licensePart), E_2.real(idPart)),
                callback
        );
    }
}
