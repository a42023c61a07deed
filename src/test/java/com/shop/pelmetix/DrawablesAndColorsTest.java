/*
 * Checks under Robolectric that each id in the app.res drawable, font, colour and animation
 * classes names the resource matching its field and that it loads. The ids helper reflects over
 * one class and checks every static int against its own field name before handing the numbers back
 * to the tests.
 */
package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.res.Resources;
import android.view.animation.AnimationUtils;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.res.Anim;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.FontRes;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Every drawable, font, colour and animation that an app.res class names resolves under its number. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DrawablesAndColorsTest {

    /** The static int fields of an id class, each checked to name the resource its number holds. */
    private static List<Integer> ids(Class<?> c, String type) throws IllegalAccessException {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<Integer> ids = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            // Only static int fields are treated as ids; instance fields and static fields of any
            // other type are passed over without a check.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            // Passing null reads the static field's value; on an instance field this would throw,
            // which the check above prevents.
            int id = f.getInt(null);
            // Both sides take the form type/entry, so a field named logo in DrawableRes must hold
            // a number that resolves to drawable/logo; the message names the class and field that
            // failed.
            assertEquals(c.getSimpleName() + "." + f.getName(), type + "/" + f.getName(),
                    res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
            ids.add(id);
        }
        return ids;
    }

    @Test
    public void drawablesAndFontsLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> drawables = ids(DrawableRes.class, "drawable");
        // The exact count makes any added or removed field fail here until the number is changed
        // too.
        assertEquals(185, drawables.size());
        for (int id : drawables) {
            assertNotNull(app.getResources().getResourceEntryName(id), ContextCompat.getDrawable(app, id));
        }
        List<Integer> fonts = ids(FontRes.class, "font");
        assertEquals(5, fonts.size());
        for (int id : fonts) {
            assertNotNull(app.getResources().getResourceEntryName(id), ResourcesCompat.getFont(app, id));
        }
    }

    @Test
    public void coloursAndAnimationsLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Integer> colours = ids(ColorRes.class, "color");
        // These two are added after ids has run, so they skip the name check and are held only to
        // the opacity rule below.
        colours.add(R.color.surface);
        colours.add(R.color.divider);
        // The unsigned shift keeps just the alpha byte: 0xFF336699 >>> 24 gives 0xFF, while a
        // signed >> would give -1 and never match.
        for (int id : colours) {
            // Every colour of the palette is opaque.
            assertEquals(app.getResources().getResourceEntryName(id), 0xFF, app.getColor(id) >>> 24);
        }
        List<Integer> anims = ids(Anim.class, "anim");
        assertEquals(7, anims.size());
        for (int id : anims) {
            assertNotNull(app.getResources().getResourceEntryName(id), AnimationUtils.loadAnimation(app, id));
        }
    }
}
