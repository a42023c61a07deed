/*
 * Collects a number from 10 to 500 and a reason text from a logged-in user and leaves submission
 * to RequestListingsClickListener. setSubmitting shows the progress bar and disables the button
 * while a request is sent.
 */
package com.shop.pelmetix.activities;

import app.listeners.CancellableCallActivity;
import app.listeners.RequestListingsClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.R;
import com.shop.pelmetix.repository.RealEstateRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SessionManager;

public class RequestMoreListingsActivity extends CancellableCallActivity {
    /** Static marker the listeners read; its value is not used. */
    public static final int UNUSED_ZERO = 0;


    public RealEstateRepository repository;
    public MaterialToolbar toolbar;
    public NumberPicker quotaPicker;
    public TextInputEditText reasonInput;
    public MaterialButton submitButton;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_more_listings);

        SessionManager session = SessionManager.getInstance(getApplicationContext());
        // Logged-out users are sent away before any view is bound, so the view fields stay null on
        // a finishing activity.
        if (!session.isLoggedIn()) {
            Toast.makeText(this, "ابتدا وارد شوید", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        repository = RealEstateRepository.getInstance(getApplicationContext());
        toolbar = findViewById(R.id.toolbar);
        quotaPicker = findViewById(R.id.npQuota);
        reasonInput = findViewById(R.id.etReason);
        submitButton = findViewById(R.id.btnSubmit);
        progressBar = findViewById(R.id.progressSubmit);

        toolbar.setNavigationOnClickListener(new RequestListingsClickListener(this, 0));

        // Min is set before max and value, so the starting value 50 falls inside the 10 to 500
        // range when it is applied.
        quotaPicker.setMinValue(10);
        quotaPicker.setMaxValue(500);
        quotaPicker.setValue(50);

        submitButton.setOnClickListener(new RequestListingsClickListener(this, 1));
    }

    /**
     * Disabling the button while submitting blocks repeat taps. Calling with false restores the
     * normal label and hides the progress bar.
     */
    public final void setSubmitting(boolean submitting) {
        progressBar.setVisibility(submitting ? View.VISIBLE : View.GONE);
        submitButton.setEnabled(!submitting);
        submitButton.setText(submitting ? "در حال ارسال..." : "ثبت درخواست");
    }

    @Override
    public final void finish() {
        super.finish();
        FcmHelper.overrideSlideInLeft(this);
    }
}
