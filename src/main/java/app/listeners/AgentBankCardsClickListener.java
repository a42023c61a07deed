/*
 * Handles clicks on the bank-cards screen: mode 0 closes it, and any other mode builds the
 * add-card dialog in code. The dialog holds two outlined text inputs, one for the card number and
 * one for the sheba, stacked vertically. Its positive button passes both fields to
 * GenericDialogClickListener in mode 0, which reads, validates and submits them when the button is
 * pressed.
 */
package app.listeners;

import android.text.InputFilter;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shop.pelmetix.activities.AgentBankCardsActivity;

import app.pelmetix.handlers.ResultHandler;
import app.dialog.DialogParams;

/**
 * Click handler for {@link AgentBankCardsActivity}: mode 0 closes the screen,
 * any other mode opens the add-card dialog.
 */
public final class AgentBankCardsClickListener implements View.OnClickListener {

    public final int mode;
    public final AgentBankCardsActivity activity;

    public AgentBankCardsClickListener(AgentBankCardsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AgentBankCardsActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                int i = AgentBankCardsActivity.ZERO_VALUE;
                activity.finish();
                return;
            default:
                int i2 = AgentBankCardsActivity.ZERO_VALUE;
                activity.getClass();
                TextView cardField = new TextInputEditText(activity, null);
                // Input type 2 is the numeric class. The 16-character cap matches the exact
                // 16-digit check done on submit.
                cardField.setInputType(2);
                cardField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
                cardField.setHint("۶۰۳۷۹۹۱۲۳۴۵۶۷۸۹۰");
                TextView shebaField = new TextInputEditText(activity, null);
                // Input type 1 is the plain text class. The 26-character cap fits "IR" followed by
                // 24 digits, as the hint describes.
                shebaField.setInputType(1);
                shebaField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(26)});
                shebaField.setHint("IR + 24 رقم (اختیاری)");
                TextInputLayout cardLayout = new TextInputLayout(activity, null);
                cardLayout.setHint("شماره\u200cی ۱۶ رقمی کارت");
                // Box background mode 2 is the outlined style.
                cardLayout.setBoxBackgroundMode(2);
                cardLayout.addView(cardField);
                TextInputLayout shebaLayout = new TextInputLayout(activity, null);
                shebaLayout.setHint("شماره شبا (اختیاری)");
                shebaLayout.setBoxBackgroundMode(2);
                shebaLayout.addView(shebaField);
                LinearLayout container = new LinearLayout(activity);
                // Orientation 1 is vertical; the padding values are raw pixels.
                container.setOrientation(1);
                container.setPadding(48, 24, 48, 0);
                container.addView(cardLayout);
                // -1 is MATCH_PARENT and -2 is WRAP_CONTENT; the top margin separates the sheba
                // field from the card field.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                params.topMargin = 16;
                shebaLayout.setLayoutParams(params);
                container.addView(shebaLayout);
                ResultHandler dialogBuilder = new ResultHandler(activity);
                // The title and custom view are written to the builder's target params before show
                // is called.
                DialogParams dialogParams = (DialogParams) dialogBuilder.target;
                dialogParams.title = "افزودن کارت بانکی";
                dialogParams.customView = container;
                // The listener keeps references to the fields, so their text is read when the
                // button is pressed, not when the dialog is built.
                dialogBuilder.setPositiveButtonText("افزودن", new GenericDialogClickListener(activity, cardField, shebaField, 0));
                dialogBuilder.setNegativeButtonText("انصراف", null);
                dialogBuilder.show();
                return;
        }
    }
}
