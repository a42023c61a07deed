/*
 * Groups seventeen view references of the address sheet into one holder whose fields are all final
 * and set once by the constructor, so they cannot be reassigned after it. There is no logic here:
 * each field is the exact object passed in, and nothing checks for null. Six TextInputLayout
 * wrappers sit beside seven text inputs, so neighborhood is the one input without a layout field.
 */
package app.listeners;

import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The inputs of the address form sheet, kept together so the save button's listener can read and
 * validate them.
 */
public final class AddressFormViews {

    /**
     * The RadioGroup's checked button is read directly; the holder keeps no selection of its own.
     */
    public final RadioGroup radioGroup;
    /**
     * The layout wrappers are kept apart from their inputs, since hint and error text belong to
     * the wrapper, not the text field.
     */
    public final TextInputLayout provinceLayout;
    public final TextInputLayout cityLayout;
    public final TextInputLayout addressLayout;
    public final TextInputLayout postalLayout;
    public final TextInputLayout recipientLayout;
    public final TextInputLayout phoneLayout;
    /**
     * The three place fields are AutoCompleteTextView, so they take typed text as well as a
     * dropdown pick.
     */
    public final AutoCompleteTextView province;
    public final AutoCompleteTextView city;
    public final AutoCompleteTextView neighborhood;
    public final TextInputEditText address;
    public final TextInputEditText postalCode;
    public final TextInputEditText recipient;
    public final TextInputEditText phone;
    /**
     * Typed as CompoundButton, so any checkable button fits here, not just a CheckBox.
     */
    public final CompoundButton defaultCheckBox;
    public final MaterialButton saveButton;
    public final TextView titleView;

    /**
     * Arguments are positional and many share a type, so swapping two layouts or two inputs still
     * compiles and silently binds the wrong view.
     */
    public AddressFormViews(RadioGroup radioGroup, TextInputLayout provinceLayout, TextInputLayout cityLayout,
                            TextInputLayout addressLayout, TextInputLayout postalLayout,
                            TextInputLayout recipientLayout, TextInputLayout phoneLayout,
                            AutoCompleteTextView province, AutoCompleteTextView city,
                            AutoCompleteTextView neighborhood, TextInputEditText address,
                            TextInputEditText postalCode, TextInputEditText recipient,
                            TextInputEditText phone, CompoundButton defaultCheckBox,
                            MaterialButton saveButton, TextView titleView) {
        this.radioGroup = radioGroup;
        this.provinceLayout = provinceLayout;
        this.cityLayout = cityLayout;
        this.addressLayout = addressLayout;
        this.postalLayout = postalLayout;
        this.recipientLayout = recipientLayout;
        this.phoneLayout = phoneLayout;
        this.province = province;
        this.city = city;
        this.neighborhood = neighborhood;
        this.address = address;
        this.postalCode = postalCode;
        this.recipient = recipient;
        this.phone = phone;
        this.defaultCheckBox = defaultCheckBox;
        this.saveButton = saveButton;
        this.titleView = titleView;
    }
}
