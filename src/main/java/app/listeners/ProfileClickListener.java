/*
 * Click handler for YourProfile. Id 0 validates name and mobile and sends an update request; id 1
 * shows a snackbar saying the mobile number cannot be changed; any other id goes back.
 * ApiResponseCallback with id 3 handles the update result through its default profile branch.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.prirobex.localmarket.android.ApiService;
import com.prirobex.localmarket.android.RetrofitClient;
import com.prirobex.localmarket.android.YourProfile;

import snackbar.SnackbarHelper;

public final class ProfileClickListener implements View.OnClickListener {
    // 0: save profile, 1: mobile field tapped, otherwise go back
    public final int actionId;
    public final YourProfile profile;

    public ProfileClickListener(YourProfile profile, int actionId) {
        this.actionId = actionId;
        this.profile = profile;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                String name = profile.nameInput.getText().toString().trim();
                String mobile = profile.mobileInput.getText().toString().trim();
                boolean valid;
                // Name is checked first. When it is empty the mobile field is not checked, and any
                // earlier error on it stays as it was.
                if (TextUtils.isEmpty(name)) {
                    profile.nameLayout.setError("Name is required");
                    profile.nameInput.requestFocus();
                    valid = false;
                } else {
                    // Setting the error to null removes a message left by an earlier failed
                    // attempt.
                    profile.nameLayout.setError(null);
                    if (!TextUtils.isEmpty(mobile)) {
                        profile.mobileLayout.setError(null);
                        valid = true;
                    } else {
                        profile.mobileLayout.setError("Mobile number is required");
                        valid = false;
                    }
                }
                if (valid) {
                    // The fields are read again here; the values equal name and mobile above,
                    // since both are trimmed the same way.
                    String updatedName = profile.nameInput.getText().toString().trim();
                    String updatedMobile = profile.mobileInput.getText().toString().trim();
                    Log.d("YourProfile", "Updating profile: " + updatedName + ", " + updatedMobile);
                    // A new ApiService is created from RetrofitClient.getRetrofitInstance() on
                    // each save, and the reply goes to the profile branch.
                    RetrofitClient.getRetrofitInstance().create(ApiService.class).updateProfile(updatedName, updatedMobile)
                            .enqueue(new ApiResponseCallback(profile, 3));
                }
                return;
            }
            case 1: {
                SnackbarHelper.make(this.profile.findViewById(android.R.id.content), "Mobile number cannot be changed.").show();
                return;
            }
            default: {
                this.profile.onBackPressed();
                return;
            }
        }
    }
}
