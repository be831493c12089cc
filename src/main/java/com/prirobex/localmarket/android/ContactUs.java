/*
 * Hosts the contact form: onCreate binds the name, email and message fields, installs the toolbar,
 * builds the Retrofit service and hands the back and submit buttons to ContactUsClickListener. The
 * listener gets this activity, so it can read the public input fields and use apiService.
 */
package com.prirobex.localmarket.android;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.ContactUsClickListener;

public class ContactUs extends AppCompatActivity {
    public EditText nameInput;
    public EditText emailInput;
    public EditText messageInput;
    public Button submitButton;
    public ImageButton backButton;

    /**
     * Assigned in onCreate before either listener is attached, so a submit click never finds it
     * null; the listeners reach it through the activity.
     */
    public ApiService apiService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contact_us);

        // Initialize UI elements
        nameInput = findViewById(R.id.enterName);
        emailInput = findViewById(R.id.enterYourEmail);
        messageInput = findViewById(R.id.etMessage);
        // Both the back and submit buttons get ContactUsClickListener; only the integer passed
        // with the activity, 0 or 1, differs.
        submitButton = findViewById(R.id.btnSubmitMessage);

        backButton = findViewById(R.id.toolbar_back);

        TextView titleText = findViewById(R.id.toolbar_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Initialize Retrofit API Service
        apiService = RetrofitClient.getRetrofitInstance().create(ApiService.class);

        // Handle toolbar back button click
        backButton.setOnClickListener(new ContactUsClickListener(this, 0));

        // Handle submit button click
        submitButton.setOnClickListener(new ContactUsClickListener(this, 1));
    }
}
