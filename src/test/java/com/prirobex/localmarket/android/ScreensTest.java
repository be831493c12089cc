/*
 * Checks that each screen inflates a layout under plain Robolectric setup, then checks the fixed
 * text and back button of the About screen and the page that the policy screen loads.
 */
package com.prirobex.localmarket.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ScreensTest extends AppHarness {
    @Test
    public void everyScreenStartsWithItsLayout() {
        Class<?>[] screens = {Login.class, Regsiter.class, Home.class, HomePage.class, YourProfile.class, ContactUs.class,
                SubmitIdeaActivity.class, AboutUs.class, PrivacyPolicyActivity.class, DeleteAccount.class};
        for (Class<?> screen : screens) {
            // setup runs create, start and resume, so a screen that fails while inflating or in
            // onCreate fails here.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            assertNotNull(screen.getSimpleName(), activity.findViewById(android.R.id.content));
            // A content view with children means setContentView ran; the screen's simple name
            // labels any failure.
            assertTrue(screen.getSimpleName(), ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }

    @Test
    public void aboutUsShowsItsTextAndBackLeaves() {
        AboutUs about = Robolectric.buildActivity(AboutUs.class).setup().get();
        assertEquals("About Us", about.titleText.getText().toString());
        assertTrue(about.contentText.getText().toString().contains("Market Hours"));
        about.backButton.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void privacyPolicyLoadsItsPageAndBackFinishes() {
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The expected page is on the default site even though the tests point the API property
        // elsewhere, so this screen does not follow that property.
        assertEquals("https://shopwise.example/app/privacypolicy", shadowOf(policy.policyWebView).getLastLoadedUrl());
        assertEquals("Privacy Policy", ((TextView) policy.findViewById(R.id.toolbar_title)).getText().toString());
        policy.backButton.performClick();
        assertTrue(policy.isFinishing());
    }
}
