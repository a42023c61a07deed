package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.cart2.CategoryPickerDialog;
import app.res.ViewIds;

import com.shop.pelmetix.activities.AdDetailActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.activities.MyAdsActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.activities.SavedAdsActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 20, from the ads tab: posting an ad with four pictures from the picker and a category from
 * the picker dialog (after proposing a new one); my ads lists it; editing it replaces a picture
 * through the pencil and uCrop and removes another; saved ads lists a bookmarked ad and unsaves it;
 * the ad's delete, confirmed, deletes it.
 */
@RunWith(RobolectricTestRunner.class)
public class PostAdTest extends AppTestBase {

    static final String TITLE = "دوچرخه کوهستان";

    @Test
    public void postEditMyAdsAndSavedAds() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_ads).performClick();
        await(() -> main.findViewById(ViewIds.btnPostAd) != null);
        PostAdActivity post = Robolectric.buildActivity(PostAdActivity.class,
                starts(main, main.findViewById(ViewIds.btnPostAd))).setup().get();

        // Four pictures from the picker, as content Uris.
        pickerRow(post, 0).findViewById(ViewIds.btnAddImage).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(post).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Intent picked = new Intent();
        ClipData clip = null;
        byte[] picture = photo();
        for (int i = 1; i <= 4; i++) {
            Uri uri = Uri.parse("content://media/external/images/media/10" + i);
            shadowOf(post.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(picture));
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        picked.setClipData(clip);
        shadowOf(post).receiveResult(pick.intent, Activity.RESULT_OK, picked);
        await(() -> post.imageAdapter.images.size() == 4 && post.uploadCounter.get() == 0);

        // The category picker: a new category proposed, then one of the list chosen.
        post.categoryInput.performClick();
        shadowOf(getMainLooper()).idle();
        CategoryPickerDialog picker = (CategoryPickerDialog) post.getSupportFragmentManager().findFragmentByTag("category_picker");
        row(picker.categoryList, "مبلمان");
        picker.getDialog().findViewById(ViewIds.btnSuggestNew).performClick();
        shadowOf(getMainLooper()).idle();
        DialogFragment propose = (DialogFragment) post.getSupportFragmentManager().findFragmentByTag("submit_category");
        Dialog proposeDialog = propose.getDialog();
        ((EditText) proposeDialog.findViewById(ViewIds.etCategoryName)).setText("دوچرخه");
        ((EditText) proposeDialog.findViewById(ViewIds.actvParentCategory)).setText("وسایل نقلیه");
        proposeDialog.findViewById(ViewIds.btnSubmit).performClick();
        await(() -> !server.rows("ad_category_requests").isEmpty() && !proposeDialog.isShowing());
        Map<String, Object> proposed = server.rows("ad_category_requests").get(0);
        assertEquals("دوچرخه", proposed.get("name"));
        assertEquals(1, ((Number) proposed.get("parent_id")).intValue());
        // Time passes before the pick: the picker's listener must outlive a garbage collection.
        System.gc();
        row(picker.categoryList, "مبلمان").performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("لوازم خانگی > مبلمان", post.categoryInput.getText().toString());

        // A point tapped on the map; the map opened again shows it, and cancelling it keeps it.
        post.findViewById(ViewIds.btnPickLocation).performClick();
        Intent toMap = shadowOf(post).getNextStartedActivityForResult().intent;
        MapPickerActivity map = Robolectric.buildActivity(MapPickerActivity.class, toMap).setup().get();
        AddressTest.tap(map.mapView);
        map.confirmButton.performClick();
        shadowOf(post).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        post.findViewById(ViewIds.btnPickLocation).performClick();
        toMap = shadowOf(post).getNextStartedActivityForResult().intent;
        MapPickerActivity again = Robolectric.buildActivity(MapPickerActivity.class, toMap).setup().get();
        assertEquals(map.selectedPoint.getLatitude(), again.selectedMarker.getPosition().getLatitude(), 1e-9);
        assertEquals(map.selectedPoint.getLatitude(), again.mapView.getMapCenter().getLatitude(), 1e-6);
        shadowOf(post).receiveResult(toMap, Activity.RESULT_CANCELED, null);

        post.titleInput.setText(TITLE);
        post.priceInput.setText("۱۲۰۰۰۰۰۰");
        post.descriptionInput.setText("دنده‌ای، سالم");
        post.submitButton.performClick();
        await(() -> post.isFinishing());
        Map<String, Object> ad = adRow(TITLE);
        assertEquals(4, ((Number) ad.get("category_id")).intValue());
        assertEquals("زنجان", ad.get("city"));
        assertEquals(12000000, ((Number) ad.get("price")).longValue());
        assertEquals("pending", ad.get("status"));
        assertEquals(map.selectedPoint.getLatitude(), ((Number) ad.get("latitude")).doubleValue(), 1e-6);
        List<?> posted = (List<?>) ad.get("images");
        assertEquals(4, posted.size());

        // My ads lists it; its detail's edit opens the form with its pictures.
        MyAdsActivity myAds = Robolectric.buildActivity(MyAdsActivity.class,
                starts(main, main.findViewById(ViewIds.btnMyAds))).setup().get();
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class,
                starts(myAds, row(myAds.adsList, TITLE))).setup().get();
        await(() -> detail.ad != null && detail.editButton.isShown());
        PostAdActivity edit = Robolectric.buildActivity(PostAdActivity.class,
                starts(detail, detail.editButton)).setup().get();
        await(() -> edit.imageAdapter.images.size() == 4 && edit.submitButton.isEnabled());

        // The pencil on the first picture: uCrop writes it anew and it takes the picture's place.
        shadowOf(edit).clearNextStartedActivities();
        pickerRow(edit, 0).findViewById(ViewIds.ivPickerEdit).performClick();
        await(() -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        ActivityController<UCropActivity> cropping = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup();
        shadowOf(edit).receiveResult(crop.intent, shadowOf(cropping.get()).getResultCode(), shadowOf(cropping.get()).getResultIntent());
        Uri cropped = crop.intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        assertEquals(cropped, edit.imageAdapter.images.get(0).imageUri);
        assertNull(edit.imageAdapter.images.get(0).adImage);

        // The last picture removed; saving keeps the two others and uploads the cropped one.
        pickerRow(edit, 3).findViewById(ViewIds.ivPickerRemove).performClick();
        assertEquals(3, edit.imageAdapter.images.size());
        int uploads = server.rows("uploads").size();
        edit.submitButton.performClick();
        await(() -> edit.isFinishing());
        List<?> saved = (List<?>) adRow(TITLE).get("images");
        assertEquals(List.of(posted.get(1), posted.get(2), saved.get(2)), saved);
        assertFalse(posted.contains(saved.get(2)));
        assertEquals(uploads + 1, server.rows("uploads").size());

        // The bookmark on an ads-tab row saves it; saved ads lists it, and its bookmark unsaves it.
        row(main.findViewById(ViewIds.rvAds), AdsTest.TABLE).findViewById(ViewIds.btnAdBookmark).performClick();
        await(() -> server.rows("saved_ads").size() == 1);
        SavedAdsActivity savedAds = Robolectric.buildActivity(SavedAdsActivity.class,
                starts(main, main.findViewById(ViewIds.btnSavedAds))).setup().get();
        row(savedAds.recyclerView, AdsTest.TABLE).findViewById(ViewIds.btnAdBookmark).performClick();
        await(() -> server.rows("saved_ads").isEmpty() && savedAds.emptyLayout.isShown());

        // Its detail's delete, confirmed in the dialog, deletes the ad.
        assertTrue(detail.deleteButton.isShown());
        detail.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.rows("ads").stream().noneMatch(row -> TITLE.equals(row.get("title"))));
    }

    /** The server's row of the ad with the title. */
    static Map<String, Object> adRow(String title) {
        for (Map<String, Object> row : server.rows("ads")) {
            if (title.equals(row.get("title"))) return row;
        }
        throw new AssertionError("no ad " + title);
    }

    /** The laid-out row of the post-ad form's pictures at the position. */
    static View pickerRow(PostAdActivity activity, int position) {
        RecyclerView list = activity.imagesRecycler;
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
