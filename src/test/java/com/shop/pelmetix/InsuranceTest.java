/*
 * Drives the insurance screens under Robolectric from a logged-in session, clicking real views and
 * checking both what they show and the rows kept by the server inherited from AppTestBase. The
 * first test checks the insurance home's banners, page dots and categories. The second walks one
 * path in order: the first category opens the wizard, its quick-photo button opens the quick form,
 * photos come back through the gallery picker and the request is sent. My submissions and the
 * submission's detail are then opened to check quotes, a refused acceptance, an accepted one and
 * payment. Each later step relies on the rows and screens the earlier ones leave behind, so the
 * order of steps matters.
 */
package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.res.StringResources;
import app.res.ViewIds;

import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.InsuranceQuickActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.utils.FormatUtils;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 25, 27 and 28, from the insurance store's tile on the home grid: the insurance home with
 * the store's banners and its categories (its my vehicles in InsuranceWizardTest); a quick request
 * with photos picked as a gallery hands them back; my submissions and one submission with its
 * quotes.
 */
@RunWith(RobolectricTestRunner.class)
public class InsuranceTest extends AppTestBase {

    @Test
    public void homeShowsBannersAndCategories() throws Exception {
        logIn();
        InsuranceHomeActivity home = insuranceHome();
        // The store's two banners, and the ten categories.
        await(() -> home.bannerPager.getAdapter().getItemCount() == 2);
        // The page indicator holds as many dots as there are banners, two here.
        assertEquals(2, home.dotsLayout.getChildCount());
        assertEquals(10, home.categoryList.getAdapter().getItemCount());
        assertTrue(texts(home.categoryList).contains(home.getString(StringResources.insurance_cat_third_party)));
    }

    @Test
    public void quickRequestWithPhotosThenMySubmissionsAndOne() throws Exception {
        logIn();
        InsuranceHomeActivity home = insuranceHome();
        // The list may fill after the screen opens, and getChildAt would return null before it has
        // rows.
        await(() -> home.categoryList.getChildCount() > 0);
        home.categoryList.getChildAt(0).findViewById(ViewIds.cardCategory).performClick();
        InsuranceActivity wizard = next(home, InsuranceActivity.class);
        wizard.findViewById(ViewIds.btnQuickPhotoStart).performClick();
        InsuranceQuickActivity quick = next(wizard, InsuranceQuickActivity.class);

        // The four photos picked from the gallery, which hands back content Uris; the optional
        // previous policy is then removed again.
        int[] cards = {ViewIds.cardFrontCard, ViewIds.cardBackCard, ViewIds.cardNationalId, ViewIds.cardPreviousPolicy};
        for (int i = 0; i < cards.length; i++) {
            // Each slot gets its own content Uri, ending in 1 to 4, so the four streams are
            // registered apart.
            Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + (i + 1));
            byte[] jpeg = photo();
            // The shadow content resolver hands out the bytes from photo() when the app opens this
            // Uri; the supplier builds a fresh stream on each open, so the image can be read more
            // than once.
            shadowOf(quick.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(jpeg));
            quick.findViewById(cards[i]).findViewById(ViewIds.btnSelect).performClick();
            // The click must have started an activity for a result; the test checks that it asks
            // for ACTION_GET_CONTENT, then returns the Uri as the picked item.
            Intent picker = shadowOf(quick).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            shadowOf(quick).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
            // A copy of the loop index, because the lambda given to await can only capture an
            // effectively final variable.
            int slot = i;
            // The slot may fill only after receiveResult returns, so the test waits for it before
            // checking that the remove button appeared.
            await(() -> quick.photos[slot] != null);
            assertTrue(quick.findViewById(cards[i]).findViewById(ViewIds.btnRemove).isShown());
        }
        quick.findViewById(ViewIds.cardPreviousPolicy).findViewById(ViewIds.btnRemove).performClick();
        // Removing the optional fourth photo must clear its slot at once, with no waiting.
        assertNull(quick.photos[3]);
        // From here only the three kept photos should upload, so the fourth card drops out of the
        // progress checks.
        cards = new int[] {ViewIds.cardFrontCard, ViewIds.cardBackCard, ViewIds.cardNationalId};
        // Choosing no plate change here is why plate_changed is expected to be false in the saved
        // row.
        quick.findViewById(ViewIds.rbPlateNo).performClick();
        quick.findViewById(ViewIds.rbClaimsNo).performClick();
        quick.findViewById(ViewIds.btnSubmit).performClick();

