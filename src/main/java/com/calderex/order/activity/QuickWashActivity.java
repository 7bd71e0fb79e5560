/*
 * Builds a quick-wash order from a clothes list passed in by intent and shows it as one
 * RecyclerView of fixed rows followed by one row per clothing item. Loading the order info fills
 * the tip, default address and fee; an address then loads pickup slots, and a chosen pickup slot
 * is the input for loading delivery slots. Network replies come back through onSucess keyed by the
 * request number each call passed, and the chosen dates and slots live in shared fields that later
 * calls read. Placing the order first fetches delivery slots and takes the first one when none was
 * picked, then posts the order and closes on success.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.QuickWashListAdapter;
import com.calderex.order.event.ClothesRrefreshEvent;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.Click;
import com.calderex.order.model.ClothItemBean;
import com.calderex.order.model.FastOrderInfo;
import com.calderex.order.model.QuickListModel;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.uikit.dialog.QuickWashTipDialog;
import com.calderex.uikit.wheelpicker.widget.ComfirmListener;
import com.calderex.uikit.wheelpicker.widget.FastDateTimeBean;
import com.calderex.uikit.wheelpicker.widget.FastServiceTimeBean;
import com.calderex.uikit.wheelpicker.widget.TimePicker;
import com.calderex.user.activity.SelectAddressActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the list rows (Click) and as the confirm listener for both time
 * pickers, telling them apart by type code.
 */
