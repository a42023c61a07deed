/*
 * Each test logs in, drives real activities under Robolectric and then checks both the screens and
 * the rows that the shared test server holds. Robolectric records a started activity instead of
 * launching it, so each step takes the recorded intent, builds that activity itself and, when a
 * result is expected, passes the child's result back with receiveResult. The helpers walk the
 * profile tab to the list (openAddresses), read the user's single address row (single), tap a
 * dropdown entry (choose) and tap the map (tap). The first test needs an empty address list at the
 * start, so the @After method deletes every address that is left.
 */
package com.shop.pelmetix;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.api.ApiClient;
import app.api.ApiService;
import app.res.StringResources;
import app.res.ViewIds;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.activities.CheckoutActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.models.AddAddressBody;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.DeleteAddressBody;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 4, addresses from the profile tab: an address added in the sheet with its point picked on
 * the map (its neighbourhood found from the point), edited and deleted, each outcome shown; a
 * change the server refuses shows its failure; and at checkout another address chosen from the
 * list is the one the order goes to.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTestBase {

    @Test
    public void addressPickedOnTheMapIsEditedAndDeleted() throws Exception {
        logIn();
        AddressActivity screen = openAddresses();
        // The empty layout appearing shows that the list has loaded with no addresses, which
        // single() later relies on to find exactly one row.
        await(() -> screen.emptyLayout.isShown());
        assertEquals(screen.getString(StringResources.empty_addresses_hint), screen.emptyText.getText().toString());

        // Add: Tehran from the dropdowns, the point tapped on the map, the rest typed.
        screen.addFab.performClick();
        BottomSheetDialog sheet = screen.addressDialog;
        AutoCompleteTextView province = sheet.findViewById(ViewIds.etProvince);
        AutoCompleteTextView city = sheet.findViewById(ViewIds.etCity);
        AutoCompleteTextView district = sheet.findViewById(ViewIds.etDistrict);
        // The province list fills asynchronously, so choose must wait for entries to scan rather
        // than fail on a list that is still loading.
        await(() -> province.getAdapter().getCount() > 1);
        choose(province, "تهران");
        // Choosing the province is expected to fill the city by itself, and the district list must
        // have loaded before the map result can set a district.
        await(() -> "تهران".equals(city.getText().toString()) && district.getAdapter().getCount() > 1);

        sheet.findViewById(ViewIds.btnSelectLocation).performClick();
        // ForResult is used because the sheet waits for the picked point, which receiveResult
        // delivers once the map activity has finished.
        Intent toMap = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MapPickerActivity.class.getName(), toMap.getComponent().getClassName());
        MapPickerActivity map = Robolectric.buildActivity(MapPickerActivity.class, toMap).setup().get();
        tap(map.mapView);
        // The assertion checks that one tap on the map is enough to enable confirming.
        assertTrue(map.confirmButton.isEnabled());
        map.confirmButton.performClick();
        assertTrue(map.isFinishing());
        shadowOf(screen).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The district is set only after the returned point is processed, so this is polled
        // instead of read at once.
        await(() -> "ونک".equals(district.getText().toString()));
        assertTrue(sheet.findViewById(ViewIds.tvSelectedLocation).isShown());

        sheet.findViewById(ViewIds.radioHome).performClick();
        ((EditText) sheet.findViewById(ViewIds.etAddress)).setText("خیابان ملاصدرا، پلاک ۱۰");
        ((EditText) sheet.findViewById(ViewIds.etPostalCode)).setText("1991612345");
        ((EditText) sheet.findViewById(ViewIds.etRecipient)).setText("سارا رضایی");
        ((EditText) sheet.findViewById(ViewIds.etPhone)).setText(PHONE);
        sheet.findViewById(ViewIds.btnSave).performClick();
        row(screen.addressListView, "ملاصدرا");
        assertEquals(screen.getString(StringResources.address_added), ShadowToast.getTextOfLatestToast());
        Map<String, Object> added = single();
        assertEquals("خانه", added.get("label"));
        assertEquals("تهران", added.get("province"));
        assertEquals("ونک", added.get("district"));
        // The district chosen from the map must reach the server as neighbourhood id 1 as well as
        // by name.
        assertEquals(1, ((Number) added.get("neighborhood_id")).intValue());
        // The 0.01 degree tolerance lets the tapped point differ slightly from the map's default
        // centre.
        assertEquals(MapPickerActivity.DEFAULT_CENTER.getLatitude(), ((Number) added.get("latitude")).doubleValue(), 0.01);
        assertEquals(MapPickerActivity.DEFAULT_CENTER.getLongitude(), ((Number) added.get("longitude")).doubleValue(), 0.01);
        // The row's location line joins province, city and district with the Persian comma.
        assertTrue(texts(row(screen.addressListView, "ملاصدرا")).contains("تهران، تهران، ونک"));

        // Edit: the sheet comes filled in; a new street is kept.
        row(screen.addressListView, "ملاصدرا").findViewById(ViewIds.btnEdit).performClick();
        BottomSheetDialog edit = screen.addressDialog;
        AutoCompleteTextView editCity = edit.findViewById(ViewIds.etCity);
        // Waiting on the city shows that the edit sheet has been filled from the saved address
        // before the street is read and changed.
        await(() -> "تهران".equals(editCity.getText().toString()));
        EditText street = edit.findViewById(ViewIds.etAddress);
        assertEquals("خیابان ملاصدرا، پلاک ۱۰", street.getText().toString());
        street.setText("خیابان ونک، پلاک ۲۰");
        edit.findViewById(ViewIds.btnSave).performClick();
        row(screen.addressListView, "پلاک ۲۰");
        assertEquals(screen.getString(StringResources.address_updated), ShadowToast.getTextOfLatestToast());
        // single() also proves that the edit changed the existing row rather than adding a second
        // one.
        assertEquals("خیابان ونک، پلاک ۲۰", single().get("address"));

        // Delete, confirmed: gone from the server and the list.
        row(screen.addressListView, "پلاک ۲۰").findViewById(ViewIds.btnDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.emptyLayout.isShown());
        assertEquals(screen.getString(StringResources.address_deleted), ShadowToast.getTextOfLatestToast());
        // The server is checked directly so that a list hidden without a real delete would still
        // fail.
        assertTrue(server.rows("addresses").isEmpty());
    }

    @Test
    public void aChangeTheServerRefusesShowsItsFailure() throws Exception {
        logIn();
        ApiService api = ApiClient.getApiService();
        // The address is created through the API rather than the sheet, so the test starts with a
        // row already listed.
        data(api.addAddress(new AddAddressBody("محل کار", "میدان تجریش", "تهران", "تهران", "تجریش", "1961712345",
                null, null, "سارا رضایی", PHONE, true)));
        AddressActivity screen = openAddresses();
        row(screen.addressListView, "تجریش");

        // Meanwhile the address is deleted on another phone; the edit made here is refused.
        int id = ((Number) single().get("id")).intValue();
        // Deleting it on the server after the list has loaded leaves the screen's row stale, so
        // the save that follows is refused.
        data(api.deleteAddress(new DeleteAddressBody(id)));
        row(screen.addressListView, "تجریش").findViewById(ViewIds.btnEdit).performClick();
        AutoCompleteTextView city = screen.addressDialog.findViewById(ViewIds.etCity);
        await(() -> "تهران".equals(city.getText().toString()));
        ((EditText) screen.addressDialog.findViewById(ViewIds.etAddress)).setText("میدان تجریش، پلاک ۳");
        screen.addressDialog.findViewById(ViewIds.btnSave).performClick();
        await(() -> screen.getString(StringResources.address_update_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress bar must be gone again, so the screen is not left looking
        // busy.
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        // The refused update must not bring the deleted address back.
        assertTrue(server.rows("addresses").isEmpty());
    }

    @Test
    public void checkoutTakesTheAddressChosenFromTheList() throws Exception {
        logIn();
        ApiService api = ApiClient.getApiService();
        // The last argument marks this address as the default, which checkout is expected to show
        // first; the next one is created without it.
        data(api.addAddress(new AddAddressBody("خانه", "ونک، خیابان ملاصدرا، پلاک ۱۰", "تهران", "تهران", "ونک", null,
                null, null, "سارا رضایی", PHONE, true)));
        data(api.addAddress(new AddAddressBody("محل کار", "تجریش، خیابان شریعتی، پلاک ۵", "تهران", "تهران", "تجریش", null,
                null, null, "سارا رضایی", PHONE, false)));
        // A cart item is added so that checkout from the cart tab has something to order.
        data(api.addToCart(new AddToCartBody(1, 2, null)));

        // Checkout from the cart tab shows the default address.
        CheckoutActivity checkout = CheckoutTest.checkoutFromCartTab();
        await(() -> texts(checkout.radioGroupAddresses).contains("ملاصدرا"));

        // Its address button opens the list to choose from; the work address is tapped.
        checkout.btnAddAddress.performClick();
        Intent toList = shadowOf(checkout).getNextStartedActivityForResult().intent;
        assertEquals(AddressActivity.class.getName(), toList.getComponent().getClassName());
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, toList).setup().get();
        // Because the list was opened for a result, tapping a row finishes it and returns that
        // address instead of opening the edit sheet.
        row(list.addressListView, "شریعتی").performClick();
        assertTrue(list.isFinishing());
        shadowOf(checkout).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        await(() -> texts(checkout.radioGroupAddresses).contains("شریعتی"));
        // The chosen address replaces the default one in the group; it is not added beside it.
        assertFalse(texts(checkout.radioGroupAddresses).contains("ملاصدرا"));

        // The order goes to it.
        while (shadowOf(checkout).getNextStartedActivity() != null) {
            // Robolectric keeps one list of started activities; the earlier ones are not checkout's.
        }
        checkout.btnPlaceOrder.performClick();
        // The order row is written asynchronously, so the test waits for it before reading
        // address_text.
        await(() -> !server.rows("orders").isEmpty());
        List<Map<String, Object>> orders = server.rows("orders");
        assertEquals("تجریش، خیابان شریعتی، پلاک ۵", orders.get(0).get("address_text"));
    }

    /** The server keeps one state for the class: what a test leaves is taken away. */
    @After
    public void deleteAddresses() throws IOException {
        // Each remaining row is deleted through the API by its id, so the next test starts with no
        // addresses on the server.
        for (Map<String, Object> row : server.rows("addresses")) {
            data(ApiClient.getApiService().deleteAddress(new DeleteAddressBody(((Number) row.get("id")).intValue())));
        }
    }

    /** The addresses screen, from the profile tab's row. */
    static AddressActivity openAddresses() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(ViewIds.nav_profile).performClick();
        // The addresses row is checked for null inside the wait because it may not be in the
        // hierarchy until the profile tab has been built.
        await(() -> main.findViewById(ViewIds.menuAddresses) != null && main.findViewById(ViewIds.menuAddresses).isShown());
        main.findViewById(ViewIds.menuAddresses).performClick();
        // The profile row starts the screen without asking for a result, so the plain
        // started-activity record is read here.
        Intent toAddresses = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), toAddresses.getComponent().getClassName());
        return Robolectric.buildActivity(AddressActivity.class, toAddresses).setup().get();
    }

    /** The user's one address on the server. */
    static Map<String, Object> single() {
        List<Map<String, Object>> rows = server.rows("addresses");
        // The size check fails both when a save produced a duplicate and when the row is missing.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    /** Opens the dropdown and taps the entry. */
    static void choose(AutoCompleteTextView field, String entry) {
        field.showDropDown();
        shadowOf(getMainLooper()).idle();
        // The dropdown's list is reached through the private popup field by reflection, because
        // AutoCompleteTextView gives no getter for it.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(field, "mPopup")).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (entry.equals(list.getAdapter().getItem(i))) {
                // Entries are matched with equals against the adapter's items, and the click
                // passes the position as both position and id, as a finger's tap on that row
                // would.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        // This is reached only when no item in the adapter equals the entry.
        throw new AssertionError("no " + entry + " in the dropdown");
    }

    /** A finger's tap in the middle of the view, then the wait that tells it from a double tap. */
    static void tap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a short press rather than a long one or a
        // drag.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the main looper's clock by 500 ms runs the callbacks posted with a delay, so
        // the map handles the tap before the test goes on.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
