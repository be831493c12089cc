/*
 * Checks Home's market list against the five markets in the backend's CSV, along with the search
 * filter, the drawer header and each drawer item. Robolectric neither lays views out nor animates,
 * so row forces a measure and a layout before reading a row, and settle moves the clock and
 * scrolls the drawer on until it has closed. Each test builds its own Home and waits for the list
 * before touching it.
 */
package com.prirobex.localmarket.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeTest extends AppHarness {
    private static Home home() throws InterruptedException {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // The list becomes visible once the markets have loaded, so this waits for the network
        // reply.
        await(() -> home.recyclerView.getVisibility() == View.VISIBLE);
        return home;
    }

    private static String row(Home home, int position, int id) {
        // An exact 480 by 1600 size gives the RecyclerView room to bind rows; position is a child
        // index, which equals the adapter position here because nothing has scrolled.
        home.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        home.recyclerView.layout(0, 0, 480, 1600);
        return ((TextView) home.recyclerView.getChildAt(position).findViewById(id)).getText().toString();
    }

    private static void select(Home home, int itemId) {
        // Acts as if the menu item had been tapped, so Home's selection handler runs, then lets
        // the drawer close.
        home.navigationView.getMenu().performIdentifierAction(itemId, 0);
        settle(home);
    }

    /** Lets the drawer finish sliding: Robolectric draws no frames, so the test scrolls it on. */
    private static void settle(Home home) {
        // Five rounds of 300 ms, 1.5 s in all, each followed by a scroll step that the drawer's
        // animation would otherwise never take.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            home.drawerLayout.computeScroll();
        }
    }

    @Test
    public void listShowsEachMarketAsARow() throws Exception {
        Home home = home();
        assertEquals(View.GONE, home.progressBar.getVisibility());
        // Five rows, one for each market in the CSV the backend was started with.
        assertEquals(5, home.recyclerView.getAdapter().getItemCount());
        assertEquals("OPEN: 10:00 AM", row(home, 0, R.id.tvOpenTime));
        assertEquals("CLOSE: 9:00 PM", row(home, 0, R.id.tvCloseTime));
        assertEquals("Sarojini Nagar Market", row(home, 0, R.id.tvTitle));
        assertEquals("Popularity: 5 / 5", row(home, 0, R.id.tvRating));
        assertEquals("Closed on Mondays", row(home, 0, R.id.tvStatus));
        assertEquals("Dilli Haat", row(home, 4, R.id.tvTitle));
    }

    @Test
    public void searchFiltersTheListAndAnEmptyQueryRestoresIt() throws Exception {
        Home home = home();
        // Matching ignores case: NAGAR keeps the two markets with Nagar in their names, and the
        // second of them sits at row 1.
        home.searchInput.setText("NAGAR");
        assertEquals(2, home.recyclerView.getAdapter().getItemCount());
        assertEquals("Lajpat Nagar Central Market", row(home, 1, R.id.tvTitle));
        home.searchInput.setText("no such market");
        assertEquals(0, home.recyclerView.getAdapter().getItemCount());
        // An empty query shows all five again, not none.
        home.searchInput.setText("");
        assertEquals(5, home.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void drawerHeaderShowsTheSavedUserOrTheFallbacks() throws Exception {
        Home home = home();
        // With no saved session, the header shows a fixed fallback name and email.
        assertEquals("John Doe", ((TextView) home.findViewById(R.id.nav_header_name)).getText().toString());
        assertEquals("john.doe@example.com", ((TextView) home.findViewById(R.id.nav_header_email)).getText().toString());
        home.getSharedPreferences("MyPrefsRajdhani", 0).edit().putString("username", "Asha").putString("mobile", "9000000001").commit();
        // The header is filled when Home is created, so a new Home is needed to see the saved
        // user; the mobile fills the second line.
        home = home();
        assertEquals("Asha", ((TextView) home.findViewById(R.id.nav_header_name)).getText().toString());
        assertEquals("9000000001", ((TextView) home.findViewById(R.id.nav_header_email)).getText().toString());
    }

    @Test
    public void eachDrawerItemOpensItsScreenAndClosesTheDrawer() throws Exception {
        Home home = home();
        int[] items = {R.id.idea, R.id.profile, R.id.deleteAccount, R.id.contact, R.id.about, R.id.policy};
        // Parallel to items: the menu id at index i must start the screen at the same index.
        Class<?>[] screens = {SubmitIdeaActivity.class, YourProfile.class, DeleteAccount.class, ContactUs.class,
                AboutUs.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < items.length; i++) {
            // false opens the drawer without animation, so it is open at once.
            home.drawerLayout.openDrawer(GravityCompat.START, false);
            select(home, items[i]);
            assertEquals(screens[i].getName(), started(home));
            assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        }
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        // The home item only closes the drawer: nothing starts and Home stays.
        select(home, R.id.nav_home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertEquals(null, started(home));
        assertFalse(home.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeLeaving() throws Exception {
        Home home = home();
        home.drawerLayout.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer; the second, with the drawer closed, finishes
        // Home.
        home.onBackPressed();
        settle(home);
        assertFalse(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutClearsTheSessionAndOpensLogin() throws Exception {
        Home home = home();
        home.getSharedPreferences("MyPrefsRajdhani", 0).edit().putString("username", "Asha").putBoolean("isLoggedIn", true).commit();
        select(home, R.id.logout);
        // Logout clears every preference, not just the logged-in flag.
        assertTrue(home.getSharedPreferences("MyPrefsRajdhani", 0).getAll().isEmpty());
        assertEquals(Login.class.getName(), started(home));
        assertTrue(home.isFinishing());
    }
}
