/*
 * Shows the user's e-cards, split on load into live and expired ones, and lets the user redeem a
 * card code. When opened for a payment, it also lets the user pick cards and returns the chosen
 * ids to the caller. onCreate reads the order context from the intent and, once a login exists,
 * sends request 69. onSucess splits that reply and passes the live cards to resetData, which
 * restores saved selections, computes ecardIds and builds the adapter. EcardSelectEvent later
 * replaces ecardIds, and selectEcardBtn returns them. Redeeming a code sends request 70, whose
 * reply closes the dialog, may reload the list and posts a refresh event.
 */
package com.calderex.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.EcardAdapter;
import com.calderex.pay.event.EcardSelectEvent;
import com.calderex.pay.event.RefreshPayInfoEvent;
import com.calderex.pay.event.RefreshWalletEvent;
import com.calderex.pay.model.CardBean;
import com.calderex.pay.model.EcardBean;
import com.calderex.uikit.dialog.CouponExchangeDialog;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;
import com.calderex.utils.DateUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的e卡页面
 */
public class EcardActivity extends BaseNetActivity {
    EcardAdapter ecardAdapter;
    LinearLayout tv_ecard_desc;
    RecyclerView activity_ecard_list;
    TextView tv_ecard_btn;
    LinearLayout ll_ecard_btn;

