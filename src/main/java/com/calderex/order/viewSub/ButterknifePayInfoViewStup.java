/*
 * Drives the payment-info block of OrderDetialActivity. It shows or hides that block and the paid
 * amount, and installs the adapters for the clothing list and the expandable pay details. Tapping
 * the amount opens a DeliveryTipsDialog built from the tips list. That list, given to the
 * constructor, can be replaced together with a title through setTitle before the tap.
 */
package com.calderex.order.viewSub;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calderex.activity.R;
import com.calderex.order.activity.OrderDetialActivity;
import com.calderex.order.adapter.ClothPayBaseAdapter;
import com.calderex.order.adapter.PayInfoAdapter;
import com.calderex.order.model.DeliveryFeeTipsBean;
import com.calderex.order.model.OrderInfo;
import com.calderex.uikit.dialog.DeliveryTipsDialog;
import com.calderex.uikit.view.ExpandableListViewWithNoScrollbar;
import com.calderex.uikit.view.ListViewWithNoScrollbar;

import java.util.List;

public class ButterknifePayInfoViewStup {
    @Bind(R.id.el_list_pay_info)
    ExpandableListViewWithNoScrollbar el_list_pay_info;
    @Bind(R.id.tv_order_detail_really_money)
    TextView tv_order_detail_really_money;
    @Bind(R.id.rl_order_pay_info)
    RelativeLayout rl_order_pay_info;
    @Bind(R.id.lv_pay_order_clothing_detail)
    ListViewWithNoScrollbar lv_pay_order_clothing_detail;


    private List<DeliveryFeeTipsBean> deliveryFeeTipsBeen;
    private OrderDetialActivity mContext;
    private String tipsTitle;

    public ButterknifePayInfoViewStup(View view, OrderDetialActivity mContext, List<DeliveryFeeTipsBean> deliveryFeeTipsBeen) {
        ButterKnife.bind(this, view);
        this.mContext = mContext;
        this.deliveryFeeTipsBeen = deliveryFeeTipsBeen;
    }

    @OnClick(R.id.tv_order_detail_really_money)
    public void showClothesPayTips() {
        // A null or empty tips list makes the tap do nothing.
        if (deliveryFeeTipsBeen == null || deliveryFeeTipsBeen.size() == 0) {
            return;
        }
        // tipsTitle is null unless setTitle ran first, and mContext.getScreenShot() is called on
        // every opening.
        DeliveryTipsDialog deliveryTipsDialog = new DeliveryTipsDialog(mContext, R.style.delivery_tips_dialog_style, deliveryFeeTipsBeen, tipsTitle, mContext.getScreenShot());
        Window dialogWindow = deliveryTipsDialog.getWindow();
        // Zero decor padding plus MATCH_PARENT width make the dialog span the full window width,
        // while its height follows the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        deliveryTipsDialog.show();
    }


    public void setTitle(String title, List<DeliveryFeeTipsBean> deliveryFeeTipsBeen) {
        this.deliveryFeeTipsBeen = deliveryFeeTipsBeen;
        this.tipsTitle = title;
    }

    public void setOrdePayInfo(OrderInfo orderInfo, String discount_type, String current_pay_status, String camp_status) {
        // orderInfo must be non-null. The block is hidden unless pay_status is exactly "1", and
        // also when discount_type matches camp_status ignoring case, for example "abc" against
        // "ABC".
        if (orderInfo.getPay_status() == null || !orderInfo.getPay_status().equals("1") || (discount_type != null && discount_type.equalsIgnoreCase(camp_status))) {
            rl_order_pay_info.setVisibility(View.GONE);
        } else if (current_pay_status != null && current_pay_status.equals("FANXI")) {//返洗订单不显示支付信息
        } else {
            rl_order_pay_info.setVisibility(View.VISIBLE);
        }
    }


    public void reallPay(String really) {
        // The amount shows only for strings longer than two characters: "10" hides it, "100" shows
        // it, and null hides it.
        if (really != null && really.length() > 2) {
            tv_order_detail_really_money.setVisibility(View.VISIBLE);
        } else {
            tv_order_detail_really_money.setVisibility(View.GONE);
        }
    }

    public void setAdpater(ClothPayBaseAdapter clothPayBaseAdapter) {
        lv_pay_order_clothing_detail.setAdapter(clothPayBaseAdapter);
    }

    public void setPayAdapter(String data) {
        // Passing null removes the default group indicator drawable.
        el_list_pay_info.setGroupIndicator(null);
        el_list_pay_info.setAdapter(new PayInfoAdapter(mContext, data));
        el_list_pay_info.expandGroup(0);
    }
}
