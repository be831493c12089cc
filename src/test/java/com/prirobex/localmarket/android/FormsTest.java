/*
 * Exercises the profile, contact and idea forms: empty input is refused on the screen, and valid
 * input goes to the backend, whose reply shows as a Snackbar. Profile tests put a session straight
 * into the preferences instead of logging in, because the profile screen reads its name and mobile
 * from there.
 */
package com.prirobex.localmarket.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class FormsTest extends AppHarness {
    /**
     * Writes only the name and mobile, without the logged-in flag, and returns the same
     * preferences so that a test can watch them change.
     */
    private static SharedPreferences session(String username, String mobile) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsRajdhani", 0);
        prefs.edit().putString("username", username).putString("mobile", mobile).commit();
        return prefs;
    }

    @Test
    public void profileShowsTheSessionAndSavingStoresTheNewName() throws Exception {
        // The account has to exist on the backend for the update to succeed.
        api().register("Kiran", "9000000005", "pass").execute();
        SharedPreferences prefs = session("Kiran", "9000000005");
        YourProfile profile = Robolectric.buildActivity(YourProfile.class).setup().get();
        assertEquals("Kiran", profile.nameInput.getText().toString());
        assertEquals("9000000005", profile.mobileInput.getText().toString());
        assertFalse(profile.mobileInput.isEnabled());

        // A trailing space: the session is expected to keep it as typed, while the backend returns
        // the trimmed name, as the checks below show.
        profile.nameInput.setText("Kiran Rao ");
        profile.saveButton.performClick();
        // The new name in the preferences marks that the success reply has been handled.
        await(() -> "Kiran Rao ".equals(prefs.getString("username", null)));
        assertEquals("Profile Updated Successfully", snackbar(profile));
        assertEquals("Kiran Rao", api().login("9000000005", "pass").execute().body().getUsername());
    }

    @Test
    public void profileUpdateThatTheServerRefusesKeepsTheOldName() throws Exception {
        // This mobile was never registered, so the backend refuses the update with its own
        // message.
        SharedPreferences prefs = session("Nobody", "9000000006");
        YourProfile profile = Robolectric.buildActivity(YourProfile.class).setup().get();
        profile.nameInput.setText("Somebody");
        profile.saveButton.performClick();
        // Waits on the Snackbar itself, because a refusal changes nothing else that the test could
        // watch.
        await(() -> snackbar(profile) != null);
        assertEquals("No user with mobile number 9000000006", snackbar(profile));
        assertEquals("Nobody", prefs.getString("username", null));
    }

    @Test
    public void profileRefusesAnEmptyNameSaysTheMobileIsFixedAndBackLeaves() {
        session("Kiran", "9000000005");
        YourProfile profile = Robolectric.buildActivity(YourProfile.class).setup().get();
        profile.nameInput.setText("  ");
        profile.saveButton.performClick();
        assertEquals("Name is required", profile.nameLayout.getError());
        // A blank name is stopped on the screen: the layout shows the error and no Snackbar
        // appears.
        assertNull(snackbar(profile));
        profile.mobileInput.performClick();
        assertEquals("Mobile number cannot be changed.", snackbar(profile));
        profile.backButton.performClick();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void contactFormSendsAndClearsItsFields() throws Exception {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        contact.nameInput.setText("Asha");
        contact.emailInput.setText("asha@example.com");
        contact.messageInput.setText("Add more markets");
        contact.submitButton.performClick();
        // The form clears its fields on success, so an empty message field marks that the reply
        // has arrived.
        await(() -> contact.messageInput.getText().length() == 0);
        assertEquals("Thank you, Asha. We received your message.", snackbar(contact));
        assertEquals("", contact.nameInput.getText().toString());
        assertEquals("", contact.emailInput.getText().toString());
    }

    @Test
    public void contactFormRefusesAnEmptyFieldAndBackLeaves() {
        ContactUs contact = Robolectric.buildActivity(ContactUs.class).setup().get();
        contact.nameInput.setText("Asha");
        contact.messageInput.setText("Hello");
        // A space-only email counts as empty, so the whole form is refused and the filled fields
        // keep their text.
        contact.emailInput.setText(" ");
        contact.submitButton.performClick();
        assertEquals("Please fill all fields", snackbar(contact));
        assertEquals("Asha", contact.nameInput.getText().toString());
        contact.backButton.performClick();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void ideaFormSendsClearsAndRefusesEmptyInput() throws Exception {
        SubmitIdeaActivity idea = Robolectric.buildActivity(SubmitIdeaActivity.class).setup().get();
        // Spaces alone count as no idea and are refused before anything is sent.
        idea.ideaInput.setText("   ");
        idea.submitButton.performClick();
        assertEquals("Please enter your idea", snackbar(idea));

        idea.ideaInput.setText("Show parking spots");
        idea.submitButton.performClick();
        await(() -> idea.ideaInput.getText().length() == 0);
        assertEquals("Thank you! We received your idea: Show parking spots", snackbar(idea));
        idea.backButton.performClick();
        assertTrue(idea.isFinishing());
    }
}
