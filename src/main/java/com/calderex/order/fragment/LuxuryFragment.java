/*
 * Shows one category of luxury pricing as a list, with a banner carousel as the list header. It
 * reads the category from its arguments, then requests the price-type list (flag 46) and the
 * banners (flag 45). Each response arrives in onSucess under the flag it was requested with. A
 * successful type-list response triggers a bottom-info request (flag 104), and that response's
 * entries are appended to the same list as extra rows. Tapping a row goes through
 * bottomClickEvent, which picks a dialog, a web page, nothing, or a detail screen by the row's
 * url_type. The params map and listBean are shared across these steps.
 */
package com.calderex.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.main.fragment.BannerFragment;
import com.calderex.main.model.BannerListBean;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.activity.LuxuryPriceDetailActivity;
import com.calderex.order.adapter.LuxuryListAdapter;
import com.calderex.order.model.DeliveryFeeTipsBean;
import com.calderex.order.model.LuxuryPriceBottomBean;
import com.calderex.order.model.LuxuryPriceListBean;
import com.calderex.uikit.dialog.DeliveryTipsDialog;
import com.calderex.uikit.viewpagerindicator.AutoScrollViewPager;
import com.calderex.uikit.viewpagerindicator.CirclePageIndicator;
import com.calderex.uikit.viewpagerindicator.IconPagerAdapter;
import com.calderex.utils.Constants;
import com.calderex.web.JsBrigeWebviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LuxuryFragment extends BaseNetFragment {
    private int position;
    /**
     * Category id sent with every request here and passed on to the detail screen.
     */
    private String id;
    /**
     * Used only when opening the price detail screen.
     */
    private String sub_id;
    /**
     * Not private, so the ViewBinder in this package can assign it.
     */
    ListView luxuryList;
    private View headView;
    private LuxuryListAdapter mAdapter;
    /**
     * One query map reused by all three requests; each request clears and refills it.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Rows shown by the adapter and read by the click handler; case 46 replaces it, case 104
     * appends to it.
     */
    List<LuxuryPriceListBean> listBean = new ArrayList<LuxuryPriceListBean>();


    private FragmentAdapter bannerAdapter;
    private AutoScrollViewPager bannerPager;
    private CirclePageIndicator bannerIndicator;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so this fragment must always be created with an
        // arguments Bundle.
        id = getArguments().getString("category_id");
        sub_id = getArguments().getString("sub_id");
        position = getArguments().getInt("position", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_luxury_list, container, false);
        // Binding must come first, because luxuryList is used just below and stays null until bind
        // assigns it.
        ButterKnife.bind(this, view);
        headView = inflater.inflate(R.layout.luxury_banner_pager, null, false);
        bannerPager = (AutoScrollViewPager) headView.findViewById(R.id.luxury_banner_pager);
        bannerIndicator = (CirclePageIndicator) headView.findViewById(R.id.luxury_banner_indicator);

        // Starts with no banners (a null list gives zero pages) until the flag 45 response
        // supplies them.
        bannerAdapter = new FragmentAdapter(getChildFragmentManager(), null);
        bannerPager.setAdapter(bannerAdapter);
        bannerIndicator.setViewPager(bannerPager);
        // The header is added before setAdapter, which older ListView versions require;
        // isSelectable false stops header taps from reaching the item listener.
        luxuryList.addHeaderView(headView, null, false);
        mAdapter = new LuxuryListAdapter(getActivity(), listBean);
        luxuryList.setAdapter(mAdapter);
        luxuryList.addFooterView(inflater.inflate(R.layout.empty_foot, null, false));
        luxuryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listView, View view, int i, long l) {
                try {
                    // The position counts the header row, so the first data row (i = 1) maps to
                    // listBean.get(0); a footer tap gives an index one past the end, which throws
                    // and is caught below.
                    bottomClickEvent(listBean.get(i - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Both requests go out together; their results are told apart only by flag in onSucess.
        getLuxuryTypeList();
        getBannerList();
        return view;
    }

    private void getBannerList() {
        params.clear();
        params.put("category_id", id);
        // Flag 45 routes this response to the banner branch of onSucess.
        httpGet(45, Constants.GET_LUXURY_BANNER_LIST, params);
    }

    private void getLuxuryTypeList() {
        params.clear();
        params.put("category_id", id);
        // Flag 46 routes this response to the list branch, which then starts the bottom-info
        // request.
        httpGet(46, Constants.GET_LUXURY_TYPES_LIST, params);
    }

    private void getLuxuryBottom() {
        params.clear();
        params.put("category_id", id);
        // Flag 104 routes this response to the branch that appends bottom rows.
        httpGet(104, Constants.GET_LUXURY_PRICE_INSURE_INFO, params);
    }

    public String getMyId() {
        return id;
    }

    @Override
    public void onSucess(int flag, String result, boolean ispage) {
        // The base class handles the response first, before the flag dispatch below.
        super.onSucess(flag, result, ispage);
        switch (flag) {
            case 46:
                // The bottom request is sent before listBean is replaced; case 104 appends to
                // whatever listBean holds when its own response is handled.
                getLuxuryBottom();
                listBean = JSON.parseArray(result, LuxuryPriceListBean.class);
                // The adapter is handed the new list object, because the assignment above replaced
                // the field.
                mAdapter.setDataList(listBean);
                break;
            case 104://底部信息
                String bottom = result;
                List<LuxuryPriceBottomBean> bottomList = JSON.parseArray(bottom, LuxuryPriceBottomBean.class);
                // With no bottom entries the list is left as it was.
                if (bottomList == null || bottomList.size() == 0) {
                    return;
                }

                // Each bottom entry becomes a list row; the last gets show_type 2 and the rest 1.
                // For example, three entries give show types 1, 1, 2.
                for (int i = 0; i < bottomList.size(); i++) {
                    LuxuryPriceListBean taobao = new LuxuryPriceListBean();
                    taobao.index_image = bottomList.get(i).getImager_url();
                    taobao.url = bottomList.get(i).getUrl();
                    taobao.url_type = bottomList.get(i).getUrl_type();
                    taobao.title = bottomList.get(i).getTitle();
                    taobao.text = bottomList.get(i).getText();
                    if (i == bottomList.size() - 1) {
                        taobao.show_type = 2;
                    } else {
                        taobao.show_type = 1;
                    }
                    listBean.add(listBean.size(), taobao);
                }

                mAdapter.setDataList(listBean);
                break;
            case 45:
                List<BannerListBean> bannerList = JSON.parseArray(result, BannerListBean.class);
                // The banner container is made visible only when at least one banner arrives.
                if (bannerList.size() > 0) {
                    headView.findViewById(R.id.banner_contanior).setVisibility(View.VISIBLE);
                    bannerPager.startAutoScroll(3000);
                    // The offscreen limit is set to the banner count, so every banner page stays
                    // loaded.
                    bannerPager.setOffscreenPageLimit(bannerList.size());
                    bannerAdapter.setData(bannerList);
                }
                break;
        }
    }

    /**
     * Routes a row by url_type: "popup" shows its text (a JSON string array) in a dialog, "web"
     * opens a web page with its title and url, "none" does nothing, and anything else, including
     * null, opens the price detail screen.
     */
    public void bottomClickEvent(final LuxuryPriceListBean listBean) {
        if (listBean.url_type != null && listBean.url_type.equals("popup")) {
            List<String> details = JSON.parseArray(listBean.text,
                    String.class);
            List<DeliveryFeeTipsBean> deliveryFeeTipsList = new ArrayList<DeliveryFeeTipsBean>();
            // All parsed lines go into one tips bean, because the dialog takes a list of such
            // beans.
            DeliveryFeeTipsBean bean = new DeliveryFeeTipsBean();
            bean.setDetails(details);
            deliveryFeeTipsList.add(bean);
            DeliveryTipsDialog dialog = new DeliveryTipsDialog(getActivity(),
                    R.style.delivery_tips_dialog_style, deliveryFeeTipsList,
                    listBean.title, null);
            Window window = dialog.getWindow();
            // Zero decor padding and a MATCH_PARENT width make the dialog span the full window
            // width.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.show();
        } else if (listBean.url_type != null
                && listBean.url_type.equals("web")) {
            Intent intent = new Intent();
            intent.putExtra("title", listBean.title);
            intent.putExtra("url", listBean.url);
            intent.setClass(getActivity(),
                    JsBrigeWebviewActivity.class);
            startActivity(intent);
        } else if (listBean.url_type != null
                && listBean.url_type.equals("none")) {
            // "none" items are not clickable
        } else {
            Intent intent = new Intent();
            intent.putExtra("category_id", id);
            intent.putExtra("type_id", listBean.type_id);
            intent.putExtra("sub_id", sub_id);
            intent.setClass(getActivity(), LuxuryPriceDetailActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Pager adapter in which every page is a new BannerFragment, given its position and the whole
     * banner list.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter implements
            IconPagerAdapter {

        /**
         * Collects banners across setData calls, so pages reflect everything added so far.
         */
        List<BannerListBean> bannerlist = new ArrayList<BannerListBean>(0);
        private int mCount = 0;

        public FragmentAdapter(FragmentManager fm, List<BannerListBean> list) {
            super(fm);
            setData(list);
        }

        @Override
        public Fragment getItem(int pos) {
            Fragment fragment = new BannerFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", pos);
            // The whole list goes into each page's arguments; the cast works because bannerlist is
            // an ArrayList.
            bundle.putSerializable("BannerBeanObject", (Serializable) bannerlist);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return mCount;
        }

        /**
         * Appends rather than replaces: data of two banners followed by two more gives four pages.
         * A null list only refreshes the count.
         */
        public void setData(List<BannerListBean> list) {
            if (list != null) {
                bannerlist.addAll(list);
            }
            mCount = bannerlist.size();
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild its pages after each notifyDataSetChanged, so
            // new banners appear.
            return POSITION_NONE;
        }

        @Override
        public int getIconResId(int index) {
            // Returns the index itself as the icon resource value.
            return index;

        }
    }
}
