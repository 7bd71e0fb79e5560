/*
 * Shows a day's service time slots from a list of ServiceTimeBean, one row each. A slot can be
 * picked only when it is available and not yet passed; full or passed slots are drawn with their
 * views disabled. Each row shows the slot text, an optional quick label and an optional special
 * delivery fee. It also shows a tip icon when the slot is selected and uses activated styling when
 * the slot is clicked. The layout is picked from the luxury and go-home-wash flags given at
 * construction.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.order.model.ServiceTimeBean;

import java.util.List;

public class DatePickAdapter extends BaseAdapter {
    private List<ServiceTimeBean> list;

    private boolean isLuxury, isDeliver, isGoHomeWash;
    private Context mContext;
    String deliverController = "[80,84][84,88][88,92][92,96]";
    private int checkPosition = -1;

    public DatePickAdapter(Context context, List<ServiceTimeBean> list, boolean isLuxury, boolean isDeliver, boolean isGoHomeWash) {
        this.mContext = context;
        this.list = list;
        this.isLuxury = isLuxury;
        this.isDeliver = isDeliver;
        this.isGoHomeWash = isGoHomeWash;
    }

    @Override
    public boolean isEnabled(int position) {
        boolean isEnabled = false;
        // Any exception from the lookup, such as a position outside the list, leaves the row
        // disabled instead of propagating.
        try {
            ServiceTimeBean bean = list.get(position);
            if (bean.is_available() && !bean.is_passed()) {
                isEnabled = true;
            } else {
                isEnabled = false;
            }
        } catch (Exception e) {
            isEnabled = false;
        }
        return isEnabled;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; getView reads slot data from the list directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            // The layout is chosen only when a row is first inflated and a recycled row keeps it.
            // This works because the flags are set only in the constructor.
            if (isLuxury) {
                convertView = View.inflate(mContext, R.layout.date_picker_item_luxury, null);
                // With both flags set, the go-home-wash layout replaces the luxury one just
                // inflated.
                if (isGoHomeWash) {
                    convertView = View.inflate(mContext, R.layout.date_picker_item_gohomewah, null);
                }
            } else {
                convertView = View.inflate(mContext, R.layout.date_picker_item, null);
            }
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ServiceTimeBean bean = list.get(position);
        holder.tv_date_picker_text.setText(bean.getView_text());
        // A full slot shows the full label in the secondary text and hides the fee.
        if (!bean.is_available()) {
            holder.tv_date_picker_quick_text.setVisibility(View.VISIBLE);
            holder.tv_date_picker_quick_text.setText("约满");
            holder.tv_date_picker_yunfei.setVisibility(View.GONE);
        } else {
            // When a quick text exists, the two texts swap: the main line shows the quick text and
            // the secondary line shows the view text.
            if (bean.getQuick_text() != null && bean.getQuick_text().length() > 0) {
                holder.tv_date_picker_quick_text.setVisibility(View.VISIBLE);
                holder.tv_date_picker_quick_text.setText(bean.getView_text());
                holder.tv_date_picker_text.setText(bean.getQuick_text());
            } else {
                holder.tv_date_picker_quick_text.setVisibility(View.GONE);
            }

            // A null or empty fee hides the fee line. This is set on every bind, so a recycled row
            // does not keep an old fee.
            if (!TextUtils.isEmpty(bean.getSpecial_delivery_fee())) {
                holder.tv_date_picker_yunfei.setVisibility(View.VISIBLE);
                holder.tv_date_picker_yunfei.setText(bean.getSpecial_delivery_fee());
            } else {
                holder.tv_date_picker_yunfei.setVisibility(View.GONE);
            }
        }

        // Uses the same rule as isEnabled, so the drawn state matches whether the row can be
        // clicked.
        if (bean.is_passed() || !bean.is_available()) {
            holder.layout.setEnabled(false);
            holder.tv_date_picker_quick_text.setEnabled(false);
            holder.tv_date_picker_yunfei.setEnabled(false);
            holder.tv_date_picker_text.setEnabled(false);
            holder.iv_date_picker_tips.setEnabled(false);

        } else {
            holder.layout.setEnabled(true);
            holder.tv_date_picker_quick_text.setEnabled(true);
            holder.tv_date_picker_yunfei.setEnabled(true);
            holder.tv_date_picker_text.setEnabled(true);
            holder.iv_date_picker_tips.setEnabled(true);
        }
        if (bean.isSelected()) {

            holder.iv_date_picker_tips.setVisibility(View.VISIBLE);
        } else {
            holder.iv_date_picker_tips.setVisibility(View.GONE);
        }
        // is_click drives the activated state of the layout and the three texts; the tip icon is
        // only shown or hidden by isSelected.
        if (bean.is_click()) {
            holder.layout.setActivated(true);

            holder.tv_date_picker_quick_text.setActivated(true);

            holder.tv_date_picker_yunfei.setActivated(true);

            holder.tv_date_picker_text.setActivated(true);

        } else {
            holder.layout.setActivated(false);
            holder.tv_date_picker_quick_text.setActivated(false);
            holder.tv_date_picker_yunfei.setActivated(false);
            holder.tv_date_picker_text.setActivated(false);
        }
        return convertView;
    }

    /**
     * Returns the adapter's own list object, so changes made to its beans show on the next
     * refresh.
     */
    public List<ServiceTimeBean> getList() {
        return list;
    }

    static class ViewHolder {
        @Bind(R.id.tv_date_picker_text)
        TextView tv_date_picker_text;
        @Bind(R.id.tv_date_picker_quick_text)
        TextView tv_date_picker_quick_text;
        @Bind(R.id.date_picker_layout)
        RelativeLayout layout;
        @Bind(R.id.iv_date_picker_tips)
        ImageView iv_date_picker_tips;
        @Bind(R.id.tv_date_yunfei)
        TextView tv_date_picker_yunfei;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
