/*
 * Reports the result of a contact-form or idea submission on the given root view. Id 0 expects a
 * ContactUs activity and any other id a SubmitIdeaActivity. A successful reply with a body shows
 * the server's message and clears that screen's input fields; any other reply shows a fixed
 * failure text. A network failure shows the throwable's message for both ids.
 */
package app.listeners;

import android.view.View;

import com.prirobex.localmarket.android.ContactUs;
import com.prirobex.localmarket.android.SubmitIdeaActivity;
import com.prirobex.localmarket.android.SubmitResponse;

import androidx.appcompat.app.AppCompatActivity;

import snackbar.SnackbarHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SubmitResponseCallback implements Callback {
    // 0: contact form, otherwise idea submission
    public final int actionId;
    public final AppCompatActivity activity;
    /**
     * The content view passed in by the click listener; every snackbar here is anchored to it.
     */
    public final View rootView;

    public SubmitResponseCallback(AppCompatActivity activity, View rootView, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (this.actionId) {
            case 0:
                // getMessage can return null, in which case the snackbar reads "Error: null".
                SnackbarHelper.make(this.rootView, "Error: " + error.getMessage()).show();
                return;
            default:
                SnackbarHelper.make(this.rootView, "Error: " + error.getMessage()).show();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.actionId) {
            case 0:
                // A 2xx with no body counts as failure. Fields are cleared only on success, so
                // after a failure the typed text stays for another try.
                if (response.isSuccessful() && response.body() != null) {
                    SnackbarHelper.make(this.rootView, ((SubmitResponse) response.body()).getMessage()).show();
                    ContactUs contactUs = (ContactUs) this.activity;
                    contactUs.nameInput.setText("");
                    contactUs.emailInput.setText("");
                    contactUs.messageInput.setText("");
                } else {
                    SnackbarHelper.make(this.rootView, "Submission failed").show();
                }
                return;
            default:
                // Same rule for ideas: the single input is cleared only after a successful reply
                // with a body.
                if (response.isSuccessful() && response.body() != null) {
                    SnackbarHelper.make(this.rootView, ((SubmitResponse) response.body()).getMessage()).show();
                    ((SubmitIdeaActivity) this.activity).ideaInput.setText("");
                } else {
                    SnackbarHelper.make(this.rootView, "Submission failed").show();
                }
                return;
        }
    }
}
