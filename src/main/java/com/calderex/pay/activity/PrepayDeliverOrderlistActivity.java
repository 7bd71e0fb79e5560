/*
 * Shows delivery orders awaiting payment as a single group in a RecyclerView and passes the chosen
 * order numbers to DeliverPayActivity. onCreate binds the views and posts request 109 with the
 * intent's orderSn as the preselection. The reply is turned into one PrePayOrderGroup carrying its
 * logistics fee, and the server's total is displayed. Each PrePayOrderEvent replaces eventBak,
 * which toPayPage checks, and reposts request 109 with the new selection so the list and total are
 * rebuilt. Payment and close events finish the page.
 */
package com.calderex.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.ClosePrePayPageEvent;
import com.calderex.order.event.ShowDeliveryFeeTipsEvent;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.order.model.DeliveryFeeInfo;
import com.calderex.order.model.DeliveryFeeTipsBean;
import com.calderex.pay.adapter.PrepayOrderListAdapter;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayOrderSimpleEvent;
import com.calderex.pay.event.PrePayOrderEvent;
import com.calderex.pay.model.PrePayClothingBean;
import com.calderex.pay.model.PrePayOrderBean;
import com.calderex.pay.model.PrePayOrderGroup;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.calderex.utils.LogUtil;
import com.edx.lib.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepayDeliverOrderlistActivity extends BaseNetActivity{

    RecyclerView activity_prepay_list;
    TextView prepay_total_money;

    PrepayOrderListAdapter prepayOrderListAdapter;

    List<DeliveryFeeTipsBean> deliveryFeeTipsBeen;
    String title = "";
    List<DeliverOrderListBean> listBean = new ArrayList<>();

    /**
     * Current selection, seeded with the intent's orderSn and replaced by each PrePayOrderEvent;
     * toPayPage reads its order ids.
     */
    PrePayOrderEvent eventBak = new PrePayOrderEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepay_orderlist);
        // Views are bound before the request goes out, so the reply handler finds
        // activity_prepay_list and prepay_total_money already set.
        ButterKnife.bind(this);
        getToPayList();
    }


    public void finishPage() {
        finish();
    }

    /**
     * Posts request 109 with type 2, the stored user id and the intent's orderSn as the selected
     * orders. eventBak is seeded with the same orderSn so toPayPage works before any selection
     * event arrives.
     */
    public void getToPayList(){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("type","2");
        hashMap.put("uid", (String) SPUtil.getData(PrepayDeliverOrderlistActivity.this, "User_Id", ""));
        hashMap.put("ordersn_selected",getIntent().getStringExtra("orderSn"));
        eventBak.setPayOrderIds(getIntent().getStringExtra("orderSn"));
        httpPost(109, Constants.GET_DELIVER_ORDER_LIST,hashMap,true);
    }


    /**
     * An id string of two characters or fewer, such as "[]", counts as no selection and shows a
     * tip dialog instead of opening the pay page.
     */
    public void toPayPage() {
        if (eventBak.getPayOrderIds() != null && eventBak.getPayOrderIds().length() > 2) {
            startActivity(new Intent(PrepayDeliverOrderlistActivity.this, DeliverPayActivity.class).putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, eventBak.getPayOrderIds()));
        } else {
            showTipsDialog("请您选择待支付订单 ^-^");
        }


    }

    @Override
    public void onSucess(int requestId, String response, boolean statusSucess) {
        super.onSucess(requestId, response, statusSucess);


        switch (requestId) {


            // Reply 109 becomes one group with category id -1 holding every returned order. A null
            // or empty parsed order list returns early and leaves the previous list and total on
            // screen.
            case 109:
                try {
                    List<PrePayOrderGroup> prePayOrderGroups = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);
                    listBean = JSON.parseArray(jsonObject.getString("order"), DeliverOrderListBean.class);
                    if (listBean == null || listBean.size() == 0) {
                        return;
                    }


                    PrePayOrderGroup prePayOrderGroup = new PrePayOrderGroup();
                    prePayOrderGroup.setCategory_group_id("-1");
                    prePayOrderGroup.setGroup_title("普洗订单");

                    List<PrePayOrderBean> prePayOrderBeens = new ArrayList<>();
                    for (int i = 0; i < listBean.size(); i++) {
                        PrePayOrderBean prePayOrderBean = new PrePayOrderBean();
                        prePayOrderBean.setCategory_group_id("-1");
                        prePayOrderBean.setSafe_price(null);
                        prePayOrderBean.setInsurance_value(listBean.get(i).getInsurance_value());
                        prePayOrderBean.setCategory_id(listBean.get(i).getCategory_id());
                        prePayOrderBean.setCategory_name(listBean.get(i).getCategory_name());
                        prePayOrderBean.setOrdersn(listBean.get(i).getOrdersn());
                        // Both ordersn and order_id carry the order number.
                        prePayOrderBean.setOrder_id(listBean.get(i).getOrdersn());
                        // Only the string "1" from the server marks the order as selected.
                        prePayOrderBean.setIs_select(listBean.get(i).getSelected().equals("1"));
                        prePayOrderBean.setMoney_without_delivery_fee(listBean.get(i).getOrder_price());
                        // Clothes arrive as a JSON string. Each item is marked uninsured, its
                        // clothes_name is copied into name and its price into the display money.
                        // The list is then serialized back into the order's clothes field.
                        List<PrePayClothingBean> prePayClothingBeens = JSON.parseArray(listBean.get(i).getClothes_info(),PrePayClothingBean.class);
                        if (prePayClothingBeens != null) {
                            for (int m = 0; m < prePayClothingBeens.size(); m++) {
                                prePayClothingBeens.get(m).setHas_insurance(false);
                                prePayClothingBeens.get(m).setName(prePayClothingBeens.get(m).getClothes_name());
                                prePayClothingBeens.get(m).setTv_prepay_order_money(prePayClothingBeens.get(m).getPrice());
                            }
                            prePayOrderBean.setClothes(JSON.toJSONString(prePayClothingBeens));
                        }

                        prePayOrderBeens.add(prePayOrderBean);
                    }
                    prePayOrderGroup.setOrders(prePayOrderBeens);

                    DeliveryFeeInfo deliveryFeeInfo = new DeliveryFeeInfo();
                    deliveryFeeInfo.setCategory_group_id("-1");
                    deliveryFeeInfo.setGroup_title("普洗运费");
                    // logistics_fee feeds both the numeric fee and its display text, e.g. "6"
                    // becomes "6元".
                    deliveryFeeInfo.setDelivery_fee(jsonObject.getString("logistics_fee"));
                    deliveryFeeInfo.setDelivery_fee_text(jsonObject.getString("logistics_fee") + "元");
                    deliveryFeeInfo.setSpecial_fee("");
                    prePayOrderGroup.setDelivery_fee_info(deliveryFeeInfo);

                    prePayOrderGroups.add(prePayOrderGroup);

                    prepayOrderListAdapter = new PrepayOrderListAdapter(PrepayDeliverOrderlistActivity.this, prePayOrderGroups);
                    prepayOrderListAdapter.isDeliverOrder = true;
                    // A new layout manager and adapter are installed on every reply, so each
                    // reselection rebuilds the whole list.
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    activity_prepay_list.setLayoutManager(mLayoutManager);
                    activity_prepay_list.setItemAnimator(new DefaultItemAnimator());
                    activity_prepay_list.setAdapter(prepayOrderListAdapter);

                    // The total is taken from the server's orders_total_price rather than summed
                    // locally.
                    prepay_total_money.setText(jsonObject.getString("orders_total_price") + "元");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }


    /**
     * This handler and the next two end the page once payment is made or closing is requested.
     */
    public void onEventMainThread(PayOrderOnlineEvent event) {
        finish();
    }

    public void onEventMainThread(ClosePrePayPageEvent event) {
        finish();
    }

    public void onEventMainThread(PayOrderSimpleEvent event) {
        finish();
    }


    public void onEventMainThread(ShowDeliveryFeeTipsEvent event) {
    }

    /**
     * Stores the adapter's new selection and refetches the list with it. Brackets are stripped, so
     * "[A,B]" is sent as "A,B"; when the ids are null, ordersn_selected is left out of the
     * request.
     */
    public void onEventMainThread(PrePayOrderEvent prePayOrderEvent) {

        eventBak = prePayOrderEvent;
        LogUtil.e("eventBak:" + eventBak.getPayOrderIds());

        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("type","2");
        hashMap.put("uid", (String) SPUtil.getData(PrepayDeliverOrderlistActivity.this, "User_Id", ""));
        if (eventBak.getPayOrderIds() != null) {
            hashMap.put("ordersn_selected", eventBak.getPayOrderIds().replace("[","").replace("]",""));
        }
        httpPost(109, Constants.GET_DELIVER_ORDER_LIST,hashMap,false);

    }
}
