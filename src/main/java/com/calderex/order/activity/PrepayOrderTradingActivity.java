/*
 * Order confirmation screen that hands almost all work to DeliverTradingViewModal. onCreate moves
 * the categories, addresses, delivery flag and clothes JSON from the Intent into the view model,
 * then either loads the default address or sends the user to log in. Network replies arrive in
 * onSucess, onError and onFaild keyed by request id and are routed to view-model methods. EventBus
 * callbacks react to login, category, fee, delivery-choice and payment events, and the back paths
 * post the chosen addresses before the screen closes.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.calderex.activity.R;
import com.calderex.activity.databinding.ActivityPrepayOrderBinding;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.PrepayListAdapter;
import com.calderex.order.event.CategoryChanged;
import com.calderex.order.event.PlaceOrderTipEvent;
import com.calderex.order.event.RefreshTransFeeEvent;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.ClothItemBean;
import com.calderex.order.model.DistributionPrescriptionBean;
import com.calderex.order.viewModal.DeliverTradingViewModal;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.uikit.dialog.DeliverInsuranceDialog;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.event.SelectDeliverEvent;
import com.calderex.user.event.SelectDeliverSendEvent;
import com.calderex.user.model.LastOrderInfo;
import com.calderex.user.model.NewLastOrderInfo;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PrepayOrderTradingActivity extends BaseNetActivity implements DeliverInsuranceDialog.DialogInsuranceListener, View.OnClickListener {
    private ActivityPrepayOrderBinding activityPrepayOrderBinding;
    private DeliverTradingViewModal deliverTradingViewModal;
    public PrepayListAdapter prepayListAdapter;//列表adapter
    /**
     * Kept from the request-125 reply; the 124 and 134 handlers read and rewrite its normal part,
     * so they rely on 125 having succeeded first.
     */
    private NewLastOrderInfo lastOrderInfo;
    private int QUEST_TRADING = 1002;
    private String clothes = "";//衣物信息Str
    /**
     * Replaced in onCreate by the list parsed from clothes, so the empty initial list only exists
     * before that.
     */
    private List<ClothItemBean> clothItemBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model needs the binding, and the adapter takes the view model's list, so these
        // must be created in this order before the list is wired.
        activityPrepayOrderBinding = DataBindingUtil.setContentView(this, R.layout.activity_prepay_order);
        deliverTradingViewModal = new DeliverTradingViewModal(this, activityPrepayOrderBinding);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        prepayListAdapter = new PrepayListAdapter(deliverTradingViewModal.list, this, deliverTradingViewModal);

        Bundle bundle = getIntent().getExtras();
        // The caller must supply extras; select_categories becomes the view model's selected
        // category list.
        deliverTradingViewModal.setmSelectCategorys(bundle.getIntegerArrayList("select_categories"));

        // Both addresses are optional; when an extra is absent the view model's setter is simply
        // not called.
        if (getIntent().getSerializableExtra("address") != null) {
            deliverTradingViewModal.setAddressBean((AddressBean) getIntent().getSerializableExtra("address"));
        }
        if (getIntent().getSerializableExtra("send_address") != null) {
            deliverTradingViewModal.setSendAddress((AddressBean) getIntent().getSerializableExtra("send_address"));
        }

        // isExpress defaults to false and later decides whether the pay button runs veryEasy or
        // trading.
        deliverTradingViewModal.setDeliver(bundle.getBoolean("isExpress", false));
        activityPrepayOrderBinding.prepayList.setLayoutManager(linearLayoutManager);
        activityPrepayOrderBinding.prepayList.setAdapter(prepayListAdapter);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setAddDuration(500);
        defaultItemAnimator.setRemoveDuration(500);
        activityPrepayOrderBinding.prepayList.setItemAnimator(defaultItemAnimator);
        setColor(this,"#ffffff");
        clothes = (String) getIntent().getStringExtra("clothesInfo");
        clothItemBeanList = JSON.parseArray(clothes, ClothItemBean.class) ;
        // Both branches hand the clothes to the view model. Only a logged-in user loads the
        // default address now; others go to login, and the LoginEvent handler resumes from there.
        if (isLogin()) {
            deliverTradingViewModal.setClothItemBeans(clothItemBeanList);
            deliverTradingViewModal.getDefalutAddress();///获取默认地址
        } else {
            deliverTradingViewModal.setClothItemBeans(clothItemBeanList);
            jumpLogin();
        }
        setListener();
    }


    /**
     * Clears isShowInsuranceDialog, resets the value to "0.00" and continues with express, the
     * same call onConfirm makes with the chosen value.
     */
    @Override
    public void onCancel() {
        deliverTradingViewModal.isShowInsuranceDialog = false;
        deliverTradingViewModal.setInsuranceValue("0.00");
        deliverTradingViewModal.express();
    }

    @Override
    public void onConfirm(String insuranceValue) {
        deliverTradingViewModal.setInsuranceValue(insuranceValue);
        deliverTradingViewModal.express();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded unchanged, and the view model decides by requestCode what to
        // do with it.
        deliverTradingViewModal.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the back view is wired here; the onError and onFaild handlers attach this activity as
     * prepay_btn's listener again after a failed 126 or 31 request.
     */
    public void setListener() {
        activityPrepayOrderBinding.orderNormalTradingBack.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The back view returns the clothes to the view model before its back handling. prepay_btn
        // runs veryEasy for delivery orders and trading otherwise.
        switch (view.getId()) {
            case R.id.order_normal_trading_back:
                deliverTradingViewModal.clothBack();
                deliverTradingViewModal.onBackClick();
                break;
            case R.id.prepay_btn:
                if (deliverTradingViewModal.isDeliver()) {
                    deliverTradingViewModal.veryEasy();
                } else {
                    deliverTradingViewModal.trading();
                }
        }
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, choosing the method by event
     * type.
     */
    public void onEventMainThread(LoginEvent event) {
        //用户登录成功后，重新获取默认地址；未登录则返回
        if (event.isLogin) {
            deliverTradingViewModal.setClothItemBeans(deliverTradingViewModal.getClothItemBeans());
            deliverTradingViewModal.getDefalutAddress();///获取默认地址
        } else {
            // Not logged in: onBackKeyDown posts the address events and closes this screen.
            onBackKeyDown();
        }
    }

    /**
     * Recomputes the common fees for the current categories, then refreshes the time info that
     * fits the current order mode.
     */
    public void onEventMainThread(CategoryChanged event) {
        deliverTradingViewModal.setCommonFeeInfo(deliverTradingViewModal.getmSelectCategorys());
        if (deliverTradingViewModal.isDeliver()) {
            deliverTradingViewModal.getWashtimelev();////配送一下时间
        } else {
            deliverTradingViewModal.getWashDeadlineInfo();////快洗一下单时间
        }
    }

    public void onEventMainThread(RefreshTransFeeEvent event) {
        deliverTradingViewModal.refreshFee();
        deliverTradingViewModal.getTransFee();
    }

    public void onEventMainThread(SelectDeliverEvent event) {
        // The null check comes first, so a missing flag is ignored; only the value "1" switches to
        // delivery and closes the screen.
        if (event.getIsDeliver() != null && event.getIsDeliver().equals("1")) {///返回配送，关闭当前页
            deliverTradingViewModal.setDeliver(true);
            deliverTradingViewModal.clothBack();
            finish();
        }
    }

    /**
     * Any payment result closes this screen.
     */
    public void onEventMainThread(PayOrderEvent event) {
        finish();
    }


    @Override
    public void onSucess(int requestId, String jsonResult, boolean isFromCache) {
        super.onSucess(requestId,jsonResult,isFromCache);
        if (requestId == 126) {
            deliverTradingViewModal.startPay(jsonResult);
        } else if (requestId == 125) {///获取最后一单
            lastOrderInfo = JSONObject.parseObject(jsonResult, NewLastOrderInfo.class);
            // normal counts as absent when it is null or the literal "[]". In that case the
            // default info is cleared and the fee is fetched without it.
            if (lastOrderInfo.getNormal() != null && !lastOrderInfo.getNormal().equals("[]")) {////有最后一单，按其地址处理
                LastOrderInfo the_last_orderInfo = JSONObject.parseObject(lastOrderInfo.getNormal(), LastOrderInfo.class);
                deliverTradingViewModal.isXiaoe(the_last_orderInfo.getAddress_id());
            } else {
                deliverTradingViewModal.setDefalutInfo(null);
                deliverTradingViewModal.getTransFee();
            }
        } else if (requestId == 89) {
            deliverTradingViewModal.setCommonOrder(jsonResult);
        } else if (requestId == 133) {////获取运费
            deliverTradingViewModal.setFeeInfo(jsonResult);
        } else if (requestId == 31) {////下单成功返回
            // Records "0" as the last order type and posts both events before finishing.
            SPUtil.saveData(this, KeepingData.LAST_ORDER_TYPE, "0");
            EventBus.getDefault().post(new TradingNewOrderEvent());
            EventBus.getDefault().post(new PlaceOrderTipEvent(false, true));
            finish();
        } else if (requestId == 136) {
            deliverTradingViewModal.goToYrx(jsonResult);
        } else if (requestId == 134) {////标记下单类型为快洗
            // Marks the last order with is_express "0", serializes it back into lastOrderInfo's
            // normal, and passes the whole object as the default info before the fee and wash
            // deadline are requested. If normal is absent nothing happens.
            if (lastOrderInfo.getNormal() != null && !lastOrderInfo.getNormal().equals("[]")) {
                LastOrderInfo the_last_orderInfo = JSONObject.parseObject(lastOrderInfo.getNormal(), LastOrderInfo.class);
                the_last_orderInfo.setIs_express("0");
                lastOrderInfo.setNormal(JSONObject.toJSONString(the_last_orderInfo));
                deliverTradingViewModal.setDefalutInfo(JSONObject.toJSONString(lastOrderInfo));
                deliverTradingViewModal.getTransFee();
                deliverTradingViewModal.getWashDeadlineInfo();
            }
        } else if (requestId == 124) {////标记下单类型为配送
            // Mirrors the 134 branch with is_express "1", followed by the delivery time request
            // instead of the wash deadline.
            if (lastOrderInfo.getNormal() != null && !lastOrderInfo.getNormal().equals("[]")) {
                LastOrderInfo the_last_orderInfo = JSONObject.parseObject(lastOrderInfo.getNormal(), LastOrderInfo.class);
                the_last_orderInfo.setIs_express("1");
                lastOrderInfo.setNormal(JSONObject.toJSONString(the_last_orderInfo));
                deliverTradingViewModal.setDefalutInfo(JSONObject.toJSONString(lastOrderInfo));
                deliverTradingViewModal.getTransFee();
                deliverTradingViewModal.getWashtimelev();////配送一下时间
            }
        } else if (requestId == 167 || requestId == 168) {
            // 167 and 168 share a handler. With is_show 1 and a non-empty items array, each item
            // string becomes one Item paired with the same reward_msg; for example, items
            // ["a","b"] give two Items that both carry reward_msg. Otherwise the view model's bean
            // is left unchanged.
            JSONObject jo = JSONObject.parseObject(jsonResult);
            boolean isOpen = jo.getIntValue("is_show") == 1;//是否显示
            if (isOpen) {
                JSONArray jsonArray = jo.getJSONArray("items");
                if (jsonArray != null && jsonArray.size() > 0) {
                    String reward_msg = jo.getString("reward_msg");
                    DistributionPrescriptionBean distributionPrescriptionBean = new DistributionPrescriptionBean();
                    distributionPrescriptionBean.list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        DistributionPrescriptionBean.Item item = new DistributionPrescriptionBean.Item(jsonArray.getString(i), reward_msg);
                        distributionPrescriptionBean.list.add(item);
                    }
                    deliverTradingViewModal.setDistributionPrescriptionBean(distributionPrescriptionBean);
                }
            }
        }
    }

    @Override
    public boolean onBackKeyDown() {
        deliverTradingViewModal.clothBack();
        EventBus.getDefault().post(new SelectDeliverEvent(deliverTradingViewModal.getAddressBean()));
        if(deliverTradingViewModal.getSendAddress().getAddressBean() != null){
            EventBus.getDefault().post(new SelectDeliverSendEvent(deliverTradingViewModal.getSendAddress().getAddressBean()));
        }
        finish();
        return true;
    }

    @Override
    public void onError(int requestId, String jsonResult, int errorCode) {
        super.onError(requestId,jsonResult,errorCode);
        if (requestId == 126) {
            activityPrepayOrderBinding.prepayBtn.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
            activityPrepayOrderBinding.prepayBtn.setOnClickListener(this);
        } else if (requestId == 31) {
            activityPrepayOrderBinding.prepayBtn.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
            activityPrepayOrderBinding.prepayBtn.setOnClickListener(this);
        } else if (requestId == 134) {
            if (lastOrderInfo.getNormal() != null && !lastOrderInfo.getNormal().equals("[]")) {
                LastOrderInfo the_last_orderInfo = JSONObject.parseObject(lastOrderInfo.getNormal(), LastOrderInfo.class);
                deliverTradingViewModal.getAddressIsDeliver(the_last_orderInfo.getCity_id(), the_last_orderInfo.getArea_id());
            }
        }else if(requestId == 125) {
            deliverTradingViewModal.setDefalutInfo(null);
            deliverTradingViewModal.getTransFee();
        }
    }

    @Override
    public void onFaild(int requestId, int errorCode, Exception e) {
        super.onFaild(requestId,errorCode,e);
        if (requestId == 126) {
            activityPrepayOrderBinding.prepayBtn.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
            activityPrepayOrderBinding.prepayBtn.setOnClickListener(this);
        } else if (requestId == 31) {
            activityPrepayOrderBinding.prepayBtn.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
            activityPrepayOrderBinding.prepayBtn.setOnClickListener(this);
        }else if(requestId == 125) {
            deliverTradingViewModal.setDefalutInfo(null);
            deliverTradingViewModal.getTransFee();
        }
    }
}
