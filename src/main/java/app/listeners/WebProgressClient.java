/*
 * A WebChromeClient that shows page loading progress on the host screen's progress bar and
 * pull-to-refresh spinner. Id 0 casts the activity to DeleteAccount and any other id casts it to
 * HomePage, so the id must match the activity passed in.
 */
package app.listeners;

import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.prirobex.localmarket.android.DeleteAccount;
import com.prirobex.localmarket.android.HomePage;

import androidx.appcompat.app.AppCompatActivity;

public final class WebProgressClient extends WebChromeClient {
    // 0: DeleteAccount, otherwise HomePage
    public final int actionId;
    public final AppCompatActivity activity;

    public WebProgressClient(AppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        switch (this.actionId) {
            case 0: {
                DeleteAccount deleteAccount = (DeleteAccount) this.activity;
                // Progress runs 0 to 100. Below 100 the bar is shown. At 100 it is removed and
                // the pull-to-refresh spinner stops.
                if (progress < 100) {
                    deleteAccount.progressBar.setVisibility(View.VISIBLE);
                } else {
                    deleteAccount.progressBar.setVisibility(View.GONE);
                    deleteAccount.swipeRefresh.setRefreshing(false);
                }
                return;
            }
            default: {
                // HomePage follows the same show and hide rule as DeleteAccount and also stores
                // cookies when loading finishes.
                HomePage homePage = (HomePage) this.activity;
                if (progress < 100) {
                    homePage.progressBar.setVisibility(View.VISIBLE);
                } else {
                    homePage.progressBar.setVisibility(View.GONE);
                    homePage.swipeRefresh.setRefreshing(false);
                    // At full progress, cookies are written out: CookieSyncManager.sync serves
                    // older platforms and CookieManager.flush writes the current cookies to
                    // storage, so cookies the page sets are kept.
                    CookieSyncManager.getInstance().sync();
                    CookieManager.getInstance().flush();
                }
                return;
            }
        }
    }
}
