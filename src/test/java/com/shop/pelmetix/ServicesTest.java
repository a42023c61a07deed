/*
 * Drives the technical-services screens under Robolectric and checks both what the screens show
 * and the rows the test server holds afterwards. Each test logs in, moves between activities by
 * clicking views and building the next activity from the intent the previous one started, and
 * polls with await until asynchronous loads and submissions settle. Static helpers at the end open
 * the services screen from the home grid, read a request row back by id, and flatten the detail
 * timeline into text so that its steps can be compared in order.
 */
package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import app.insurance.ui.PersianDatePickerDialog;
import app.res.StringResources;
import app.res.ViewIds;

import com.shop.pelmetix.activities.ApplySpecialistActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.activities.ServiceRequestFormActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.models.ServiceRequestInput;
import com.shop.pelmetix.utils.FormatUtils;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 29 and 30, from the technical-services store's tile on the home grid and the profile tab: a
 * category opens the request form with the user's phone filled in, the request reaches the server
 * and my requests, and its detail shows the timeline and cancels it; a request the specialist has
 * started and finished shows each step and takes a rating; applying as a specialist picks one of
 * Zanjan's neighbourhoods.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTestBase {

    @Test
    public void categoryFormMyRequestsAndCancelFromDetail() throws Exception {
        logIn();
        TechnicalServicesActivity services = technicalServices();
        View plumbing = row(services.groupsList, "لوله‌کشی");
        assertTrue(texts(services.groupsList).contains("تأسیسات"));
        assertTrue(texts(services.groupsList).contains("لوازم خانگی"));
        plumbing.performClick();
        // The plumbing row was found before the other two groups were checked, and the form is
        // opened from the intent that its click started.
        ServiceRequestFormActivity form = next(services, ServiceRequestFormActivity.class);

        // The category chosen, and the user's own number already in the phone field.
        assertEquals("لوله‌کشی", form.categoryName.getText().toString());
        // The field shows PHONE in Persian digits, yet the row checked below must hold PHONE
        // exactly as given, so the form has to turn the digits back before sending.
        assertEquals(FormatUtils.toPersianDigits(PHONE), form.phoneInput.getText().toString());
        form.titleInput.setText("نشتی لوله آشپزخانه");
        form.descriptionInput.setText("لوله زیر سینک آشپزخانه چکه می‌کند");
        form.addressInput.setText("اعتمادیه، کوچه ۵");
        // The preferred date: the picker opens on today, and confirming it gives today's date.
        form.preferredDateInput.performClick();
        // Idling the main looper lets the picker's fragment transaction commit; before that,
        // findFragmentByTag would not see the dialog.
        shadowOf(getMainLooper()).idle();
        PersianDatePickerDialog picker = (PersianDatePickerDialog) form.getSupportFragmentManager().findFragmentByTag("services_preferred_date");
        ArrayList<View> confirm = new ArrayList<>();
        // The confirm button is found by its visible label, and the picker is confirmed without
        // changing the day it opened on.
        picker.getView().findViewsWithText(confirm, "تایید", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        form.submitButton.performClick();
        // Submission is asynchronous, so the newest row is read only once the result dialog is
        // showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The last row is taken because the table may already hold other requests.
        Map<String, Object> sent = server.rows("service_requests").get(server.rows("service_requests").size() - 1);
        assertEquals(2, ((Number) sent.get("category_id")).intValue());
        assertEquals(PHONE, sent.get("contact_phone"));
        assertEquals("نشتی لوله آشپزخانه", sent.get("title"));
        // The picker opened on today, so the date is sent as LocalDate.now() in ISO form, for
        // example 2-digit month and day joined by hyphens.
        assertEquals(LocalDate.now().toString(), sent.get("preferred_date"));
        // button1 is the dialog's positive button, and pressing it leads on to the requests list
        // opened next.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();

        // My requests lists it; its detail tells when it was made, and cancels it.
        MyServiceRequestsActivity mine = next(form, MyServiceRequestsActivity.class);
        row(mine.requestsRecycler, "نشتی لوله آشپزخانه").performClick();
        ServiceRequestDetailActivity detail = next(mine, ServiceRequestDetailActivity.class);
        await(() -> detail.detail != null && detail.timelineLayout.getChildCount() > 0);
        // labels ends every step with a newline, so a single creation step gives exactly this
        // string.
        assertEquals("ثبت درخواست\n", labels(detail));
        assertTrue(detail.cancelButton.isShown());
        assertFalse(detail.rateButton.isShown());
        detail.cancelButton.performClick();
        // The awaited message must be the open-request cancel text, which tells the confirmation
        // apart from the dialog shown after submitting.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(detail.getString(StringResources.services_cancel_dialog_msg_open)));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // request re-reads the row on each poll, so the wait sees the status change made by the
        // cancel.
        long sentId = ((Number) sent.get("id")).longValue();
        // Cancelling adds a second step to the timeline, and the wait needs both the server status
        // and the refreshed timeline.
        await(() -> "cancelled".equals(request(sentId).get("status")) && labels(detail).equals("ثبت درخواست\nلغو\n"));
        assertFalse(detail.cancelButton.isShown());
    }

    @Test
    public void startedAndCompletedRequestShowsItsStepsAndTakesARating() throws Exception {
        logIn();
        // The request is created through the API service and unwrapped by data, which skips the
        // form; the unused fields are null.
        data(ApiClient.getApiService().createServiceRequest(new ServiceRequestInput(3, "سیم‌کشی اتاق خواب",
                "دو پریز اتاق خواب برق ندارد", "کوی فرهنگ", "زنجان", null, null, null, "normal", null, null, null)));
        int id = ((Number) server.rows("service_requests").get(server.rows("service_requests").size() - 1).get("id")).intValue();
        // The specialist takes it, starts and finishes the work.
        server.setStatus("service_requests", id, "accepted");
        server.setStatus("service_requests", id, "in_progress");
        server.setStatus("service_requests", id, "completed");

        TechnicalServicesActivity services = technicalServices();
        services.findViewById(ViewIds.btnMyRequests).performClick();
        MyServiceRequestsActivity mine = next(services, MyServiceRequestsActivity.class);
        row(mine.requestsRecycler, "سیم‌کشی اتاق خواب").performClick();
        ServiceRequestDetailActivity detail = next(mine, ServiceRequestDetailActivity.class);
        await(() -> detail.detail != null && detail.timelineLayout.getChildCount() == 4);
        assertEquals("ثبت درخواست\nپذیرش متخصص\nشروع کار\nتکمیل کار\n", labels(detail));
        // The name is passed as the message, so a failure shows the text that was actually
        // displayed.
        assertTrue(detail.specialistName.getText().toString(), detail.specialistName.getText().toString().contains("حسن برقکار"));
        assertFalse(detail.cancelButton.isShown());

        // Five stars.
        detail.rateButton.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The fifth star sets the rating, and the positive button then submits it.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.star5).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // The rating is saved asynchronously, so the row is polled until it is non-null.
        await(() -> request(id).get("customer_rating") != null);
        assertEquals(5, ((Number) request(id).get("customer_rating")).intValue());
    }

    @Test
    public void applyAsSpecialistWithAZanjanNeighbourhood() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_profile).performClick();
        // findViewById returns null until the profile tab's content exists, which is why both the
        // null check and isShown are polled.
        await(() -> main.findViewById(ViewIds.menuApplySpecialist) != null && main.findViewById(ViewIds.menuApplySpecialist).isShown());
        main.findViewById(ViewIds.menuApplySpecialist).performClick();
        ApplySpecialistActivity apply = next(main, ApplySpecialistActivity.class);
        // The category list loads asynchronously, and the spinner loop below needs it to be filled
        // first.
        await(() -> apply.categoriesLoaded);

        apply.fullNameInput.setText("مهدی کاشی‌کار");
        apply.phoneInput.setText("09121112233");
        apply.nationalIdInput.setText("0013542419");
        apply.experienceYearsInput.setText("8");
        // Null entries are skipped, and the index whose name matches is selected; the row's
        // category id is checked as 3 further down.
        for (int i = 0; i < apply.categories.size(); i++) {
            if (apply.categories.get(i) != null && "برق‌کاری".equals(apply.categories.get(i).getName())) apply.categorySpinner.setSelection(i);
        }
        apply.neighborhoodInput.performClick();
        // The neighbourhood chosen here is expected to reach the server with id 8.
        pick("کوی فرهنگ");
        assertEquals("کوی فرهنگ", apply.neighborhoodInput.getText().toString());

        // The licence's picture, as the gallery hands it back.
        Uri licence = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        byte[] jpeg = photo();
        // Registering the stream lets the activity's content resolver open the licence Uri and
        // read the JPEG bytes from photo.
        shadowOf(apply.getContentResolver()).registerInputStreamSupplier(licence, () -> new ByteArrayInputStream(jpeg));
        apply.licenseImageButton.performClick();
        // The intent started for result stands in for the gallery, and the Uri is returned to the
        // activity as that result's data.
        Intent gallery = shadowOf(apply).getNextStartedActivityForResult().intent;
        shadowOf(apply).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(licence));
        assertEquals(licence, apply.licenseUri);

        apply.submitButton.performClick();
        // The screen finishes only after it submits, so the application row is read after that.
        await(apply::isFinishing);
        Map<String, Object> sent = server.rows("specialist_applications").get(0);
        assertEquals("مهدی کاشی‌کار", sent.get("full_name"));
        assertEquals(3, ((Number) sent.get("specialty_category_id")).intValue());
        assertEquals(8, ((Number) sent.get("neighborhood_id")).intValue());
        assertEquals("کوی فرهنگ", sent.get("neighborhood_name"));
        assertEquals("pending", sent.get("status"));
        // Only the presence of an uploaded image URL is checked, not its value.
        assertNotNull(sent.get("license_image_url"));
    }

    /** The technical services screen, opened from its store's tile on the home grid. */
    static TechnicalServicesActivity technicalServices() throws Exception {
        // Each call builds a fresh MainActivity, so no screen state carries over between callers.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        row(main.findViewById(ViewIds.rvStores), "خدمات فنی").performClick();
        return next(main, TechnicalServicesActivity.class);
    }

    /** The server's service request as it stands. */
    static Map<String, Object> request(long id) {
        for (Map<String, Object> row : server.rows("service_requests")) {
            // Ids are compared through Number as long values, so a row matches whatever numeric
            // type the server stored.
            if (((Number) row.get("id")).longValue() == id) return row;
        }
        // When no row has the id, null is returned and the caller's get on it throws.
        return null;
    }

    /** The timeline's labels, one a line. */
    static String labels(ServiceRequestDetailActivity detail) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < detail.timelineLayout.getChildCount(); i++) {
            // Each timeline child needs a tvStatusLabel TextView; children reading "ثبت درخواست"
            // and "لغو" give "ثبت درخواست\nلغو\n".
            out.append(((TextView) detail.timelineLayout.getChildAt(i).findViewById(ViewIds.tvStatusLabel)).getText()).append('\n');
        }
        return out.toString();
    }

}
