/*
 * Checks the web-backed screens through the LinkWebViewClient that each one installs and through
 * the WebView's chrome client, both reached through Robolectric's WebView shadow. handleUrl
 * returns true when the screen deals with a link itself, by starting an activity, showing a toast
 * or finishing, and false when the WebView should load it. DeleteAccount and HomePage treat the
 * backing scheme differently, and HomePage's back walks WebView history before it asks to leave.
 */
package com.prirobex.localmarket.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieSyncManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.listeners.LinkWebViewClient;

public class WebScreensTest extends AppHarness {
    private static LinkWebViewClient links(android.webkit.WebView webView) {
        // The cast holds only while the screen's WebView client is a LinkWebViewClient.
        return (LinkWebViewClient) shadowOf(webView).getWebViewClient();
    }

    @Test
    public void deleteAccountLoadsItsPageAndRoutesLinks() {
        DeleteAccount screen = Robolectric.buildActivity(DeleteAccount.class).setup().get();
        assertEquals("https://shopwise.example/app/deletelink.php", shadowOf(screen.webView).getLastLoadedUrl());
        LinkWebViewClient links = links(screen.webView);

        // A payment-scheme link goes to the system as ACTION_VIEW with the URL unchanged.
        assertTrue(links.handleUrl("upi://pay?pa=market@bank"));
        Intent payment = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, payment.getAction());
        assertEquals("upi://pay?pa=market@bank", payment.getDataString());

        // With activity checks on, Robolectric throws when no app can take an intent, and the
        // screen shows the toast instead; the flag is turned back off right after, so later starts
        // are recorded normally.
        shadowOf(screen.getApplication()).checkActivities(true);
        assertTrue(links.handleUrl("phonepe://pay"));
        assertEquals("Error Occured. Please contact support.", ShadowToast.getTextOfLatestToast());
        shadowOf(screen.getApplication()).checkActivities(false);

        // Chat and phone links are wrapped in a chooser, with the original intent carried in
        // EXTRA_INTENT.
        assertTrue(links.handleUrl("https://wa.me/910000000000"));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://wa.me/910000000000", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertTrue(links.handleUrl("tel:+910000000000"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(screen).getNextStartedActivity().getAction());

        // A link on the site itself returns false, leaving the WebView to load it, and starts
        // nothing.
        assertFalse(links.handleUrl("https://shopwise.example/app/help"));
        assertEquals(null, started(screen));
        // The backing scheme closes DeleteAccount, whereas HomePage below returns false for it and
        // stays open.
        assertTrue(links.handleUrl("backing://home"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteAccountShowsProgressAndPullToRefreshReloads() {
        DeleteAccount screen = Robolectric.buildActivity(DeleteAccount.class).setup().get();
        // Progress under 100 keeps the bar visible; at 100 the bar goes and a running
        // pull-to-refresh spinner stops.
        shadowOf(screen.webView).getWebChromeClient().onProgressChanged(screen.webView, 40);
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        screen.swipeRefresh.setRefreshing(true);
        shadowOf(screen.webView).getWebChromeClient().onProgressChanged(screen.webView, 100);
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertFalse(screen.swipeRefresh.isRefreshing());

        // SwipeRefreshLayout keeps its listener in a private field with no getter, so reflection
        // fetches it to fire a refresh by hand, which should cause exactly one reload.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(screen.swipeRefresh, "mListener").onRefresh();
        assertEquals(1, shadowOf(screen.webView).getReloadInvocations());
    }

    @Test
    public void homePageLoadsTheSiteRoutesLinksAndSavesCookiesWhenLoaded() {
        HomePage page = Robolectric.buildActivity(HomePage.class).setup().get();
        assertEquals("https://shopwise.example/app/", shadowOf(page.webView).getLastLoadedUrl());
        LinkWebViewClient links = links(page.webView);
        assertTrue(links.handleUrl("gpay://upi/pay"));
        assertEquals("gpay://upi/pay", shadowOf(page).getNextStartedActivity().getDataString());
        assertTrue(links.handleUrl("tel:+910000000000"));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(page).getNextStartedActivity().getAction());
        assertFalse(links.handleUrl("backing://home"));
        assertFalse(page.isFinishing());

        // CookieSyncManager.getInstance throws until createInstance has run, so the instance is
        // made before progress reaches 100, where the page saves its cookies.
        CookieSyncManager.createInstance(page);
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        assertEquals(View.GONE, page.progressBar.getVisibility());
    }

    @Test
    public void homePageBackGoesThroughHistoryThenAsksBeforeLeaving() {
        HomePage page = Robolectric.buildActivity(HomePage.class).setup().get();
        // With history present, back only steps the WebView back once and asks nothing.
        shadowOf(page.webView).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        shadowOf(page.webView).setCanGoBack(false);

        page.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The negative button dismisses the prompt and resets exitPrompted, so the next back asks
        // again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isFinishing());
        assertFalse(page.exitPrompted);

        // Two backs in a row: the first raises the prompt, and the second, while the prompt is
        // pending, finishes the page.
        page.onBackPressed();
        page.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());

        // A fresh page, used to check that the positive button finishes it.
        page = Robolectric.buildActivity(HomePage.class).setup().get();
        page.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
