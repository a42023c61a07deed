/*
 * Runnable that submits a specialist application. run turns each form value into a text body via
 * SpecialistRepository.createTextBody, compresses the optional license and ID-card images through
 * controller.createImagePart, and hands the primary ApiService's applySpecialist call plus the
 * callback to controller.enqueueCall. The constructor stores every input in final fields. Image
 * compression runs on the thread that executes run, ahead of enqueueing.
 */
package com.shop.pelmetix.repository;

import I4.E_2;
import I4.O_2;

import android.net.Uri;

import app.api.ApiService;
import app.network.ResponseHandler;

import java.util.HashMap;

/**
 * Submits specialist application with optional license and ID card images.
 */
public final class SpecialistRegistrationTask implements Runnable {

    public final SpecialistRepository controller;
    public final String  fullName, phone;
    public final int     specialtyCategoryId;
    public final String  nationalId, city, province, address, description, termsVersion;
    public final int     experienceYears, neighborhoodId;
    public final Uri     licenseUri, idCardUri;
    public final ResponseHandler callback;

    public SpecialistRegistrationTask(SpecialistRepository controller,
                               String fullName, String phone,
                               int specialtyCategoryId,
                               String nationalId, String city, String province,
                               String address, int experienceYears, String description,
                               int neighborhoodId, String termsVersion,
                               Uri licenseUri, Uri idCardUri,
                               ResponseHandler callback) {
        // controller is the SpecialistRepository that supplies image compression, the primary
        // service and enqueueCall.
        this.controller         = controller;
        this.fullName           = fullName;
        this.phone              = phone;
        this.specialtyCategoryId = specialtyCategoryId;
        this.nationalId         = nationalId;
        this.city               = city;
        this.province           = province;
        this.address            = address;
        this.experienceYears    = experienceYears;
        this.description        = description;
        this.neighborhoodId     = neighborhoodId;
        this.termsVersion       = termsVersion;
        this.licenseUri         = licenseUri;
        this.idCardUri          = idCardUri;
        this.callback           = callback;
    }

    @Override
    public final void run() {
        HashMap<String, O_2> params = new HashMap<>();
        // full_name, phone, specialty_category_id and city are always included; the other string
        // fields are included only when non-null and non-empty.
        params.put("full_name",              SpecialistRepository.createTextBody(fullName));
        params.put("phone",                  SpecialistRepository.createTextBody(phone));
        // specialtyCategoryId is sent unchecked, even when 0, unlike the two int fields below.
        params.put("specialty_category_id",  SpecialistRepository.createTextBody(String.valueOf(specialtyCategoryId)));
        if (nationalId != null && !nationalId.isEmpty())
            params.put("national_id",        SpecialistRepository.createTextBody(nationalId));
        params.put("city",                   SpecialistRepository.createTextBody(city));
        if (province != null && !province.isEmpty())
            params.put("province",           SpecialistRepository.createTextBody(province));
        if (address != null && !address.isEmpty())
            params.put("address",            SpecialistRepository.createTextBody(address));
        // Zero or negative experience years omit the key, so 0 years and "not given" look the same
        // to the server; 5 is sent as "5".
        if (experienceYears > 0)
            params.put("experience_years",   SpecialistRepository.createTextBody(String.valueOf(experienceYears)));
        if (description != null && !description.isEmpty())
            params.put("description",        SpecialistRepository.createTextBody(description));
        // neighborhoodId follows the same positive-only rule.
        if (neighborhoodId > 0)
            params.put("neighborhood_id",    SpecialistRepository.createTextBody(String.valueOf(neighborhoodId)));
        if (termsVersion != null && !termsVersion.isEmpty())
            params.put("terms_version",      SpecialistRepository.createTextBody(termsVersion));

        // A part is null for a null URI or a failed compression; run goes on and passes both parts
        // through E_2.real regardless.
        E_2 license = controller.createImagePart(licenseUri, "license_image");
        E_2 idCard  = controller.createImagePart(idCardUri,  "id_card_image");

        // applySpecialist takes the raw-cast text map, then the license part, then the ID-card
        // part.
        controller.enqueueCall(((ApiService) controller.primary).applySpecialist((java.util.Map) params, E_2.real(license), E_2.real(idCard)), callback);
    }
}
