/*
 * Runs the luxury-care order screen: it lists the passed-in clothes with a running price, takes an
 * address and a pickup time, and places either a home-pickup order or an express order. The
 * address decides the mode. A successful pickup check (key 134) sets isDeliver false and loads
 * pickup fees, and a failed one leads to an express check (124) that sets isDeliver true. Every
 * HTTP call carries an integer key that onSucess and onError dispatch on, so the request methods
 * and those branches must agree. Leaving the screen posts the edited clothes list on EventBus.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.LuxuryTradingClothesAdapter;
import com.calderex.order.event.ClothesRrefreshEvent;
import com.calderex.order.event.LuxuryTradingNewOrderEvent;
import com.calderex.order.event.PlaceOrderTipEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.ClothItemBean;
import com.calderex.order.model.DeliverPrice;
import com.calderex.order.model.DistributionPrescriptionBean;
import com.calderex.order.model.ExpressSuccessBean;
import com.calderex.order.model.XiaoeDeliverPrice;
import com.calderex.pay.activity.DeliverPayActivity;
import com.calderex.pay.event.ExpressEvent;
import com.calderex.user.activity.SelectAddressActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.event.SelectDeliverSendEvent;
import com.calderex.user.model.LastOrderInfo;
import com.calderex.user.model.NewLastOrderInfo;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.calderex.utils.ToastUtil;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaseNetActivity's httpGet and httpPost deliver their replies through the onSucess and onError
 * overrides below.
 */
public class LuxuryTradingActivityNew extends BaseNetActivity {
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
    @Bind(R.id.rl_address_info)
    RelativeLayout rl_address_info;
    @Bind(R.id.select_ads_layout)
    RelativeLayout select_ads_layout;
    @Bind(R.id.coupon_tip)
    TextView coupon_view;
    @Bind(R.id.header_title)
    TextView titleView;
    @Bind(R.id.header_layout)
    View titleBar;
    @Bind(R.id.anytime_icon_check)
    ImageView anytime_icon_check;
    @Bind(R.id.prepay_list)
    RecyclerView prepayList;
    @Bind(R.id.prepay_total_money)
    TextView tv_prepay_total_money;
    @Bind(R.id.fee_info)
    TextView tv_fee_info;
    @Bind(R.id.prepay_total_money_title)
    TextView tv_prepay_total_money_title;
    @Bind(R.id.prepay_btn)
    TextView prepay_btn;
    @Bind(R.id.iv_rv_unfold)
    ImageView iv_rv_unfold;
    @Bind(R.id.iv_rv_retract)
    ImageView iv_rv_retract;

    @Bind(R.id.layout_order_trading_tips)
    View layoutOrderTradingTips;

    @Bind(R.id.order_trading_tips_text)
    TextView orderTradingTipsText;

    @Bind(R.id.layout_washing_instructions)
    ViewGroup layout_washing_instructions;
    @Bind(R.id.line_washing_instructions)
    View line_washing_instructions;
    @Bind(R.id.layout_overtime_compensation)
    ViewGroup layout_overtime_compensation;
    @Bind(R.id.line_overtime_compensation)
    View line_overtime_compensation;

    @Bind(R.id.layout_distribution_prescription)
    ViewGroup layout_distribution_prescription;
    @Bind(R.id.line_distribution_prescription)
    View line_distribution_prescription;
    @Bind(R.id.ll_content)
    LinearLayout layout_distribution_prescription_item;

    private String title;

    /**
     * onCreate overwrites this default with the intent's category_id extra, which becomes null
     * when the extra is absent.
     */
    private String categoryId = "1";
    /**
     * Static, so the last chosen address outlives this activity and is reused by the next instance
     * in the same process, provided its city still matches the stored home city.
     */
    private static AddressBean addressBean;
    /**
     * Filled from the time picker result. sDate and sTime go into both order requests, sTimeRange
     * only into the pickup order, and viewTime only into the on-screen label.
     */
    private String sDate = "", sTime = "", viewTime = "", sTimeRange = "";
    /**
     * Set from the picker's anytimeCheck extra; when true, the anytime_label string is appended to
     * the order remark.
     */
    private boolean anytimeCheck;
    private String clothes = "";

    /**
     * The adapter is built on this same list object, so the edits made in the change callback
     * appear after notifyDataSetChanged.
     */
    private List<ClothItemBean> clothItemBeanList;
    /**
     * Express fee table from key 152. Element 0 supplies the fee and element 1 the limit_fee
     * threshold; with fewer than two entries, freightPrice is left as it was.
     */
    private List<DeliverPrice> deliverPrices;
    public BigDecimal sum = new BigDecimal("0");
    /**
     * Keeps its previous value whenever no fee table with two entries is loaded.
     */
    public BigDecimal freightPrice = new BigDecimal("0");
    private LuxuryTradingClothesAdapter clothesAdapter;
    /**
     * Pickup fee table from key 153, read the same way: element 0 supplies the fee and element 1
     * the sentinel_min minimum spend.
     */
    private List<XiaoeDeliverPrice> xiaoeDeliverPrice;

