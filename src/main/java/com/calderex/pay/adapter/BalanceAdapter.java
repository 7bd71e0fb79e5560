/*
 * Shows a list of BalanceDetailBean records as RecyclerView rows inflated from balance_show_item.
 * Each row shows the record's type, creation time and increase, plus a status line that appears
 * only for some records. The adapter keeps the caller's list itself, so the row count and the
 * bound data always read that same list.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.pay.model.BalanceDetailBean;

import java.util.List;

public class BalanceAdapter extends RecyclerView.Adapter<BalanceAdapter.ViewHolder> {

    private Context context;
    /**
     * Public and shared with the caller rather than copied; getItemCount reads its size, so edits
     * made through it show up once the adapter is notified.
     */
    public List<BalanceDetailBean> balanceDetailBeans;

    public BalanceAdapter(Context context, List<BalanceDetailBean> balanceDetailBeans) {
        this.context = context;
        this.balanceDetailBeans = balanceDetailBeans;
    }

    @Override
    public BalanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //  instantiates the list item layout XML file
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.balance_show_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // It is where you display data at the specified position
        final BalanceDetailBean bean = balanceDetailBeans.get(position);
        // A null entry skips binding, so the holder keeps whatever text it showed before.
        if(bean!=null){
            holder.tv_show_balance_type.setText(bean.getType());
            holder.tv_show_balance_time.setText(bean.getCreated_at());
            holder.tv_show_balance_money.setText(bean.getIncrease());
            // The status shows only when it is longer than one character; null, "" or a single
            // character hide it, and GONE frees its space in the row.
            if(bean.getStatus()!=null && bean.getStatus().length()>1 ){
                holder.tv_show_balance_status.setVisibility(View.VISIBLE);
                holder.tv_show_balance_status.setText(bean.getStatus());
            }else{
                holder.tv_show_balance_status.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return balanceDetailBeans.size();
    }

    // Provide a reference to the type of views you're using
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_show_balance_type;
        private TextView tv_show_balance_time;
        private TextView tv_show_balance_money;
        private TextView tv_show_balance_status;

        /**
         * The four text views are looked up once per holder, so binding does not search the view
         * tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            tv_show_balance_type = (TextView) itemView.findViewById(R.id.tv_show_balance_type);
            tv_show_balance_time = (TextView) itemView.findViewById(R.id.tv_show_balance_time);
            tv_show_balance_money = (TextView) itemView.findViewById(R.id.tv_show_balance_money);
            tv_show_balance_status = (TextView) itemView.findViewById(R.id.tv_show_balance_status);
        }
    }

}
