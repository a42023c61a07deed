/*
 * Fills ApplySpecialistActivity from the server's record of the user's specialist application. A
 * failed result, a null payload or a closing activity stops it early. Otherwise it stores the
 * current terms version, and if an application exists it shows that application's card with a
 * translated status label, a matching background and any admin note. Pending or approved
 * applications disable the submit button with an explanatory label. Rejected or needs_info ones
 * prefill the form and the specialty category so the user can resubmit.
 */
package app.listeners;

import android.view.View;

import app.res.DrawableRes;
import com.shop.pelmetix.activities.ApplySpecialistActivity;
import com.shop.pelmetix.models.SpecialistApplicationResponse;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

public final class SpecialistApplicationCallback implements ResultCallback {
    public final ApplySpecialistActivity activity;

    public SpecialistApplicationCallback(ApplySpecialistActivity applySpecialistActivity) {
        this.activity = applySpecialistActivity;
    }

    @Override
    public void onResult(OperationResult operationResult) {
        ApplySpecialistActivity applySpecialistActivity = this.activity;
        // Failures are silent here: no message is shown and the activity keeps its current state.
        if (applySpecialistActivity.isFinishing() || applySpecialistActivity.isDestroyed() || !operationResult.isSuccess() || operationResult.data == null) {
            return;
        }
        SpecialistApplicationResponse specialistApplicationResponse = (SpecialistApplicationResponse) operationResult.data;
        // Stored before the application check, so it is kept even when the user has no application
        // yet.
        applySpecialistActivity.pendingCategory = specialistApplicationResponse.getCurrentTermsVersion();
        if (specialistApplicationResponse.getApplication() == null) {
            return;
        }
        SpecialistApplicationResponse.SpecialistApplication application = specialistApplicationResponse.getApplication();
        applySpecialistActivity.existingSpecialist = application;
        applySpecialistActivity.existingCard.setVisibility(View.VISIBLE);
        applySpecialistActivity.existingSpecialistView.setText(application.getFullName() != null ? application.getFullName() : "");
        // pending, needs_info and unknown statuses keep this pending background, and only
        // approved, rejected and suspended change it.
        int statusResId = DrawableRes.bg_status_pending;
        String rawStatus = application.getStatus();
        // A null status becomes empty for the switch, because switching on a null String throws
        // NullPointerException. The label stays null, which TextView shows as empty.
        String status = rawStatus != null ? rawStatus : "";
        // Unknown statuses are shown as received from the server
        String translatedStatus = rawStatus;
        switch (status) {
            case "pending":
                translatedStatus = "در حال بررسی";
                break;
            case "approved":
                translatedStatus = "تأیید شده";
                statusResId = DrawableRes.bg_status_confirmed;
                break;
            case "rejected":
                translatedStatus = "رد شده";
                statusResId = DrawableRes.bg_status_cancelled;
                break;
            case "suspended":
                translatedStatus = "معلق";
                statusResId = DrawableRes.bg_status_cancelled;
                break;
            case "needs_info":
                translatedStatus = "نیازمند تکمیل";
                break;
        }
        applySpecialistActivity.existingStatusView.setText(translatedStatus);
        applySpecialistActivity.existingStatusView.setBackgroundResource(statusResId);
        // The note is shown only when it is non-empty, and otherwise hidden so no leftover text
        // appears.
        if (application.getAdminNote() != null && !application.getAdminNote().isEmpty()) {
            applySpecialistActivity.existingNoteView.setText("توضیح ادمین: " + application.getAdminNote());
            applySpecialistActivity.existingNoteView.setVisibility(View.VISIBLE);
        } else {
            applySpecialistActivity.existingNoteView.setVisibility(View.GONE);
        }
        // Compared with status rather than rawStatus, so a null status never matches. Only pending
        // and approved lock the button; suspended or unknown statuses leave it and the form as
        // they were.
        if ("pending".equals(status)) {
            applySpecialistActivity.submitButton.setEnabled(false);
            applySpecialistActivity.submitButton.setText("درخواست شما در حال بررسی است");
            return;
        }
        if ("approved".equals(status)) {
            applySpecialistActivity.submitButton.setEnabled(false);
            applySpecialistActivity.submitButton.setText("شما به\u200cعنوان متخصص تأیید شده\u200cاید");
            return;
        }
        // Rejected or incomplete applications are prefilled so they can be resubmitted
        if ("rejected".equals(status) || "needs_info".equals(status)) {
            // Each field is filled only when its value is present, so missing values keep whatever
            // the inputs already contain.
            if (application.getFullName() != null) {
                applySpecialistActivity.fullNameInput.setText(application.getFullName());
            }
            if (application.getPhone() != null) {
                applySpecialistActivity.phoneInput.setText(application.getPhone());
            }
            if (application.getNationalId() != null) {
                applySpecialistActivity.nationalIdInput.setText(application.getNationalId());
            }
            if (application.getProvince() != null) {
                applySpecialistActivity.provinceInput.setText(application.getProvince());
            }
            if (application.getCity() != null) {
                applySpecialistActivity.cityInput.setText(application.getCity());
            }
            if (application.getNeighborhoodName() != null) {
                applySpecialistActivity.neighborhoodInput.setText(application.getNeighborhoodName());
                // uploadStep takes the neighborhood id, or 0 when the id is missing, and is set
                // only when a neighborhood name is present.
                applySpecialistActivity.uploadStep = application.getNeighborhoodId() != null ? application.getNeighborhoodId().intValue() : 0;
            }
            if (application.getAddress() != null) {
                applySpecialistActivity.addressInput.setText(application.getAddress());
            }
            if (application.getExperienceYears() != null) {
                // The numeric value is turned into text, e.g. 5 is shown as "5".
                applySpecialistActivity.experienceYearsInput.setText(String.valueOf(application.getExperienceYears()));
            }
            if (application.getDescription() != null) {
                applySpecialistActivity.descriptionInput.setText(application.getDescription());
            }
            // Runs for both resubmittable statuses and passes the stored category id as received.
            applySpecialistActivity.selectCategory(application.getSpecialtyCategoryId());
        }
    }
}