        // While they upload, each photo shows its progress, and none is marked optional.
        for (int card : cards) {
            // These checks run straight after the submit click, before any await, so they see the
            // cards while the upload is still under way.
            assertTrue(quick.findViewById(card).findViewById(ViewIds.layoutUploadProgress).isShown());
            assertFalse(quick.findViewById(card).findViewById(ViewIds.tvOptionalTag).isShown());
        }
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View done = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(done).contains(quick.getString(StringResources.insurance_quick_success_title)));
        // The last row of insurance_submissions is taken as the one this request just created.
        Map<String, Object> saved = server.rows("insurance_submissions").get(server.rows("insurance_submissions").size() - 1);
        assertEquals("quick", saved.get("submission_type"));
        assertNotNull(saved.get("front_card_path"));
        assertNotNull(saved.get("back_card_path"));
        assertNotNull(saved.get("national_id_path"));
        // There is no previous policy path, since that photo was removed before submitting.
        assertNull(saved.get("previous_policy_path"));
        assertEquals(false, saved.get("plate_changed"));
        // button1 is the dialog's positive button; pressing it should close the quick form.
        done.findViewById(android.R.id.button1).performClick();
        await(quick::isFinishing);

        // My submissions lists it; its row opens it, with the companies' quotes.
        home.findViewById(ViewIds.btnMySubmissions).performClick();
        InsuranceSubmissionsActivity submissions = next(home, InsuranceSubmissionsActivity.class);
        await(() -> submissions.submissionsList.getChildCount() > 0);
        String row = texts(submissions.submissionsList.getChildAt(0));
        // The first row must show the quoted status and a count of three quotes, formatted the way
        // the app formats numbers; the row's text is the failure message.
        assertTrue(row, row.contains(submissions.getString(StringResources.insurance_status_quoted))
                && row.contains(submissions.getString(StringResources.insurance_quotes_count_format, FormatUtils.formatNumber(3))));
        submissions.submissionsList.getChildAt(0).performClick();
        InsuranceSubmissionDetailActivity detail = next(submissions, InsuranceSubmissionDetailActivity.class);
        // The detail screen must open on the id of the row saved above, compared as a long.
        assertEquals(((Number) saved.get("id")).longValue(), detail.submissionId);
        await(() -> detail.quotesList.getChildCount() == 3);
        assertEquals(detail.getString(StringResources.insurance_status_quoted), detail.statusBadge.getText().toString());
        assertEquals(detail.getString(StringResources.insurance_detail_type_quick), detail.typeBadge.getText().toString());
        // The cheapest quote is the one recommended.
        List<Map<String, Object>> quotes = server.rows("insurance_quotes");
        for (int i = 0; i < 3; i++) {
            View quote = detail.quotesList.getChildAt(i);
            // The last three quote rows are taken as this submission's, matched to the list in
            // order; with six rows in the table this reads indices 3, 4 and 5.
            Map<String, Object> sent = quotes.get(quotes.size() - 3 + i);
            assertTrue(texts(quote).contains(FormatUtils.formatNumber(((Number) sent.get("price_toman")).longValue())));
            // The badge must be visible exactly when the row marks that quote recommended;
            // comparing the stored value with isShown needs it to be a Boolean.
            assertEquals(sent.get("is_recommended"), quote.findViewById(ViewIds.tvRecommendedBadge).isShown());
        }

        // An acceptance the server refuses shows its failure and no success.
        String acceptedToast = detail.getString(StringResources.insurance_quote_accept_success);
        // Marking the submission cancelled on the server makes the next acceptance fail; the
        // status is set back to quoted afterwards so that the acceptance below can succeed.
        server.setStatus("insurance_submissions", (int) detail.submissionId, "cancelled");
        // The toast count before the click lets the await notice any new toast, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        detail.quotesList.getChildAt(0).findViewById(ViewIds.btnSelect).performClick();
        // The select button asks for confirmation first, and the dialog's positive button sends
        // the acceptance.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(ShadowToast.showedToast(acceptedToast));
        server.setStatus("insurance_submissions", (int) detail.submissionId, "quoted");

        // Accepting a quote goes on to its payment: the submission is then in progress, and
        // completed once the gateway reports it paid.
        detail.quotesList.getChildAt(0).findViewById(ViewIds.btnSelect).performClick();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // A successful acceptance closes the detail screen, which is awaited before its toast is
        // checked.
        await(detail::isFinishing);
        assertTrue(ShadowToast.showedToast(acceptedToast));
        // Clicking the row again opens a new detail screen, whose status is read once it is shown.
        submissions.submissionsList.getChildAt(0).performClick();
        InsuranceSubmissionDetailActivity accepted = next(submissions, InsuranceSubmissionDetailActivity.class);
        await(() -> accepted.statusBadge.length() > 0);
        assertEquals("در حال بررسی", accepted.statusBadge.getText().toString());
        List<Map<String, Object>> payments = server.rows("payments");
        // markPaid on the newest payments row reports that payment as paid; the id is read through
        // Number because the row map holds plain Objects.
        server.markPaid(((Number) payments.get(payments.size() - 1).get("id")).intValue());
        submissions.submissionsList.getChildAt(0).performClick();
        InsuranceSubmissionDetailActivity paid = next(submissions, InsuranceSubmissionDetailActivity.class);
        // A non-empty badge shows that the status has been filled in, not just that the screen was
        // created.
        await(() -> paid.statusBadge.length() > 0);
        assertEquals("تکمیل شده", paid.statusBadge.getText().toString());
    }

}
