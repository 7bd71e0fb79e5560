/*
 * Places a quick order in category 17: the screen loads page info and a default address, picks a
 * default pickup slot, finds a send slot, and posts the order. onCreate either requests page info
 * (code 154) or sends the user to log in, and a LoginEvent resumes that path. Each network reply
 * arrives in onSucess keyed by request code: 154 fills tips, fees and the address, 155 loads
 * pickup days, 156 and NETWORK_FAST_WASH_TIME_SEND_DEFAULT load send days, and 31 ends the screen.
 * Time state depends on the chosen address and pickup slot, so changing either clears what depends
 * on it, and that state is fetched again. The create button is enabled only while a pickup time is
 * displayed.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.DeleveryFeeAdapter;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.DeliveryFeeMsg;
import com.calderex.order.model.FastOrderInfo;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.uikit.wheelpicker.widget.ComfirmListener;
import com.calderex.uikit.wheelpicker.widget.FastDateTimeBean;
import com.calderex.uikit.wheelpicker.widget.FastServiceTimeBean;
import com.calderex.uikit.wheelpicker.widget.TimePicker;
import com.calderex.user.activity.SelectAddressActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;
import com.calderex.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The activity implements ComfirmListener so the TimePicker can report the chosen slot back
 * through confirm.
 */
public class QuickAreaWashActivity extends BaseNetActivity implements ComfirmListener {
    private static final int REQUEST_FOR_SELECT_TIME = 1;
    private static final int REQUEST_FOR_SELECT_ADDRESS = 2;
    private static final int REQUEST_FOR_SELECT_TIME_SEND = 3;
    /**
     * This negative request code separates the send-time fetch made during order submission from
     * the one made by the send-time row (code 156). Its reply goes on to place the order once a
     * slot is found.
     */
    private static final int NETWORK_FAST_WASH_TIME_SEND_DEFAULT = -100;
    /**
     * Set from the launching intent; it decides how the screen closes after a successful order.
     */
    private boolean isFromePush;

    @Bind(R.id.title_bar)
    RelativeLayout relativeLayout;
    @Bind(R.id.order_normal_trading_tips_img)
    ImageView iv_tips;
    @Bind(R.id.order_normal_trading_tipstext)
    TextView tv_tips;
    @Bind(R.id.order_normal_trading_tips_ll)
    FrameLayout order_normal_trading_tips_ll;
    @Bind(R.id.order_normal_trading_time_selct)
    TextView tv_time_select;
    @Bind(R.id.order_normal_trading_time_show)
    TextView tv_time_show;
    @Bind(R.id.order_normal_send_time_select)
    TextView tv_time_select_send;
    @Bind(R.id.order_normal_send_time_show)
    TextView tv_time_show_send;
    @Bind(R.id.order_normal_trading_notice)
    EditText et_notice;
    @Bind(R.id.order_normal_trading_freight)
    ListViewWithNoScrollbar lv_freight;
    @Bind(R.id.order_normal_trading_delivery_ll)
    LinearLayout ll_delivery;
    @Bind(R.id.order_normal_trading_create_order)
    Button bt_create_order;

    @Bind(R.id.ll_trading_tips)
    LinearLayout ll_trading_tips;
    @Bind(R.id.order_quick_trading_tips)
    TextView order_quick_trading_tips;

    @Bind(R.id.order_normal_trading_address_show)
    RelativeLayout order_normal_trading_address_show;
    @Bind(R.id.order_normal_trading_name)
    TextView order_normal_trading_name;
    @Bind(R.id.order_normal_trading_tel)
    TextView order_normal_trading_tel;
    @Bind(R.id.order_normal_trading_address)
    TextView order_normal_trading_address;
    @Bind(R.id.order_normal_trading_address_select)
    TextView order_normal_trading_address_select;

    private DeleveryFeeAdapter mDeliveryAdapter;

