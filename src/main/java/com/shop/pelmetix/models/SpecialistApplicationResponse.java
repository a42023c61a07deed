/*
 * Gson-mapped reply about a specialist application, holding the application itself (null when its
 * key is absent), the current terms version string and a specialist flag. The nested
 * SpecialistApplication carries applicant identity, specialty, experience, location, document
 * references with their URL forms and the admin review note.
 */
package com.shop.pelmetix.models;

import com.google.gson.annotations.SerializedName;

public class SpecialistApplicationResponse {
    @SerializedName("application") private SpecialistApplication application;
    @SerializedName("current_terms_version") private String currentTermsVersion;
    /**
     * The JSON key is_specialist fills a field named specialist. As a primitive, it reads false
     * when the key is missing.
     */
    @SerializedName("is_specialist") private boolean specialist;

    public final SpecialistApplication getApplication() { return application; }
    public final String getCurrentTermsVersion() { return currentTermsVersion; }

    public static class SpecialistApplication {
        /**
         * The id and userId are primitives that default to 0, while the specialty, experience and
         * neighborhood values are boxed and stay null when absent.
         */
        @SerializedName("id") private int id;
        @SerializedName("user_id") private int userId;
        @SerializedName("status") private String status;
        @SerializedName("full_name") private String fullName;
        @SerializedName("phone") private String phone;
        @SerializedName("national_id") private String nationalId;
        @SerializedName("specialty_category_id") private Integer specialtyCategoryId;
        /**
         * The key category_name fills a field named specialtyCategoryName. Renaming either side
         * must keep this annotation matched to the server key, or the value silently stays null.
         */
        @SerializedName("category_name") private String specialtyCategoryName;
        @SerializedName("description") private String description;
        @SerializedName("experience_years") private Integer experienceYears;
        @SerializedName("address") private String address;
        @SerializedName("city") private String city;
        @SerializedName("province") private String province;
        @SerializedName("neighborhood_id") private Integer neighborhoodId;
        @SerializedName("neighborhood_name") private String neighborhoodName;
        @SerializedName("license_image") private String licenseImage;
        @SerializedName("license_image_url") private String licenseImageUrl;
        @SerializedName("id_card_image") private String idCardImage;
        @SerializedName("id_card_image_url") private String idCardImageUrl;
        @SerializedName("admin_note") private String adminNote;
        @SerializedName("submitted_at") private String submittedAt;

        /**
         * Getters return stored values unchanged. None is shown for the image fields, the user id
         * or the submission time.
         */
        public final String getStatus() { return status; }
        public final String getFullName() { return fullName; }
        public final String getPhone() { return phone; }
        public final String getNationalId() { return nationalId; }
        public final Integer getSpecialtyCategoryId() { return specialtyCategoryId; }
        public final String getDescription() { return description; }
        public final Integer getExperienceYears() { return experienceYears; }
        public final String getAddress() { return address; }
        public final String getCity() { return city; }
        public final String getProvince() { return province; }
        public final Integer getNeighborhoodId() { return neighborhoodId; }
        public final String getNeighborhoodName() { return neighborhoodName; }
        public final String getAdminNote() { return adminNote; }
    }
}
