/*
 * Supplies one BannerFragment page per banner in the list to a view pager, and getIconResId hands
 * back the page index for the IconPagerAdapter indicator.
 */
package com.calderex.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calderex.main.fragment.BannerFragment;
import com.calderex.main.model.BannerListBean;
import com.calderex.uikit.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class BannerFragmentAdapter extends FragmentStatePagerAdapter implements IconPagerAdapter {

    /**
     * Count number of pages
     */
    private int mCount = 2;
    List<BannerListBean> bannerlist;

    public BannerFragmentAdapter(FragmentManager fm, List<BannerListBean> bannerlist) {
        super(fm);
        // The count is taken once here from the list size, replacing the initial 2. Items added to
        // the list later are not counted until a new adapter is built, and a null list throws
        // here.
        this.mCount = bannerlist.size();
        this.bannerlist = bannerlist;
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its position plus the whole list, leaving BannerFragment to pick its own
        // banner.
        return BannerFragment.newInstance(position, bannerlist);
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public int getIconResId(int index) {
        return index;
    }

}
