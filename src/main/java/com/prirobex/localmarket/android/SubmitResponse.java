/*
 * Holds the message field read from a submission response.
 */
package com.prirobex.localmarket.android;

public class SubmitResponse {
    private String message;
    public String getMessage() { return message; }
}
