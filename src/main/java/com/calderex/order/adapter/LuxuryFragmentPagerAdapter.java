/*
 * Builds one LuxuryFragment per BannerListBean category and serves them to a ViewPager and a
 * custom tab indicator. The constructor creates every fragment up front with category_id, position
 * and sub_id arguments. It also records the index of the category whose id matches the given id,
 * ignoring case, so the host can open on that tab through getCurrentItem. Tab views are inflated
 * from view_indicator_item and titled from the matching bean.
 */
package com.calderex.order.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.calderex.activity.R;
import com.calderex.main.model.BannerListBean;
import com.calderex.order.fragment.LuxuryFragment;
import com.calderex.uikit.viewpagerindicator.CustomTabIndicatorAdapter;

import java.util.ArrayList;
import java.util.List;

public class LuxuryFragmentPagerAdapter extends FragmentPagerAdapter implements CustomTabIndicatorAdapter {
    private ArrayList<LuxuryFragment> mFragments = new ArrayList<>();
    private List<BannerListBean> mBeans = new ArrayList<>();
    private FragmentActivity mContext;
    private String currentId;
    /**
     * Stays 0 when no category id matches currentId; if several match, the last match is kept.
     */
    private int currentItem;

    public LuxuryFragmentPagerAdapter(FragmentActivity mContext,String Id,List<BannerListBean> lists) {
        super(mContext.getSupportFragmentManager());
        this.mContext = mContext;
        this.currentId=Id;
        if (lists!=null){
            mBeans.addAll(lists);
        }
        // i counts the beans as they are visited, so each fragment's position argument equals its
        // index in mFragments and mBeans.
        int i=0;
        for(BannerListBean bean:mBeans){
            LuxuryFragment fragment=new LuxuryFragment();
            Bundle bundle=new Bundle();
            bundle.putString("category_id", bean.parseInnerBean().getId());
            bundle.putInt("position",i);
            bundle.putString("sub_id", bean.parseInnerBean().getSub_id());
            fragment.setArguments(bundle);
            mFragments.add(i,fragment);
            i=i+1;
            if(bean.parseInnerBean().getId().equalsIgnoreCase(currentId)){
                currentItem=mBeans.indexOf(bean);
            }
        }

    }
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    public String getFragementId(int postion){
      return   mFragments.get(postion).getMyId();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, matching the fixed fragment that getItem returns for each index.
        return position;
    }

    @Override
    public View getTabItem(int position) {
        // A new TextView is inflated on each call with no parent and titled from the bean at that
        // position.
        TextView indicator = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_indicator_item, null);
        indicator.setText(mBeans.get(position).getTitle());
        return indicator;
    }

    @Override
    public int getCount() {
        return mBeans.size();
    }


    public int getCurrentItem(){
        return currentItem;
    }
}
