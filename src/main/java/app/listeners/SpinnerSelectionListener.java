/*
 * Stores the checkout date picked in a spinner: the selected position indexes the options array,
 * so that array must match the spinner's entries in order and length. When nothing is selected,
 * the last chosen date is kept.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.shop.pelmetix.activities.CheckoutActivity;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final CheckoutActivity activity;
    public final String[] options;

    public SpinnerSelectionListener(CheckoutActivity activity, String[] options) {
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        CheckoutActivity checkout = this.activity;
        checkout.selectedDate = this.options[position];
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
