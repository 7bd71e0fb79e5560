/*
 * Shows price details for one luxury care category. onCreate reads category_id, type_id and sub_id
 * from the starting Intent, binds views, sets up the fading title bar and the auto-scrolling
 * banner, then issues two GET requests. onSucess routes the responses by request code: 27 goes to
 * bindDescriptData for the example, service flow, feature and maintenance sections, and 28 goes to
 * bindPriceGroupData for the title, banner images and per-item price rows. Both binders append
 * child views without removing earlier ones. The order button passes the same three ids on to
 * LuxuryTradingActivity, and onScrollOverHead shows the title once the head is scrolled out of
 * view.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.ImagGroupAdapter;
import com.calderex.order.event.LuxuryTradingNewOrderEvent;
import com.calderex.order.model.LuxuryDescriptBean;
import com.calderex.order.model.LuxuryPriceListBean;
import com.calderex.uikit.view.LuxuryExampleView;
import com.calderex.uikit.view.TextViewsWithSlipt;
import com.calderex.uikit.viewpagerindicator.AutoScrollViewPager;
import com.calderex.uikit.viewpagerindicator.CirclePageIndicator;
import com.calderex.utils.Constants;
import com.handmark.pulltorefresh.library.fade.FadeHelper;
import com.handmark.pulltorefresh.library.fade.FadePullToRefreshScrollView;
import com.handmark.pulltorefresh.library.fade.internal.ScrollOverHeadListener;
import com.handmark.pulltorefresh.library.pull.PullToRefreshBase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 奢侈品价格详情界面
 */
public class LuxuryPriceDetailActivity extends BaseNetActivity implements ScrollOverHeadListener {
    /**
     * Its header is replaced with headView in onCreate, and the FadeHelper observing it reports
     * scroll position back through onScrollOverHead.
     */
    FadePullToRefreshScrollView scrollFadeView;//下拉刷新控件

    View bar;//标题栏

    /**
     * Hidden at start and shown only while the page is scrolled past the head. Its text is
     * replaced by the group's type_name once request 28 succeeds.
     */
    TextView title;//页面标题

    View headView;//页面head

    LinearLayout clothesGroupCon;//分组容器

    /**
     * Receives the inflated price rows built in bindPriceGroupData. That method's local variables
     * of the same name shadow this field, which is why it is reached there as this.clothesGroup.
     */
    LinearLayout clothesGroup;//单品详情

    TextView timeText;//限时时间

    View serverFlowCon;//服务流程

    LinearLayout serverFlowImgs;//流程图片显示区域

    LinearLayout serverFlowTexts;//流程文字显示区域

    View serverFeatureCon;//服务特点

    LinearLayout serverFeature;//服务特点列表

    View maintainCon;//保养

    ImageView maintain;//保养图片

    LinearLayout exmapleCon;//对比案例

    AutoScrollViewPager bannerViewpager;//顶部banner

    CirclePageIndicator bannerIndicator;//顶部banner的指示条

    /**
     * Its click opens the order screen through toTrad.
     */
    Button orderLuxury;//下单按钮

