/*
 * Lists home-wash service types as tabs over swipeable pages. onCreate reads title, id and sub_id
 * from the launching intent and requests the type list for that category. onSucess parses the
 * reply into listBean, and initView builds one tab and one GoHomeWashFragment per entry, then
 * links the tab bar to the pager. goOrder passes the same ids and title on to
 * LuxuryTradingActivity, and a LuxuryTradingNewOrderEvent closes the screen. The static helpers
 * adjust tab widths and convert between dp and px.
 */
package com.calderex.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.event.LuxuryTradingNewOrderEvent;
import com.calderex.order.fragment.GoHomeWashFragment;
import com.calderex.order.model.LuxuryPriceListBean;
import com.calderex.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HoHomeWashActivity extends BaseNetActivity {
    TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Starts empty, then onCreate replaces it with the intent's "id" extra, which is null if that
     * extra is absent.
     */
    private String cate_id = "";
    private String sub_id = "";
    private List<LuxuryPriceListBean> listBean;
    RelativeLayout header;
    TextView titleView;
    /**
     * Pages are created once in initView and kept here, and the adapter returns these same
     * instances.
     */
    private List<GoHomeWashFragment> fragmentList = new ArrayList<>();
    private String title;
    /**
     * The map is reused for every request, so it is cleared before each fill.
     */
    private HashMap<String, String> params = new HashMap<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gohome_wash);
        setColor(this, "#cca96c");
        ButterKnife.bind(this);
        title = getIntent().getStringExtra("title");
        // A missing title extra shows as empty text instead of null.
        titleView.setText(title == null ? "" : title);
        cate_id = getIntent().getStringExtra("id");
        sub_id = getIntent().getStringExtra("sub_id");
        getGoHomeList();
        header.setBackgroundColor(getResources().getColor(R.color.go_home_wash));


    }


    public void goOrder() {
        Intent intent = new Intent();
        // The category id read from "id" is passed on under the key "category_id".
        intent.putExtra("category_id", cate_id);
        intent.putExtra("sub_id", sub_id);
        intent.putExtra("from", "goHomeWash");
        intent.putExtra("title", title);
        intent.setClass(HoHomeWashActivity.this, LuxuryTradingActivity.class);
        startActivity(intent);
    }

    private void getGoHomeList() {
        params.clear();
        params.put("category_id", cate_id);
        // onSucess parses every successful reply as this type list without checking flag 46.
        httpGet(46, Constants.GET_LUXURY_TYPES_LIST, params);
    }


    public void onEventMainThread(LuxuryTradingNewOrderEvent funEvent) {
        finish();
    }


    /**
     * Needs listBean to be non-null. An empty list gives no tabs and an adapter with zero pages.
     * Tab i and page i both come from listBean.get(i), so they always match.
     */
    public void initView() {
        for (int i = 0; i < listBean.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(listBean.get(i).type_name);
            tabLayout.addTab(tab);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            fragmentList.add(GoHomeWashFragment.newInstance(listBean.get(i).type_id));
            // The offscreen limit equals the number of types, so every page is kept alive rather
            // than rebuilt when swiped away.
            viewPager.setOffscreenPageLimit(listBean.size());
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return listBean.get(position).type_name;
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter's getPageTitle, which returns the
        // same type_name values.
        tabLayout.setupWithViewPager(viewPager);
    }


    public static void reflexFixed(TabLayout tabLayout) {
        // Posting defers the work until after layout, so the widths read below are real.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //拿到tabLayout的mTabStrip属性
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);

                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        //拿到tabView的mTextView属性
                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        tabView.setPadding(0, 0, 0, 0);

                        //测量mTextView的宽度
                        int width = 0;
                        width = mTextView.getWidth();
                        if (width == 0) {
                            // A zero width means the text has not been laid out yet. A 0,0 spec is
                            // UNSPECIFIED, so measuring gives its natural width.
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        //设置tab左右间距
                        int width_tab = (tabView.getWidth() - width) / 3;
                        int width_tab1 = px2dip(tabLayout.getContext(), width_tab);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = width;
                        params.leftMargin = width_tab;
                        params.rightMargin = width_tab;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }


                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 将dip或dp值转换为px值
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5, which is 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 将px值转换为dip或dp值
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 100px at density 3 gives 33.33 + 0.5, which truncates to
        // 33.
        return (int) (pxValue / scale + 0.5f);
    }

    public void back() {
        finish();
    }


    @Override
    public void onSucess(int flag, String result, boolean isCache) {
        super.onSucess(flag, result, isCache);
        // The whole body is read as a list of type entries, and the tabs are built from it right
        // away.
        listBean = JSON.parseArray(result, LuxuryPriceListBean.class);
        initView();
    }
}
