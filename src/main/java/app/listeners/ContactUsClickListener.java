/*
 * Click handler for the contact screen. Id 0 goes back. Any other id reads and trims the three
 * fields and sends them with apiService.submitContactUs, and SubmitResponseCallback with id 0
 * reports the reply.
 */
package app.listeners;

import android.view.View;

import com.prirobex.localmarket.android.ContactUs;

import snackbar.SnackbarHelper;

public final class ContactUsClickListener implements View.OnClickListener {
    // 0: go back, otherwise submit the contact form
    public final int actionId;
    public final ContactUs contactUs;

    public ContactUsClickListener(ContactUs contactUs, int actionId) {
        this.actionId = actionId;
        this.contactUs = contactUs;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                this.contactUs.onBackPressed();
                return;
            }
            default: {
                String name = contactUs.nameInput.getText().toString().trim();
                String email = contactUs.emailInput.getText().toString().trim();
                String message = contactUs.messageInput.getText().toString().trim();
                View rootView = contactUs.findViewById(android.R.id.content);
                // All three trimmed values must be non-empty; a field holding only spaces counts
                // as empty and no request is sent.
                if (!name.isEmpty() && !email.isEmpty() && !message.isEmpty()) {
                    // rootView is passed on so the callback shows its snackbar on the same content
                    // view.
                    contactUs.apiService.submitContactUs(name, email, message).enqueue(new SubmitResponseCallback(contactUs, rootView, 0));
                } else {
                    SnackbarHelper.make(rootView, "Please fill all fields").show();
                }
                return;
            }
        }
    }
}
