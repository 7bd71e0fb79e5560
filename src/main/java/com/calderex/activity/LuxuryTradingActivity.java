/*
 * High-end order screen. onCreate picks the category and sub id from the launch intent, then loads
 * the order page (title, price text, default address, coupon, delivery fees) and, for a repeat
 * order, the earlier order's address and time. The address and time can be replaced through
 * SelectAddressActivity (request 100) and DatePickActivity (request 105), whose results arrive in
 * onActivityResult. tradingOrder checks the form and calls tradingNewOrder, which posts the order
 * and, on success, broadcasts LuxuryTradingNewOrderEvent and closes the screen.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.eventbus.DefaultEvent;
import com.calderex.eventbus.LuxuryTradingNewOrderEvent;
import com.calderex.modle.AddressBean;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.CreateOrderBean;
import com.calderex.modle.DeliveryBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.InAppUrlBean;
import com.calderex.modle.OrderListBean;
import com.calderex.modle.PriceBean;
import com.calderex.modle.RecommendBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.IsChinese;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

//高端 下单界面
public class LuxuryTradingActivity extends BaseActivity {
    @Bind(R.id.titlebar)
    View titleBar;
    @Bind(R.id.ll_create_order_price)
    LinearLayout ll_create_order_price;
    @Bind(R.id.tv_create_order_price)
    TextView tv_create_order_price;
    @Bind(R.id.select_address_text)
    TextView select_address_text;
    @Bind(R.id.place_name)
    TextView place_name;
    @Bind(R.id.place_phone)
    TextView place_phone;
    @Bind(R.id.place_address)
    TextView place_address;
    @Bind(R.id.time_layout)
    RelativeLayout time_layout;
    @Bind(R.id.order_time_tips)
    TextView order_time_tips;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.et_order_comment)
    EditText et_order_comment;
    @Bind(R.id.create_order_btn)
    Button create_order_btn;
    @Bind(R.id.tv_point_text)
    TextView tv_point_text;
    @Bind(R.id.tv_deli_fee)
    TextView tv_deli_fee;
    @Bind(R.id.trading_title_layout)
    RelativeLayout trading_title_layout;
    @Bind(R.id.rl_address_info)
    RelativeLayout rl_address_info;
    @Bind(R.id.select_ads_layout)
    RelativeLayout select_ads_layout;
    @Bind(R.id.coupon_view)
    TextView coupon_view;
    @Bind(R.id.titleView)
    TextView titleView;
    @Bind(R.id.anytime_icon_check)
    ImageView anytime_icon_check;
    private BannerListBean bannerBtnListBean;
    private RecommendBean recommendBean;
    private PriceBean price;
    private AddressBean addressBean;
    String address = null;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * One map is shared by all three requests. Each request clears and refills it before sending,
     * so it only ever holds the most recent call's parameters.
     */
    private HashMap<String, String> tradingParams = new HashMap<String, String>();
    /**
     * sDate, sTime and sTimeRange come from the quick-order response or the date picker and are
     * sent unchanged as order_date, order_time and time_range. addressId likewise comes from the
     * default address, the quick order or the address picker, whichever set it last.
     */
    private String mdate = "", sTimeRange = "", midstr = "", categoryId = "1", sDate = "", sTime = "",viewTime = "", addressId;
    /**
     * Area of the current address, passed to DatePickActivity. The order page and the address
     * picker set it, but the quick-order response does not.
     */
    private String area="";

    /**
     * Set by the date picker. It shows the check icon and makes tradingNewOrder append the
     * order_anytime string to the comment.
     */
    private boolean anytimeCheck;
    private String anytime="";
    /**
     * Non-null only when the screen is launched with an OrderItem extra, and that triggers the
     * quick-order lookup.
     */
    OrderListBean orderItem = null;
    private Calendar nowTime;
    private String subId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.highend_trading_activity);
        // Binding has to come before any use of the view fields below, including the watchers and
        // the title bar color.
        ButterKnife.bind(this);
        initActivity(this);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titleBar.setBackgroundColor(getResources().getColor(R.color.advert_color));

        bannerBtnListBean = (BannerListBean) getIntent().getSerializableExtra("BannerListbean");
        orderItem = (OrderListBean) getIntent().getSerializableExtra("OrderItem");
        recommendBean = (RecommendBean) getIntent().getSerializableExtra("recommendBean");
        // Every branch assigns categoryId, so its initial value is always replaced. A banner's URL
        // text is parsed as JSON for the ids, and the last branch reads the ids as plain intent
        // extras, which may be null.
        if (bannerBtnListBean != null) {
            InAppUrlBean inappurlbean = JSON.parseObject(bannerBtnListBean.getUrl(), InAppUrlBean.class);
            categoryId = inappurlbean.getId();
            subId = inappurlbean.getSub_id();
        }else if(recommendBean != null){
            categoryId = recommendBean.getCategory();
            subId = recommendBean.getSub_id();
        }else{
            categoryId = getIntent().getStringExtra("category_id");
            subId = getIntent().getStringExtra("sub_id");
        }

        // This watcher and the one below on place_name mirror each other. The button turns orange
        // only when the time text and the contact name are both non-empty, whichever of them
        // changes last. For example, picking a time while the name is empty leaves it grey. Only
        // the look changes; tradingOrder runs its own checks.
        tv_order_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(place_name.getText().toString())) {
                    create_order_btn.setBackgroundResource(R.drawable.btn_orange_selector_bg);
                } else {
                    create_order_btn.setBackgroundResource(R.drawable.all_button_grey);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        place_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(tv_order_time.getText().toString())) {
                    create_order_btn.setBackgroundResource(R.drawable.btn_orange_selector_bg);
                } else {
                    create_order_btn.setBackgroundResource(R.drawable.all_button_grey);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //快速下单  判断
        if(orderItem !=null){
            getQuickOrderInfo();
        }
        getLuxuryOrderInfo(categoryId);
        mCustomProgressDialog = new CustomProgressDialog(this);
        // A failure in screen tracking is caught and printed so it cannot stop the screen from
        // opening.
        try{
            ((CalderexApplication) getApplication()).getTracker().trackScreenView("/LuxuryTradingActivity");
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    @OnClick(R.id.back)
    public void back() {
        finish();
    }

    @OnClick({R.id.ll_create_order_price, R.id.tv_create_order_price})
    public void toShowOrderPrice() {
        finish();
    }

    @OnClick({R.id.select_address_text, R.id.select_ads_layout})
    public void selectTradingAddress() {
        Intent selectAdressIntent = new Intent(LuxuryTradingActivity.this,
                SelectAddressActivity.class);
        selectAdressIntent.putExtra("from", "high");
        selectAdressIntent.putExtra("From_Luxury", true);
        // The picked address comes back under request code 100 in onActivityResult.
        startActivityForResult(selectAdressIntent, 100);
    }

    @OnClick(R.id.time_layout)
    public void showSelectTime() {
        TCAgent.onEvent(getApplicationContext(), "下单页面", "选择服务时间段");
        invisibleInputmethod(time_layout);
        // The check reads the shown contact name, so an address from any source must be present
        // before the picker opens. The picker then receives the current area and category.
        if (TextUtils.isEmpty(place_name.getText().toString())) {
            showTipsDialog("请先添加地址");
        } else {
            Intent i = new Intent();
            i.setClass(LuxuryTradingActivity.this, DatePickActivity.class);
            i.putExtra("category_id", categoryId);
            i.putExtra("area",area);
            i.putExtra("from","high");
            startActivityForResult(i, 105);
        }
    }



    @OnClick(R.id.create_order_btn)
    public void tradingOrder() {
        // An empty name or time returns without any message. Time text shorter than three
        // characters is also rejected; the length is checked on the untrimmed text, so "ab" fails
        // here.
        if (TextUtils.isEmpty(place_name.getText().toString().trim())) {
            return;
        } else if (TextUtils.isEmpty(tv_order_time.getText().toString().trim())
                || tv_order_time.getText().toString().length() < 3) {
            return;
        } else if (IsChinese.iszhongwen(et_order_comment.getText().toString().replace(" ", ""))) {
            showTipsDialog("备注输入非法文字");
            return;
        } else {
            if (!isHasNet()) {
                showTipsDialog("网络异常,稍后重试");
            } else {
                // The progress dialog is shown before the request starts and is dismissed in both
                // the success and the failure callbacks of tradingNewOrder.
                mCustomProgressDialog.show("e袋洗");
                tradingNewOrder();
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with RESULT_OK and non-null data are applied. A cancelled pick leaves the
        // earlier address and time in place.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extra_data = data.getExtras();
                addressBean = (AddressBean) extra_data.getSerializable("AddressBean");
                if (addressBean != null) {
                    rl_address_info.setVisibility(View.VISIBLE);
                    select_address_text.setVisibility(View.GONE);
                    // The values are shown with two leading spaces. Setting place_name fires its
                    // watcher, which re-evaluates the button.
                    place_name.setText("  " + addressBean.getUsername());
                    place_phone.setText("  " + addressBean.getTel());
                    place_address.setText("  " + addressBean.getAddress().trim());
                    addressId = addressBean.getAddress_id();
                    // The new area is passed to DatePickActivity on the next time pick.
                    area = addressBean.getArea();
                }
            }
        } else if (requestCode == 105 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle b = data.getExtras();// 得到传过来的bundle
                // All four time values are replaced together; Bundle.getString gives null for any
                // key the picker did not return.
                sDate = b.getString("select_date");
                sTime = b.getString("select_time");
                sTimeRange = b.getString("time_range");
                viewTime = b.getString("view_time");
                anytimeCheck = b.getBoolean("anytimeCheck");
                // When viewTime is null, the previous text stays, but the time row is still made
                // visible.
                if(viewTime != null) {
                    tv_order_time.setText(viewTime);
                }
                tv_order_time.setVisibility(View.VISIBLE);
                order_time_tips.setVisibility(View.GONE);
                if(anytimeCheck){
                    anytime_icon_check.setVisibility(View.VISIBLE);
                }else{
                    anytime_icon_check.setVisibility(View.GONE);
                }
            }
        }
    }

    //快速下单 获取收货信息
    private void getQuickOrderInfo() {
        tradingParams.clear();
        tradingParams.put("order_id", orderItem.getOrder_id());
        tradingParams.put("category_id", orderItem.getCategory_id());
        httpGet("https://open.laundry.example/client/v1/get_quick_order_info?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String resp = new String(responseBody);
                HttpCommonBean bean;
                try {
                    bean = JSON.parseObject(resp, HttpCommonBean.class);
                    if (bean != null && bean.isRet()) {
                        try {
                            // Each key is read with getString, which throws when the key is
                            // absent. The catch then keeps the fields already read but skips the
                            // view updates; for example, a missing tel keeps the new addressId and
                            // address but updates nothing on screen.
                            addressId = new JSONObject(bean.getData()).getString("address_id");
                            address = new JSONObject(bean.getData()).getString("address");
                            String username = new JSONObject(bean.getData()).getString("username");
                            String tel = new JSONObject(bean.getData()).getString("tel");
                            sDate = new JSONObject(bean.getData()).getString("washing_date");
                            sTime = new JSONObject(bean.getData()).getString("washing_time");
                            sTimeRange = new JSONObject(bean.getData()).getString("time_range");

                            // An empty address hides the address row and shows the select prompt
                            // instead.
                            if (address != null && address.length() > 0) {
                                rl_address_info.setVisibility(View.VISIBLE);
                                select_address_text.setVisibility(View.GONE);
                                place_name.setText(username);
                                place_phone.setText(tel);
                                place_address.setText(address);
                            } else {
                                rl_address_info.setVisibility(View.GONE);
                                select_address_text.setVisibility(View.VISIBLE);
                            }

                            if (sDate != null && sDate.length() > 0) {
                                tv_order_time.setVisibility(View.VISIBLE);
                                order_time_tips.setVisibility(View.GONE);
                                // The date and time are joined by a space after three leading
                                // spaces, so this text always passes the length check in
                                // tradingOrder.
                                tv_order_time.setText("   " + sDate + " " + sTime);
                            } else {
                                tv_order_time.setVisibility(View.GONE);
                                order_time_tips.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // A reply whose ret flag is false has its error text shown as a tip.
                        showTipsDialog(bean.getError());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    //获取高端洗护  信息
    private void getLuxuryOrderInfo(String cId) {
        tradingParams.clear();
        tradingParams.put("category_id", cId);
        tradingParams.put("sub_id", subId);
        httpGet("https://open.laundry.example/client/v4/create_order_page?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String deliveryData = new String(responseBody);
                try {
                    HttpCommonBean conmonBean = JSON.parseObject(deliveryData, HttpCommonBean.class);
                    if (conmonBean != null && conmonBean.isRet()) {
                        // The data field holds nested JSON strings that are parsed again: the
                        // order bean, then its price, default address and delivery fees.
                        CreateOrderBean orderBean = JSON.parseObject(conmonBean.getData(), CreateOrderBean.class);
                        titleView.setText(orderBean.getTitle());
                        price = JSON.parseObject(orderBean.getPrice(), PriceBean.class);
                        tv_create_order_price.setText(price.getPrice_description());

                        // A key missing from default_address throws, and the catch then skips the
                        // coupon and delivery-fee updates below.
                        addressId = new JSONObject(orderBean.getDefault_address()).getString("address_id");
                        area = new JSONObject(orderBean.getDefault_address()).getString("area");
                        address = new JSONObject(orderBean.getDefault_address()).getString("address");
                        String username = new JSONObject(orderBean.getDefault_address()).getString("username");
                        String tel = new JSONObject(orderBean.getDefault_address()).getString("tel");

                        if (address != null && address.length() > 0) {
                            rl_address_info.setVisibility(View.VISIBLE);
                            select_address_text.setVisibility(View.GONE);
                            place_name.setText(username);
                            place_phone.setText(tel);
                            place_address.setText(address);
                        } else {
                            rl_address_info.setVisibility(View.GONE);
                            select_address_text.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(orderBean.getCoupon())) {
                            coupon_view.setVisibility(View.VISIBLE);
                            coupon_view.setText(orderBean.getCoupon());
                        } else {
                            coupon_view.setVisibility(View.GONE);
                        }

                        // Each fee title becomes one bullet line. For example, titles A and B give
                        // "· A\n· B\n". The tip text is overwritten on each pass, so the last
                        // fee's tip is the one shown.
                        List<DeliveryBean> delivys = JSON.parseArray(orderBean.getDelivery_fees(), DeliveryBean.class);

                        tv_deli_fee.setVisibility(View.VISIBLE);
                        StringBuffer sBuffer = new StringBuffer();
                        for (DeliveryBean deliveryBean : delivys) {
                            tv_point_text.setText(deliveryBean.getTip());
                            sBuffer.append("· " + deliveryBean.getTitle() + "\n");
                        }
                        tv_deli_fee.setText(sBuffer);

                        // The tip row is shown only if the last tip was non-empty. With no fees at
                        // all, the loop does not run and the row keeps whatever text it already
                        // had.
                        if (!TextUtils.isEmpty(tv_point_text.getText())) {
                            tv_point_text.setVisibility(View.VISIBLE);
                        } else {
                            tv_point_text.setVisibility(View.GONE);
                        }
                    } else {
                        showTipsDialog(conmonBean.getError());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    public void tradingNewOrder() {
        tradingParams.clear();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        nowTime=Calendar.getInstance();
        mdate = sDateFormat.format(nowTime.getTime());
        // Example: "  03月15日" becomes "  03-15", and characters 2 to 6 give "03-15". Text
        // shorter than 7 characters after the replacements is kept whole.
        String timeText = tv_order_time.getText().toString().replace("月", "-")
                .replace("日", "");
        midstr = timeText.length() >= 7 ? timeText.subSequence(2, 7).toString() : timeText;
        // The date and time are sent as received from the picker or the quick order, not parsed
        // from the text on screen.
        tradingParams.put("order_time", sTime);
        tradingParams.put("time_range", sTimeRange);
        tradingParams.put("order_date", sDate);
        tradingParams.put("good", "18");
        tradingParams.put("paytype", "3");
        tradingParams.put("totalnum", "1");
        tradingParams.put("coupon_id", "");
        tradingParams.put("category_id",categoryId);
        // Newlines and spaces are stripped from the comment. When anytime was checked, the
        // order_anytime string is appended after the stripping.
        if(anytimeCheck){
            tradingParams.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", "")+getResources().getString(R.string.order_anytime));
        }else{
            tradingParams.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", ""));
        }
        tradingParams.put("order_place", addressId);
        httpPost("https://open.laundry.example/client/v1/create_order?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String tradingData = new String(responseBody);
                try {
                    mCustomProgressDialog.dismiss("e袋洗");
                    HttpCommonBean conmonBean = JSON.parseObject(tradingData, HttpCommonBean.class);
                    // On success, the new-order event is posted before the screen finishes, inside
                    // a 10 ms delayed task. A false ret shows the server's error and leaves the
                    // screen open.
                    if (conmonBean.isRet()) {
                        new Handler().postDelayed(new Runnable() {
                                              public void run() {
                                                  EventBus.getDefault().post(new LuxuryTradingNewOrderEvent());
                                                  finish();
                                              }
                                          }, 10);
                    } else {
                        showTipsDialog(conmonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A transport failure only dismisses the dialog and shows no message.
                mCustomProgressDialog.dismiss("e袋洗");
            }
        });
    }


    /**
     * In EventBus 2, register throws when the subscriber has no public onEvent method. This empty
     * handler lets registration succeed and ignores DefaultEvent posts.
     */
    public void onEvent(DefaultEvent event) {

    }

    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps EventBus from holding on to the finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Closes the screen on back and returns true.
     */
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }

}
