/*
 * Pages through a list of image URLs with one ImageFragment per page, and shows a single page with
 * an empty URL when the list is empty. getItem only creates bare fragments. instantiateItem
 * returns a new or reused fragment and gives it the URL for its position through resetURL.
 * getItemPosition returns POSITION_NONE, so setData's notifyDataSetChanged makes the pager rebuild
 * its pages and pick up the new URLs.
 */
package com.calderex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.calderex.fragment.ImageFragment;

import java.util.ArrayList;
import java.util.List;

public class ImagGroupAdapter extends FragmentPagerAdapter {
	private List<String> data = new ArrayList<String>();

	public ImagGroupAdapter(FragmentManager fm, List<String> detail_image) {
		super(fm);
		setData(detail_image);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageFragment fragment = (ImageFragment) super.instantiateItem(container, position);
		if (data.size() > 0) {
			fragment.resetURL(data.get(position));
		} else {
			fragment.resetURL("");
		}
		return fragment;

	}

	@Override
	public int getCount() {
		return data.size() == 0 ? 1 : data.size();
	}

	@Override
	public Fragment getItem(int position) {
		return new ImageFragment();
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	public void setData(List<String> detail_image) {
		data.clear();
		if (detail_image != null) {
			data.addAll(detail_image);
		}
		this.notifyDataSetChanged();
	}
}
