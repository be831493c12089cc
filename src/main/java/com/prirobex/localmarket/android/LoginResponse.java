/*
 * Holds the login reply as Gson fills it from the JSON fields of the same names; there are no
 * setters, so the getters only read what arrived.
 */
package com.prirobex.localmarket.android;

/**
 * Reply of login.php. username and mobile are the session that a successful login stores.
 */
public class LoginResponse {
    private boolean success;
    private String message, username, mobile;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getUsername() { return username; }
    public String getMobile() { return mobile; }
}
