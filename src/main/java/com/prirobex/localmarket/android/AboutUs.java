/*
 * Shows a static about screen: it inflates the layout, installs the custom toolbar, writes a fixed
 * title and a fixed block of feature text, and wires the toolbar's back button to the activity's
 * own back handling. No data is loaded, and everything shown is set once in onCreate.
 */
package com.prirobex.localmarket.android;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class AboutUs extends AppCompatActivity {

    public ImageButton backButton;
    public TextView titleText;
    public TextView contentText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about_us);

        backButton = findViewById(R.id.toolbar_back);
        titleText = findViewById(R.id.toolbar_title);
        contentText = findViewById(R.id.aboutContent);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The built-in action bar title is turned off so only the toolbar's own title view shows
        // text; getSupportActionBar returns the toolbar installed on the line above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        titleText.setText("About Us");

        // Sends the toolbar button through the normal back path, which by default finishes this
        // activity.
        backButton.setOnClickListener(v -> onBackPressed());

        contentText.setText("Shopwise is designed to enhance your market visits with ease and efficiency. Whether you’re heading to your favorite bazaar or exploring new ones, this app is your essential companion for all market-related information.\n" +
                "\n" +
                "Key Features:\n" +
                "\n" +
                "• Market Hours: Quickly access the opening and closing times for a variety of popular markets.\n" +
                "• Ratings: Browse user ratings out of 5 to find the best places to shop.\n" +
                "• Current Status: Get instant updates on whether a market is currently open or closed.\n" +
                "\n" +
                "Make the most of your adventures with Shopwise. Download now to streamline your market visits!");
    }
}
