/*
 * Shows a list of saved addresses in a SelectAddressActivity, one row per AddressBean with name,
 * phone, combined address text, an edit icon and a selection icon. getView fills rows from the
 * shared data list and reads two pieces of adapter state at bind time: the checked position from
 * setChecked and the from tag from setForm. Tapping the edit icon hands the row's bean back to the
 * activity's jumpToEditAddress. Rows whose bean cannot be chosen for an order get view type 1 and
 * show name and phone disabled.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.AddressBean;
import com.calderex.user.activity.SelectAddressActivity;

import java.util.List;

public class SelectAddressListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so changes the caller makes to this list show after
     * notifyDataSetChanged.
     */
    private List<AddressBean> mDataSet = null;
    // listview 布局填充起
    protected LayoutInflater mInflater = null;

    private SelectAddressActivity addressActivity;
    /**
     * -1 means no row is selected, since no position can equal it.
     */
    private int checked = -1;
    private String from;


    public SelectAddressListAdapter(Context context, List<AddressBean> dataSet) {
        mDataSet = dataSet;
        mInflater = LayoutInflater.from(context);
        // The constructor requires a SelectAddressActivity context; any other Context fails this
        // cast with a ClassCastException.
        addressActivity = (SelectAddressActivity) context;
    }

    @Override
    public int getViewTypeCount() {
        // Both types use the same layout; the type only decides whether name and phone are
        // enabled.
        return 2;
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (!mDataSet.get(position).isCan_Order_Select()) return 1;
        return 0;
    }

    @Override
    public View getView(final int pos, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        View view = convertView;
        if (convertView == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_address_select, parent, false);
            holder.mName = (TextView) view.findViewById(R.id.address_item_name);
            holder.mPhone = (TextView) view.findViewById(R.id.address_item_tel);
            holder.mDetailAdd = (TextView) view.findViewById(R.id.address_item_text);
            holder.mEdit = (ImageView) view.findViewById(R.id.address_edit);
            holder.mCheck =  (ImageView) view.findViewById(R.id.address_icon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The edit icon is chosen on every bind, so a recycled row always gets the icon that
        // matches the current from value.
        if ("high".equals(from)) {
            holder.mEdit.setImageResource(R.drawable.edit_high);
        } else {
            holder.mEdit.setImageResource(R.drawable.edit);
        }


        holder.mName.setText(mDataSet.get(pos).getUsername());
        if (mDataSet.get(pos).getTel() != null)
            holder.mPhone.setText(mDataSet.get(pos).getTel());
        if (mDataSet.get(pos).getAddress() != null) {
            String city = mDataSet.get(pos).getCity();
            String area = mDataSet.get(pos).getArea();
            String address = mDataSet.get(pos).getAddress();
            // For example city "A", area "B" and address " C " give "ABC", because only the street
            // part is trimmed.
            holder.mDetailAdd.setText(city+area+address.trim());
        }
        // Both branches are needed because a recycled row may still show the selection of the row
        // it held before.
        if (checked == pos) {
            holder.mCheck.setSelected(true);
        } else {
            holder.mCheck.setSelected(false);
        }
        // The listener captures pos, so a new one replaces the old on each bind and a recycled row
        // edits the bean it now shows.
        holder.mEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addressActivity.jumpToEditAddress(mDataSet.get(pos));
            }
        });

        if(getItemViewType(pos)==0){
            holder.mName.setEnabled(true);
            holder.mPhone.setEnabled(true);
        }else{
            holder.mName.setEnabled(false);
            holder.mPhone.setEnabled(false);
        }

        return view;
    }

    /**
     * 定义选中的位置
     **/
    public void setChecked(int position) {
        // Calling again with the current position returns early, which skips a full list redraw.
        if (checked == position) {
            return;
        }
        checked = position;
        notifyDataSetChanged();
    }

    /**
     * Stores the tag read by getView; it does not redraw, so rows already shown keep their icon
     * until rebound.
     */
    public void setForm(String form) {
        this.from = form;
    }

    private static class ViewHolder {
        private TextView mName;

        private TextView mPhone;

        private TextView mDetailAdd;

        private ImageView mEdit;

        private ImageView mCheck;

    }
}
