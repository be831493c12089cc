/*
 * Shows the privacy policy page in a WebView under a custom toolbar whose back button finishes the
 * activity.
 */
package com.prirobex.localmarket.android;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PrivacyPolicyActivity extends AppCompatActivity {

    public WebView policyWebView;
    public ImageButton backButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        policyWebView = findViewById(R.id.webViewPrivacyPolicy);
        backButton = findViewById(R.id.toolbar_back);

        TextView titleText = findViewById(R.id.toolbar_title);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar title so the layout's own title view is the only title area.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        backButton.setOnClickListener(view -> {
            // Finishing directly returns to whichever screen started this one.
            finish();
        });

        WebSettings webSettings = policyWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        policyWebView.setWebViewClient(new WebViewClient());

        policyWebView.loadUrl("https://shopwise.example/app/privacypolicy");
    }
}
