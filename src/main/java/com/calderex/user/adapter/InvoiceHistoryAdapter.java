/*
 * ListView adapter that recycles rows. Each new row is inflated from invoice_history_item, and its
 * three TextViews are cached in a MyViewHolder kept as the view's tag. getView rebinds those views
 * from the InvoiceBean at the position.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.user.model.InvoiceBean;

import java.util.List;

/**
 * Rows of the invoice history: date, amount and the server's status text.
 */
public class InvoiceHistoryAdapter extends BaseAdapter {
	private List<InvoiceBean> data;
	private Context mContext;

	public InvoiceHistoryAdapter(Context mContext, List<InvoiceBean> data) {
		this.mContext = mContext;
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list never calls getItem, which would fail on null.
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
			convertView = View.inflate(mContext, R.layout.invoice_history_item, null);
			// The tag is set once at inflation, so recycled rows reuse the holder instead of
			// looking up the ids again.
			convertView.setTag(new MyViewHolder(convertView));
		}
		InvoiceBean item = (InvoiceBean) getItem(position);
		MyViewHolder holder = (MyViewHolder) convertView.getTag();
		holder.tv_time.setText(item.created_date);
		// For example, an invoice_money of 120 shows as "￥120"; the value is appended as given,
		// without formatting.
		holder.tv_money.setText("￥" + item.invoice_money);
		holder.tv_status.setText(item.status);
		return convertView;
	}

	public class MyViewHolder {
		public TextView tv_time, tv_money, tv_status;

		public MyViewHolder(View view) {
			tv_time = (TextView) view.findViewById(R.id.invoice_history_item_time);
			tv_money = (TextView) view.findViewById(R.id.invoice_history_item_money);
			tv_status = (TextView) view.findViewById(R.id.invoice_history_item_status);
		}
	}
}
