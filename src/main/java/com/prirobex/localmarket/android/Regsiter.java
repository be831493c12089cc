/*
 * Registration screen: onCreate binds the name, mobile and password layouts and fields and hands
 * the sign-up button to AuthClickListener, passing the id first and this activity second.
 * showSnackbar is a static helper that takes the activity explicitly, so code holding only a
 * Regsiter reference can post a message. Both helpsupport and login open the Login screen.
 */
package com.prirobex.localmarket.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import app.listeners.AuthClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import snackbar.SnackbarHelper;

public class Regsiter extends AppCompatActivity {
    public TextInputLayout nameLayout, mobileLayout, passwordLayout;
    public TextInputEditText nameInput, mobileInput, passwordInput;
    public AppCompatButton signUpButton;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_regsiter);

        // Initialize Views
        nameLayout = findViewById(R.id.inputNameLayout);
        mobileLayout = findViewById(R.id.inputMobileLayout);
        passwordLayout = findViewById(R.id.inputPasswordLayout);
        nameInput = findViewById(R.id.inputName);
        mobileInput = findViewById(R.id.inputMobile);
        passwordInput = findViewById(R.id.inputPassword);
        signUpButton = findViewById(R.id.btnSignUp);
        progressBar = findViewById(R.id.progressBar);

        signUpButton.setOnClickListener(new AuthClickListener(5, this));
    }

    public static void showSnackbar(Regsiter regsiter, String message) {
        // The message is anchored to the window's content root, so it shows over whatever layout
        // is current.
        SnackbarHelper.make(regsiter.findViewById(android.R.id.content), message).show();
    }

    /**
     * A new Login instance is started on top of this one rather than returning to an earlier one.
     */
    public void helpsupport(View view) {
        // Navigate to Login Activity
        startActivity(new Intent(this, Login.class));
    }

    public void login(View view) {
        // Navigate to Login Activity
        startActivity(new Intent(this, Login.class));
    }
}
