/*
 * Carries the sign-up outcome, a success flag plus message and error text, as Gson reads it from
 * the JSON reply; nothing here sets the fields.
 */
package com.prirobex.localmarket.android;

/**
 * Reply of register.php. error is the server's detail on a refused sign-up.
 */
public class RegisterResponse {
    private boolean success;
    private String message, error;

    public boolean isSuccess() { return success; }
    public String getMessage() { return message; }
    public String getError() { return error; }
}
