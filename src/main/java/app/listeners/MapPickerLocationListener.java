/*
 * Connects address lookup and map taps to MapPickerActivity. A tap stores the point, updates the
 * marker and coordinates, enables confirm and starts resolveAddress. The lookup then ends either
 * in onAddressFound or in onUnavailable. onAddressFound copies five values into the activity's
 * result fields and builds one display line; onUnavailable clears those fields and hides the line.
 * Long presses are not handled.
 */
package app.listeners;

import android.view.View;

import app.cart.CartRepository;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.utils.AddressCallback;

import org.osmdroid.events.MapEventsReceiver;
import org.osmdroid.util.GeoPoint;

public final class MapPickerLocationListener implements AddressCallback, MapEventsReceiver {
    public final MapPickerActivity activity;

    public MapPickerLocationListener(MapPickerActivity mapPickerActivity) {
        this.activity = mapPickerActivity;
    }

    @Override
    public void onAddressFound(CartRepository cartRepository) {
        MapPickerActivity mapPickerActivity = this.activity;
        // Field mapping: first goes to resultAddress, second to resultCity, third to resultLabel,
        // fifth to resultCountry and fourth to resultRegion; these are set even when addressText
        // is null.
        String resultAddress = (String)cartRepository.first;
        mapPickerActivity.resultAddress = resultAddress;
        String savedQuery = (String)cartRepository.second;
        mapPickerActivity.resultCity = savedQuery;
        mapPickerActivity.resultLabel = (String)cartRepository.third;
        String lastSearchText = (String)cartRepository.fifth;
        mapPickerActivity.resultCountry = lastSearchText;
        String lastResolvedAddress = (String)cartRepository.fourth;
        mapPickerActivity.resultRegion = lastResolvedAddress;
        if (mapPickerActivity.addressText != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // first is added as is when not null; the separator is written only once the builder
            // already holds text, so the line never starts with it.
            if (resultAddress != null) {
                stringBuilder.append(resultAddress);
            }
            // second is skipped when equal to first, and fourth when empty or equal to either;
            // e.g. first "A", second "A", fourth "B" and fifth null give "A", the separator, then
            // "B".
            if (savedQuery != null && !savedQuery.equals(resultAddress)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\u060c ");
                }
                stringBuilder.append(savedQuery);
            }
            if (lastResolvedAddress != null && !lastResolvedAddress.isEmpty() && !lastResolvedAddress.equals(savedQuery) && !lastResolvedAddress.equals(resultAddress)) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\u060c ");
                }
                stringBuilder.append(lastResolvedAddress);
            }
            // fifth is appended whenever it is not null, without comparison to the earlier parts.
            if (lastSearchText != null) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append("\u060c ");
                }
                stringBuilder.append(lastSearchText);
            }
            // When there is nothing to show, the view is hidden instead of showing an empty line.
            if (stringBuilder.length() == 0) {
                mapPickerActivity.addressText.setVisibility(View.GONE);
            } else {
                mapPickerActivity.addressText.setVisibility(View.VISIBLE);
                mapPickerActivity.addressText.setText((CharSequence)stringBuilder.toString());
            }
        }
    }

    @Override
    public void onUnavailable() {
        MapPickerActivity mapPickerActivity = this.activity;
        mapPickerActivity.resultAddress = null;
        mapPickerActivity.resultCity = null;
        mapPickerActivity.resultLabel = null;
        mapPickerActivity.resultCountry = null;
        mapPickerActivity.resultRegion = null;
        View view = mapPickerActivity.addressText;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * A tap on the map picks the point under it: the marker moves there, the coordinates show and
     * its address is looked up, as after a location fix.
     */
    @Override
    public boolean singleTapConfirmedHelper(GeoPoint point) {
        MapPickerActivity mapPickerActivity = this.activity;
        mapPickerActivity.selectedPoint = point;
        mapPickerActivity.showSelectedLocation(point);
        mapPickerActivity.showLatLng(point);
        mapPickerActivity.hintText.setVisibility(View.GONE);
        mapPickerActivity.confirmButton.setEnabled(true);
        mapPickerActivity.resolveAddress(point);
        return true;
    }

    @Override
    public boolean longPressHelper(GeoPoint point) {
        // Returning false leaves a long press unconsumed.
        return false;
    }
}
