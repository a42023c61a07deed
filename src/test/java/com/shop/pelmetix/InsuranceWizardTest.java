package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.insurance.ui.InsuranceBrandFragment;
import app.insurance.ui.InsuranceHistoryFragment;
import app.insurance.ui.InsuranceModelFragment;
import app.insurance.ui.InsurancePlateFragment;
import app.insurance.ui.InsurancePolicyholderFragment;
import app.insurance.ui.InsuranceReviewFragment;
import app.insurance.ui.InsuranceUsageFragment;
import app.insurance.ui.InsuranceVehicleTypeFragment;
import app.insurance.ui.YearPickerFragment;
import app.res.StringResources;
import app.res.ViewIds;

import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.utils.FormatUtils;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 26, the nine-step insurance wizard: from the third-party category of the insurance home,
 * opened by the home grid's insurance tile, through plate, vehicle type, usage, brand, model,
 * year, policyholder and history to the review, each step saved on the server as a draft, then
 * the submission, which the server records with its quotes and the app confirms; my vehicles
 * then lists the vehicle it named.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceWizardTest extends AppTestBase {

    @Test
    public void nineStepsAndTheSubmissionReachTheServer() throws Exception {
        logIn();
        InsuranceHomeActivity home = insuranceHome();
        await(() -> home.categoryList.getChildCount() > 0);
        home.categoryList.getChildAt(0).findViewById(ViewIds.cardCategory).performClick();
        InsuranceActivity wizard = next(home, InsuranceActivity.class);
        assertEquals("third_party", wizard.getIntent().getStringExtra("insurance_type"));

        // 1: the plate and the owner's national code.
        InsurancePlateFragment plate = step(wizard, 1);
        plate.plateView.part1Input.setText("12");
        // The letter picker opens as the first part fills; the letter is picked there.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog letters = ShadowDialog.getLatestDialog();
        shown(letters.getWindow().getDecorView(), "ب").performClick();
        assertFalse(letters.isShowing());
        plate.plateView.part2Input.setText("345");
        plate.plateView.cityCodeInput.setText("67");
        plate.nationalIdInput.setText("0013542419");
        // The field taking focus scrolls the step up to it a moment later.
        assertTrue(plate.nationalIdInput.requestFocus());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
        wizard.nextButton.performClick();

        // 2 to 5: a row of each list moves the wizard on.
        InsuranceVehicleTypeFragment type = step(wizard, 2);
        row(type.recyclerView, "سواری").performClick();
        InsuranceUsageFragment usage = step(wizard, 3);
        row(usage.recyclerView, "شخصی").performClick();
        InsuranceBrandFragment brand = step(wizard, 4);
        row(brand.brandList, "سایپا").performClick();
        InsuranceModelFragment model = step(wizard, 5);
        row(model.modelList, "پراید").performClick();

        // 6: the year the picker offers first, the current one.
        YearPickerFragment year = step(wizard, 6);
        int manufactureYear = year.yearPicker.getValue();
        wizard.nextButton.performClick();

        // 7: the owner insures (as the form starts), with contact and address.
        InsurancePolicyholderFragment holder = step(wizard, 7);
        assertTrue(holder.sameAsOwnerCheckBox.isChecked());
        holder.mobileInput.setText(PHONE);
        holder.postalCodeInput.setText("1969833111");
        holder.provinceInput.setText("تهران", false);
        holder.cityInput.setText("تهران", false);
        holder.addressInput.setText("ونک، خیابان ملاصدرا، پلاک ۱۰");
        wizard.nextButton.performClick();

        // 8: no earlier insurance, no claims.
        InsuranceHistoryFragment history = step(wizard, 8);
        history.hasPreviousGroup.check(ViewIds.rbNo);
        wizard.nextButton.performClick();

        // 9: the review shows what was entered; the server holds one draft, saved step by step.
        InsuranceReviewFragment review = step(wizard, 9);
        String vehicle = review.vehicleText.getText().toString();
        assertTrue(vehicle, vehicle.contains("سایپا") && vehicle.contains("پراید"));
        assertTrue(review.policyholderText.getText().toString().contains(
                FormatUtils.localizeDigits("0912") + "***" + FormatUtils.localizeDigits("4567")));
        List<Map<String, Object>> drafts = server.rows("insurance_drafts");
        assertEquals(1, drafts.size());
        assertEquals("car", drafts.get(0).get("vehicle_type"));

        // Submit: the server has the request with its quotes, and the app says it was received.
        wizard.nextButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != letters && ShadowDialog.getLatestDialog().isShowing());
        Map<String, Object> submission = server.rows("insurance_submissions").get(0);
        assertEquals("manual", submission.get("submission_type"));
        assertEquals("12 ب 345 - ایران 67", submission.get("plate_full"));
        assertEquals("سایپا", submission.get("brand_name"));
        assertEquals("پراید", submission.get("model_name"));
        assertEquals(manufactureYear, ((Number) submission.get("manufacture_year")).intValue());
        assertEquals("0013542419", submission.get("owner_national_id"));
        assertEquals(3, server.rows("insurance_quotes").size());
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(done).contains(wizard.getString(StringResources.insurance_submit_success)));
        done.findViewById(android.R.id.button1).performClick();
        next(wizard, InsuranceSubmissionsActivity.class);
        assertTrue(wizard.isFinishing());

        // My vehicles, on the insurance home, lists the vehicle the submission named (job 25).
        home.findViewById(ViewIds.btnMyVehicles).performClick();
        MyVehiclesActivity vehicles = next(home, MyVehiclesActivity.class);
        await(() -> vehicles.vehiclesRecycler.getChildCount() == 1);
        String row = texts(vehicles.vehiclesRecycler.getChildAt(0));
        assertTrue(row, row.contains(FormatUtils.toPersianDigits("12 ب 345 - ایران 67")));
        assertTrue(row, row.contains("سایپا پراید"));
        assertFalse(vehicles.emptyLayout.isShown());
    }

    /** The fragment the wizard shows for the step, once it is there. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F step(InsuranceActivity wizard, int step) throws InterruptedException {
        await(() -> wizard.getSupportFragmentManager().findFragmentByTag("step_" + step) != null
                && wizard.getSupportFragmentManager().findFragmentByTag("step_" + step).isResumed());
        assertEquals(step, wizard.viewModel.getCurrentStep());
        return (F) wizard.getSupportFragmentManager().findFragmentByTag("step_" + step);
    }

    /** The view showing exactly the text. */
    static View shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
