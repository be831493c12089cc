/*
 * Carries the success flag and message of a profile update, as Gson reads them from the JSON
 * reply.
 */
package com.prirobex.localmarket.android.Pojo;

/**
 * Reply of update_profile.php.
 */
public class UpdateProfileResponse {
    private boolean success;
    private String message;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
}
