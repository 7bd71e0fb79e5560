/*
 * BaseAdapter for a payment detail list in which each ClothPayInfoBean becomes an
 * order_pay_detail_item row with name, count and money columns. Row views are reused through a
 * ViewHolder stored as the view's tag. Child entries are shown differently: the name is indented,
 * the count column is blank, and the count moves into the money column with an "x" prefix.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.ClothPayInfoBean;

import java.util.List;

public class ClothPayBaseAdapter extends BaseAdapter {
    private Context context;
    private List<ClothPayInfoBean> list;

    public ClothPayBaseAdapter(Context context, List<ClothPayInfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are looked up only when a row is first inflated. Recycled rows take their holder
        // from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.order_pay_detail_item, null);
            viewHolder.name = (TextView) convertView
                    .findViewById(R.id.tv_pay_order_detail_name);
            viewHolder.number = (TextView) convertView
                    .findViewById(R.id.tv_pay_order_detail_count);
            viewHolder.price = (TextView) convertView
                    .findViewById(R.id.tv_pay_order_detail_money);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ClothPayInfoBean bean = list.get(position);

        // A null price shows as empty text.
        viewHolder.price.setText(bean.price == null ? "" : bean.price );
        viewHolder.number.setText(bean.cloth_num);
        viewHolder.name.setText(bean.cloth_name);
        // Child rows overwrite all three columns. For example, cloth_num "2" and cloth_name
        // "Shirt" give the name "       Shirt", an empty count and the money "x2". Every column is
        // set on each call, so recycled rows carry no leftover text.
        if(bean.isChild){
            viewHolder.number.setText("");
            viewHolder.name.setText("       " + bean.cloth_name);
            viewHolder.price.setText("x" + bean.cloth_num);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView name;
        public TextView number;
        public TextView price;
    }
}
