/*
 * A dialog for reporting an ad, with a radio-button reason and an optional description. J reads
 * the ad id from the arguments and gets the repository; f0 inflates the layout, builds the dialog
 * around it and gives the submit button a ReportSubmitClickListener. That listener reads adId,
 * repository and the two reason tables below, so J must run before submit is tapped.
 */
package app.cart2;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.repository.AdsRepository;

import app.res.LayoutRes;
import app.res.ViewIds;

import d0.m_2;

/**
 * Dialog fragment for reporting an ad.
 * Presents a list of reason radio buttons and an optional description field.
 */
public class ReportAdDialogFragment extends m_2 {

    /**
     * Each row pairs a radio button id with an index into REASON_KEYS. The indices must stay
     * aligned with that array's order, for example rbSpam maps to 3, which is "spam".
     */
    public static final int[][] REASON_IDS = {
            {ViewIds.rbFraud, 0},
            {ViewIds.rbIrrelevantPhoto, 1},
            {ViewIds.rbInappropriatePhoto, 2},
            {ViewIds.rbSpam, 3},
            {ViewIds.rbDuplicate, 4},
            {ViewIds.rbWrongCategory, 5},
            {ViewIds.rbProhibitedItem, 6},
            {ViewIds.rbOther, 7},
    };

    /**
     * The reason strings actually sent in the report request, picked by position from REASON_IDS.
     */
    public static final String[] REASON_KEYS = {
            "fraud",
            "irrelevant_photo",
            "inappropriate_photo",
            "spam",
            "duplicate",
            "wrong_category",
            "prohibited_item",
            "other",
    };

    /**
     * Stays 0 when there are no arguments and becomes -1 when the arguments lack arg_ad_id.
     * Neither case is rejected before a report is sent.
     */
    public int adId;
    public AdsRepository repository;

    @Override
    public final void J(Bundle savedInstanceState) {
        super.J(savedInstanceState);
        BaseBundle arguments = this.u;
        if (arguments != null) {
            adId = arguments.getInt("arg_ad_id", -1);
        }
        repository = AdsRepository.getInstance(Z().getApplicationContext());
    }

    @Override
    public final Dialog f0(Bundle savedInstanceState) {
        // Inflated without a parent because the view is handed to the dialog builder rather than a
        // container.
        View view = LayoutInflater.from(Z()).inflate(
                LayoutRes.dialog_report_ad, null);

        RadioGroup rgReasons    = view.findViewById(ViewIds.rgReasons);
        TextInputEditText etDesc = view.findViewById(ViewIds.etDescription);
        MaterialButton btnSubmit = view.findViewById(ViewIds.btnSubmit);
        ProgressBar progressBar  = view.findViewById(ViewIds.progressBar);

        G2.e builder = new G2.e(Z());
        ((g.b_2) builder.r).r = view;
        // The cancel button gets no listener. The submit button lives inside the custom view, so
        // it is wired separately below.
        builder.h("انصراف", null);
        g.f_2 dialog = builder.c();

        // The listener keeps references to the dialog's own views so it can disable the button and
        // show progress during the request.
        btnSubmit.setOnClickListener(
                new ReportSubmitClickListener(this, rgReasons, etDesc, btnSubmit, progressBar));

        return dialog;
    }
}
