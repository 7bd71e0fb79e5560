/*
 * Lists orders that can be invoiced, each with a checkbox, and tracks the selection on each bean's
 * isCheck flag. Tapping a row or its checkbox flips the flag and posts an ItemCheckChanged event
 * on the default EventBus, carrying the order's invoice fee and its new state. The total of all
 * invoice fees is computed once in the constructor. getSelectItems and getSelectCount read the
 * same flags, and selectAll and cancleAll rewrite them.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calderex.activity.R;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.user.event.ItemCheckChanged;
import com.calderex.user.model.InvoiceOrderBean;
import com.calderex.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InvoiceOrderListAdapter extends BaseAdapter {
	private List<InvoiceOrderBean> data;
	private Context mContext;
	/**
	 * Sum of invoice_fee_info.fee over the list passed to the constructor; later changes to the
	 * list do not update it.
	 */
	private float allMoney;
	public InvoiceOrderListAdapter(Context mContext, List<InvoiceOrderBean> data) {
		this.mContext = mContext;
		this.data = data;
		if(!ListUtils.isListEmpty(this.data)){
			for(int i=0;i<this.data.size();i++){
				// The fee is a string parsed here, so a non-numeric fee throws
				// NumberFormatException during construction. Two orders with fees "12.5" and "7"
				// give 19.5.
				allMoney+=Float.parseFloat(this.data.get(i).invoice_fee_info.fee);
			}
		}
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.invoice_orderlist_item, null);
			// The holder does its lookups once and is kept in the tag, so recycled views reuse it.
			convertView.setTag(new MyViewHolder(convertView));
		}
		final InvoiceOrderBean item = (InvoiceOrderBean) getItem(position);
		final MyViewHolder holder = (MyViewHolder) convertView.getTag();
		String title = item.created_date + "  " + item.title + "  " + item.sn_code;
		//设置时间，标题，sn号
		holder.tv_title.setText(title);
		//设置充值和支付信息
		holder.tv_charge_fee.setText(item.fee_info.name + "  ￥" + item.fee_info.fee );
		holder.tv_real_fee.setText(item.invoice_fee_info.name + "  ￥" + item.invoice_fee_info.fee );
		//设置发票金额
		SpannableString sp_invoice_fee=new SpannableString("可开发票金额： ￥"+item.invoice_fee_info.fee);
		// Styling runs from the currency sign to the end, so only the amount after the label gets
		// the ColorSizeSpan.
		int index=sp_invoice_fee.toString().indexOf("￥");
		ColorSizeSpan colorSizeSpan = new ColorSizeSpan(mContext.getResources().getColor(R.color.new_theme_blue), 14, true);
		sp_invoice_fee.setSpan(colorSizeSpan, index, sp_invoice_fee.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		holder.tv_invoice_fee.setText(sp_invoice_fee);
		
		// Listeners are recreated on every bind so they refer to the current item and holder, not
		// the ones from the row's previous use.
		convertView.setOnClickListener(new View.OnClickListener() {
                 
                 @Override
                 public void onClick(View v) {
                	  // Flips the model flag first and then pushes it into the checkbox, so the
                	  // view always follows isCheck. The posted event lets subscribers adjust a
                	  // running selected total.
                	  holder.checkItem.setChecked(item.isCheck= !item.isCheck);
                	  EventBus.getDefault().post(new ItemCheckChanged(item.invoice_fee_info.fee,item.isCheck));
                 }
                        });
        holder.checkItem.setOnClickListener(new View.OnClickListener() {
                 
                 @Override
                 public void onClick(View v) {
                	  holder.checkItem.setChecked(item.isCheck= !item.isCheck);
                	  EventBus.getDefault().post(new ItemCheckChanged(item.invoice_fee_info.fee,item.isCheck));
                 }
                 });
        // Resets a recycled checkbox to this item's state.
        holder.checkItem.setChecked(item.isCheck);
		return convertView;
	}
	
	public float getAllMoney(){
		return allMoney;
	}

	/**
	 * Builds one object holding id and type for each checked order, in list order.
	 */
	public JSONArray getSelectItems(){
		JSONArray array=new JSONArray();
		for(int i=0;i<data.size();i++){
			if(data.get(i).isCheck){
				JSONObject object=new JSONObject();
				object.put("id", data.get(i).id);
				object.put("type", data.get(i).type);
				array.add(object);
			}
		}
		return array;
	}

	public int getSelectCount(){
		if(getCount()==0){
			return 0;
		}
		int count=0;
		for(int i=0;i<data.size();i++){
			if(data.get(i).isCheck){
				count++;
			}
		}
		return count;
	}

	/**
	 * These bulk setters change the flags directly and post no ItemCheckChanged events; they
	 * refresh the rows through notifyDataSetChanged.
	 */
	public void selectAll(){
		if(getCount()==0){
			return;
		}
		for(int i=0;i<getCount();i++){
			data.get(i).isCheck=true;
		}
		notifyDataSetChanged();
	}

	public void cancleAll(){
		if(getCount()==0){
			return;
		}
		for(int i=0;i<getCount();i++){
			data.get(i).isCheck=false;
		}
		notifyDataSetChanged();
	}
	
	public class MyViewHolder {
	    public TextView tv_title,tv_charge_fee,tv_real_fee,tv_invoice_fee;
	    public LinearLayout ll_invocie_item;
	    public CheckBox checkItem;

	    public MyViewHolder(View view) {
	    	tv_title=(TextView) view.findViewById(R.id.invoice_item_time_title_sn);
	        tv_charge_fee = (TextView) view.findViewById(R.id.invoice_item_recharge_fee);
	        tv_real_fee = (TextView) view.findViewById(R.id.invoice_item_real_fee);
	        tv_invoice_fee= (TextView) view.findViewById(R.id.invoice_item_invoice_fee);
	        ll_invocie_item=(LinearLayout) view.findViewById(R.id.ll_invoice_item);
	        checkItem=(CheckBox) view.findViewById(R.id.invoice_check_item);
	    }
	}
}
