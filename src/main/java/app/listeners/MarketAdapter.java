/*
 * RecyclerView adapter that shows each CityMarket of the list it was given as one item_layout row,
 * filling the five text views of a MarketViewHolder. It holds Home's filteredMarkets list itself,
 * so the search watcher's changes to that list appear once notifyDataSetChanged is called.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prirobex.localmarket.android.Pojo.CityMarket;
import com.prirobex.localmarket.android.R;

import java.util.ArrayList;

public final class MarketAdapter extends RecyclerView.Adapter<MarketViewHolder> {
    public final ArrayList<CityMarket> markets;

    /**
     * The list is kept by reference.
     */
    public MarketAdapter(ArrayList<CityMarket> markets) {
        this.markets = markets;
    }

    @Override
    public final int getItemCount() {
        return this.markets.size();
    }

    @Override
    public final void onBindViewHolder(MarketViewHolder viewHolder, int position) {
        CityMarket market = this.markets.get(position);
        viewHolder.openTimeView.setText("OPEN: " + market.getOpenTime());
        viewHolder.closeTimeView.setText("CLOSE: " + market.getCloseTime());
        viewHolder.titleView.setText(market.getName());
        // Popularity is shown out of 5; for example, a value of 4 reads "Popularity: 4 / 5".
        viewHolder.ratingView.setText("Popularity: " + market.getPopularity() + " / 5");
        viewHolder.statusView.setText(market.getDescription());
    }

    @Override
    public final MarketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layout, parent, false);
        return new MarketViewHolder(itemView);
    }
}
