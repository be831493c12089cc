/*
 * Entry screen for signing in: a saved logged-in flag skips straight to Home, otherwise the form
 * is shown and the login button is handed to AuthClickListener. The listener receives this
 * activity and can use its public layouts, inputs and progress bar. register opens the
 * registration screen on top of this one.
 */
package com.prirobex.localmarket.android;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.listeners.AuthClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class Login extends AppCompatActivity {
    public TextInputLayout mobileLayout, passwordLayout;
    public TextInputEditText mobileInput, passwordInput;
    public AppCompatButton loginButton;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Check login status
        SharedPreferences preferences = getSharedPreferences("MyPrefsRajdhani", MODE_PRIVATE);
        // The flag is read from the same private preferences file that Home and YourProfile open
        // by name.
        boolean isLoggedIn = preferences.getBoolean("isLoggedIn", false);

        if (isLoggedIn) {
            startActivity(new Intent(Login.this, Home.class));
            finish();
            // Returning before setContentView leaves every view field null; no view is touched
            // here because the activity is already finishing.
            return;
        }

        setContentView(R.layout.activity_login);

        // Initialize Views
        mobileLayout = findViewById(R.id.inputMobileLayout);
        passwordLayout = findViewById(R.id.inputPasswordLayout);
        mobileInput = findViewById(R.id.inputMobile);
        passwordInput = findViewById(R.id.inputPassword);
        loginButton = findViewById(R.id.btnLogin);
        progressBar = findViewById(R.id.progressBar);

        // Click handling goes to AuthClickListener with id 4; Regsiter uses id 5 of the same class.
        loginButton.setOnClickListener(new AuthClickListener(4, this));
    }

    /**
     * Login stays on the back stack, so backing out of registration returns here.
     */
    public void register(View view) {
        // Navigate to Registration Activity
        startActivity(new Intent(this, Regsiter.class));
    }

    public void forgetpassword(View view) {
    }

    public void helpsupport(View view) {
    }
}
