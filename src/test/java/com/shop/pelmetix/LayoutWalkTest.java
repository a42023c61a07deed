package com.shop.pelmetix;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutRes;
import app.res.MenuRes;
import app.res.ViewIds;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Walks the layouts against the code's lookups. Each file named layout-lookups*.tsv on the test
 * class path holds rows of: layout name, view id name, the class the code casts the view to, and
 * optionally the id name of the view it must sit in. Every layout named there is inflated by its
 * LayoutRes number under the app's theme, and each row's view must be found and be of its class.
 * A row holding only a layout name asks just that the layout inflates. Every control of those
 * layouts must also show a label of its own, and every item of the app's menus a title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutWalkTest {

    /**
     * Controls left blank in their layout because the code gives them their text (a price, the sort
     * order, a status), or because a text view beside them labels them: layout name, view id name.
     */
    private static final Set<String> LABELLED_ELSEWHERE = Set.of(
            "activity_apply_agent cbTerms", "activity_checkout btnSpecialAction",
            "activity_government_coupons btnClaimGovCoupon", "activity_invitation btnClaimGovCoupon",
            "activity_login cbTerms", "activity_return_detail btnAction", "activity_wallet btnAmount1",
            "activity_wallet btnAmount2", "activity_wallet btnAmount3", "activity_wallet btnAmount4",
            "activity_wallet btnAmount5", "activity_wallet btnAmount6", "fragment_ads btnSort",
            "fragment_ads btnCityFilter", "item_order_returnable cbSelected");

    @Test
    public void everyLookedUpViewIsThereAndOfItsClass() throws Exception {
        Map<String, List<String[]>> rows = readTables();
        assertTrue("no layout-lookups*.tsv on the test class path", !rows.isEmpty());
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Pelmetix);
        List<String> failures = new ArrayList<>();
        List<String> unlabelled = new ArrayList<>();
        for (Map.Entry<String, List<String[]>> layout : rows.entrySet()) {
            String name = layout.getKey();
            View root;
            try {
                FrameLayout parent = new FrameLayout(context);
                LayoutInflater.from(context).inflate(LayoutRes.class.getField(name).getInt(null), parent, true);
                root = parent;
            } catch (Throwable e) {
                failures.add(name + ": does not inflate: " + e);
                continue;
            }
            collectUnlabelled(name, root, unlabelled);
            for (String[] row : layout.getValue()) {
                if (row.length < 3) continue;
                String where = name + " " + row[1];
                try {
                    View scope = root;
                    if (row.length > 3) {
                        scope = root.findViewById(ViewIds.class.getField(row[3]).getInt(null));
                        if (scope == null) {
                            failures.add(where + ": no " + row[3] + " to hold it");
                            continue;
                        }
                        where += " in " + row[3];
                    }
                    View view = scope.findViewById(ViewIds.class.getField(row[1]).getInt(null));
                    Class<?> type = Class.forName(row[2], false, getClass().getClassLoader());
                    if (view == null) {
                        failures.add(where + ": missing");
                    } else if (!type.isInstance(view)) {
                        failures.add(where + ": " + view.getClass().getName() + " is no " + row[2]);
                    }
                } catch (ReflectiveOperationException e) {
                    failures.add(where + ": " + e);
                }
            }
        }
        for (Field menuField : MenuRes.class.getFields()) {
            PopupMenu popup = new PopupMenu(context, new View(context));
            popup.inflate(menuField.getInt(null));
            Menu menu = popup.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                CharSequence title = menu.getItem(i).getTitle();
                if (title == null || title.length() == 0) {
                    unlabelled.add(menuField.getName() + " " + context.getResources().getResourceEntryName(menu.getItem(i).getItemId()));
                }
            }
        }
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
        assertTrue(unlabelled.size() + " controls without a label:\n" + String.join("\n", unlabelled),
                unlabelled.isEmpty());
    }

    /**
     * Adds each button, check box, radio button, chip, switch or clickable text under view that
     * shows no text, hint, icon or content description, and each text field box without a hint.
     */
    private static void collectUnlabelled(String layout, View view, List<String> failures) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectUnlabelled(layout, group.getChildAt(i), failures);
        }
        CharSequence label;
        View named = view;
        if (view instanceof TextInputLayout) {
            TextInputLayout box = (TextInputLayout) view;
            label = box.getHint();
            if (box.getEditText() != null) named = box.getEditText();
        } else if (view instanceof Button) {
            label = ((Button) view).getText();
            if (view instanceof MaterialButton && ((MaterialButton) view).getIcon() != null) label = "icon";
        } else if (view instanceof TextView && !(view instanceof EditText) && view.isClickable()
                && !((TextView) view).isTextSelectable()) {
            TextView text = (TextView) view;
            label = text.length() > 0 ? text.getText() : text.getHint();
        } else {
            return;
        }
        if (label == null || label.length() == 0) label = view.getContentDescription();
        if (label != null && label.length() > 0) return;
        String where = layout + " " + (named.getId() == View.NO_ID
                ? view.getClass().getSimpleName() : view.getResources().getResourceEntryName(named.getId()));
        if (!LABELLED_ELSEWHERE.contains(where)) failures.add(where);
    }

    /** Rows of every layout-lookups*.tsv in the folders of the test class path, by layout. */
    private Map<String, List<String[]>> readTables() throws Exception {
        TreeSet<File> files = new TreeSet<>();
        List<URL> roots = new ArrayList<>();
        for (Enumeration<URL> e = getClass().getClassLoader().getResources(""); e.hasMoreElements(); ) {
            roots.add(e.nextElement());
        }
        URL own = getClass().getClassLoader().getResource("layout-lookups.tsv");
        if (own != null) roots.add(new URL(own, "."));
        for (URL url : roots) {
            if (!"file".equals(url.getProtocol())) continue;
            File[] found = new File(url.toURI()).listFiles(
                    (dir, n) -> n.startsWith("layout-lookups") && n.endsWith(".tsv"));
            if (found != null) for (File f : found) files.add(f.getCanonicalFile());
        }
        Map<String, List<String[]>> rows = new LinkedHashMap<>();
        for (File f : files) {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    f.toURI().toURL().openStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (line.isBlank() || line.startsWith("#")) continue;
                    String[] row = line.strip().split("\t");
                    rows.computeIfAbsent(row[0], k -> new ArrayList<>()).add(row);
                }
            }
        }
        return rows;
    }
}
