/*
 * Order-creation screen: shows the price summary, delivery address, service time slot and a
 * comment field, and submits a new order. onCreate reads the intent extras (banner, tailor
 * selection ids, a previous order, category), then loads page data and, when a previous order is
 * given, its address and time. Address and time pickers return through onActivityResult under
 * request codes 100 and 105, and code 99 returns the tailor selection; these fill the fields that
 * tradingNewOrder packs into its POST. A successful order posts TradingNewOrderEvent on EventBus
 * and closes the screen, and a LuxuryTradingNewOrderEvent received from elsewhere also closes it.
 * All three requests share tradingParams, and each request clears it before filling it.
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
import com.calderex.eventbus.TradingNewOrderEvent;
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
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.IsChinese;
import com.calderex.utils.SharedPreferencesUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Views are bound by ButterKnife in onCreate. All network callbacks write into the same fields, so
 * whichever response arrives last decides the displayed address.
 */
public class TradingActivity extends BaseActivity {
    /**
     * Shared request parameter map. getOrderInfo, tradingNewOrder and getQuickOrderInfo each clear
     * it before putting their own keys.
     */
    private HashMap<String, String> tradingParams = new HashMap<String, String>();
    private AddressBean addressBean;
    /**
     * Category used for page data and the order. It starts at "1", is replaced by the
     * "category_id" extra if present, and is then replaced by the banner's id if a banner was
     * passed.
     */
    private String categoryId = "1";
    private String addressId;
    private CustomProgressDialog mCustomProgressDialog;
    private Calendar nowTime;
    /**
     * Date, time and range come from the date picker (request 105) or from the quick-order
     * response. They are sent unchanged as order_date, order_time and time_range.
     */
    private String sDate = "";
    private String sTime = "";
    private String sTimeRange;
    private String viewTime = "";
    private String mdate;
    private String midstr;
    private String kuai_description = "";
    /**
     * Set from the date picker. When true, the anytime icon is shown and the is_anytime string
     * resource is appended to the order comment.
     */
    private boolean anytimeCheck;
    private String subId;
    private BannerListBean bannerBtnListBean;
    private RecommendBean recoBean;
    private PriceBean price;
    /**
     * Area of the chosen or default address, passed to the date picker so the slots match the
     * address.
     */
    private String area = "";

    @Bind(R.id.trading_back_btn)
    ImageView trading_back_btn;

    @OnClick(R.id.trading_back_btn)
    public void toFinishTradingSelf() {
        finish();
    }

