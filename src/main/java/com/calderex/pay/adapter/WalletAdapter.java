/*
 * Shows a fixed set of wallet rows, each with an icon, a title and a count taken from three
 * parallel arrays, where row i uses index i of each array. The row count comes from iconIds alone,
 * so titleStr and countStr need at least as many entries.
 */
package com.calderex.pay.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;

public class WalletAdapter extends RecyclerView.Adapter<WalletAdapter.WalletViewHolder> {
    /**
     * The arrays are held by reference, and changing their contents redraws nothing until the
     * adapter is notified.
     */
    public int[] iconIds;
    public String[] titleStr;
    public String[] countStr;

    public WalletAdapter(int[] iconIds, String[] titleStr, String[] countStr) {
        this.iconIds = iconIds;
        this.titleStr = titleStr;
        this.countStr = countStr;
    }

    @Override
    public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false applies the row's layout params
        // while leaving the attach step to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_layout, parent, false);
        return new WalletViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WalletViewHolder holder, int position) {
        holder.wallet_item_title.setText(titleStr[position]);
        holder.wallet_item_count.setText(countStr[position]);
        holder.wallet_item_icon.setImageResource(iconIds[position]);

    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    public class WalletViewHolder extends RecyclerView.ViewHolder {

        public TextView wallet_item_title;
        public TextView wallet_item_count;
        public ImageView wallet_item_icon;


        public WalletViewHolder(View itemView) {
            super(itemView);

            wallet_item_title = (TextView) itemView.findViewById(R.id.wallet_item_title);
            wallet_item_count = (TextView) itemView.findViewById(R.id.wallet_item_count);
            wallet_item_icon = (ImageView) itemView.findViewById(R.id.wallet_item_icon);
        }
    }
}
