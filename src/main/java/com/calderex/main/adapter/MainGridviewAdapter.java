/*
 * Supplies the three cells of the main tab bar, each with an icon, a label and a label color that
 * marks whether the tab is selected. The three public arrays are parallel and indexed by position,
 * and getCount is fixed at 3 to match their length. getView also reads a saved flag through SPUtil
 * to decide whether the third tab's label carries a badge.
 */
package com.calderex.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.edx.lib.utils.SPUtil;

public class MainGridviewAdapter extends BaseAdapter {

    private Context mContext;
    public String[] mainTabNames = {"首页", "订单", "我的"};
    public int[] mainTabIcons = {R.drawable.wash_press_icon, R.drawable.order_default_icon, R.drawable.my_default_icon};
    /**
     * Only the first tab starts selected. getView reads this array each time a cell is drawn,
     * giving selected labels common_color and the others main_tab.
     */
    public boolean[] mainTabNameSelect = {true, false, false};

    public MainGridviewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.main_gridview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.tv_main_tab_name = (TextView) convertView.findViewById(R.id.tv_main_tab_name);
        holder.iv_main_tab_icon = (ImageView) convertView.findViewById(R.id.iv_main_tab_icon);
        holder.tv_main_tab_name.setText(mainTabNames[position]);
        // The icon is set as the background resource, not the image drawable.
        holder.iv_main_tab_icon.setBackgroundResource(mainTabIcons[position]);
        if (mainTabNameSelect[position]) {
            holder.tv_main_tab_name.setTextColor(mContext.getResources().getColor(R.color.common_color));
        } else {
            holder.tv_main_tab_name.setTextColor(mContext.getResources().getColor(R.color.main_tab));
        }
        try {
            // The flag defaults to false when absent, and only position 2 can get the badge.
            // setBounds is needed because setCompoundDrawables draws using the drawable's existing
            // bounds. The else branch clears the drawable so a recycled cell loses an old badge.
            // Any exception, for example a stored value that is not a Boolean, is printed, and the
            // label's drawable is left as it was.
            if ((Boolean) SPUtil.getData(mContext, "Is_Show_Msg_Tips", false) && position == 2) {
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.onlinechat_tip_circle);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_main_tab_name.setCompoundDrawables(null, null, drawable, null);
            } else {
                holder.tv_main_tab_name.setCompoundDrawables(null, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    static class ViewHolder {

        ImageView iv_main_tab_icon;
        TextView tv_main_tab_name;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
