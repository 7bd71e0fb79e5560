/*
 * Runs an order-placement screen in one of two modes: express delivery (isDeliver true) or a
 * booked pickup. Every row of the screen is an object in the untyped list, which the activity's
 * prepayListAdapter renders. setDefalutInfo rebuilds list from the last-order reply and the cloth
 * items and adds their prices into sum. setCommonOrder later inserts the page info row and
 * recomputes the booking shipping fee. Address and time pickers are started for a result.
 * onActivityResult swaps the matching rows, switches the mode and enables the submit button once
 * both an address and a time are chosen. Requests go out through the activity's httpGet and
 * httpPost with a numeric id and a parameter map.
 */
package com.calderex.order.viewModal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calderex.activity.R;
import com.calderex.activity.databinding.ActivityPrepayOrderBinding;
import com.calderex.order.activity.DatePickActivity;
import com.calderex.order.activity.DeliverDatePickActivity;
import com.calderex.order.activity.PrepayOrderTradingActivity;
import com.calderex.order.event.ClothesRrefreshEvent;
import com.calderex.order.event.PlaceOrderTipEvent;
import com.calderex.order.event.RefreshTransFeeEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.ClothItemBean;
import com.calderex.order.model.CreateOrderPageInfo;
import com.calderex.order.model.DeliveryFeeMsg;
import com.calderex.order.model.DeliveryFeeSentinel;
import com.calderex.order.model.DeliveryFeeSubInfo;
import com.calderex.order.model.DistributionPrescriptionBean;
import com.calderex.order.model.EditRemarkBean;
import com.calderex.order.model.ExpressFee;
import com.calderex.order.model.ExpressSuccessBean;
import com.calderex.order.model.OrderTips;
import com.calderex.order.model.OvertimeCompensationBean;
import com.calderex.order.model.SelectTimeBean;
import com.calderex.order.model.SendAddress;
import com.calderex.order.model.TitleBean;
import com.calderex.order.model.WashingInstructionsBean;
import com.calderex.pay.activity.DeliverPayActivity;
import com.calderex.pay.event.ExpressEvent;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.user.activity.SelectAddressActivity;
import com.calderex.user.model.LastOrderInfo;
import com.calderex.user.model.NewLastOrderInfo;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.calderex.utils.ListUtils;
import com.calderex.utils.ToastUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Holds the screen state that every method shares. The activity passes in itself and its data
 * binding. Each visible change either writes to that binding directly or edits list and then calls
 * notifyDataSetChanged on the activity's adapter.
 */
public class DeliverTradingViewModal {

    private PrepayOrderTradingActivity activity;

    public ActivityPrepayOrderBinding activityPrepayOrderBinding;

    /**
     * Goods subtotal: the price times the order count of each cloth item, accumulated in
     * setDefalutInfo. Shipping (xiaoe_fre_fee or fee) is added to it only when a total is
     * displayed here; it is not stored into sum.
     */
    public BigDecimal sum = new BigDecimal("0");

    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them, so the three
     * values must stay distinct.
     */
    private final static int REQUEST_FOR_SELECT_TIME = 1;
    private final static int REQUEST_FOR_SELECT_ADDRESS = 2;
    private final static int REQUEST_FOR_SELECT_SEND_ADDRESS = 3;
    /**
     * Fee table copied from createOrderPageInfo at the start of each setCommonFeeInfo call.
     */
    private DeliveryFeeMsg deliveryFeeInfo;
    private CreateOrderPageInfo pageInfo;
    private AddressBean selectAddress;

    public ArrayList<Integer> getmSelectCategorys() {
        return mSelectCategorys;
    }

    public void setmSelectCategorys(ArrayList<Integer> mSelectCategorys) {
        this.mSelectCategorys = mSelectCategorys;
    }

    /**
     * Category ids chosen for a booking. They are passed to the pickers and decide the fee rule
     * (one id versus several). They are also joined into the categories, category_id and
     * category_ids request parameters.
     */
    private ArrayList<Integer> mSelectCategorys = new ArrayList<Integer>();

    /**
     * Rows of the screen in display order, with mixed types. Code finds a row by instanceof rather
     * than by a fixed index. The exception is the page info row, which setCommonOrder and
     * onActivityResult insert at index 1, just below the OrderTips row that setDefalutInfo puts at
     * index 0.
     */
    public List list = new ArrayList();

    /**
     * Current time choice. onActivityResult replaces it with a new instance, so list has to be
     * updated with that instance for the row to show the new choice.
     */
    private SelectTimeBean selectTime = new SelectTimeBean();
    private AddressBean addressBean = new AddressBean();
    /**
     * Wrapper for the send address. list holds this same instance, so its inner AddressBean can be
     * swapped without editing list, followed by an adapter refresh.
     */
    private SendAddress sendAddress = new SendAddress();
    private EditRemarkBean editRemarkBean = new EditRemarkBean();
    private WashingInstructionsBean mWashingInstructionsBean = new WashingInstructionsBean();
    public DistributionPrescriptionBean mDistributionPrescriptionBean = new DistributionPrescriptionBean();
    private OvertimeCompensationBean mOvertimeCompensationBean = new OvertimeCompensationBean();
    private TitleBean titleBean = new TitleBean();
    private List<ClothItemBean> clothItemBeans = new ArrayList<>();
    private CreateOrderPageInfo createOrderPageInfo = new CreateOrderPageInfo();
    //是否选择时间
    private boolean isSelectTime = false;
    //是否选择了地址
    private boolean isSelectAddress = false;
    /**
     * Set from the time picker's result. When true, trading appends a string resource to the
     * comment it sends.
     */
    private boolean anytimeCheck = false;
    //是否是快递
    private boolean isDeliver = false;
    private String remark = "";
    public boolean isShowInsuranceDialog = true;
    /**
     * Sent unchanged as insurance_value by express; it starts as the text 0.00.
     */
    private String insuranceValue = "0.00";
    /**
     * Express shipping fee: delivery plus cross-city fee from the last successful setFeeInfo
     * reply. refreshFee adds it to sum in express mode.
     */
    private BigDecimal fee = new BigDecimal("0.00");
    /**
     * Booking shipping fee, recomputed by setCommonFeeInfo from the page's fee table and the
     * current sum.
     */
    private BigDecimal xiaoe_fre_fee = new BigDecimal("0.00");
    private BigDecimal fre_fee = new BigDecimal("0.00");

