package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.prirobex.localmarket.android.DeleteAccount;
import com.prirobex.localmarket.android.HomePage;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Decides which WebView links leave the app. actionId 0 serves DeleteAccount and any other id
 * HomePage.
 */
public final class LinkWebViewClient extends WebViewClient {
    // 0: DeleteAccount, otherwise HomePage
    public int actionId;
    public final AppCompatActivity activity;

    /**
     * DeleteAccount always gets id 0 and HomePage id 1.
     */
    public LinkWebViewClient(DeleteAccount deleteAccount) {
        this(deleteAccount, 0);
    }

    public final boolean handleUrl(String url) {
        switch (this.actionId) {
            case 0:
                // This check runs first, so a URL matching a payment prefix is never tested
                // against the later rules.
                if (this.isPaymentUrl(url)) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        this.activity.startActivity(intent);
                    } catch (Exception e) {
                        this.showToast("Error Occured. Please contact support.");
                    }
                } else if (url.startsWith("backing://")) {
                    this.activity.finish();
                } else {
                    // Anything else, e.g. an ordinary https page, returns false and loads inside
                    // the WebView.
                    if (!url.contains("wa.me") && !url.startsWith("tel:")) {
                        return false;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    this.activity.startActivity(Intent.createChooser(intent, "Contact Support"));
                }
                return true;
            default:
                if (this.isPaymentUrl(url)) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        this.activity.startActivity(intent);
                    } catch (Exception e) {
                        this.showToast("Error occurred. Please contact support.");
                    }
                } else {
                    if (!url.contains("wa.me") && !url.startsWith("tel:")) {
                        return false;
                    }
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    this.activity.startActivity(Intent.createChooser(intent, "Contact Support"));
                }
                return true;
        }
    }

    // Payment app links that are handed to an external app
    public final boolean isPaymentUrl(String url) {
        switch (this.actionId) {
            case 0:
                // A plain prefix test: any URL whose text begins with one of the four strings
                // matches, whatever follows.
                return url.startsWith("pa") || url.startsWith("pho") || url.startsWith("gp") || url.startsWith("up");
            default:
                return url.startsWith("pa") || url.startsWith("pho") || url.startsWith("gp") || url.startsWith("up");
        }
    }

    public final void showToast(String message) {
        switch (this.actionId) {
            case 0:
                Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
                return;
            default:
                Toast.makeText(this.activity, message, Toast.LENGTH_LONG).show();
                return;
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (this.actionId) {
            case 0:
                // Both ids pass the URL text to handleUrl, which branches on actionId itself.
                return this.handleUrl(request.getUrl().toString());
            default:
                return this.handleUrl(request.getUrl().toString());
        }
    }

    public LinkWebViewClient(HomePage homePage) {
        this(homePage, 1);
    }

    public LinkWebViewClient(AppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    /**
     * The String overload returns false for every URL, so links that reach it load in the WebView
     * without going through handleUrl.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
