/*
 * Shows the user's coupons in two tabs, usable and unusable. In selection mode it returns the
 * chosen coupons to the caller as the activity result. For a logged-in user, onCreate reads the
 * order and preselection extras and sends numbered requests, and onSucess routes each response by
 * that number. The list response builds the two CouponListFragment pages, the tab labels and a
 * CouponPopWindow from the same split lists, each given this activity as listener. coonfirm turns
 * a confirmed list into result extras and finishes.
 */
package com.calderex.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.coupon.CouponConfirmListener;
import com.calderex.pay.event.RefreshPayInfoEvent;
import com.calderex.pay.event.RefreshWalletEvent;
import com.calderex.pay.fragment.CouponListFragment;
import com.calderex.pay.model.CouponBeanInfo;
import com.calderex.uikit.popwindow.CouponPopWindow;
import com.calderex.utils.AppConfig;
import com.calderex.utils.Constants;
import com.calderex.web.JsBrigeWebviewActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CouponTabActivity extends BaseNetActivity implements CouponConfirmListener {
    TabLayout tabLayout;
    LinearLayout ll;
    TextView header_title;
    TextView tv_coupon_desc;

    ViewPager2 pager;
    /**
     * True when the caller sets Use_Conpon_Type. It changes the title, the filter sent with the
     * list request and the rule that sorts coupons into the unusable tab.
     */
    private boolean mType = false;

    /**
     * Tab labels are matched to pages by position. Index 0 is the usable list and index 1 the
     * unusable one, the same order in which the fragments are added.
     */
    private String[] titles = {"可使用优惠券", "不可使用优惠券"};

    private List<Fragment> fragments = new ArrayList<>();

    /**
     * These fields hold the caller's extras. The two prices pass unchanged to every page and to
     * the popup, while coupon_id and fre_coupon_ids drive preselection.
     */
    private String orderIds = "";
    private String fre_price="0";
    private String order_price="0";
    private String coupon_id="";
    private String fre_coupon_ids = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabcoupon);
        setColor(this,"#00a0e9");
        // Binding must come after setContentView so the views exist, and before the extras block
        // because that block writes header_title.
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderIds = bundle.getString("Order_Ids");
            mType = bundle.getBoolean("Use_Conpon_Type", false);
            coupon_id = bundle.getString("coupon_id", "");
            fre_coupon_ids = bundle.getString("fre_coupon_ids", "");
            fre_price=bundle.getString("fre_price","0");
            order_price=bundle.getString("order_price","0");
            if (mType) {
                header_title.setText("选择优惠券");
            } else {
                header_title.setText("我的优惠券");
            }
        }
        // Requests go out only for a logged-in user. Selection mode asks for the order coupon text
        // (77), the plain view asks for shared coupons (145), and both ask for the list (78).
        if (isLogin()) {
            if (mType) {
                getCouponDesc();
            } else {
                getShareCouponList();
            }
            getCouponList();
        } else {
            jumpLogin();
        }
    }


    public void toFinishCouponSelf() {
        finish();
    }

    public void showCouponTips() {
        Intent intent = new Intent();
        intent.putExtra("title", WebPageType.COUPON_INFO.getTitle());
        intent.putExtra("url", WebPageType.COUPON_INFO.getUrl());
        intent.setClass(this, JsBrigeWebviewActivity.class);
        startActivity(intent);
    }

    public void getCouponDesc() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", "-1");
        httpGet(77, Constants.GET_ORDER_COUPON_INFO, map);
    }

    public void getCouponList() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        // Only selection mode limits the list to orderIds; otherwise the map is sent empty.
        if (mType) {
            map.put("order_group_ids", orderIds);
        }
        httpGet(78, Constants.GET_COUPON_LIST, map);
    }

    public void getShareCouponList() {
        HashMap<String, String> map = new HashMap<>();
        map.clear();
        httpGet(145, Constants.GET_SHARE_COUPONS, map, false);
    }

    @Override
    public void onSucess(int what, String result, boolean isCache) {
        // The superclass sees every response first. The switch then acts on codes 76, 77 and 78
        // only.
        super.onSucess(what, result, isCache);
        switch (what) {
            case 76: {
                showTipsDialog("兑换成功");
                getCouponList();
                // After an exchange the list is reloaded and an event is posted for EventBus
                // subscribers: RefreshPayInfoEvent(1) in selection mode, RefreshWalletEvent
                // otherwise.
                if (mType) {
                    EventBus.getDefault().post(new RefreshPayInfoEvent(1));
                } else {
                    EventBus.getDefault().post(new RefreshWalletEvent());
                }
            }
            break;
            case 77: {
                JSONObject jsonObject = null;
                try {
                    // A missing text key makes getString throw, and the catch logs it. The
                    // description only becomes visible for non-empty text and is never hidden
                    // again here.
                    jsonObject = new JSONObject(result);
                    String info = jsonObject.getString("text");
                    if (info != null && info.length() > 0) {
                        tv_coupon_desc.setVisibility(View.VISIBLE);
                        tv_coupon_desc.setText(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case 78: {
                List<CouponBeanInfo> couponBeanInfos = JSON.parseArray(result, CouponBeanInfo.class);
                List<CouponBeanInfo> useList = new ArrayList<>();
                List<CouponBeanInfo> unUseList = new ArrayList<>();
                pager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
                for (int i = 0; i < couponBeanInfos.size(); i++) {
                    // coupon_type 0 always sends a coupon to the unusable tab, and isUsable counts
                    // only in selection mode. For example, in the plain view a coupon with
                    // isUsable false and coupon_type 1 still lands in useList.
                    if (((mType && !couponBeanInfos.get(i).isUsable()) ||
                            couponBeanInfos.get(i).getCoupon_type() == 0)) {
                        unUseList.add(couponBeanInfos.get(i));
                    } else {
                        // Preselects a usable coupon whose id equals coupon_id or is one of the ids
                        // listed in fre_coupon_ids, so the earlier choice shows as checked.
                        if(coupon_id.equals(couponBeanInfos.get(i).getId())||
                                Arrays.asList(fre_coupon_ids.split("[\\[\\],\\s\"]+"))
                                        .contains(couponBeanInfos.get(i).getId())){
                            // The split cuts on runs of brackets, commas, whitespace and quotes.
                            // So [12,34], the shape coonfirm builds, yields the tokens "", 12 and
                            // 34.
                            couponBeanInfos.get(i).setSelected(true);
                        }
                        useList.add(couponBeanInfos.get(i));
                    }
                }
                // Position 0 gets useList flagged true and position 1 gets unUseList flagged
                // false.
                for (int i=0;i<titles.length;i++){
                    if(i==0){
                        fragments.add(
                                CouponListFragment.newInstance(useList,true, CouponTabActivity.this,
                                        fre_price,order_price));
                    }else{
                        fragments.add(CouponListFragment.newInstance(unUseList,
                                false, CouponTabActivity.this,fre_price,order_price));
                    }
                }



                // The adapter returns the fragments already built, by position, instead of
                // creating new ones.
                FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
                    @Override
                    public Fragment createFragment(int position) {
                        return fragments.get(position);
                    }

                    @Override
                    public int getItemCount() {
                        return fragments.size();
                    }
                };
                pager.setAdapter(adapter);
                pager.setOffscreenPageLimit(2);
                // Tabs are linked to pages, and each tab is labelled from titles at its position.
                // With autoRefresh true, the tabs are rebuilt when the adapter's data changes.
                new TabLayoutMediator(tabLayout, pager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(TabLayout.Tab tab, int position) {
                        tab.setText(titles[position]);
                    }
                }).attach();
                FragmentManager fm=getSupportFragmentManager();
                CouponPopWindow couponPopWindow=new CouponPopWindow();
                // The popup gets the same two lists and prices as the pages and is shown through
                // the support FragmentManager under a fixed tag.
                couponPopWindow.setData(CouponTabActivity.this,useList,unUseList,
                        CouponTabActivity.this,fre_price,order_price);
                couponPopWindow.show(fm,"fragment_bottom_dialog");
            }
            break;
        }
    }


    @Override
    public void coonfirm(List<CouponBeanInfo> couponBeanInfos) {
        // A selected coupon of category 1 is returned whole as Use_Conpon_Data; if several are
        // selected, the last one wins. Selected category 2 coupons add their ids to a bracketed
        // list.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        boolean needNull = false;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        for(int i=0;i<couponBeanInfos.size();i++){
            if(couponBeanInfos.get(i).isSelected()&&couponBeanInfos.get(i).getCoupon_category()==1){
                needNull=true;
                bundle.putParcelable("Use_Conpon_Data",couponBeanInfos.get(i));
            }
            if(couponBeanInfos.get(i).getCoupon_category()==2&&couponBeanInfos.get(i).isSelected()){
                stringBuilder.append(couponBeanInfos.get(i).getId()+",");
            }
        }
        // This removes the trailing comma, or the opening bracket when no id was added. With ids
        // 12 and 34 the text goes from [12,34, to [12,34 to [12,34]. With none it goes from [ to
        // empty to ], so a length of at least 3 means at least one id.
        stringBuilder.deleteCharAt(stringBuilder.length()-1);
        stringBuilder.append("]");
        if(stringBuilder.length()>=3){
            bundle.putString("Use_FRE_Conpon_Data",stringBuilder.toString());
        }

        // With neither kind selected, the stored coupon id is cleared and IS_USE_COUPON false is
        // returned. Otherwise the bundle is returned and AppConfig is left as it is. Both paths
        // report RESULT_OK.
        if((stringBuilder.length()<3)&&!needNull){
            AppConfig.getInstance().setmCouponId("");
            intent.putExtra("IS_USE_COUPON", false);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }else{
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
