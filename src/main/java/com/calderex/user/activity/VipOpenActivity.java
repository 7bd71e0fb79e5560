/*
 * Shows the VIP benefits page. After a login check it requests the page data under request id 159,
 * and onSucess parses the reply into VipBenefitsBean. It then fills a RecyclerView with the
 * max-discount entry followed by the privileges, and either shows the open button with price text
 * or hides the purchase controls when an expiry date is present. Clicks lead to VipTimeActivity or
 * to a web view of the rules URL. Event handlers close the page, reload it after a card recharge
 * through a delayed handler message, and show the coupon-add picker and its purchase notice.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.event.PayPageBuyVipEvent;
import com.calderex.pay.event.QuickPageBuyEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.uikit.dialog.CustomNoticeDialog;
import com.calderex.uikit.dialog.VipSuccessDialog;
import com.calderex.uikit.wheelpicker.widget.CouponAddPicker;
import com.calderex.user.adapter.VipBenefitsAdapter;
import com.calderex.user.event.AddCouponEvent;
import com.calderex.user.event.CouponBuyEvent;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.event.MainPageEvent;
import com.calderex.user.model.MonthVipPrice;
import com.calderex.user.model.Privilege;
import com.calderex.user.model.VipBenefitsBean;
import com.calderex.utils.Constants;
import com.calderex.utils.DensityUtil;
import com.calderex.web.JsBrigeWebviewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipOpenActivity extends BaseNetActivity {

    RecyclerView recyclerView;
    TextView open_button;
    RelativeLayout relativeLayout;
    RelativeLayout header;
    TextView open_button_tag;
    ImageView right_tag;
    /**
     * Scroll distance in pixels over which the header background goes from transparent to fully
     * opaque; larger offsets are clamped to this value.
     */
    private int headerHeight = 300;
    private VipBenefitsAdapter vipBenefitsAdapter;
    private VipBenefitsBean vipBenefitsBean;
    private String from;
    /**
     * Adapter items: index 0 is the max-discount value and the rest are Privilege objects; the
     * list is rebuilt on every page response.
     */
    private List list;
    private String rule_url;
    private String agreement_url;
    /**
     * True only until the first page response; every later response hides the purchase controls
     * and shows VipSuccessDialog.
     */
    private boolean isInit = true;
    /**
     * Raw activities JSON from the response, passed unparsed to VipTimeActivity.
     */
    private String monthes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_vip);
        setColor(this, "#00a0e9");
        from = getIntent().getStringExtra("from");
        // The handler is created before the login branch, so a RechargeIcardEvent can schedule a
        // reload whichever branch runs.
        myHandler = new MyHandler(this);
        ButterKnife.bind(this);
        // Without a login the page stays open; the LoginEvent handler then either finishes it or
        // calls init.
        if (isLogin()) {
            init();
        } else {
            jumpLogin();
        }
    }

    private MyHandler myHandler;

    /**
     * Holds the activity only weakly. Any message, whatever its what, re-issues the page request
     * under id 159, the id that onSucess acts on.
     */
    static class MyHandler extends Handler {
        WeakReference<VipOpenActivity> theActivity;

        public MyHandler(VipOpenActivity activity) {
            theActivity = new WeakReference<VipOpenActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            theActivity.get().httpGet(159, Constants.EVIP_PAGE_INIT, new HashMap<String, String>(), true);
        }
    }

    public void onEventMainThread(LoginEvent event) {
        if (!event.isLogin) {
            finish();
        } else {
            init();
        }

    }


    /**
     * Uses id 159 with an empty parameter map, the same request MyHandler sends on a reload.
     */
    public void init() {
        httpGet(159, Constants.EVIP_PAGE_INIT, new HashMap<String, String>(), true);
    }


    /**
     * Reads monthes, rule_url, agreement_url and vipBenefitsBean, which are all filled by
     * onSucess.
     */
    public void openVip() {
        Intent intent = new Intent(this, VipTimeActivity.class);
        intent.putExtra("actvities", monthes);
        intent.putExtra("mobile", vipBenefitsBean.getMobile());
        intent.putExtra("ex", vipBenefitsBean.getEvip_expired_at());
        intent.putExtra("type", "evip_privilege");
        intent.putExtra("from", from);
        intent.putExtra("rule_url", rule_url);
        intent.putExtra("agree_url", agreement_url);
        startActivity(intent);
    }

    public void onEventMainThread(QuickPageBuyEvent event) {
        finish();
    }

    public void back() {
        finish();
    }


    /**
     * Opens the web view with the current rule_url, then copies the rule and agreement URLs again
     * from the bean if a response has been parsed.
     */
    public void rule() {
        Intent intent = new Intent(this, JsBrigeWebviewActivity.class);
        intent.putExtra("title", "示例欢洗会员用户规则");
        intent.putExtra("url", rule_url);
        startActivity(intent);
        if (vipBenefitsBean != null) {
            rule_url = vipBenefitsBean.getRules_url();
            agreement_url = vipBenefitsBean.getAgreement_url();
        }
    }


    @Override
    public void onSucess(int id, String response, boolean isCache) {
        super.onSucess(id, response, isCache);
        // Responses with other ids pass to the base class only and change nothing here.
        if (id == 159) {
            vipBenefitsBean = JSON.parseObject(response, VipBenefitsBean.class);
            rule_url = vipBenefitsBean.getRules_url();
            agreement_url = vipBenefitsBean.getAgreement_url();
            monthes = vipBenefitsBean.getActivities();
            if (!isInit) {
                right_tag.setVisibility(View.GONE);
                open_button.setVisibility(View.GONE);
                open_button_tag.setVisibility(View.GONE);
                recyclerView.setBottom(0);
                VipSuccessDialog vipSuccessDialog = new VipSuccessDialog(this, R.style.coupon_dialog);
                vipSuccessDialog.setText(true, vipBenefitsBean.getEvip_expired_at(), vipBenefitsBean.getMax_discount());
                vipSuccessDialog.show();
            }
            if (isInit) {
                isInit = false;
            }
            // The max-discount value goes first so the adapter renders it with a header layout
            // before the privilege rows.
            list = new ArrayList();
            list.add(vipBenefitsBean.getMax_discount());
            list.addAll(vipBenefitsBean.getPrivileges());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // With the arguments true and 0, only the first visible item's position,
                    // height and top decide the offset.
                    int scollYHeight = getScollYHeight(true, 0);
                    // Example: an offset of 150 gives 150 / 300 * 255 = 127.5, which truncates to
                    // alpha 127; any offset of 300 or more gives 255.
                    int alpha = (int) (((float) (scollYHeight >= headerHeight ? headerHeight : scollYHeight) / headerHeight) * 255);
                    header.setBackgroundColor(Color.argb(alpha, 0, 219, 245));
                }
            });

            // A non-null expiry selects the opened state: the buttons are hidden, bottom padding
            // is removed, and the adapter gets true. Otherwise 70dp of bottom padding is reserved
            // while the open button is shown.
            if (vipBenefitsBean.getEvip_expired_at() != null) {
                right_tag.setVisibility(View.GONE);
                open_button.setVisibility(View.GONE);
                open_button_tag.setVisibility(View.GONE);
                recyclerView.setPadding(0, 0, 0, 0);
                vipBenefitsAdapter = new VipBenefitsAdapter(list, this, R.layout.vip_coupon3, true, vipBenefitsBean, from);
            } else {
                open_button.setVisibility(View.VISIBLE);
                open_button_tag.setVisibility(View.VISIBLE);
                right_tag.setVisibility(View.VISIBLE);
                recyclerView.setPadding(0, 0, 0, (int) DensityUtil.dp2px(70));
                vipBenefitsAdapter = new VipBenefitsAdapter(list, this, R.layout.vip_coupon3, false, vipBenefitsBean, from);
            }
            vipBenefitsAdapter.setMultiTypeSupport(new BaseRecyclerViewAdapter.MultiTypeSupport() {
                @Override
                public int getLayoutId(Object item) {
                    // The String item is the header entry; all other items are Privilege rows.
                    if (item instanceof String) {
                        return vipBenefitsBean.getEvip_expired_at() != null ? R.layout.vip_header_opened : R.layout.vip_header;
                    } else {
                        if (item instanceof Privilege) {
                            // Style ids other than 1 to 4, and items that are not Privilege
                            // objects, use the same layout as style 3.
                            switch (((Privilege) item).getStyle_id()) {
                                case 1:
                                    return R.layout.vip_coupon3;
                                case 2:
                                    return R.layout.vip_card;
                                case 3:
                                    return R.layout.vip_add_coupon;
                                case 4:
                                    return R.layout.coupon_two_list;
                                default:
                                    return R.layout.vip_add_coupon;
                            }
                        } else {
                            return R.layout.vip_add_coupon;
                        }
                    }
                }
            });
            // This local list shadows the field, and only its first MonthVipPrice sets both button
            // texts.
            List list = JSON.parseArray(vipBenefitsBean.getActivities(), MonthVipPrice.class);
            SpannableString spannableString = new SpannableString(((MonthVipPrice) list.get(0)).getNew_price() + "购资格");
            // The span covers the first four characters whatever the price length; for a price
            // "9.9" the string is "9.9购资格" and characters 0 to 4 are "9.9购".
            spannableString.setSpan(new TextAppearanceSpan(this, R.style.big_price_12), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            open_button_tag.setText(spannableString, TextView.BufferType.SPANNABLE);
            SpannableString spannableString1 = new SpannableString("优惠后仅\u00a5" + ((MonthVipPrice) list.get(0)).getNew_price() + "/月");
            // The span starts at 5 because the prefix is four characters plus the yen sign. For a
            // price "9.9" it covers indices 5 to 8, exactly the price.
            spannableString1.setSpan(new TextAppearanceSpan(this, R.style.coupon_big_size), 5, 5 + ((MonthVipPrice) list.get(0)).getNew_price().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            open_button.setText(spannableString1, TextView.BufferType.SPANNABLE);
            // The adapter is attached last, after its multi-type layout rule has been set.
            recyclerView.setAdapter(vipBenefitsAdapter);
        }
    }

    @Override
    public void onError(int id, String message, int code) {
        super.onError(id, message, code);
    }


    /**
     * Estimates the scroll offset as the height of the first visible item times its position,
     * minus that item's top. Example: position 2, height 100 and top -40 give 200 + 40 = 240. The
     * estimate assumes rows of equal height.
     */
    private int getScollYHeight(boolean isVisiableItem, int height) {

        // Only an isVisiableItem of true adds the passed height; the single caller passes 0.
        int h = isVisiableItem ? height : 0; //是否加上传入的高度

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = linearLayoutManager.findFirstVisibleItemPosition(); //获得第一个可见view的位置
        View firstItem = linearLayoutManager.findViewByPosition(position); //获得这个view
        int scollYHeight;

        int itemHeight = firstItem.getHeight(); //获得可见第一个view的高度
        h += itemHeight * position;
        scollYHeight = h - firstItem.getTop(); //用高度减去top，top是负的

        return scollYHeight;

    }

    public void onEventMainThread(RechargeIcardEvent event) {
        // After 300 ms the handler re-requests the page, and that response, being a later one,
        // shows the success dialog.
        myHandler.sendEmptyMessageDelayed(0, 300);
    }

    public void onEventMainThread(PayPageBuyVipEvent event) {
        finish();
    }

    private CouponAddPicker couponAddPicker;

    /**
     * One picker is kept for the activity; only the first creation passes the context, and later
     * events just replace its data before showing it again.
     */
    public void onEventMainThread(AddCouponEvent event) {
        if (couponAddPicker == null) {
            couponAddPicker = new CouponAddPicker();
            couponAddPicker.setData(this, event.getActivityBean());
            couponAddPicker.show(relativeLayout);
        } else {
            couponAddPicker.setData(event.getActivityBean());
            couponAddPicker.show(relativeLayout);
        }
    }

    public void onEventMainThread(CouponBuyEvent event) {
        // Closes the picker that an earlier AddCouponEvent created, then shows a fixed
        // purchase-success notice.
        couponAddPicker.cancel();
        CustomNoticeDialog customNoticeDialog = new CustomNoticeDialog(this);
        customNoticeDialog.setContent("加量包购买成功,请在我的-优惠券页面查看");
        customNoticeDialog.show();
    }

    /**
     * Like QuickPageBuyEvent and PayPageBuyVipEvent, this event only closes the page.
     */
    public void onEventMainThread(MainPageEvent event) {
        finish();
    }
}
