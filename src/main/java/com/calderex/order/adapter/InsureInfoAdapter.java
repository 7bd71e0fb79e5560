/*
 * Lists insurance entries in a ListView, with one order_insure_item row per InsureInfoBean showing
 * its name, fee and an optional description. getView reuses a given convertView and rebinds every
 * field, so recycled rows show no stale text or visibility.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.InsureInfoBean;

import java.util.List;

public class InsureInfoAdapter extends BaseAdapter {

    private final Context context;
    private final List<InsureInfoBean> insureList;
    public InsureInfoAdapter(Context context, List<InsureInfoBean> insureList) {
        this.context=context;
        this.insureList=insureList;
    }

    @Override
    public int getCount() {
        return insureList.size();
    }

    @Override
    public Object getItem(int position) {
        return insureList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the row position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InsureInfoBean bean=insureList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_insure_item, null);
        }
        // All three views are found again and reset on every call, including when the row is a
        // reused convertView.
        TextView tv_insure_name = (TextView) convertView.findViewById(R.id.tv_order_detail_insure_name);
        TextView tv_insure_money = (TextView) convertView.findViewById(R.id.tv_order_detail_insure_money);
        TextView tv_insure_desc = (TextView) convertView.findViewById(R.id.tv_order_detail_insure_desc);
        tv_insure_name.setText(bean.getName());
        tv_insure_money.setText(bean.getFee());
        // The description is shown only when it is longer than one character: null, empty or a
        // single character hides it with GONE so the row collapses. For example, "A" is hidden and
        // "AB" is shown. Both branches set visibility explicitly because a recycled row may be in
        // the other state.
        if(bean.getDescription() != null && bean.getDescription().length() > 1) {
            tv_insure_desc.setVisibility(View.VISIBLE);
            tv_insure_desc.setText(bean.getDescription());
        }else{
            tv_insure_desc.setVisibility(View.GONE);
        }
        return convertView;
    }
}
