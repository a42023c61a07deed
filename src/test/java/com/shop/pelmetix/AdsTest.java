package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.shop.pelmetix.activities.AdDetailActivity;
import com.shop.pelmetix.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 19, the ads tab of MainActivity: the seed's Zanjan ads, narrowed by a category chip and by
 * search and ordered by the sort dialog; an ad's row opens AdDetailActivity, whose save and report
 * reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

    static final String CAR = "پژو ۲۰۶ تیپ ۲";
    static final String TABLE = "میز ناهارخوری شش نفره";
    static final String WARDROBE = "کمد چهار درب";

    @Test
    public void adsTabFiltersSortsAndDetailSavesAndReports() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_ads).performClick();
        // Zanjan's three ads, newest first; Tehran's and Isfahan's are not listed.
        await(() -> titles(main).equals(List.of(WARDROBE, TABLE, CAR)));

        // A top-level category's chip takes in its sub-categories' ads.
        chip(main, "لوازم خانگی").performClick();
        await(() -> titles(main).equals(List.of(WARDROBE, TABLE)));
        chip(main, "همه").performClick();
        await(() -> titles(main).size() == 3);

        // The most expensive first, chosen in the sort dialog.
        main.findViewById(ViewIds.btnSort).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        await(() -> titles(main).equals(List.of(CAR, TABLE, WARDROBE)));

        // Search as typed, and cleared again.
        EditText search = main.findViewById(ViewIds.etSearch);
        search.setText("کمد");
        await(() -> titles(main).equals(List.of(WARDROBE)));
        search.setText("");
        await(() -> titles(main).size() == 3);

        // The car's detail.
        AdDetailActivity detail = Robolectric.buildActivity(AdDetailActivity.class,
                starts(main, row(main.findViewById(ViewIds.rvAds), CAR))).setup().get();
        await(() -> detail.ad != null);
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.contains("خودرو"));
        assertTrue(shown.contains("زنجان - اعتمادیه"));
        assertTrue(shown.contains("علی فروشنده"));

        // Saved, on the server.
        detail.saveButton.performClick();
        await(() -> detail.saveButton.isEnabled() && !server.rows("saved_ads").isEmpty());
        assertEquals(3, ((Number) server.rows("saved_ads").get(0).get("ad_id")).intValue());

        // Reported as spam through the report dialog.
        detail.reportButton.performClick();
        shadowOf(getMainLooper()).idle();
        Dialog report = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("report_ad")).getDialog();
        report.findViewById(ViewIds.rbSpam).performClick();
        ((EditText) report.findViewById(ViewIds.etDescription)).setText("تکراری است");
        report.findViewById(ViewIds.btnSubmit).performClick();
        await(() -> !server.rows("ad_reports").isEmpty() && !report.isShowing());
        Map<String, Object> reported = server.rows("ad_reports").get(0);
        assertEquals(3, ((Number) reported.get("ad_id")).intValue());
        assertEquals("spam", reported.get("reason"));
        assertEquals("تکراری است", reported.get("description"));
    }

    /** The ad titles the ads tab shows, in order. */
    static List<String> titles(Activity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(ViewIds.rvAds);
        if (list == null || !list.isShown()) return out;
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(ViewIds.tvAdTitle)).getText().toString());
        }
        return out;
    }

    /** The ads tab's category chip with the name. */
    static Chip chip(Activity activity, String name) {
        ChipGroup chips = activity.findViewById(ViewIds.chipGroupCategories);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((Chip) chips.getChildAt(i)).getText().toString().equals(name)) return (Chip) chips.getChildAt(i);
        }
        throw new AssertionError("no chip " + name);
    }
}
