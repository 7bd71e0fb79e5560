/*
 * FragmentPagerAdapter over two lists owned by the caller, the fragments by position and their tab
 * titles. Both are kept by reference, not copied.
 */
package com.calderex.user.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their tab titles. Both lists are read live, so a caller that changes a
 * title calls notifyDataSetChanged and the tabs show it.
 */
public class ViewPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> titleList;

    public ViewPageAdapter(FragmentManager fm, Context context, List<Fragment> fragmentList, List<String> titleList) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a position only when its FragmentManager holds no fragment
        // for it yet, and reuses the held one after that.
        return fragmentList.get(position);
    }

    /**
     * One page per title: with only the city title there is no area page yet.
     */
    @Override
    public int getCount() {
        // The count comes from the titles, so fragmentList may hold more fragments than there are
        // pages. getItem is asked only for positions below the count.
        return titleList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList.get(position);
    }
}
