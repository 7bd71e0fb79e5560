/*
 * Shows the flaw photos of one clothing item as swipeable pages, opened at the page the user
 * tapped. onCreate reads the ClothingOrderInfo and the start index from the intent extras. The
 * nested FragmentAdapter parses the item's xiaci image JSON into FlawItemBean entries. It builds
 * one FlawFlowFragment per entry, passing the entry, the total count and its position.
 */
package com.calderex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.fragment.FlawFlowFragment;
import com.calderex.modle.ClothingOrderInfo;
import com.calderex.modle.FlawItemBean;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

/**
 * 通过点击衣物图片进入看大图的详情页
 */
public class FlawFlowActivity extends BaseActivity {

    @Bind(R.id.flaw_flow_viewpager)
    ViewPager flaw_flow_viewpager;
    @Bind(R.id.flaw_flow_indicator)
    CirclePageIndicator flaw_flow_indicator;

    /**
     * Stays 0 when the Current_Index extra is absent, so the pager opens on the first image.
     */
    int currentIndex = 0;
    ClothingOrderInfo clothingOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flaw_flow);

        initActivity(this);
        ButterKnife.bind(this);

        clothingOrderInfo = (ClothingOrderInfo) getIntent().getSerializableExtra("ClothingInfoItem");
        currentIndex = getIntent().getIntExtra("Current_Index",0);

        // The adapter reads clothingOrderInfo in its constructor, so it must be built after the
        // intent extras are read.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        flaw_flow_viewpager.setAdapter(fragmentAdapter);
        flaw_flow_viewpager.setCurrentItem(currentIndex);

    }

    @Override
    protected boolean onBackKeyDown() {
        return false;
    }

    public class FragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

        List<FlawItemBean> FlawItemBeanLists;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
            try {
                // If parsing throws, the list stays null and the error is only logged.
                FlawItemBeanLists = JSON.parseArray(clothingOrderInfo.getXiaci_images(), FlawItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return FlawFlowFragment.newInstance(FlawItemBeanLists.get(position), FlawItemBeanLists.size(), position);
        }

        @Override
        public int getIconResId(int index) {
            return index;
        }

        @Override
        public int getCount() {
            return FlawItemBeanLists.size();
        }

    }
}
