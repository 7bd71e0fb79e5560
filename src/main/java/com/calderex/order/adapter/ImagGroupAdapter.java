/*
 * Pages through a list of image URLs with one ImageFragment per page, and keeps one page even when
 * the list is empty. setData copies the URLs into the adapter's own list and notifies. Because
 * getItemPosition returns POSITION_NONE, every notify makes the pager re-instantiate its pages,
 * and instantiateItem then pushes the current URL into each fragment through resetURL.
 */
package com.calderex.order.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calderex.order.fragment.ImageFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagGroupAdapter extends FragmentPagerAdapter {
    private List<String> data = new ArrayList<>();

    public ImagGroupAdapter(FragmentManager fm, List<String> url) {
        super(fm);
        setData(url);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        ImageFragment fragment = (ImageFragment) super.instantiateItem(container, position);
        // With no data, the single page that getCount reports receives an empty URL.
        if (data.size() > 0) {
            fragment.resetURL(data.get(position));
        } else {
            fragment.resetURL("");
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return data.size() == 0 ? 1 : data.size();
    }

    @Override
    public Fragment getItem(int position) {
        return new ImageFragment();
    }

    public void setData(List<String> url) {
        this.data.clear();
        if (url != null)
            this.data.addAll(url);
        notifyDataSetChanged();
    }
}
