/*
 * Immutable holder of one market's opening and closing times, name, rating and status, all kept as
 * strings exactly as passed in.
 */
package com.prirobex.localmarket.android;

public class TimeSlot {
    private String openTime, closeTime, marketName, rating, status;

    /**
     * Nothing is parsed or checked, so null values pass straight through to the getters.
     */
    public TimeSlot(String openTime, String closeTime, String marketName, String rating, String status) {
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.marketName = marketName;
        this.rating = rating;
        this.status = status;
    }

    public String getOpenTime() { return openTime; }
    public String getCloseTime() { return closeTime; }
    public String getMarketName() { return marketName; }
    public String getRating() { return rating; }
    public String getStatus() { return status; }
}
