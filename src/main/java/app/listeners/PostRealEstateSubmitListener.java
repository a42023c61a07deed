/*
 * Validates the real-estate form on click, builds a ListingDraft from the activity's inputs, and
 * hands it to the repository's executor as a ListingSubmitTask. Nothing is sent when the device is
 * offline, the title is under three characters, or the city is empty. Checking stops at the first
 * failure, which shows a toast or a field error. Chip selections become fixed strings and optional
 * numbers become null when absent. The task gets mode 1 in edit mode and 0 otherwise, and
 * TransactionsCallback is built from the same edit flag.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.pelmetix.handlers.TransactionsCallback;
import app.res.ViewIds;

import com.shop.pelmetix.activities.PostRealEstateActivity;
import com.shop.pelmetix.repository.ListingDraft;
import com.shop.pelmetix.repository.ListingSubmitTask;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.ProvinceCities;

import java.util.ArrayList;
import java.util.List;
import app.text.TextHelper;

public final class PostRealEstateSubmitListener implements View.OnClickListener {

    public final PostRealEstateActivity activity;
    /**
     * Chosen at construction. It picks the ListingSubmitTask mode and is also passed to
     * TransactionsCallback.
     */
    public final boolean isEditMode;

    public PostRealEstateSubmitListener(PostRealEstateActivity activity, boolean isEditMode) {
        this.activity = activity;
        this.isEditMode = isEditMode;
    }

    @Override
    public final void onClick(View view) {

        PostRealEstateActivity activity = this.activity;

        // When offline only the toast is shown: no field is read and no draft is built.
        if (!GeneralUtils.isNetworkAvailable(activity)) {
            Toast .makeText(activity, "اتصال اینترنت برقرار نیست", Toast.LENGTH_SHORT).show();
        }
        else {
            String title = activity.titleInput.getText() != null ? TextHelper.textOf(activity.titleInput) : "";
            String city = activity.cityInput.getText() != null ? TextHelper.textOf(activity.cityInput) : "";
            int minTitleLen = 3;
            // The title's character count is checked, so "ab" fails and "abc" passes. Only the
            // first failing field gets an error and focus.
            if (title.length() < minTitleLen) {
                activity.titleInput.setError("عنوان باید حداقل ۳ کاراکتر باشد");
                activity.titleInput.requestFocus();

            } else if (city.isEmpty()) {
                activity.cityInput.setError("شهر را وارد کنید");
                activity.cityInput.requestFocus();

            } else {

                ListingDraft draft = new ListingDraft();

// معامله
                int listingTypeId = activity.transactionGroup.getCheckedChipId();

                // getCheckedChipId returns View.NO_ID when no chip is checked, which falls through
                // every comparison to "sale". The property type below defaults to "apartment" the
                // same way.
                draft.transactionType = listingTypeId == ViewIds.chipSale ? "sale" : listingTypeId == ViewIds.chipRent ? "rent" : listingTypeId == ViewIds.chipShortStay ? "short_stay" : listingTypeId == ViewIds.chipJointVenture ? "joint_venture" : "sale";

// نوع ملک
                int propertyTypeId = activity.propertyTypeGroup.getCheckedChipId();
                draft.propertyType = propertyTypeId == ViewIds.chipApartment ? "apartment" : propertyTypeId == ViewIds.chipHouse ? "house" : propertyTypeId == ViewIds.chipVilla ? "villa" : propertyTypeId == ViewIds.chipLand ? "land" : propertyTypeId == ViewIds.chipCommercial ? "commercial" : propertyTypeId == ViewIds.chipOffice ? "office" : propertyTypeId == ViewIds.chipShop ? "shop" : "apartment";

// اطلاعات پایه
                draft.title = title;
                draft.description = activity.descriptionInput.getText() != null ? TextHelper.textOf(activity.descriptionInput) : "";
                long price = 0;
                String priceStr = activity.priceInput.getText() != null ? activity.priceInput.getText().toString() : "";

                if (priceStr != null && !priceStr.trim().isEmpty()) {
                    try {
                        // Persian digits become ASCII, then every other character is removed, so
                        // "12,500,000" and "۱۲۵۰۰۰۰۰" give 12500000. An empty result keeps 0. A value
                        // too long for a long throws NumberFormatException and also leaves 0.
                        String cleaned = FormatUtils.normalizeDigits(priceStr.trim()).replaceAll("[^0-9]", "");
                        if (!cleaned.isEmpty()) {
                            price = Long.parseLong(cleaned);
                        }
                    } catch (NumberFormatException ignored) {
                    }
                }
                draft .price = price;
                draft .isNegotiable = activity.negotiableCheckBox.isChecked();

// مشخصات فنی
                draft .areaM2 = PostRealEstateActivity.parseIntOrNull(activity.areaInput.getText() != null ? activity.areaInput.getText() .toString() : "");
                draft .bedrooms = PostRealEstateActivity.parseIntOrNull(activity.bedroomsInput.getText() != null ? activity.bedroomsInput .getText() .toString() : "");
                draft .floorNumber = PostRealEstateActivity.parseIntOrNull(activity.floorInput.getText() != null ? activity.floorInput .getText() .toString() : "");
                draft .totalFloors = PostRealEstateActivity.parseIntOrNull(activity.totalFloorsInput.getText() != null ? activity .totalFloorsInput .getText() .toString() : "");
                draft .yearBuilt = PostRealEstateActivity.parseIntOrNull(activity.yearBuiltInput.getText() != null ? activity.yearBuiltInput .getText() .toString() : "");

// امکانات
                draft .parkingSpaces = activity.parkingCheckBox.isChecked() ? 1 : 0;
                // The parking box above is stored as a count, 1 when checked and 0 otherwise,
                // while this and the next two boxes are stored as booleans.
                draft .hasElevator = activity.elevatorCheckBox.isChecked();
                draft .hasStorage = activity.storageCheckBox.isChecked();
                draft .hasBalcony = activity.balconyCheckBox.isChecked();

// مشخصات سند
                draft .hasDeed = !activity.selectedDeedType.isEmpty();
                // hasDeed above is true exactly when selectedDeedType is non-empty. An empty
                // selection sends a null deedType.
                draft .deedType = activity.selectedDeedType.isEmpty() ? null : activity.selectedDeedType;

// موقعیت مکانی
                draft .province = "زنجان";
                // The preset province is overwritten by every province whose city list contains
                // the city. When a city appears under several provinces, the last one in the map's
                // iteration order wins. An unknown city keeps the preset value.
                for (Object province : ProvinceCities.provinceCities.keySet()) {
                    if (((List) ProvinceCities.provinceCities.get(province)).contains(city)) draft .province = (String) province;
                }
                draft .city = city;
                draft .cityId = activity.selectedCityId;
                draft .address = activity.addressInput.getText() != null ? TextHelper.textOf(activity.addressInput) : null;

                draft .transaction = activity.selectedTransaction.isEmpty() ? null : activity.selectedTransaction;
                draft .neighborhood = activity.selectedRegion;
                int regionId = activity.selectedRegionId;
                // Region ids of 0 or below are sent as null, while the region name is sent
                // unchanged.
                draft .neighborhoodId = regionId > 0 ? Integer.valueOf(regionId) : null;

// ارسال
                activity.setSubmitting(true);
                // The submitting state is set before the task is queued. The image URIs come from
                // the adapter at click time.
                ArrayList imageUris = activity.imageAdapter.getUris();
                TransactionsCallback internalCallback = new TransactionsCallback(activity, this.isEditMode, 2);

                // The two branches differ only in the last ListingSubmitTask argument: 1 for edit
                // mode and 0 for a new listing. Both pass the same repository, image list, draft
                // and callback.
                if (this.isEditMode) {
                    RealEstateRepository repo = activity.agentRepository;
                    repo.executor.execute(new ListingSubmitTask(repo, imageUris, draft, internalCallback, 1));

                } else {

                    RealEstateRepository repo = activity.agentRepository;
                    repo.executor.execute(new ListingSubmitTask(repo, imageUris, draft, internalCallback, 0));
                }
            }
        }
    }
}
