/*
 * Shows the price details for one luxury clothing type, chosen by the category_id and type_id
 * extras, and lets the user go on to place an order. onCreate assembles a ScrollFadeView from a
 * head layout and a content layout, binds the views, then sends two independent GET requests. One
 * request fills the title, the banner images and the priced clothes rows. The other fills the
 * example, service-flow, feature and maintenance sections, or hides them on failure. The order
 * button opens LuxuryTradingActivity directly when the user is logged in, otherwise through
 * LoginActivity and onActivityResult, and an EventBus subscription held from onCreate to onDestroy
 * closes the screen when a new trading order event arrives.
 */
package com.calderex.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.adapter.ImagGroupAdapter;
import com.calderex.eventbus.LuxuryTradingNewOrderEvent;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.LuxuryDescriptBean;
import com.calderex.modle.LuxuryPriceListBean;
import com.calderex.modle.OrderListBean;
import com.calderex.scrollfadeview.ScrollFadeView;
import com.calderex.scrollfadeview.ScrollOverHeadListener;
import com.calderex.view.LuxuryExampleView;
import com.calderex.view.TextViewsWithSlipt;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class LuxuryPriceDetailActivity extends BaseActivity implements ScrollOverHeadListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.clothes_group_con)
    LinearLayout clothesGroupCon;
    @Bind(R.id.clothes_group)
    LinearLayout clothesGroup;
    @Bind(R.id.time_text)
    TextView timeText;
    @Bind(R.id.server_flow_con)
    View serverFlowCon;
    @Bind(R.id.server_flow_imgs)
    LinearLayout serverFlowImgs;
    @Bind(R.id.server_flow_texts)
    LinearLayout serverFlowTexts;
    @Bind(R.id.server_feature_con)
    View serverFeatureCon;
    @Bind(R.id.server_feature)
    LinearLayout serverFeature;
    @Bind(R.id.maintain_con)
    View maintainCon;
    @Bind(R.id.maintain)
    ImageView maintain;
    @Bind(R.id.exmaple_con)
    LinearLayout exmapleCon;
    @Bind(R.id.banner_viewpager)
    AutoScrollViewPager bannerViewpager;
    @Bind(R.id.banner_indicator)
    CirclePageIndicator bannerIndicator;
    @Bind(R.id.order_luxury)
    Button orderLuxury;

    /**
     * Hosts the head and content layouts and reports scrolling to this activity, which onCreate
     * sets as its listener.
     */
    ScrollFadeView scrollFadeView;
    private ImagGroupAdapter imagGroupAdapter;
    private String category_id;
    private int type_id;
    private String sub_id;
    View bar;
    /**
     * Optional order passed in by the caller; it is forwarded to the trading screen only when
     * present.
     */
    private OrderListBean orderItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(this);
        setContentView(R.layout.activity_luxury_price_detail);
        // Registered here and unregistered in onDestroy, so onEventMainThread can close this
        // screen for as long as it exists.
        EventBus.getDefault().register(this);
        // type_id defaults to 0 when the extra is absent. The request params and toTrad use these
        // values as received.
        category_id = getIntent().getStringExtra("category_id");
        type_id = getIntent().getIntExtra("type_id", 0);
        sub_id = getIntent().getStringExtra("sub_id");
        orderItem = (OrderListBean) getIntent().getSerializableExtra("OrderItem");
        scrollFadeView = (ScrollFadeView) findViewById(R.id.scroll_fade_layout);
        bar =findViewById(R.id.bar_layout);
        scrollFadeView.setActionBarView(bar);
        scrollFadeView.setBarbackgroundColor(R.color.white);

        // The fade view needs its bar, colour, content, head and listener set before creatView
        // assembles them.
        scrollFadeView.setContentView(getLayoutInflater().inflate(R.layout.layout_content, null));
        scrollFadeView.setHeadView(getLayoutInflater().inflate(R.layout.layout_head, null));
        scrollFadeView.setOnScrollOverHeadListener(this);
        scrollFadeView.creatView();

        // Binding comes after creatView so that the ids from the inflated head and content layouts
        // are in the view tree ButterKnife searches; bind fails on any missing id.
        ButterKnife.bind(this);
        title.setText("价格详情");
        // The title starts hidden, and onScrollOverHead shows it once the head has scrolled past.
        title.setVisibility(View.GONE);
        orderLuxury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    toTrad();
                } else {
                    Intent in = new Intent();
                    in.setClass(LuxuryPriceDetailActivity.this, LoginActivity.class);
                    startActivityForResult(in, 1);
                }

            }
        });
        // The adapter starts with no images; bindPriceGroupData supplies them through setData
        // after the price request returns.
        imagGroupAdapter = new ImagGroupAdapter(getSupportFragmentManager(), null);

        bannerViewpager.setAdapter(imagGroupAdapter);
        bannerIndicator.setViewPager(bannerViewpager);
        bannerViewpager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
        bannerViewpager.setOffscreenPageLimit(3);
        bannerViewpager.startAutoScroll(4000);
        // The two requests are independent, and their callbacks may arrive in either order. Each
        // one touches only its own views.
        getLuxuryPriceGroup();
        getLuxuryDescript();
    }

    private void getLuxuryDescript() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_id", category_id);
        params.put("type_id", type_id + "");
        httpGet("http://open.laundry-service.example/client/v4/luxury_description?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                HttpCommonBean httpCommonBean = JSON.parseObject(responseBody, HttpCommonBean.class);
                // A null parse result or a false ret flag is handled like a failed connection: all
                // four description sections are hidden.
                if (httpCommonBean != null && httpCommonBean.isRet()) {
                    LuxuryDescriptBean descriptBean = JSON.parseObject(httpCommonBean.getData(), LuxuryDescriptBean.class);
                    bindDescriptData(descriptBean);
                } else {
                    maintainCon.setVisibility(View.GONE);
                    serverFeatureCon.setVisibility(View.GONE);
                    serverFlowCon.setVisibility(View.GONE);
                    exmapleCon.setVisibility(View.GONE);
                    showTipsDialog("获取数据失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                maintainCon.setVisibility(View.GONE);
                serverFeatureCon.setVisibility(View.GONE);
                serverFlowCon.setVisibility(View.GONE);
                exmapleCon.setVisibility(View.GONE);
                showTipsDialog("连接失败");
            }
        });

    }

    /**
     * Each present part of the description makes its section visible and appends views to it, and
     * each absent part hides its section. A null bean hides all four sections. Views are appended
     * without clearing the containers first.
     */
    private void bindDescriptData(LuxuryDescriptBean descriptBean) {
        if (descriptBean != null) {
            if (descriptBean.contrasting_case != null && descriptBean.contrasting_case.image != null){
                exmapleCon.setVisibility(View.VISIBLE);
                for(int i = 0;i< descriptBean.contrasting_case.image.size();i++) {
                    LuxuryExampleView exampleView = new LuxuryExampleView(this);
                    exampleView.setImageURL(descriptBean.contrasting_case.image.get(i));
                    LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    int topmargin = 0;
                    if(i > 0){
                        topmargin = 10;
                    }
                    // The margin of 10 is in dp and is converted with the screen density. At
                    // density 2.0, every example after the first gets a 20 px gap above it, and
                    // the first gets none.
                    llp.topMargin = (int) (topmargin * getResources().getDisplayMetrics().density);
                    exmapleCon.addView(exampleView, llp);
                }
            }else{
                exmapleCon.setVisibility(View.GONE);
            }
            if (descriptBean.service_flow != null) {
                serverFlowCon.setVisibility(View.VISIBLE);
                Resources res = getResources();
                // The placeholder bitmap is decoded only to read its size. Each remote image is
                // resized to that same width and height, so loaded images and the placeholder take
                // the same space.
                Bitmap bmp = BitmapFactory.decodeResource(res, R.mipmap.default_img);
                int w = bmp.getWidth();
                int h = bmp.getHeight();
                // One params object with weight 1 is shared by every image and caption, so each
                // step gets an equal share of its row and the captions line up under the images.
                LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llp.gravity = Gravity.CENTER;
                llp.weight = 1;
                for(int i = 0; i < descriptBean.service_flow.datails.size(); i ++) {
                    LuxuryDescriptBean.ServerFlowDetail detail = descriptBean.service_flow.datails.get(i);
                    //添加图片
                    ImageView imageView = new ImageView(this);
                    Picasso.with(this).load(detail.image).placeholder(R.mipmap.default_img).resize(w,h).into(imageView);
                    serverFlowImgs.addView(imageView,llp);
                    // An arrow goes between steps but not after the last one: three details give
                    // image, arrow, image, arrow, image.
                    if(i < descriptBean.service_flow.datails.size()-1) {
                        ImageView gap = new ImageView(this);
                        gap.setImageResource(R.mipmap.server_flow_gap);
                        serverFlowImgs.addView(gap);
                    }
                    //添加图片下方的文字
                    TextView textView = new TextView(this);
                    textView.setText(detail.text);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.text_gray));
                    serverFlowTexts.addView(textView,llp);

                    // The caption row gets an invisible copy of the same arrow, so its spacing
                    // matches the image row above.
                    if(i < descriptBean.service_flow.datails.size()-1) {
                        ImageView gap = new ImageView(this);
                        gap.setImageResource(R.mipmap.server_flow_gap);
                        gap.setVisibility(View.INVISIBLE);
                        serverFlowTexts.addView(gap);
                    }
                }
            } else {
                serverFlowCon.setVisibility(View.GONE);
            }
            if (descriptBean.superiority != null) {
                serverFeatureCon.setVisibility(View.VISIBLE);
                // One inflated feature row is added per text entry, in list order.
                for(int i =0;i<descriptBean.superiority.text.size();i++){
                    View view = View.inflate(this,R.layout.static_server_feature,null);
                    TextView tv = (TextView) view.findViewById(R.id.server_label);
                    tv.setText(descriptBean.superiority.text.get(i));
                    serverFeature.addView(view);
                }
            } else {
                serverFeatureCon.setVisibility(View.GONE);
            }
            if (descriptBean.maintenance_flow != null) {
                maintainCon.setVisibility(View.VISIBLE);
                // Only the first maintenance image is shown, so the list is expected to hold at
                // least one entry.
                Picasso.with(this).load(descriptBean.maintenance_flow.image.get(0)).into(maintain);
            }else{
                maintainCon.setVisibility(View.GONE);
            }
        } else {
            maintainCon.setVisibility(View.GONE);
            serverFeatureCon.setVisibility(View.GONE);
            serverFlowCon.setVisibility(View.GONE);
            exmapleCon.setVisibility(View.GONE);
        }
    }

    private void getLuxuryPriceGroup() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_id", category_id);
        params.put("type_id", type_id + "");
        httpGet("http://open.laundry-service.example/client/v4/get_clothes_by_type?", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                HttpCommonBean httpCommonBean = JSON.parseObject(responseBody, HttpCommonBean.class);
                if (httpCommonBean != null && httpCommonBean.isRet()) {
                    LuxuryPriceListBean.LuxuryPriceGroup descriptBean = JSON.parseObject(httpCommonBean.getData(), LuxuryPriceListBean.LuxuryPriceGroup.class);
                    // A successful response that parses to null leaves the clothes section as it
                    // is.
                    if (descriptBean!= null) {
                        bindPriceGroupData(descriptBean);
                    }
                } else {
                    clothesGroupCon.setVisibility(View.GONE);
                    showTipsDialog("获取数据失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // A connection failure only shows the tip; the clothes section stays visible.
                showTipsDialog("连接失败");
            }
        });
    }

    /**
     * Sets the title and the banner images, then builds one or more priced rows for each clothes
     * group from the item names in that group.
     */
    private void bindPriceGroupData(LuxuryPriceListBean.LuxuryPriceGroup luxuryPriceGroup) {
        title.setText(luxuryPriceGroup.type_name);
        imagGroupAdapter.setData(luxuryPriceGroup.detail_image);
        // A missing or empty clothes list hides the whole section, including the time text.
        if (luxuryPriceGroup.clothes == null||luxuryPriceGroup.clothes.size()==0) {
            clothesGroupCon.setVisibility(View.GONE);
        } else {
            timeText.setText(luxuryPriceGroup.limit_time);
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.gravity = Gravity.CENTER_VERTICAL;
            for (int i = 0; i < luxuryPriceGroup.clothes.size(); i++) {
                List<String> texts = new ArrayList<>();
                int count = luxuryPriceGroup.clothes.get(i).details.size();
                for (int j = 0; j < count; j++) {
                    LuxuryPriceListBean.LuxuryClothe clothe = luxuryPriceGroup.clothes.get(i).details.get(j);
                    texts.add(clothe.clothes_name.trim());
                }
                //单行显示3个单品
                int num = texts.size() % 3;
                int num1 = (texts.size() - num) / 3;
                // Fewer than three names skip the row loop and share one row; for example, 2 names
                // give a single row.
                if (num1 > 0) {
                    // The loop runs one pass past the full rows to place the remainder, and every
                    // row repeats the group's price.
                    for (int m = 0; m <= num1; m++) {
                        LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.static_luxury_clothe_group_item, null);
                        LinearLayout linearLayout = (LinearLayout) ll.findViewById(R.id.clothes_texts);
                        List<String> texts1 = new ArrayList<>();
                        if (m < num1) {
                            texts1.addAll(texts.subList(m * 3, (m + 1) * 3));
                        } else {
                            if (num <= 0) {
                                break;
                            }
                            texts1.addAll(texts.subList(m * 3, (texts.size())));
                        }
                        TextViewsWithSlipt tws = new TextViewsWithSlipt(this, texts1);
                        tws.setTextStyle(15, R.color.text_title_color, null);
                        linearLayout.addView(tws, llp);
                        TextView textView = (TextView) ll.findViewById(R.id.clothes_price);
                        textView.setText("¥" + formatPrice(luxuryPriceGroup.clothes.get(i).price));
                        clothesGroup.addView(ll);

                    }
                } else {
                    LinearLayout ll = (LinearLayout) View.inflate(this, R.layout.static_luxury_clothe_group_item, null);
                    LinearLayout linearLayout = (LinearLayout) ll.findViewById(R.id.clothes_texts);
                    TextView textView = (TextView) ll.findViewById(R.id.clothes_price);
                    textView.setText("¥" + formatPrice(luxuryPriceGroup.clothes.get(i).price));
                    TextViewsWithSlipt tws = new TextViewsWithSlipt(this, texts);
                    tws.setTextStyle(15, R.color.text_title_color, null);
                    linearLayout.addView(tws, llp);
                    clothesGroup.addView(ll);
                }
            }
        }
    }
    /**
     * Drops a fraction whose digits parse to zero: "120.00" becomes "120", while "120.50" and
     * prices without a dot are returned unchanged.
     */
    private String formatPrice(String price){
        int dot = price.indexOf(".");
        if(dot>0&&dot<price.length()){
            String dotVal = price.substring(dot+1);
            int dv = Integer.parseInt(dotVal);
            if(dv  == 0 ){
                price = price.substring(0,dot);
            }
        }
        return price;
    }
    @OnClick(R.id.back)
    public void back() {
        finish();
    }
    /**
     * The back key finishes the screen and returns true, matching the on-screen back control.
     */
    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }

    @Override
    public void onScrollOverHead(boolean isOver) {
        if(isOver){
            title.setVisibility(View.VISIBLE);
        }else{
            title.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens on pulling down past the head; the method exists because
     * ScrollOverHeadListener requires it.
     */
    @Override
    public void pullDownOverHead(boolean isOver) {

    }

    /**
     * Passes the same category, type and sub ids on to the trading screen. type_id is sent as a
     * String here, though it arrived as an int extra.
     */
    private void toTrad() {
        Intent in = new Intent();
        if(orderItem!= null){
            in.putExtra("OrderItem", orderItem);
        }
        in.putExtra("category_id", category_id);
        in.putExtra("type_id", type_id + "");
        in.putExtra("sub_id", sub_id);
        in.setClass(LuxuryPriceDetailActivity.this, LuxuryTradingActivity.class);
        startActivity(in);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen started with request code 1 resumes the
        // order.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            toTrad();
        }
    }
    /**
     * Called on the main thread for each posted new-order event, closing this screen while it is
     * registered.
     */
    public void onEventMainThread(LuxuryTradingNewOrderEvent event){
           finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering ends the subscription, so no further events reach this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
