/*
 * Shows the service time slots of one day as a grid and lets the user pick one. newInstance fills
 * each fragment with the day's weekday, date and slots, which are parsed from the day's JSON text.
 * onCreateView marks preselected slots, builds the adapter, and posts a TimePickEvent on the
 * EventBus when an available, not-passed slot is tapped. The static clicked_frag and
 * clicked_position are shared by all instances and record which page and which slot were picked
 * last. setUserVisibleHint uses them to restore the highlight when that page comes back into view,
 * and it clears all highlights on a page that is hidden.
 */
package com.calderex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.eventbus.TimePickEvent;
import com.calderex.fragment.BaseFragment;
import com.calderex.modle.DateTimeBean;
import com.calderex.modle.ServiceTimeBean;
import com.calderex.view.ExpandableHeightGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 要配送的哪一天
 */
public final class DateTimeFragment extends BaseFragment {
    private String mContent = "???";
    /**
     * 999 means no page has been picked; setUserVisibleHint compares this value with
     * frag_position.
     */
    private static int clicked_frag = 999;
    private static int clicked_position = 999;

    @Bind(R.id.gv_item)
    ExpandableHeightGridView gridView;
    private List<ServiceTimeBean> list = new ArrayList<ServiceTimeBean>();
    private DatePickAdapter dateAdapter;
    private Context context;
    private int frag_position;
    /**
     * Each fragment has one event object, which is refilled on every valid tap before it is
     * posted.
     */
    TimePickEvent timePickEvent = new TimePickEvent();
    private String indexDate = "";
    private boolean isLuxury;

    public static DateTimeFragment newInstance(DateTimeBean dateBean, Context context, int position, boolean islux) {
        DateTimeFragment tabFragment = new DateTimeFragment();
        tabFragment.mContent = dateBean.getWeekday();
        tabFragment.context = context;
        tabFragment.indexDate = dateBean.getDate();
        // Replaces the empty default list with slots parsed from the day's service_times JSON
        // text.
        tabFragment.list = JSON.parseArray(dateBean.getService_times(), ServiceTimeBean.class);
        tabFragment.frag_position = position;
        tabFragment.isLuxury = islux;
        // Resets the shared page marker for every new fragment, so no page counts as picked;
        // clicked_position keeps its old value.
        clicked_frag=999;
        return tabFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.memberpickfragment, container, false);
        ButterKnife.bind(this, v);
        // Runs before the adapter is built, so slots already selected show as clicked on the first
        // draw.
        setSelectClickable(list);
        dateAdapter = new DatePickAdapter(context, list,isLuxury);
        gridView.setExpanded(true);
        gridView.setAdapter(dateAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ServiceTimeBean curtimebean = list.get(position);
                boolean clickavai = curtimebean.is_available();
                boolean clickpassed = curtimebean.is_passed();
                // Only slots that are both available and not passed can be picked; any other tap
                // does nothing.
                if(clickavai&&!clickpassed){
                    clicked_frag = DateTimeFragment.this.frag_position;
                    clicked_position = position;
                    timePickEvent.setSelectedDate(clicked_frag);
                    timePickEvent.setSelectedTime(curtimebean.getText());
                    timePickEvent.setView_time(curtimebean.getView_text());
                    timePickEvent.setKuai_description(curtimebean.getKuai_description());
                    timePickEvent.setTime_range(curtimebean.getTime_range());
                    timePickEvent.setOrderSelect(curtimebean.isSelected());
                    if(curtimebean.isQuick_take()){
                        timePickEvent.setShowAnytime(true);
                    } else {
                        timePickEvent.setShowAnytime(false);
                    }
                    // Leaves exactly one slot of this day marked as clicked, then redraws the grid
                    // and posts the event.
                    list.get(position).setIs_click(true);
                    for (int i = 0; i < list.size(); i++) {
                        if (position != i) {
                            list.get(i).setIs_click(false);
                        }
                    }
                    dateAdapter.notifyDataSetChanged();
                    EventBus.getDefault().post(timePickEvent);
                }

            }

        });
        return v;
    }

    public void setSelectClickable(List<ServiceTimeBean> list) {
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isSelected()){
                list.get(i).setIs_click(true);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Restores the highlight only on the page whose index matches the last pick; a
            // clicked_position of 999 means no slot has been picked yet.
            if(clicked_frag==frag_position && clicked_position != 999) {
                list.get(clicked_position).setIs_click(true);
                if (dateAdapter != null) {
                    dateAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // dateAdapter is null until onCreateView runs, so clearing waits for the view to
            // exist; this also clears highlights that setSelectClickable set for preselected
            // slots.
            if (dateAdapter != null) {
                for (ServiceTimeBean sbean : list) {
                    sbean.setIs_click(false);
                }
                dateAdapter.notifyDataSetChanged();
            }
        }
    }
}
