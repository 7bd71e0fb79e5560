/*
 * Builds a checkout screen for garments passed in by intent, in one of two modes: express delivery
 * or a home-visit appointment. onCreate reads the intent and the cached price tables, then init
 * fills a list whose fixed first four rows are tip, address, time and remark, followed by one row
 * per garment. Many methods read rows 1 to 3 by index, so that order must hold. Address and time
 * come back through onActivityResult, setPrice redraws the totals, and pay sends either an
 * eligibility check that chains into express() or a direct appointment request. Network replies
 * arrive in onSucess, routed by the integer code each request was sent with.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.activity.luxury_new.ClothBean;
import com.calderex.order.activity.luxury_new.event.ClothChangeEvent;
import com.calderex.order.adapter.LuxuryCombineAdapter;
import com.calderex.order.event.ChangeDeliverEvent;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.DeliverPrice;
import com.calderex.order.model.ExpressSuccessBean;
import com.calderex.order.model.LuxuryTradingBean;
import com.calderex.order.model.SelectTimeBean;
import com.calderex.order.model.XiaoeDeliverPrice;
import com.calderex.pay.activity.DeliverPayActivity;
import com.calderex.pay.event.ExpressEvent;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.user.activity.SelectAddressActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.event.SelectDeliverEvent;
import com.calderex.user.model.LastOrderInfo;
import com.calderex.user.model.NewLastOrderInfo;
import com.calderex.utils.Constants;
import com.calderex.utils.DataManager;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LuxuryCombineTraingActivity extends BaseNetActivity implements LuxuryCombineAdapter.DataToUI {

    /**
     * Request codes that onActivityResult uses to tell the time picker's result from the address
     * picker's.
     */
    private static final int REQUEST_FOR_SELECT_TIME = 1;
    private static final int REQUEST_FOR_SELECT_ADDRESS = 2;
    RecyclerView recyclerView;
    TextView create_order_btn;
    TextView prepay_total_money;
    TextView fre;
    /**
     * Row 2 holds null until a time is chosen, and pay treats that as not ready to submit.
     */
    private List<LuxuryTradingBean> list;
    /**
     * Garments taken from the intent; setPrice totals these rather than the garment rows in list.
     */
    private List<ClothBean> clothBeans;
    private LuxuryCombineAdapter luxuryCombineAdapter;
    /**
     * Either price table may be null when it is not cached yet; the code 152 and 153 replies
     * replace them.
     */
    private List<DeliverPrice> deliverPrices;
    private String category_id;
    private List<XiaoeDeliverPrice> xiaoeDeliverPrice;
    /**
     * Chooses between the express and appointment flows; the address picker's result can change
     * it.
     */
    private boolean isExpress = false;
    /**
     * Set from the time picker's result; when true, pay appends the anytime label to the comment.
     */
    private boolean anytimeCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxurycombine);
        ButterKnife.bind(this);
        setColor(this, "#FFFFFF");
        clothBeans = getIntent().getParcelableArrayListExtra("cloth");
        // Defaults to the express flow when the extra is absent.
        isExpress = getIntent().getBooleanExtra("isExpress", true);
        category_id = getIntent().getStringExtra("category_id");
        xiaoeDeliverPrice = (List<XiaoeDeliverPrice>) DataManager.getInstance().getInfoMap().get("xiaoeFre");
        deliverPrices = (List<DeliverPrice>) DataManager.getInstance().getInfoMap().get("expressFre");

        Log.v("express", deliverPrices == null ? "null" : "" + deliverPrices.size());
        if (isExpress) {
            create_order_btn.setText("下单并支付");
        } else {
            create_order_btn.setText("预约奢护管家");
        }

        // An address passed in by intent skips the last-order lookup below.
        if (getIntent().getSerializableExtra("address") != null)
            setAddressBean((AddressBean) getIntent().getSerializableExtra("address"));

        // Without a login, init is deferred: onEvent(LoginEvent) runs the same two steps once
        // login succeeds.
        if (isLogin()) {
            init();
            if (getAddressBean() == null) getLastOrderInfo();
        } else {
            jumpLogin();
        }
    }

    /**
     * Asks for the user's previous order so that its address can prefill row 1; the reply is
     * handled under code 125 in onSucess. The uid falls back to an empty string when none is
     * stored.
     */
    public void getLastOrderInfo() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        map.put("luxury", "1");
        httpPost(125, Constants.DELIVER_PREPAY_LASTORDERINFO, map, false);
    }

    /**
     * Rebuilds list and creates a new adapter on each call, so a second call from a login event
     * replaces the earlier state.
     */
    public void init() {
        list = new ArrayList<>();
        LuxuryTradingBean luxuryTradingBean = new LuxuryTradingBean();
        luxuryTradingBean.setType(0);
        if (isExpress)
            luxuryTradingBean.setData("");
        else
            luxuryTradingBean.setData("等待奢护人员上门");
        list.add(luxuryTradingBean);
        LuxuryTradingBean luxuryTradingBean2 = new LuxuryTradingBean();
        luxuryTradingBean2.setType(1);
        luxuryTradingBean2.setData(getAddressBean());
        list.add(luxuryTradingBean2);
        LuxuryTradingBean luxuryTradingBean3 = new LuxuryTradingBean();
        luxuryTradingBean3.setType(2);
        luxuryTradingBean3.setData(null);
        // The time row starts empty; pay does nothing until onActivityResult stores a
        // SelectTimeBean here.
        list.add(luxuryTradingBean3);
        LuxuryTradingBean luxuryTradingBean4 = new LuxuryTradingBean();
        luxuryTradingBean4.setType(3);
        luxuryTradingBean4.setData("备注");
        list.add(luxuryTradingBean4);

        // clothBeans must be non-null here. Each garment becomes a type 4 row, which express,
        // veryEasy, cate and judgeHaveCloth scan for.
        for (int i = 0; i < clothBeans.size(); i++) {
            LuxuryTradingBean luxuryTradingBean5 = new LuxuryTradingBean();
            luxuryTradingBean5.setType(4);
            luxuryTradingBean5.setData(clothBeans.get(i));
            Log.v("cloth", clothBeans.get(i).getClothes_name());
            list.add(luxuryTradingBean5);
        }

        // Runs before the adapter exists; setPrice touches only the total and fee text views and
        // posts an event, so it does not need the adapter.
        setPrice(list);

        luxuryCombineAdapter = new LuxuryCombineAdapter(list, this, R.layout.luxury_list_item, this);
        luxuryCombineAdapter.setExpress(isExpress);
        luxuryCombineAdapter.setMultiTypeSupport(new BaseRecyclerViewAdapter.MultiTypeSupport<LuxuryTradingBean>() {
            @Override
            public int getLayoutId(LuxuryTradingBean item) {
                // Type 4 and any unknown type share the garment item layout.
                if (item.getType() == 0)
                    return R.layout.luxury_tip_header;
                else if (item.getType() == 1)
                    return R.layout.luxury_address;
                else if (item.getType() == 2)
                    return R.layout.luxury_time;
                else if (item.getType() == 3)
                    return R.layout.luxury_remark;
                else if (item.getType() == 4)
                    return R.layout.prepay_deliver_order_item;
                else
                    return R.layout.prepay_deliver_order_item;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(luxuryCombineAdapter);
        luxuryCombineAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent it = null;
                // Positions follow the fixed row order; taps on the tip, remark or garment rows do
                // nothing.
                switch (pos) {
                    case 0:
                        break;
                    case 1:
                        it = new Intent(LuxuryCombineTraingActivity.this, SelectAddressActivity.class);
                        it.putExtra("from", "high");
                        it.putExtra("From_Luxury", true);
                        it.putExtra("is_express", isExpress);
                        it.putExtra("haveCloth", judgeHaveCloth());
                        // Passes the current address as JSON, or an empty AddressBean when none is
                        // set yet, so the picker always receives an object.
                        it.putExtra("pick_data", JSON.toJSONString(list.get(1).getData() == null ? new AddressBean() : list.get(1).getData()));
                        startActivityForResult(it, REQUEST_FOR_SELECT_ADDRESS);
                        break;
                    case 2:
                        AddressBean addressBean2 = (AddressBean) list.get(1).getData();
                        // A time slot depends on the address, so the time picker is blocked until
                        // row 1 holds one.
                        if (addressBean2 == null) {
                            showTipsDialog("请先添加地址");
                        } else {
                            it = new Intent();
                            // Express uses the delivery date picker keyed by area id; the
                            // appointment picker instead gets a fixed category, the area and the
                            // city.
                            if (isExpress) {
                                it = new Intent(LuxuryCombineTraingActivity.this, DeliverDatePickActivity.class);
                                it.putExtra("area_id", addressBean2.getArea_id());
                                it.putExtra("address", addressBean2.getAddress());
                                it.putExtra("isDeliver", true);
                            } else {
                                // 奢护管家预约时间
                                it.setClass(LuxuryCombineTraingActivity.this, DatePickActivity.class);
                                it.putExtra("category_id", "4");
                                it.putExtra("area", addressBean2.getArea());
                                it.putExtra("city_id", addressBean2.getCity_id());
                                it.putExtra("from", "high");
                            }

                            startActivityForResult(it, REQUEST_FOR_SELECT_TIME);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    public void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A new address can change the mode and the available slots, so the chosen time is cleared
        // and the button greyed until a time is picked again.
        if (requestCode == REQUEST_FOR_SELECT_ADDRESS && resultCode == RESULT_OK) {
            if (data != null) {
                list.get(2).setData(null);
                create_order_btn.setBackgroundResource(R.drawable.textview_disable_gray);
                AddressBean addressBean = (AddressBean) data.getExtras().getSerializable("AddressBean");
                // The picker's result must carry isExpress, because the value is unboxed into a
                // boolean.
                isExpress = (Boolean) data.getExtras().getSerializable("isExpress");
                luxuryCombineAdapter.setExpress(isExpress);
                SelectDeliverEvent event = new SelectDeliverEvent(addressBean, isExpress ? "1" : "0");
                // Marking the event as select-send keeps the handler in
                // onEventMainThread(SelectDeliverEvent) from finishing this screen when it
                // receives this event.
                event.setSelectSend(true);
                EventBus.getDefault().post(event);
                EventBus.getDefault().post(new ChangeDeliverEvent());
                if (isExpress) {
                    create_order_btn.setText("下单并支付");
                    list.get(0).setData("");
                } else {
                    create_order_btn.setText("预约奢护管家");
                    list.get(0).setData("等待奢护人员上门");
                }
                // The tip row text follows the mode, so it is redrawn, and setPrice then
                // recomputes the totals for the new mode.
                luxuryCombineAdapter.notifyItemChanged(0);
                setPrice(list);
                // A null address leaves the previous row 1 value in place, although the time has
                // already been cleared.
                if (addressBean != null) {
                    list.get(1).setData(addressBean);
                    luxuryCombineAdapter.notifyItemChanged(1);
                    luxuryCombineAdapter.notifyItemChanged(2);
                }
            }
        } else if (requestCode == REQUEST_FOR_SELECT_TIME && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                SelectTimeBean selectTimeBean = new SelectTimeBean();
                selectTimeBean.select_date = bundle.getString("select_date");
                selectTimeBean.select_time = bundle.getString("select_time");
                selectTimeBean.time_range = bundle.getString("time_range");
                selectTimeBean.view_time = bundle.getString("view_time");
                selectTimeBean.kuai_description = bundle.getString("kuai_description");
                // Stored on the activity as well, because pay reads this field rather than the
                // bean.
                anytimeCheck = bundle.getBoolean("anytimeCheck");
                selectTimeBean.anytimeCheck = anytimeCheck;
                list.get(2).setData(selectTimeBean);
                luxuryCombineAdapter.notifyItemChanged(2);
                // Restores the active button look now that pay has a time to send.
                create_order_btn.setBackgroundResource(R.drawable.shape_textview_luxury_order);
            }
        }
    }

    /**
     * Any select-deliver event without the select-send flag closes this screen.
     */
    public void onEventMainThread(SelectDeliverEvent event) {
        if (!event.isSelectSend())
            finish();
    }

    public void onEventMainThread(PayOrderEvent event) {
        finish();
    }

    /**
     * The last entry's limit_fee is the free-shipping threshold. With a limit of 99 and a sum of
     * 60, the hint shows a shortfall of 39.0; at or above the limit it shows the free-shipping
     * notice.
     */
    public void caculateExpressFee(double sum) {
        if (deliverPrices == null)
            return;
        String price = "";
        if (sum < deliverPrices.get(deliverPrices.size() - 1).limit_fee) {
            price = "还差" + (deliverPrices.get(deliverPrices.size() - 1).limit_fee - sum) + "元，免运费";
        } else {
            price = "已免运费";
        }
        Log.v("price", price);
        fre.setText(price);
    }

    public void caculateFreFee(double sum) {
        // Returns early while the table has not arrived, leaving the fee text unchanged.
        if (xiaoeDeliverPrice == null) return;
        String price = "";
        if (sum == 0) {
            price = "还差" + (xiaoeDeliverPrice.get(xiaoeDeliverPrice.size() - 1).sentinel_min - sum) + "元，免运费";
        }

        // The computed hint is not shown; a fixed notice is displayed instead
        fre.setText("奢护管家上门确认价格后付款");
    }

    /**
     * Totals come from clothBeans, not from the list argument, and a copy of the garments is then
     * posted as a ClothChangeEvent.
     */
    @Override
    public void setPrice(List<LuxuryTradingBean> list) {
        List<ClothBean> temps = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < clothBeans.size(); i++) {
            temps.add(clothBeans.get(i));
            // The cast applies to the parsed price before the multiplication, so each unit price
            // is truncated: a price of "12.5" with count 2 adds 24. A price string that is not a
            // number throws NumberFormatException.
            sum += (int) Float.parseFloat(clothBeans.get(i).getPrice()) * clothBeans.get(i).getCount();
        }
        // Without the current mode's table nothing is shown and no event is posted; the 152 and
        // 153 replies call this method again once the tables load.
        if (deliverPrices == null && isExpress) return;
        if (xiaoeDeliverPrice == null && !isExpress) return;
        if (isExpress) {
            // sum is an int, so the ".00" suffix is appended as text.
            prepay_total_money.setText("总计：¥" + sum + ".00");
        } else {
            // An appointment order with a zero total shows the minimum-spend notice, which needs
            // both tables.
            if (sum == 0) {
                if (deliverPrices == null) return;
                prepay_total_money.setText("不满" + xiaoeDeliverPrice.get(xiaoeDeliverPrice.size() - 1).sentinel_min + "元，收取运费" + deliverPrices.get(0).delivery_fee + "元");
            } else {
                prepay_total_money.setText("预估费用：¥" + sum + ".00");
            }
        }
        if (isExpress)
            caculateExpressFee(sum);
        else
            caculateFreFee(sum);
        EventBus.getDefault().post(new ClothChangeEvent(temps));
    }

    /**
     * Does nothing until a time is chosen. Express orders first ask whether the garments qualify
     * (code 136), and goToYrx then places the order; appointment orders are sent directly under
     * code 31.
     */
    public void pay() {

        if (list.get(2).getData() == null) return;
        if (isExpress) {
            veryEasy();
        } else {
            HashMap<String, String> param = new HashMap<>();
            param.put("order_time", ((SelectTimeBean) list.get(2).getData()).select_time);
            param.put("time_range", ((SelectTimeBean) list.get(2).getData()).time_range);
            param.put("order_date", ((SelectTimeBean) list.get(2).getData()).select_date);

            // When garments span several categories, the request uses -1 as category_id and puts
            // the list in categories. Otherwise it sends the single category, or the intent's
            // category_id when there are no garments.
            String cate = cate();
            if (cate.contains(",")) {
                param.put("category_id", "-1");
                param.put("categories", cate);
            } else {
                param.put("category_id", cate.equals("") ? category_id : cate);
            }
            if (anytimeCheck) {
                // Row 3 must hold a String; spaces and newlines are stripped from the remark
                // before sending.
                param.put("comment", ((String) list.get(3).getData()).replace("\n", "").replace(" ", "") + getResources().getString(R.string.anytime_label));
            } else {
                param.put("comment", ((String) list.get(3).getData()).replace("\n", "").replace(" ", ""));
            }
            // Relies on row 1 holding an address, which the time picker already required.
            param.put("address_id", ((AddressBean) list.get(1).getData()).getAddress_id());
            httpPost(31, Constants.GET_ORDER_TRADING, param);
        }


    }

    /**
     * Runs after the eligibility reply allows it. Builds id:count pairs from the garment rows and
     * posts them under code 126, whose reply opens the payment screen.
     */
    public void express() {
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        param.put("address_id", ((AddressBean) list.get(1).getData()).getAddress_id());
        param.put("washing_date", ((SelectTimeBean) list.get(2).getData()).select_date);
        param.put("timerange", ((SelectTimeBean) list.get(2).getData()).select_time);
        String clothes = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 4) {
                clothes += (((ClothBean) list.get(i).getData()).getId() + ":" + ((ClothBean) list.get(i).getData()).getCount() + ",");
            }
        }
        // Drops the trailing comma, so garments 7 with count 2 and 9 with count 1 give "7:2,9:1".
        // Needs at least one garment row.
        param.put("clothes", clothes.substring(0, clothes.length() - 1));
        param.put("category_id", "4399");
        param.put("insurance_value", "0.00");
        param.put("remark", ((String) list.get(3).getData()).replace(" ", ""));
        httpPost(126, Constants.DELIVER_PREPAY_EXPRESS, param, true);
    }


    /**
     * Sends the same id:count list as express(), under a different key, to the eligibility check
     * whose reply comes back as code 136.
     */
    public void veryEasy() {
        HashMap<String, String> param = new HashMap<String, String>();
        String clothes = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getType() == 4) {
                clothes += (((ClothBean) list.get(i).getData()).getId() + ":" + ((ClothBean) list.get(i).getData()).getCount() + ",");
            }
        }
        param.put("prices", clothes.substring(0, clothes.length() - 1));
        param.put("category_id", "4399");
        httpPost(136, Constants.DELIVER_IS_EASY, param, true);
    }

    /**
     * is_easy 2 proceeds to express(); 1 and any other value show one of two refusal dialogs. A
     * missing or malformed field is only logged, leaving the screen unchanged.
     */
    public void goToYrx(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if (jsonObject.getInt("is_easy") == 2) {
                express();
            } else if (jsonObject.getInt("is_easy") == 1) {
                showTipsDialog("您所在的地址暂未开通悠然洗服务");
            } else {
                showTipsDialog("悠然洗衣物不能和快递衣物一起下单！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the distinct category ids of the garment rows in order. Wrapping both sides in
     * commas makes the check match whole ids, so "1" is not taken as present when "12" is
     * collected. Categories 3, 5, 3 give "3,5"; no garments give an empty string.
     */
    public String cate() {
        String category_id = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getData() instanceof ClothBean) {

                ClothBean clothBean = (ClothBean) list.get(i).getData();
                if (category_id.equals("")) category_id = clothBean.getCategory_id();
                if (!("," + category_id + ",").contains("," + clothBean.getCategory_id() + ",")) {
                    category_id += "," + clothBean.getCategory_id();
                }
            }
        }
        return category_id;
    }

    /**
     * True when any row carries a ClothBean; the result is sent to the address picker.
     */
    public boolean judgeHaveCloth() {
        boolean have = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getData() instanceof ClothBean) {
                have = true;
            }
        }
        return have;
    }

    /**
     * Mirrors the logged-in path of onCreate; a login that did not succeed calls onBackKeyDown.
     */
    public void onEvent(LoginEvent event) {
        if (event.isLogin) {
            init();
            if (getAddressBean() == null) getLastOrderInfo();
        } else {
            onBackKeyDown();
        }
    }

    @Override
    public void onSucess(int code, String result, boolean isFirst) {
        super.onSucess(code, result, isFirst);
        if (code == 126) {
            // Records express as the last order type; the code 31 branch stores "0" for
            // appointments.
            SPUtil.saveData(LuxuryCombineTraingActivity.this, KeepingData.LAST_ORDER_LUXURY_TYPE, "1");
            try {
                ExpressSuccessBean expressSuccessBean = com.alibaba.fastjson.JSONObject.parseObject(result, ExpressSuccessBean.class);
                // created_at is itself a JSON string whose date field is handed to the payment
                // screen. If it fails to parse, the exception is only logged and the screen stays
                // open.
                String date = new JSONObject(expressSuccessBean.getCreated_at()).getString("date");
                Intent it = new Intent(LuxuryCombineTraingActivity.this, DeliverPayActivity.class);
                it.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, expressSuccessBean.getOrdersn());
                it.putExtra("havaTimeCount", true);
                it.putExtra("createTime", date);
                startActivity(it);
                EventBus.getDefault().post(new ExpressEvent());
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (code != 89 && code != 133) {
            // Codes 89 and 133 are not handled here
            if (code == 125) {
                NewLastOrderInfo lastOrderInfo = JSON.parseObject(result, NewLastOrderInfo.class);
                // An absent value or the empty-array text means there is no previous order, so row
                // 1 stays as it is.
                if (lastOrderInfo.getLuxury() != null && !lastOrderInfo.getLuxury().equals("[]")) {
                    LastOrderInfo base = com.alibaba.fastjson.JSONObject.parseObject(lastOrderInfo.getLuxury(), LastOrderInfo.class);
                    AddressBean addressBean = new AddressBean();
                    addressBean.setDeliver(true);
                    addressBean.setAddress(base.getAddress());
                    addressBean.setUsername(base.getUsername());
                    addressBean.setTel(base.getTel());
                    addressBean.setAddress_id(base.getAddress_id());
                    addressBean.setCity(base.getCity());
                    addressBean.setArea_id(base.getArea_id());
                    list.get(1).setData(addressBean);
                    // Only row 1 changed, but the whole list is redrawn.
                    luxuryCombineAdapter.notifyDataSetChanged();
                }
            } else if (code == 136) {
                goToYrx(result);
            } else if (code == 31) {
                SPUtil.saveData(LuxuryCombineTraingActivity.this, KeepingData.LAST_ORDER_LUXURY_TYPE, "0");
                EventBus.getDefault().post(new TradingNewOrderEvent());
                finish();
            } else if (code == 152) {
                // The price tables can arrive after init; each reply replaces its table and
                // recomputes the totals and the fee hint.
                deliverPrices = JSON.parseArray(result, DeliverPrice.class);
                setPrice(list);
            } else if (code == 153) {
                xiaoeDeliverPrice = JSON.parseArray(result, XiaoeDeliverPrice.class);
                setPrice(list);
            }
        }
    }
}
