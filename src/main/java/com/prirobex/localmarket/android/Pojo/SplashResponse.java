package com.prirobex.localmarket.android.Pojo;

/**
 * Reply of loginOrOut.php; the app reads none of its fields.
 */
public class SplashResponse {
}
