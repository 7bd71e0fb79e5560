/*
 * Shows service category buttons so the user can place another order based on an earlier one,
 * passed in as the OrderItem extra. onCreate binds the views and sets up two grids, common and
 * luxury. When an order was passed in, getTradingBtn fetches the buttons from the server and fills
 * both adapters. A tapped button goes through doBannerItemClick, which opens a web page, a price
 * page through jumpPriceByType, or the order screen that GetClassUtil picks, carrying the order
 * with its category replaced. The screen registers on the EventBus in onCreate, unregisters in
 * onDestroy, and closes itself when either new-order event arrives.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.adapter.HomeGridviewAdapter;
import com.calderex.adapter.HomeLuxuryAdapter;
import com.calderex.eventbus.LuxuryTradingNewOrderEvent;
import com.calderex.eventbus.TradingNewOrderEvent;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.DataBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.InAppUrlBean;
import com.calderex.modle.OrderListBean;
import com.calderex.utils.DensityUtil;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.ExpandableHeightGridView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class KeepTradingActivity extends BaseActivity {

    @Bind(R.id.keep_high_title)
    TextView keep_high_title;

    @Bind(R.id.iv_cancle_keep_trading)
    ImageView iv_cancle_keep_trading;

    @Bind(R.id.high_title_layout)
    RelativeLayout high_title_layout;

    @Bind(R.id.gv_keep_trading_common)
    ExpandableHeightGridView gv_keep_trading_common;

    @Bind(R.id.gv_keep_trading_luxury)
    ExpandableHeightGridView gv_keep_trading_luxury;

    private HomeGridviewAdapter homeGridviewAdapter;
    private HomeLuxuryAdapter homeGridviewHighAdapter;
    /**
     * Query parameters reused by each getTradingBtn call and cleared before they are filled again.
     */
    HashMap<String, String> homeParams = new HashMap<String, String>();

    /**
     * The earlier order from the intent. It is null when the extra is absent, and then no buttons
     * are requested. Its category id is overwritten whenever an in-app button is tapped.
     */
    OrderListBean orderItem=null;
    /**
     * Category id of the order as it arrived, kept apart because orderItem's own category changes
     * on taps; it stays empty when no order was passed in.
     */
    private String oldOrderCid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_trading );
        initActivity(this);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without it the bus would keep the activity and
        // deliver events to a finished screen.
        EventBus.getDefault().register(this);

        gv_keep_trading_common.setExpanded(true);
        // Both adapters start with no data and are filled only by the getTradingBtn response.
        homeGridviewAdapter = new HomeGridviewAdapter(getApplicationContext(), null);
        gv_keep_trading_common.setAdapter(homeGridviewAdapter);
        gv_keep_trading_common.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cells the adapter reports as disabled ignore taps.
                if (homeGridviewAdapter.isEnabled(position)) {
                    doBannerItemClick((BannerListBean)homeGridviewAdapter.getItem(position));
                }
            }
        });

        gv_keep_trading_luxury.setExpanded(true);
        homeGridviewHighAdapter = new HomeLuxuryAdapter(getApplicationContext(), null);
        gv_keep_trading_luxury.setAdapter(homeGridviewHighAdapter);
        gv_keep_trading_luxury.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (homeGridviewHighAdapter.isEnabled(position)) {
                    doBannerItemClick((BannerListBean) homeGridviewHighAdapter.getItem(position));
                }
            }
        });
        orderItem=(OrderListBean)getIntent().getSerializableExtra("OrderItem");
        if(orderItem!=null){
            oldOrderCid=orderItem.getCategory_id();
            getTradingBtn();
        }

        // Any touch on the cancel icon closes the screen; the event is not consumed
        iv_cancle_keep_trading.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                finish();
                return false;
            }
        });

    }

    private void doBannerItemClick(final BannerListBean bean) {
        // The user's home city is read from preferences, with "1" as the default when nothing is
        // stored.
        final String cityId = (String) SharedPreferencesUtil.getData(this,"User_Home_City_Id","1");

        if (bean.getUrl_type().equals("web")){
            Intent intent=new Intent();
            intent.putExtra("BannerListbean", bean);
            intent.setClass(this, WebviewActivity.class);
            startActivity(intent);
        }else if(bean.getUrl_type().equals("in_app")){
            final InAppUrlBean inappurlbean= bean.parseInnerBean();
            if(!isLogin()){
                jumpPriceByType(bean,false);
            }else{
                // Luxury categories 4 and 5 always go to the luxury price list when logged in.
                if(inappurlbean.getId().equalsIgnoreCase("4")||inappurlbean.getId().equalsIgnoreCase("5")){
                    jumpPriceByType(bean,true);
                }else{
                    // A missing is_old flag counts as "true", which leads to the direct order path
                    // below.
                    if(TextUtils.isEmpty(inappurlbean.getIs_old())){
                        inappurlbean.setIs_old("true");
                    }
                    // The price page opens only when the button is not marked old and differs from
                    // the original order in city or category. Example: is_old "false", same city,
                    // button id equal to oldOrderCid gives false && true, so the order is reused;
                    // a different category gives true && true, so the price page opens.
                    if(!(cityId.equals(orderItem.getCity_id()) && oldOrderCid.equals(inappurlbean.getId())) && !"true".equals(inappurlbean.getIs_old()) ){
                        jumpPriceByType(bean,true);
                    }else{
                        if(orderItem!=null && inappurlbean!=null){
                            orderItem.setCategory_id(inappurlbean.getId());
                        }
                        Intent intentToActivity=new Intent();
                        intentToActivity.putExtra("OrderItem",orderItem);
                        intentToActivity.putExtra("BannerListbean",bean);
                        // The type is set before GetClassUtil is asked for the target class:
                        // "create_quick" for category 13, otherwise "create".
                        if(inappurlbean.getId().equalsIgnoreCase("13")){
                            inappurlbean.setType("create_quick");
                        }else{
                            inappurlbean.setType("create");
                        }
                        // If no class comes back, the tap does nothing.
                        if(GetClassUtil.getToClsss(inappurlbean)!=null){
                            intentToActivity.setClass(this,GetClassUtil.getToClsss(inappurlbean));
                            startActivity(intentToActivity);
                        }
                    }
                }
            }
        }
    }

    /**
     * The banner is handed to jumpPrice only when canPostOldOrder is true; logged-out users pass
     * false, so jumpPrice gets null. The tapped category is copied into orderItem first, then id
     * 13 goes to the quick price, 4 or 5 to the luxury list, and any other id to the normal price.
     */
    private void jumpPriceByType(final BannerListBean bean, boolean canPostOldOrder) {
        InAppUrlBean inappurlbean= bean.parseInnerBean();
        BannerListBean bb = null;
        if (canPostOldOrder)
            bb = bean;
        if(orderItem!=null && inappurlbean!=null){
            orderItem.setCategory_id(inappurlbean.getId());
        }
        if(inappurlbean.getId().equalsIgnoreCase("13")){
            jumpPrice(bb, bean.getInner_url(), bean.getInner_title(), true, "quick", "homePage",orderItem);
        }else if(inappurlbean.getId().equalsIgnoreCase("4") || inappurlbean.getId().equalsIgnoreCase("5")){
            jumpToLuxuryPriceNative(bean);
        }else{
            jumpPrice(bb, bean.getInner_url(), bean.getInner_title(), true, "normal", "homePage",orderItem);
        }

    }

    private void jumpToLuxuryPriceNative(BannerListBean bean) {
        Intent in = new Intent();
        InAppUrlBean inappurlbean=bean.parseInnerBean();
        in.putExtra("OrderItem", orderItem);
        in.putExtra("id",inappurlbean.getId());
        // The whole luxury button list goes along as JSON, with the tapped id beside it.
        in.putExtra("beans", JSON.toJSONString(homeGridviewHighAdapter.getBannerListBeans()));
        in.setClass(this, LuxuryPriceListActivity.class);
        startActivity(in);
    }

    /**
     * Expects a response with a ret flag and data holding an array of groups: group 0 fills the
     * common grid, group 1 gives the luxury title and buttons. The flag Is_Give_City_Id is stored
     * as true before and after the request.
     */
    public void getTradingBtn() {
        SharedPreferencesUtil.saveData(this,"Is_Give_City_Id",true);
        homeParams.clear();
        homeParams.put("quick_order", "true");
        // The screen size in pixels is sent with the request.
        homeParams.put("width", String.valueOf(DensityUtil.getWidthInPx(this.getApplicationContext())));
        homeParams.put("height", String.valueOf(DensityUtil.getHeightInPx(this.getApplicationContext())));
        httpGet("http://open.washapp.example/client/v4/get_category_buttons?", homeParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String getBannerData = new String(responseBody);
                try {
                    HttpCommonBean httpCommonBean = JSON.parseObject(getBannerData, HttpCommonBean.class);
                    // A false ret or a null parse result leaves both grids as they were.
                    if ( httpCommonBean != null && httpCommonBean.isRet()) {
                        List<DataBean> dataBeans = JSON.parseArray(httpCommonBean.getData(), DataBean.class);
                        if (dataBeans.size() > 0) {
                            List<BannerListBean> bannerBtnListBeans = JSON.parseArray(dataBeans.get(0).getList(), BannerListBean.class);
                            // An empty first group leaves the common grid unchanged.
                            if (bannerBtnListBeans.size() > 0) {
                                homeGridviewAdapter.setDataList(bannerBtnListBeans);
                            }
                            // With only one group, get(1) throws here after the common grid is
                            // filled, and the catch below ends the handler.
                            keep_high_title.setText(dataBeans.get(1).getTitle());
                            List<BannerListBean> bannerBtnHighBeans = JSON.parseArray(dataBeans.get(1).getList(), BannerListBean.class);
                            if(bannerBtnHighBeans.size()>0) {
                                high_title_layout.setVisibility(View.VISIBLE);
                                gv_keep_trading_luxury.setVisibility(View.VISIBLE);
                                homeGridviewHighAdapter.setBannerListBeans(bannerBtnHighBeans);
                                // One luxury button takes a single full-width column; two or more,
                                // for example three, use two columns.
                                if (bannerBtnHighBeans.size() < 2) {
                                    gv_keep_trading_luxury.setNumColumns(1);
                                } else {
                                    gv_keep_trading_luxury.setNumColumns(2);
                                }
                            }else{
                                // INVISIBLE keeps the title row's space, while GONE removes the
                                // grid from the layout.
                                high_title_layout.setVisibility(View.INVISIBLE);
                                gv_keep_trading_luxury.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Parse errors are only printed; the grids keep whatever was set before the
                    // error.
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
        SharedPreferencesUtil.saveData(this,"Is_Give_City_Id",true);
    }

    /**
     * Wired through the ViewBinder's debounced click listener.
     */
    @OnClick(R.id.iv_cancle_keep_trading)
    public void finishKeepTrading() {
        finish();
    }

    @Override
    protected boolean onBackKeyDown() {
        return false;
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so finish is safe to call here
     * when either new-order event is posted.
     */
    public void onEventMainThread(TradingNewOrderEvent event){
        finish();
    }

    public void onEventMainThread(LuxuryTradingNewOrderEvent event){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends event delivery to this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
