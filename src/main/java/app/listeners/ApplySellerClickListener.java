/*
 * Handles every button tap on the seller application screen. There is one listener instance per
 * button, told apart by the int passed at construction. Actions 0 to 4 close the screen, launch
 * the licence or ID-card image picker, or drop a picked image and hide its preview. Action 5
 * checks connectivity and the required fields, then hands the form to a SellerRegistrationTask on
 * the repository's executor; any other action opens the neighbourhood picker. All state lives in
 * ApplySellerActivity fields, so this listener and the image callbacks share licenseUri and
 * idCardUri.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.cart2.NeighborhoodPickerDialog;
import app.response.ResponseHandler;
import com.shop.pelmetix.activities.ApplySellerActivity;
import com.shop.pelmetix.repository.SellerRegistrationTask;
import com.shop.pelmetix.repository.SellerRepository;
import com.shop.pelmetix.utils.GeneralUtils;

public final class ApplySellerClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value above 5 falls to the neighbourhood picker.
     */
    public final int action;
    public final ApplySellerActivity activity;

    public ApplySellerClickListener(ApplySellerActivity applySellerActivity, int n) {
        this.action = n;
        this.activity = applySellerActivity;
    }

    @Override
    public final void onClick(View view) {
        ApplySellerActivity applySellerActivity = this.activity;
        switch (action) {
            case 0: {
                applySellerActivity.finish();
                return;
            }
            case 1: {
                applySellerActivity.licenseImagePicker.launch("image/*");
                return;
            }
            case 2: {
                applySellerActivity.idCardImagePicker.launch("image/*");
                return;
            }
            case 3: {
                // Clearing the Uri means a later submit sends no licence image, and emptying the
                // status text keeps a stale message from reappearing when the view is shown again.
                applySellerActivity.licenseUri = null;
                com.bumptech.glide.c_2.b(applySellerActivity).c(applySellerActivity).q(applySellerActivity.licensePreviewImage);
                applySellerActivity.licensePreviewLayout.setVisibility(View.GONE);
                applySellerActivity.licenseStatusView.setVisibility(View.GONE);
                applySellerActivity.licenseStatusView.setText((CharSequence)"");
                return;
            }
            case 4: {
                applySellerActivity.idCardUri = null;
                com.bumptech.glide.c_2.b(applySellerActivity).c(applySellerActivity).q(applySellerActivity.idCardPreviewImage);
                applySellerActivity.idCardPreviewLayout.setVisibility(View.GONE);
                applySellerActivity.idCardStatusView.setVisibility(View.GONE);
                applySellerActivity.idCardStatusView.setText((CharSequence)"");
                return;
            }
            case 5: {
                // Without a connection nothing is validated or sent and the form keeps its input;
                // only a short toast appears.
                if (!GeneralUtils.isNetworkAvailable(applySellerActivity)) {
                    Toast.makeText(applySellerActivity,
                            "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a",
                            Toast.LENGTH_SHORT).show();
                } else {
                    String storeName = ApplySellerActivity.textOf(applySellerActivity.storeNameInput);
                    String phone = ApplySellerActivity.textOf(applySellerActivity.storePhoneInput);
                    String city = ApplySellerActivity.textOf(applySellerActivity.cityInput);
                    // Checks run in order and stop at the first failure, so only one field gets an
                    // error per tap: a two-letter name such as "ab" is rejected before the phone
                    // is looked at.
                    if (storeName.length() < 3) {
                        applySellerActivity.storeNameInput.setError("\u0646\u0627\u0645 \u0641\u0631\u0648\u0634\u06af\u0627\u0647 \u0628\u0627\u06cc\u062f \u062d\u062f\u0627\u0642\u0644 \u06f3 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0628\u0627\u0634\u062f");
                    } else if (!phone.matches("^09\\d{9}$")) {
                        // The phone must be 09 followed by exactly nine digits, eleven characters
                        // in all: "09123456789" passes, while "9123456789" or "+989123456789"
                        // fails.
                        applySellerActivity.storePhoneInput.setError("\u0634\u0645\u0627\u0631\u0647 \u062a\u0645\u0627\u0633 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 (09xxxxxxxxx)");
                    } else if (city.isEmpty()) {
                        applySellerActivity.cityInput.setError("\u0634\u0647\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                    } else {
                        // Submitting mode is switched on only after all three checks pass, and
                        // before the task is queued.
                        applySellerActivity.setSubmitting(true);
                        String ownerName = ApplySellerActivity.textOf(applySellerActivity.descriptionInput);
                        String description = ApplySellerActivity.textOf(applySellerActivity.provinceInput);
                        String email = ApplySellerActivity.textOf(applySellerActivity.addressInput);
                        String address = ApplySellerActivity.textOf(applySellerActivity.postalCodeInput);
                        String postalCode = ApplySellerActivity.textOf(applySellerActivity.nationalIdInput);
                        String instagram = ApplySellerActivity.textOf(applySellerActivity.bankAccountInput);
                        String website = ApplySellerActivity.textOf(applySellerActivity.shebaInput);
                        SellerRepository repository = applySellerActivity.repository;
                        // Empty optional fields are sent as null
                        String ownerNameOrNull = ownerName.isEmpty() ? null : ownerName;
                        String emailOrNull = email.isEmpty() ? null : email;
                        String descriptionOrNull = description.isEmpty() ? null : description;
                        String addressOrNull = address.isEmpty() ? null : address;
                        String instagramOrNull = instagram.isEmpty() ? null : instagram;
                        String websiteOrNull = website.isEmpty() ? null : website;
                        String postalCodeOrNull = postalCode.isEmpty() ? null : postalCode;
                        // uploadStep and both Uris are copied into locals at tap time; a Uri
                        // cleared by action 3 or 4 is passed to the task as null.
                        int neighborhoodId = applySellerActivity.uploadStep;
                        Uri licenseUri = applySellerActivity.licenseUri;
                        Uri idCardUri = applySellerActivity.idCardUri;
                        // The task reports back through this ResponseHandler, built from the
                        // activity and the code 13.
                        ResponseHandler responseHandler = new ResponseHandler((Object) applySellerActivity, 13);
                        // The work runs on the repository's executor, not in this click handler,
                        // so onClick returns at once.
                        repository.executor.execute(new SellerRegistrationTask(repository, storeName, phone,
                                ownerNameOrNull, emailOrNull, city, descriptionOrNull, addressOrNull,
                                instagramOrNull, websiteOrNull, postalCodeOrNull, neighborhoodId, licenseUri,
                                idCardUri, responseHandler));
                    }
                }
                return;
            }
            default: {
                // The dialog receives a FormFieldUpdater built from the activity and 1; the
                // specialist screen builds the same dialog with 2.
                NeighborhoodPickerDialog.newInstance(new FormFieldUpdater(applySellerActivity, 1))
                        .show(applySellerActivity.u());
                return;
            }
        }
    }
}
