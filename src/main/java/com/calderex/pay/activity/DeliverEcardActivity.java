/*
 * Lists the user's e-cards for a set of delivery orders and lets them either redeem a new card by
 * its code or return the chosen cards to the caller. onCreate reads the order ids, coupon ids and
 * amounts from the intent, then requests the list if the user is logged in, or sends them to log
 * in first. Server replies arrive in onSucess, keyed by request code 113 for the list and 70 for a
 * redemption. The list is merged with a locally saved selection before it is shown, and ecardIds
 * holds the selection that selectEcardBtn hands back.
 */
package com.calderex.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.EcardAdapter;
import com.calderex.pay.event.EcardSelectEvent;
import com.calderex.pay.event.RefreshPayInfoEvent;
import com.calderex.pay.event.RefreshWalletEvent;
import com.calderex.pay.model.EcardBean;
import com.calderex.uikit.dialog.CouponExchangeDialog;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;
import com.calderex.utils.KeepingData;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class DeliverEcardActivity extends BaseNetActivity {

    @Bind(R.id.tv_ecard_desc)
    LinearLayout tv_ecard_desc;

    @Bind(R.id.activity_ecard_list)
    RecyclerView activity_ecard_list;

    @Bind(R.id.tv_ecard_btn)
    TextView tv_ecard_btn;

    @Bind(R.id.ll_ecard_btn)
    LinearLayout ll_ecard_btn;

    @Bind(R.id.no_ecard_img)
    ImageView no_ecard_img;

    @Bind(R.id.no_coupon_tips)
    TextView no_ecard_text;

    EcardAdapter ecardAdapter;

    /**
     * True when opened from the payment page; it shows the select button and description, is
     * passed to the adapter, and decides which refresh event follows a redemption.
     */
    boolean useType = false;
    private CouponExchangeDialog exchange_dialog;
    private List<EcardBean> ecardBeanList;
    private double orderAmount;
    private double orderAmountCoupon;
    private String orderIds = "";
    private String couponIds = "";
    /**
     * Bracketed, comma-separated ids of the chosen cards, built by getDefaultId or replaced from
     * an EcardSelectEvent; stays empty while nothing has been selected.
     */
    private String ecardIds = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecard);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        useType = getIntent().getBooleanExtra("Use_Ecard_Type", false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getString returns null for a missing key, which replaces the empty-string
            // defaults these fields start with.
            orderIds = bundle.getString("Order_Ids");
            couponIds = bundle.getString("Coupon_Id");
            orderAmount = bundle.getDouble("Pay_Order_Money");
            orderAmountCoupon = bundle.getDouble("Pay_Order_Money_Coupon");
            // The select button and description are made visible only when a bundle was supplied
            // and useType is set; otherwise they keep their layout visibility.
            if (useType){
                ll_ecard_btn.setVisibility(View.VISIBLE);
                tv_ecard_desc.setVisibility(View.VISIBLE);
            }
        }
        // When not logged in, the list is fetched later by the LoginEvent handler once login
        // succeeds.
        if (isLogin()){
            getEcardList();
        }else{
            jumpLogin();
        }
    }


    @OnClick(R.id.activity_ecard_back_btn)
    public void finishEcardPage() {
       finish();
    }

    /**
     * 兑换e卡
     */
    @OnClick(R.id.ll_ecard_exchange)
    public void exchangeEcard() {
        exchange_dialog = new CouponExchangeDialog(DeliverEcardActivity.this, R.style.customdialog_exchange_style, R.layout.coupon_exchange_dialog);
        exchange_dialog.show();
        exchange_dialog.setExchangeHint("输入卡密");
        exchange_dialog.setExchangeTitle("兑换e卡");
        exchange_dialog.setExchangeDefaultTips("卡密不能为空");
        exchange_dialog.setYourListener(new CouponExchangeDialog.ExchangeDialogButtonListener() {
            @Override
            public void setExchangeCoupon(String exchange_coupon) {
                // Only a non-empty code made of ASCII letters and digits triggers a request; any
                // other input, including an empty string, sends nothing.
                if (exchange_coupon.matches("[a-z0-9A-Z]+")) {
                    if (isHasNet()) {
                        getBindRecharge(exchange_coupon);
                    } else {
                        showTipsDialog("网络异常,稍后重试");
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_ecard_btn)
    public void selectEcardBtn() {
        String deliverEcardData = (String) SPUtil.getData(DeliverEcardActivity.this, KeepingData.DELIVER_ECARD_DATA, "");
        SPUtil.saveData(DeliverEcardActivity.this, KeepingData.DELIVER_ECARD_DATA, deliverEcardData);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller receives the current selection under Use_Ecard_Ids, which is the empty string
        // if nothing was ever selected.
        bundle.putString("Use_Ecard_Ids", ecardIds);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 获取e卡列表接口
     */
    public void getEcardList() {
        // The user id comes from shared preferences and is empty when none is stored; request code
        // 113 routes the reply to the list branch of onSucess.
        String user_id = (String) SPUtil.getData(DeliverEcardActivity.this, "User_Id", "");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("ordersns", orderIds);
        map.put("uid", user_id);
        map.put("client_type", "3");
        httpPost(113, Constants.GET_DELIVER_ECARD_LIST, map);
    }

    /**
     * 刷新数据
     */
    public void resetData(List<EcardBean> ecards) {
        String deliverEcardData = "";
        try {
            deliverEcardData = (String) SPUtil.getData(DeliverEcardActivity.this, KeepingData.DELIVER_ECARD_DATA, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each server item that has a saved item with the same id is replaced by the saved copy,
        // so whatever selection state was saved is shown; items with no match keep the server's
        // copy.
        if (!TextUtils.isEmpty(deliverEcardData)) {
            List<EcardBean> orderCouponBean = JSON.parseArray(deliverEcardData, EcardBean.class);
            EcardBean data = null;
            for (int i = 0; i < ecards.size(); i++) {
                data = getDataItem(orderCouponBean, ecards.get(i));
                if (data != null) {
                    ecards.set(i, data);
                }
            }
        }
        // With cards present, the selection ids are rebuilt before the adapter is created; with
        // none, only the text changes and the empty image keeps its visibility.
        if (ecards.size() > 0) {
            getDefaultId(ecards);
            no_ecard_img.setVisibility(View.GONE);
            // The fourth argument is true only when couponIds has more than one character, for
            // example "12" but not "1", "" or null.
            ecardAdapter = new EcardAdapter(DeliverEcardActivity.this, ecards, useType, couponIds != null && couponIds.length() > 1, orderAmount, orderAmountCoupon);
            ecardAdapter.isDeliverOrder = true;
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            activity_ecard_list.setLayoutManager(linearLayoutManager);
            activity_ecard_list.setItemAnimator(new DefaultItemAnimator());
            activity_ecard_list.setAdapter(ecardAdapter);
        } else {
            no_ecard_text.setText("您还没有e卡");
        }
    }

    /**
     * 获取选中项数据
     */
    public EcardBean getDataItem(List<EcardBean> deliverOrderCoupon, EcardBean couponBean) {
        for (EcardBean itemE : deliverOrderCoupon) {
            // The first saved item with an equal id is returned; null comes back when no saved
            // item matches.
            if (itemE.getId().equals(couponBean.getId())) {
                return itemE;
            }
        }
        return null;
    }

    /**
     * 绑定e卡
     */
    public void getBindRecharge(String exchange_coupon) {
        HashMap<String, String> map = new HashMap<String, String>();
        // Request code 70 routes the reply to the redemption branch of onSucess.
        map.put("sncode", exchange_coupon);
        httpPost(70, Constants.GET_BIND_RECHARGE, map);
    }

    /**
     * 获取选中的 e卡 ids
     */
    public void getDefaultId(List<EcardBean> deliverOrderCoupon) {
        // Builds ecardIds from the selected cards ordered by selectIndex from 1 up to the list
        // size; a selected card whose index lies outside that range is left out.
        StringBuffer id = new StringBuffer();
        id.append("[");
        int len = 0;
        for (int j = 0; j < deliverOrderCoupon.size(); j++) {
            len++;
        }
        // Example: cards 7 (index 2) and 3 (index 1) selected give "[3,7,", then "[3,7" once the
        // last character is cut, then "[3,7]".
        for (int i = 1; i < len + 1; i++) {
            for (int j = 0; j < deliverOrderCoupon.size(); j++) {
                if (deliverOrderCoupon.get(j).isSelect() && deliverOrderCoupon.get(j).getSelectIndex() == i) {
                    id.append(deliverOrderCoupon.get(j).getId());
                    id.append(",");
                }
            }
        }
        int commaIndex = id.toString().length();
        String commaId = id.toString().substring(0, commaIndex - 1);
        // With no selection, the builder holds only "[" and the cut leaves "", so ecardIds keeps
        // its previous value.
        if (commaId.length() > 1) {
            commaId = commaId + "]";
            ecardIds = commaId;
        }
    }

    /**
     * Replaces the whole selection with the ids carried by the event, delivered on the main
     * thread.
     */
    public void onEventMainThread(EcardSelectEvent event) {
        ecardIds = event.getEcardIds();
    }


    /**
     * 登陆事件
     *
     */
    public void onEventMainThread(LoginEvent event) {
        // A login that did not succeed closes the screen, since the list request needs a user.
        if (event.isLogin) {
            getEcardList();
        } else {
            finish();
        }
    }


    @Override
    public void onSucess(final int stationCode, String result, boolean fillter) {
        super.onSucess(stationCode, result, fillter);
        if (stationCode == 113) {
            // 获取到ecard列表
            ecardBeanList = JSON.parseArray(result, EcardBean.class);
            resetData(ecardBeanList);
        } else if (stationCode == 70) {
            // 绑定成功
            try {
                // Both keys are read before the dialog is cancelled, so a reply missing either
                // leaves the dialog open and posts no event; the catch only prints the error.
                String card_type = (new JSONObject(result)).getString("card_type");
                String content = (new JSONObject(result)).getString("content");
                exchange_dialog.cancel();
                if (content.length() > 0) {
                    showTipsDialog(content);
                }
                // Only card type "2" refetches the list, but every reply that parses still posts
                // exactly one of the two refresh events below.
                if ("2".equals(card_type)) {
                    //重新获取数据
                    getEcardList();
                }
                if (useType) {//代表是在支付页面  进入这个页面的
                    EventBus.getDefault().post(new RefreshPayInfoEvent(2));
                } else {
                    // 刷新钱包数据
                    EventBus.getDefault().post(new RefreshWalletEvent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestCode, String result, int station) {
        super.onError(requestCode, result, station);
        // Errors from any request, including the list fetch, are shown in the exchange dialog once
        // it has been created; before that only the base class handles them.
        if (exchange_dialog != null) {
            exchange_dialog.setExchangeTips(result);
        }
    }
}
