package app.listeners;

import android.content.Context;
import android.content.Intent;

import com.prirobex.localmarket.android.AboutUs;
import com.prirobex.localmarket.android.ContactUs;
import com.prirobex.localmarket.android.DeleteAccount;
import com.prirobex.localmarket.android.Home;
import com.prirobex.localmarket.android.Login;
import com.prirobex.localmarket.android.PrivacyPolicyActivity;
import com.prirobex.localmarket.android.SubmitIdeaActivity;
import com.prirobex.localmarket.android.YourProfile;

/**
 * Runs one drawer menu action on Home, chosen by actionId. 0 only calls
 * drawerLayout.closeDrawers(). 1 to 6 open a screen. Any other id logs out.
 */
public final class HomeMenuAction implements Runnable {
    // Selects the drawer menu action to run
    public final int actionId;
    public final Home home;

    public HomeMenuAction(Home home, int actionId) {
        this.actionId = actionId;
        this.home = home;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0:
                home.drawerLayout.closeDrawers();
                return;
            case 1: {
                // The new screen is started before drawerLayout.closeDrawers() is called on Home.
                home.startActivity(new Intent(home, SubmitIdeaActivity.class));
                home.drawerLayout.closeDrawers();
                return;
            }
            case 2: {
                home.startActivity(new Intent(home, YourProfile.class));
                home.drawerLayout.closeDrawers();
                return;
            }
            case 3: {
                home.startActivity(new Intent(home, DeleteAccount.class));
                home.drawerLayout.closeDrawers();
                return;
            }
            case 4: {
                home.startActivity(new Intent(home, ContactUs.class));
                home.drawerLayout.closeDrawers();
                return;
            }
            case 5: {
                home.startActivity(new Intent(home, AboutUs.class));
                home.drawerLayout.closeDrawers();
                return;
            }
            case 6: {
                home.startActivity(new Intent(home, PrivacyPolicyActivity.class));
                home.drawerLayout.closeDrawers();
                return;
            }
            default: {
                // Log out: clear stored session and return to login
                // Clears the whole "MyPrefsRajdhani" file. That removes the username, mobile and
                // isLoggedIn values that login stored.
                home.getSharedPreferences("MyPrefsRajdhani", Context.MODE_PRIVATE).edit().clear().apply();
                home.startActivity(new Intent(home, Login.class));
                // Home is finished, so Back from Login does not return to it.
                home.finish();
                return;
            }
        }
    }
}
