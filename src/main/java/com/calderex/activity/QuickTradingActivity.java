/*
 * Lets the user place a quick order at a hotel. At start-up it loads the order page details and
 * the list of supported areas from the server, and it locates the device so it can prefill the
 * nearest hotel. The user picks a time and a hotel in child screens, and their results come back
 * through onActivityResult under request codes 105 and 106. A watcher keeps the submit button
 * enabled only while the time, room, phone, name and hotel fields all hold text. tradingOrder then
 * checks the input before tradingNewOrder posts the order. Every request clears and refills the
 * single shared tradingParams map before it sends.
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
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.calderex.R;
import com.calderex.eventbus.DefaultEvent;
import com.calderex.eventbus.TradingNewOrderEvent;
import com.calderex.modle.AddressBean;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.CreateOrderBean;
import com.calderex.modle.DataBean;
import com.calderex.modle.DeliveryBean;
import com.calderex.modle.HotelBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.InAppUrlBean;
import com.calderex.modle.OrderListBean;
import com.calderex.modle.PriceBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.BaiDuLocationUtil;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.IsChinese;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.CleanEditText;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class QuickTradingActivity extends BaseActivity {

    @Bind(R.id.trading_back_btn)
    ImageView trading_back_btn;
    @Bind(R.id.ll_create_order_price)
    LinearLayout ll_create_order_price;
    @Bind(R.id.tv_create_order_price)
    TextView tv_create_order_price;
    @Bind(R.id.select_address_text)
    TextView select_address_text;
    @Bind(R.id.phone)
    CleanEditText phone;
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
    @Bind(R.id.tv_point_text)  TextView tv_point_text;
    @Bind(R.id.tv_deli_fee)   TextView tv_deli_fee;
    @Bind(R.id.trading_title_layout) RelativeLayout trading_title_layout;
    @Bind(R.id.coupon_view) TextView coupon_view;
    @Bind(R.id.titleView)  TextView titleView;
    @Bind(R.id.anytime_icon_check) ImageView anytime_icon_check;
    @Bind(R.id.quick_layout) RelativeLayout quick_layout;
    @Bind(R.id.quick_area) TextView quick_area;
    @Bind(R.id.quickDesp)  TextView quickDesp;
    @Bind(R.id.room)  EditText room;
    @Bind(R.id.name)  EditText name;
    @Bind(R.id.getLocation) ImageView getLocation;

    private List<AddressBean> mMyAddressDataSet = null;
    /**
     * One map is shared by every request in this class. Each request method clears it and puts in
     * only its own keys just before calling httpGet or httpPost.
     */
    private HashMap<String, String> tradingParams = new HashMap<String, String>();
    /**
     * Stays null until getOrderInfo succeeds. The web branch of toShowOrderPrice reads it.
     */
    private PriceBean price;
    /**
     * Defaults to "1". It is replaced by the category_id intent extra and then, if a banner was
     * passed in, by the banner's id.
     */
    private String categoryId = "1";
    private BannerListBean bannerBtnListBean;
    /**
     * These are filled from the time picker result (request 105) and stay empty strings until a
     * time has been chosen. tradingNewOrder sends them unchanged.
     */
    private String sDate = "", sTimeRange = "", sTime = "", viewTime = "",kuai_description="";
    /**
     * Null unless a banner was passed in, so getOrderInfo may send a null sub_id.
     */
    private String subId;
    /**
     * Whichever source ran last decides this value: the nearest-hotel search, the getLocation tap,
     * or the hotel picker result.
     */
    private String hotelId;
    private Calendar nowTime;
    private boolean anytimeCheck;
    private String mdate;
    private String midstr;
    private String area = "";
    private CustomProgressDialog mCustomProgressDialog;
    private BaiDuLocationUtil baiDuLocationUtil;
    /**
     * Both coordinates stay 0.0 until the first location fix arrives, so selectHotel sends "0.0"
     * if it is opened before that.
     */
    private double longitude;
    private double latitude;
    /**
     * The nearest hotel found by searchHotel, cached so that a getLocation tap can reuse it
     * without locating the device again.
     */
    private HotelBean locationHotel;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quicktrading);
        // This must come before any use of the @Bind fields, since they are null until the binder
        // runs.
        ButterKnife.bind(this);
        initActivity(this);
        // Paired with unregister in onDestroy. The empty onEvent method is what makes this object
        // a valid subscriber.
        EventBus.getDefault().register(this);

        if (getIntent().getStringExtra("category_id") != null) {
            categoryId = getIntent().getStringExtra("category_id");
        }

        // A banner's url holds JSON, and its id overrides any category_id extra. For example, an
        // extra of "2" and a banner id of "5" leave categoryId as "5".
        bannerBtnListBean = (BannerListBean) getIntent().getSerializableExtra("BannerListbean");
        if (bannerBtnListBean != null) {
            InAppUrlBean inappurlbean = JSON.parseObject(bannerBtnListBean.getUrl(), InAppUrlBean.class);
            categoryId = inappurlbean.getId();
            subId = inappurlbean.getSub_id();
        }

        // The watcher is attached before phone is prefilled below, so the prefill triggers
        // onTextChanged and marks the phone field as filled.
        MyWhiteTextWatcher textWatcher = new MyWhiteTextWatcher(create_order_btn);
        textWatcher.addWatcherToTextView(tv_order_time);
        textWatcher.addWatcherToTextView(room);
        textWatcher.addWatcherToTextView(phone);
        textWatcher.addWatcherToTextView(name);
        textWatcher.addWatcherToTextView(select_address_text);

        mCustomProgressDialog = new CustomProgressDialog(this);
        // Both requests run asynchronously. Each clears tradingParams before adding its own keys.
        getOrderInfo(categoryId);
        getQuickArea();

        // Starts location; on the first fix it searches for the nearest hotel and fills in the
        // hotel field.
        initLBS();

        // The stored login phone number is used, with an empty string if none has been saved.
        String userPhone = (String) SharedPreferencesUtil.getData(getApplicationContext(),"User_Phone_Num", "");//拿到登录手机号码
        phone.setText(userPhone);

        // Any failure in screen tracking is caught and printed so that it cannot stop the screen
        // from opening.
        try {
            ((CalderexApplication) getApplication()).getTracker().trackScreenView("/QuickTradingActivity");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.trading_back_btn) public void toFinishTradingSelf() {
        finish();
    }

    /**
     * Acts only when a banner was passed in, choosing a branch by its inner_type. With no banner
     * nothing happens. In the web branch, if price has not loaded yet the exception is caught and
     * printed.
     */
    @OnClick({R.id.ll_create_order_price, R.id.tv_create_order_price}) public void toShowOrderPrice() {
        TCAgent.onEvent(getApplicationContext(), "下单页面", "查看价目");
        Intent intent = new Intent();
        try {
            if ((bannerBtnListBean != null) && (bannerBtnListBean.getInner_type().equals("web"))) {
                OrderListBean orderItem = null;
                jumpPrice(bannerBtnListBean, price.getPrice_url(), price.getPrice_title(), true, "normal", "TradPage", orderItem);
            } else if ((bannerBtnListBean != null) && (bannerBtnListBean.getInner_type().equals("in_app"))) {
                // A user who has not logged in (the flag defaults to false) is sent to
                // LoginActivity instead.
                if (!(boolean) SharedPreferencesUtil.getData(QuickTradingActivity.this, "Is_Logined", false)) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intentToActivity = new Intent();
                    InAppUrlBean inappurlbean = JSON.parseObject(bannerBtnListBean.getInner_url(), InAppUrlBean.class);
                    // The target activity is looked up from the banner's inner_url JSON and
                    // started only when GetClassUtil resolves a class for it.
                    if (GetClassUtil.getToClsss(inappurlbean) != null) {
                        intentToActivity.setClass(QuickTradingActivity.this, GetClassUtil.getToClsss(inappurlbean));
                        startActivity(intentToActivity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the last known coordinates as strings. The chosen hotel comes back in
     * onActivityResult under request code 106.
     */
    @OnClick(R.id.select_address_text) public void selectHotel(){
        Intent intent = new Intent(this, HotelListActivity.class);
        intent.putExtra("longitude",String.valueOf(longitude));
        intent.putExtra("latitude",String.valueOf(latitude));
        startActivityForResult(intent,106);
    }

    @OnClick(R.id.getLocation) public void getLocationHotel(){
        // If a nearest hotel is cached, it is applied again unless it is already the selection.
        // Without one, location is restarted, which ends in searchHotel.
        if(locationHotel != null){
            if(locationHotel.getId()!=hotelId){
                hotelId = locationHotel.getId();
                select_address_text.setText(locationHotel.getTitle());
            }
        }else{
            initLBS();
        }


    }

    /**
     * The keyboard is hidden before opening the picker. Its result comes back under request code
     * 105.
     */
    @OnClick(R.id.time_layout) public void showSelectTime() {
        TCAgent.onEvent(getApplicationContext(), "下单页面", "选择服务时间段");
        invisibleInputmethod(time_layout);
        Intent i = new Intent();
        i.setClass(QuickTradingActivity.this, DatePickActivity.class);
        i.putExtra("category_id", categoryId);
        i.putExtra("area", area);
        startActivityForResult(i, 105);
    }

    /**
     * The checks run in order, and the first one that fails shows a single tip and stops.
     * tradingNewOrder runs only when every check passes.
     */
    @OnClick(R.id.create_order_btn) public void tradingOrder() {
        TCAgent.onEvent(getApplicationContext(), "下单页面", "立即预约");
        if (create_order_btn.isEnabled()) {
            // The digits must be 11 long and start with 13, 14, 15, 17 or 18. For example,
            // "13812345678" passes and "12812345678" fails the pattern.
            if ((phone.getText().toString().replace(" ", "").length() != 11) || !(phone.getText().toString().matches("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$"))) {
                showTipsDialog("手机号格式不正确");
            } else if (tv_order_time.getText().toString().length() < 3) {
                showTipsDialog("时间格式不正确");
            } else if (IsChinese.iszhongwen(et_order_comment.getText().toString().replace(" ", ""))) {
                showTipsDialog("备注输入非法文字");
            }else if(TextUtils.isEmpty(name.getText().toString().replace("\n","").replace(" ", ""))){
                showTipsDialog("姓名不能为空");
            }
            else {
                tradingNewOrder();
            }
        }
    }

    /**
     * Both request codes act only on RESULT_OK with a non-null intent. A cancelled picker leaves
     * the earlier state as it was.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 105) {
            if (resultCode == RESULT_OK) {
                if (intent != null) {
                    Bundle b = intent.getExtras();
                    // These keys have to match the extras that DatePickActivity puts in its result
                    // intent.
                    sDate = b.getString("select_date");
                    sTime = b.getString("select_time");
                    viewTime = b.getString("view_time");
                    sTimeRange = b.getString("time_range");
                    kuai_description = b.getString("kuai_description");
                    anytimeCheck = b.getBoolean("anytimeCheck");
                    tv_order_time.setVisibility(View.VISIBLE);
                    order_time_tips.setVisibility(View.GONE);
                    // The anytime icon is shown only when the picker returned anytimeCheck as
                    // true. The same flag later adds the extra text to the order comment.
                    if (anytimeCheck) {
                        anytime_icon_check.setVisibility(View.VISIBLE);
                        TCAgent.onEvent(getApplicationContext(), "下单页面", "随时可取");
                    } else {
                        anytime_icon_check.setVisibility(View.GONE);
                    }

                    // Setting this text also fires the watcher, which marks the time field as
                    // filled.
                    tv_order_time.setText("   " + viewTime);
                    quickDesp.setText(kuai_description);
                    quickDesp.setVisibility(View.VISIBLE);
                }
            }
        }else if (requestCode==106){
            if(resultCode == RESULT_OK){
                if(intent != null){
                    Bundle extras = intent.getExtras();
                    // A hotel picked by hand replaces the current selection, including one filled
                    // in by location.
                    HotelBean hotel = (HotelBean)extras.getSerializable("hotel");
                    select_address_text.setText(hotel.getTitle());
                    hotelId = hotel.getId();
                }
            }
        }
    }

    /**
     * With no network this shows a tip and sends nothing. Otherwise it loads the page title,
     * price, coupon and delivery fee text.
     */
    private void getOrderInfo(String cId) {
        if (!isHasNet()) {
            showNetErrorTip();
            return;
        }
        tradingParams.clear();
        tradingParams.put("category_id", cId);
        tradingParams.put("sub_id", subId);

        httpGet("https://open.laundry.example/client/v4/create_order_page?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String deliveryData = new String(bytes);
                try {
                    HttpCommonBean commonBean = JSON.parseObject(deliveryData, HttpCommonBean.class);

                    if ((commonBean != null) && commonBean.isRet()) {
                        // The data field is itself a JSON string. It is parsed into
                        // CreateOrderBean, whose price field is a JSON string parsed again into
                        // PriceBean.
                        CreateOrderBean orderBean = JSON.parseObject(commonBean.getData(), CreateOrderBean.class);
                        titleView.setText(orderBean.getTitle());
                        price = JSON.parseObject(orderBean.getPrice(), PriceBean.class);
                        if (price != null) {
                            tv_create_order_price.setText(price.getPrice_description());
                        }

                        // The coupon line is shown only when the server sends a non-empty coupon.
                        if(TextUtils.isEmpty(orderBean.getCoupon())){
                            coupon_view.setVisibility(View.GONE);
                        }else{
                            coupon_view.setVisibility(View.VISIBLE);
                            coupon_view.setText(orderBean.getCoupon());
                        }

                        // For two items A and B, the fee text becomes "· A\n· B\n". tv_point_text
                        // is overwritten on each pass, so it ends up with B's tip.
                        List<DeliveryBean> delivys = JSON.parseArray(orderBean.getDelivery_fees(),DeliveryBean.class);
                        tv_deli_fee.setVisibility(View.VISIBLE);
                            StringBuffer sBuffer = new StringBuffer();
                                for(DeliveryBean deliveryBean : delivys){
                                    tv_point_text.setText(deliveryBean.getTip());
                                    sBuffer.append("· "+deliveryBean.getTitle() + "\n");
                                }
                         tv_deli_fee.setText(sBuffer);
                         // The tip line is shown only when the last item's tip was not empty.
                         if(!TextUtils.isEmpty(tv_point_text.getText())){
                             tv_point_text.setVisibility(View.VISIBLE);
                         }else {
                             tv_point_text.setVisibility(View.GONE);
                         }

                    } else {
                        showTipsDialog(commonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request is ignored, so the views keep their layout defaults.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            }
        });
    }

    /**
     * Sends an empty parameter map and shows the supported areas as one sentence.
     */
    private void getQuickArea() {
        if (!isHasNet()) {
            showNetErrorTip();
            return;
        }
        tradingParams.clear();

        httpGet("https://open.laundry.example/client/v1/get_can_kuaixi_list?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String resp = new String(bytes);
                try {
                    HttpCommonBean commonBean = JSON.parseObject(resp, HttpCommonBean.class);
                    if ((commonBean != null) && commonBean.isRet()) {
                        List<AddressBean> addresses = JSON.parseArray(commonBean.getData(), AddressBean.class);
                        StringBuffer sBuffer = new StringBuffer();
                        // Each area is followed by "、". The substring below removes the final one,
                        // so areas X and Y give "X、Y".
                        for(AddressBean addsBean : addresses){
                            sBuffer.append(addsBean.getArea()+"、");
                        }

                        String areas = "目前仅支持 " + sBuffer.substring(0,sBuffer.length()-1) + " 下单";
                        quick_area.setText(areas);
                    } else {
                        showTipsDialog(commonBean.getError());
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

    /**
     * With no network this shows a tip and sends nothing. Otherwise it builds the order parameters
     * from the picker results and form fields and posts them.
     */
    public void tradingNewOrder() {
        if (!isHasNet()) {
            showNetErrorTip();
            return;
        }
        tradingParams.clear();
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        nowTime = Calendar.getInstance();
        mdate = sDateFormat.format(nowTime.getTime());
        String timeText = tv_order_time.getText().toString().replace("月", "-").replace("日", "");
        midstr = timeText.length() >= 7 ? timeText.subSequence(2, 7).toString() : timeText;

        // These three values come from the time picker result and are empty strings if no time was
        // ever chosen.
        tradingParams.put("order_time", sTime);
        tradingParams.put("time_range", sTimeRange);
        tradingParams.put("order_date", sDate);
        tradingParams.put("good", "18");
        tradingParams.put("paytype", "3");
        tradingParams.put("totalnum", "1");
        tradingParams.put("coupon_id", "");
        tradingParams.put("category_id", categoryId);
        // Newlines and spaces are removed from the comment, and when anytime was chosen a fixed
        // string resource is added to the end.
        if (anytimeCheck) {
            tradingParams.put("comment", et_order_comment.getText().toString().replace("\n","").replace(" ", "")+ getResources().getString(R.string.safety_stock_str2));
        } else {
            tradingParams.put("comment", et_order_comment.getText().toString().replace("\n","").replace(" ", ""));
        }

        tradingParams.put("hotel_id",hotelId);
        tradingParams.put("room",room.getText().toString());
        tradingParams.put("user_name",name.getText().toString().replace("\n", "").replace(" ", ""));
        tradingParams.put("tel", phone.getText().toString());

        // The progress dialog is dismissed in both onSuccess and onFailure.
        mCustomProgressDialog.show("e袋洗");

        httpPost("https://open.laundry.example/client/v1/create_order?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    mCustomProgressDialog.dismiss("e袋洗");
                    String tradingData = new String(bytes);
                    HttpCommonBean conmonBean = JSON.parseObject(tradingData, HttpCommonBean.class);
                    // On success, after a 10 ms delay, a TradingNewOrderEvent is posted and the
                    // screen closes. If ret is false, the server's error text is shown.
                    if (conmonBean.isRet()) {
                        int tim = Integer.parseInt("10");
                        Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            @Override public void run() {
                                EventBus.getDefault().post(new TradingNewOrderEvent());
                                QuickTradingActivity.this.finish();
                            }
                        };
                        handler.postDelayed(runnable, tim);
                    } else {
                        showTipsDialog(conmonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // A failed request only closes the progress dialog, and no tip is shown.
                mCustomProgressDialog.dismiss("e袋洗");
            }
        });
    }

    /**
     * EventBus register needs the subscriber to have at least one onEvent method. This empty one
     * lets the call in onCreate succeed.
     */
    public void onEvent(DefaultEvent event) {
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override protected boolean onBackKeyDown() {
        finish();
        return true;
    }

    /**
     * Location updates stop when the screen leaves view, so no fix arrives while it is stopped.
     */
    @Override protected void onStop() {
        super.onStop();
        if (baiDuLocationUtil != null) {
            baiDuLocationUtil.stopLocation();
        }
    }

    /**
     * Any earlier locator is stopped before a new one is created, so at most one location request
     * is active.
     */
    private void initLBS() {
        if (baiDuLocationUtil != null) {
            baiDuLocationUtil.stopLocation();
        }
        baiDuLocationUtil = new BaiDuLocationUtil(getApplicationContext());
        baiDuLocationUtil.startLocation(new BDLocationListener() {
            @Override public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation != null) {
                    longitude = bdLocation.getLongitude(); //获取经度信息
                    latitude = bdLocation.getLatitude(); //获取纬度信息
                    // Location stops after the first fix, so each start leads to at most one
                    // searchHotel call.
                    baiDuLocationUtil.stopLocation();
                    try {
                        searchHotel(longitude, latitude);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showTipsDialog("获取位置失败");
                }
            }
        });
    }

    /**
     * Asks for page 1 with one result per page, so at most one hotel comes back. It becomes the
     * cached nearest hotel and the current selection.
     */
    private void searchHotel(double longitude, double latitude) {
        if (!isHasNet()) {
            showNetErrorTip();
            return;
        }
        tradingParams.clear();
        tradingParams.put("search_type", "0");//0附近
        tradingParams.put("lat",String.valueOf( latitude));
        tradingParams.put("lng",String.valueOf( longitude));
        tradingParams.put("page","1");
        tradingParams.put("per_page","1");

        httpGet("https://open.laundry.example/client/v4/search_hotel?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String resp = new String(bytes);
                try {
                    HttpCommonBean commonBean = JSON.parseObject(resp, HttpCommonBean.class);
                    if ((commonBean != null) && commonBean.isRet()) {
                        DataBean bean = JSON.parseObject(commonBean.getData(), DataBean.class);
                        // Like getOrderInfo, data and locate_hotels are JSON strings nested inside
                        // the response and are parsed in two steps.
                        List<HotelBean> hotels = JSON.parseArray(bean.getLocate_hotels(), HotelBean.class);
                        if(!hotels.isEmpty()){
                            locationHotel = hotels.get(0);
                            select_address_text.setText(locationHotel.getTitle());
                            hotelId = locationHotel.getId();
                        }
                    } else {
                        showTipsDialog(commonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                showTipsDialog("获取附近开通服务的酒店失败");
            }
        });
    }

    /**
     * Turns commitView on only while every added TextView has text. tvList and status are parallel
     * lists indexed by the order in which views were added.
     */
    private class MyWhiteTextWatcher {
        private ArrayList<TextView> tvList = new ArrayList<TextView>();
        private ArrayList<Boolean>  status = new ArrayList<Boolean>();
        private View commitView = null;

        public MyWhiteTextWatcher(View v) {
            commitView = v;
        }

        /**
         * The view's current text sets its first status. Its index, size minus one, is fixed in
         * its own watcher, and the button state is worked out again.
         */
        public void addWatcherToTextView(TextView tv) {
            tvList.add(tv);
            if (TextUtils.isEmpty(tv.getText().toString())) {
                status.add(false);
            } else {
                status.add(true);
            }
            tv.addTextChangedListener(new MyTextwatcher(tvList.size() - 1));

            commitView.setEnabled(checkStatus());
        }

        /**
         * Returns true only if every entry is true, and it is also true for an empty list.
         */
        public boolean checkStatus() {
            boolean b = true;
            for (boolean stat : status) {
                if (stat == false) {
                    b = false;
                    break;
                }
            }
            return b;
        }

        /**
         * An empty hook, called after each change with the new enabled state.
         */
        public void notifyCommit(boolean b) {
        }

        private class MyTextwatcher implements TextWatcher {
            private  int id = 0;

            public MyTextwatcher(int id){
                this.id = id;
            }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * For example, with five views where only the time is empty, typing a time sets its entry
         * to true, so every entry is true and the button is enabled.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(!TextUtils.isEmpty(s)){
                status.set(id, true);
            }else{
                status.set(id, false);
            }

            boolean b = checkStatus();

            commitView.setEnabled(b);
            commitView.invalidate();
            notifyCommit(b);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    }

}
