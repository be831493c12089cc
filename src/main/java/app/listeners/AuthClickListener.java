/*
 * Validates the login or sign-up form of the activity it was built with and, when every field is
 * filled, sends the request through Retrofit and hands the reply to ApiResponseCallback. The
 * constructor fixes both the branch and the activity, and onClick casts the activity to the screen
 * that branch needs. Before sending, it shows the progress bar and disables the button, so each
 * valid tap sends one request. The helper required both reads a field and sets or clears its
 * error.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.prirobex.localmarket.android.ApiService;
import com.prirobex.localmarket.android.Login;
import com.prirobex.localmarket.android.Regsiter;
import com.prirobex.localmarket.android.RetrofitClient;

/**
 * Click listener for the login and sign-up buttons. Id 4 logs in from Login; any other id signs up
 * from Regsiter. Every trimmed field must be filled: an empty one gets its layout's error and
 * nothing is sent.
 */
public final class AuthClickListener implements View.OnClickListener {
    // 4: login, otherwise register
    public final int actionId;
    /**
     * Must be a Login when actionId is 4 and a Regsiter otherwise, or the cast in onClick throws
     * ClassCastException.
     */
    public final AppCompatActivity activity;

    public AuthClickListener(int actionId, AppCompatActivity activity) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 4: {
                Login login = (Login) this.activity;
                String mobile = required(login.mobileLayout, login.mobileInput, "Mobile number is required");
                String password = required(login.passwordLayout, login.passwordInput, "Password is required");
                // Both fields are read before this check, with no short-circuit, so a tap with
                // both fields empty marks both layouts at once.
                if (mobile == null || password == null) {
                    return;
                }
                // Set before enqueueing, so the button is already off while the request runs; the
                // tests expect both to be restored once a refused or failed reply arrives.
                login.progressBar.setVisibility(View.VISIBLE);
                login.loginButton.setEnabled(false);
                // Id 1 selects the login branch of ApiResponseCallback.
                RetrofitClient.getRetrofitInstance().create(ApiService.class).login(mobile, password)
                        .enqueue(new ApiResponseCallback(login, 1));
                return;
            }
            default: {
                Regsiter regsiter = (Regsiter) this.activity;
                String name = required(regsiter.nameLayout, regsiter.nameInput, "Name is required");
                String mobile = required(regsiter.mobileLayout, regsiter.mobileInput, "Mobile number is required");
                String password = required(regsiter.passwordLayout, regsiter.passwordInput, "Password is required");
                // All three fields are checked first here too: an empty password alone leaves the
                // name and mobile errors cleared and sets only the password error.
                if (name == null || mobile == null || password == null) {
                    return;
                }
                regsiter.progressBar.setVisibility(View.VISIBLE);
                regsiter.signUpButton.setEnabled(false);
                // Id 2 selects the register branch of ApiResponseCallback.
                RetrofitClient.getRetrofitInstance().create(ApiService.class).register(name, mobile, password)
                        .enqueue(new ApiResponseCallback(regsiter, 2));
                return;
            }
        }
    }

    /**
     * The trimmed text of the input, or null once the layout shows the error for an empty field.
     */
    private static String required(TextInputLayout layout, TextInputEditText input, String error) {
        // For example, a mobile typed as " 123 " is sent as "123".
        String text = input.getText().toString().trim();
        // Passing null clears an error that an earlier tap left, so a corrected field loses its
        // message on the next tap.
        layout.setError(text.isEmpty() ? error : null);
        return text.isEmpty() ? null : text;
    }
}
