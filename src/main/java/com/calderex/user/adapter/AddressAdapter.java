/*
 * Feeds an AddressDataSet into a ListView, one row per entry, showing the phone number, the user
 * name and a combined address line. getCount and getItem read straight from the data set. getView
 * inflates address_list_item only when there is no recycled row to reuse. It keeps that row's
 * three TextViews in a ViewHolder stored as the view's tag, so later calls skip the findViewById
 * lookups.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.user.model.AddressDataSet;

public class AddressAdapter extends BaseAdapter {
    /**
     * Holds the reference passed to the constructor; every count, item and row lookup reads it.
     */
    private AddressDataSet mDataSet = null;
    protected LayoutInflater mInflater = null;


    public AddressAdapter(Context _context, AddressDataSet _mDataSet) {
        mDataSet = _mDataSet;
        mInflater = LayoutInflater.from(_context);
    }

    public int getCount() {
        return this.mDataSet.size();
    }

    /**
     * The row index doubles as the id, so an id follows the position, not the address.
     */
    public long getItemId(int position) {
        return position;
    }

    public Object getItem(int position) {
        return this.mDataSet.getIndexBean(position);
    }

	private static class ViewHolder {
		TextView mName;
		TextView mPhone;
		TextView mDetailAdd;
	}

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
			convertView =  mInflater.inflate(R.layout.address_list_item, parent, false);
            holder.mName = (TextView) convertView.findViewById(R.id.address_item_name);
            holder.mPhone = (TextView) convertView.findViewById(R.id.address_item_tel);
            holder.mDetailAdd = (TextView) convertView.findViewById(R.id.address_item_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
		// Each field is set only when it is non-null, so on a recycled row a null field leaves the
		// text the previous entry put there.
		if(mDataSet.getIndexBean(position).getTel()!=null){
			holder.mPhone.setText(mDataSet.getIndexBean(position).getTel());
		}
		if(mDataSet.getIndexBean(position).getUsername()!=null){
			holder.mName.setText(mDataSet.getIndexBean(position).getUsername());
		}
		if(mDataSet.getIndexBean(position)!=null && mDataSet.getIndexBean(position).getAddress()!=null){
			// The address line joins city, area and the trimmed address with no separator, so city
			// "A", area "B" and address " 12 Road " give "AB12 Road".
			holder.mDetailAdd.setText(mDataSet.getIndexBean(position).getCity() + mDataSet.getIndexBean(position).getArea() + mDataSet.getIndexBean(position).getAddress().trim());
		}
        return  convertView;
    }
}
