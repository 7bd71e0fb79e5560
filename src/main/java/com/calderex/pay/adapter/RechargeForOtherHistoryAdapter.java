/*
 * Lists past recharges made for other numbers, one row each showing "+" and the amount, the mobile
 * number and the transaction time. Entries are kept in the adapter's own list. addData appends
 * entries and reports only the inserted range, while setData replaces the list and reports a full
 * change; neither method accepts an empty list.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.pay.model.RechargeForOtherInfo;
import com.calderex.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeForOtherHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Entries are copied into this list with addAll, so the caller's list object is not kept,
     * though the entries themselves are shared.
     */
    private List<RechargeForOtherInfo> history = new ArrayList<>();
    private Context context;

    public RechargeForOtherHistoryAdapter(Context context, List<RechargeForOtherInfo> infoList) {
        this.context = context;
        // A null or empty initial list starts the adapter with no rows.
        if (!ListUtils.isListEmpty(infoList)) {
            history.addAll(infoList);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.recharge_history_item, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ItemViewHolder) holder).tv_charge_money.setText("+" + history.get(position).trans_amount);
        ((ItemViewHolder) holder).tv_tel.setText(history.get(position).mobile);
        ((ItemViewHolder) holder).tv_time.setText(history.get(position).trans_time);

    }

    @Override
    public int getItemCount() {
        return history.size();
    }

    /**
     * The size is read before appending so the insert notice names the new rows exactly; with 10
     * rows and 5 added, positions 10 through 14 are reported as inserted.
     */
    public void addData(List<RechargeForOtherInfo> infoList) {
        if (!ListUtils.isListEmpty(infoList)) {
            int currentSize = history.size();
            history.addAll(infoList);

            this.notifyItemRangeInserted(currentSize, infoList.size());
        }
    }

    /**
     * A null or empty list is ignored, so this never clears the history. The row count may change,
     * so the whole list is announced as changed.
     */
    public void setData(List<RechargeForOtherInfo> infoList) {
        if (!ListUtils.isListEmpty(infoList)) {
            history.clear();
            history.addAll(infoList);

            this.notifyDataSetChanged();
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_charge_money;

        public TextView tv_tel;
        public TextView tv_time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_charge_money = (TextView) itemView.findViewById(R.id.recharge_history_item_money);

            tv_tel = (TextView) itemView.findViewById(R.id.recharge_history_item_tel);
            tv_time = (TextView) itemView.findViewById(R.id.recharge_history_item_time);
        }
    }
}
