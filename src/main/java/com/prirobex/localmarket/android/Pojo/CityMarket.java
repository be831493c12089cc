/*
 * Forwards all five values to TimeSlot's constructor in the same order and renames three of
 * TimeSlot's getters, so one object serves both kinds of reader.
 */
package com.prirobex.localmarket.android.Pojo;

import com.prirobex.localmarket.android.TimeSlot;

/**
 * One market of fetch_citymarkets.php: a TimeSlot read under the names that the market list uses.
 * The rating is the popularity out of 5 and the status is the description.
 */
public class CityMarket extends TimeSlot {
    public CityMarket(String openTime, String closeTime, String name, String popularity, String description) {
        super(openTime, closeTime, name, popularity, description);
    }

    public String getName() { return getMarketName(); }
    public String getPopularity() { return getRating(); }
    public String getDescription() { return getStatus(); }
}