    /**
     * Holds pickup days from request 155 with passed slots removed. A null value means they are
     * not fetched yet, and getTimes uses that to choose between fetching and showing the picker.
     */
    private List<FastDateTimeBean> timeBeans;
    /**
     * Holds send days fetched against the selected pickup date and time range. It is reset to null
     * whenever the pickup slot or the address changes, so the days are fetched again.
     */
    private List<FastDateTimeBean> timeBeans_send;
    /**
     * Holds the pickup slot chosen by default in the 155 reply or through confirm with index 0.
     */
    private FastServiceTimeBean selectTime;
    /**
     * Whether this is set decides if tradingNewOrder posts the order or first fetches send times.
     */
    private FastServiceTimeBean selectTime_send;
    private FastOrderInfo pageInfo;
    private AddressBean addressBean;
    private TimePicker getPicker;
    private TimePicker sendPicker;
    /**
     * True when the user tapped a time row, so the 155 reply opens the picker. It is false for
     * automatic loads after page info or an address change, which only fill in the default.
     */
    private boolean isClick = false;
    private boolean anytimeCheck;
    private String hotelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_areawash);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        // Reads the flag from the intent's extras bundle, so the launching intent must carry
        // extras.
        isFromePush = getIntent().getExtras().getBoolean("Is_From_Push");
        // Watching the displayed pickup time keeps the create button in step with it. Every
        // setText, including clearing it to an empty string after a failed order, re-runs
        // checkCommitBtn.
        tv_time_show.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCommitBtn();
            }
        });
        // When the user is logged out, page info is not requested here; the LoginEvent handler
        // requests it after a successful login.
        if (isLogin()) {
            getCreateInfo();
        } else {
            jumpLogin();
        }
    }

    /**
     * The enabled state depends only on whether a pickup time is displayed. Neither the send time
     * nor the address is checked here.
     */
    private void checkCommitBtn() {
        boolean isOkTime = !TextUtils.isEmpty(tv_time_show.getText());
        if (isOkTime ) {//是否可用
            bt_create_order.setEnabled(true);
        } else {
            bt_create_order.setEnabled(false);
        }
    }

    /**
     * Routes through onBackKeyDown so the header button and the back key close the screen the same
     * way.
     */
    public void onBackClick() {

        onBackKeyDown();

    }

    @Override
    public boolean onBackKeyDown() {
        finish();


        return true;
    }


    /**
     * isClick is set before fetching so the 155 reply opens the picker. With no address there is
     * no area to query, so a tips dialog is shown and nothing is fetched.
     */
    public void selectTime() {
        isClick = true;
        invisibleInputmethod(tv_time_show);
        if (addressBean == null) {
            showTipsDialog("请先添加地址");
            return;
        }
        getTimes();
    }

    /**
     * Marks a user tap, then defers to getSendTimes, which shows a toast when no pickup slot has
     * been chosen yet.
     */
    public void selectSendTime() {
        isClick = true;
        getSendTimes();
    }

    /**
     * The chosen address comes back in onActivityResult under REQUEST_FOR_SELECT_ADDRESS.
     */
    public void selectAddress() {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        intent.putExtra("from", "quick");
        startActivityForResult(intent, REQUEST_FOR_SELECT_ADDRESS);
    }

    /**
     * The check uses the trimmed displayed text rather than selectTime, so text made only of
     * whitespace also counts as empty.
     */
    public void createOrder() {
        if (TextUtils.isEmpty(tv_time_show.getText().toString().trim())) {
            showTipsDialog("请选择可用的时间");
            return;
        }
        tradingNewOrder();
    }

    /**
     * The reply is handled under request code 154 in onSucess.
     */
    private void getCreateInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", "17");
        httpGet(154, Constants.FAST_WASH_INFO, params);
    }

    /**
     * When no send slot is chosen, this runs in two passes. The first pass fetches send days under
     * NETWORK_FAST_WASH_TIME_SEND_DEFAULT, and that reply picks a default slot and calls back
     * here, which then posts request 31. addressBean and selectTime must already be set.
     */
    private void tradingNewOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", "17");

        if (anytimeCheck) {
            // Newlines and spaces are stripped from the note before the anytime label is appended.
            // For example, "ring bell\n" becomes "ringbell" followed by the label text.
            params.put("comment", et_notice.getText().toString().replace("\n", "").replace(" ", "") + getResources().getString(R.string.anytime_label));
        } else {
            params.put("comment", et_notice.getText().toString().replace("\n", "").replace(" ", ""));
        }
        params.put("user_name", addressBean.getUsername());
        params.put("tel", addressBean.getTel());
        params.put("address_id", addressBean.getAddress_id());
        if (timeBeans_send != null && selectTime_send != null) {
            // The date of each selected send day is put under five_send_date. If several days were
            // marked, the last one in the list wins because the map key is the same.
            for (int i = 0; i < timeBeans_send.size(); i++) {
                if (timeBeans_send.get(i).isSelected()) {
                    params.put("five_send_date", timeBeans_send.get(i).getDate());
                }
            }
            params.put("five_send_time", selectTime_send.getText());
            params.put("five_send_time_range", selectTime_send.getTime_range());
            params.put("order_time", selectTime.getView_text());
            params.put("time_range", selectTime.getTime_range());
            // order_date follows the same rule: the last selected pickup day in the list wins.
            for (int i = 0; i < timeBeans.size(); i++) {
                if (timeBeans.get(i).isSelected()) {
                    params.put("order_date", timeBeans.get(i).getDate());
                }
            }

            httpPost(31, Constants.GET_ORDER_TRADING, params);
        } else {
            getSendTimesTrading();

        }


    }


    /**
     * Pickup days are fetched once per address (code 155). With a cached list, getPicker is reused
     * or created with index 0, which confirm uses to tell pickup from send, and it is shown
     * against the title bar view.
     */
    private void getTimes() {
        if (timeBeans == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("category_id", "17");
            params.put("area_id",  addressBean.getArea_id());
            params.put("area",  addressBean.getArea());
            params.put("city_id", "1");
            httpGet(155, Constants.FAST_WASH_TIME, params);
        } else {
            if (getPicker != null) {
                getPicker.show(relativeLayout);
            } else {
                getPicker = new TimePicker();
                getPicker.setData(this, timeBeans, this, 0, false);
                getPicker.show(relativeLayout);
            }
        }
    }

    /**
     * 获取送件时间后再下单
     */
    public void getSendTimesTrading() {
        // Builds the same query as getSendTimes but always fetches, and it uses a request code
        // whose reply continues the order.
        HashMap<String, String> params = new HashMap<>();
        params.put("category_id", "17");
        params.put("area_id",  addressBean.getArea_id());
        params.put("area",  addressBean.getArea());
        params.put("city_id", "1");
        // The send query is tied to the selected pickup day's date and the pickup slot's time
        // range.
        for (int i = 0; i < timeBeans.size(); i++) {
            if (timeBeans.get(i).isSelected()) {
                params.put("washing_date", timeBeans.get(i).getDate());
            }
        }
        params.put("time_range", selectTime.getTime_range());
        params.put("is_quick_take", "0");
        httpGet(NETWORK_FAST_WASH_TIME_SEND_DEFAULT, Constants.FAST_WASH_TIME_SEND, params);
    }

    /**
     * Send days depend on the pickup date and time range, so both must be chosen first. A cached
     * send list is kept as it is.
     */
    private void getSendTimes() {
        if (timeBeans == null || selectTime == null) {
            ToastUtil.show("请先选择取件时间");
        } else {
            if (timeBeans_send == null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("category_id", "17");
                params.put("area_id",  addressBean.getArea_id());
                params.put("area",  addressBean.getArea());
                params.put("city_id", "1");
                for (int i = 0; i < timeBeans.size(); i++) {
                    if (timeBeans.get(i).isSelected()) {
                        params.put("washing_date", timeBeans.get(i).getDate());
                    }
                }
                params.put("time_range", selectTime.getTime_range());
                params.put("is_quick_take", "0");
                httpGet(156, Constants.FAST_WASH_TIME_SEND, params);
            }
        }
    }

    @Override
    public void onSucess(int requestCode, String msg, boolean hasNext) {
        super.onSucess(requestCode, msg, hasNext);
        switch (requestCode) {
            case NETWORK_FAST_WASH_TIME_SEND_DEFAULT:
                timeBeans_send = JSON.parseArray(msg, FastDateTimeBean.class);


                // Passed slots are removed in place through the iterator, which avoids the
                // ConcurrentModificationException a for-each removal would raise. For example,
                // slots [A passed, B, C] become [B, C].
                for (int i = 0; i < timeBeans_send.size(); i++) {
                    for (Iterator<FastServiceTimeBean> iter = timeBeans_send.get(i).getService_times().iterator(); iter.hasNext(); ) {
                        FastServiceTimeBean serviceTimeBean = iter.next();
                        if (serviceTimeBean.is_passed()) {

                            iter.remove();
                        }

                    }
                }

                // The first day that still has a send slot gives the default.
                for (int i = 0; timeBeans_send != null && i < timeBeans_send.size(); i++) {
                    // For example, if day 0 has no slots left and day 1 has [X, Y], day 1 is
                    // marked and X becomes selectTime_send.
                    if (timeBeans_send.get(i).getService_times().size() > 0) {
                        timeBeans_send.get(i).setSelected(true);
                        selectTime_send = timeBeans_send.get(i).getService_times().get(0);
                        selectTime_send.setSelected(true);
                        break;
                    }
                }

                // With a send slot now chosen, re-entering takes the posting branch.
                if (selectTime_send != null) {
                    tradingNewOrder();
                } else {
                    // When no day has a future send slot, no order is posted and a tips dialog is
                    // shown instead.
                    showTipsDialog("暂无可用的送件时间");
                }

                break;
            case 154:
                // The generic tips frame is hidden, and the quick-order tip row is shown only when
                // the reply carries tip text.
                pageInfo = JSON.parseObject(msg, FastOrderInfo.class);
                if (pageInfo != null) {

                    order_normal_trading_tips_ll.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(pageInfo.getTips())) {
                        ll_trading_tips.setVisibility(View.VISIBLE);
                        order_quick_trading_tips.setText(pageInfo.getTips());

                    }
                    // The fee list is built for a single category list, [17], and hidden when no
                    // fee info is returned.
                    if (pageInfo.getDelivery_fee_info() != null) {
                        ArrayList<Integer> mCategoryIds = new ArrayList<>();
                        mCategoryIds.add(17);
                        DeliveryFeeMsg info = pageInfo.getDelivery_fee_info();
                        mDeliveryAdapter = new DeleveryFeeAdapter(this, mCategoryIds, info);
                        lv_freight.setAdapter(mDeliveryAdapter);
                        lv_freight.setVisibility(View.VISIBLE);
                    } else {
                        lv_freight.setVisibility(View.GONE);
                    }
                    if (pageInfo.getDefault_address() != null) {
                        // default_address is a JSON string, so it is parsed a second time into an
                        // AddressBean.
                        addressBean = JSON.parseObject(pageInfo.getDefault_address(), AddressBean.class);

                        if (addressBean != null) {
                            order_normal_trading_address_show.setVisibility(View.VISIBLE);
                            order_normal_trading_address_select.setVisibility(View.GONE);
                            order_normal_trading_address.setText(addressBean.getAddress());
                            order_normal_trading_tel.setText(addressBean.getTel());
                            order_normal_trading_name.setText(addressBean.getUsername());
                            // isClick is false so the automatic time fetch fills in defaults
                            // without opening the picker.
                            isClick = false;
                            getTimes();

                        }
                    }


                }
                break;
            case 155:
                timeBeans = JSON.parseArray(msg, FastDateTimeBean.class);
                for (int i = 0; i < timeBeans.size(); i++) {
                    for (Iterator<FastServiceTimeBean> iter = timeBeans.get(i).getService_times().iterator(); iter.hasNext(); ) {
                        FastServiceTimeBean serviceTimeBean = iter.next();
                        if (serviceTimeBean.is_passed()) {
                            iter.remove();
                        }
                    }
                }
                // Only day 0 is considered for the default pickup slot. If all of its slots have
                // passed, no default is set and tv_time_show keeps its previous text.
                if (timeBeans != null && timeBeans.size() > 0 && timeBeans.get(0).getService_times().size() > 0) {
                    timeBeans.get(0).setSelected(true);
                    timeBeans.get(0).getService_times().get(0).setSelected(true);
                    selectTime = timeBeans.get(0).getService_times().get(0);
                    tv_time_show.setText(timeBeans.get(0).getService_times().get(0).getView_text());
                    // Until a send slot is chosen, the send row shows the pickup slot's back
                    // description.
                    tv_time_show_send.setText(timeBeans.get(0).getService_times().get(0).getBack_description());
                }
                // The picker gets the new list either way, so a reopened picker never shows days
                // from an earlier address.
                if (getPicker != null) {
                    getPicker.setData(this, timeBeans, this, 0, false);
                } else {
                    getPicker = new TimePicker();
                    getPicker.setData(this, timeBeans, this, 0, false);
                }
                if (isClick) {
                    getPicker.show(relativeLayout);
                }
                break;
            case 156:
                timeBeans_send = JSON.parseArray(msg, FastDateTimeBean.class);
                for (int i = 0; i < timeBeans_send.size(); i++) {
                    for (Iterator<FastServiceTimeBean> iter = timeBeans_send.get(i).getService_times().iterator(); iter.hasNext(); ) {
                        FastServiceTimeBean serviceTimeBean = iter.next();
                        if (serviceTimeBean.is_passed()) {

                            iter.remove();
                        }
                    }
                }
                // Unlike the submission path, which scans every day, this default comes only from
                // day 0.
                if (timeBeans_send != null && timeBeans_send.size() > 0 && timeBeans_send.get(0).getService_times().size() > 0) {
                    timeBeans_send.get(0).setSelected(true);
                    selectTime_send = timeBeans_send.get(0).getService_times().get(0);
                    timeBeans_send.get(0).getService_times().get(0).setSelected(true);
                }

                break;

            case 31:
                // Opened from a push, the screen just closes. Otherwise it posts
                // TradingNewOrderEvent so subscribers learn of the new order before finishing.
                if (isFromePush) {

                    onBackKeyDown();

                } else {
                    EventBus.getDefault().post(new TradingNewOrderEvent());
                    finish();
                }

                break;
        }

    }

    @Override
    public void onError(int requestCode, String msg, int errorCode) {
        super.onError(requestCode, msg, errorCode);
        // When the order request fails with error 10019, 10020 or 10021, the displayed pickup time
        // is cleared and the select prompt returns. Clearing the text fires the watcher, which
        // disables the create button.
        if (requestCode == 31) {
            if (errorCode == 10019) {
                tv_time_show.setText("");
                tv_time_show.setVisibility(View.GONE);
                tv_time_select.setVisibility(View.VISIBLE);
            } else if (errorCode == 10020 || errorCode == 10021) {
                tv_time_show.setText("");
                tv_time_show.setVisibility(View.GONE);
                tv_time_select.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. The address's area decides which slots are offered, so
        // every cached time and selection is dropped and pickup days are fetched again without
        // opening the picker.
        if (requestCode == REQUEST_FOR_SELECT_ADDRESS && resultCode == RESULT_OK) {
            if (data != null) {
                addressBean = (AddressBean) data.getExtras().getSerializable("AddressBean");
                if (addressBean != null) {
                    order_normal_trading_address_show.setVisibility(View.VISIBLE);
                    order_normal_trading_address_select.setVisibility(View.GONE);
                    order_normal_trading_address.setText(addressBean.getAddress());
                    order_normal_trading_tel.setText(addressBean.getTel());
                    order_normal_trading_name.setText(addressBean.getUsername());
                    selectTime_send = null;
                    selectTime = null;
                    tv_time_show.setText("");
                    timeBeans = null;
                    timeBeans_send = null;
                    isClick = false;
                    getTimes();

                }
            }
        }
    }

    @Override
    public void confirm(FastDateTimeBean dateTimeBean, FastServiceTimeBean time, int index) {
    }

    /**
     * Index 0 comes from getPicker, which was set up with 0 in setData; any other index is treated
     * as a send slot. A new pickup slot makes send days fetched against the old one invalid, so
     * they are cleared and fetched again when the order is placed.
     */
    @Override
    public void confirm(FastServiceTimeBean time, int index) {
        if (index == 0) {
            selectTime = time;
            timeBeans_send = null;
            selectTime_send = null;
            // Setting the text fires the watcher, which enables the create button.
            tv_time_show.setText(time.getForm_text());
            tv_time_show_send.setText(this.selectTime.getBack_description());
            tv_time_show.setVisibility(View.VISIBLE);
        } else {
            selectTime_send = time;
            tv_time_show_send.setText(time.getForm_text());
            tv_time_show_send.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * EventBus calls this by name for LoginEvent posts on the main thread. A successful login
     * loads the page info that onCreate skipped; otherwise the screen closes.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            getCreateInfo();
        } else {
            onBackKeyDown();
        }


    }


}
