/*
 * Runnable that submits a seller application. run wraps each form value with
 * SellerRepository.createTextBody, compresses the optional business-license and ID-card images via
 * repository.createImagePart, and passes the primary ApiService's applySeller call with the
 * callback to repository.enqueueCall. The constructor fixes every input in final fields. Both
 * images are compressed on the thread that calls run, before the request is enqueued.
 */
package com.shop.pelmetix.repository;

import I4.E_2;
import I4.O_2;

import android.net.Uri;

import app.api.ApiService;
import app.response.ResponseHandler;

import java.util.HashMap;

/**
 * Submits seller application with optional business license and ID card images.
 */
public final class SellerRegistrationTask implements Runnable {

    public final SellerRepository repository;
    public final String storeName, storePhone, storeDescription;
    public final String address, city, province, postalCode;
    public final String bankAccount, sheba, nationalId;
    public final int    neighborhoodId;
    public final Uri    businessLicenseUri, idCardUri;
    public final ResponseHandler callback;

    public SellerRegistrationTask(SellerRepository repository,
                           String storeName, String storePhone, String storeDescription,
                           String address, String city, String province, String postalCode,
                           String bankAccount, String sheba, String nationalId,
                           int neighborhoodId,
                           Uri businessLicenseUri, Uri idCardUri,
                           ResponseHandler callback) {
        this.repository         = repository;
        this.storeName          = storeName;
        this.storePhone         = storePhone;
        this.storeDescription   = storeDescription;
        this.address            = address;
        this.city               = city;
        this.province           = province;
        this.postalCode         = postalCode;
        this.bankAccount        = bankAccount;
        this.sheba              = sheba;
        this.nationalId         = nationalId;
        this.neighborhoodId     = neighborhoodId;
        this.businessLicenseUri = businessLicenseUri;
        this.idCardUri          = idCardUri;
        this.callback           = callback;
    }

    @Override
    public final void run() {
        HashMap<String, O_2> params = new HashMap<>();
        // store_name, store_phone and city are always sent; the other strings are sent only when
        // non-null and non-empty.
        params.put("store_name",    SellerRepository.createTextBody(storeName));
        params.put("store_phone",   SellerRepository.createTextBody(storePhone));
        // An empty description is treated like a missing one, so "" leaves the store_description
        // key out.
        if (storeDescription != null && !storeDescription.isEmpty())
            params.put("store_description", SellerRepository.createTextBody(storeDescription));
        if (address != null && !address.isEmpty())
            params.put("address",    SellerRepository.createTextBody(address));
        params.put("city",          SellerRepository.createTextBody(city));
        if (province != null && !province.isEmpty())
            params.put("province",   SellerRepository.createTextBody(province));
        if (postalCode != null && !postalCode.isEmpty())
            params.put("postal_code", SellerRepository.createTextBody(postalCode));
        if (bankAccount != null && !bankAccount.isEmpty())
            params.put("bank_account", SellerRepository.createTextBody(bankAccount));
        if (sheba != null && !sheba.isEmpty())
            params.put("sheba",      SellerRepository.createTextBody(sheba));
        if (nationalId != null && !nationalId.isEmpty())
            params.put("national_id", SellerRepository.createTextBody(nationalId));
        // neighborhoodId is a primitive int here, so 0 or any negative value means none and the
        // key is omitted; 12 is sent as "12".
        if (neighborhoodId > 0)
            params.put("neighborhood_id",
                    SellerRepository.createTextBody(String.valueOf(neighborhoodId)));

        // Each part is null when its URI is null or its compression fails, but run does not stop;
        // both parts go through E_2.real before applySeller.
        E_2 licenseImage = repository.createImagePart(businessLicenseUri, "business_license_image");
        E_2 idImage      = repository.createImagePart(idCardUri,           "id_card_image");

        // applySeller receives the text map cast to a raw Map, then the license part, then the
        // ID-card part, in that order.
        repository.enqueueCall(((ApiService) repository.primary).applySeller((java.util.Map) params, E_2.real(licenseImage), E_2.real(idImage)), callback);
    }
}