    public SendAddress getSendAddress() {
        return sendAddress;
    }

    /**
     * Replaces only the wrapped AddressBean. The SendAddress row already in list therefore shows
     * the new value after the next adapter refresh.
     */
    public void setSendAddress(AddressBean addressBeanp) {
        this.sendAddress.setAddressBean(addressBeanp);
    }

    public boolean isDeliver() {
        return isDeliver;
    }

    public void setDeliver(boolean deliver) {
        isDeliver = deliver;
    }

    public List<ClothItemBean> getClothItemBeans() {
        return clothItemBeans;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    /**
     * A null argument switches to booking mode and leaves an empty list, so later size() calls
     * need no null check. Call this and setDeliver before setDefalutInfo, which reads both the
     * items and the mode.
     */
    public void setClothItemBeans(List<ClothItemBean> clothItemBeanss) {
        if (clothItemBeanss == null) {
            this.isDeliver = false;
            clothItemBeans = new ArrayList<>();
        } else {
            this.clothItemBeans = clothItemBeanss;
        }
    }

    public BigDecimal getFee() {
        return fee;
    }



    public void setInsuranceValue(String insuranceValue) {
        this.insuranceValue = insuranceValue;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Only stores the activity and the binding. No request is made here; loading starts with the
     * request methods below.
     */
    public DeliverTradingViewModal(PrepayOrderTradingActivity activity, ActivityPrepayOrderBinding prepayOrderBinding) {
        this.activity = activity;
        this.activityPrepayOrderBinding = prepayOrderBinding;

    }

    /**
     * Asks for the page info with category_id fixed at -1. setCommonOrder parses a body of the
     * same CreateOrderPageInfo shape. setDefalutInfo calls this before it rebuilds list.
     */
    public void getOrderInfo() {
        HashMap<String, String> hashMap=new HashMap<>();
        hashMap.put("category_id","-1");
        activity.httpGet(89,Constants.GET_HYBRID_ORDER_PAGE,hashMap,false);
    }


    //获取寄快递页面信息
    public void setCommonOrder(String inof) {
        // Replaces the page info that the fee, time-picker and mode-switch code later read from
        // createOrderPageInfo.
        createOrderPageInfo = JSONObject.parseObject(inof, CreateOrderPageInfo.class);

        // Any OrderTips row is swapped for the server's tips in place, so the tips keep their
        // position at the top.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof OrderTips) {
                list.set(i, createOrderPageInfo.order_tips);
            }
        }
        // The page info row and the per-category fee line belong to booking mode. In express mode
        // only the tips are refreshed.
        if (!isDeliver) {
            setCommonFeeInfo(mSelectCategorys);
            // A pickup address that already has an id gets the fixed pickup-service text as its
            // fee line.
            if (addressBean.getAddress_id() != null) {
                addressBean.setSend_fee("该区域由小e管家提供取件服务");
            }

            if (createOrderPageInfo != null) {
                // Inserted at index 1, just below the tips row at index 0. The list is scrolled to
                // the top so the new row is visible.
                list.add(1, createOrderPageInfo);
                activityPrepayOrderBinding.prepayList.scrollToPosition(0);
                activity.prepayListAdapter.notifyDataSetChanged();
            }
        }
    }

