/*
 * Shows a luxury price list, either as one fragment or as a tabbed pager of fragments, depending
 * on the launch extras. onCreate takes a recommendation bean if present; otherwise it takes a
 * category id and a JSON array of banner entries, and it closes the screen when that array is
 * missing or empty. The order button opens the trading screen, sending the user through login for
 * result first when they are not logged in. A new-order event from the event bus closes the
 * screen; registration happens in onCreate and removal in onDestroy.
 */
package com.calderex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.adapter.LuxuryFragmentPagerAdapter;
import com.calderex.eventbus.LuxuryTradingNewOrderEvent;
import com.calderex.fragment.LuxuryFragment;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.OrderListBean;
import com.calderex.modle.RecommendBean;
import com.viewpagerindicator.CustomTabIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.List;

public class LuxuryPriceListActivity extends BaseActivity {
    private OrderListBean orderItem;
    private RecommendBean recommendBean;
    /**
     * Category id handed to every fragment, from the recommendation or from the "id" extra.
     */
    private String currentId;
    /**
     * Set only on the single-fragment path, from the recommendation or from the one banner entry.
     */
    private String sub_id;
    @Bind(R.id.titlebar)
    View titlebar;
    /**
     * Stays null on the recommendation path, and toTrad relies on that to pick which extra it
     * sends.
     */
    private List<BannerListBean> beans;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.order_luxury)
    Button orderLuxury;

    @Bind(R.id.content)
    View content;
    @Bind(R.id.tab_indicator)
    CustomTabIndicator tabIndicator;
    @Bind(R.id.tab_line)
    UnderlinePageIndicator tabLine;

    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private LuxuryFragmentPagerAdapter mAdapter;
    /**
     * Index of the selected tab; toTrad uses it to pick the banner entry, and it stays 0 when only
     * one fragment is shown.
     */
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxury_price_list);
        // Must follow setContentView, because the bound views are looked up in that layout.
        ButterKnife.bind(this);
        initActivity(this);
        EventBus.getDefault().register(this);
        Bundle bd = getIntent().getExtras();
        titlebar.setBackgroundColor(getResources().getColor(R.color.white_cart));
        // A recommendation takes precedence, and the "id" and "beans" extras are then ignored.
        recommendBean = (RecommendBean) bd.getSerializable("recommendBean");
        orderItem = (OrderListBean) bd.getSerializable("OrderItem");
        if(recommendBean!=null){
            currentId = recommendBean.getCategory();
            sub_id = recommendBean.getSub_id();
            title.setText(recommendBean.getTitle());
            addOneFragment();
        }else {
            currentId = bd.getString("id");
            String bean  = bd.getString("beans");
            // A missing or empty string leaves beans null, and the check below then finishes the
            // screen.
            if(bean!=null&&!bean.equalsIgnoreCase("")){
                beans = JSON.parseArray(bean,BannerListBean.class);
            }
            if(beans==null||beans.isEmpty()){
                finish();
                // Returning keeps the title, fragment and button setup below from running on a
                // closing screen.
                return;
            }
            // A single banner entry gets one fragment without tabs; two or more get the
            // pager with the tab area made visible.
            if(beans.size()<2){
                title.setText(beans.get(0).getTitle());
                sub_id = beans.get(0).parseInnerBean().getSub_id();
                addOneFragment();
            }else{
                // Several entries get a fixed title instead of one taken from an entry.
                title.setText("高端洗护");
                content.setVisibility(View.VISIBLE);
                addFragmentPager();
            }
        }
        orderLuxury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isLogin()){
                    toTrad();
                }else{
                    jumpLogin();
                }
            }
        });
    }

    public void jumpLogin() {
        Intent in = new Intent();
        in.setClass(this, LoginActivity.class);
        // Request code 1 is matched in onActivityResult, which continues to the trading screen on
        // success.
        startActivityForResult(in,1);
    }

    private void addFragmentPager(){
        mAdapter = new LuxuryFragmentPagerAdapter(this, currentId,beans,orderItem);
        viewPager.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(2);
        // The adapter supplies the starting tab, and both indicators get the same index so the tab
        // and underline line up.
        currentPosition = mAdapter.getCurrentItem();
        viewPager.setCurrentItem(currentPosition);
        tabIndicator.setViewPager(viewPager,currentPosition);
        tabLine.setViewPager(viewPager,currentPosition);
        // Turning fading off keeps the underline visible at all times.
        tabLine.setFades(false);
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the third tab, for example, sets 2, and toTrad then sends
                // beans.get(2).
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void addOneFragment() {
        // Hides the tab area; the single fragment is placed in the separate one_pager container
        // instead.
        content.setVisibility(View.GONE);
        LuxuryFragment lf = new LuxuryFragment();
        Bundle arg = new Bundle();
        arg.putString("id", currentId);
        arg.putInt("position",0);
        arg.putString("sub_id", sub_id);
        lf.setArguments(arg);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.one_pager, lf).commit();
    }

    @OnClick(R.id.back)
    public void back(){
        finish();
    }

    @Override
    protected boolean onBackKeyDown() {
        finish();
        // Returning true marks the back key as handled after closing.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // A cancelled login leaves the user on this screen without opening trading.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                toTrad();
            }
        }
    }

    private void toTrad(){
        Intent in = new Intent();
        if(orderItem!=null){
            in.putExtra("OrderItem",orderItem);
        }
        // On the single-banner path, currentPosition is still 0, so the only entry is sent.
        if(beans!=null){
            in.putExtra("BannerListbean",beans.get(currentPosition));
        }else if(recommendBean!=null){
            in.putExtra("recommendBean",recommendBean);
        }
        in.setClass(this, LuxuryTradingActivity.class);
        startActivity(in);
    }

    /**
     * The main-thread variant lets finish run on the UI thread after trading reports a new order.
     */
    public void onEventMainThread(LuxuryTradingNewOrderEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