    /**
     * 广告
     */
    private ImagGroupAdapter imagGroupAdapter;
    /**
     * 传递过来的品类id
     */
    private String category_id;
    /**
     * 传递过来的sub_id
     */
    private String sub_id;
    /**
     * 传递过来的洗衣类型id
     */
    private int type_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luxury_detail);
        // bind must follow setContentView so that every required view in the binder can be found.
        // All view fields are used right after this call.
        ButterKnife.bind(this);

        setColor(this, "#514744");

        // category_id and sub_id stay null when the extras are absent, and are passed on unchanged
        // to both requests and to toTrad.
        category_id = getIntent().getStringExtra("category_id");
        // Defaults to 0 when the extra is missing. It is sent as decimal text in both requests and
        // in toTrad.
        type_id = getIntent().getIntExtra("type_id", 0);
        sub_id = getIntent().getStringExtra("sub_id");

        //下拉刷新页面head
        scrollFadeView.setHeaderView(headView);
        //设置下拉刷新的标题栏
        FadeHelper helper = new FadeHelper(this);
        // The helper is given the title bar and its background color, observes scrollFadeView, and
        // calls this activity back through onScrollOverHead and pullDownOverHead.
        helper.setCustomTitle(bar);
        helper.setBarBackGroundColor(R.color.luxury_bar);
        helper.setObserverableScrollView(scrollFadeView);
        helper.setmScrollOverHeadListener(this);
        // MANUAL_REFRESH_ONLY keeps the pull gesture from starting a refresh, and nothing here
        // reloads the data.
        scrollFadeView.setMode(PullToRefreshBase.Mode.MANUAL_REFRESH_ONLY);

        title.setText("价格详情");
        // The text set here stays hidden until onScrollOverHead reports the head as scrolled over.
        // bindPriceGroupData later overwrites it with type_name.
        title.setVisibility(View.GONE);

        //下单
        orderLuxury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTrad();
            }
        });

        // The adapter starts with no images; bindPriceGroupData supplies detail_image once request
        // 28 succeeds.
        imagGroupAdapter = new ImagGroupAdapter(getSupportFragmentManager(), null);
        bannerViewpager.setAdapter(imagGroupAdapter);
        // The adapter is attached to the pager first because the indicator reads its pages from
        // the pager it is given.
        bannerIndicator.setViewPager(bannerViewpager);
        bannerViewpager.setSlideBorderMode(2);
        //缓存3页
        bannerViewpager.setOffscreenPageLimit(3);
        //设置自动滚动,间隔4000毫秒
        bannerViewpager.startAutoScroll(4000);

        //获取价格分组
        getLuxuryPriceGroup();
        //获取价格分组下的说明信息
        getLuxuryDescript();

    }

    /**
     * 获取对比案例等信息
     */
    private void getLuxuryDescript() {
        // The code 27 passed below is how onSucess and onError recognise this response, so the
        // three must stay in step. type_id travels as its decimal text, for example "0" when the
        // extra was missing.
        HashMap<String, String> parm = new HashMap<String, String>();
        parm.put("category_id", category_id);
        parm.put("type_id", type_id + "");
        httpGet(27, Constants.GET_LUXURY_SERVER_DESCRIPTION, parm);
    }

    /**
     * 绑定服务详情信息:
     * 示例，
     * 服务流程，
     * 服务特点，
     * 保养，
     *
     * @param luxuryDescriptBean
     */
    private void bindDescriptData(LuxuryDescriptBean luxuryDescriptBean) {
        // A null bean hides all four sections, matching what onError does for request 27.
        if (luxuryDescriptBean != null) {
            //服务示例
            if (luxuryDescriptBean.contrasting_case != null && luxuryDescriptBean.contrasting_case.image != null) {
                // A non-null image list shows the section even when the list is empty, leaving it
                // visible with no children.
                exmapleCon.setVisibility(View.VISIBLE);
                for (int i = 0; i < luxuryDescriptBean.contrasting_case.image.size(); i++) {
                    // One LuxuryExampleView per image URL, stacked in the order received.
                    LuxuryExampleView exampleView = new LuxuryExampleView(this);
                    exampleView.setImageURL(luxuryDescriptBean.contrasting_case.image.get(i));
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Only the second and later examples get a top gap of 10 dp converted to
                    // pixels: at density 2.0 that is 20 px, at 1.5 it is 15 px.
                    layoutParams.topMargin = (int) ((i > 0 ? 10 : 0) * getResources().getDisplayMetrics().density);
                    exmapleCon.addView(exampleView, layoutParams);
                }
            } else {
                exmapleCon.setVisibility(View.GONE);
            }
            //服务流程
            if (luxuryDescriptBean.service_flow != null) {
                serverFlowCon.setVisibility(View.VISIBLE);

                //获取占位图宽高,用于限定流程图片大小
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_fuwuliucheng);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();

                // One LayoutParams with weight 1 is shared by every image cell and text cell, so
                // the cells split the width equally. The connector images, added without params,
                // keep their natural size.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.weight = 1;
                for (int i = 0; i < luxuryDescriptBean.service_flow.datails.size(); i++) {
                    LuxuryDescriptBean.ServerFlowDetail serverFlowDetail = luxuryDescriptBean.service_flow.datails.get(i);

                    ImageView imageView = new ImageView(this);
                    Glide.with(this).load(serverFlowDetail.image).placeholder(R.drawable.icon_fuwuliucheng).override(width, height).into(imageView);

                    serverFlowImgs.addView(imageView, layoutParams);
                    // A connector goes only between steps, so n steps give n-1 connectors. With 4
                    // steps the image row holds 4 cells and 3 connectors.
                    if (i < luxuryDescriptBean.service_flow.datails.size() - 1) {
                        ImageView graped = new ImageView(this);
                        graped.setImageResource(R.drawable.luxury_server_grap);
                        serverFlowImgs.addView(graped);
                    }
                    TextView textView = new TextView(this);
                    textView.setText(serverFlowDetail.text);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(getResources().getColor(R.color.textflow));
                    serverFlowTexts.addView(textView, layoutParams);
                    if (i < luxuryDescriptBean.service_flow.datails.size() - 1) {
                        ImageView graped = new ImageView(this);
                        graped.setImageResource(R.drawable.luxury_server_grap);
                        // The text row gets the same connector image but invisible. It takes up
                        // the same space, so each caption lines up under its image.
                        graped.setVisibility(View.INVISIBLE);
                        serverFlowTexts.addView(graped);
                    }
                }
            } else {
                serverFlowCon.setVisibility(View.GONE);
            }

            //服务特点
            if (luxuryDescriptBean.superiority != null) {
                serverFeatureCon.setVisibility(View.VISIBLE);
                for (int i = 0; i < luxuryDescriptBean.superiority.text.size(); i++) {
                    // Each feature line inflates its own item layout and sets only its text view.
                    View superiority = View.inflate(this, R.layout.luxury_server_superiority, null);
                    TextView superText = (TextView) superiority.findViewById(R.id.luxury_server_superiority_text);
                    superText.setText(luxuryDescriptBean.superiority.text.get(i));
                    serverFeature.addView(superiority);
                }
            } else {
                serverFeatureCon.setVisibility(View.GONE);
            }

            //保养
            if (luxuryDescriptBean.maintenance_flow != null) {
                maintainCon.setVisibility(View.VISIBLE);
                // Only the first maintenance image is loaded, directly into the maintain view.
                Glide.with(this).load(luxuryDescriptBean.maintenance_flow.image.get(0)).into(maintain);
            } else {
                maintainCon.setVisibility(View.GONE);
            }
        } else {
            maintainCon.setVisibility(View.GONE);
            serverFeatureCon.setVisibility(View.GONE);
            serverFlowCon.setVisibility(View.GONE);
            exmapleCon.setVisibility(View.GONE);
        }

    }

    /**
     * 获取价格分组信息
     */
    private void getLuxuryPriceGroup() {
        HashMap<String, String> parm = new HashMap<String, String>();
        parm.put("category_id", category_id);
        parm.put("type_id", type_id + "");
        // Code 28 is answered in onSucess by bindPriceGroupData. onError does nothing for this
        // code beyond calling the base class.
        httpGet(28, Constants.GET_LUXURY_CLOTHES_GROUP, parm);
    }

    /**
     * 绑定分组信息：热销分组和详情
     *
     * @param luxuryPriceGroup
     */
    private void bindPriceGroupData(LuxuryPriceListBean.LuxuryPriceGroup luxuryPriceGroup) {
        title.setText(luxuryPriceGroup.type_name);

        //热销分组广告
        imagGroupAdapter.setData(luxuryPriceGroup.detail_image);

        // A null or empty clothes list hides the whole price section, timeText included.
        if (luxuryPriceGroup.clothes == null || luxuryPriceGroup.clothes.size() == 0) {
            clothesGroupCon.setVisibility(View.GONE);
        } else {
            //详情
            timeText.setText(luxuryPriceGroup.limit_time);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL;

            // Each entry in clothes yields one or more rows. The trimmed names of all its details
            // are collected first, so details must be non-null.
            for (int i = 0; i < luxuryPriceGroup.clothes.size(); i++) {

                List<String> clothesNames = new ArrayList<String>();
                LuxuryPriceListBean.LuxuryClothes clothes = luxuryPriceGroup.clothes.get(i);
                int counts = clothes.details.size();
                for (int j = 0; j < counts; j++) {
                    clothesNames.add(clothes.details.get(j).clothes_name.trim());
                }
                //如果数组超过3个则折断显示
                int yu = counts % 3;
                // The names are split into cheng full rows of three plus yu leftovers. Seven names
                // give cheng 2 and yu 1, so the rows hold names 0-2, 3-5 and 6. Six names give
                // cheng 2 and yu 0, so the extra pass at c == 2 hits the break. Two names give
                // cheng 0 and fall to the single-row branch below.
                int cheng = (counts - yu) / 3;
                if (cheng > 0) {
                    //只有不少于三个的时候才会走如下分支
                    for (int c = 0; c <= cheng; c++) {
                        LinearLayout clothesGroup = (LinearLayout) View.inflate(this, R.layout.luxury_detail_group_discount_item, null);
                        //商品名称集合
                        TextViewsWithSlipt clothesNamesView = (TextViewsWithSlipt) clothesGroup.findViewById(R.id.luxury_detail_group_name);
                        //单组的商品名称
                        List<String> eachNames = new ArrayList<String>();
                        if (c < cheng) {
                            //满三个的组可直接分割
                            eachNames.addAll(clothesNames.subList(c * 3, (c + 1) * 3));
                        } else {
                            //最后一组不足三个时不分割可以
                            if (yu > 0) {
                                eachNames.addAll(clothesNames.subList(c * 3, clothesNames.size()));
                            } else {
                                //刚好能被三整除时跳出
                                break;
                            }
                        }

                        //设置商品名称
                        clothesNamesView.setTextStyle(15, getResources().getColor(R.color.textprice), null, 10);
                        clothesNamesView.setTexts(eachNames);
                        // Every row of a discounted item shows the price of the first detail, not
                        // of the names in that row. The struck-through price and the deadline
                        // below come from that same first detail.
                        if (clothes.is_discount) {
                            //是优惠类型的
                            //折扣后价格
                            TextView yellowPriceView = (TextView) clothesGroup.findViewById(R.id.luxury_detail_discount_price);
                            yellowPriceView.setText("¥" + formatPrice(clothes.details.get(0).price));
                            yellowPriceView.setTextColor(getResources().getColor(R.color.red));

                            //原价
                            TextView priceView = (TextView) clothesGroup.findViewById(R.id.luxury_detail_origin_price);
                            // ANTI_ALIAS_FLAG is added alongside the strike-through because
                            // setPaintFlags replaces the whole flag set.
                            priceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            //优惠截止日期
                            TextViewsWithSlipt dealText = (TextViewsWithSlipt) clothesGroup.findViewById(R.id.luxury_dead_line);
                            List<String> datas = new ArrayList<String>();
                            // For a suit, the struck price is the sum of each part's price times
                            // its count. Parts at "100" x2 and "50" x1 give 250.0, which
                            // formatPrice turns into "250". Each part also adds a line of title,
                            // count and unit in place of a deadline.
                            if (clothes.is_suit) {
                                //套装类型
                                float top = 0;
                                for (int oi = 0; oi < clothes.details.get(0).suit_clothes.size(); oi++) {
                                    LuxuryPriceListBean.LuxurySuitClothes suitClothes = clothes.details.get(0).suit_clothes.get(oi);
                                    datas.add(suitClothes.title + suitClothes.count + suitClothes.unit);
                                    top = top + Float.parseFloat(suitClothes.price) * suitClothes.count;
                                }
                                priceView.setText("¥" + formatPrice(top + ""));
                            } else {
                                //非套装情况
                                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                                Date date = null;
                                try {
                                    date = sdf.parse(clothes.details.get(0).discount_info.deadline);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                if (date != null) {
                                    datas.add("限" + (date.getMonth() + 1) + "月" + date.getDate() + "日之前支付");
                                }
                                priceView.setText("¥" + formatPrice(clothes.details.get(0).discount_info.original_price));
                            }
                            dealText.setTextStyle(12, getResources().getColor(R.color.textprice), null, 8);
                            dealText.setTexts(datas);
                        } else {
                            //不参与折扣时:分套装和非套装两种情况
                            //隐藏折扣标识
                            TextView discountText = (TextView) clothesGroup.findViewById(R.id.luxury_detail_discount_show);
                            // Without a discount, the badge is hidden and the main price is
                            // clothes.price rather than the first detail's price.
                            discountText.setVisibility(View.GONE);
                            //原价
                            TextView priceView = (TextView) clothesGroup.findViewById(R.id.luxury_detail_origin_price);
                            //红色价格
                            TextView priceRedView = (TextView) clothesGroup.findViewById(R.id.luxury_detail_discount_price);
                            priceRedView.setText("¥" + formatPrice(clothes.price));
                            //套装描述
                            TextViewsWithSlipt dead = (TextViewsWithSlipt) clothesGroup.findViewById(R.id.luxury_dead_line);
                            List<String> deadDatas = new ArrayList<String>();
                            // A suit shows its parts' summed price struck through beside the red
                            // clothes.price, plus the parts list. A single item hides both of
                            // those and shows clothes.price in the plain text color.
                            if (clothes.is_suit) {
                                //套装:套装后有两个价格，原价和现价，原价划线，现价红色
                                float count = 0;
                                for (int ti = 0; ti < clothes.details.get(0).suit_clothes.size(); ti++) {
                                    LuxuryPriceListBean.LuxurySuitClothes suitClothes = clothes.details.get(0).suit_clothes.get(ti);
                                    deadDatas.add(suitClothes.title + suitClothes.count + suitClothes.unit);
                                    count = count + Float.parseFloat(suitClothes.price) * suitClothes.count;
                                }
                                priceView.setText("¥" + formatPrice(count + ""));
                                priceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                                //下面显示套装描述
                                dead.setTextStyle(12, getResources().getColor(R.color.textprice), null, 8);
                                dead.setTexts(deadDatas);
                                priceRedView.setTextColor(getResources().getColor(R.color.red));
                            } else {
                                dead.setVisibility(View.GONE);
                                priceView.setVisibility(View.GONE);
                                priceRedView.setTextColor(getResources().getColor(R.color.textprice));
                            }
                        }
                        // Appends to the container field; the local clothesGroup shadows it.
                        this.clothesGroup.addView(clothesGroup);
                    }
                } else {
                    // Fewer than three names, zero included, produce a single row holding all of
                    // them, filled by the same rules as the multi-row branch.
                    LinearLayout clothesGroup = (LinearLayout) View.inflate(this, R.layout.luxury_detail_group_discount_item, null);
                    //商品名称集合
                    TextViewsWithSlipt clothesNamesView = (TextViewsWithSlipt) clothesGroup.findViewById(R.id.luxury_detail_group_name);
                    //设置商品名称
                    clothesNamesView.setTextStyle(15, getResources().getColor(R.color.textprice), null, 10);
                    clothesNamesView.setTexts(clothesNames);

                    if (clothes.is_discount) {
                        //是优惠类型的
                        //折扣后价格
                        TextView yellowPriceView = (TextView) clothesGroup.findViewById(R.id.luxury_detail_discount_price);
                        yellowPriceView.setText("¥" + formatPrice(clothes.details.get(0).price));
                        yellowPriceView.setTextColor(getResources().getColor(R.color.red));

                        //原价
                        TextView priceView = (TextView) clothesGroup.findViewById(R.id.luxury_detail_origin_price);
                        priceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        //优惠截止日期
                        TextViewsWithSlipt dealText = (TextViewsWithSlipt) clothesGroup.findViewById(R.id.luxury_dead_line);
                        List<String> datas = new ArrayList<String>();
                        if (clothes.is_suit) {
                            //套装类型
                            float count = 0;
                            for (int ti = 0; ti < clothes.details.get(0).suit_clothes.size(); ti++) {
                                LuxuryPriceListBean.LuxurySuitClothes suitClothes = clothes.details.get(0).suit_clothes.get(ti);
                                datas.add(suitClothes.title + suitClothes.count + suitClothes.unit);
                                count = count + Float.parseFloat(suitClothes.price) * suitClothes.count;
                            }
                            priceView.setText("¥" + formatPrice(count + ""));
                            priceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        } else {
                            //非套装情况
                            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                            Date date = null;
                            try {
                                date = sdf.parse(clothes.details.get(0).discount_info.deadline);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            priceView.setText("¥" + formatPrice(clothes.details.get(0).discount_info.original_price));
                            if (date != null) {
                                // Same message as the multi-row branch: the zero-based month plus
                                // 1, then the day of month.
                                datas.add("限" + (date.getMonth() + 1) + "月" + date.getDate() + "日之前支付");
                            }
                        }
                        dealText.setTexts(datas);
                        dealText.setTextStyle(12, getResources().getColor(R.color.textprice), null, 8);
                    } else {
                        //不参与折扣时:分套装和非套装两种情况
                        //隐藏折扣标识
                        TextView discountText = (TextView) clothesGroup.findViewById(R.id.luxury_detail_discount_show);
                        discountText.setVisibility(View.GONE);
                        //原价
                        TextView priceView = (TextView) clothesGroup.findViewById(R.id.luxury_detail_origin_price);
                        //红色价格
                        TextView priceRedView = (TextView) clothesGroup.findViewById(R.id.luxury_detail_discount_price);
                        priceRedView.setText("¥" + formatPrice(clothes.price));
                        //套装描述
                        TextViewsWithSlipt dead = (TextViewsWithSlipt) clothesGroup.findViewById(R.id.luxury_dead_line);
                        List<String> deadDatas = new ArrayList<String>();
                        if (clothes.is_suit) {
                            //套装:套装后有两个价格，原价和现价，原价划线，现价红色
                            float count = 0;
                            for (int ti = 0; ti < clothes.details.get(0).suit_clothes.size(); ti++) {
                                LuxuryPriceListBean.LuxurySuitClothes suitClothes = clothes.details.get(0).suit_clothes.get(ti);
                                deadDatas.add(suitClothes.title + suitClothes.count + suitClothes.unit);
                                count = count + Float.parseFloat(suitClothes.price) * suitClothes.count;
                            }
                            priceView.setText("¥" + formatPrice(count + ""));
                            priceView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                            //下面显示套装描述
                            dead.setTexts(deadDatas);
                            dead.setTextStyle(12, getResources().getColor(R.color.textprice), null, 8);
                            priceRedView.setTextColor(getResources().getColor(R.color.red));
                        } else {
                            priceView.setVisibility(View.GONE);
                            dead.setVisibility(View.GONE);
                            priceRedView.setTextColor(getResources().getColor(R.color.textprice));
                        }
                    }
                    // As in the other branch, the row goes into the field, not the shadowing
                    // local.
                    this.clothesGroup.addView(clothesGroup);
                }
            }
        }
    }


    /**
     * 如果价格是整数则去掉小数点及以后部分
     *
     * @param price
     * @return
     */
    private String formatPrice(String price) {
        // Drops a fractional part that parses to zero: "199.00" returns "199", while "199.50"
        // comes back unchanged, as does text with no dot or with a leading dot such as ".5".
        // Whatever follows the first dot must be digits that fit an int, or Integer.parseInt
        // throws, as it does for "199.".
        int index = price.indexOf(".");
        if (index > 0 && index < price.length()) {
            String mark = price.substring(index + 1);
            int value = Integer.parseInt(mark);
            if (value == 0) {
                return price.substring(0, index);
            } else
                return price;
        } else
            return price;
    }

    /**
     * 返回上一层
     */
    public void back() {
        // Called by the binder's click listener on the header back button.
        finish();
    }

    /**
     * Left empty: this screen reacts only to the scroll-over callback from FadeHelper.
     */
    @Override
    public void pullDownOverHead(boolean isOver) {

    }

    @Override
    public void onScrollOverHead(boolean isOver) {
        // isOver true means the head has scrolled out of view, so the title is visible only then.
        if (isOver) {
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转到下单界面
     */
    private void toTrad() {
        // type_id is put here as a String, while this screen reads its own type_id with
        // getIntExtra, so the receiving screen must read it as a String.
        Intent intent = new Intent();
        intent.putExtra("category_id", category_id);
        intent.putExtra("type_id", type_id + "");
        intent.putExtra("sub_id", sub_id);
        intent.setClass(this, LuxuryTradingActivity.class);
        startActivity(intent);
    }

    /**
     * Closes this page whenever a LuxuryTradingNewOrderEvent is delivered to it.
     */
    public void onEventMainThread(LuxuryTradingNewOrderEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onSucess(int requestCode, String responseBody, boolean isCache) {
        // super runs first for the base class's handling, then the request code picks the parser
        // and binder. A null description bean still goes to bindDescriptData, which hides its
        // sections. A null price group is dropped and leaves the page as laid out.
        super.onSucess(requestCode, responseBody, isCache);
        if (requestCode == 27) {
            //服务流程
            LuxuryDescriptBean descriptBean = JSON.parseObject(responseBody, LuxuryDescriptBean.class);
            bindDescriptData(descriptBean);
        } else if (requestCode == 28) {
            //价格分组
            LuxuryPriceListBean.LuxuryPriceGroup priceGroup = JSON.parseObject(responseBody, LuxuryPriceListBean.LuxuryPriceGroup.class);
            if (priceGroup != null) {
                bindPriceGroupData(priceGroup);
            }
        }
    }

    @Override
    public void onError(int requestCode, String error, int status) {
        // Only the description request gets a fallback: its four sections are hidden and a tip
        // dialog is shown. A failed request 28 leaves the price section in its layout state.
        super.onError(requestCode, error, status);
        if (requestCode == 27) {
            maintainCon.setVisibility(View.GONE);
            serverFeatureCon.setVisibility(View.GONE);
            serverFlowCon.setVisibility(View.GONE);
            exmapleCon.setVisibility(View.GONE);
            showTipsDialog("连接失败");
        }
    }
}