    //重新计算总价
    public void setCommonFeeInfo(ArrayList<Integer> select_ids) {
        deliveryFeeInfo = createOrderPageInfo.delivery_fee_info;
        if (deliveryFeeInfo == null) {
            xiaoe_fre_fee = new BigDecimal("0");
        } else if (select_ids.size() == 1) {
            for (int i = 0; i < deliveryFeeInfo.sub.size(); i++) {
                // Only the sub rule whose category_id equals the single selection is applied. If
                // none matches, xiaoe_fre_fee keeps its previous value.
                if (deliveryFeeInfo.sub.get(i).category_id == select_ids.get(0).intValue()) {
                    activityPrepayOrderBinding.feeInfo.setVisibility(View.VISIBLE);
                    if (deliveryFeeInfo.sub.get(i).getDelivery_fee().size() == 2) {

                        // The currency and prefix characters are stripped to leave numbers. With
                        // entry 0 reading 满99元 and entry 1's fee reading 10元, the threshold is 99
                        // and the fee is 10. A sum of 120 then gives a fee of 0, and a sum of 50
                        // gives 10.
                        String feees = ((DeliveryFeeSentinel) deliveryFeeInfo.sub.get(i).getDelivery_fee().get(1)).getFee().replace("元", "");
                        String instructions = ((DeliveryFeeSentinel) deliveryFeeInfo.sub.get(i).getDelivery_fee().get(0)).sentinel_min.replace("满", "").replace("元","");

                        if (sum.compareTo(new BigDecimal(instructions)) >= 0) {
                            xiaoe_fre_fee = new BigDecimal("0");
                        } else {
                            xiaoe_fre_fee = new BigDecimal(feees);
                        }
                        activityPrepayOrderBinding.feeInfo.setText(((DeliveryFeeSubInfo) deliveryFeeInfo.getSub().get(i)).category_name + ((DeliveryFeeSentinel) deliveryFeeInfo.sub.get(i).getDelivery_fee().get(1)).sentinel_min + "收取" + ((DeliveryFeeSentinel) deliveryFeeInfo.sub.get(i).getDelivery_fee().get(1)).getFee() + "运费");
                    } else {
                        // Any count of entries other than two is shown as free shipping for that
                        // category.
                        xiaoe_fre_fee = new BigDecimal("0");
                        activityPrepayOrderBinding.feeInfo.setText(((DeliveryFeeSubInfo) deliveryFeeInfo.getSub().get(i)).category_name + "全场免运费");
                    }
                }
            }
        } else {
            // With zero or several categories the total rule applies. A non-empty total list is
            // read at indexes 0 and 1, so it needs at least two entries.
            if (deliveryFeeInfo.total.size() != 0) {
                activityPrepayOrderBinding.feeInfo.setVisibility(View.VISIBLE);
                activityPrepayOrderBinding.feeInfo.setText(deliveryFeeInfo.total.get(0).sentinel_min + "免运费");
                String feees = deliveryFeeInfo.total.get(1).fee.replace("元", "");
                String minss = deliveryFeeInfo.total.get(0).sentinel_min.replace("满", "").replace("元","");

                if (sum.compareTo(new BigDecimal(minss)) >= 0) {
                    xiaoe_fre_fee = new BigDecimal("0");
                } else {
                    xiaoe_fre_fee = new BigDecimal(feees);
                }
            } else {
                // Without a total rule there is no fee, and the fee hint is hidden and emptied.
                xiaoe_fre_fee = new BigDecimal("0");
                activityPrepayOrderBinding.feeInfo.setVisibility(View.GONE);
                activityPrepayOrderBinding.feeInfo.setText("");
            }
        }

        // The total shows sum plus the fee, followed by a bracketed note. ColorSizeSpan restyles
        // the note from the end of the amount text to the end of the string.
        activityPrepayOrderBinding.prepayTotalMoneyTitle.setText("总计：");
        SpannableString spannableString = null;
        if (xiaoe_fre_fee.compareTo(new BigDecimal("0")) != 0) {
            // With sum 50 and fee 10 the text is ¥60 (含运费¥10). The span starts at index 3, the
            // length of ¥60, and runs to the end.
            spannableString = new SpannableString("¥" + sum.add(xiaoe_fre_fee).toString() + " (含运费¥" + xiaoe_fre_fee + ")");
            spannableString.setSpan(new ColorSizeSpan(Color.parseColor("#5a5a5a"), 14, true), ("¥" + sum.add(xiaoe_fre_fee).toString()).length(), spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Here the span starts at the fixed index 6. With an amount text such as ¥50.00, which
            // is six characters long, it covers exactly the bracketed note.
            spannableString = new SpannableString("¥" + sum.add(xiaoe_fre_fee).toString() + " (免运费)");
            // The fee hint is hidden when goods are priced and shipping is free. It stays visible
            // while sum is zero.
            if (sum.compareTo(new BigDecimal("0")) != 0) {
                activityPrepayOrderBinding.feeInfo.setText("");
                activityPrepayOrderBinding.feeInfo.setVisibility(View.GONE);
            } else {
                activityPrepayOrderBinding.feeInfo.setVisibility(View.VISIBLE);
            }
            spannableString.setSpan(new ColorSizeSpan(Color.parseColor("#5a5a5a"), 14, true), 6, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        activityPrepayOrderBinding.prepayTotalMoney.setText(spannableString);
        // A zero sum overrides the text set above: no amount is shown, only the on-site pricing
        // message in the title.
        if (sum.compareTo(new BigDecimal("0")) == 0) {
            activityPrepayOrderBinding.prepayTotalMoney.setText("");
            activityPrepayOrderBinding.prepayTotalMoneyTitle.setText("等待小e管家上门计价");
        }
    }

    /**
     * Asks for the user's last order, keyed by the stored User_Id, which defaults to an empty
     * string. setDefalutInfo parses a NewLastOrderInfo body of this kind.
     */
    public void getDefalutAddress() {
        HashMap<String, String> req = new HashMap<>();
        req.put("uid", (String) SPUtil.getData(activity, "User_Id", ""));
        req.put("luxury", "1");
        activity.httpPost(125, Constants.DELIVER_PREPAY_LASTORDERINFO, req, true);
    }

    /**
     * Sends the address id alone. No method in this class reads the reply.
     */
    public void isXiaoe(String addressId) {
        HashMap<String, String> req = new HashMap<>();
        req.put("address_id", addressId);
        activity.httpGet(134, Constants.DELIVER_VERIFY_ADDRESS_SERVICE, req, false);
    }

    /**
     * Sends the area and city ids. As with isXiaoe, no method in this class reads the reply.
     */
    public void getAddressIsDeliver(String cityId, String areaId) {
        HashMap<String, String> req = new HashMap<>();
        req.put("area_id", areaId);
        req.put("city_id", cityId);
        activity.httpPost(124, Constants.DELIVER_PREPAY_ADDRESS, req, false);
    }

    /**
     * A non-empty list replaces the existing prescription row in place. A null or empty list
     * removes the previous bean from list by reference, so that row must be the same instance that
     * setDefalutInfo added.
     */
    public void setDistributionPrescriptionBean(DistributionPrescriptionBean distributionPrescriptionBean) {
        DistributionPrescriptionBean oldBean = this.mDistributionPrescriptionBean;
        this.mDistributionPrescriptionBean = distributionPrescriptionBean;
        if (distributionPrescriptionBean.list != null && distributionPrescriptionBean.list.size()>0) {
            int index = -1;
            // The first DistributionPrescriptionBean row is used. Removing it and adding the new
            // bean at the same index keeps the order of the rows.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof DistributionPrescriptionBean) {
                    index=i;
                    break;
                }
            }
            if (index!=-1){
                list.remove(index);
            }
                list.add(index,mDistributionPrescriptionBean);
                activity.prepayListAdapter.notifyDataSetChanged();
        }else {
            list.remove(oldBean);
            activity.prepayListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Rebuilds list from scratch in this order: tips, pickup address, send address, time, remark,
     * washing instructions, the optional compensation row, prescription, and then a title and the
     * cloth items when there are any. It also starts getOrderInfo, whose reply setCommonOrder
     * inserts at index 1, and it adds the item prices into sum.
     */
    public void setDefalutInfo(String info) {
        NewLastOrderInfo newLastOrderInfo = JSONObject.parseObject(info, NewLastOrderInfo.class);
        // The submit label depends on the mode, so isDeliver must already be set when this runs.
        if (!isDeliver) {
            activityPrepayOrderBinding.prepayBtn.setText("预约下单");
        } else {
            activityPrepayOrderBinding.prepayBtn.setText("下单并支付");
        }
        LastOrderInfo lastOrderInfo = null;
        // The normal field is parsed only when it is not the text of an empty JSON array.
        // Otherwise lastOrderInfo stays null, as if there were no previous order.
        if (newLastOrderInfo!=null&&!newLastOrderInfo.getNormal().equals("[]")) {
            lastOrderInfo = JSON.parseObject(newLastOrderInfo.getNormal(), LastOrderInfo.class);
        }
        getOrderInfo();
        list.clear();
        list.add(new OrderTips());
        // The last order's address is reused only when its is_express flag matches the current
        // mode: 1 in express mode, 0 otherwise. An address already chosen on this screen takes
        // priority.
        if (lastOrderInfo != null && lastOrderInfo.getIs_express().equals(isDeliver ? "1" : "0")) {
            if (addressBean.getAddress() != null) {
                isSelectAddress = true;
                list.add(addressBean);
            } else {
                // isSelectAddress is set here, but the button is enabled only in onActivityResult,
                // after a time is picked as well.
                isSelectAddress = true;
                addressBean = new AddressBean();
                addressBean.setDeliver(true);
                addressBean.setAddress(lastOrderInfo.getAddress());
                addressBean.setUsername(lastOrderInfo.getUsername());
                addressBean.setTel(lastOrderInfo.getTel());
                addressBean.setAddress_id(lastOrderInfo.getAddress_id());
                addressBean.setCity(lastOrderInfo.getCity());
                addressBean.setArea_id(lastOrderInfo.getArea_id());
                addressBean.setCity_id(lastOrderInfo.getCity_id());
                list.add(addressBean);
            }
        } else {
            // Without a matching last order, an already chosen address is kept and counts as
            // selected. Otherwise an empty bean fills the address row.
            if (addressBean.getAddress() != null) {
                isSelectAddress = true;
            } else {
                addressBean = new AddressBean();
            }
            list.add(addressBean);
        }
        try {
            // The send address starts as a clone of the pickup address with the clone's fee text
            // cleared. A send address that already exists is kept.
            if (sendAddress.getAddressBean()==null) {
                sendAddress.setAddressBean((AddressBean) addressBean.clone());
                sendAddress.getAddressBean().setSend_fee("");
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        list.add(sendAddress);
        list.add(selectTime);
        list.add(editRemarkBean);
        list.add(mWashingInstructionsBean);

        // The compensation row is added only for users stored as EVIP whose home city id is 1. The
        // city id defaults to 1 when it is unset.
        String city_id = (String) SPUtil.getData(activity, "User_Home_City_Id", "1");
        boolean isEvip = (boolean) SPUtil.getData(activity, KeepingData.IS_EVIP, false);
        if (isEvip && "1".equals(city_id)) {
            mOvertimeCompensationBean.setUrl("https://wx.laundry.example/new_weixin/view/overtime.html");
            list.add(mOvertimeCompensationBean);
        }
        list.add(mDistributionPrescriptionBean);
        if (clothItemBeans.size() != 0) {
            list.add(titleBean);
        }
        // Each item adds price times count: items at 15.00 x 2 and 30.00 x 1 add 60.00. sum is not
        // reset first, so it must be zero before this call.
        for (int i = 0; i < clothItemBeans.size(); i++) {
            BigDecimal count = new BigDecimal(clothItemBeans.get(i).getPrice()).multiply(new BigDecimal(clothItemBeans.get(i).getOrder()));
            sum = sum.add(count);
        }
        // A zero sum shows the on-site pricing message in booking mode and hides the total bar in
        // express mode. Otherwise the plain subtotal is shown.
        if (sum.compareTo(new BigDecimal(0)) == 0) {
            if (!isDeliver) {
                activityPrepayOrderBinding.prepayTotalMoneyItem.setVisibility(View.VISIBLE);
                activityPrepayOrderBinding.prepayTotalMoney.setText("");
                activityPrepayOrderBinding.prepayTotalMoneyTitle.setText("等待小e管家上门计价");
            } else {
                activityPrepayOrderBinding.prepayTotalMoneyItem.setVisibility(View.GONE);
                activityPrepayOrderBinding.prepayTotalMoney.setText("");
                activityPrepayOrderBinding.prepayTotalMoneyTitle.setText("");
            }
        } else {
            activityPrepayOrderBinding.prepayTotalMoneyItem.setVisibility(View.VISIBLE);
            activityPrepayOrderBinding.prepayTotalMoney.setText("¥" + sum.toString());
        }
        // Cloth rows go last, after the title row added above.
        if (clothItemBeans.size() != 0) {
            list.addAll(clothItemBeans);
        }
        activity.prepayListAdapter.notifyDataSetChanged();
    }


    //订单地址编辑点击事件
    public void selectArea() {
        // Opens the address picker for the pickup address. Express mode passes three fixed
        // category ids and booking mode passes the selected categories, together with from=normal.
        // The current address is sent as JSON once it has a username. The result returns under
        // REQUEST_FOR_SELECT_ADDRESS.
        Intent addressIntent = new Intent(activity, SelectAddressActivity.class);
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(1010);
        integers.add(1020);
        integers.add(1011);
        if (isDeliver) {
            addressIntent.putExtra("select_ids", integers);
        } else {
            addressIntent.putExtra("select_ids", getmSelectCategorys());
        }
        addressIntent.putExtra("from", "normal");
        boolean isHaveCloth = false;
        for (int i = 0; i < list.size(); i++) {
            isHaveCloth = list.get(i) instanceof ClothItemBean;
        }
        addressIntent.putExtra("haveCloth", isHaveCloth);
        if (addressBean!=null&&addressBean.getUsername()!=null) {
            String addressJson = JSON.toJSONString(addressBean);
            addressIntent.putExtra("data", addressJson);
        }
        activity.startActivityForResult(addressIntent, REQUEST_FOR_SELECT_ADDRESS);
    }



    //订单地址编辑点击事件
    public void selectSendArea() {
        // A send address can be picked only after a pickup address exists; otherwise a toast is
        // shown and no picker opens.
        if (addressBean==null) {
            ToastUtil.show("请选择取件地址");
            return;
        }
        // Uses the same picker as selectArea but with from=send. data holds the current send
        // address and pick_data the pickup address. is_express carries the pickup address JSON in
        // every case.
        Intent addressIntent = new Intent(activity, SelectAddressActivity.class);
        ArrayList<Integer> integers = new ArrayList<>();
        integers.add(1010);
        integers.add(1020);
        integers.add(1011);
        if (isDeliver) {
            addressIntent.putExtra("select_ids", integers);
        } else {
            addressIntent.putExtra("select_ids", getmSelectCategorys());
        }
        addressIntent.putExtra("from", "send");
        boolean isHaveCloth = false;
        for (int i = 0; i < list.size(); i++) {
            isHaveCloth = list.get(i) instanceof ClothItemBean;
        }
        addressIntent.putExtra("haveCloth", isHaveCloth);
        if (sendAddress!=null&&sendAddress.getAddressBean()!=null) {
            String addressJson = JSON.toJSONString(sendAddress.getAddressBean());
            addressIntent.putExtra("data", addressJson);
        }
        if (addressBean!=null&&addressBean.getUsername()!=null) {
            String pickAddressJson = JSON.toJSONString(addressBean);
            addressIntent.putExtra("pick_data", pickAddressJson);
        }

        String isExpressJson=JSON.toJSONString(addressBean);
        addressIntent.putExtra("is_express", isExpressJson);
        activity.startActivityForResult(addressIntent, REQUEST_FOR_SELECT_SEND_ADDRESS);
    }

    //选择上门时间
    public void selectTime() {
          // If the pickup address has no username, only a tip dialog is shown and no picker opens.
          if (TextUtils.isEmpty(addressBean.getUsername())) {
            activity.showTipsDialog("请先添加地址");
        }else {
              Intent intent;
              // Express mode opens the delivery date picker and also passes the address text.
              // Booking mode opens the general date picker.
              if (isDeliver) {
                  intent = new Intent(activity, DeliverDatePickActivity.class);
                  intent.putExtra("area_id", addressBean.getAddress_id());
                  intent.putExtra("address",addressBean.getAddress());
              } else {
                  intent = new Intent(activity, DatePickActivity.class);
              }
              //加一个类别id过去
              ArrayList<Integer> ids = new ArrayList<Integer>();
              // Category ids for the picker: the three fixed ids in express mode. In booking mode
              // it is every category from the page info, or an empty list before the page info has
              // loaded.
              if (isDeliver) {
                  ids.add(1010);
                  ids.add(1020);
                  ids.add(1011);
              } else {
                  if (createOrderPageInfo.categories != null) {
                      for (int i = 0; i < createOrderPageInfo.categories.size(); i++) {
                          ids.add(createOrderPageInfo.categories.get(i).category_id);
                      }
                  }
              }
              intent.putIntegerArrayListExtra("category_ids", ids);
              intent.putExtra("category_id", "-1");
              intent.putExtra("isDeliver", isDeliver);
              if (addressBean!=null) {
                  intent.putExtra("area", addressBean.getArea());
                  intent.putExtra("area_id", addressBean.getArea_id());
                  intent.putExtra("city_id", addressBean.getCity_id());
              }
              activity.startActivityForResult(intent, REQUEST_FOR_SELECT_TIME);
          }
    }

    /**
     * Applies an express fee reply. fee becomes delivery plus cross-city fee, and the description
     * is shown when it is non-empty. The total shows sum plus fee, and the pickup and send rows
     * get fee texts. Any exception, such as a non-numeric amount, hides and clears the fee hint.
     */
    public void setFeeInfo(String info) {
        try {
            ExpressFee expressFee = JSON.parseObject(info, ExpressFee.class);
            if (expressFee == null || expressFee.getDescription() == null) {
                activityPrepayOrderBinding.feeInfo.setText("");
                activityPrepayOrderBinding.feeInfo.setVisibility(View.GONE);
            } else {

                // A delivery of 12 and a cross-city fee of 8 give a fee of 20. With sum 100 the
                // total then reads ¥120 (含运费¥20).
                fee = new BigDecimal(expressFee.getDelivery()).add(new BigDecimal(expressFee.getCross_city_fee()));
                activityPrepayOrderBinding.feeInfo.setVisibility(View.VISIBLE);
                if (expressFee.getDescription().equals("")) {
                    activityPrepayOrderBinding.feeInfo.setVisibility(View.GONE);
                } else {
                    activityPrepayOrderBinding.feeInfo.setVisibility(View.VISIBLE);
                }
                activityPrepayOrderBinding.feeInfo.setText(expressFee.getDescription());
                SpannableString spannableString;

                if (fee.compareTo(new BigDecimal("0")) == 0) {
                    spannableString = new SpannableString("¥" + sum.add(fee).toString() + " (免运费)");
                } else {
                    spannableString = new SpannableString("¥" + sum.add(fee).toString() + " (含运费¥" + fee + ")");
                }
                spannableString.setSpan(new ColorSizeSpan(Color.parseColor("#5a5a5a"), 14, true), ("¥" + sum.add(fee).toString()).length(), spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activityPrepayOrderBinding.prepayTotalMoney.setText(spannableString);
                addressBean.setSend_fee(expressFee.getExpress());
                // When the send address is in a different city from the pickup address, its row
                // shows the cross-city surcharge. A send address without a city id throws here and
                // ends in the catch block.
                if (sendAddress.getAddressBean()!=null&&!sendAddress.getAddressBean().getCity_id().equals(addressBean.getCity_id())) {
                    sendAddress.getAddressBean().setSend_fee("跨城取送+" + expressFee.getCross_city_fee() + "元运费");
                }
                activity.prepayListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            activityPrepayOrderBinding.feeInfo.setVisibility(View.GONE);
            activityPrepayOrderBinding.feeInfo.setText("");
            e.printStackTrace();
        }
    }

    /**
     * Redraws the total after sum or fee changes. A zero sum shows the on-site pricing message and
     * drops the last row of list. Otherwise express mode shows sum plus fee, and booking mode
     * recomputes through setCommonFeeInfo.
     */
    public void refreshFee() {
        if (sum.compareTo(new BigDecimal("0.00")) == 0) {
            activityPrepayOrderBinding.prepayTotalMoney.setText("");
            activityPrepayOrderBinding.prepayTotalMoneyTitle.setText("等待小e管家上门计价");
            activityPrepayOrderBinding.prepayTotalMoneyItem.setVisibility(View.VISIBLE);
            list.remove(list.size() - 1);
            activity.prepayListAdapter.notifyDataSetChanged();
        } else {
            if (isDeliver) {
                activityPrepayOrderBinding.prepayTotalMoneyItem.setVisibility(View.VISIBLE);
                SpannableString spannableString;
                if (fee.compareTo(new BigDecimal("0")) == 0) {
                    spannableString = new SpannableString("¥" + sum.add(fee).toString() + " (免运费)");
                } else {
                    spannableString = new SpannableString("¥" + sum.add(fee).toString() + " (含运费¥" + fee + ")");
                }
                spannableString.setSpan(new ColorSizeSpan(Color.parseColor("#5a5a5a"), 14, true), ("¥" + sum.add(fee).toString()).length(), spannableString.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                activityPrepayOrderBinding.prepayTotalMoney.setText(spannableString);
            } else {
                setCommonFeeInfo(mSelectCategorys);
            }
        }

    }

    /**
     * Handles a created express order. created_at must hold JSON object text, and its date field
     * becomes createTime. The pay screen then opens with the order number, an ExpressEvent is
     * posted and this screen closes. If created_at is not such JSON, the catch block is reached
     * and the screen stays open.
     */
    public void startPay(String orderInfo) {
        try {
            ExpressSuccessBean expressSuccessBean = JSONObject.parseObject(orderInfo, ExpressSuccessBean.class);
            String createdTime = expressSuccessBean.getCreated_at();
            org.json.JSONObject jsonObject = new org.json.JSONObject(createdTime);
            String createTime = jsonObject.getString("date");
            Intent intent = new Intent(activity, DeliverPayActivity.class);
            intent.putExtra(KeepingData.DELIVER_PAY_ORDER_IDS, expressSuccessBean.getOrdersn());
            intent.putExtra("havaTimeCount", true);
            intent.putExtra("createTime", createTime);
            PlaceOrderTipEvent placeOrderTipEvent = new PlaceOrderTipEvent(false, false);
            intent.putExtra("PlaceOrderTipEvent", placeOrderTipEvent);
            activity.startActivity(intent);
            EventBus.getDefault().post(new ExpressEvent());
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only in express mode when the pickup address has an area id. It collects the cloth ids
     * in list order. When the send address's city differs from the stored home city (default 1),
     * that city is sent as cross_city.
     */
    public void getTransFee() {
        if (!isDeliver) {
            return;
        } else {

            if (addressBean.getArea_id() == null)
                return;

            String price = sum.toString();
            String cross = "";
            String cloth_ids = "";
            String city_id = (String) SPUtil.getData(activity, "User_Home_City_Id", "1");
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) instanceof ClothItemBean)
                    cloth_ids = cloth_ids + "," + ((ClothItemBean) list.get(i)).getId();
                if (list.get(i) instanceof SendAddress) {
                    if (sendAddress.getAddressBean()==null || sendAddress.getAddressBean().getCity_id()==null) {
                        continue;
                    }
                    if (!sendAddress.getAddressBean().getCity_id().equals(city_id)) {
                        cross = sendAddress.getAddressBean().getCity_id();
                    }
                }
            }
            // Cuts the leading comma: ids 5 and 7 build ,5,7 and then 5,7. With no cloth rows this
            // substring call throws, so at least one cloth row is needed.
            cloth_ids = cloth_ids.substring(1, cloth_ids.length());
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("uid", (String) SPUtil.getData(activity, "User_Id", ""));
            hashMap.put("price", price);
            hashMap.put("price_ids", cloth_ids);
            hashMap.put("area_id", addressBean.getArea_id());
            hashMap.put("category_id", "9527");
            if (!cross.equals("")) {
                hashMap.put("cross_city", cross);
            }
            activity.httpPost(133, Constants.DELIVER_TRANSFEE, hashMap, false);

        }
    }

    //衣物编辑点击事件
    public void clothBack() {
        // Posts a ClothesRrefreshEvent carrying the items with a non-zero count, the mode flag and
        // the joined category ids. Items are taken from list, or from clothItemBeans when list
        // holds none with a count.
        org.json.JSONObject json = new org.json.JSONObject();
        List<ClothItemBean> clothListItem = new ArrayList<ClothItemBean>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ClothItemBean) {
                if (((ClothItemBean) list.get(i)).getOrder() != 0)
                clothListItem.add((ClothItemBean) list.get(i));
            }
        }
        if (clothListItem.size() == 0) {
            for (int i = 0; i < getClothItemBeans().size(); i++) {
                if (getClothItemBeans().get(i) instanceof ClothItemBean) {
                    if (((ClothItemBean) getClothItemBeans().get(i)).getOrder() != 0)
                        clothListItem.add(getClothItemBeans().get(i));
                }
            }
        }
        try {
            json.put("washing", JSONObject.toJSON(clothListItem));
            json.put("is_express", isDeliver ? "1" : "0");
            json.put("category_id", ListUtils.ListToString(mSelectCategorys));

            EventBus.getDefault().post(new ClothesRrefreshEvent(json.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //是否是悠然洗
    public void veryEasy() {
        // Sends each cloth row as id:count, joined with commas. Ids 5 and 7 with counts 2 and 1
        // build 5:2,7:1, after the trailing comma is cut. With no cloth rows the substring call
        // throws.
        HashMap<String, String> hashMap = new HashMap<>();
        String veryEasy = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ClothItemBean) {
                String ids = ((ClothItemBean) list.get(i)).getId();
                String orders = ((ClothItemBean) list.get(i)).getOrder() + "";
                veryEasy += ids + ":" + orders + ",";
            }
        }
        hashMap.put("prices", veryEasy.substring(0, veryEasy.length() - 1));
        activity.httpPost(136, Constants.DELIVER_IS_EASY, hashMap, true);
    }

    //创建订单
    public void express() {
        // The button is greyed out and loses its listener before the post, so it cannot send
        // again. In this class it is turned back on only in onActivityResult.
        activityPrepayOrderBinding.prepayBtn.setBackgroundColor(activity.getResources().getColor(R.color.cant_go_to_pay));
        activityPrepayOrderBinding.prepayBtn.setOnClickListener(null);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", (String) SPUtil.getData(activity, "User_Id", ""));
        hashMap.put("address_id", addressBean.getAddress_id());
        hashMap.put("washing_date", selectTime.select_date);
        hashMap.put("timerange", selectTime.select_time);
        String prices = "";
        // Clothes use the same id:count format as veryEasy and need at least one cloth row.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ClothItemBean) {
                String ids = ((ClothItemBean) list.get(i)).getId();
                String orders = ((ClothItemBean) list.get(i)).getOrder() + "";
                prices += ids + ":" + orders + ",";
            }
        }
        hashMap.put("clothes", prices.substring(0, prices.length() - 1));
        hashMap.put("remark", remark.replace(" ", ""));
        hashMap.put("insurance_value", insuranceValue);
        // 0 is sent when there is no send address.
        if (sendAddress.getAddressBean()==null) {
            hashMap.put("address_id_song", "0");
        } else {
            hashMap.put("address_id_song", sendAddress.getAddressBean().getAddress_id());
        }
        // choose_item is the adapter's level plus one, or 0 when the level is -1. Level 0 is sent
        // as 1 and level 2 as 3.
        hashMap.put("choose_item",activity.prepayListAdapter.getWashtimelev()==-1?0+"":activity.prepayListAdapter.getWashtimelev()+1 + "");
        activity.httpPost(126, Constants.DELIVER_PREPAY_EXPRESS, hashMap, true);
    }

    //创建订单
    public void trading() {
        // Booking-mode submit: the button is disabled, then the chosen date, time and range, the
        // categories and the address ids are sent. The remark is sent with its newlines and spaces
        // removed.
        activityPrepayOrderBinding.prepayBtn.setBackgroundColor(activity.getResources().getColor(R.color.cant_go_to_pay));
        activityPrepayOrderBinding.prepayBtn.setOnClickListener(null);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("time_range", selectTime.time_range);
        hashMap.put("order_time", selectTime.select_time);
        hashMap.put("order_date", selectTime.select_date);
        hashMap.put("category_id", "-1");
        hashMap.put("categories", ListUtils.ListToString(mSelectCategorys));
        if (anytimeCheck) {
            hashMap.put("comment", remark.replace("\n","").replace(" ", "") + activity.getResources().getString(R.string.anytime_label));
        } else {
            hashMap.put("comment", remark.replace("\n","").replace(" ", ""));
        }
        hashMap.put("address_id", addressBean.getAddress_id());
        // The send address id is included only when a send address exists. Unlike express, no 0 is
        // sent in its place.
        if (this.sendAddress.getAddressBean() != null) {
            hashMap.put("address_id_song", sendAddress.getAddressBean().getAddress_id());
        }
        hashMap.put("choose_item",(activity.prepayListAdapter.getWashtimelev()==-1?0:activity.prepayListAdapter.getWashtimelev() + 1)+ "");
        activity.httpPost(31, Constants.GET_ORDER_TRADING, hashMap);
    }

    /**
     * Handles the three picker results. A result other than RESULT_OK, or one with null data,
     * changes nothing. A new pickup or send address resets the chosen time, because selectTime
     * passes address fields to the time picker, and keeps the button disabled until a time is
     * picked again.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FOR_SELECT_TIME && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                isSelectTime = true;
                Bundle bundle = data.getExtras();
                // A new SelectTimeBean replaces the old one, so the loop below must place it into
                // list for the row to show it.
                selectTime = new SelectTimeBean();
                selectTime.select_date = bundle.getString("select_date");
                selectTime.select_time = bundle.getString("select_time");
                selectTime.time_range = bundle.getString("time_range");
                selectTime.view_time = bundle.getString("view_time");
                selectTime.kuai_description = bundle.getString("kuai_description");
                anytimeCheck = bundle.getBoolean("anytimeCheck");
                // The button is enabled only when both flags are set; a time alone does not enable
                // it.
                if (isSelectAddress && isSelectTime) {
                    activityPrepayOrderBinding.prepayBtn.setBackgroundColor(activity.getResources().getColor(R.color.fragment_bar_text_color));
                    activityPrepayOrderBinding.prepayBtn.setOnClickListener(activity);
                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) instanceof SelectTimeBean) {
                        list.set(i, selectTime);
                        activity.prepayListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (requestCode == REQUEST_FOR_SELECT_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                isSelectAddress = true;
                // isSelectTime is cleared right before this check, so the check always takes the
                // disable branch.
                isSelectTime = false;
                if (isSelectAddress && isSelectTime) {
                    activityPrepayOrderBinding.prepayBtn.setBackgroundColor(activity.getResources().getColor(R.color.fragment_bar_text_color));
                    activityPrepayOrderBinding.prepayBtn.setOnClickListener(activity);
                } else {
                    activityPrepayOrderBinding.prepayBtn.setBackgroundColor(activity.getResources().getColor(R.color.cant_go_to_pay));
                    activityPrepayOrderBinding.prepayBtn.setOnClickListener(null);
                }
                Bundle bundle = data.getExtras();
                addressBean = (AddressBean) bundle.getSerializable("AddressBean");
                // The result must carry isExpress. A missing extra would throw when it is cast to
                // a boolean.
                boolean b = (boolean) bundle.getSerializable("isExpress");
                if (b != isDeliver) {
                    isDeliver = b;
                    // Switching to express with a zero sum closes the screen. With priced items,
                    // the page info row is removed and the plain subtotal is shown.
                    if (b) {
                        if (sum.compareTo(new BigDecimal("0.00")) == 0) {
                            activity.finish();
                            return;
                        } else {
                            list.remove(createOrderPageInfo);
                            activityPrepayOrderBinding.prepayBtn.setText("下单并支付");
                            activityPrepayOrderBinding.prepayTotalMoneyTitle.setText("总计：");
                            activityPrepayOrderBinding.prepayTotalMoney.setText("¥" + sum.toString());
                            activity.prepayListAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Switching back to booking recomputes the fee and reinserts the page info
                        // at index 1, but only when the page info has a fee table.
                        activityPrepayOrderBinding.prepayBtn.setText("立即预约");
                        if (createOrderPageInfo.delivery_fee_info != null) {
                            setCommonFeeInfo(mSelectCategorys);
                            list.add(1, createOrderPageInfo);
                            activityPrepayOrderBinding.prepayList.scrollToPosition(0);
                        }
                    }
                }
                //判断是否是小e服务
                if (!isDeliver) {
                    // Booking mode shows the pickup-service text and asks for deadline info for
                    // the categories. Express mode asks for the time standards of the cloth ids
                    // and posts RefreshTransFeeEvent.
                    addressBean.setSend_fee("该区域由小e管家提供取件服务");
                    activity.prepayListAdapter.notifyDataSetChanged();
                    getWashDeadlineInfo();
                } else {
                    getWashtimelev();
                    EventBus.getDefault().post(new RefreshTransFeeEvent());
                }
                if (isSelectAddress && isSelectTime) {
                    activityPrepayOrderBinding.prepayBtn.setBackgroundColor(activity.getResources().getColor(R.color.fragment_bar_text_color));
                    activityPrepayOrderBinding.prepayBtn.setOnClickListener(activity);
                }
                // Puts the new address into its row and empties the time row. It also resets the
                // send address to a clone of the new pickup address with the clone's fee text
                // cleared.
                if (addressBean != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof AddressBean) {
                            list.set(i, addressBean);
                            activity.prepayListAdapter.notifyDataSetChanged();
                        }
                        if (list.get(i) instanceof SelectTimeBean){
                            list.set(i, new SelectTimeBean());
                            activity.prepayListAdapter.notifyDataSetChanged();
                        }
                        if (list.get(i) instanceof SendAddress) {
                            try {
                                AddressBean addressBean1 = (AddressBean) addressBean.clone();
                                addressBean1.setSend_fee("");
                                sendAddress.setAddressBean(addressBean1);
                                list.set(i, sendAddress);
                                activity.prepayListAdapter.notifyDataSetChanged();
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }else if (requestCode == REQUEST_FOR_SELECT_SEND_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A new send address clears the time and disables the button, the same as a new
                // pickup address.
                isSelectAddress = true;
                isSelectTime = false;
                activityPrepayOrderBinding.prepayBtn.setBackgroundColor(activity.getResources().getColor(R.color.cant_go_to_pay));
                activityPrepayOrderBinding.prepayBtn.setOnClickListener(null);
                Bundle bundle = data.getExtras();
                sendAddress.setAddressBean((AddressBean) bundle.getSerializable("AddressBean"));
                boolean b = (boolean) bundle.getSerializable("isExpress");
                if (b != isDeliver) {
                    isDeliver = b;
                    if (b) {
                        // Unlike the pickup-address branch, this switch to express does not check
                        // for a zero sum before removing the page info row.
                        list.remove(createOrderPageInfo);
                        activityPrepayOrderBinding.prepayBtn.setText("下单并支付");
                        activityPrepayOrderBinding.prepayTotalMoneyTitle.setText("总计：");
                        activityPrepayOrderBinding.prepayTotalMoney.setText("¥" + sum.toString());
                        activity.prepayListAdapter.notifyDataSetChanged();
                    } else {
                        activityPrepayOrderBinding.prepayBtn.setText("立即预约");
                        if (createOrderPageInfo.delivery_fee_info != null) {
                            setCommonFeeInfo(mSelectCategorys);
                            list.add(1, createOrderPageInfo);
                            activityPrepayOrderBinding.prepayList.scrollToPosition(0);
                        }
                    }
                }
                // Refreshes the send address row and empties the time row so a new time must be
                // chosen.
                if (sendAddress.getAddressBean() != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof SendAddress) {
                            list.set(i, sendAddress);
                            activity.prepayListAdapter.notifyDataSetChanged();
                        }
                        if (list.get(i) instanceof SelectTimeBean){
                            list.set(i, new SelectTimeBean());
                            activity.prepayListAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // b is the picker's isExpress value. True posts RefreshTransFeeEvent; false
                // restores the pickup-service text on the pickup row.
                if (b) {
                    EventBus.getDefault().post(new RefreshTransFeeEvent());
                }else {
                    addressBean.setSend_fee("该区域由小e管家提供取件服务");
                    activity.prepayListAdapter.notifyDataSetChanged();

                }
            }
        }
    }



    /**
     * Reads is_easy from the reply. 2 places the express order, 1 shows an address-not-served tip
     * and any other value shows a tip that the items cannot be ordered together. A missing or
     * non-integer is_easy ends in the catch block and shows nothing.
     */
    public void goToYrx(String info) {
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(info);
            if (jsonObject.getInt("is_easy") == 2) {
                express();
            } else if (jsonObject.getInt("is_easy") == 1) {
                activity.showTipsDialog("您所在的地址暂未开通悠然洗服务");
            } else {
                activity.showTipsDialog("悠然洗衣物不能和快递衣物一起下单！");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public void onBackClick() {
        activity.onBackKeyDown();
    }


    //获取选择时间标准
    public void getWashtimelev() {
        // Collects cloth ids as a comma list, as getTransFee does, but checks the length first. No
        // cloth rows therefore sends an empty price_ids instead of throwing.
        String cloth_ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ClothItemBean)
                cloth_ids = cloth_ids + "," + ((ClothItemBean) list.get(i)).getId();
        }
        if (cloth_ids.length() > 0) cloth_ids = cloth_ids.substring(1);
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("price_ids", cloth_ids);
        activity.httpPost(167, Constants.DELIVER_ORDER_WASHTIMELEV, hashMap, false);
    }

    /**
     * Joins the selected category ids with commas: 3 and 8 give 3,8. A null or empty selection
     * sends an empty category_ids.
     */
    public void getWashDeadlineInfo() {
        List<Integer> categoryIds = getmSelectCategorys();
        String category_ids = "";
        if (categoryIds != null && categoryIds.size()>0) {
            for (int a : categoryIds) {
                category_ids += "," + a;
            }
            category_ids = category_ids.substring(1);
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("category_ids", category_ids);
        activity.httpPost(168, Constants.GET_WASH_DEADLINE_INFO, hashMap, false);
    }

}
