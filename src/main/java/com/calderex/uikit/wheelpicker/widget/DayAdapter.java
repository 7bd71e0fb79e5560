/*
 * Binds the day column of the two-column time picker, where each row shows a FastDateTimeBean's
 * weekday, coloured by its selected flag. Tapping a row marks only that day selected. It then
 * empties the TimeAdapter's backing list in place, fills it with the day's service times and
 * refreshes both lists, so the time column shows the tapped day.
 */
package com.calderex.uikit.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;

import java.util.List;

public class DayAdapter extends BaseRecyclerViewAdapter<FastDateTimeBean> {

    private TimeAdapter timeAdapter;
    private RecyclerView right;
    /**
     * Index of the last tapped day; it starts at 0, so a first tap on row 0 does not scroll the
     * time list.
     */
    private int lastIndex = 0;

    public DayAdapter(List<FastDateTimeBean> tList, Context context, int layoutId) {
        super(tList, context, layoutId);
    }

    /**
     * Taps need the timeAdapter and time list given here; the three-argument constructor leaves
     * them null.
     */
    public DayAdapter(List<FastDateTimeBean> tList, Context context, int layoutId, TimeAdapter timeAdapter, RecyclerView timeList) {
        super(tList, context, layoutId);
        this.timeAdapter = timeAdapter;
        this.right = timeList;

    }

    @Override
    public void convert(ViewHolder holder, final FastDateTimeBean itemData, final int positon) {

        holder.setText(R.id.day, itemData.getWeekday());
        final TextView day = (TextView) holder.getViewAtId(R.id.day);
        if (itemData.isSelected()) {
            day.setTextColor(mContext.getResources().getColor(R.color.common_color));
            day.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            day.setTextColor(mContext.getResources().getColor(R.color.black));
            day.setBackgroundColor(mContext.getResources().getColor(R.color.un_select));
        }
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < tList.size(); i++) {
                    if (i == positon) {
                        tList.get(positon).setSelected(true);
                        day.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                        // Scrolls the time list to its top only when a different day is tapped,
                        // for example going from day 2 to day 0.
                        if (lastIndex != positon) {
                            right.scrollToPosition(0);
                        }
                        lastIndex = i;
                        // 通知右侧adapter进行刷新
                        timeAdapter.getList().clear();
                        timeAdapter.getList().addAll(itemData.getService_times());
                        timeAdapter.notifyDataSetChanged();
                    } else {
                        tList.get(i).setSelected(false);
                        day.setBackgroundColor(mContext.getResources().getColor(R.color.gray));
                    }
                }
                // Rebinding reapplies convert's colours to every row, replacing the background
                // colours set inside the loop.
                notifyDataSetChanged();
            }
        });

    }

}
