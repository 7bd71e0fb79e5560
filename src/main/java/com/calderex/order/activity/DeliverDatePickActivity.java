/*
 * Lets the user pick a service date and time slot. onCreate reads the order context from intent
 * extras and requests available times (code 135). onSucess turns the reply into one DateTimeBean
 * per day, each holding its slots as a JSON string, and shows them in a tabbed ViewPager. Slot
 * taps arrive as TimePickEvent through EventBus and are kept in timePickEvent. onDoneClick then
 * either changes an existing order's delivery time on the server (code 22) or returns the choice
 * to the caller as an activity result.
 */
package com.calderex.order.activity;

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
import com.calderex.order.model.DeliverTimeBean;
import com.calderex.order.model.ExpressTimeBean;
import com.calderex.order.model.ExpressTimeInfo;
import com.calderex.order.model.ServiceTimeBean;
import com.calderex.uikit.viewpagerindicator.TabPageIndicator;
import com.calderex.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DeliverDatePickActivity extends BaseNetActivity {
    TextView tv_create_order_title;
    TextView tv_date_select_btn;
    RelativeLayout date_header_layout;

    /**
     * "high" selects luxury colors, the luxury adapter and the luxury confirm button.
     */
    private String from;
    private String area;
    private String cId;
    private ArrayList<Integer> mSelectCategorys;
    private String orderId;
    private String cityId;
    private String address;
    private String areaId;
    /**
     * Filled in onSucess, one entry per day; timePickEvent's date index points into this list.
     */
    private List<DateTimeBean> dtBeans = new ArrayList<>();
    private boolean isDeliver;
    /**
     * Latest pick, null until the first event; onDoneClick does nothing while it is null.
     */
    private TimePickEvent timePickEvent;
    private List<DeliverTimeBean> deliverTimeBeans = new ArrayList<>();
    /**
     * Shared by both requests and cleared before each one, so keys from the other request never
     * leak in.
     */
    private HashMap<String, String> tradingParams = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_pick);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        tv_create_order_title.setText("选择服务时间");
        Bundle extras = getIntent().getExtras();
        isDeliver = extras.getBoolean("isDeliver");
        cId = extras.getString("category_id");
        area = extras.getString("area");
        orderId = extras.getString("Order_Id");
        cityId = extras.getString("city_id");
        from = extras.getString("from");
        address = extras.getString("address");
        areaId = extras.getString("area_id");
        mSelectCategorys = extras.getIntegerArrayList("category_ids");
        if (from != null && from.equalsIgnoreCase("high")) {
            setColor(this, "#514744");
            date_header_layout.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
        }
        // Categories 4 and 5 force from to "high", so showPick and onEventMainThread later use
        // luxury styling even if the caller did not ask for it.
        if (cId != null && (cId.equalsIgnoreCase("4") || cId.equalsIgnoreCase("5"))) {
            from = "high";
            setColor(this, "#514744");
            date_header_layout.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
        }
        getTimes();
    }

    @Override
    public boolean onBackKeyDown() {
        // Finishing without setResult leaves the default RESULT_CANCELED, so the caller receives
        // no selection.
        finish();
        return true;
    }

    private void getTimes() {
        tradingParams.clear();
        tradingParams.put("area_id", areaId);
        tradingParams.put("address", address);
        tradingParams.put("category_id", cId);
        httpPost(135, Constants.DELIVER_TIMES, tradingParams);
    }


    public void changeDeliveryTime() {
        String dateStr = null;
        // If the date index is beyond the loaded days, new_date is sent as null.
        if (dtBeans.size() > timePickEvent.getDateIndex()) {
            dateStr = dtBeans.get(timePickEvent.getDateIndex()).getDate();
        }
        tradingParams.clear();
        tradingParams.put("order_id", orderId);
        tradingParams.put("time_range", timePickEvent.getTime_range());
        tradingParams.put("new_date", dateStr);
        tradingParams.put("new_time", timePickEvent.getTime());
        tradingParams.put("direction", "qu");
        httpPost(22, Constants.CHANGE_DELIVERY_TIME, tradingParams);
    }

    /*
    展示日期时间选择页
     */
    private void showPick(final List<DateTimeBean> dateTimes) {
        DateTimeFragmentAdapter adapter;
        if (from != null && from.equalsIgnoreCase("high")) {
            adapter = new DateTimeFragmentAdapter(
                    getSupportFragmentManager(), dateTimes,
                    getApplicationContext(), true, isDeliver, false);
        } else {
            adapter = new DateTimeFragmentAdapter(
                    getSupportFragmentManager(), dateTimes,
                    getApplicationContext(), false, isDeliver, false);
        }

        ViewPager pagerPop = (ViewPager) findViewById(R.id.pager_pop);
        // Keeping up to 6 pages on each side alive lets each day's fragment keep its state while
        // the user swipes between tabs.
        pagerPop.setOffscreenPageLimit(6);
        pagerPop.setAdapter(adapter);
        final TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.indicator_pop);
        mIndicator.setVisibility(View.VISIBLE);
        mIndicator.setBackgroundColor(Color.parseColor("#FAFEFF"));
        if (from != null && from.equalsIgnoreCase("high")) {
            mIndicator.setLuxuryDate(true);
        }
        mIndicator.setViewPager(pagerPop);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.setTabBackground(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Every day built in onSucess is unselected, so this opens on the first day.
        int dateIndex = getUsableDayIndex(dateTimes);
        pagerPop.setCurrentItem(dateIndex);
        mIndicator.setCurrentItem(dateIndex);
    }

    /**
     * Returns the index of the first selected day, or 0 when none is selected; for flags [false,
     * true, true] it returns 1.
     */
    public int getUsableDayIndex(List<DateTimeBean> values) {

        for (int i = 0; i < values.size(); i++) {
            DateTimeBean item = values.get(i);

            if (item.isSelected()) {
                return i;
            }
        }
        // 没有选中项时默认显示第一天
        return 0;
    }

    /*
    时间选择事件
     */
    public void onEventMainThread(TimePickEvent timePickEvent) {
        this.timePickEvent = timePickEvent;
        // An event with isOrderSelect set grays the confirm button, and onDoneClick ignores taps
        // in that state.
        if (!timePickEvent.isOrderSelect()) {
            if (from != null && from.equalsIgnoreCase("high")) {
                tv_date_select_btn.setBackgroundResource(R.drawable.shape_btn_luxury_order);
            } else
                tv_date_select_btn.setBackgroundResource(R.drawable.blue_btn_bg);
        } else {
            tv_date_select_btn.setBackgroundResource(R.drawable.gray_btn_bg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /*
    确定按钮点击
     */
    public void onDoneClick() {
        if (timePickEvent != null) {
            // A real order id (more than one character) means rescheduling an existing order, so
            // the choice goes to the server instead of back to the caller.
            if (!timePickEvent.isOrderSelect() && orderId != null && orderId.length() > 1) {
                changeDeliveryTime();
                return;
            }

            if (timePickEvent.isOrderSelect())
                return;
            Intent intent = new Intent();
            intent.putExtra("select_time", timePickEvent.getSelectedTime());
            // When the date index is out of range, select_date and view_time are left out of the
            // result.
            if (dtBeans.size() > timePickEvent.getDateIndex()) {
                intent.putExtra("select_date", dtBeans
                        .get(timePickEvent.getDateIndex()).getDate());
                // Category 13 returns only the slot text; other categories prefix the day label
                // and weekday, for example "Tomorrow", "Wed" and "9-11" give "Tomorrow Wed 9-11".
                if (cId != null && "13".equals(cId))
                    intent.putExtra("view_time", timePickEvent.getView_time());
                else
                    intent.putExtra(
                            "view_time",
                            dtBeans.get(timePickEvent.getDateIndex())
                                    .getDate_str()
                                    + " "
                                    + dtBeans.get(timePickEvent.getDateIndex())
                                    .getWeekday() + " "
                                    + timePickEvent.getView_time());
            }
            intent.putExtra("anytimeCheck", timePickEvent.isShowAnytime());
            intent.putExtra("time_range", timePickEvent.getTime_range());
            intent.putExtra("kuai_description", timePickEvent.getKuai_description());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    public void finishPage() {
        finish();
    }

    @Override
    public void onSucess(int requestCode, String result, boolean url) {
        super.onSucess(requestCode, result, url);
        JSONObject jsonObject;
        if (requestCode == 135) {
            try {
                jsonObject = new JSONObject(result);

                // A reply without "data" throws a JSONException, which is caught below, so no
                // picker is shown.
                if (jsonObject.getString("data") != null) {
                    ExpressTimeInfo expressInfo = JSON.parseObject(jsonObject.getString("data"), ExpressTimeInfo.class);
                    // timerange is itself a JSON string parsed into days, and each day's time
                    // field is parsed again into slots.
                    deliverTimeBeans = JSON.parseArray(expressInfo.getTimerange(), DeliverTimeBean.class);
                    for (int i = 0; i < deliverTimeBeans.size(); i++) {
                        DateTimeBean ddd = new DateTimeBean();
                        List<ServiceTimeBean> temp;
                        ddd.setDate(deliverTimeBeans.get(i).getDate());
                        ddd.setDate_str(deliverTimeBeans.get(i).getDate_description());
                        ddd.setSelected(false);
                        ddd.setWeekday(deliverTimeBeans.get(i).getDay_description());
                        ddd.setQuota_info(new ArrayList<>());
                        temp = new ArrayList<ServiceTimeBean>();
                        List<ExpressTimeBean> expressTimeBeans = JSON.parseArray(deliverTimeBeans.get(i).getTime(), ExpressTimeBean.class);
                        for (int j = 0; j < expressTimeBeans.size(); j++) {
                            ServiceTimeBean serviceTimeBean = new ServiceTimeBean();
                            serviceTimeBean.setText(expressTimeBeans.get(j).getRange());
                            // A slot is shown as available only when is_show is 1; any other value
                            // marks it as passed.
                            if(expressTimeBeans.get(j).getIs_show() == 1)
                                serviceTimeBean.setIs_passed(false);
                            else
                                serviceTimeBean.setIs_passed(true);
                            serviceTimeBean.setQuick_text("");
                            serviceTimeBean.setTime_range(expressTimeBeans.get(j).getRange());
                            serviceTimeBean.setIs_available(true);
                            serviceTimeBean.setKuai_description("");
                            serviceTimeBean.setSpecial_delivery_fee("");
                            serviceTimeBean.setSelected(false);
                            serviceTimeBean.setView_text(expressTimeBeans.get(j).getRange());
                            serviceTimeBean.setTime_range("");
                            serviceTimeBean.setDescription(expressInfo.getDescription());
                            temp.add(serviceTimeBean);
                        }
                        // Slots are stored on the day as a serialized JSON string rather than as a
                        // list.
                        ddd.setService_times(JSON.toJSONString(temp));
                        dtBeans.add(ddd);
                    }
                    showPick(dtBeans);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 22) {
            // Code 22 is the reschedule reply: other screens are notified through
            // ChangeDeliveryEvent before this one closes.
            EventBus.getDefault().post(new ChangeDeliveryEvent());
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
}
