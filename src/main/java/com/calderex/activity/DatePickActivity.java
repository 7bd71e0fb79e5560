/*
 * Lets the user pick a service date and time slot. onCreate reads the category, area, order id and
 * origin from the intent extras, then getTimes fetches the available slots and showPick lays them
 * out as ViewPager pages with indicator tabs. Each slot choice arrives as a TimePickEvent over
 * EventBus and is kept in timePickEvent. onDoneClick then either posts a delivery-time change for
 * an existing order or hands the choice back to the calling activity as a result. An origin of
 * "high" switches colors and drawables throughout.
 */
package com.calderex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.adapter.DateTimeFragmentAdapter;
import com.calderex.eventbus.ChangeDeliveryEvent;
import com.calderex.eventbus.TimePickEvent;
import com.calderex.modle.DateTimeBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.viewpagerindicator.TabPageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class DatePickActivity extends BaseActivity {
    private String cId;
    private String area;
    private String orderId;
    /**
     * Latest pick from the pages. It stays null until the first event arrives, and while it is
     * null onDoneClick does nothing.
     */
    private TimePickEvent timePickEvent;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Date entries from the last successful getTimes. timePickEvent's date index points into this
     * list.
     */
    private List<DateTimeBean> dtBeans = new ArrayList<DateTimeBean>();
    /**
     * One parameter map shared by getTimes and changeDeliveryTime; each clears and refills it
     * before its request.
     */
    private HashMap<String, String> tradingParams = new HashMap<String, String>();
    @Bind(R.id.tv_create_order_title)
    TextView tv_create_order_title;
    @Bind(R.id.tv_date_select_btn)
    TextView tv_date_select_btn;
    @Bind(R.id.date_header_layout)
    RelativeLayout date_header_layout;
    /**
     * Compared case-insensitively with "high" to pick the alternate styling and adapter mode.
     */
    private String from;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datepick);
        // Binding has to come before the setText and color calls below, because they use the bound
        // fields.
        ButterKnife.bind(this);
        initActivity(this);
        // Pairs with the unregister in onDestroy. Without it, onEventMainThread never receives
        // picks.
        EventBus.getDefault().register(this);
        tv_create_order_title.setText("选择服务时间");
        Bundle b = getIntent().getExtras();
        cId = b.getString("category_id");
        area = b.getString("area");
        orderId = b.getString("Order_Id");
        from = b.getString("from");

        // The "high" origin only changes the header color here; showPick and onEventMainThread
        // repeat the same check for their own parts.
        if (from != null && from.equalsIgnoreCase("high")) {
            date_header_layout.setBackgroundColor(getResources().getColor(R.color.theme_purple));
        }

        // The dialog is dismissed in both success and failure callbacks of getTimes, so it never
        // stays up after the request ends.
        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("LaundryApp");
        getTimes();
    }

    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }

    @OnClick(R.id.layout_date_back_btn)
    public void finishPage(){
        finish();
    }


    private void getTimes() {
        tradingParams.clear();
        tradingParams.put("category_id", cId);
        tradingParams.put("area", area);
        // order_id is sent only when longer than one character. For example, "7" is left out and
        // "17" is sent.
        if (orderId != null && orderId.length() > 1) {
            tradingParams.put("order_id", orderId);
        }
        httpGet("http://open.laundry.example/client/v4/get_service_time?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String data = new String(responseBody);
                try {
                    mCustomProgressDialog.dismiss("LaundryApp");
                    HttpCommonBean commonBean = JSON.parseObject(data, HttpCommonBean.class);
                    if (commonBean != null && commonBean.isRet()) {
                        // Replaces dtBeans with the parsed list before building the pages, so
                        // later index lookups use the list on screen.
                        dtBeans = JSON.parseArray(commonBean.getData(), DateTimeBean.class);
                        showPick(dtBeans);
                    } else if (commonBean.getError() != null) {
                        showTipsDialog(commonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                mCustomProgressDialog.dismiss("LaundryApp");
                showTipsDialog("网络异常,稍后重试");
            }
        });
    }


    /**
     * Takes the date from dtBeans at the event's date index. If that index is past the end of the
     * list, new_date is sent as null. The direction value is fixed to "qu".
     */
    public void changeDeliveryTime() {
        String date = null;
        if (dtBeans.size() > timePickEvent.getDateIndex()) {
            date = dtBeans.get(timePickEvent.getDateIndex()).getDate();
        }
        tradingParams.clear();
        tradingParams.put("order_id", orderId);
        tradingParams.put("time_range", timePickEvent.getTime_range());
        tradingParams.put("new_date", date);
        tradingParams.put("new_time", timePickEvent.getTime());
        tradingParams.put("direction", "qu");

        httpPost("http://open.laundry.example/client/v4/change_delivery_time?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String data = new String(responseBody);
                try {
                    HttpCommonBean commonBean = JSON.parseObject(data, HttpCommonBean.class);
                    if (commonBean != null && commonBean.isRet()) {
                        // Posting before finish lets other subscribers refresh their order data.
                        EventBus.getDefault().post(new ChangeDeliveryEvent());//通知刷新界面
                        Toast.makeText(DatePickActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (commonBean.getError() != null) {
                        showTipsDialog(commonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                showTipsDialog("网络异常,稍后重试");
            }
        });
    }


    /**
     * The adapter's last argument is true only for the "high" origin.
     */
    private void showPick(List<DateTimeBean> dtList) {
        DateTimeFragmentAdapter mAdapter;//时间控件数据
        ViewPager mPager; // 滑动界面的控件
        if (from != null && from.equalsIgnoreCase("high")) {
            mAdapter = new DateTimeFragmentAdapter(getSupportFragmentManager(), dtList, getApplicationContext(), true);
        } else {
            mAdapter = new DateTimeFragmentAdapter(getSupportFragmentManager(), dtList, getApplicationContext(), false);
        }

        mPager = (ViewPager) findViewById(R.id.pager);
        // Keeps up to six pages on each side of the current one alive instead of recreating them
        // on swipe.
        mPager.setOffscreenPageLimit(6);
        mPager.setAdapter(mAdapter);
        final TabPageIndicator mIndicator = (TabPageIndicator) findViewById(R.id.indicator);
        mIndicator.setVisibility(View.VISIBLE);
        mIndicator.setBackgroundColor(Color.parseColor("#FAFEFF"));
        if (from != null && from.equalsIgnoreCase("high")) {
            mIndicator.setLuxuryDate(true);
        }
        mIndicator.setViewPager(mPager);
        // On each page selection, the indicator redraws the chosen tab's background.
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                mIndicator.setTabBackground(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Pager and indicator both start on the same index so the visible tab matches the page.
        int currentIndex = getUsableDayIndex(dtList);
        mPager.setCurrentItem(currentIndex);
        mIndicator.setCurrentItem(currentIndex);
    }

    /**
     * Returns the index of the first entry marked selected, or 0 if none is. For example, flags
     * false, true, true give 1, and an empty list gives 0.
     */
    public int getUsableDayIndex(List<DateTimeBean> dtList) {
        for (int i = 0; i < dtList.size(); i++) {
            if (dtList.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * EventBus calls this on the main thread, so the button background can be changed directly.
     */
    public void onEventMainThread(TimePickEvent event) {
        timePickEvent = event;

        // When the event's orderSelect flag is set, the button gets the date_btn_enable drawable.
        // Otherwise the drawable depends on the origin.
        if (!event.isOrderSelect()) {
            if (from != null && from.equalsIgnoreCase("high")) {
                tv_date_select_btn.setBackgroundResource(R.drawable.hight_datetime);
            } else {
                tv_date_select_btn.setBackgroundResource(R.drawable.date_btn);
            }
        } else {
            tv_date_select_btn.setBackgroundResource(R.drawable.date_btn_enable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.tv_date_select_btn)
    public void onDoneClick() {
        // Nothing happens until a pick exists, and nothing happens when the pick has orderSelect
        // set.
        if (timePickEvent != null) {
            // For an existing order id longer than one character, the new time is sent to the
            // server instead of being returned to the caller.
            if (!timePickEvent.isOrderSelect() && orderId != null && orderId.length() > 1) {
                //修改配送时间.
                changeDeliveryTime();
            } else if (!timePickEvent.isOrderSelect()) {
                Intent data = new Intent();
                data.putExtra("select_time", timePickEvent.getSelectedTime());//展示Text时间
                // The date and view_time extras are added only when the date index falls inside
                // dtBeans.
                if (dtBeans.size() > timePickEvent.getDateIndex()) {
                    data.putExtra("select_date", dtBeans.get(timePickEvent.getDateIndex()).getDate()); //选择的日期
                    // Category "13" returns the event's view_time as is. Other categories prefix
                    // it with the entry's date string and weekday, for example date_str + " " +
                    // weekday + " " + view_time.
                    if (cId != null && "13".equals(cId)) {
                        data.putExtra("view_time", timePickEvent.getView_time());
                    } else {
                        data.putExtra("view_time", dtBeans.get(timePickEvent.getDateIndex()).getDate_str() + " " + dtBeans.get(timePickEvent.getDateIndex()).getWeekday() + " " + timePickEvent.getView_time());
                    }
                }

                data.putExtra("anytimeCheck", timePickEvent.isShowAnytime());
                data.putExtra("time_range", timePickEvent.getTime_range());
                data.putExtra("kuai_description", timePickEvent.getKuai_description());//快洗加收说明
                // The caller receives RESULT_OK with these extras only on this branch; leaving via
                // back or finishPage sets no result here.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }
}
