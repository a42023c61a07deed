/*
 * Builds the new-ticket form. It sets up the toolbar title, up navigation and back handling, then
 * fills the category spinner from categoryLabels. It applies optional intent extras for a store
 * scope, a prefilled subject and a category key. Finally it wires submit to
 * CreateTicketClickListener. The store scope is kept in storeId and the category in the spinner
 * selection.
 */
package com.shop.pelmetix.activities;

import app.api.ApiClient;
import app.api.ApiService;
import app.listeners.BackPressCallback;
import app.listeners.CancellableCallActivity;
import app.listeners.CreateTicketClickListener;
import app.res.LayoutRes;
import app.res.ViewIds;

import com.shop.pelmetix.utils.SessionManager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class CreateTicketActivity extends CancellableCallActivity {

    /**
     * Parallel arrays: the key at index i belongs to the label at index i, so a spinner position
     * equals its key's index, and both arrays must keep the same length and order. Example:
     * "question" is index 3, which selects the fourth label.
     */
    public static final String[] requestCategoryKeys = {
            "request", "complaint", "suggestion", "question", "other"
    };
    public static final String[] categoryLabels = {
            "درخواست", "شکایت", "پیشنهاد", "سؤال", "سایر"
    };

    public EditText messageInput;
    public EditText subjectInput;
    public TextView storeBanner;
    public Spinner categorySpinner;
    public View submitButton;
    public ApiService service;

    /**
     * Null means no store scope; only a positive extra_store_id sets it.
     */
    public Integer storeId = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_create_ticket);

        SessionManager.getInstance(this);
        service = ApiClient.getApiService();

        Toolbar toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("تیکت جدید");
        }
        toolbar.setNavigationOnClickListener(new CreateTicketClickListener(this, 0));
        // Registered with this activity as owner, so the dispatcher drops the callback once the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 3));

        categorySpinner = findViewById(ViewIds.spinnerCategory);
        subjectInput = findViewById(ViewIds.etSubject);
        messageInput = findViewById(ViewIds.etMessage);
        submitButton = findViewById(ViewIds.btnSubmit);
        storeBanner = findViewById(ViewIds.tvStoreScopeBanner);

        // بارگذاری لیست دسته‌بندی
        ArrayAdapter<String> catAdapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, categoryLabels);
        catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        categorySpinner.setAdapter(catAdapter);

        Intent intent = getIntent();
        if (intent != null) {
            int sid = intent.getIntExtra("extra_store_id", 0);
            // A missing extra yields the default 0, which, like any non-positive id, becomes null
            // and hides the banner.
            storeId = sid > 0 ? sid : null;
            if (storeBanner != null) {
                storeBanner.setVisibility(storeId != null ? View.VISIBLE : View.GONE);
            }

            String prefillSubject = intent.getStringExtra("extra_prefill_subject");
            if (prefillSubject != null && !prefillSubject.isEmpty()) {
                // A non-empty prefilled subject places the cursor at its end and moves focus to
                // the message field.
                subjectInput.setText(prefillSubject);
                subjectInput.setSelection(prefillSubject.length());
                messageInput.requestFocus();
            }

            String prefillCat = intent.getStringExtra("extra_prefill_category");
            if (prefillCat != null && !prefillCat.isEmpty()) {
                // Keys are matched exactly, case included. An unknown key leaves the spinner on
                // its initial first row.
                for (int i = 0; i < requestCategoryKeys.length; i++) {
                    if (requestCategoryKeys[i].equals(prefillCat)) {
                        categorySpinner.setSelection(i);
                        break;
                    }
                }
            }
        }

        // Wired last, after the intent extras have set storeId and the spinner selection.
        submitButton.setOnClickListener(new CreateTicketClickListener(this, 1));
    }
}
