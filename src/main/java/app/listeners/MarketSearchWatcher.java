/*
 * Filters Home's market list on each text change: it clears filteredMarkets, refills it from
 * markets and then tells the adapter to redraw.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.prirobex.localmarket.android.Home;
import com.prirobex.localmarket.android.Pojo.CityMarket;

import java.util.Locale;

public final class MarketSearchWatcher implements TextWatcher {
    public final Home home;

    public MarketSearchWatcher(Home home) {
        this.home = home;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        String query = text.toString();
        home.filteredMarkets.clear();
        // An empty query restores the full list.
        if (query.isEmpty()) {
            home.filteredMarkets.addAll(home.markets);
        } else {
            // Case-insensitive substring match on the name; for example, the query "Ba" matches
            // "Old Bazaar". Locale.ROOT keeps lowercasing the same in every device locale.
            String lowerQuery = query.toLowerCase(Locale.ROOT);
            for (CityMarket market : home.markets) {
                if (market.getName().toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                    home.filteredMarkets.add(market);
                }
            }
        }
        home.adapter.notifyDataSetChanged();
    }
}
