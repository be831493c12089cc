/*
 * Holds the five TextViews of one item_layout row. They are looked up by id once, when the row is
 * created, so MarketAdapter can fill them on each bind without searching the view tree again.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prirobex.localmarket.android.R;

public final class MarketViewHolder extends RecyclerView.ViewHolder {
    public final TextView openTimeView;
    public final TextView closeTimeView;
    public final TextView titleView;
    public final TextView ratingView;
    public final TextView statusView;

    public MarketViewHolder(View itemView) {
        super(itemView);
        this.openTimeView = itemView.findViewById(R.id.tvOpenTime);
        this.closeTimeView = itemView.findViewById(R.id.tvCloseTime);
        this.titleView = itemView.findViewById(R.id.tvTitle);
        this.ratingView = itemView.findViewById(R.id.tvRating);
        // The view with id tvStatus is filled with the market description.
        this.statusView = itemView.findViewById(R.id.tvStatus);
    }
}
