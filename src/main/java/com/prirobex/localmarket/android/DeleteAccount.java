/*
 * Shows a server page inside a WebView with JavaScript on, link handling by LinkWebViewClient, and
 * load progress reported to WebProgressClient with selector 0. Pull-to-refresh reloads the page.
 */
package com.prirobex.localmarket.android;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.listeners.WebProgressClient;
import app.listeners.LinkWebViewClient;

public class DeleteAccount extends AppCompatActivity {
    public WebView webView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        // Initialize views
        webView = findViewById(R.id.webview);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        progressBar = findViewById(R.id.progress_bar);

        // Configure WebView
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl, so the first load already goes through it.
        webView.setWebViewClient(new LinkWebViewClient(this));
        webView.loadUrl("https://shopwise.example/app/deletelink.php");

        // Set Chrome Client
        webView.setWebChromeClient(new WebProgressClient(this, 0));

        // Set refresh listener
        swipeRefresh.setOnRefreshListener(() -> {
            webView.reload();
            // The swipe spinner is cleared at once; the reload itself keeps running, with progress
            // shown through the chrome client.
            swipeRefresh.setRefreshing(false);
        });
    }
}
