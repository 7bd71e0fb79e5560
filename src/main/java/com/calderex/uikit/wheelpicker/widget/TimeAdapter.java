/*
 * Binds the time column: each row shows a slot's form text, coloured and given a check icon when
 * selected. A tap clears the selected flag on the previously chosen slot and sets it on the tapped
 * one. It then reports the slot through ComfirmListener with the adapter's flag and rebinds all
 * rows. DayAdapter swaps a day's slots into the list from getList in place.
 */
package com.calderex.uikit.wheelpicker.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;

import java.util.List;

public class TimeAdapter extends BaseRecyclerViewAdapter<FastServiceTimeBean> {

    private ComfirmListener comfirmListener;
    /**
     * The bean whose flag the next tap clears; it can belong to another day, so picking a slot on
     * a new day still leaves one slot selected.
     */
    private FastServiceTimeBean lastServiceTime;
    private int flag;

    public FastServiceTimeBean getLastServiceTime() {
        return lastServiceTime;
    }

    public void setLastServiceTime(FastServiceTimeBean lastServiceTime) {
        this.lastServiceTime = lastServiceTime;
    }

    public TimeAdapter(List<FastServiceTimeBean> tList, Context context, int layoutId, ComfirmListener comfirmListener, int flag) {
        super(tList, context, layoutId);
        this.comfirmListener = comfirmListener;
        // Only remembers the first slot; its selected flag stays as the bean has it.
        if (!tList.isEmpty()) {
            lastServiceTime = tList.get(0);
        }
        this.flag = flag;
    }

    @Override
    public void convert(ViewHolder holder, final FastServiceTimeBean itemData, final int position) {

        if (flag == 0) {
            holder.setText(R.id.time, itemData.getForm_text());
        } else {
            holder.setText(R.id.time, itemData.getForm_text());
        }

        TextView timeText = (TextView) holder.getViewAtId(R.id.time);
        final ImageView selectIcon = (ImageView) holder.getViewAtId(R.id.select);

        holder.getViewAtId(R.id.time_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lastServiceTime != null) {
                    lastServiceTime.setSelected(false);
                } else {
                    // Reached when the list was empty at construction and setLastServiceTime was
                    // never called.
                    tList.get(0).setSelected(false);
                }

                itemData.setSelected(true);
                // The listener runs before lastServiceTime moves, and gets the tapped bean and the
                // flag passed at construction.
                comfirmListener.confirm(itemData, flag);
                lastServiceTime = itemData;
                notifyDataSetChanged();
            }
        });

        if (itemData.isSelected()) {
            timeText.setTextColor(mContext.getResources().getColor(R.color.common_color));
            selectIcon.setVisibility(View.VISIBLE);
        } else {
            timeText.setTextColor(mContext.getResources().getColor(R.color.black));
            selectIcon.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the live backing list, so clearing and refilling it changes what the adapter shows
     * after a notify.
     */
    public List<FastServiceTimeBean> getList() {
        return tList;
    }


}
