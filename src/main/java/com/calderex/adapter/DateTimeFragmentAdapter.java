/*
 * Gives a pager one DateTimeFragment per DateTimeBean, along with the shared context and luxury
 * flag. Each page title shows the weekday above the date text.
 */
package com.calderex.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calderex.modle.DateTimeBean;

import java.util.List;

public class DateTimeFragmentAdapter extends FragmentPagerAdapter {
  private List<DateTimeBean> list;
  private Context ctx;
  private boolean isLuxury;
  public DateTimeFragmentAdapter(FragmentManager fm,List<DateTimeBean> list,Context ctx,boolean islux) {
    super(fm);
    this.list = list;
    this.ctx = ctx;
    this.isLuxury = islux;
  }

  @Override
  public Fragment getItem(int position) {
    // The page index becomes the fragment's frag_position, which DateTimeFragment compares with
    // the last picked page.
    return DateTimeFragment.newInstance(list.get(position),ctx,position,isLuxury);
  }
  @Override
  public int getCount() {
    return list.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    DateTimeBean tempbean = list.get(position);
    return tempbean.getWeekday() + "\n" + tempbean.getDate_str();
  }
}
