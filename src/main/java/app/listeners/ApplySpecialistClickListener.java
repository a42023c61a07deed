/*
 * Handles taps on the specialist application screen, with one listener per button chosen by the
 * int passed at construction. Actions 0 to 4 mirror the seller screen: close, launch the licence
 * or ID-card picker, or drop a picked image. Action 5 reloads the categories with
 * ApplySpecialistCategoriesCallback, and action 6 validates the form and sends it as a
 * SpecialistRegistrationTask on the repository's executor. Any other action opens the
 * neighbourhood picker. Submission depends on state set elsewhere: categoriesLoaded and the
 * categories list come from the category callback, and the image Uris come from
 * ApplySpecialistImageCallback.
 */
package app.listeners;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.cart2.NeighborhoodPickerDialog;
import app.network.ResponseHandler;
import com.shop.pelmetix.activities.ApplySpecialistActivity;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.repository.SpecialistRegistrationTask;
import com.shop.pelmetix.repository.SpecialistRepository;
import com.shop.pelmetix.utils.GeneralUtils;
import app.api.ApiService;

public final class ApplySpecialistClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; 0 to 6 have their own case and every other value opens the
     * neighbourhood picker.
     */
    public final int action;
    public final ApplySpecialistActivity activity;

    public ApplySpecialistClickListener(ApplySpecialistActivity applySpecialistActivity, int n) {
        this.action = n;
        this.activity = applySpecialistActivity;
    }

    @Override
    public final void onClick(View view) {
        ApplySpecialistActivity applySpecialistActivity = this.activity;
        switch (action) {
            case 0: {
                applySpecialistActivity.finish();
                return;
            }
            case 1: {
                applySpecialistActivity.licenseImagePicker.launch("image/*");
                return;
            }
            case 2: {
                applySpecialistActivity.idCardImagePicker.launch("image/*");
                return;
            }
            case 3: {
                // With the Uri null, a later submit passes no licence image to the task.
                applySpecialistActivity.licenseUri = null;
                com.bumptech.glide.c_2.b(applySpecialistActivity).c(applySpecialistActivity).q(applySpecialistActivity.licensePreviewImage);
                applySpecialistActivity.licensePreviewLayout.setVisibility(View.GONE);
                applySpecialistActivity.licenseStatusView.setVisibility(View.GONE);
                applySpecialistActivity.licenseStatusView.setText((CharSequence)"");
                return;
            }
            case 4: {
                applySpecialistActivity.idCardUri = null;
                com.bumptech.glide.c_2.b(applySpecialistActivity).c(applySpecialistActivity).q(applySpecialistActivity.idCardPreviewImage);
                applySpecialistActivity.idCardPreviewLayout.setVisibility(View.GONE);
                applySpecialistActivity.idCardStatusView.setVisibility(View.GONE);
                applySpecialistActivity.idCardStatusView.setText((CharSequence)"");
                return;
            }
            case 5: {
                // The retry button is hidden before the request; ApplySpecialistCategoriesCallback
                // shows it again only if loading fails.
                applySpecialistActivity.retryCategoriesButton.setVisibility(View.GONE);
                BaseRepository repository = applySpecialistActivity.repository;
                ApplySpecialistCategoriesCallback callback = new ApplySpecialistCategoriesCallback(applySpecialistActivity);
                // The request goes through repository.enqueue, and its result arrives in
                // ApplySpecialistCategoriesCallback.onResult.
                repository.enqueue(((ApiService) repository.api).getSpecialistCategories(), callback);
                return;
            }
            case 6: {
                boolean networkAvailable = GeneralUtils.isNetworkAvailable(applySpecialistActivity);
                // Stays 0 unless the experience field holds a parsable integer.
                int experienceYears = 0;
                if (!networkAvailable) {
                    Toast.makeText(applySpecialistActivity,
                            "\u0627\u062a\u0635\u0627\u0644 \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u0628\u0631\u0642\u0631\u0627\u0631 \u0646\u06cc\u0633\u062a",
                            Toast.LENGTH_SHORT).show();
                } else {
                    String name = ApplySpecialistActivity.textOf(applySpecialistActivity.fullNameInput);
                    String mobile = ApplySpecialistActivity.textOf(applySpecialistActivity.phoneInput);
                    String city = ApplySpecialistActivity.textOf(applySpecialistActivity.cityInput);
                    // Checks run in order and stop at the first failure. They require a name of at
                    // least three characters, 09 plus nine digits for the mobile ("09123456789"
                    // passes), a non-empty city, then loaded categories, so only one problem is
                    // reported per tap.
                    if (name.length() < 3) {
                        applySpecialistActivity.fullNameInput.setError("\u0646\u0627\u0645 \u0628\u0627\u06cc\u062f \u062d\u062f\u0627\u0642\u0644 \u06f3 \u06a9\u0627\u0631\u0627\u06a9\u062a\u0631 \u0628\u0627\u0634\u062f");
                    } else if (!mobile.matches("^09\\d{9}$")) {
                        applySpecialistActivity.phoneInput.setError("\u0634\u0645\u0627\u0631\u0647 \u0645\u0648\u0628\u0627\u06cc\u0644 \u0646\u0627\u0645\u0639\u062a\u0628\u0631 (09xxxxxxxxx)");
                    } else if (city.isEmpty()) {
                        applySpecialistActivity.cityInput.setError("\u0634\u0647\u0631 \u0631\u0627 \u0648\u0627\u0631\u062f \u06a9\u0646\u06cc\u062f");
                    } else if (!applySpecialistActivity.categoriesLoaded) {
                        Toast.makeText(applySpecialistActivity,
                                "\u062f\u0633\u062a\u0647\u200c\u0647\u0627 \u0647\u0646\u0648\u0632 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0646\u0634\u062f\u0647\u200c\u0627\u0646\u062f. \u0644\u062d\u0638\u0647\u200c\u0627\u06cc \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f.",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // A spinner with nothing selected reports -1; together with the
                        // placeholder at 0, both lead to the toast branch.
                        int selectedItemPosition = applySpecialistActivity.categorySpinner.getSelectedItemPosition();
                        // Position 0 is the placeholder entry
                        if (selectedItemPosition <= 0) {
                            Toast.makeText(applySpecialistActivity,
                                    "\u062f\u0633\u062a\u0647 \u062a\u062e\u0635\u0635 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            SpecialistCategory category = (SpecialistCategory) applySpecialistActivity.categories.get(selectedItemPosition);
                            int categoryId;
                            // A null entry gives id 0, and any id of 0 or below leads to the same
                            // toast as an unselected spinner.
                            if (category != null) {
                                categoryId = category.getId();
                            } else {
                                categoryId = 0;
                            }
                            if (categoryId <= 0) {
                                Toast.makeText(applySpecialistActivity,
                                        "\u062f\u0633\u062a\u0647 \u062a\u062e\u0635\u0635 \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                // Submitting mode is switched on only after every check has
                                // passed, just before the task is queued.
                                applySpecialistActivity.setSubmitting(true);
                                String email = ApplySpecialistActivity.textOf(applySpecialistActivity.nationalIdInput);
                                String address = ApplySpecialistActivity.textOf(applySpecialistActivity.provinceInput);
                                String bio = ApplySpecialistActivity.textOf(applySpecialistActivity.addressInput);
                                String instagram = ApplySpecialistActivity.textOf(applySpecialistActivity.descriptionInput);
                                String experienceText = ApplySpecialistActivity.textOf(applySpecialistActivity.experienceYearsInput);
                                if (!experienceText.isEmpty()) {
                                    try {
                                        // Worked values: "12" gives 12 and "-3" gives -3, while
                                        // "12y" or a number beyond int range throws
                                        // NumberFormatException and leaves 0.
                                        experienceYears = Integer.parseInt(experienceText);
                                    } catch (NumberFormatException ignored) {}
                                }
                                SpecialistRepository repository = applySpecialistActivity.repository;
                                // Empty optional fields are sent as null
                                String emailOrNull = email.isEmpty() ? null : email;
                                String addressOrNull = address.isEmpty() ? null : address;
                                String bioOrNull = bio.isEmpty() ? null : bio;
                                String instagramOrNull = instagram.isEmpty() ? null : instagram;
                                // uploadStep, pendingCategory and both Uris are copied at tap
                                // time; a Uri cleared by action 3 or 4 is passed as null.
                                int neighborhoodId = applySpecialistActivity.uploadStep;
                                Uri licenseUri = applySpecialistActivity.licenseUri;
                                Uri idCardUri = applySpecialistActivity.idCardUri;
                                String neighborhoodName = applySpecialistActivity.pendingCategory;
                                // Results return through a ResponseHandler built from the activity
                                // and the code 19.
                                ResponseHandler responseHandler = new ResponseHandler(applySpecialistActivity, 19);
                                // The upload runs on the executor rather than in the click
                                // handler; categoryId is above 0 here because of the check just
                                // before.
                                repository.executor.execute(new SpecialistRegistrationTask(repository, name, mobile,
                                        categoryId, emailOrNull, city, addressOrNull, bioOrNull, experienceYears,
                                        instagramOrNull, neighborhoodId, neighborhoodName, licenseUri, idCardUri,
                                        responseHandler));
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // Built like the seller screen's picker, but with a FormFieldUpdater given 2.
                NeighborhoodPickerDialog.newInstance(new FormFieldUpdater(applySpecialistActivity, 2))
                        .show(applySpecialistActivity.u());
                return;
            }
        }
    }
}
