package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import app.res.LayoutRes;
import app.res.StringResources;
import app.res.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The numbers that app.res holds reach the linked resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcePipelineTest {
    @Test
    public void splashLayoutInflatesFromItsPinnedId() {
        Application app = RuntimeEnvironment.getApplication();
        app.setTheme(R.style.Theme_Pelmetix);
        View root = LayoutInflater.from(app).inflate(LayoutRes.activity_splash, null);
        assertTrue(root.findViewById(ViewIds.ivLogo) instanceof ImageView);
        assertEquals(app.getString(R.string.app_name), app.getString(StringResources.app_name));
    }
}
