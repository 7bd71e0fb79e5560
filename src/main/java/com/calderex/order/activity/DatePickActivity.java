/*
 * Lets the user pick a service date and time from server-supplied slots, then either reschedules
 * an existing order or hands the choice back to the caller. onCreate reads the intent extras,
 * picks the header colour scheme and requests the slots (tag 21). Their success fills a ViewPager
 * of date pages with a tab indicator. Each TimePickEvent replaces the stored selection and
 * restyles the done button. onDoneClick then posts a reschedule (tag 22) when a usable order id is
 * present, or otherwise returns the selection through setResult.
 */
package com.calderex.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.DateTimeFragmentAdapter;
import com.calderex.order.event.ChangeDeliveryEvent;
import com.calderex.order.event.TimePickEvent;
import com.calderex.order.model.DateTimeBean;
import com.calderex.uikit.viewpagerindicator.TabPageIndicator;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatePickActivity extends BaseNetActivity {
    TextView tv_create_order_title;
    TextView tv_date_select_btn;
    RelativeLayout date_header_layout;
    private HashMap<String, String> tradingParams = new HashMap<String, String>();
    private List<DateTimeBean> dtBeans = new ArrayList<DateTimeBean>();
    /**
     * Latest selection from a TimePickEvent; it is null until one arrives, and onDoneClick does
     * nothing while it is null.
     */
    private TimePickEvent timePickEvent;
    private String cId;
    private String area;
    private String orderId;
    private String cityId;
    private boolean isDeliver;
    private String from;
    private String fromHigh;
    /**
     * Optional sub-category ids from the intent, sent only when the list is non-empty.
     */
    private ArrayList<Integer> mSelectCategorys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_pick);
        setColor(this,"#00a0e9");
        ButterKnife.bind(this);
        tv_create_order_title.setText("选择服务时间");
        Bundle bundle = getIntent()
                .getExtras();
        isDeliver=bundle.getBoolean("isDeliver");
        cId = bundle.getString("category_id");
        area = bundle.getString("area");
        orderId = bundle.getString("Order_Id");
        cityId = bundle.getString("city_id");
        from = bundle.getString("from");
        fromHigh=bundle.getString("fromHigh");
        mSelectCategorys=bundle.getIntegerArrayList("category_ids");
         // The high scheme applies when from is high, and the goHomeWash colours replace it when
         // fromHigh also matches.
         if(from!=null&&from.equalsIgnoreCase("high")){
             setColor(this,"#514744");
             date_header_layout.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
             if(fromHigh!=null&&fromHigh.equalsIgnoreCase("goHomeWash")){
                 setColor(this,"#cca96c");
                 date_header_layout.setBackgroundColor(getResources().getColor(R.color.go_home_wash));
             }
        }
         // Category ids 4 or 5 force the high scheme and also set from, so showPick and the button
         // styling follow that scheme.
         if(cId!=null&&(cId.equalsIgnoreCase("4")||cId.equalsIgnoreCase("5"))){
             from="high";
             setColor(this,"#514744");
             date_header_layout.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
         }
        getTimes();
    }

    @Override
    public boolean onBackKeyDown() {
        this.finish();
        return true;
    }


    private void getTimes() {
        tradingParams.clear();
        tradingParams.put("category_id", cId);
        tradingParams.put("area", area);
        // An order id must have at least two characters to be sent, e.g. an empty or one-character
        // id is left out.
        if (orderId != null && orderId.length() > 1) {
            tradingParams.put("order_id", orderId);
        }
        if (cityId != null && cityId.length() > 0) {
            tradingParams.put("city_id", cityId);
        }
        if (mSelectCategorys != null && mSelectCategorys.size() > 0) {
            tradingParams.put("sub_category_ids", ListUtils.ListToString(mSelectCategorys));
        }
        httpGet(21, Constants.GET_TIMES, tradingParams);
    }

    /**
     * Sends the reschedule for orderId under tag 22; if the chosen date index is past the end of
     * dtBeans, new_date is sent as null.
     */
    public void changeDeliveryTime() {
        String date_str = null;
        if (dtBeans.size() > timePickEvent.getDateIndex()) {
            date_str = dtBeans.get(timePickEvent.getDateIndex()).getDate();
        }
        tradingParams.clear();
        tradingParams.put("order_id", orderId);
        tradingParams.put("time_range", timePickEvent.getTime_range());
        tradingParams.put("new_date", date_str);
        tradingParams.put("new_time", timePickEvent.getTime());
        tradingParams.put("direction", "qu");
        httpPost(22, Constants.CHANGE_DELIVERY_TIME,
                tradingParams);
    }

    /**
     * The adapter gets the luxury flag only under the high scheme, and the goHomeWash flag only
     * under that scheme as well.
     */
    private void showPick(List<DateTimeBean> list) {
        DateTimeFragmentAdapter adapter=null;
        if(from!=null&&from.equalsIgnoreCase("high")){
            adapter = new DateTimeFragmentAdapter(getSupportFragmentManager(),
                    list,getApplicationContext(),true,isDeliver,fromHigh!=null&&fromHigh.equals("goHomeWash"));
        }else {
            adapter = new DateTimeFragmentAdapter(getSupportFragmentManager(),
                    list,getApplicationContext(),false,isDeliver,false);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.pager_pop);
        // Keeps up to six pages on each side of the current one alive, so day pages are not
        // rebuilt while the user swipes.
        pager.setOffscreenPageLimit(6);
        pager.setAdapter(adapter);
        final TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.indicator_pop);
        mIndicator.setVisibility(View.VISIBLE);
        mIndicator.setBackgroundColor(Color.parseColor("#FAFEFF"));
        if(from!=null&&from.equalsIgnoreCase("high")){
            mIndicator.setLuxuryDate(true);
        }
        if(fromHigh!=null&&fromHigh.equalsIgnoreCase("goHomeWash")){
            mIndicator.setHomeWash(true);
        }

        mIndicator.setViewPager(pager);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int pos) {
                // Each page change restyles the indicator's tabs for the new position.
                mIndicator.setTabBackground(pos);
            }
        });
        // The pager opens on the first date the server marked as selected.
        int idx = getUsableDayIndex(list);
        pager.setCurrentItem(idx);
        mIndicator.setCurrentItem(idx);
    }

    /**
     * Returns the index of the first selected entry, or 0 if there is none, e.g. flags false,
     * true, true give 1; an empty list also gives 0.
     */
    public int getUsableDayIndex(List<DateTimeBean> siList) {
        for (int i = 0; i < siList.size(); i++) {
            if (siList.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }


    @Override
    public void onSucess(int tag, String result, boolean ifsucess) {
        super.onSucess(tag, result, ifsucess);
        switch (tag) {
            case 21:
                // dtBeans is replaced here, so the date indexes carried by later TimePickEvents
                // refer to this parsed list.
                dtBeans = JSON.parseArray(result,DateTimeBean.class);
                showPick(dtBeans);
                break;
            case 22:
                // Posts ChangeDeliveryEvent on the default EventBus, then confirms with a toast
                // and closes the screen.
                EventBus.getDefault().post(new ChangeDeliveryEvent());
                Toast.makeText(this,"修改成功",Toast.LENGTH_SHORT).show();
                this.finish();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEventMainThread(TimePickEvent event) {
        timePickEvent = event;
        // A selection flagged by isOrderSelect turns the button grey, and onDoneClick ignores it;
        // any other selection gets the colour of the current scheme.
        if (event.isOrderSelect()) {
            tv_date_select_btn.setBackgroundResource(R.drawable.gray_btn_bg);
        } else {
            if(from!=null&&from.equalsIgnoreCase("high")){
                tv_date_select_btn.setBackgroundResource(R.drawable.shape_btn_luxury_order);
                if(fromHigh!=null&&fromHigh.equals("goHomeWash")){
                    tv_date_select_btn.setBackgroundResource(R.drawable.shape_btn_gohome_wash);
                }
            }else {
                tv_date_select_btn.setBackgroundResource(R.drawable.blue_btn_bg);
            }

        }
    }

    public void onDoneClick() {
        if (timePickEvent != null) {
            // When the selection is not flagged isOrderSelect and the order id has two or more
            // characters, the time is changed on the server instead of being returned.
            if (!timePickEvent.isOrderSelect() && orderId != null && orderId.length() > 1) {
                changeDeliveryTime();
            } else {
                // Flagged selections are ignored on this path too, so no result is set and the
                // screen stays open.
                if (timePickEvent.isOrderSelect()) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("select_time", timePickEvent.getSelectedTime());
                // select_date and view_time are added only when the date index falls inside
                // dtBeans; the other extras are always set.
                if (dtBeans.size() > timePickEvent.getDateIndex()) {
                    intent.putExtra(
                            "select_date",
                            dtBeans.get(timePickEvent.getDateIndex()).getDate());
                    // Category 13 returns the event's view_time alone; other categories put the
                    // date's date_str and weekday before it, joined by spaces.
                    if (cId != null && "13".equals(cId)) {
                        intent.putExtra("view_time",
                                timePickEvent.getView_time());
                    } else {
                        intent.putExtra("view_time", dtBeans
                                .get(timePickEvent.getDateIndex()).getDate_str()
                                + " "
                                + dtBeans.get(timePickEvent.getDateIndex())
                                .getWeekday()
                                + " " + timePickEvent.getView_time());
                    }
                }
                intent.putExtra("anytimeCheck", timePickEvent.isShowAnytime());
                intent.putExtra("time_range", timePickEvent.getTime_range());
                intent.putExtra("kuai_description", timePickEvent.getKuai_description());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }


    }

    public void finishPage() {
        finish();
    }
}
