package app.listeners;

import android.view.View;

import com.prirobex.localmarket.android.ContactUs;
import com.prirobex.localmarket.android.SubmitIdeaActivity;
import com.prirobex.localmarket.android.SubmitResponse;

import f.o_2;

import m4.n_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One callback serves two forms. actionId must match the activity passed in, or the cast in
 * onResponse throws ClassCastException.
 */
public final class SubmitResponseCallback implements Callback {
    // 0: contact form, otherwise idea submission
    public final int actionId;
    public final o_2 activity;
    public final View rootView;

    public SubmitResponseCallback(o_2 activity, View rootView, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
        this.rootView = rootView;
    }

    @Override
    public final void onFailure(Call call, Throwable error) {
        switch (this.actionId) {
            case 0:
                n_2.f(this.rootView, "Error: " + error.getMessage()).g();
                return;
            default:
                n_2.f(this.rootView, "Error: " + error.getMessage()).g();
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (this.actionId) {
            case 0:
                // Fields are cleared only when the HTTP call succeeds and has a body. On any other
                // outcome the user's text stays in place so it can be resent.
                if (response.isSuccessful() && response.body() != null) {
                    n_2.f(this.rootView, ((SubmitResponse) response.body()).getMessage()).g();
                    ContactUs contactUs = (ContactUs) this.activity;
                    contactUs.nameInput.setText("");
                    contactUs.emailInput.setText("");
                    contactUs.messageInput.setText("");
                } else {
                    n_2.f(this.rootView, "Submission failed").g();
                }
                return;
            default:
                // Any id other than 0 casts the activity to SubmitIdeaActivity.
                if (response.isSuccessful() && response.body() != null) {
                    n_2.f(this.rootView, ((SubmitResponse) response.body()).getMessage()).g();
                    ((SubmitIdeaActivity) this.activity).ideaInput.setText("");
                } else {
                    n_2.f(this.rootView, "Submission failed").g();
                }
                return;
        }
    }
}
