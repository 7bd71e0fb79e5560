/*
 * Pages through a garment's flaw images one at a time, starting at a chosen index. onCreate reads
 * the garment info and the start index from the Intent, then builds FragmentAdapter. The adapter's
 * constructor parses the garment's flaw image JSON into a list, and each pager page is a
 * FlawFlowFragment for one list item.
 */
package com.calderex.order.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.fragment.FlawFlowFragment;
import com.calderex.order.model.ClothingOrderInfo;
import com.calderex.order.model.FlawItemBean;
import com.calderex.uikit.view.FixedViewPager;
import com.calderex.uikit.viewpagerindicator.CirclePageIndicator;
import com.calderex.uikit.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * 查看瑕疵流程图
 */
public class FlawFlowActivity extends BaseNetActivity {
    @Bind(R.id.flaw_flow_viewpager)
    FixedViewPager flaw_flow_viewpager;
    @Bind(R.id.flaw_flow_indicator)
    CirclePageIndicator flaw_flow_indicator;
    ClothingOrderInfo clothingOrderInfo;
    /**
     * Page to open first. FlawShowActivity passes the tapped grid position under "Current_Index",
     * and 0 is used when that extra is absent.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flaw_flow);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        clothingOrderInfo = (ClothingOrderInfo) getIntent()
                .getSerializableExtra("ClothingInfoItem");
        currentIndex = getIntent().getIntExtra("Current_Index", 0);
        // The adapter must be built after clothingOrderInfo is read, because its constructor
        // parses that object's flaw image JSON.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(
                getSupportFragmentManager());
        flaw_flow_viewpager.setAdapter(fragmentAdapter);
        flaw_flow_viewpager.setCurrentItem(currentIndex);

    }

    public class FragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {
        List<FlawItemBean> FlawItemBeanLists;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            try {
                FlawItemBeanLists = JSON.parseArray(
                        clothingOrderInfo.getXiaci_images(), FlawItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Fragment getItem(int arg0) {
            // Each page receives its item, the total count and its own position, so the third of
            // five items gets (item, 5, 2).
            return FlawFlowFragment.newInstance(FlawItemBeanLists.get(arg0),
                    FlawItemBeanLists.size(), arg0);
        }

        @Override
        public int getCount() {
            return FlawItemBeanLists.size();
        }

        /**
         * The page index itself is returned as the icon value.
         */
        @Override
        public int getIconResId(int index) {
            return index;
        }

    }

    @Override
    public boolean onBackKeyDown() {
        return false;
    }
}
