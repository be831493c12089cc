/*
 * Handles the result of four kinds of Retrofit request, chosen by actionId, and updates the
 * activity that made the request. Each branch casts the stored activity to the screen type its id
 * expects, so the id given to the constructor must match the activity or the cast throws
 * ClassCastException. onFailure resets that screen's progress and button state and reports the
 * error. onResponse does the same reset and then acts on the body: it fills Home's market lists,
 * saves login data and moves to Home, moves from registration to Login, or saves an updated name.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import com.prirobex.localmarket.android.Home;
import com.prirobex.localmarket.android.Login;
import com.prirobex.localmarket.android.LoginResponse;
import com.prirobex.localmarket.android.Pojo.UpdateProfileResponse;
import com.prirobex.localmarket.android.RegisterResponse;
import com.prirobex.localmarket.android.Regsiter;
import com.prirobex.localmarket.android.YourProfile;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collection;

import snackbar.SnackbarHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ApiResponseCallback implements Callback {
    // 0: market list, 1: login, 2: register, otherwise profile update
    public final int actionId;
    /**
     * Kept for the life of the call; each branch casts it to Home, Login, Regsiter or YourProfile.
     */
    public final AppCompatActivity activity;

    public ApiResponseCallback(AppCompatActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (this.actionId) {
            case 0: {
                Home home = (Home) this.activity;
                // The list is shown again even on failure, so markets loaded earlier stay visible;
                // nothing is cleared here.
                home.progressBar.setVisibility(View.GONE);
                home.recyclerView.setVisibility(View.VISIBLE);
                Log.e("Error", "Network error: " + error.getMessage() + call.toString() + error.toString());
                return;
            }
            case 1: {
                Login login = (Login) this.activity;
                login.progressBar.setVisibility(View.GONE);
                // Re-enables the button so the user can try again.
                login.loginButton.setEnabled(true);
                SnackbarHelper.make(login.findViewById(android.R.id.content), "Network Error: " + error.getMessage()).show();
                return;
            }
            case 2: {
                Regsiter regsiter = (Regsiter) this.activity;
                regsiter.progressBar.setVisibility(View.GONE);
                regsiter.signUpButton.setEnabled(true);
                Regsiter.showSnackbar(regsiter, "Network Error: " + error.getMessage());
                Log.e("RegsiterActivity", "Network error: " + error.getMessage());
                return;
            }
            // Any id other than 0, 1 or 2, such as the 3 that ProfileClickListener passes, lands
            // here and is treated as YourProfile.
            default: {
                YourProfile profile = (YourProfile) this.activity;
                SnackbarHelper.make(profile.findViewById(android.R.id.content), "Network Error: " + error.getMessage()).show();
                return;
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.actionId) {
            case 0: {
                Home home = (Home) this.activity;
                // Loading state is cleared before the success check, so it is reset for success,
                // HTTP errors and unexpected bodies alike.
                home.progressBar.setVisibility(View.GONE);
                home.recyclerView.setVisibility(View.VISIBLE);
                if (response.isSuccessful()) {
                    // instanceof rejects a null body as well as any other type, so a null body
                    // takes the log branch below.
                    if (response.body() instanceof ArrayList) {
                        // markets keeps the full result and filteredMarkets starts as a copy;
                        // MarketSearchWatcher later rebuilds filteredMarkets from markets whenever
                        // the search text changes.
                        home.markets.clear();
                        home.markets.addAll((Collection) response.body());
                        home.filteredMarkets.clear();
                        home.filteredMarkets.addAll(home.markets);
                        // The new adapter holds filteredMarkets by reference, so later changes to
                        // that list appear after notifyDataSetChanged.
                        home.adapter = new MarketAdapter(home.filteredMarkets);
                        home.recyclerView.setAdapter(home.adapter);
                    } else {
                        Log.e("Error", "Unexpected response format: " + response.body());
                    }
                } else {
                    Log.e("Error", "Response unsuccessful: " + response.message());
                }
                return;
            }
            case 1: {
                Login login = (Login) this.activity;
                login.progressBar.setVisibility(View.GONE);
                login.loginButton.setEnabled(true);
                View rootView = login.findViewById(android.R.id.content);
                String message;
                // A 2xx status with a null body also counts as failure; it shows "Login Failed: "
                // followed by the HTTP status message.
                if (response.isSuccessful() && response.body() != null) {
                    LoginResponse loginResponse = (LoginResponse) response.body();
                    if (loginResponse.isSuccess()) {
                        SnackbarHelper.make(rootView, "Login Successful").show();
                        // Stores the username, mobile and a logged-in flag in private preferences.
                        // HomeMenuAction's logout clears this same file.
                        SharedPreferences.Editor editor = login.getSharedPreferences("MyPrefsRajdhani", Context.MODE_PRIVATE).edit();
                        editor.putString("username", loginResponse.getUsername());
                        editor.putString("mobile", loginResponse.getMobile());
                        editor.putBoolean("isLoggedIn", true);
                        editor.apply();
                        login.startActivity(new Intent(login, Home.class));
                        // finish removes Login from the back stack, so Back from Home does not
                        // return to it.
                        login.finish();
                        return;
                    }
                    // The server answered but reported no success, so its own message is shown.
                    message = loginResponse.getMessage();
                } else {
                    message = "Login Failed: " + response.message();
                }
                SnackbarHelper.make(rootView, message).show();
                return;
            }
            case 2: {
                Regsiter regsiter = (Regsiter) this.activity;
                regsiter.progressBar.setVisibility(View.GONE);
                regsiter.signUpButton.setEnabled(true);
                // As with login, a 2xx status with no body is handled as a failed registration.
                if (response.isSuccessful() && response.body() != null) {
                    RegisterResponse registerResponse = (RegisterResponse) response.body();
                    if (registerResponse.isSuccess()) {
                        Regsiter.showSnackbar(regsiter, "Registration Successful");
                        regsiter.startActivity(new Intent(regsiter, Login.class));
                        // Finishing here means Back from Login does not return to the sign-up
                        // form.
                        regsiter.finish();
                        return;
                    }
                    Regsiter.showSnackbar(regsiter, registerResponse.getMessage());
                    Log.e("RegsiterActivity", "Registration failed: " + registerResponse.getMessage() + " Error: " + registerResponse.getError());
                } else {
                    Regsiter.showSnackbar(regsiter, "Registration Failed");
                    Log.e("RegsiterActivity", "Registration failed: " + response.body());
                }
                return;
            }
            default: {
                YourProfile profile = (YourProfile) this.activity;
                String message;
                if (response.isSuccessful() && response.body() != null) {
                    UpdateProfileResponse updateResponse = (UpdateProfileResponse) response.body();
                    if (updateResponse.isSuccess()) {
                        // The name stored is read from nameInput when the response arrives, not
                        // from the request; the stored mobile value is left unchanged.
                        SharedPreferences.Editor editor = profile.getSharedPreferences("MyPrefsRajdhani", Context.MODE_PRIVATE).edit();
                        editor.putString("username", profile.nameInput.getText().toString());
                        editor.apply();
                        message = "Profile Updated Successfully";
                    } else {
                        message = updateResponse.getMessage();
                    }
                } else {
                    message = "Update Failed";
                }
                // One snackbar covers all three outcomes, using whichever message was chosen
                // above.
                SnackbarHelper.make(profile.findViewById(android.R.id.content), message).show();
                return;
            }
        }
    }
}
