/*
 * Walks the visible view tree depth first, printing each text view's class and text, after a
 * header that names the screen shown and the API URL in force.
 */
package com.prirobex.localmarket.android;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not part of the test run: bin/start-app runs it to start the launcher activity under Robolectric
 * against the backend stand-in, and it prints the screen that shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void startLogin() {
        Activity screen = Robolectric.buildActivity(Login.class).setup().get();
        System.out.println("Screen " + screen.getClass().getSimpleName() + ", server "
                + System.getProperty("localmarket.api.url", RetrofitClient.BASE_URL) + ":");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped along with all its children, so only what a user could
        // see is printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty view prints its hint in brackets instead; a view with neither text nor hint
            // prints [null].
            System.out.println("  " + view.getClass().getSimpleName() + ": "
                    + (text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
