/*
 * Profile screen: onCreate fills the name and mobile fields from the preferences file also read by
 * Home and Login, then locks the mobile field. The back button, save button and mobile field each
 * get ProfileClickListener with selectors 2, 0 and 1, and the listener receives this activity to
 * read its public inputs. Saving goes through that listener, and this class itself writes nothing
 * back to preferences.
 */
package com.prirobex.localmarket.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.listeners.ProfileClickListener;

public class YourProfile extends AppCompatActivity {
  public TextInputLayout nameLayout, mobileLayout;
  public TextInputEditText nameInput, mobileInput;
  public AppCompatButton saveButton;
  public ImageButton backButton;
  public TextView titleText;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_your_profile);

    // Initialize Views
    nameLayout = findViewById(R.id.inputNameLayout);
    mobileLayout = findViewById(R.id.inputMobileLayout);
    nameInput = findViewById(R.id.inputName);
    mobileInput = findViewById(R.id.inputMobile);
    saveButton = findViewById(R.id.btnSaveProfile);
    backButton = findViewById(R.id.toolbar_back);
    titleText = findViewById(R.id.toolbar_title);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // The action bar title is hidden above, so this text view is the only title shown.
    titleText.setText("Your Profile");

    // Back Button
    backButton.setOnClickListener(new ProfileClickListener(
        this, 2
    ));

    // Retrieve user data from SharedPreferences
    SharedPreferences prefs = getSharedPreferences("MyPrefsRajdhani", MODE_PRIVATE);
    // Empty defaults leave the fields blank when nothing was saved, unlike Home, which falls back
    // to fixed text.
    String username = prefs.getString("username", "");
    String mobile = prefs.getString("mobile", "");

    // Set data to input fields
    nameInput.setText(username);
    mobileInput.setText(mobile);

    // Make mobile input non-editable
    mobileInput.setFocusable(false);
    // Only the name can be edited here; the mobile number stays as saved.
    mobileInput.setEnabled(false);

    // Save Button
    saveButton.setOnClickListener(new ProfileClickListener(
        this, 0
    ));

    // Handle Mobile Input Click
    mobileInput.setOnClickListener(new ProfileClickListener(
        this, 1
    ));
  }
}
