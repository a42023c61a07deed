/*
 * Builds the real-estate settings screen. It gives the toolbar and four option rows a
 * SettingsClickListener, each with its own code, and fills in summary texts for the saved sort
 * order, the recent-view count and the app version. updateSummary reads the sort key from its own
 * private preferences file and maps it to a label. onResume refreshes only the recent-view count,
 * so that text is current whenever the screen resumes.
 */
package com.shop.pelmetix.activities;

import app.listeners.CancellableCallActivity;
import app.listeners.SettingsClickListener;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.appbar.MaterialToolbar;
import com.shop.pelmetix.R;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.RecentViewsManager;

/**
 * Simple settings screen for the real-estate module.
 * Offers rows for:
 * - Default sort order
 * - Clear recent views
 * - About
 * - Share app
 *
 * The sort preference is read from a dedicated SharedPreferences file.
 */
public class RealEstateSettingsActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int UNUSED_ZERO = 0;


    /**
     * A private preferences file, separate from the session preferences; the sort key is read only
     * from here.
     */
    private static final String PREFS_NAME      = "pelmetix_real_estate_prefs";
    private static final String KEY_SORT        = "default_sort";

    public MaterialToolbar toolbar;
    public TextView tvSortValue;
    public TextView tvClearRecentValue;
    public TextView tvVersion;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_settings);

        toolbar             = findViewById(R.id.toolbar);
        tvSortValue         = findViewById(R.id.tvSortValue);
        tvClearRecentValue  = findViewById(R.id.tvClearRecentValue);
        tvVersion           = findViewById(R.id.tvVersion);

        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 4));

        // Sort preference row
        findViewById(R.id.optionSort).setOnClickListener(new SettingsClickListener(this, 0));

        // Clear recent views
        findViewById(R.id.optionClearRecent).setOnClickListener(new SettingsClickListener(this, 1));

        // About
        findViewById(R.id.optionAbout).setOnClickListener(new SettingsClickListener(this, 2));

        // Share app
        findViewById(R.id.optionShare).setOnClickListener(new SettingsClickListener(this, 3));

        // Runs once per creation, and onResume then writes the count again.
        updateSummary();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The count is passed through FormatUtils.formatDigits before the label text is appended.
        String count = FormatUtils.formatDigits(String.valueOf(RecentViewsManager.getInstance(this).getRecentViewCount()));
        tvClearRecentValue.setText(count + " آگهی ذخیره شده");
    }

    public final void updateSummary() {
        SharedPreferences p = getApplicationContext()
                .getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // price_asc, price_desc and oldest each have their own label. Every other value, including
        // the newest default and any unknown string, shows the newest label.
        String sort = p.getString(KEY_SORT, "newest");
        String sortLabel;
        if ("price_asc".equals(sort)) {
            sortLabel = "ارزان‌ترین";
        } else if ("price_desc".equals(sort)) {
            sortLabel = "گران‌ترین";
        } else if ("oldest".equals(sort)) {
            sortLabel = "قدیمی‌ترین";
        } else {
            sortLabel = "جدیدترین";
        }
        tvSortValue.setText(sortLabel);
        String count = FormatUtils.formatDigits(String.valueOf(RecentViewsManager.getInstance(this).getRecentViewCount()));
        tvClearRecentValue.setText(count + " آگهی ذخیره شده");
        // The version name goes through the same digit formatting as the count.
        tvVersion.setText("هیوا — نسخه " + FormatUtils.formatDigits(FcmHelper.getVersionName(this)));
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }
}
