/*
 * Hosts the idea form: onCreate binds the single text field and the buttons, installs the toolbar,
 * builds the Retrofit service and gives both buttons to SubmitIdeaClickListener, with 0 for back
 * and 1 for submit. The listener receives this activity, so it reads ideaInput and calls through
 * apiService.
 */
package com.prirobex.localmarket.android;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.SubmitIdeaClickListener;

public class SubmitIdeaActivity extends AppCompatActivity {
    public EditText ideaInput;
    public Button submitButton;
    public ImageButton backButton;

    /**
     * Built in onCreate before the listeners are attached, so a submit tap never sees a null
     * service.
     */
    public ApiService apiService;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_submit_idea);

        // Initialize UI elements
        ideaInput = findViewById(R.id.etIdea);
        submitButton = findViewById(R.id.btnSubmitIdea);

        backButton = findViewById(R.id.toolbar_back);

        TextView titleText = findViewById(R.id.toolbar_title);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Initialize Retrofit API Service
        apiService = RetrofitClient.getRetrofitInstance().create(ApiService.class);

        // Handle toolbar back button click
        backButton.setOnClickListener(new SubmitIdeaClickListener(this, 0));

        // Handle submit button click
        submitButton.setOnClickListener(new SubmitIdeaClickListener(this, 1));
    }
}
