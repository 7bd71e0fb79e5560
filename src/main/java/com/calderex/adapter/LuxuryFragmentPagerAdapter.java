/*
 * Builds one LuxuryFragment per BannerListBean up front and hands them to a FragmentPagerAdapter,
 * labelling each tab with the bean's title through CustomTabIndicatorAdapter. Each fragment's
 * argument bundle holds its bean's id and sub_id, its position, and the order item when one is
 * given. While building, the constructor records the index whose id matches currentId, ignoring
 * case, so the caller can open the pager on that page through getCurrentItem.
 */
package com.calderex.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calderex.R;
import com.calderex.fragment.LuxuryFragment;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.OrderListBean;
import com.viewpagerindicator.CustomTabIndicatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class LuxuryFragmentPagerAdapter extends FragmentPagerAdapter implements CustomTabIndicatorAdapter {

    private List<BannerListBean> mBeans = new ArrayList<>();
    private ArrayList<LuxuryFragment> mFragments = new ArrayList<>();
    private FragmentActivity mContext;
    private String currentId;
    private int currentItem;

    public LuxuryFragmentPagerAdapter(FragmentActivity context, String currentId, List<BannerListBean> datalist, OrderListBean orderItem) {
        super(context.getSupportFragmentManager());
        mContext = context;
        this.currentId = currentId;
        // A null list leaves the pager empty with no fragments.
        if (datalist != null) {
            mBeans.addAll(datalist);
        }
        int i = 0;
        for (BannerListBean datum : mBeans) {
            LuxuryFragment luxuryFragment = new LuxuryFragment();
            Bundle arg = new Bundle();
            if (null != orderItem) {
                arg.putSerializable("OrderItem", orderItem);
            }
            arg.putString("id", datum.parseInnerBean().getId());
            arg.putInt("position", i);
            arg.putString("sub_id", datum.parseInnerBean().getSub_id());
            luxuryFragment.setArguments(arg);
            mFragments.add(i, luxuryFragment);
            i++;
            // getId() must not be null here. If no id matches, currentItem stays 0.
            if (datum.parseInnerBean().getId().equalsIgnoreCase(currentId)) {
                currentItem = mBeans.indexOf(datum);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public View getTabItem(int index) {
        // Inflates a new label on every call. The layout's root must be a TextView for the cast to
        // succeed.
        TextView view = (TextView) LayoutInflater.from(mContext).inflate(R.layout.layout_tab, null);
        view.setText(mBeans.get(index).getTitle());
        return view;
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
