/*
 * Drives the login and sign-up screens through real clicks against the local backend, then checks
 * what each outcome leaves behind: the session preferences, the next started activity, the
 * Snackbar text and the form's own state. Accounts that a test needs in advance are made through
 * api(), so only the step under test goes through the screen.
 */
package com.prirobex.localmarket.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppHarness {
    /**
     * Builds and resumes a fresh Login, fills both fields and taps the button, returning before
     * any reply has been handled.
     */
    private static Login login(String mobile, String password) {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.mobileInput.setText(mobile);
        login.passwordInput.setText(password);
        login.loginButton.performClick();
        return login;
    }

    private static Regsiter register(String name, String mobile, String password) {
        Regsiter regsiter = Robolectric.buildActivity(Regsiter.class).setup().get();
        regsiter.nameInput.setText(name);
        regsiter.mobileInput.setText(mobile);
        regsiter.passwordInput.setText(password);
        regsiter.signUpButton.performClick();
        return regsiter;
    }

    @Test
    public void logInSavesTheSessionAndOpensHome() throws Exception {
        assertTrue(api().register("Asha", "9000000001", "secret").execute().body().isSuccess());
        // Padded with spaces; the saved mobile below has none, so the listener's trimming carries
        // through to the session.
        Login login = login(" 9000000001 ", "secret");
        // The reply is posted to the main looper, which has not run yet, so the in-flight state
        // can still be seen here.
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());
        assertFalse(login.loginButton.isEnabled());
        // Waiting for Login to finish ensures the success branch has run before the preferences
        // are read.
        await(login::isFinishing);
        SharedPreferences prefs = login.getSharedPreferences("MyPrefsRajdhani", 0);
        assertEquals("Asha", prefs.getString("username", null));
        assertEquals("9000000001", prefs.getString("mobile", null));
        assertTrue(prefs.getBoolean("isLoggedIn", false));
        assertEquals(Home.class.getName(), started(login));
    }

    @Test
    public void rejectedLoginShowsTheServersMessage() throws Exception {
        // This number is never registered, so the backend refuses the login instead of the call
        // failing.
        Login login = login("9000000002", "wrong");
        // The button coming back on marks that the refused reply has been handled.
        await(login.loginButton::isEnabled);
        assertEquals("Invalid mobile number or password", snackbar(login));
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertFalse(login.isFinishing());
        assertFalse(login.getSharedPreferences("MyPrefsRajdhani", 0).getBoolean("isLoggedIn", false));
    }

    @Test
    public void emptyFieldsSendNothing() {
        // Spaces only: trimmed to empty, the mobile gets its error, while the filled password's
        // error stays null.
        Login login = login("   ", "secret");
        assertEquals("Mobile number is required", login.mobileLayout.getError());
        assertNull(login.passwordLayout.getError());
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertTrue(login.loginButton.isEnabled());

        Regsiter regsiter = register("Ravi", "9000000009", "");
        assertNull(regsiter.nameLayout.getError());
        assertEquals("Password is required", regsiter.passwordLayout.getError());
        assertEquals(View.GONE, regsiter.progressBar.getVisibility());
        assertTrue(regsiter.signUpButton.isEnabled());
    }

    @Test
    public void networkFailureShowsItsMessage() throws Exception {
        int closedPort;
        // Binding port 0 takes a free port, and closing the socket leaves nothing listening there,
        // so the connection is refused and the call fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("localmarket.api.url", "http://127.0.0.1:" + closedPort + "/");
        try {
            Login login = login("9000000001", "secret");
            await(login.loginButton::isEnabled);
            assertTrue(snackbar(login), snackbar(login).startsWith("Network Error: "));
        } finally {
            // Restored in finally, so the later tests in this run reach the backend again even
            // when an assertion above fails.
            System.setProperty("localmarket.api.url", API_URL);
        }
    }

    @Test
    public void registerOpensLoginAndTheAccountLogsIn() throws Exception {
        Regsiter regsiter = register("Ravi", "9000000003", "pass");
        await(regsiter::isFinishing);
        assertEquals(Login.class.getName(), started(regsiter));
        assertEquals("Ravi", api().login("9000000003", "pass").execute().body().getUsername());
    }

    @Test
    public void takenMobileIsRefusedWithTheServersMessage() throws Exception {
        // Registers the number first, so the sign-up through the screen is the second registration
        // and is refused.
        api().register("Meena", "9000000004", "pass").execute();
        Regsiter regsiter = register("Other", "9000000004", "pass2");
        await(regsiter.signUpButton::isEnabled);
        assertEquals("Mobile number 9000000004 is already registered", snackbar(regsiter));
        assertFalse(regsiter.isFinishing());
    }

    @Test
    public void savedSessionGoesStraightToHome() {
        // An activity that is built but not yet created can still reach the app's preferences, so
        // the flag is set before the Login below runs onCreate.
        Robolectric.buildActivity(Login.class).get().getSharedPreferences("MyPrefsRajdhani", 0)
                .edit().putBoolean("isLoggedIn", true).commit();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(login.isFinishing());
        assertEquals(Home.class.getName(), started(login));
    }

    @Test
    public void linksMoveBetweenLoginAndRegsiter() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        tap(login, "New here? Register");
        assertEquals(Regsiter.class.getName(), started(login));
        // The started call above removed the Regsiter intent, so the null below means neither of
        // these links starts anything.
        tap(login, "Forgot password?");
        tap(login, "Help & Support");
        assertNull(started(login));

        Regsiter regsiter = Robolectric.buildActivity(Regsiter.class).setup().get();
        tap(regsiter, "Already registered? Login");
        assertEquals(Login.class.getName(), started(regsiter));
        // Help & Support on Regsiter leads to Login, the same screen as the login link.
        tap(regsiter, "Help & Support");
        assertEquals(Login.class.getName(), started(regsiter));
    }
}
