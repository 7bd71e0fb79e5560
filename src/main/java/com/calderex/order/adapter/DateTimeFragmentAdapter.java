/*
 * Pages through dates, giving each DateTimeBean a DateTimeFragment built with its position and the
 * luxury, deliver and go-home-wash flags passed at construction. The pager calls getItem only for
 * positions whose fragment it has not created yet. Each tab title is built from the same bean as
 * its page.
 */
package com.calderex.order.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calderex.order.fragment.DateTimeFragment;
import com.calderex.order.model.DateTimeBean;

import java.util.List;

public class DateTimeFragmentAdapter extends FragmentPagerAdapter {
    private List<DateTimeBean> list;
    private Context ctx;
    private boolean isLuxury;
    private boolean isDeliver;
    private boolean isGoHomeWash;

    public DateTimeFragmentAdapter(FragmentManager manager, List<DateTimeBean> list, Context ctx,
                                   boolean isLuxury, boolean isDeliver, boolean isGoHomeWash) {
        super(manager);
        this.list = list;
        this.ctx = ctx;
        this.isLuxury = isLuxury;
        this.isDeliver = isDeliver;
        this.isGoHomeWash = isGoHomeWash;
    }

    @Override
    public Fragment getItem(int position) {
        return DateTimeFragment.newInstance(list.get(position), position, isLuxury, isDeliver, isGoHomeWash);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        DateTimeBean bean = list.get(position);
        // The newline puts the weekday on the first line of the tab and the date string on the
        // second.
        String title = bean.getWeekday() + "\n" + bean.getDate_str();
        return title;
    }
}
