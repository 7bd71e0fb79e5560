/*
 * Books a service order. On start it requests pricing, default address, coupon and delivery-fee
 * text (tag 30). It lets the user pick an address and a time through two child activities, then
 * posts the order (tag 31). The from extra selects the variant: the value goHomeWash changes
 * colors, texts, request keys and endpoint. Picker results land in addressBean and the s* fields
 * through onActivityResult, and tradingNewOrder reads them later. tradingParams is one map cleared
 * and refilled before each request.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.main.activity.MainActivity;
import com.calderex.main.model.BannerListBean;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.LuxuryTradingNewOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.CreateOrderBean;
import com.calderex.order.model.DeliveryBean;
import com.calderex.order.model.OrderListBean;
import com.calderex.user.activity.SelectAddressActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.model.PriceBean;
import com.calderex.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LuxuryTradingActivity extends BaseNetActivity {
    private OrderListBean orderItem = null;
    /**
     * Parsed from the price JSON of the tag 30 reply; its description fills tv_create_order_price.
     */
    private PriceBean price;
    @Bind(R.id.create_order_btn)
    Button create_order_btn;
    @Bind(R.id.ll_create_order_price)
    LinearLayout ll_create_order_price;
    @Bind(R.id.tv_create_order_price)
    TextView tv_create_order_price;
    @Bind(R.id.tv_deli_fee)
    TextView tv_deli_fee;
    @Bind(R.id.tv_order_time)
    TextView tv_order_time;
    @Bind(R.id.et_order_comment)
    EditText et_order_comment;
    @Bind(R.id.trading_title_layout)
    RelativeLayout trading_title_layout;
    @Bind(R.id.tv_point_text)
    TextView tv_point_text;
    @Bind(R.id.coupon_tip)
    TextView coupon_view;
    @Bind(R.id.place_name)
    TextView place_name;
    @Bind(R.id.place_phone)
    TextView place_phone;
    @Bind(R.id.place_address)
    TextView place_address;
    @Bind(R.id.select_address_text)
    TextView select_address_text;
    @Bind(R.id.select_ads_layout)
    RelativeLayout select_ads_layout;
    @Bind(R.id.header_title)
    TextView titleView;
    @Bind(R.id.header_layout)
    View titleBar;
    /**
     * The "1" default is overwritten in onCreate by the category_id extra, which is null when
     * absent, unless an inbean or banner bean supplies an id.
     */
    private String categoryId="1",subId;
    @Bind(R.id.time_layout)
    RelativeLayout time_layout;
    @Bind(R.id.order_time_tips)
    TextView order_time_tips;
    private AddressBean addressBean;
    /**
     * Filled from the date picker result (request 105). sDate, sTime and sTimeRange go into the
     * order request; viewTime is only displayed.
     */
    private String sDate = "", sTime = "", viewTime = "",sTimeRange="";
    /**
     * Set from the picker; shows the check icon and appends the anytime label to the order
     * comment.
     */
    private boolean anytimeCheck;
    @Bind(R.id.anytime_icon_check)
    ImageView anytime_icon_check;
    @Bind(R.id.rl_address_info)
    RelativeLayout rl_address_info;
    /**
     * Request parameters shared by both requests; each sender clears it first so no key from the
     * previous request is sent again.
     */
    private HashMap<String,String> tradingParams=new HashMap<>();
    private boolean isFromPush;
    /**
     * Null selects the default variant, and only the exact value goHomeWash selects the other,
     * though selectTradingAddress treats every non-null value alike.
     */
    private String from= "";
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luxury_trading);
        setColor(this, "#514744");
        // Must follow setContentView; every view field used below depends on it.
        ButterKnife.bind(this);
        titleBar.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
        categoryId=getIntent().getStringExtra("category_id");
        subId=getIntent().getStringExtra("sub_id");
        from = getIntent().getStringExtra("from");
        title = getIntent().getStringExtra("title");
        if( from != null && from.equals("goHomeWash")){
            order_time_tips.setText("请选择服务时间");
            setColor(this, "#cca96c");
            titleBar.setBackgroundColor(getResources().getColor(R.color.go_home_wash));
        }

        isFromPush = getIntent().getBooleanExtra("Is_From_Push", false);

        BannerListBean bean = (BannerListBean) getIntent().getSerializableExtra("BannerListbean");

        // An inbean takes precedence, then a banner bean, and either replaces both ids taken from
        // the plain extras above.
        InAppUrlBean inbean = (InAppUrlBean) getIntent().getSerializableExtra("inbean");
        if (inbean != null) {
            categoryId = inbean.getId();
            subId = inbean.getSub_id();
        } else if (bean != null) {
            InAppUrlBean beanTemp = bean.parseInnerBean();
            categoryId = beanTemp.getId();
            subId = beanTemp.getSub_id();
        }

        // The button looks enabled only when both a time and a contact name are shown. Each
        // watcher checks its own new text plus the other field, so filling them in either order
        // works. This only changes the background; tradingOrder checks the time alone.
        tv_order_time.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(place_name.getText().toString())) {
                    if( from != null && from.equals("goHomeWash")){
                        create_order_btn.setBackgroundResource(R.drawable.shape_btn_gohome_wash);
                    } else {
                        create_order_btn.setBackgroundResource(R.drawable.shape_btn_luxury_order);
                    }

                } else {
                    create_order_btn.setBackgroundResource(R.drawable.btn_disable_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Mirror of the time watcher. It fires when an address result or the default address sets
        // the name.
        place_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence) && !TextUtils.isEmpty(tv_order_time.getText().toString())) {
                    if( from != null && from.equals("goHomeWash")){
                        create_order_btn.setBackgroundResource(R.drawable.shape_btn_gohome_wash);
                    } else {
                        create_order_btn.setBackgroundResource(R.drawable.shape_btn_luxury_order);
                    }
                } else {
                    create_order_btn.setBackgroundResource(R.drawable.btn_disable_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Without login, loading happens later in onEvent once a successful LoginEvent arrives.
        if (isLogin()) {
            getLuxuryOrderInfo();
        } else {
            jumpLogin();
        }


    }


    @OnClick(R.id.header_back_btn)
    public void back() {
        // Opened from a push: start MainActivity with CLEAR_TOP before finishing, which removes
        // activities above an existing MainActivity in the task.
        if(isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onBackKeyDown() {
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        // Returns true after taking the same exit path as the header back button.
        return true;
    }

    public void setHomeWashIcon(){

    }

    @OnClick({R.id.select_address_text, R.id.select_ads_layout})
    public void selectTradingAddress() {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        // Null from sends high and any other value sends goHomeWash; the city id list is attached
        // only when from is non-null.
        intent.putExtra("from", from == null ? "high" : "goHomeWash");
        ArrayList<Integer> cities = new ArrayList<>();
        cities.add(61);
        if (from != null) {
            intent.putExtra("select_ids", cities);
        }
        intent.putExtra("From_Luxury",true);
        startActivityForResult(intent, 100);
    }

    @OnClick(R.id.time_layout)
    public void showSelectTime() {
        invisibleInputmethod(time_layout);
        // A shown contact name stands for a chosen address; addressBean then supplies the area and
        // city id the date picker needs.
        if (TextUtils.isEmpty(place_name.getText().toString())) {
            showTipsDialog("请先添加地址");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, DatePickActivity.class);
            intent.putExtra("category_id", categoryId);
            intent.putExtra("area", addressBean.getArea());
            intent.putExtra("city_id",addressBean.getCity_id());
            intent.putExtra("from", ("high"));
            if(from != null && from.equals("goHomeWash")) {
                intent.putExtra("fromHigh", "goHomeWash");
            }
            startActivityForResult(intent, 105);
        }

    }

    @OnClick(R.id.create_order_btn)
    public void tradingOrder() {
        // Proceeds only when the time text has a non-blank character, so "  " is rejected; the
        // address is not checked here.
        if (!TextUtils.isEmpty(tv_order_time.getText().toString().trim()) && tv_order_time.getText().toString().length() >= 1) {
            tradingNewOrder();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK, so a cancelled picker leaves the current address
        // and time unchanged.
        if (requestCode == 100 && resultCode == -1) {
            if (data != null) {
                addressBean = (AddressBean) data.getExtras().getSerializable("AddressBean");
                if (addressBean != null) {
                    rl_address_info.setVisibility(View.VISIBLE);
                    select_address_text.setVisibility(View.GONE);
                    // Unlike the default address set in onSucess, these get two leading spaces;
                    // setting place_name fires its watcher.
                    place_name.setText("  "+addressBean.getUsername());
                    place_phone.setText("  "+addressBean.getTel());
                    place_address.setText("  "+addressBean.getAddress().trim());
                }
            }
        } else if (requestCode == 105 && resultCode == -1) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                // Bundle.getString returns null for a missing key, and such nulls are later sent
                // as order parameters.
                sDate = bundle.getString("select_date");
                sTime = bundle.getString("select_time");
                sTimeRange= bundle.getString("time_range");
                viewTime = bundle.getString("view_time");
                anytimeCheck = bundle.getBoolean("anytimeCheck");
                // Without a view_time the old text stays, but the time view is still made visible.
                if (viewTime != null) {
                    tv_order_time.setText(viewTime);
                }
                tv_order_time.setVisibility(View.VISIBLE);
                order_time_tips.setVisibility(View.GONE);
                if(anytimeCheck){
                    anytime_icon_check.setVisibility(View.VISIBLE);
                } else {
                    anytime_icon_check.setVisibility(View.GONE);
                }
            }
        }
    }
    private void getLuxuryOrderInfo() {
        tradingParams.clear();
        tradingParams.put("category_id",categoryId);
        tradingParams.put("sub_id",subId);
        // Tag 30 routes the reply to the first branch of onSucess.
        httpGet(30, Constants.GET_CITY_DELIVERY_FEE, tradingParams);
    }

    public void tradingNewOrder() {
        // The goHomeWash request omits time_range, sends the address as order_place instead of
        // address_id and posts to its own endpoint.
        if (from != null && from.equals("goHomeWash")) {
            tradingParams.clear();
            tradingParams.put("order_time", sTime);
            tradingParams.put("order_date", sDate);
            tradingParams.put("category_id", categoryId);
            if (anytimeCheck) {
                // Newlines and spaces are stripped from the note, so "ring bell\n" becomes
                // "ringbell", then the anytime label is appended.
                tradingParams.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", "")+getResources().getString(R.string.anytime_label));
            } else {
                tradingParams.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", ""));
            }
            tradingParams.put("order_place", addressBean.getAddress_id());
            httpPost(31, Constants.GET_ORDER_TRADING_V1, tradingParams);
        } else {
            tradingParams.clear();
            tradingParams.put("order_time", sTime);
            tradingParams.put("time_range", sTimeRange);
            tradingParams.put("order_date", sDate);
            tradingParams.put("category_id", categoryId);
            if (anytimeCheck) {
                tradingParams.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", "")+getResources().getString(R.string.anytime_label));
            } else {
                tradingParams.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", ""));
            }
            tradingParams.put("address_id", addressBean.getAddress_id());
            httpPost(31, Constants.GET_ORDER_TRADING, tradingParams);

        }

    }

    /**
     * A successful login loads the order info; any other result leaves through onBackKeyDown.
     */
    public void onEvent(LoginEvent event) {
        if(event.isLogin){
            getLuxuryOrderInfo();
        }else {
            onBackKeyDown();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSucess(int tag, String result, boolean isJsonArray) {
        super.onSucess(tag, result, isJsonArray);
        if (tag == 30) {
            // Any exception while parsing or filling views skips the remaining updates and is only
            // printed; a price that parses to null, for example, leaves address, coupon and fees
            // untouched.
            try {
                CreateOrderBean model = JSON.parseObject(result, CreateOrderBean.class);
                titleView.setText(model.getTitle());
                // The title extra replaces the server title only when from is also set.
                if(from != null && title != null){
                    titleView.setText(title);
                }
                price = JSON.parseObject(model.getPrice(), PriceBean.class);
                tv_create_order_price.setText(price.getPrice_description());
                if(from != null &&from.equals("goHomeWash")){
                    tv_create_order_price.setText("预约上门深度洗护杀菌消毒服务");
                }
                // The server default replaces any picked address. It is shown only when its
                // address text is non-empty; otherwise the empty-state prompt appears.
                addressBean = JSON.parseObject(model.getDefault_address(), AddressBean.class);
                if(null!=addressBean&&!TextUtils.isEmpty(addressBean.getAddress())){
                    rl_address_info.setVisibility(View.VISIBLE);
                    select_address_text.setVisibility(View.GONE);
                    place_name.setText(addressBean.getUsername());
                    place_phone.setText(addressBean.getTel());
                    place_address.setText(addressBean.getAddress());
                } else {
                    rl_address_info.setVisibility(View.GONE);
                    select_address_text.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(model.getCoupon())) {
                    coupon_view.setVisibility(View.GONE);
                } else {
                    coupon_view.setVisibility(View.VISIBLE);
                    coupon_view.setText(model.getCoupon());
                }
                List<DeliveryBean> list = JSON.parseArray(model.getDelivery_fees(), DeliveryBean.class);
                tv_deli_fee.setVisibility(View.VISIBLE);
                StringBuffer sb=new StringBuffer();
                // Each item appends one bullet line, but tv_point_text is overwritten each time,
                // so only the last tip remains. For items A then B the fee text is "· A\n· B\n"
                // and the tip is B's.
                for (DeliveryBean item : list) {
                    tv_point_text.setText(item.getTip());
                    sb.append("· "+item.getTitle()+"\n") ;
                }
                tv_deli_fee.setText(sb);
                // Visibility follows whatever tip text the loop left behind.
                if(!TextUtils.isEmpty(tv_point_text.getText())){
                    tv_point_text.setVisibility(View.VISIBLE);
                } else {
                    tv_point_text.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 31) {
            // After an order placed from a push, leave through onBackKeyDown; no
            // LuxuryTradingNewOrderEvent is posted on this path.
            if(isFromPush) {
                onBackKeyDown();
            } else {
                // goHomeWash orders post the event built with true and others the no-argument
                // form, then the screen closes.
                if (from != null && from.equals("goHomeWash")) {
                    EventBus.getDefault().post(new LuxuryTradingNewOrderEvent(true));
                    finish();
                } else {
                    EventBus.getDefault().post(new LuxuryTradingNewOrderEvent());
                    finish();
                }
            }
        }

    }

    @Override
    public void onError(int error, String errorinfo, int tag) {
        super.onError(error, errorinfo, tag);
    }

}
