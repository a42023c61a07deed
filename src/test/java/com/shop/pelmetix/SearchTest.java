package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.res.ViewIds;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.activities.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 6, search from the home header: a product search, the stores tab showing the stores found
 * for the same query and opening one, and the query kept among the recent searches, whose chip
 * searches again.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestBase {

    @Test
    public void searchProductsAndStoresFromHomeAndRecent() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tvSearch).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), opened.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, opened).setup().get();
        RecyclerView results = search.findViewById(ViewIds.rvResults);

        EditText input = search.findViewById(ViewIds.etSearch);
        input.setText("نان");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> texts(results).contains("نان سنگک") && texts(results).contains("نان بربری"));
        assertFalse(texts(results).contains("شیر کم‌چرب"));

        // The stores tab shows the stores for the same query, and a row opens the store.
        TabLayout tabs = search.findViewById(ViewIds.tabLayout);
        tabs.selectTab(tabs.getTabAt(1));
        await(() -> texts(results).contains("نانوایی تجریش") && !texts(results).contains("نان سنگک"));
        assertFalse(texts(results).contains("سوپرمارکت ونک"));
        row(results, "نانوایی تجریش").performClick();
        Intent store = shadowOf(search).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(2, store.getIntExtra("store_id", 0));

        // Clearing the field shows the query among the recent searches; its chip searches again.
        search.findViewById(ViewIds.ivClear).performClick();
        ChipGroup recent = search.findViewById(ViewIds.chipGroupRecent);
        await(() -> texts(recent).contains("نان"));
        assertTrue(search.findViewById(ViewIds.layoutRecent).getVisibility() == View.VISIBLE);
        recent.getChildAt(0).performClick();
        await(() -> texts(results).contains("نانوایی تجریش"));
        assertEquals("نان", input.getText().toString());
    }
}
