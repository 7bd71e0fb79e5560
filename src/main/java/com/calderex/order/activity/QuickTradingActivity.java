/*
 * Screen for placing a quick order with category id "17": the user picks a building, fills in
 * room, name and phone, chooses a delivery time, and submits. onCreate binds the views and then
 * either requests page info (action 102) or sends the user to log in; a later LoginEvent either
 * retries that request or leaves the screen. The building and time pickers report back through
 * onActivityResult, filling buildingBeen, hotelId, selectTime and anytimeCheck, which
 * tradingNewOrder reads when it posts action 31. onSucess and onError route each network reply by
 * its action code to update the tips, the fee list or the time display. The create button is
 * enabled only while the time display holds text.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.DeleveryFeeAdapter;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.model.BuildingBean;
import com.calderex.order.model.CreateBuildingInfo;
import com.calderex.order.model.DeliveryFeeMsg;
import com.calderex.order.model.DeliveryFeeSentinel;
import com.calderex.order.model.DeliveryFeeSubInfo;
import com.calderex.order.model.SearchBuildingBean;
import com.calderex.order.model.SelectTimeBean;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuickTradingActivity extends BaseNetActivity {

    @Bind(R.id.order_normal_trading_time_show)
    TextView tv_time_show;
    @Bind(R.id.order_normal_trading_freight)
    ListViewWithNoScrollbar lv_freight;
    @Bind(R.id.order_normal_trading_delivery_ll)
    LinearLayout ll_delivery;
    @Bind(R.id.order_normal_trading_create_order)
    Button bt_create_order;
    @Bind(R.id.building_address)
    EditText building_address;
    @Bind(R.id.place_name)
    EditText name;
    @Bind(R.id.select_address_text)
    TextView select_address_text;
    @Bind(R.id.place_phone)
    CleanEditText phone;
    @Bind(R.id.ll_trading_tips)
    LinearLayout ll_trading_tips;
    @Bind(R.id.order_quick_trading_tips)
    TextView order_quick_trading_tips;

    /**
     * Request code for the date picker; the building picker uses the literal 106 instead.
     */
    private final static int REQUEST_FOR_SELECT_TIME = 1;
    /**
     * Null until a time result arrives, and tradingNewOrder dereferences it. The only text this
     * class puts on tv_time_show is set right after selectTime is assigned, which is why
     * createOrder's time-text check guards that dereference.
     */
    private SelectTimeBean selectTime;
    private CreateBuildingInfo pageInfo;
    private DeleveryFeeAdapter mDeliveryAdapter;
    /**
     * Passed as strings to the building list screen in selectHotel.
     */
    private double longitude;
    private double latitude;

    @Bind(R.id.order_normal_trading_tips_img)
    ImageView iv_tips;
    @Bind(R.id.order_normal_trading_tipstext)
    TextView tv_tips;
    @Bind(R.id.order_normal_trading_tips_ll)
    FrameLayout order_normal_trading_tips_ll;

    @Bind(R.id.order_normal_trading_time_selct)
    TextView tv_time_select;
    @Bind(R.id.order_normal_trading_notice)
    EditText et_notice;
    /**
     * Id of the chosen building, sent as office_building_id when the order is posted.
     */
    private String hotelId;
    /**
     * Comes from the date picker result; when true, the anytime label is appended to the order
     * comment.
     */
    private boolean anytimeCheck;

    /**
     * Read from the "Is_From_Push" extra. It decides whether leaving the screen restarts
     * MainActivity and how a successful order exits.
     */
    private boolean isFromePush;
    /**
     * Last building chosen; selectTime forwards its area to the date picker when it is set.
     */
    private BuildingBean buildingBeen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_trading);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        // Read once at creation; onBackKeyDown and the order-success branch both consult it.
        isFromePush = getIntent().getExtras().getBoolean("Is_From_Push");
        // Re-checks the button after every change to the time text, including the clearing done in
        // onError, so the button state always follows tv_time_show.
        this.tv_time_show.addTextChangedListener(new TextWatcher() {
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
        initLBS();
        // Page info is only requested for a logged-in user; otherwise onEventMainThread resumes
        // the flow once login reports back.
        if (isLogin()) {
            getCreateInfo();
        } else {
            jumpLogin();
        }
    }

    /**
     * For example, after onError sets the time text to "", this disables the button until a new
     * time is picked.
     */
    private void checkCommitBtn(){
        if(!TextUtils.isEmpty(tv_time_show.getText())){
            bt_create_order.setEnabled(true);
        }else{
            bt_create_order.setEnabled(false);
        }
    }

    private void initLBS() {
    }

    /**
     * The result comes back to onActivityResult under request code 106 as a serialized
     * "Select_Building" extra.
     */
    public void selectHotel() {
        Intent intent = new Intent(QuickTradingActivity.this, BuildinglListActivity.class);
        intent.putExtra("longitude", String.valueOf(longitude));
        intent.putExtra("latitude", String.valueOf(latitude));
        startActivityForResult(intent, 106);
    }

    public void getLocationHotel() {
        initLBS();
    }

    public void onBackClick() {
        onBackKeyDown();
    }

    /**
     * When opened from a push, MainActivity is brought forward with FLAG_ACTIVITY_CLEAR_TOP, which
     * removes the activities above it. The screen then finishes in both cases, and returning true
     * reports the back press as consumed.
     */
    @Override
    public boolean onBackKeyDown() {
        if (isFromePush) {
            Intent intent = new Intent(QuickTradingActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

    public void selectTime() {
        // Hides the keyboard first so it does not stay over the picker or the tip dialog.
        invisibleInputmethod(tv_time_show);
        // A time can only be chosen once the room/address field has text; the tip dialog asks for
        // an address first.
        if (TextUtils.isEmpty(building_address.getText().toString())) {
            showTipsDialog("请先添加地址");
        } else {
            Intent intent = new Intent();
            intent.setClass(this, DatePickActivity.class);
            intent.putExtra("category_id", "17");
            if(buildingBeen!=null){
                intent.putExtra("area", buildingBeen.getArea());
            }
            startActivityForResult(intent, REQUEST_FOR_SELECT_TIME);
        }
    }

    public void createOrder() {
        // The contact fields are checked before the time, so the user fixes the building details
        // first; only when both checks pass is the order posted.
        if (TextUtils.isEmpty(phone.getText()) || TextUtils.isEmpty(name.getText()) || TextUtils.isEmpty(building_address.getText())) {
            showTipsDialog("请完善写字楼信息");
        } else {
            if(TextUtils.isEmpty(tv_time_show.getText().toString().trim())){
                showTipsDialog("请选择可用的时间");
                return;
            }
            tradingNewOrder();
        }
    }

    private void getCreateInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_id", "17");
        httpGet(102, Constants.GET_BUILDING_INFO, params);
    }

    private void searchBuilding(double longitude, double latitude) {
        // 搜索类型: 0 定位
        HashMap<String, String> params = new HashMap<String, String>();
        params.clear();
        params.put("search_type", "0");
        params.put("lat", String.valueOf(latitude));
        params.put("lng", String.valueOf(longitude));
        params.put("page", "1");
        params.put("per_page", "1");
        httpGet(103, Constants.GET_SEARCH_BUILDING, params);
    }

    private void tradingNewOrder() {
        // Newlines and spaces are stripped from the comment and the user name, but room and tel
        // are sent as typed. For example, a comment of "leave at\n desk" is sent as "leaveatdesk".
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("time_range", selectTime.time_range);
        params.put("order_time", selectTime.select_time);
        params.put("order_date", selectTime.select_date);
        params.put("category_id", "17");
        // The anytime label is appended after stripping, so any spaces inside the label itself are
        // kept.
        if(anytimeCheck){
            params.put("comment", et_notice.getText().toString().replace("\n", "").replace(" ", "")+
                    getResources().getString(R.string.anytime_label));
        }else{
            params.put("comment", et_notice.getText().toString().replace("\n", "").replace(" ", ""));
        }
        params.put("office_building_id", hotelId);
        params.put("room", building_address.getText().toString());
        params.put("user_name", name.getText().toString().replace("\n", "").replace(" ", ""));
        params.put("tel", phone.getText().toString());
        // Action 31 ties this request to the success and error branches for order creation.
        httpPost(31, Constants.GET_ORDER_TRADING, params);
    }

    @Override
    public void onSucess(int action, String json, boolean isHandleError) {
        super.onSucess(action, json, isHandleError);
        switch (action) {
            case 102:
                pageInfo = JSON.parseObject(json, CreateBuildingInfo.class);
                if (pageInfo != null) {
                    // The tips banner is shown only when there is at least one detail, and it
                    // displays only the first one.
                    if(pageInfo.getOrder_tips()!=null && pageInfo.getOrder_tips().getDetails().size()>0){
                        order_normal_trading_tips_ll.setVisibility(View.VISIBLE);
                        Glide.with(this).load(pageInfo.getOrder_tips().getBackground_image()).placeholder(R.drawable.order_normal_trading_tipimage).into(iv_tips);
                        tv_tips.setText(pageInfo.getOrder_tips().getDetails().get(0));
                    }else{
                        order_normal_trading_tips_ll.setVisibility(View.GONE);
                    }
                    // This branch only makes the description visible; it never hides it.
                    if(!TextUtils.isEmpty(pageInfo.getDelivery_description())){
                        ll_trading_tips.setVisibility(View.VISIBLE);
                        order_quick_trading_tips.setText(pageInfo.getDelivery_description());
                    }
                    // The fee info is a JSON string parsed into a sentinel list. The adapter gets
                    // a category list holding only 17 and an empty sub list.
                    if (pageInfo.getDelivery_fee_info() != null) {
                        ArrayList<Integer> newList = new ArrayList<Integer>();
                        newList.add(17);
                        DeliveryFeeMsg deliveryFeeMsg = new DeliveryFeeMsg();
                        List<DeliveryFeeSentinel> mSentinelList = JSON.parseArray(pageInfo.getDelivery_fee_info(), DeliveryFeeSentinel.class);
                        deliveryFeeMsg.setTotal(mSentinelList);
                        List<DeliveryFeeSubInfo> mSubList = new ArrayList<DeliveryFeeSubInfo>();
                        deliveryFeeMsg.setTotal(mSentinelList);
                        deliveryFeeMsg.setSub(mSubList);
                        mDeliveryAdapter = new DeleveryFeeAdapter(this, newList, deliveryFeeMsg);
                        lv_freight.setAdapter(mDeliveryAdapter);
                        lv_freight.setVisibility(View.VISIBLE);
                    } else {
                        lv_freight.setVisibility(View.GONE);
                    }
                }

                break;
            case 103:
                // The building arrives as a nested JSON string, locate_building, that is parsed a
                // second time; hotelId and the label change only when it parses to a non-null
                // building.
                SearchBuildingBean building = JSON.parseObject(json, SearchBuildingBean.class);
                buildingBeen = JSON.parseObject(building.getLocate_building(),BuildingBean.class);
                if (buildingBeen != null) {
                    hotelId = buildingBeen.getId();
                    select_address_text.setText(buildingBeen.getTitle());
                }
                break;
            case 31:
                // After a successful order, a push-opened screen returns to MainActivity through
                // onBackKeyDown. Otherwise a TradingNewOrderEvent is posted for subscribers and
                // the screen closes.
                if (isFromePush) {
                    onBackKeyDown();
                } else {
                    EventBus.getDefault().post(new TradingNewOrderEvent());
                    this.finish();
                }
                break;

        }

    }

    @Override
    public void onError(int action, String error, int status) {
        super.onError(action, error, status);
        switch (action) {
            case 31:
                if (status == 10019) {
                    tv_time_show.setText("");
                    tv_time_show.setVisibility(View.GONE);
                    tv_time_select.setVisibility(View.VISIBLE);
                } else if (status == 10020||status==10021) {
                    tv_time_show.setText("");
                    tv_time_show.setVisibility(View.GONE);
                    tv_time_select.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every extra is copied into a fresh selectTime. The text is set only if select_date is
        // non-null, but the display swap from prompt to time happens either way.
        if (requestCode == REQUEST_FOR_SELECT_TIME && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
                selectTime = new SelectTimeBean();
                selectTime.select_date = extras.getString("select_date");
                selectTime.select_time = extras.getString("select_time");
                selectTime.time_range = extras.getString("time_range");
                selectTime.view_time = extras.getString("view_time");
                selectTime.kuai_description = extras.getString("kuai_description");
                anytimeCheck = extras.getBoolean("anytimeCheck");
                if (selectTime.select_date != null) {
                    tv_time_show.setText(selectTime.view_time);
                }
                tv_time_show.setVisibility(View.VISIBLE);
                tv_time_select.setVisibility(View.GONE);
            }
        } else if (requestCode == 106 && resultCode == RESULT_OK) {
            if (data != null) {
                // Replaces the building, its id and the label shown, so a later order uses the
                // newly picked building.
                buildingBeen = (BuildingBean) data.getExtras().getSerializable("Select_Building");
                hotelId = buildingBeen.getId();
                select_address_text.setText(buildingBeen.getTitle());
            }
        }
    }

    /**
     * A successful login repeats the setup from onCreate; a failed login leaves the screen through
     * onBackKeyDown.
     */
    public void onEventMainThread(LoginEvent mLoginEvent) {
        if (mLoginEvent.isLogin) {
            initLBS();
            getCreateInfo();
        } else {
            onBackKeyDown();
        }
    }

}