    ImageView no_ecard_img;
    TextView no_ecard_text;
    /**
     * Live cards from the latest list reply. Null until the first reply arrives.
     */
    private List<EcardBean> ecardBeanList;
    private CouponExchangeDialog exchange_dialog;
    /**
     * Expired cards, or cards with no end time, from the latest list reply. Cleared and refilled
     * on each reply, then handed as JSON to the adapter and to InvalidEcardActivity.
     */
    private List<EcardBean> unecardBeanList = new ArrayList<>();
    /**
     * True when opened to choose cards for a payment. It adds order parameters to the list
     * request, shows the confirm controls and decides which refresh event a redemption posts.
     */
    boolean useType = false;
    private String orderIds = "";
    private String couponIds = "";
    /**
     * Selected card ids in the form [id1,id2]. Stays an empty string when nothing has set it.
     */
    private String ecardIds = "";
    private double orderAmount;
    private double orderAmountCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecard);
        setColor(this,"#00a0e9");
        ButterKnife.bind(this);
        useType = getIntent().getBooleanExtra("Use_Ecard_Type", false);
        Bundle bundle = getIntent().getExtras();
        // Without extras, the order fields keep their defaults and the confirm controls keep their
        // layout visibility, even when useType is true.
        if (bundle != null) {
            orderIds = bundle.getString("Order_Ids");
            couponIds = bundle.getString("Coupon_Id");
            orderAmount = bundle.getDouble("Pay_Order_Money");
            orderAmountCoupon = bundle.getDouble("Pay_Order_Money_Coupon");
            if (useType) {
                ll_ecard_btn.setVisibility(View.VISIBLE);
                tv_ecard_desc.setVisibility(View.VISIBLE);
            }
        }
        // The list loads only once a login exists. If a LoginEvent arrives later, its handler
        // loads the list or closes the page.
        if (isLogin()) {
            getEcardList();
        } else {
            jumpLogin();
        }
    }

    public void finishEcardPage() {
        finish();
    }

    public void exchangeEcard() {
        exchange_dialog = new CouponExchangeDialog(this, R.style.customdialog_exchange_style,
                R.layout.coupon_exchange_dialog);
        exchange_dialog.show();
        exchange_dialog.setExchangeHint("输入卡密");
        exchange_dialog.setExchangeTitle("兑换e卡");
        exchange_dialog.setExchangeDefaultTips("卡密不能为空");
        exchange_dialog.setYourListener(new CouponExchangeDialog.ExchangeDialogButtonListener() {
            @Override
            public void setExchangeCoupon(String code) {
                // Only codes of one or more ASCII letters and digits are sent. Empty or other
                // input sends nothing and shows no message here.
                if (code.matches("[a-z0-9A-Z]+")) {
                    if (isHasNet())
                        getBindRecharge(code);
                    else {
                        showTipsDialog("网络异常,稍后重试");
                    }
                }
            }
        });

    }

    public void selectEcardBtn() {//确定按钮
        // Copies the backup selection in Ecard_Data_Bak over Ecard_Data, so the next resetData
        // overlays this confirmed selection.
        SPUtil.saveData(this, "Ecard_Data", (String) SPUtil.getData(this, "Ecard_Data_Bak", ""));
        Intent intent = new Intent();
        Bundle mbundle = new Bundle();
        // Holds the last value from getDefaultId or EcardSelectEvent, or an empty string if
        // neither set one.
        mbundle.putString("Use_Ecard_Ids", ecardIds);
        intent.putExtras(mbundle);
        this.setResult(RESULT_OK, intent);
        finish();

    }

    public void getEcardList() {
        HashMap<String, String> map = new HashMap<String, String>();
        if (useType) {
            map.put("order_group_ids", orderIds);
            // A coupon id is sent only when it is longer than one character, so a null, empty or
            // one-character value is left out.
            if (couponIds != null && couponIds.length() > 1)
                map.put("coupon_id", couponIds);
        }
        // onSucess matches request id 69 to parse the card list.
        httpGet(69, Constants.GET_ECARD_LIST, map);
    }

    public void resetData(List<EcardBean> ecardBeanList) {
        String cardData = "";
        try {
            cardData = (String) SPUtil.getData(this, "Ecard_Data", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Saved cards replace live cards that have the same id, so their stored fields carry over
        // into the new list.
        if (!TextUtils.isEmpty(cardData)) {
            List<EcardBean> list = JSON.parseArray(cardData, EcardBean.class);
            for (int i = 0; i < ecardBeanList.size(); i++) {
                EcardBean ecardBean = getDataItem(list, ecardBeanList.get(i));
                if (ecardBean != null) {
                    ecardBeanList.set(i, ecardBean);
                }
            }
        }

        if (ecardBeanList.size() > 0) {
            // Runs on the merged list, so saved selections show up in ecardIds before the user
            // changes anything.
            getDefaultId(ecardBeanList);
            no_ecard_img.setVisibility(View.GONE);
            // The fourth argument is true when a coupon id longer than one character was passed,
            // which is the same test getEcardList uses.
            ecardAdapter = new EcardAdapter(this, ecardBeanList, useType, couponIds != null && couponIds.length() > 1, orderAmount, orderAmountCoupon);
            ecardAdapter.setHaveFooter(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
            activity_ecard_list.setLayoutManager(linearLayoutManager);
            activity_ecard_list.setItemAnimator(new DefaultItemAnimator());
            ecardAdapter.setUnList(JSON.toJSONString(unecardBeanList));
            activity_ecard_list.setAdapter(ecardAdapter);
        } else {
            // With no live cards, the empty text gets a tappable tail that opens
            // InvalidEcardActivity with the expired list as JSON.
            no_ecard_text.setText("您还没有e卡 | ");
            no_ecard_text.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString("查看过期e卡 >");

            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(EcardActivity.this, InvalidEcardActivity.class);
                    intent.putExtra("list", JSON.toJSONString(unecardBeanList));
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Drawn without an underline and in the common color. The transparent
                    // highlight set below hides the tap highlight.
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.common_color));
                }
            }, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            no_ecard_text.append(ss);
            no_ecard_text.setHighlightColor(getResources().getColor(android.R.color.transparent));
            // LinkMovementMethod is required for the ClickableSpan to receive taps.
            no_ecard_text.setMovementMethod(LinkMovementMethod.getInstance());

        }
    }

    public EcardBean getDataItem(List<EcardBean> list, EcardBean ecardBean) {

        // Linear search that returns the first saved card whose id equals the live card's id, or
        // null when none does.
        for (EcardBean ecardBean1 : list
                ) {
            if (ecardBean1.getId().equals(ecardBean.getId())) {
                return ecardBean1;
            }
        }
        return null;
    }

    public void getBindRecharge(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sncode", code);
        httpPost(70, Constants.GET_BIND_RECHARGE, map);
    }

    /**
     * Collects cards with isSelect true, ordered by selectIndex from 1 up to the list size. For
     * example, B at index 1 and A at index 2 give "[B,A,", which is trimmed to "[B,A" and closed
     * as "[B,A]". Indices outside that range are skipped.
     */
    public void getDefaultId(List<EcardBean> list) {
        StringBuffer defaultIdSb = new StringBuffer();
        defaultIdSb.append("[");
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            count++;
        }
        // ids of the selected cards, in selection order
        for (int i = 1; i < count + 1; i++) {
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).isSelect() && list.get(j).getSelectIndex() == i) {
                    defaultIdSb.append(list.get(j).getId());
                    defaultIdSb.append(",");
                }
            }
        }
        int length = defaultIdSb.toString().length();
        // Drops the trailing comma. With nothing selected, the buffer is just "[", which becomes
        // empty, fails the length check and leaves ecardIds unchanged.
        String result = defaultIdSb.toString().substring(0, length - 1);
        if (result.length() > 1) {
            ecardIds = result + "]";
        }
    }

    public void onEventMainThread(EcardSelectEvent ecardSelectEvent) {
        // Replaces the computed default with the event's ids, which selectEcardBtn then returns.
        ecardIds = ecardSelectEvent.getEcardIds();
    }

    public void onEventMainThread(LoginEvent loginEvent) {
        // A login reloads the list. Any other LoginEvent closes the page.
        if (loginEvent.isLogin) {
            getEcardList();
        } else {
            finish();
        }
    }

    @Override
    public void onSucess(int requestId, String result, boolean isSuc) {
        super.onSucess(requestId, result, isSuc);
        if (requestId == 69) {
            List<EcardBean> list = JSON.parseArray(result, EcardBean.class);
            this.ecardBeanList = new ArrayList<>();
            unecardBeanList.clear();
            for (int i = 0; i < list.size(); i++) {
                // A card is live when its end time, read as a number, is later than
                // DateUtil.getTimestamp() or is the literal "-1". Parsed, -1 never passes the time
                // test, so the string check keeps those cards. A null end time counts as expired.
                if (list.get(i).getEndtime() != null
                        && (Long.parseLong(list.get(i).getEndtime()) > DateUtil.getTimestamp() || list.get(i).getEndtime().equals("-1"))) {
                    this.ecardBeanList.add(list.get(i));
                } else {
                    unecardBeanList.add(list.get(i));
                }

            }
            resetData(this.ecardBeanList);
        } else if (requestId == 70) {
            try {
                CardBean cardBean = JSON.parseObject(result, CardBean.class);
                String card_type = cardBean.getCard_type();
                String content = cardBean.getContent();
                // The dialog is closed before the tip appears. Non-empty content from the reply is
                // shown in place of the default message.
                exchange_dialog.cancel();
                if (content != null && content.length() > 0)
                    showTipsDialog(content);
                else
                    showTipsDialog("兑换成功！");
                // Only card type "2" reloads the list, but every successful redemption still posts
                // the refresh event below.
                if ("2".equals(card_type)) {
                    getEcardList();
                }
                // Inside a payment flow, the payment info is refreshed. Otherwise, the wallet is
                // refreshed.
                if (useType) {
                    EventBus.getDefault().post(new RefreshPayInfoEvent(2));
                } else {
                    EventBus.getDefault().post(new RefreshWalletEvent());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int requestId, String result, int statusCode) {
        super.onError(requestId, result, statusCode);
        // Error text for any request, including the list load, goes into the exchange dialog if
        // one was ever created. Otherwise nothing is shown here.
        if (exchange_dialog != null) {
            exchange_dialog.setExchangeTips(result);
        }
    }
}