    /**
     * False means home pickup and true means express. Set by the address checks and by
     * SelectDeliverSendEvent. It switches the pricing, the time picker, the instructions page and
     * which order request createOrder sends.
     */
    private boolean isDeliver;


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * The setup runs in a fixed order. Binding comes first so the fields are non-null. The list
     * and adapter exist before clothTotalPrice touches the unfold icon and total views. Only then
     * does the address lookup start the network calls that lead back into clothTotalPrice.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luxury_trading_new);
        setColor(this, "#392C28");
        ButterKnife.bind(this);

        titleBar.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
        titleView.setText("高端洗护");
        categoryId = getIntent().getStringExtra("category_id");
        clothes = getIntent().getStringExtra("clothesInfo");
        // An empty or absent extra skips parsing. The null check that follows also covers a parse
        // that yields null, so the list is non-null from here on.
        if (!TextUtils.isEmpty(clothes)) {
            clothItemBeanList = JSON.parseArray(clothes, ClothItemBean.class);
        }
        if (clothItemBeanList == null)
            clothItemBeanList = new ArrayList<ClothItemBean>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        prepayList.setLayoutManager(linearLayoutManager);
        clothesAdapter = new LuxuryTradingClothesAdapter(clothItemBeanList, this);
        // The adapter reports a plus tap (result true) or a minus tap (false) at a list position,
        // and the count is stored on the ClothItemBean itself.
        clothesAdapter.setChangeClothCallback(new LuxuryTradingClothesAdapter.ChangeClothCallback() {
            @Override
            public void call(int position, boolean result) {
                ClothItemBean clothItemBean = clothItemBeanList.get(position);
                if (result) {
                    clothItemBean.setOrder(clothItemBean.getOrder() + 1);
                } else {
                    // In express mode the last single piece cannot be removed, so the list keeps
                    // at least one item; pickup mode allows the list to become empty.
                    if (isDeliver && (clothItemBeanList.size() == 1 && clothItemBean.getOrder() == 1)) {
                        ToastUtil.show("受不了了，衣物不能再减少了哦");
                        return;
                    }
                    clothItemBean.setOrder(clothItemBean.getOrder() - 1);
                    // When a count reaches zero the item is removed, which shifts later positions
                    // down; notifyDataSetChanged then redraws the whole list to match.
                    if (clothItemBean.getOrder() == 0) {
                        clothItemBeanList.remove(position);
                    }
                }
                // The total is recomputed before the redraw so the price line and the list agree.
                clothTotalPrice();
                clothesAdapter.notifyDataSetChanged();
            }
        });
        prepayList.setAdapter(clothesAdapter);
        clothTotalPrice();

        // Logged-out users are sent to log in, and a later LoginEvent loads the default address.
        if (isLogin()) {
            // The static address is reused only if its city matches the stored home city id
            // (default "1"). Otherwise the server is asked for the address of the last luxury
            // order (key 125).
            if (addressBean == null || !addressBean.getCity_id().equals(SPUtil.getData(LuxuryTradingActivityNew.this, "User_Home_City_Id", "1"))) {
                getDefalutAddress();
            } else {
                updateAddress(addressBean);
                // A reused address is checked again because a fresh activity starts with isDeliver
                // false and no fee tables.
                verifyAddressIsXiaoe(addressBean.getAddress_id());
            }
        } else {
            jumpLogin();
        }

        getOrderTip(); //获取配送须知
        String cityId = (String) SPUtil.getData(this, "User_Home_City_Id", "1");
        boolean isEvip = (boolean) SPUtil.getData(this, KeepingData.IS_EVIP, false);
        // The overtime compensation entry and its divider are shown only for EVIP users whose
        // stored home city id is "1".
        if (isEvip && "1".equals(cityId)) {
            layout_overtime_compensation.setVisibility(View.VISIBLE);
            line_overtime_compensation.setVisibility(View.VISIBLE);
        } else {
            layout_overtime_compensation.setVisibility(View.GONE);
            line_overtime_compensation.setVisibility(View.GONE);
        }
    }

    /**
     * Opens a different explanation page in express mode than in pickup mode, so the page depends
     * on which address check last succeeded.
     */
    public void clickWashingInstructions() {
        if (isDeliver) {
            jumpWebActivity("https://www.washcorp.example/pages/express_agreement");
        } else {
            jumpWebActivity("https://wx.washcorp.example/new_weixin/view/page/washing_illustration.html");
        }
    }

    public void clickOvertimeCompensation() {
        jumpWebActivity("https://wx.washcorp.example/new_weixin/view/overtime.html");
    }

    /**
     * Both explanation pages open in the in-app web activity under the same fixed title.
     */
    private void jumpWebActivity(String url) {
        Intent intent = new Intent(this, JsBrigeWebviewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "清洗服务说明");
        startActivity(intent);
    }

    //配送须知
    public void getOrderTip() {
        // The reply arrives under key 166 and fills the delivery-notice panel.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_id", "-2");
        httpGet(166, Constants.GET_ORDER_TIPS, params, false);
    }


    /**
     * 获取默认地址
     */
    public void getDefalutAddress() {
        // The uid comes from stored preferences, with an empty string if none is stored. The reply
        // under key 125 becomes the default address.
        HashMap<String, String> params = new HashMap<String, String>();
        String uid = (String) SPUtil.getData(this, "User_Id", "");
        params.put("uid", uid);
        params.put("luxury", "1");
        httpPost(125, Constants.DELIVER_PREPAY_LASTORDERINFO, params, true);
    }

    /**
     * 判断地址是否支持小e上门
     */
    public void verifyAddressIsXiaoe(String addressId) {
        // Success (key 134) means home pickup is offered. onError routes a failure to
        // verifyAddressIsDeliver, so a failure is how "not supported" is detected.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("address_id", addressId);
        params.put("category_id", categoryId);
        httpGet(134, Constants.DELIVER_VERIFY_ADDRESS_SERVICE, params, true);
    }

    /**
     * 判断快递是否可以下单
     */
    public void verifyAddressIsDeliver(String cityId, String areaId) {
        // Success (key 124) switches to express mode. A failure only shows the server message and
        // leaves isDeliver unchanged.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("area_id", areaId);
        params.put("city_id", cityId);
        params.put("category_id", categoryId);
        httpPost(124, Constants.DELIVER_PREPAY_ADDRESS, params, true);
    }

    /**
     * 高端洗护小e价格
     */
    public void getLuxuryXiaoeOrderInfo(String cityId) {
        // Pickup fee table for the address's city, answered under key 153.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_id", categoryId);
        params.put("city_id", cityId);
        httpGet(153, Constants.GETDELIVERYFEE, params, true);
    }

    /**
     * 高端洗护快递价格
     */
    public void getLuxuryDeliverOrderInfo() {
        // Express fee table, answered under key 152, requested with no parameters.
        HashMap<String, String> params = new HashMap<String, String>();
        httpPost(152, Constants.DELIVER_DELIVERCATEGORY, params, true);
    }

    /**
     * More than three items makes the unfold icon visible, so lists of three or fewer never show
     * it.
     */
    private void clothTotalPrice() {
        int length = clothItemBeanList.size();
        if (length > 3) {
            iv_rv_unfold.setVisibility(View.VISIBLE);
        } else {
            iv_rv_unfold.setVisibility(View.GONE);
        }
        sum = new BigDecimal("0"); //每次进来都要重置为0，防止多次累加
        for (int i = 0; i < clothItemBeanList.size(); i++) {
            // Each line is price times count in BigDecimal. For example, 12.5 x 2 plus 30 x 1
            // gives a sum of 55.0.
            BigDecimal price = new BigDecimal(clothItemBeanList.get(i).getPrice());
            BigDecimal order = new BigDecimal(clothItemBeanList.get(i).getOrder());

            BigDecimal mul = price.multiply(order);
            sum = sum.add(mul);

        }
        // Freight and the displayed total are redrawn from the new sum.
        getFreightPrice();
    }

    /**
     * Sets the labels, button text and total line for the current mode. In pickup mode, the total
     * line keeps its earlier text until a fee table with at least two entries arrives. Express
     * mode always redraws the total with whatever freightPrice holds.
     */
    private void getFreightPrice() {
        if (!isDeliver) {
            tv_prepay_total_money_title.setText("预估费用：");
            tv_fee_info.setVisibility(View.VISIBLE);
            tv_fee_info.setText("奢护管家上门确认价格后付款");
            prepay_btn.setText("立即预约");
            if (xiaoeDeliverPrice != null && xiaoeDeliverPrice.size() > 1) {
                // 上门费不止一个
                if (clothItemBeanList == null || clothItemBeanList.size() == 0) {  // 用户没有衣服时直接用第一个运费
                    tv_prepay_total_money_title.setVisibility(View.GONE);
                    freightPrice = new BigDecimal(Double.toString(xiaoeDeliverPrice.get(0).delivery_fee));
                    // With no clothes, the line states the free-freight rule instead of a total,
                    // embedding element 1's minimum and element 0's fee.
                    SpannableString spannableString = new SpannableString("不满" + xiaoeDeliverPrice.get(1).sentinel_min + "元收取" + freightPrice + "元运费");
                    // The offsets assume a two-character prefix and a three-character middle. A
                    // minimum printed as "99" is coloured from 2 to 4, and a fee of "15.0" from 7
                    // (length + 5) to 11.
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_e60012)), 2, (xiaoeDeliverPrice.get(1).sentinel_min + "").length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_e60012)), (xiaoeDeliverPrice.get(1).sentinel_min + "").length() + 5, (xiaoeDeliverPrice.get(1).sentinel_min + "").length() + 5 + freightPrice.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_prepay_total_money.setText(spannableString);
                } else {  // 品类价格总和不小于最低消费则免运费，否则收取运费
                    // The fee applies only while the clothes total is below the minimum, and at or
                    // above it freight is zero. For example, a sum of 55 against a minimum of 99
                    // charges element 0's fee.
                    if (sum.doubleValue() - xiaoeDeliverPrice.get(1).sentinel_min < 0) {
                        freightPrice = new BigDecimal(Double.toString(xiaoeDeliverPrice.get(0).delivery_fee));
                    } else {
                        freightPrice = new BigDecimal("0");
                    }
                    tv_prepay_total_money_title.setVisibility(View.VISIBLE);
                    // Shows the amount with freight added and the freight in brackets; for
                    // example, a sum of 55 and freight of 15.0 give ¥70.0.
                    SpannableString money = new SpannableString("¥" + sum.add(freightPrice).toString() + " (含运费¥" + freightPrice + ")");
                    // This span starts at index 0, so the ¥ sign is coloured along with the
                    // amount, whereas the express branch starts at index 1.
                    money.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_e60012)), 0, sum.add(freightPrice).toString().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_prepay_total_money.setText(money);

                }
            }
        } else {
            tv_prepay_total_money_title.setVisibility(View.VISIBLE);
            prepay_btn.setText("立即支付");
            tv_prepay_total_money_title.setText("总计：");
            tv_fee_info.setVisibility(View.GONE);

            // Uses the same rule as pickup, but compares against limit_fee. With no table, the
            // earlier freightPrice (zero at start) is used.
            if (deliverPrices != null && deliverPrices.size() > 1) {
                //运费
                if (sum.doubleValue() - deliverPrices.get(1).limit_fee < 0) {
                    freightPrice = new BigDecimal(Double.toString(deliverPrices.get(0).delivery_fee));
                } else {
                    freightPrice = new BigDecimal("0");
                }
            }
            SpannableString money = new SpannableString("¥" + sum.add(freightPrice).toString() + " (含运费¥" + freightPrice + ")");
            // The span from 1 to length + 1 covers only the amount after ¥; for ¥70.0 that is
            // indices 1 to 5.
            money.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_e60012)), 1, sum.add(freightPrice).toString().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_prepay_total_money.setText(money);
        }
    }

    /**
     * Only an event whose isDeliver is exactly "1" is handled. It forces express mode with the
     * given address and leaves through back(), which then reports is_express as "1".
     */
    public void onEventMainThread(SelectDeliverSendEvent selectDeliverSendEvent) {
        if (selectDeliverSendEvent.getIsDeliver() == null || !selectDeliverSendEvent.getIsDeliver().equals("1"))
            return;
        isDeliver = true;
        addressBean = selectDeliverSendEvent.getAddressBean();
        back();
    }

    /**
     * Always finishes the screen. The posted JSON holds the clothes under washing, is_express as
     * "1" or "0", and category_id. If building it throws, the event is skipped but the screen
     * still closes.
     */
    public void back() {
        JSONObject jsonObject = new JSONObject();
        if (clothItemBeanList == null) {
            clothItemBeanList = new ArrayList<ClothItemBean>();
        }
        try {
            jsonObject.put("washing", com.alibaba.fastjson.JSONObject.toJSON(clothItemBeanList));
            jsonObject.put("is_express", isDeliver ? "1" : "0");
            jsonObject.put("category_id", categoryId);
            EventBus.getDefault().post(new ClothesRrefreshEvent(jsonObject.toString(), true));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * Handles the back key through back(), so the clothes list is posted whether the user presses
     * the key or the header button.
     */
    @Override
    public boolean onBackKeyDown() {
        back();
        return true;
    }

    /**
     * 选择地址
     */
    public void selectTradingAddress() {
        // onActivityResult matches request code 100 to read the chosen address.
        Intent intent = new Intent(LuxuryTradingActivityNew.this, SelectAddressActivity.class);
        intent.putExtra("from", "high");
        intent.putExtra("category_id", categoryId);
        if (clothItemBeanList == null || clothItemBeanList.size() == 0) {
            intent.putExtra("haveCloth", false);
        } else {
            intent.putExtra("haveCloth", true);
        }
        ArrayList<Integer> addressIds = new ArrayList<Integer>();
        addressIds.add(61);
        intent.putExtra("From_Luxury", true);
        // The current address, or an empty AddressBean when none is set, is passed as JSON under
        // pick_data.
        intent.putExtra("pick_data", JSON.toJSONString(addressBean == null ? new AddressBean() : addressBean));
        startActivityForResult(intent, 100);
    }

    /**
     * 选择时间
     */
    public void showSelectTime() {
        invisibleInputmethod(time_layout);
        // An empty name label means no address has been chosen yet. addressBean is dereferenced
        // below, so this check must come first.
        if (TextUtils.isEmpty(place_name.getText().toString())) {
            showTipsDialog("请先添加地址");
        } else {
            // Both pickers return under request code 105, so onActivityResult handles them the
            // same way; they differ in the screen opened and the extras sent.
            if (!isDeliver) {
                Intent intent = new Intent();
                intent.setClass(this, DatePickActivity.class);
                intent.putExtra("area", addressBean.getArea());
                intent.putExtra("category_id", "5");
                intent.putExtra("city_id", addressBean.getCity_id());
                intent.putExtra("from", "high");
                startActivityForResult(intent, 105);
            } else {
                Intent intent = new Intent(this, DeliverDatePickActivity.class);
                intent.putExtra("city_id", addressBean.getCity_id());
                intent.putExtra("area_id", addressBean.getArea_id());
                intent.putExtra("address", addressBean.getAddress());
                intent.putExtra("category_id", "4399");
                intent.putExtra("isDeliver", isDeliver);
                startActivityForResult(intent, 105);
            }
        }
    }

    /**
     * Validation reads what is on screen: a non-empty address name and a non-blank time label. The
     * mode then picks express() or tradingNewOrder().
     */
    public void createOrder() {
        if (TextUtils.isEmpty(place_name.getText().toString())) {
            ToastUtil.show("请先添加地址");
            return;
        }
        if (TextUtils.isEmpty(tv_order_time.getText().toString().trim()) || tv_order_time.getText().toString().length() < 1) {
            ToastUtil.show("请选择取件时间");
            return;
        }
        if (isDeliver) {
            express();
        } else {
            tradingNewOrder();
        }
    }


    /**
     * Toggles the adapter between folded and unfolded and swaps the two icons, so exactly one of
     * them is visible after each tap.
     */
    public void unfold() {
        if (clothesAdapter.isUnfold()) {
            clothesAdapter.setUnfold(false);
            iv_rv_unfold.setVisibility(View.VISIBLE);
            iv_rv_retract.setVisibility(View.GONE);
        } else {
            clothesAdapter.setUnfold(true);
            iv_rv_unfold.setVisibility(View.GONE);
            iv_rv_retract.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Sends the express order under key 126; the success reply is handed to startPay.
     */
    public void express() {
        HashMap<String, String> params = new HashMap<String, String>();
        String uid = (String) SPUtil.getData(this, "User_Id", "");
        params.put("uid", uid);
        params.put("address_id", addressBean.getAddress_id());
        String clothes = "";
        // Builds id:count pairs joined by commas; for example, item 7 with count 2 and item 9 with
        // count 1 give "7:2,9:1". The trailing comma is cut, and an empty list sends "".
        for (int i = 0; i < clothItemBeanList.size(); i++) {
            clothes += clothItemBeanList.get(i).getId() + ":" + clothItemBeanList.get(i).getOrder() + ",";
        }
        if (clothes.length() > 0) {
            clothes = clothes.substring(0, clothes.length() - 1);
        }
        params.put("clothes", clothes);
        params.put("category_id", "4399");
        if (anytimeCheck) {
            // Newlines and spaces are stripped from the comment before the optional anytime label
            // is appended.
            params.put("remark", et_order_comment.getText().toString().replace("\n", "").replace(" ", "") + getResources().getString(R.string.anytime_label));
        } else {
            params.put("remark", et_order_comment.getText().toString().replace("\n", "").replace(" ", ""));
        }
        params.put("washing_date", sDate);
        params.put("timerange", sTime);
        // choose_item is 1-based: a selectIndex of 0 sends "1", and -1 (no option list shown)
        // sends "0".
        params.put("choose_item", (selectIndex != -1 ? selectIndex + 1 : 0) + "");
        httpPost(126, Constants.DELIVER_PREPAY_EXPRESS, params, true);
    }

    /**
     * Sends the pickup order under key 31; on success the screen posts its events and closes.
     */
    public void tradingNewOrder() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("address_id", addressBean.getAddress_id());
        if (clothItemBeanList.size() > 0) {
            Map<String, String> category_id_maps = new HashMap<>();
            // The map removes duplicate category ids. For example, items in categories 3, 3 and 7
            // leave two keys, so categories is "3,7" in HashMap order and category_id is "-1". A
            // single distinct category goes into category_id, with categories empty.
            for (int i = 0; i < clothItemBeanList.size(); i++) {
                category_id_maps.put(clothItemBeanList.get(i).getCategory_id(), clothItemBeanList.get(i).getCategory_id());
            }
            String category_str = "";
            for (String category_id : category_id_maps.values()) {
                category_str += category_id + ",";
            }
            // Cutting the last comma relies on at least one id having been added, which the
            // enclosing size check ensures.
            category_str = category_str.substring(0, category_str.length() - 1);
            if (category_id_maps.size() > 1) {
                params.put("categories", category_str);
                params.put("category_id", "-1");
            } else {
                params.put("categories", "");
                params.put("category_id", category_str);
            }
        } else {
            // With no clothes, the intent's category is sent alone and no categories key is added.
            params.put("category_id", categoryId);
        }
        if (anytimeCheck) {
            params.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", "") + getResources().getString(R.string.anytime_label));
        } else {
            params.put("comment", et_order_comment.getText().toString().replace("\n", "").replace(" ", ""));
        }
        params.put("order_date", sDate);
        params.put("order_time", sTime);
        params.put("time_range", sTimeRange);
        params.put("choose_item", (selectIndex != -1 ? selectIndex + 1 : 0) + "");
        httpPost(31, Constants.GET_ORDER_TRADING, params, true);
    }

    /**
     * 更新收货地址
     */
    private void updateAddress(AddressBean bean) {
        // A null bean leaves the address block unchanged. Otherwise the prompt is hidden and the
        // name, phone and trimmed address are shown, each prefixed with two spaces.
        if (bean != null) {
            rl_address_info.setVisibility(View.VISIBLE);
            select_address_text.setVisibility(View.GONE);
            place_name.setText("  " + bean.getUsername());
            place_phone.setText("  " + bean.getTel());
            place_address.setText("  " + bean.getAddress().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an address is picked it is verified again, so the mode and fees follow the new
        // address.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                AddressBean bean = (AddressBean) bundle.getSerializable("AddressBean");
                updateAddress(bean);
                verifyAddressIsXiaoe(bean.getAddress_id());
                // Choosing a different address id clears the time label and shows the prompt
                // again. sDate and sTime keep their values, but createOrder checks the label, so a
                // new time is required.
                if (addressBean != null && !addressBean.getAddress_id().equals(bean.getAddress_id())) {
                    tv_order_time.setText("");
                    tv_order_time.setVisibility(View.GONE);
                    order_time_tips.setVisibility(View.VISIBLE);
                    anytime_icon_check.setVisibility(View.GONE);
                }
                // Assigned last because the comparison above needs the previous address.
                addressBean = bean;
            }
        } else if (requestCode == 105 && resultCode == RESULT_OK) {
            // The time picker's extras fill the date and time fields. The label text is set only
            // when view_time is present, but the label is made visible in either case.
            if (data != null) {
                Bundle bundle = data.getExtras();
                sDate = bundle.getString("select_date");
                sTime = bundle.getString("select_time");
                sTimeRange = bundle.getString("time_range");
                viewTime = bundle.getString("view_time");
                anytimeCheck = bundle.getBoolean("anytimeCheck");
                if (viewTime != null) {
                    tv_order_time.setText(viewTime);
                }
                tv_order_time.setVisibility(View.VISIBLE);
                order_time_tips.setVisibility(View.GONE);
                if (anytimeCheck) {
                    anytime_icon_check.setVisibility(View.VISIBLE);
                } else {
                    anytime_icon_check.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Unregisters this activity from the default EventBus so no event is delivered to it after
     * destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A login loads the default address; a logout leaves the screen through the back-key path.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (loginEvent.isLogin) {
            getDefalutAddress();
        } else {
            onBackKeyDown();
        }
    }

    /**
     * created_at is itself a JSON text, and its date field becomes the pay screen's createTime.
     * The screen closes only if parsing succeeds; on a JSONException it stays open.
     */
    public void startPay(String content) {
        try {
            ExpressSuccessBean expressSuccessBean = com.alibaba.fastjson.JSONObject.parseObject(content, ExpressSuccessBean.class);
            JSONObject jsonObject = new JSONObject(expressSuccessBean.getCreated_at());
            String date = jsonObject.getString("date");
            Intent intent = new Intent(this, DeliverPayActivity.class);
            intent.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, expressSuccessBean.getOrdersn());
            intent.putExtra("havaTimeCount", true);
            intent.putExtra("createTime", date);
            intent.putExtra("PlaceOrderTipEvent", new PlaceOrderTipEvent(true, false));
            startActivity(intent);
            EventBus.getDefault().post(new ExpressEvent());
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Index of the chosen delivery-time option, -1 until an option list arrives. It becomes 0 at
     * that point, changes on checkbox taps, and is sent 1-based as choose_item.
     */
    private int selectIndex = -1;
    /**
     * One checkbox per option row, in row order, so a checkbox's position in this list equals its
     * option index.
     */
    List<ImageView> mCheckBoxList = new ArrayList<>();

    /**
     * Express-mode option request (key 167) keyed by the clothes' item ids. For example, ids 7 and
     * 9 give "7,9" after the leading comma is dropped, and no clothes send "".
     */
    public void getWashtimelev() {
        String id = "";
        if (clothItemBeanList != null && clothItemBeanList.size() > 0) {
            for (ClothItemBean itemBean : clothItemBeanList) {
                id += "," + itemBean.getId();
            }
            id = id.substring(1);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("price_ids", id);
        httpPost(167, Constants.DELIVER_ORDER_WASHTIMELEV, params, false);
    }

    public void getWashDeadlineInfo() {
        // Pickup-mode counterpart (key 168) keyed by category ids. With no clothes it falls back
        // to categoryId; duplicate ids are sent as they are.
        String id = categoryId;
        if (clothItemBeanList != null && clothItemBeanList.size() > 0) {
            id = "";
            for (ClothItemBean itemBean : clothItemBeanList) {
                id += "," + itemBean.getCategory_id();
            }
            id = id.substring(1);
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_ids", id);
        httpPost(168, Constants.GET_WASH_DEADLINE_INFO, params, false);
    }

    @Override
    public void onSucess(int key, String result, boolean canceled) {
        super.onSucess(key, result, canceled);
        // An empty or "[]" luxury field means there is no previous order, so the address prompt
        // stays. Otherwise the last order's address becomes addressBean, is shown and is verified.
        if (key == 125) {
            NewLastOrderInfo newLastOrderInfo = com.alibaba.fastjson.JSONObject.parseObject(result, NewLastOrderInfo.class);
            if (newLastOrderInfo.getLuxury() != null && !newLastOrderInfo.getLuxury().equals("[]")) {
                LastOrderInfo lastOrderInfo = com.alibaba.fastjson.JSONObject.parseObject(newLastOrderInfo.getLuxury(), LastOrderInfo.class);
                addressBean = new AddressBean();
                addressBean.setDeliver(true);
                addressBean.setAddress(lastOrderInfo.getAddress());
                addressBean.setUsername(lastOrderInfo.getUsername());
                addressBean.setTel(lastOrderInfo.getTel());
                addressBean.setAddress_id(lastOrderInfo.getAddress_id());
                addressBean.setCity(lastOrderInfo.getCity());
                addressBean.setArea_id(lastOrderInfo.getArea_id());
                addressBean.setCity_id(lastOrderInfo.getCity_id());
                updateAddress(addressBean);
                verifyAddressIsXiaoe(addressBean.getAddress_id());
            }
        } else if (key == 134) {
            // Pickup is supported, so the mode switches and the pickup fees and time options are
            // loaded.
            isDeliver = false;
            getLuxuryXiaoeOrderInfo(addressBean.getCity_id());
            getWashDeadlineInfo();
        } else if (key == 124) {
            // Reached only after the pickup check failed: the mode switches to express and its
            // fees and time options are loaded.
            isDeliver = true;
            getLuxuryDeliverOrderInfo();
            getWashtimelev();
        } else if (key == 153) { // 请求小e上门费
            // Each fee table is stored before clothTotalPrice runs, so getFreightPrice reads the
            // new values.
            xiaoeDeliverPrice = JSON.parseArray(result, XiaoeDeliverPrice.class);
            clothTotalPrice();
        } else if (key == 152) { // 请求快递费
            deliverPrices = JSON.parseArray(result, DeliverPrice.class);
            clothTotalPrice();
        } else if (key == 126) { // 快递下单
            startPay(result);
        } else if (key == 31) { // 创建下单
            // After the order is placed, two events are posted and the screen closes without going
            // through back().
            EventBus.getDefault().post(new LuxuryTradingNewOrderEvent());
            EventBus.getDefault().post(new PlaceOrderTipEvent(true, true));
            finish();
        } else if (key == 166) { // 配送须知
            try {
                JSONObject jsonObject = new JSONObject(result);
                String tips = jsonObject.getString("order_tips");
                if (!TextUtils.isEmpty(tips) && !"[]".equals(tips)) {
                    // order_tips may arrive as a one-element array text. The bracket-and-quote
                    // wrappers are stripped, and double-backslash n sequences become real line
                    // breaks. The panel is shown only if text remains.
                    tips = tips.replace("[\"", "");
                    tips = tips.replace("\"]", "");
                    tips = tips.replace("\\\\n", "\n");
                    if (!TextUtils.isEmpty(tips)) {
                        layoutOrderTradingTips.setVisibility(View.VISIBLE);
                        orderTradingTipsText.setText(tips);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (key == 167 || key == 168) { // 配送时效
            // Keys 167 and 168 share one handler. is_show 1 with a non-empty items array shows the
            // option list, and any other case hides it along with its divider.
            com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSONObject.parseObject(result);
            if (object.getIntValue("is_show") == 1) {
                layout_distribution_prescription.setVisibility(View.VISIBLE);
                line_distribution_prescription.setVisibility(View.VISIBLE);

                JSONArray jsonArray = object.getJSONArray("items");
                if (jsonArray != null && jsonArray.size() > 0) {
                    String reward_msg = object.getString("reward_msg");
                    DistributionPrescriptionBean bean = new DistributionPrescriptionBean();
                    bean.list = new ArrayList<DistributionPrescriptionBean.Item>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        // Each item string is paired with the same reward_msg.
                        bean.list.add(new DistributionPrescriptionBean.Item(jsonArray.getString(i), reward_msg));
                    }
                    setDistributionPrescriptionHolder(bean);
                } else {
                    layout_distribution_prescription.setVisibility(View.GONE);
                    line_distribution_prescription.setVisibility(View.GONE);
                }
            } else {
                layout_distribution_prescription.setVisibility(View.GONE);
                line_distribution_prescription.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(int key, String result, int errorCode) {
        super.onError(key, result, errorCode);
        Log.d("xxxxx", "key : " + key + " errorCode: " + errorCode + " error: " + result);

        // A failed pickup check is the signal to try express, so no error is shown for key 134;
        // all other failures show the server text as a toast.
        if (key == 134) {
            verifyAddressIsDeliver(addressBean.getCity_id(), addressBean.getArea_id());
        } else {
            ToastUtil.show(result);
        }
    }

    /**
     * Rebuilds the option rows from scratch. The container and mCheckBoxList are cleared first, so
     * checkbox positions restart at 0.
     */
    public void setDistributionPrescriptionHolder(DistributionPrescriptionBean bean) {
        if (bean.list != null) {
            // The first option is preselected only when nothing was chosen before; an earlier
            // selectIndex is kept across rebuilds.
            if (bean.list.size() > 0 && selectIndex == -1) {
                selectIndex = 0;
            }
            mCheckBoxList.clear();
            layout_distribution_prescription_item.removeAllViews();

            for (int i = 0; i < bean.list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_distribution_prescription, null);
                layout_distribution_prescription_item.addView(view);
                TextView textView1 = (TextView) view.findViewById(R.id.tv_title);
                textView1.setText(bean.list.get(i).getTitle());

                TextView textView2 = (TextView) view.findViewById(R.id.tv_desc);
                // The first row never shows a description; later rows show theirs only when it is
                // non-empty.
                if (!TextUtils.isEmpty(bean.list.get(i).getDesc()) && i > 0) {
                    textView2.setText(bean.list.get(i).getDesc());
                    textView2.setVisibility(View.VISIBLE);
                } else {
                    textView2.setVisibility(View.GONE);
                }
                View line = view.findViewById(R.id.line);
                // Only the last row has its divider hidden.
                if (i == bean.list.size() - 1) {
                    line.setVisibility(View.GONE);
                }

                // Each checkbox's tag holds its selected state as a Boolean for the click handler.
                // Every row sets the tag, so the cast in the handler never sees null.
                final ImageView checkBox = (ImageView) view.findViewById(androidx.appcompat.R.id.checkbox);
                mCheckBoxList.add(checkBox);
                if (i == selectIndex) {
                    checkBox.setTag(true);
                    checkBox.setImageResource(R.drawable.pay_type_item_select);
                } else {
                    checkBox.setTag(false);
                    checkBox.setImageResource(R.drawable.pay_type_item_not_select);
                }

                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping the box that is already selected does nothing. Otherwise every
                        // box is updated so only the tapped one is selected, and selectIndex
                        // becomes its position in mCheckBoxList.
                        if (!(boolean) view.getTag()) {
                            for (int i = 0; i < mCheckBoxList.size(); i++) {
                                if (mCheckBoxList.get(i) != view) {
                                    mCheckBoxList.get(i).setTag(false);
                                    mCheckBoxList.get(i).setImageResource(R.drawable.pay_type_item_not_select);
                                } else {
                                    mCheckBoxList.get(i).setTag(true);
                                    mCheckBoxList.get(i).setImageResource(R.drawable.pay_type_item_select);
                                    selectIndex = i;
                                }
                            }
                        }
                    }
                });
            }
        }
    }
}
