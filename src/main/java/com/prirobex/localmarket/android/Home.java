/*
 * Main screen after login: it lists city markets fetched from the server in a RecyclerView,
 * filters them from a search box, and offers a navigation drawer whose items map to actions.
 * onCreate starts an asynchronous market fetch whose response goes to ApiResponseCallback,
 * attaches MarketSearchWatcher to the search box, and fills the drawer header from saved
 * preferences. Those helpers receive this activity and can use its public fields: the two market
 * lists, the adapter, the RecyclerView and the progress bar. Push notifications are set up through
 * OneSignal each time the activity is created.
 */
package com.prirobex.localmarket.android;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.prirobex.localmarket.android.Pojo.CityMarket;
import com.onesignal.Continue;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.MarketSearchWatcher;
import app.listeners.ApiResponseCallback;
import app.listeners.MarketAdapter;
import app.listeners.HomeMenuAction;

import retrofit2.Call;

public class Home extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    public RecyclerView recyclerView;
    public MarketAdapter adapter;
    public EditText searchInput;
    public ProgressBar progressBar;
    /**
     * Both lists start empty in onCreate before the fetch is enqueued and the search watcher is
     * attached, so those helpers never see them null.
     */
    public ArrayList<CityMarket> markets, filteredMarkets;

    // Navigation menu actions keyed by menu item id
    public final HashMap<Integer, Runnable> menuActions = new HashMap<>();

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An id with no entry gives null, which runs nothing and returns false; NavigationView
        // then does not show that item as selected.
        Runnable action = menuActions.get(item.getItemId());
        if (action != null) {
            action.run();
        }
        return action != null;
    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs only when the start drawer is closed; otherwise the
        // drawers are closed instead.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        OneSignal.getDebug().setLogLevel(LogLevel.VERBOSE);
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
        // Continue.none() discards the result of the permission request, so nothing here reacts to
        // the user's answer.
        OneSignal.getNotifications().requestPermission(false, Continue.none());

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);

        recyclerView = findViewById(R.id.recyclerView);
        progressBar = findViewById(R.id.progressBar);
        searchInput = findViewById(R.id.searchMarket);

        // A RecyclerView lays out nothing until it has a layout manager; this one stacks rows
        // vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        markets = new ArrayList<>();
        filteredMarkets = new ArrayList<>();

        // Loading state: the spinner shows and the list is hidden, and nothing later in onCreate
        // changes them again.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        ApiService apiService = RetrofitClient.getRetrofitInstance().create(ApiService.class);
        Call<ArrayList<CityMarket>> call = apiService.getCityMarkets();
        // enqueue returns at once and delivers the result later, on the main thread on Android, so
        // the rest of onCreate runs before any market data arrives.
        call.enqueue(new ApiResponseCallback(this, 0));

        // The toggle is attached to the drawer before syncState reads the drawer state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        // Each drawer item id maps to a HomeMenuAction with its own selector from 0 to 7; the map
        // is filled before the selection listener is registered, so every mapped item resolves on
        // its first tap.
        menuActions.put(R.id.nav_home, new HomeMenuAction(this, 0));
        menuActions.put(R.id.idea, new HomeMenuAction(this, 1));
        menuActions.put(R.id.profile, new HomeMenuAction(this, 2));
        menuActions.put(R.id.deleteAccount, new HomeMenuAction(this, 3));
        menuActions.put(R.id.contact, new HomeMenuAction(this, 4));
        menuActions.put(R.id.about, new HomeMenuAction(this, 5));
        menuActions.put(R.id.policy, new HomeMenuAction(this, 6));
        menuActions.put(R.id.logout, new HomeMenuAction(this, 7));

        navigationView.setNavigationItemSelectedListener(this);

        // The watcher is added after both market lists exist, so it finds them already created.
        searchInput.addTextChangedListener(new MarketSearchWatcher(this));

        // Access header view
        View headerView = navigationView.getHeaderView(0);
        // The header is the first header view; if it is missing, these lookups throw.
        TextView navHeaderName = headerView.findViewById(R.id.nav_header_name);
        TextView navHeaderEmail = headerView.findViewById(R.id.nav_header_email);

        // Fetch saved data from SharedPreferences
        SharedPreferences prefs = getSharedPreferences("MyPrefsRajdhani", MODE_PRIVATE);
        // When nothing is saved, fixed default strings fill the header instead of empty text.
        String username = prefs.getString("username", "John Doe");
        String mobile = prefs.getString("mobile", "john.doe@example.com");

        // Update header view
        navHeaderName.setText(username);
        navHeaderEmail.setText(mobile);
    }
}
