/*
 * Main web screen: a WebView loads the site with JavaScript, DOM storage, cookies including
 * third-party ones, and hardware rendering enabled, and pull-to-refresh reloads it. Page links go
 * through LinkWebViewClient and progress through WebProgressClient with selector 1, while a timer
 * hides the progress bar after 2.5 seconds whatever the page state. Back first walks the WebView
 * history, then shows an exit dialog once before leaving.
 */
package com.prirobex.localmarket.android;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.WebProgressClient;
import app.listeners.LinkWebViewClient;
import app.listeners.ExitDialogClickListener;
import app.listeners.DialogDismissListener;

public class HomePage extends AppCompatActivity {
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    /**
     * Set when the exit dialog is shown; while it is true, a back press with no history skips the
     * dialog and leaves through the default handling.
     */
    public boolean exitPrompted = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        // Initialize views
        webView = findViewById(R.id.webview);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        progressBar = findViewById(R.id.progress_bar);

        // Configure WebView
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAllowFileAccess(true);
        webSettings.setSaveFormData(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setAllowContentAccess(true);

        // Allow mixed content the way modern browsers do
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Enable cookies
        CookieManager.getInstance().setAcceptCookie(true);
        // Accepting cookies is an app-wide CookieManager setting, while third-party cookies are
        // enabled per WebView, so that call takes this view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

        // Set WebView Client
        webView.setWebViewClient(new LinkWebViewClient(this));

        // Set Chrome Client
        webView.setWebChromeClient(new WebProgressClient(this, 1));

        // Enable hardware acceleration
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        // Load URL
        webView.loadUrl("https://shopwise.example/app/");

        // Set refresh listener
        swipeRefresh.setOnRefreshListener(() -> {
            webView.reload();
            // Clears the swipe spinner straight away; the reload carries on and reports through
            // the chrome client.
            swipeRefresh.setRefreshing(false);
        });

        // Hide progress bar after 2.5 seconds
        new Handler().postDelayed(() -> {
            // Runs 2500 ms after onCreate even if the page is still loading, and nothing in this
            // class shows the bar again.
            progressBar.setVisibility(View.GONE);
        }, 2500); // 2500 milliseconds (2.5 seconds)
    }

    @Override
    public final void onBackPressed() {
        // Example: after visiting two pages, back returns to the first; at the first page with
        // exitPrompted false, the dialog opens; a further back while exitPrompted is still true
        // calls the default handling.
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (!exitPrompted) {
            exitPrompted = true;
            new AlertDialog.Builder(this)
                    .setTitle("Exit App")
                    .setMessage("Are you sure you want to exit the app?")
                    .setPositiveButton("Yes", new ExitDialogClickListener(
                            this, 0
                    ))
                    .setNegativeButton("No", new ExitDialogClickListener(
                            this, 1
                    ))
                    .setOnDismissListener(new DialogDismissListener(this))
                    .show();
        } else {
            super.onBackPressed();
        }
    }
}