public class QuickWashActivity extends BaseNetActivity implements Click, ComfirmListener {
    @Bind(R.id.quick_list)
    RecyclerView qucick_list;
    @Bind(R.id.contianer)
    LinearLayout container;
    @Bind(R.id.prepay_total_money_title)
    TextView prepay_total_money_title;
    @Bind(R.id.fee_info)
    TextView fee;
    @Bind(R.id.service_fee)
    TextView service_fee;
    @Bind(R.id.prepay_btn)
    TextView prepay_btn;
    private QuickWashListAdapter quickWashListAdapter;
    /**
     * Positions are fixed by init: 0 tip, 1 address, 2 pickup time, 3 delivery time, 4 remark,
     * then clothing items; other methods index rows 1 to 3 directly.
     */
    private List<QuickListModel> list;
    private static final int REQUEST_FOR_SELECT_TIME = 1;
    private static final int REQUEST_FOR_SELECT_ADDRESS = 2;
    private static final int REQUEST_FOR_SELECT_TIME_SEND = 3;
    /**
     * timeBeans holds the pickup dates and timeBeans_send the delivery dates, each already pruned
     * of passed slots; timeBeans_send is reset to null whenever the pickup choice changes.
     */
    private List<FastDateTimeBean> timeBeans, timeBeans_send;
    private FastDateTimeBean selectGetDate, selectSendDate;
    private FastServiceTimeBean selectGetTime, selectSendTime;
    private QuickWashTipDialog quickWashTipDialog;
    private String clothes;
    private String remark = "";
    /**
     * Row type codes; they choose each row's layout and are the type values reported back through
     * onClick.
     */
    private final int GET_TIP_TYPE = 0;
    private final int ADDRESS_TYPE = 1;
    private final int GET_TIME_TYPE = 2;
    private final int SEND_TIME_TYPE = 3;
    private final int REMARK_TYPE = 4;
    private final int CLOTH_TYPE = 5;
    private TimePicker getPicker;
    private TimePicker sendPicker;
    private List<ClothItemBean> clothItemBeanList = new ArrayList<>();
    /**
     * Fixed service fee as a decimal string, parsed by BigDecimal and Float in caculatePrice, so
     * it must stay numeric.
     */
    private String service_fee_s = "0.0";
    private boolean isFromePush;
    private boolean anytimeCheck;
    private static final int NETWORK_FAST_WASH_TIME_SEND_DEFAULT = -100;
    /**
     * Passed to the pickers' setData and cleared once a picker has received the current list; set
     * again when fresh slots arrive.
     */
    private boolean isGetNewData = true;
    private boolean isSendNewData = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_wash);
        ButterKnife.bind(this);
        clothes = getIntent().getStringExtra("clothesInfo");
        // Parses the clothes JSON from the intent; init iterates this list, so the extra has to
        // hold a JSON array.
        clothItemBeanList = JSON.parseArray(clothes, ClothItemBean.class);
        // The order info request goes out only when logged in; otherwise the LoginEvent handler
        // starts it after a successful login.
        if (isLogin()) {
            getCreateInfo();
        } else {
            jumpLogin();
        }
        init();
    }

    /**
     * Builds the five fixed rows with empty data, then one CLOTH_TYPE row per clothing item, and
     * wires the adapter so each row type maps to its own layout.
     */
    public void init() {
        list = new ArrayList<>();
        QuickListModel quickListModel = new QuickListModel();
        quickListModel.data = "";
        quickListModel.type = GET_TIP_TYPE;
        list.add(quickListModel);

        QuickListModel address = new QuickListModel();
        address.data = null;
        address.type = ADDRESS_TYPE;
        list.add(address);

        QuickListModel getTime = new QuickListModel();
        getTime.data = null;
        getTime.type = GET_TIME_TYPE;
        list.add(getTime);

        QuickListModel sendTime = new QuickListModel();
        sendTime.data = null;
        sendTime.type = SEND_TIME_TYPE;
        list.add(sendTime);

        QuickListModel remark = new QuickListModel();
        remark.data = null;
        remark.type = REMARK_TYPE;
        list.add(remark);

        for (int i = 0; i < clothItemBeanList.size(); i++) {
            QuickListModel item = new QuickListModel();
            item.data = clothItemBeanList.get(i);
            item.type = CLOTH_TYPE;
            list.add(item);
        }


        quickWashListAdapter = new QuickWashListAdapter(list, this, R.layout.time_item, this);
        // Pickup and delivery rows share one time layout; every type not listed, in practice
        // CLOTH_TYPE, falls through to the order item layout.
        quickWashListAdapter.setMultiTypeSupport(new BaseRecyclerViewAdapter.MultiTypeSupport<QuickListModel>() {
            @Override
            public int getLayoutId(QuickListModel item) {
                if (item.type == GET_TIP_TYPE) {
                    return R.layout.qucik_tip;
                } else if (item.type == ADDRESS_TYPE) {
                    return R.layout.quick_address;
                } else if (item.type == GET_TIME_TYPE) {
                    return R.layout.qucik_time;
                } else if (item.type == SEND_TIME_TYPE) {
                    return R.layout.qucik_time;
                } else if (item.type == REMARK_TYPE) {
                    return R.layout.quick_remark;
                } else {
                    return R.layout.prepay_deliver_order_item;
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        qucick_list.setLayoutManager(linearLayoutManager);
        qucick_list.setAdapter(quickWashListAdapter);
    }

    /**
     * Request 154 loads tips, default address, fee rules and the guarantee dialog text for the
     * fixed category id.
     */
    private void getCreateInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", "17");
        httpGet(154, Constants.FAST_WASH_INFO, map, false);
    }

    /**
     * Needs an address in row 1; without one nothing is requested and the pickup rows stay empty.
     */
    private void getTimes() {
        if (list.get(1).data != null) {
            AddressBean addressBeanl = (AddressBean) list.get(1).data;
            HashMap<String, String> map = new HashMap<>();
            map.put("category_id", "17");
            map.put("area_id", addressBeanl.getArea_id());
            map.put("area", addressBeanl.getArea());
            map.put("city_id", "1");
            httpGet(155, Constants.FAST_WASH_TIME, map);
        }

    }

    /**
     * Same query as getSendTimes but tagged so the reply auto-selects the first delivery slot and
     * resumes order placement instead of opening the picker.
     */
    public void getSendTimesTrading() {
        if (timeBeans == null || selectGetTime == null) {
            Toast.makeText(this, "请先选择取件时间", Toast.LENGTH_SHORT).show();
            return;
        }
        AddressBean addressBeanl = (AddressBean) list.get(1).data;
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", "17");
        map.put("area_id", addressBeanl.getArea_id());
        map.put("area", addressBeanl.getArea());
        map.put("city_id", "1");
        // The date sent is the one flagged selected in the pickup list; if several are flagged the
        // last wins.
        for (int i = 0; i < timeBeans.size(); i++) {
            if (timeBeans.get(i).isSelected()) {
                map.put("washing_date", timeBeans.get(i).getDate());
            }
        }
        map.put("time_range", selectGetTime.getTime_range());
        map.put("washing_time", selectGetTime.getText());
        httpGet(NETWORK_FAST_WASH_TIME_SEND_DEFAULT, Constants.FAST_WASH_TIME_SEND, map);
    }

    /**
     * Dispatches each network reply on the request number it was sent with.
     */
    @Override
    public void onSucess(int requestType, String result, boolean isFrommCache) {
        switch (requestType) {
            case 154:
                FastOrderInfo fastOrderInfo = JSON.parseObject(result, FastOrderInfo.class);
                if (fastOrderInfo != null) {
                    if (fastOrderInfo.getTips() != null) {
                        list.get(0).data = fastOrderInfo.getTips();
                    }
                    if (fastOrderInfo.getDefault_address() != null) {
                        AddressBean addressBean = JSON.parseObject(fastOrderInfo.getDefault_address(), AddressBean.class);
                        list.get(1).data = addressBean;
                        // Having an address lets the pickup slot request start right away.
                        getTimes();
                        prepay_btn.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
                    }

                    if (fastOrderInfo.getService_fee_rule() != null) {
                        fee.setText(fastOrderInfo.getSuccess_description());
                    }
                    if (fastOrderInfo.getService_fee_base() != null) {
                        service_fee_s = fastOrderInfo.getService_fee_base();
                    }
                    // Runs after service_fee_s is updated so the shown total includes the fee from
                    // the server.
                    caculatePrice();
                    if (fastOrderInfo.getGuarantee_rule() != null) {
                        quickWashTipDialog = new QuickWashTipDialog(this, R.style.delivery_tips_dialog_style, fastOrderInfo.getGuarantee_rule().getTitle(), getScreenShot(), fastOrderInfo.getGuarantee_rule().getContent());
                    }
                }
                quickWashListAdapter.notifyDataSetChanged();
                break;
            // Pickup slots for the current address.
            case 155:
                timeBeans = JSON.parseArray(result, FastDateTimeBean.class);
                if (timeBeans == null) {
                    return;
                }
                isGetNewData = true;
                // A new pickup list invalidates any delivery choice, since delivery slots depend
                // on the pickup slot.
                timeBeans_send = null;
                selectSendDate = null;
                selectSendTime = null;
                // Removes passed slots from each date, then drops dates left with no slots; this
                // keeps get(0) on any remaining date valid below.
                for (int i = 0; i < timeBeans.size(); i++) {
                    Iterator<FastServiceTimeBean> serviceTimeBeanIterator = timeBeans.get(i).getService_times().iterator();
                    while (serviceTimeBeanIterator.hasNext()) {
                        FastServiceTimeBean fastServiceTimeBean = serviceTimeBeanIterator.next();
                        if (fastServiceTimeBean.is_passed()) {
                            serviceTimeBeanIterator.remove();
                        }
                    }
                }
                Iterator<FastDateTimeBean> iterator = timeBeans.iterator();
                while (iterator.hasNext()) {
                    FastDateTimeBean fastDateTimeBean = iterator.next();
                    if (fastDateTimeBean.getService_times().size() == 0) {
                        iterator.remove();
                    }
                }
                // Preselects the first remaining slot of the first date, e.g. if today's slots are
                // all passed, tomorrow's first slot becomes the pickup.
                if (timeBeans != null && timeBeans.size() > 0) {
                    timeBeans.get(0).setSelected(true);
                    timeBeans.get(0).getService_times().get(0).setSelected(true);
                    selectGetDate = timeBeans.get(0);
                    selectGetTime = timeBeans.get(0).getService_times().get(0);
                    list.get(2).data = selectGetTime.getForm_text();
                    // Until a delivery slot is chosen, the delivery row shows the pickup slot's
                    // back description.
                    list.get(3).data = selectGetTime.getBack_description();
                }
                quickWashListAdapter.notifyDataSetChanged();
                prepay_btn.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
                break;

            // send times fetched while placing an order without a chosen send time: take the first one
            case NETWORK_FAST_WASH_TIME_SEND_DEFAULT:
                // Same pruning as for pickup slots, but the first slot is stored as the delivery
                // choice without showing a picker.
                timeBeans_send = JSON.parseArray(result, FastDateTimeBean.class);
                if (timeBeans_send == null) {
                    return;
                }
                for (int i = 0; i < timeBeans_send.size(); i++) {
                    Iterator<FastServiceTimeBean> serviceTimeBeanIterator = timeBeans_send.get(i).getService_times().iterator();
                    while (serviceTimeBeanIterator.hasNext()) {
                        FastServiceTimeBean fastServiceTimeBean = serviceTimeBeanIterator.next();
                        if (fastServiceTimeBean.is_passed()) {
                            serviceTimeBeanIterator.remove();
                        }
                    }
                }
                Iterator<FastDateTimeBean> defaultDateIterator = timeBeans_send.iterator();
                while (defaultDateIterator.hasNext()) {
                    FastDateTimeBean fastDateTimeBean = defaultDateIterator.next();
                    if (fastDateTimeBean.getService_times().size() == 0) {
                        defaultDateIterator.remove();
                    }
                }
                if (timeBeans_send != null && timeBeans_send.size() > 0) {
                    timeBeans_send.get(0).setSelected(true);
                    selectSendTime = timeBeans_send.get(0).getService_times().get(0);
                    timeBeans_send.get(0).getService_times().get(0).setSelected(true);
                    selectSendDate = timeBeans_send.get(0);
                    // selectSendDate is now set, so tradingNewOrder takes the posting branch
                    // instead of fetching delivery slots again.
                    tradingNewOrder();
                }
                break;

            // Delivery slots requested from the row click: pruned, first one flagged, then handed
            // to the picker and shown.
            case 156:
                timeBeans_send = JSON.parseArray(result, FastDateTimeBean.class);
                if (timeBeans_send == null) {
                    return;
                }
                for (int i = 0; i < timeBeans_send.size(); i++) {
                    Iterator<FastServiceTimeBean> serviceTimeBeanIterator = timeBeans_send.get(i).getService_times().iterator();
                    while (serviceTimeBeanIterator.hasNext()) {
                        FastServiceTimeBean fastServiceTimeBean = serviceTimeBeanIterator.next();
                        if (fastServiceTimeBean.is_passed()) {
                            serviceTimeBeanIterator.remove();
                        }
                    }
                }
                Iterator<FastDateTimeBean> sendDateIterator = timeBeans_send.iterator();
                while (sendDateIterator.hasNext()) {
                    FastDateTimeBean fastDateTimeBean = sendDateIterator.next();
                    if (fastDateTimeBean.getService_times().size() == 0) {
                        sendDateIterator.remove();
                    }
                }

                if (timeBeans_send != null && timeBeans_send.size() > 0) {
                    timeBeans_send.get(0).setSelected(true);
                    timeBeans_send.get(0).getService_times().get(0).setSelected(true);
                }
                // Fresh delivery data, so the picker is told to take it as new; the flag is
                // cleared once it has been passed.
                isSendNewData = true;
                if (sendPicker == null) {
                    sendPicker = new TimePicker();
                    sendPicker.setData(this, timeBeans_send, this, 1, isSendNewData);
                    isSendNewData = false;
                } else {
                    sendPicker.setData(this, timeBeans_send, this, 1, isSendNewData);
                    isSendNewData = false;
                }
                sendPicker.show(container);
                break;
            // Order placed: leaves via the back handler if isFromePush is set, else posts
            // TradingNewOrderEvent and closes.
            case 31:
                if (isFromePush) {
                    onBackKeyDown();
                } else {
                    EventBus.getDefault().post(new TradingNewOrderEvent());
                    finish();
                }

                break;
        }
    }

    /**
     * Sends back only items with a nonzero count as {"washing": [...]}, e.g. counts 2 and 0 send
     * just the first item.
     */
    public void back() {
        JSONObject jsonObject = new JSONObject();
        List<ClothItemBean> list2 = new ArrayList<>();
        for (int i = 0; i < clothItemBeanList.size(); i++) {
            if (clothItemBeanList.get(i).getOrder() != 0) {
                list2.add(clothItemBeanList.get(i));
            }
        }
        try {
            jsonObject.put("washing", com.alibaba.fastjson.JSONObject.toJSON(list2));
            EventBus.getDefault().post(new ClothesRrefreshEvent(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }


    public void toPayPage() {
        tradingNewOrder();
    }

    /**
     * Runs every branch whose type matches, though the type codes are distinct so at most one
     * does.
     */
    @Override
    public void onClick(int type, String name) {
        if (type == REMARK_TYPE) {
            this.remark = name;
        }
        if (type == ADDRESS_TYPE) {
            Intent intent = new Intent(this, SelectAddressActivity.class);
            intent.putExtra("from", "quick");
            startActivityForResult(intent, REQUEST_FOR_SELECT_ADDRESS);
        }
        if (type == GET_TIP_TYPE) {
            if (quickWashTipDialog != null) {
                quickWashTipDialog.show();
            }
        }
        // The pickup picker is created once and reused; it gets the current list and is told
        // whether that list is new.
        if (type == GET_TIME_TYPE) {
            if (getPicker == null) {
                getPicker = new TimePicker();
            }
            getPicker.setData(this, timeBeans, this, 0, isGetNewData);
            isGetNewData = false;
            getPicker.show(container);
        }
        if (type == SEND_TIME_TYPE) {
            if (timeBeans == null || selectGetTime == null) {
                Toast.makeText(this, "请先选择取件时间", Toast.LENGTH_SHORT).show();
            } else {
                // Reuses loaded delivery slots when both list and picker exist; after a new pickup
                // choice timeBeans_send is null, so slots are fetched again.
                if (timeBeans_send != null && sendPicker != null) {
                    sendPicker.setData(this, timeBeans_send, this, 1, isSendNewData);
                    isSendNewData = false;
                    sendPicker.show(container);
                } else {
                    getSendTimes();
                }
            }
        }
        // A clothing row click can change an item's count, so the total is recomputed.
        if (type == CLOTH_TYPE) {
            caculatePrice();
        }
    }

    /**
     * Total is the sum of price times count for each item plus the service fee.
     */
    public void caculatePrice() {
        BigDecimal bigDecimal = new BigDecimal(0);
        for (int i = 0; i < clothItemBeanList.size(); i++) {
            bigDecimal = bigDecimal.add(new BigDecimal(clothItemBeanList.get(i).getPrice()).multiply(new BigDecimal(clothItemBeanList.get(i).getOrder())));
        }
        bigDecimal = bigDecimal.add(new BigDecimal(service_fee_s));
        boolean is_one = false;
        String feeInfo = "(服务费" + service_fee_s + "元)";
        // When the total is zero or equals the fee, i.e. no item ordered, the total title and fee
        // view are hidden and the fee text drops its parentheses.
        if (bigDecimal.floatValue() == 0) {
            prepay_total_money_title.setVisibility(View.GONE);
            fee.setVisibility(View.GONE);
            feeInfo = "服务费" + service_fee_s + "元";
            is_one = true;
        } else {
            if (Float.valueOf(service_fee_s) != bigDecimal.floatValue()) {
                prepay_total_money_title.setVisibility(View.VISIBLE);
                fee.setVisibility(View.VISIBLE);
            } else {
                prepay_total_money_title.setVisibility(View.GONE);
                fee.setVisibility(View.GONE);
                feeInfo = "服务费" + service_fee_s + "元";
                is_one = true;
            }
        }
        // Overwrites any text set on fee earlier, such as the description from the order info.
        fee.setText("¥" + bigDecimal.toString());
        SpannableString styledText = new SpannableString(feeInfo);
        ColorSizeSpan colorSizeSpan = new ColorSizeSpan(getResources().getColor(R.color.red), 12, true);
        // The span covers only the amount: for fee "5.0", "(服务费5.0元)" has length 9, so start 4 and
        // end 7 pick "5.0"; without parentheses start 3 and end length minus 1.
        int start = 4;
        if (is_one) {
            start = 3;
        }
        int end = styledText.length() - 2;
        if (is_one) {
            end = styledText.length() - 1;
        }
        styledText.setSpan(colorSizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        service_fee.setText(styledText);
    }

    @Override
    public void confirm(FastDateTimeBean time, FastServiceTimeBean serviceTime, int type) {

    }

    /**
     * Type 0 is the pickup picker and any other value the delivery picker, matching the type
     * passed to setData.
     */
    @Override
    public void confirm(FastServiceTimeBean time, int type) {
        if (type == 0) {
            getPicker.removeMaskView();
            // The picker flags the chosen date in the shared list, so the selected date is read
            // from the flags.
            for (int i = 0; i < timeBeans.size(); i++) {
                if (timeBeans.get(i).isSelected()) {
                    selectGetDate = timeBeans.get(i);
                }
            }
            selectGetTime = time;
            list.get(2).data = selectGetTime.getForm_text();
            list.get(3).data = selectGetTime.getBack_description();
            // Changing the pickup slot clears the delivery choice so it is fetched again against
            // the new pickup time.
            timeBeans_send = null;
            selectSendDate = null;
            selectSendTime = null;
            getPicker.cancel();
        } else {
            sendPicker.removeMaskView();
            prepay_btn.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
            for (int i = 0; i < timeBeans_send.size(); i++) {
                if (timeBeans_send.get(i).isSelected()) {
                    selectSendDate = timeBeans_send.get(i);
                }
            }
            selectSendTime = time;
            // Row 3 switches from the pickup's back description to the chosen delivery slot's
            // text.
            list.get(3).data = selectSendTime.getForm_text();
            if (sendPicker != null) {
                sendPicker.cancel();
            }
        }
        quickWashListAdapter.notifyDataSetChanged();
    }

    /**
     * Needs an address; without a delivery choice it fetches delivery slots first, and that reply
     * calls back in here once one is set.
     */
    private void tradingNewOrder() {
        AddressBean defaultAddressBean = (AddressBean) list.get(1).data;
        if (defaultAddressBean == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", "17");
        map.put("comment", remark);
        map.put("user_name", defaultAddressBean.getUsername());
        map.put("tel", defaultAddressBean.getTel());
        map.put("address_id", defaultAddressBean.getAddress_id());
        // selectSendDate is set only together with selectSendTime, and selectGetTime and timeBeans
        // are set when delivery slots are fetched, so those are read here.
        if (selectSendDate != null) {
            for (int i = 0; i < timeBeans_send.size(); i++) {
                if (timeBeans_send.get(i).isSelected()) {
                    map.put("five_send_date", timeBeans_send.get(i).getDate());
                }
            }
            map.put("five_send_time", selectSendTime.getText());
            map.put("five_send_time_range", selectSendTime.getTime_range());
            map.put("order_time", selectGetTime.getText());
            map.put("time_range", selectGetTime.getTime_range());
            for (int i = 0; i < timeBeans.size(); i++) {
                if (timeBeans.get(i).isSelected()) {
                    map.put("order_date", timeBeans.get(i).getDate());
                }
            }
            String clothesInfo = "";
            // Each item becomes name:17:count, joined by commas, e.g. "shirt:17:2,coat:17:0";
            // items with count 0 are included.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).data instanceof ClothItemBean) {
                    clothesInfo = clothesInfo + ((ClothItemBean) list.get(i).data).getWashing_name() + ":17:" + ((ClothItemBean) list.get(i).data).getOrder() + ",";
                }
            }
            // Drops the trailing comma; an empty list sends an empty string.
            map.put("clothes", !TextUtils.isEmpty(clothesInfo) && clothesInfo.length() > 0 ? clothesInfo.substring(0, clothesInfo.length() - 1) : clothesInfo);
            httpPost(31, Constants.GET_ORDER_TRADING, map);
        } else {
            getSendTimesTrading();
        }
    }

    /**
     * Receives LoginEvent through EventBus's onEventMainThread naming convention: a login loads
     * the order info, anything else closes the screen.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            getCreateInfo();
        } else {
            finish();
        }
    }

    /**
     * Request 156; reads row 1, the selected pickup date and selectGetTime, so callers check
     * pickup data first.
     */
    private void getSendTimes() {
        AddressBean addressBeanl = (AddressBean) list.get(1).data;
        HashMap<String, String> map = new HashMap<>();
        map.put("category_id", "17");
        map.put("area_id", addressBeanl.getArea_id());
        map.put("area", addressBeanl.getArea());
        map.put("city_id", "1");
        for (int i = 0; i < timeBeans.size(); i++) {
            if (timeBeans.get(i).isSelected()) {
                map.put("washing_date", timeBeans.get(i).getDate());
            }
        }
        map.put("time_range", selectGetTime.getTime_range());
        map.put("washing_time", selectGetTime.getText());
        httpGet(156, Constants.FAST_WASH_TIME_SEND, map);
    }


    /**
     * A returned address replaces row 1 and reloads pickup slots, which also resets any delivery
     * choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FOR_SELECT_ADDRESS:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        AddressBean selectAddressBean = (AddressBean) bundle.getSerializable("AddressBean");
                        list.get(1).data = selectAddressBean;
                        quickWashListAdapter.notifyDataSetChanged();
                        getTimes();
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * When placing the order fails with exactly that server message, pickup slots are reloaded,
     * which preselects the first valid slot again.
     */
    @Override
    public void onError(int requestType, String result, int status) {
        super.onError(requestType, result, status);
        if (requestType == 31) {
            if (result.equals("当前时间段不能下单")) {
                getTimes();
            }
        }
    }

    /**
     * Unlike back, sends every item including zero counts, then closes and reports the key as
     * handled.
     */
    @Override
    public boolean onBackKeyDown() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("washing", com.alibaba.fastjson.JSONObject.toJSON(clothItemBeanList));
            EventBus.getDefault().post(new ClothesRrefreshEvent(jsonObject.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
        return true;
    }
}
