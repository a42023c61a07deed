/*
 * Checks the string table against StringResources under Robolectric. The one test walks every
 * static int field by reflection, resolves it through the Application, and requires a string entry
 * of the same name. Strings named in callerArgs are formatted with sample arguments and must hold
 * exactly that many specifiers; every other string must hold none. Missing names and leftover
 * callerArgs entries are collected and reported together at the end.
 */
package com.shop.pelmetix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.Resources;

import app.res.StringResources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every StringResources name resolves under its number, and every string the code formats takes
 * the arguments its callers pass (getString(id, args) or String.format(getString(id), args)).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringsTest {

    /** A format specifier other than %% and %n. */
    private static final Pattern PLACEHOLDER =
            Pattern.compile("%(?!%|n)(\\d+\\$)?[-#+ 0,(]*\\d*(\\.\\d+)?[a-zA-Z]");

    /** Each formatted string with arguments of the kinds its callers pass, in their order. */
    private static Map<String, Object[]> callerArgs() {
        // Keyed by field name. The array length is the number of specifiers the string must hold,
        // and a String argument given to %d throws an IllegalFormatException.
        Map<String, Object[]> m = new HashMap<>();
        // Integers: Integer.valueOf(size), an Integer from LiveData, or an int.
        m.put("checkout_all_stores", new Object[]{3});
        m.put("payment_check_attempt_format", new Object[]{4});
        m.put("payment_group_hint_count_format", new Object[]{2});
        m.put("resend_timer", new Object[]{59});
        m.put("retrying_attempt_format", new Object[]{2, 3});
        m.put("review_count_format", new Object[]{12});
        // Coordinates: double, or Double.valueOf(double).
        m.put("map_picker_lat_lng", new Object[]{35.6892, 51.389});
        m.put("services_form_location_selected", new Object[]{Double.valueOf(35.6892), Double.valueOf(51.389)});
        // Text: FormatUtils results, names, codes, messages.
        for (String name : new String[]{"code_label", "delivery_fee_label", "diamonds_count_format",
                "insurance_continue_draft", "insurance_detail_previous_insurance_yes",
                "insurance_quotes_count_format", "insurance_step_format", "invoice_number_format",
                "map_picker_location_failed", "payment_mobile_format", "payment_ref_code_format",
                "percent_format", "product_share_price_label_format", "product_weight_format",
                "quantity_label_format", "return_number_format", "return_order_ref_format",
                "search_no_products_subtitle_format", "search_no_stores_subtitle_format",
                "services_request_no", "store_chat_prefill_subject_format", "store_count_format",
                "store_name_label_format", "variant_stock_count_format", "version_label_format",
                "wallet_tx_balance_after_format"}) {
            // One String each, so each of these names needs a single specifier that accepts text,
            // such as %s.
            m.put(name, new Object[]{"۱۲"});
        }
        m.put("insurance_quote_accept_message", new Object[]{"بیمه نمونه", "۱٬۲۰۰٬۰۰۰"});
        m.put("services_rated_label", new Object[]{"★★★☆☆", "۳"});
        return m;
    }

    @Test
    public void everyStringResolvesAndFormats() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Resources res = app.getResources();
        Map<String, Object[]> formatted = callerArgs();
        List<String> missing = new ArrayList<>();
        int count = 0;
        for (Field f : StringResources.class.getDeclaredFields()) {
            // Only static int fields count as resource ids; any other field is skipped and not
            // counted.
            if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
            count++;
            String name = f.getName();
            String text;
            try {
                // A name with no resource throws NotFoundException. It is collected so one run
                // lists every missing name instead of stopping at the first.
                text = app.getString(f.getInt(null));
            } catch (Resources.NotFoundException e) {
                missing.add(name);
                continue;
            }
            // The id must point at a string entry named like the field, so a field holding another
            // string's id fails even though getString succeeded.
            assertEquals(name, "string/" + name,
                    res.getResourceTypeName(f.getInt(null)) + "/" + res.getResourceEntryName(f.getInt(null)));
            int placeholders = 0;
            for (Matcher m = PLACEHOLDER.matcher(text); m.find(); ) placeholders++;
            // Uses remove, not get, so whatever stays in the map at the end names a formatted
            // string with no StringResources field.
            Object[] args = formatted.remove(name);
            if (args == null) {
                // A string nobody formats carries no placeholder.
                assertEquals(name + " = " + text, 0, placeholders);
                continue;
            }
            // Every specifier is counted, so text reusing one argument as %1$s twice counts two
            // and fails against one argument.
            assertEquals(name + " = " + text, args.length, placeholders);
            String out;
            try {
                out = app.getString(f.getInt(null), args);
            } catch (IllegalFormatException e) {
                throw new AssertionError(name + " = " + text + ": " + e, e);
            }
            assertFalse(name + " -> " + out, PLACEHOLDER.matcher(out).find());
            // Both caller styles, getString with arguments and String.format of the raw text, must
            // give the same output.
            assertEquals(name, out, String.format(text, args));
        }
        assertTrue("missing strings: " + missing, missing.isEmpty());
        assertTrue("formatted names not in StringResources: " + formatted.keySet(), formatted.isEmpty());
        // This is a fixed count of static int fields, so adding or removing a StringResources
        // field means updating this number.
        assertEquals(1044, count);
    }
}
