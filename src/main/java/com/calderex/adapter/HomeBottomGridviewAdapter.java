/*
 * Grid adapter for the bottom section of the home screen, showing one title per BannerListBean.
 * setDataList copies the given list into the adapter's own list and redraws. When there is no
 * data, the grid still shows two blank, disabled cells. getCount, isEnabled and getView all test
 * for the empty list so that they agree on this state.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.R;
import com.calderex.modle.BannerListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页Fragment底部GridView适配器
 *
 */
public class HomeBottomGridviewAdapter extends BaseAdapter {

    private Context mContext;
    public List<BannerListBean> bannerListBeans = new ArrayList<BannerListBean>();

    public HomeBottomGridviewAdapter(Context context, List<BannerListBean> list) {

        this.mContext = context;
        this.setDataList(list);
    }

    public void setDataList(List<BannerListBean> list) {
        // Copies the caller's list instead of keeping it, so later changes to that list show only
        // after another setDataList call; a null or empty list leaves the grid in its placeholder
        // state.
        this.bannerListBeans.clear();
        if (list != null && list.size() > 0) {
            this.bannerListBeans.addAll(list);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public boolean isEnabled(int position) {
        // Placeholder cells are disabled, so item clicks on them do not fire while the list is
        // empty.
        if (bannerListBeans.size() == 0) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    @Override
    public int getCount() {
        // two empty placeholder cells while there is no data
        if (bannerListBeans.size() == 0) {
            return 2;
        } else {
            return this.bannerListBeans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return bannerListBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BannerListBean bannerListBean = null;
        // In the placeholder state no bean is read, so positions 0 and 1 never index the empty
        // list, and the cell gets no text.
        if (bannerListBeans.size() > 0) {
            bannerListBean = bannerListBeans.get(position);
        }
        ViewHolder viHolder = null;
        if (view != null) {
            viHolder = (ViewHolder) view.getTag();
        } else {
            View v = View.inflate(mContext, R.layout.home_bottom_gridview_item, null);
            viHolder = new ViewHolder(v);
            view = v;
            view.setTag(viHolder);
        }
        if (bannerListBean != null) {
            viHolder.home_bottom_tv_item_text = (TextView) view.findViewById(R.id.home_bottom_tv_item_text);
            viHolder.home_bottom_tv_item_text.setText(bannerListBean.getTitle());
        }
        return view;
    }

    static class ViewHolder {
        @Bind(R.id.home_bottom_tv_item_text)
        TextView home_bottom_tv_item_text;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
