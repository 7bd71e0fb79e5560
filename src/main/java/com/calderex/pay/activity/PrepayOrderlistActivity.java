/*
 * Lists orders awaiting prepayment grouped by category, keeps a total that includes delivery fees,
 * and passes the selected order ids to PayActivity. When online, onCreate sends request 74 for the
 * groups and request 73 for the fee tip text. The 74 reply preselects every order, writes the
 * bracketed id list into eventBak, and fills the list and total. Each PrePayOrderEvent replaces
 * eventBak and, if it names delivery-fee orders, sends request 75. That reply reassigns group fees
 * and recomputes the total from the event's price. Payment, close and VIP purchase events finish
 * the page.
 */
package com.calderex.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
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
import com.calderex.order.model.DeliveryFeeInfo;
import com.calderex.order.model.DeliveryFeeTipsBean;
import com.calderex.pay.adapter.PrepayOrderListAdapter;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayOrderSimpleEvent;
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.PrePayOrderEvent;
import com.calderex.pay.model.PrePayOrderBean;
import com.calderex.pay.model.PrePayOrderGroup;
import com.calderex.uikit.dialog.DeliveryTipsDialog;
import com.calderex.utils.Constants;
import com.calderex.utils.LogUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class PrepayOrderlistActivity extends BaseNetActivity {


    RecyclerView activity_prepay_list;
    TextView prepay_total_money;

    PrepayOrderListAdapter prepayOrderListAdapter;

    /**
     * After the 74 reply this holds the same group objects as the adapter's list, so fee changes
     * made through it appear in the adapter.
     */
    List<PrePayOrderGroup> prePayOrderGroupsBak = new ArrayList<>();
    /**
     * Sum of every fee in the last non-empty 75 reply, or zero after an empty one.
     */
    double deliveryFeePriceBak = 0;

    /**
     * Selection state: set from the 74 reply to all order ids, then replaced by each
     * PrePayOrderEvent.
     */
    PrePayOrderEvent eventBak = new PrePayOrderEvent();

    private String orderId = "";
    private String cityId = "";
    /**
     * Tip rows and dialog title from request 73; the tip dialog appears only once these rows are
     * non-empty.
     */
    List<DeliveryFeeTipsBean> deliveryFeeTipsBeen;
    String title = "";


    /**
     * Two-decimal formatter, e.g. 12.5 prints as "12.50". It is created in onCreate, so
     * getPriceCount relies on onCreate having run.
     */
    DecimalFormat df;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepay_orderlist);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);

        // These extras feed requests 74, 73 and 75; a missing extra yields null.
        orderId = getIntent().getStringExtra("OrderItem_Id");
        cityId = getIntent().getStringExtra("OrderItem_CityId");

        df = new DecimalFormat("0.00");
        // When offline neither request is sent, and the list stays empty.
        if (isHasNet()) {
            getPrepayList();
            getDeliveryFeeInfo();
        } else {

            showNetErrorTip();
        }

    }


    public void finishPage() {
        finish();
    }


    /**
     * An id string of two characters or fewer, such as "[]", counts as no selection. A
     * PlaceOrderTipEvent extra from the launching intent is forwarded to PayActivity as is.
     */
    public void toPayPage() {
        if (eventBak.getPayOrderIds() != null && eventBak.getPayOrderIds().length() > 2) {
            Intent intent = new Intent(PrepayOrderlistActivity.this, PayActivity.class).putExtra("Order_Ids", eventBak.getPayOrderIds());
            if (getIntent() != null && getIntent().hasExtra("PlaceOrderTipEvent")) {
                intent.putExtra("PlaceOrderTipEvent", getIntent().getSerializableExtra("PlaceOrderTipEvent"));
            }
            startActivity(intent);

        } else {
            showTipsDialog("请您选择待支付订单 ^-^");
        }


    }

    /**
     * 获取运费信息
     */
    public void getDeliveryFeeInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("city_id", cityId);
        httpGet(73, Constants.GET_DELIVERY_FEE_INFO, map);
    }

    public void getPrepayList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        httpGet(74, Constants.GET_PREPAY_ORDERLIST, map);
    }

    /**
     * Requests the fees for the given orders in this city; the reply arrives as request 75.
     */
    public void getUpdateDeliveryFee(String orders) {

        HashMap<String, String> map = new HashMap<>();
        map.put("orders", orders);
        map.put("city_id", cityId);
        httpGet(75, Constants.GET_UPDATE_DELIVERY_FEE, map);
    }


    /**
     * Adds each group's delivery fee to each order's money_without_delivery_fee. Blank fees are
     * skipped, and values that fail to parse are logged and left out. Example: fee "6" with orders
     * "20" and "15.5" gives 41.5, returned as "41.50".
     */
    public String getPriceCount(List<PrePayOrderGroup> prePayOrderGroups) {
        double tempPriceCount = 0.00;
        for (int i = 0; i < prePayOrderGroups.size(); i++) {
            if (prePayOrderGroups.get(i) instanceof PrePayOrderGroup) {
                try {
                    if (prePayOrderGroups.get(i).getDelivery_fee_info().getDelivery_fee() != null && prePayOrderGroups.get(i).getDelivery_fee_info().getDelivery_fee().length() > 0) {
                        tempPriceCount += Double.parseDouble(prePayOrderGroups.get(i).getDelivery_fee_info().getDelivery_fee());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                for (int j = 0; j < prePayOrderGroups.get(i).getOrders().size(); j++) {
                    try {
                        tempPriceCount += Double.parseDouble(prePayOrderGroups.get(i).getOrders().get(j).getMoney_without_delivery_fee());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return df.format(tempPriceCount);
    }

    /**
     * A fee refresh is requested only when the event names delivery-fee order ids; otherwise the
     * displayed total stays unchanged.
     */
    public void onEventMainThread(PrePayOrderEvent prePayOrderEvent) {
        eventBak = prePayOrderEvent;
        LogUtil.e("eventBak:" + eventBak.getPayOrderIds());


        if (eventBak.getDeliveryFeeOrderIds() != null) {
            getUpdateDeliveryFee(eventBak.getDeliveryFeeOrderIds());
        }

    }


    public void onEventMainThread(PayOrderOnlineEvent event) {
        finish();
    }

    public void onEventMainThread(ClosePrePayPageEvent event) {
        finish();
    }

    public void onEventMainThread(PayOrderSimpleEvent event) {
        finish();
    }

    /**
     * Buying VIP also closes this page.
     */
    public void onEventMainThread(PayPageBuyVipEvent event) {
        finish();
    }

    /**
     * The dialog opens only after request 73 has supplied tips. Its window is stretched to full
     * width at content height, with the decor padding removed.
     */
    public void onEventMainThread(ShowDeliveryFeeTipsEvent event) {
        if (deliveryFeeTipsBeen != null && deliveryFeeTipsBeen.size() != 0) {
            DeliveryTipsDialog tipsDialog = new DeliveryTipsDialog(PrepayOrderlistActivity.this, R.style.delivery_tips_dialog_style, deliveryFeeTipsBeen, title, getScreenShot());
            Window dialogWindow = tipsDialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            tipsDialog.show();

        }

    }

    @Override
    public void onSucess(int requestId, String response, boolean statusSucess) {
        super.onSucess(requestId, response, statusSucess);

        switch (requestId) {
            // Response parse failures are only logged, which leaves the tips null so no dialog
            // will show.
            case 73:
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    title = jsonObject.getString("title");
                    deliveryFeeTipsBeen = (JSON.parseArray(new JSONObject(response).getString("delivery_group"), DeliveryFeeTipsBean.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 74:
                try {
                    // Every order is marked selected, and the ids are joined as "[id1,id2,...]"
                    // across all groups. A comma follows each id except the last one of the last
                    // group. Example: groups holding A,B and C give "[A,B,C]".
                    List<PrePayOrderGroup> prePayOrderGroups = JSON.parseArray(response, PrePayOrderGroup.class);
                    StringBuffer sbId = new StringBuffer();
                    sbId.append("[");

                    for (int i = 0; i < prePayOrderGroups.size(); i++) {
                        PrePayOrderGroup prePayOrderGroup = prePayOrderGroups.get(i);
                        // One empty placeholder per group makes the backup list as long as the
                        // source, since Collections.copy throws when the destination is shorter.
                        prePayOrderGroupsBak.add(new PrePayOrderGroup());
                        for (int j = 0; j < prePayOrderGroup.getOrders().size(); j++) {
                            prePayOrderGroup.getOrders().get(j).setIs_select(true);
                            sbId.append(prePayOrderGroup.getOrders().get(j).getOrder_id());
                            if (j == prePayOrderGroup.getOrders().size() - 1) {
                                if (i != prePayOrderGroups.size() - 1) {
                                    sbId.append(",");
                                }
                            } else {
                                sbId.append(",");
                            }

                        }

                    }
                    sbId.append("]");

                    eventBak.setPayOrderIds(sbId.toString());

                    // Copies references, so the backup list and the adapter share the same group
                    // objects.
                    Collections.copy(prePayOrderGroupsBak, prePayOrderGroups);
                    prepayOrderListAdapter = new PrepayOrderListAdapter(PrepayOrderlistActivity.this, prePayOrderGroups);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    activity_prepay_list.setLayoutManager(mLayoutManager);
                    activity_prepay_list.setItemAnimator(new DefaultItemAnimator());
                    activity_prepay_list.setAdapter(prepayOrderListAdapter);

                    // The first total is summed locally because every order starts selected.
                    prepay_total_money.setText(getPriceCount(prePayOrderGroups) + "元");

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 75:

                try {
                    // A reply of two characters or fewer, such as "[]", is treated as no fees.
                    if (response.length() > 2) {
                        List<DeliveryFeeInfo> deliveryFeeInfos = JSON.parseArray(response, DeliveryFeeInfo.class);
                        if (deliveryFeeInfos != null && deliveryFeeInfos.size() > 0) {

                            // Each group's fee is cleared and then set to the reply entry with a
                            // matching category_group_id; if several match, the last one wins.
                            for (PrePayOrderGroup prePayOrderGroup : prePayOrderGroupsBak) {
                                String categoryId = prePayOrderGroup.getCategory_group_id();
                                //重置
                                prePayOrderGroup.setDelivery_fee_info(null);

                                Iterator<DeliveryFeeInfo> iterator = deliveryFeeInfos.iterator();
                                // Every entry's fee is summed, not only the matching ones, so
                                // deliveryFeePriceBak ends as the whole reply's total, e.g. "6"
                                // and "4" give 10. If the backup list is empty, the previous value
                                // is kept.
                                double deliveryFeeCount = 0;
                                while (iterator.hasNext()) {
                                    DeliveryFeeInfo deliveryFeeInfo = iterator.next();
                                    if (categoryId.equals(deliveryFeeInfo.getCategory_group_id())) {
                                        prePayOrderGroup.setDelivery_fee_info(deliveryFeeInfo);
                                    }
                                    try {
                                        deliveryFeeCount += Double.parseDouble(deliveryFeeInfo.getDelivery_fee());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                                deliveryFeePriceBak = deliveryFeeCount;

                            }

                            // The total is the fee sum plus the event's totalPrice, e.g. 10 plus
                            // "35.5" shows "45.50元". Without a totalPrice the label is not
                            // updated.
                            if (eventBak.getTotalPrice() != null) {
                                double totalPrice = deliveryFeePriceBak + Double.parseDouble(eventBak.getTotalPrice());
                                prepay_total_money.setText(df.format(totalPrice) + "元");
                            }

                            // The adapter gets the same groups back and redraws with the new fees.
                            if (prepayOrderListAdapter != null) {
                                prepayOrderListAdapter.setPrePayOrderGroups(prePayOrderGroupsBak);
                                prepayOrderListAdapter.notifyDataSetChanged();
                            }

                        }

                    } else {
                        // With no fees, every group's fee is cleared and the total falls back to
                        // the event's totalPrice alone.
                        for (PrePayOrderGroup prePayOrderGroup : prePayOrderGroupsBak) {
                            prePayOrderGroup.setDelivery_fee_info(null);
                        }
                        deliveryFeePriceBak = 0;
                        if (eventBak.getTotalPrice() != null) {
                            double totalPrice = deliveryFeePriceBak + Double.parseDouble(eventBak.getTotalPrice());
                            prepay_total_money.setText(df.format(totalPrice) + "元");
                        }

                        if (prepayOrderListAdapter != null) {
                            prepayOrderListAdapter.setPrePayOrderGroups(prePayOrderGroupsBak);
                            prepayOrderListAdapter.notifyDataSetChanged();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }


    }
}