    /**
     * Picks a target in order. If tailor clothing ids exist, the tailor selection opens for a
     * result. Otherwise a "web" banner opens the price page, and an "in_app" banner opens the
     * class resolved from its inner URL, or login first. With no banner and no tailor ids nothing
     * happens, and any exception is only printed.
     */
    @OnClick({R.id.ll_create_order_price, R.id.tv_create_order_price})
    public void toShowOrderPrice() {
        TCAgent.onEvent(getApplicationContext(), "下单页面", "查看价目");
        // Used only in the branch that sends the user to login.
        Intent intent = new Intent();
        try {
            if (clothes_idsParam != null) {
                Intent intent1 = new Intent();
                intent1.setClass(getApplicationContext(), TailorTradingActivity.class);
                intent1.putExtra("BannerListbean", bannerBtnListBean);
                intent1.putExtra("IS_FROM_TRADING", true);
                // Request code 99 is handled in onActivityResult, which replaces both tailor id
                // strings with the returned ones.
                startActivityForResult(intent1, 99);
            } else if (bannerBtnListBean != null && bannerBtnListBean.getInner_type().equals("web")) {
                jumpPrice(bannerBtnListBean, price.getPrice_url(), price.getPrice_title(), true, "normal", "TradPage", orderItem);
            } else if (bannerBtnListBean != null && bannerBtnListBean.getInner_type().equals("in_app")) {
                // The login flag defaults to false when it has never been stored, so a fresh
                // install goes to LoginActivity.
                if (!(Boolean) SharedPreferencesUtil.getData(this, "Is_Logined", false)) {
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent_to_activity = new Intent();
                    InAppUrlBean in = JSON.parseObject(bannerBtnListBean.getInner_url(), InAppUrlBean.class);
                    // If no class is resolved from the inner URL, the click starts nothing.
                    if(GetClassUtil.getToClsss(in)!=null){
                        intent_to_activity.setClass(this,GetClassUtil.getToClsss(in));
                        startActivity(intent_to_activity);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Bind({R.id.trading_title_layout})
    RelativeLayout trading_title_layout;
    @Bind(R.id.ll_create_order_price)
    LinearLayout ll_create_order_price;
    @Bind(R.id.tv_create_order_price)
    TextView tv_create_order_price;
    @Bind(R.id.select_address_text)
    TextView select_address_text;
    @Bind(R.id.rl_address_info)
    RelativeLayout rl_address_info;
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


    /**
     * Request code 100 returns an AddressBean that onActivityResult shows and uses for addressId
     * and area.
     */
    @OnClick({R.id.select_ads_layout, R.id.select_address_text})
    public void selectTradingAddress() {
        TCAgent.onEvent(getApplicationContext(), "下单页面", "添加，选择地址");
        Intent selectAdressIntent = new Intent(this, SelectAddressActivity.class);
        selectAdressIntent.putExtra("from", "normal");
        startActivityForResult(selectAdressIntent, 100);
    }

    @Bind({R.id.select_ads_layout})
    RelativeLayout select_ads_layout;

    /**
     * The keyboard is hidden first so the picker is not covered. The date picker needs an address,
     * because it receives the area; an empty place_name means no address has been set yet.
     */
    @OnClick(R.id.time_layout)
    public void showSelectTime() {

        TCAgent.onEvent(getApplicationContext(), "下单页面", "选择服务时间段");
        invisibleInputmethod(time_layout);
        if (TextUtils.isEmpty(place_name.getText().toString())) {
            showTipsDialog("请先添加地址");
        } else {
            Intent i = new Intent();
            i.setClass(this, DatePickActivity.class);
            i.putExtra("category_id", categoryId);
            i.putExtra("area", area);
            startActivityForResult(i, 105);
        }
    }

    @Bind(R.id.coupon_view)
    TextView coupon_view;

    /**
     * Submits only when a name and a time are shown; otherwise the click is silently ignored. The
     * length check runs on the untrimmed text, which includes the three leading spaces that
     * onActivityResult and getQuickOrderInfo prepend, so a set time always passes it.
     */
    @OnClick(R.id.create_order_btn)
    public void tradingOrder() {
        TCAgent.onEvent(getApplicationContext(), "下单页面", "立即预约");
        if (!TextUtils.isEmpty(place_name.getText().toString().trim()) && !TextUtils.isEmpty(tv_order_time.getText().toString().trim()) && tv_order_time.getText().toString().length() >= 3) {
            // The comment is checked with spaces removed. If IsChinese.iszhongwen returns true, a
            // tips dialog is shown and no request is made.
            if (IsChinese.iszhongwen(et_order_comment.getText().toString().replace(" ", ""))) {
                showTipsDialog("备注输入非法文字");
            } else if (!isHasNet()) {
                showTipsDialog("网络异常,稍后重试");
            } else {
                // The dialog tag "WashBag" must match the one passed to dismiss in
                // tradingNewOrder's callbacks.
                mCustomProgressDialog.show("WashBag");
                tradingNewOrder();
            }
        }
    }


    @Bind(R.id.titleView)
    TextView titleView;
    @Bind(R.id.recommendView)
    TextView recommendView;
    @Bind(R.id.recommendLayout)
    RelativeLayout recommendLayout;
    @Bind(R.id.anytime_icon_check)
    ImageView anytime_icon_check;
    @Bind(R.id.addressLine)
    ImageView addressLine;
    @Bind(R.id.line_order_1)
    ImageView line_order_1;

    /**
     * Previous order from the "OrderItem" extra. When present, its address and time are fetched in
     * getQuickOrderInfo, and jump2Recommend passes it on.
     */
    OrderListBean orderItem = null;
    String address = null;
    /**
     * A non-null value sends price clicks to the tailor screen. When both id strings are non-null,
     * they are added to the order.
     */
    String clothes_idsParam = null;
    String categories_idsParam = null;
    /**
     * Intent "from" extra; "tailor" switches the line and button drawables and loads the ids from
     * preferences.
     */
    String from = null;

    public void onEvent(DefaultEvent event) {

    }

    /**
     * A luxury order made from this flow closes this screen too. Main-thread delivery is needed
     * because finish touches the activity.
     */
    public void onEventMainThread(LuxuryTradingNewOrderEvent event) {
        finish();
    }

    /**
     * Views are bound before the extras are read, because the tailor branch restyles bound views.
     * Registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading);
        ButterKnife.bind(this);
        initActivity(this);
        EventBus.getDefault().register(this);
        bannerBtnListBean = (BannerListBean) getIntent().getSerializableExtra("BannerListbean");
        clothes_idsParam = getIntent().getStringExtra("Select_Tailor_Clothing_Id");
        categories_idsParam = getIntent().getStringExtra("Select_Tailor_Category_Id");
        orderItem = (OrderListBean) getIntent().getSerializableExtra("OrderItem");
        from = getIntent().getStringExtra("from");

        // In tailor mode the intent ids are replaced by stored preferences, defaulting to "". With
        // nothing stored, both become "", which still counts as non-null: price clicks open the
        // tailor screen and the order sends empty id strings.
        if ("tailor".equals(from)) {
            clothes_idsParam = (String) SharedPreferencesUtil.getData(this, "Select_Tailor_Clothing_Id", "");
            categories_idsParam = (String) SharedPreferencesUtil.getData(this, "Select_Tailor_Category_Id", "");
            addressLine.setBackgroundResource(R.drawable.activity_trading_line_purcolr);
            line_order_1.setBackgroundResource(R.drawable.activity_trading_line_purcolr);
        }

        if (getIntent().getStringExtra("category_id") != null) {
            categoryId = getIntent().getStringExtra("category_id");
        }
        if (bannerBtnListBean != null) {
            // The banner's url is parsed as InAppUrlBean JSON. Its id overrides any category
            // extra, and its sub_id goes with the page-data request.
            InAppUrlBean inappurlbean = JSON.parseObject(bannerBtnListBean.getUrl(), InAppUrlBean.class);
            categoryId = inappurlbean.getId();
            subId = inappurlbean.getSub_id();
        }

        // Makes the order button look active only when both a time and a name are shown, using the
        // tailor style in tailor mode. Only the background changes; tradingOrder repeats the check
        // on click.
        tv_order_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(place_name.getText().toString())) {
                    if ("tailor".equals(from)) {
                        create_order_btn.setBackgroundResource(R.drawable.common_button_tailor_cloth_bg_selector);
                    } else {
                        create_order_btn.setBackgroundResource(R.drawable.common_button_bg_selector);
                    }
                } else {
                    create_order_btn.setBackgroundResource(R.drawable.common_button_unable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mirror of the time watcher, so filling the fields in either order updates the button.
        place_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(tv_order_time.getText().toString())) {
                    if ("tailor".equals(from)) {
                        create_order_btn.setBackgroundResource(R.drawable.common_button_tailor_cloth_bg_selector);
                    } else {
                        create_order_btn.setBackgroundResource(R.drawable.common_button_bg_selector);
                    }
                } else {
                    create_order_btn.setBackgroundResource(R.drawable.common_button_unable);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both requests are asynchronous, and each writes addressId, area and the address views.
        // The response that arrives later wins.
        if (orderItem != null) {
            getQuickOrderInfo();
        }
        getOrderInfo(categoryId);
        // Created after the requests start. Only tradingOrder shows this dialog, and only
        // tradingNewOrder's callbacks dismiss it.
        mCustomProgressDialog = new CustomProgressDialog(this);
        try {
            ((CalderexApplication) getApplication()).getTracker().trackScreenView("/TradingPage");
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (intent != null) {
                // The address text gets two leading spaces. addressId and area replace any values
                // from the default or quick-order address.
                addressBean = (AddressBean) intent.getExtras().getSerializable("AddressBean");
                if (addressBean != null) {
                    rl_address_info.setVisibility(View.VISIBLE);
                    select_address_text.setVisibility(View.GONE);
                    place_name.setText("  " + addressBean.getUsername());
                    place_phone.setText("  " + addressBean.getTel());
                    place_address.setText("  " + addressBean.getAddress().trim());
                    addressId = addressBean.getAddress_id();
                    area = addressBean.getArea();
                }
            }
        } else if (requestCode == 105 && resultCode == RESULT_OK) {
            if (intent != null) {
                Bundle b = intent.getExtras();
                // Values the date picker returns in its result bundle; view_time is the
                // human-readable label shown in the row.
                sDate = b.getString("select_date");
                sTime = b.getString("select_time");
                sTimeRange = b.getString("time_range");
                viewTime = b.getString("view_time");
                kuai_description = b.getString("kuai_description");
                anytimeCheck = b.getBoolean("anytimeCheck");
                // The time tip is hidden even when no date came back. The row then keeps its
                // previous text.
                if (sDate != null) {
                    tv_order_time.setText("   " + viewTime);
                }
                tv_order_time.setVisibility(View.VISIBLE);
                order_time_tips.setVisibility(View.GONE);

                if (anytimeCheck)
                    anytime_icon_check.setVisibility(View.VISIBLE);
                else
                    anytime_icon_check.setVisibility(View.GONE);
            }
        } else if (requestCode == 99 && resultCode == RESULT_OK) {
            // Tailor selection result replaces both id strings; the returned ids may be null.
            clothes_idsParam = intent.getExtras().getString("Select_Tailor_Clothing_Id");
            categories_idsParam = intent.getExtras().getString("Select_Tailor_Category_Id");
        }

    }

    /**
     * GET for page data. sub_id is null unless a banner supplied one. The response envelope's data
     * holds nested JSON strings that are parsed one by one: price, default address, coupon,
     * recommendation and delivery fees. An exception at any step skips all later UI updates, and a
     * failed request changes nothing.
     */
    private void getOrderInfo(String cId) {
        tradingParams.clear();
        tradingParams.put("category_id", cId);
        tradingParams.put("sub_id", subId);
        httpGet("https://open.laundry.example/client/v4/create_order_page?", tradingParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String deliveryData = new String(responseBody);
                try {
                    HttpCommonBean commonBean = JSON.parseObject(deliveryData, HttpCommonBean.class);
                    if (commonBean != null && commonBean.isRet()) {
                        CreateOrderBean orderBean = JSON.parseObject(commonBean.getData(), CreateOrderBean.class);
                        titleView.setText(orderBean.getTitle());
                        price = JSON.parseObject(orderBean.getPrice(), PriceBean.class);
                        if (price != null) {
                            tv_create_order_price.setText(price.getPrice_description());
                        }
                        // org.json getString throws when a key is missing. A default address
                        // without, for example, "tel" therefore jumps to the catch, leaving the
                        // coupon, recommendation and fee views untouched.
                        addressId = new JSONObject(orderBean.getDefault_address()).getString("address_id");
                        area = new JSONObject(orderBean.getDefault_address()).getString("area");
                        address = new JSONObject(orderBean.getDefault_address()).getString("address");
                        String username = new JSONObject(orderBean.getDefault_address()).getString("username");
                        String tel = new JSONObject(orderBean.getDefault_address()).getString("tel");

                        // An empty default address shows the "select address" prompt instead of
                        // the contact block.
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
                        if (TextUtils.isEmpty(orderBean.getCoupon())) {
                            coupon_view.setVisibility(View.GONE);
                        } else {
                            coupon_view.setVisibility(View.VISIBLE);
                            coupon_view.setText(orderBean.getCoupon());
                        }

                        RecommendBean recommendBean = JSON.parseObject(orderBean.getRecommend(), RecommendBean.class);
                        if (!TextUtils.isEmpty(recommendBean.getText())) {
                            recommendLayout.setVisibility(View.VISIBLE);
                            recommendView.setText(recommendBean.getText());
                            // Stored only when the text is non-empty, so jump2Recommend passes
                            // null when the row was never shown.
                            recoBean = recommendBean;
                        } else {
                            recommendLayout.setVisibility(View.GONE);
                        }
                        List<DeliveryBean> delivys = JSON.parseArray(orderBean.getDelivery_fees(), DeliveryBean.class);
                        tv_deli_fee.setVisibility(View.VISIBLE);
                        StringBuffer sBuffer = new StringBuffer();

                        // Every tip overwrites the same view, so only the last entry's tip
                        // remains. Titles accumulate as bullet lines; entries titled "A" and "B"
                        // give "· A\n· B\n".
                        for (DeliveryBean deliveryBean : delivys) {
                            tv_point_text.setText(deliveryBean.getTip());
                            sBuffer.append("· " + deliveryBean.getTitle() + "\n");
                        }
                        tv_deli_fee.setText(sBuffer);
                        // The point text is visible only if the last delivery entry had a
                        // non-empty tip.
                        if (!TextUtils.isEmpty(tv_point_text.getText())) {
                            tv_point_text.setVisibility(View.VISIBLE);
                        } else {
                            tv_point_text.setVisibility(View.GONE);
                        }

                    } else {
                        showTipsDialog(commonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    @OnClick(R.id.recommendLayout)
    public void jump2Recommend() {
        TCAgent.onEvent(getApplicationContext(), "下单页面", "推荐服务");
        Intent in = new Intent();
        in.putExtra("recommendBean",recoBean);
        // Changes the shared orderItem itself, so its category stays changed if this screen later
        // fetches or passes it again.
        if(orderItem!=null&&recoBean!=null&&recoBean.getCategory()!=null){
            orderItem.setCategory_id(recoBean.getCategory());
        }
        in.putExtra("OrderItem", orderItem);
        in.setClass(this, LuxuryPriceListActivity.class);
        startActivity(in);
    }

    /**
     * Re-checks the network even though tradingOrder already did. Parameters come from the picker
     * or quick-order fields, the bound views and the category; good, paytype, totalnum and
     * coupon_id are fixed values.
     */
    public void tradingNewOrder() {
        if (!isHasNet()) {
            showNetErrorTip();
        } else {
            tradingParams.clear();
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
            nowTime = Calendar.getInstance();
            mdate = sDateFormat.format(nowTime.getTime());
            // Characters 2 to 6 after the replacements; shorter text is kept whole. For example,
            // "ab12月3日xy" gives "12-3x".
            String timeText = tv_order_time.getText().toString().replace("月", "-").replace("日", "");
            midstr = timeText.length() >= 7 ? timeText.subSequence(2, 7).toString() : timeText;
            tradingParams.put("time_range", sTimeRange);
            tradingParams.put("order_time", sTime);
            tradingParams.put("order_date", sDate);
            tradingParams.put("good", "18");
            tradingParams.put("paytype", "3");
            tradingParams.put("totalnum", "1");
            tradingParams.put("coupon_id", "");
            tradingParams.put("category_id", categoryId);
            // Newlines and spaces are stripped from the comment. In anytime mode the is_anytime
            // string resource is appended after stripping.
            if (anytimeCheck) {
                tradingParams.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", "") + getResources().getString(R.string.is_anytime));
            } else {
                tradingParams.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", ""));
            }
            if (clothes_idsParam != null && categories_idsParam != null) {
                tradingParams.put("clothes_ids", clothes_idsParam);
                tradingParams.put("categories_ids", categories_idsParam);
            }
            // addressId comes from whichever source set it last: the picked address, the default
            // address or the quick-order response.
            tradingParams.put("order_place", addressId);
            httpPost("https://open.laundry.example/client/v1/create_order?", tradingParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    try {
                        mCustomProgressDialog.dismiss("WashBag");
                        String tradingData = new String(responseBody);
                        HttpCommonBean conmonBean = JSON.parseObject(tradingData, HttpCommonBean.class);
                        if (conmonBean.isRet()) {
                            // The event is posted and the screen finished 10 ms later through a
                            // Handler on the callback thread's looper.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    EventBus.getDefault().post(new TradingNewOrderEvent());
                                    finish();
                                }
                            }, 10);
                        } else {
                            // On a failed order the server error is shown and the screen stays
                            // open for another try.
                            showTipsDialog(conmonBean.getError());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    // A failed request only removes the progress dialog; no message is shown.
                    mCustomProgressDialog.dismiss("WashBag");
                }
            });
        }
    }

    /**
     * Fills address and time from a previous order, so it can be placed again without opening
     * either picker. sDate, sTime and sTimeRange are set here exactly as the date picker would set
     * them.
     */
    private void getQuickOrderInfo() {
        if (!isHasNet()) {
            showNetErrorTip();
        } else {
            tradingParams.clear();
            tradingParams.put("order_id", orderItem.getOrder_id());
            tradingParams.put("category_id", orderItem.getCategory_id());
            httpGet("https://open.laundry.example/client/v1/get_quick_order_info?", tradingParams, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String resp = new String(responseBody);
                    try {
                        HttpCommonBean commonBean = JSON.parseObject(resp, HttpCommonBean.class);
                        if (commonBean != null && commonBean.isRet()) {
                            // The inner catch keeps a missing key from reaching the outer handler.
                            // Views already updated before the failing key stay updated.
                            try {
                                addressId = new JSONObject(commonBean.getData()).getString("address_id");
                                area = new JSONObject(commonBean.getData()).getString("area");
                                address = new JSONObject(commonBean.getData()).getString("address");
                                String username = new JSONObject(commonBean.getData()).getString("username");
                                String tel = new JSONObject(commonBean.getData()).getString("tel");

                                sDate = new JSONObject(commonBean.getData()).getString("washing_date");
                                sTime = new JSONObject(commonBean.getData()).getString("washing_time");
                                sTimeRange = new JSONObject(commonBean.getData()).getString("time_range");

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
                                // Shows the raw date and time after three spaces, which also
                                // passes the length check in tradingOrder.
                                if (sDate != null && sDate.length() > 0) {
                                    tv_order_time.setVisibility(View.VISIBLE);
                                    order_time_tips.setVisibility(View.GONE);
                                    tv_order_time.setText("   " + sDate + " " + sTime);
                                } else {
                                    tv_order_time.setVisibility(View.GONE);
                                    order_time_tips.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showTipsDialog(commonBean.getError());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                      Throwable error) {
                }
            });
        }
    }

    /**
     * Unregisters the subscription registered in onCreate, so a finished activity no longer
     * receives events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }


}
