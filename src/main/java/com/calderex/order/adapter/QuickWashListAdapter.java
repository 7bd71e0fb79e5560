/*
 * Binds each QuickListModel of a quick-wash order form by its type: tips, pickup address, pickup
 * time, delivery time, remark and garment rows. Taps and edits are not handled here but passed to
 * the Click callback as a code equal to the row type plus a string, which is empty except for the
 * remark text. The pickup time row checks the row at position 1 for an address before passing its
 * tap on. Garment rows change their own count, drop out of tList when it reaches zero, and refresh
 * the whole list.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.Click;
import com.calderex.order.model.ClothItemBean;
import com.calderex.order.model.QuickListModel;
import com.calderex.utils.ToastUtil;

import java.util.List;

public class QuickWashListAdapter extends BaseRecyclerViewAdapter<QuickListModel> {
    /**
     * These must match the model.type values the caller stores; each handler also passes its own
     * type number to click.onClick.
     */
    private final int GET_TIP_TYPE = 0;
    private final int ADDRESS_TYPE = 1;
    private final int GET_TIME_TYPE = 2;
    private final int SEND_TIME_TYPE = 3;
    private final int REMARK_TYPE = 4;
    private final int CLOTH_TYPE = 5;

    /**
     * Set only by the four-argument constructor; every listener below calls it, so lists built
     * with the three-argument constructor must not get taps on these rows.
     */
    private Click click;
    public QuickWashListAdapter(List list, Context context, int layoutId) {
        super(list, context, layoutId);
    }

    public QuickWashListAdapter(List list, Context context, int layoutId, Click click) {
        super(list, context, layoutId);
        this.click = click;
    }

    @Override
    public void convert(final ViewHolder holder, final QuickListModel model,int positon) {
        if(model.type == GET_TIP_TYPE){
            holder.setText(R.id.order_quick_trading_tips, (String)model.data);
            holder.getViewAtId(R.id.tip).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click.onClick(0,"");
                }
            });
        }else if(model.type == ADDRESS_TYPE){
            // Null data means no address has been chosen: show the select prompt and hide the
            // detail block; otherwise fill name, phone and address and swap the two.
            if(model.data == null){
                holder.setViewVisibility(R.id.order_normal_trading_address_show,View.GONE);
                holder.setViewVisibility(R.id.order_normal_trading_address_select,View.VISIBLE);
            }else{
                AddressBean address = (AddressBean) model.data;
                holder.setText(R.id.order_normal_trading_name, address.getUsername());
                holder.setText(R.id.order_normal_trading_tel, address.getTel());
                holder.setText(R.id.order_normal_trading_address, address.getAddress());
                holder.setViewVisibility(R.id.order_normal_trading_address_show,View.VISIBLE);
                holder.setViewVisibility(R.id.order_normal_trading_address_select,View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click.onClick(1,"");
                }
            });
        }else if(model.type == GET_TIME_TYPE){
            // Pickup and delivery rows share the same view ids and differ only in the label text
            // and the callback code.
            holder.setText(R.id.order_normal_trading_time_selct,"上门时间");
            if(model.data != null){
                holder.setText(R.id.order_normal_trading_time_show,(String)model.data);
            }else{
                holder.setText(R.id.order_normal_trading_time_show,"");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Assumes the address row sits at position 1; without an address the tap shows
                    // a toast and no callback fires.
                    if(tList.get(1).data != null){
                        click.onClick(2,"");
                    }else{
                        ToastUtil.show("请先选择地址");
                    }
                }
            });
        }else if(model.type == SEND_TIME_TYPE){
            holder.setText(R.id.order_normal_trading_time_selct,"送件时间");
            if(model.data != null){
                holder.setText(R.id.order_normal_trading_time_show,(String)model.data);
            }else{
                holder.setText(R.id.order_normal_trading_time_show,"");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    click.onClick(3,"");
                }
            });
        }else if(model.type == CLOTH_TYPE){
            ClothItemBean clothItemBean = (ClothItemBean)tList.get(positon).data;
            // The bean's order field holds the item count, turned into text by the + ""
            // concatenation.
            holder.setText(R.id.cloth_item_number,clothItemBean.getOrder()+"");
            holder.setText(R.id.cloth_item_name,clothItemBean.getWashing_name());
            holder.setText(R.id.cloth_item_price,clothItemBean.getPrice());
            holder.setImageFromUrl(R.id.cloth_item_image,clothItemBean.getImage());
            holder.getViewAtId(R.id.cloth_item_plus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count changes in place before the callback, so the callback already sees
                    // the new value; notifyDataSetChanged then rebinds every row.
                    clothItemBean.setOrder(clothItemBean.getOrder() + 1);
                    click.onClick(5,"");
                    notifyDataSetChanged();
                }
            });
            holder.getViewAtId(R.id.cloth_item_sub).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clothItemBean.setOrder(clothItemBean.getOrder() - 1);
                    // Only an exact zero removes the row, using the position captured at bind
                    // time; the full refresh rebinds the remaining rows with their new positions.
                    // Example: count 1, tap minus, count becomes 0 and the row is gone before
                    // click.onClick(5) runs.
                    if(clothItemBean.getOrder() == 0){
                        tList.remove(positon);
                    }
                    click.onClick(5,"");
                    notifyDataSetChanged();
                }
            });
        }else if(model.type == REMARK_TYPE){
            ((EditText)holder.getViewAtId(R.id.order_normal_trading_notice)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Each text change sends the whole current remark text with code 4.
                    click.onClick(4, charSequence.toString());
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }
}
