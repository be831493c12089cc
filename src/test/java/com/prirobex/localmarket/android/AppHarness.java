/*
 * Every test class extends this to share one backend, started once when the class loads, and
 * helpers that turn Robolectric's paused main looper and view tree into plain checks. await and
 * snackbar advance the looper, because replies are only posted there. find walks the window's
 * views for tap and snackbar. started reads the intents that Robolectric records instead of
 * launching.
 */
package com.prirobex.localmarket.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

/**
 * Runs the tests under Robolectric with the app's API pointed at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHarness {
    static final String API_URL;

    static {
        try {
            // Port 0 lets the system pick a free port, and the address then reports the port
            // actually bound; the CSV path is resolved from the working directory.
            int port = Backend.start(0, Paths.get("stubs/backend/server/markets.csv")).getAddress().getPort();
            API_URL = "http://127.0.0.1:" + port + "/app/";
            // Set before any test builds a client, so every RetrofitClient call in the run goes to
            // this server.
            System.setProperty("localmarket.api.url", API_URL);
        } catch (IOException e) {
            // A static initializer may not throw a checked exception, so the failure is wrapped,
            // and every class that extends this one then fails to load.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Material queues Snackbars in one static manager, which Robolectric keeps from test to test;
     * each test starts with an empty queue, so no Snackbar of an earlier test's screen holds its own.
     */
    @Before
    public void forgetEarlierSnackbars() throws ReflectiveOperationException {
        Field manager = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        manager.setAccessible(true);
        // Nulling the static field lets the next Snackbar start from a new, empty manager.
        manager.set(null, null);
    }

    static ApiService api() {
        return RetrofitClient.getRetrofitInstance().create(ApiService.class);
    }

    /** Runs the main looper until the condition holds, as replies arrive from OkHttp's thread. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of a 10 ms sleep, about five seconds, for the reply to be posted;
        // each round then runs whatever the main looper holds.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a condition met in the last round still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * The text of the newest Snackbar on the activity, or null. Snackbars queue app-wide, so the
     * clock runs on until one that an earlier screen left has slid away.
     */
    static String snackbar(Activity activity) {
        // Half a second of looper time lets an earlier Snackbar's exit and the new one's entry
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View text = find(activity, view -> view.getId() == com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    /** Clicks the text view that shows the text, as a person taps a link. */
    static void tap(Activity activity, String text) {
        find(activity, view -> view instanceof TextView && ((TextView) view).getText().toString().equals(text)).performClick();
    }

    /** The last view of the activity's window, in drawing order, that matches. */
    static View find(Activity activity, Predicate<View> matches) {
        List<View> views = new ArrayList<>(List.of(activity.getWindow().getDecorView()));
        View found = null;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            // A later match overwrites an earlier one, so among several Snackbar texts the one
            // visited last wins.
            found = matches.test(view) ? view : found;
            // Children are appended to the list being walked, so the tree is visited level by
            // level without recursion.
            for (int child = 0; view instanceof ViewGroup && child < ((ViewGroup) view).getChildCount(); child++) {
                views.add(((ViewGroup) view).getChildAt(child));
            }
        }
        return found;
    }

    /** The class of the activity that the given one started last. */
    static String started(Activity activity) {
        // Robolectric removes the intent it returns, so a second call gives an earlier intent or
        // null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
