/*
 * Shows clothing items in a RecyclerView, each with an image, price, name, count and plus and
 * minus buttons, and can fold the list to its first three rows. The fold flag starts folded only
 * when there are more than MAX_SHOW_COUNT items. getItemCount reads the flag on every layout, and
 * setUnfold changes it and refreshes the list. Button presses do not change counts here: they pass
 * the row position and the direction to the ChangeClothCallback the caller registered.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.order.model.ClothItemBean;

import java.util.List;

public class LuxuryTradingClothesAdapter extends RecyclerView.Adapter {


    private static final int TYPE_CLOTH = 6;
    /**
     * A raw list shared with the caller, not copied; every element is cast to ClothItemBean when
     * bound.
     */
    private List itemList;
    private Context context;
    public static final int MAX_SHOW_COUNT = 3;
    /**
     * True means all rows are shown.
     */
    private boolean isUnfold = true;
    private ChangeClothCallback mChangeClothCallback;


    public LuxuryTradingClothesAdapter(List list, Context context) {
        itemList = list;
        this.context = context;
        // For example, five items start folded and show three, while three items start unfolded;
        // folding three or fewer items would change nothing, because getItemCount shows them all
        // anyway.
        if (itemList.size() > MAX_SHOW_COUNT) {
            isUnfold = false;
        } else {
            isUnfold = true;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.prepay_deliver_order_item, parent, false);
        PrepayListItemHolder holder = new PrepayListItemHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrepayListItemHolder prepayHolder = (PrepayListItemHolder) holder;
        Object object = itemList.get(position);
        setItemHolder(prepayHolder, (ClothItemBean) object, position);
    }

    @Override
    public int getItemCount() {
        // Folded with 5 items returns 3 and unfolded returns 5; with 2 items it returns 2 in
        // either state.
        if (isUnfold || itemList.size() <= MAX_SHOW_COUNT) {
            return itemList.size();
        }
        return MAX_SHOW_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row shares one view type, so any holder can be recycled for any row.
        return TYPE_CLOTH;
    }

    public boolean isUnfold() {
        return isUnfold;
    }

    public void setUnfold(boolean unfold) {
        isUnfold = unfold;
        // The full refresh makes getItemCount read the flag again, which adds or drops the rows
        // past the third.
        notifyDataSetChanged();
    }

    public void setItemHolder(PrepayListItemHolder holder, final ClothItemBean orderObj, final int position) {
        Glide.with(context).load(orderObj.getImage()).into(holder.clothImg);
        holder.clothPrice.setText("¥" + orderObj.getPrice());
        holder.clothName.setText(orderObj.getWashing_name());
        // Concatenating with an empty string turns the count into text before setText.
        holder.clothNumber.setText(orderObj.getOrder() + "");
        // Listeners are set again on each bind and capture the position at that bind, so the
        // callback receives the index as of the row's last bind.
        holder.clothAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a press does nothing.
                if (mChangeClothCallback != null) {
                    mChangeClothCallback.call(position, true);
                }
            }
        });
        holder.clothSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mChangeClothCallback != null) {
                    mChangeClothCallback.call(position, false);
                }
            }
        });

    }


    public ChangeClothCallback getChangeClothCallback() {
        return mChangeClothCallback;
    }

    public void setChangeClothCallback(ChangeClothCallback mChangeClothCallback) {
        this.mChangeClothCallback = mChangeClothCallback;
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to the adapter; all row
     * views are looked up once, when the holder is created.
     */
    public class PrepayListItemHolder extends RecyclerView.ViewHolder {

        public TextView clothName;
        public TextView clothPrice;
        public TextView clothNumber;
        public ImageButton clothAdd;
        public ImageButton clothSub;
        public ImageView clothImg;

        public PrepayListItemHolder(View itemView) {
            super(itemView);
            clothImg = (ImageView) itemView.findViewById(R.id.cloth_item_image);
            clothName = (TextView) itemView.findViewById(R.id.cloth_item_name);
            clothPrice = (TextView) itemView.findViewById(R.id.cloth_item_price);
            clothAdd = (ImageButton) itemView.findViewById(R.id.cloth_item_plus);
            clothSub = (ImageButton) itemView.findViewById(R.id.cloth_item_sub);
            clothNumber = (TextView) itemView.findViewById(R.id.cloth_item_number);
        }
    }

    /**
     * Receives the row position, with true for the plus button and false for the minus button.
     */
    public interface ChangeClothCallback {
        void call(int position, boolean isAdd);
    }
}
