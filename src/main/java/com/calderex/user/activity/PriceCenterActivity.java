/*
 * Shows price categories as tabs over a swipeable pager, one page per category loaded from the
 * server. onCreate binds the views, then sends the list request (code 59) if a network is
 * available. onSucess parses the reply into wordPriceBeanList, builds one PriceCenterFragment per
 * entry and hands them to the inner adapter, which reads tab titles back from that same list.
 * Back, from either the header button or the back key, hides the search icon and, when the screen
 * came from a push, brings MainActivity forward before finishing.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.fragment.PriceCenterFragment;
import com.calderex.user.model.WordPriceBean;
import com.calderex.utils.Constants;
import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;
import java.util.List;

/**
 * 价格中心
 */
public class PriceCenterActivity extends BaseNetActivity {

    TextView titleView;
    public TabLayout tl_price_center;
    ViewPager viewpager_price_center;
    ImageView iv_search_word_price;
    /**
     * Filled by onSucess and indexed by page position in getPageTitle. Its order must therefore
     * match the fragments array built from it.
     */
    List<WordPriceBean> wordPriceBeanList;

    /**
     * Read from the "Is_From_Push" extra and false when that extra is absent.
     */
    private boolean isFromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_center);
        setColor(this, "#00a0e9");
        getWindow().setBackgroundDrawable(null);
        // Must follow setContentView, because the binder finds views in the inflated layout; the
        // view fields are null until this call.
        ButterKnife.bind(this);
        titleView.setText("价目表");
        iv_search_word_price.setVisibility(View.VISIBLE);
        isFromPush = getIntent().getBooleanExtra("Is_From_Push", false);
        // With no network the request is never sent, so no tabs appear and the error tip is all
        // the user sees.
        if (isHasNet()) {
            getWordPrice();
        } else {
            showNetErrorTip();
        }
    }

    public void toSearchPage(){
        Intent intent = new Intent(this, SearchPriceActivity.class);
        startActivity(intent);
    }

    public void goBack() {
        onBackKeyDown();
    }

    /**
     * The reply arrives in onSucess with what == 59; the parameter map is sent empty.
     */
    public void getWordPrice() {
        HashMap<String, String> param = new HashMap<>();
        // 59: request code for the word price list
        httpGet(59, Constants.GET_WORD_PRICE, param);
    }

    /**
     * 返回
     */
    @Override
    public boolean onBackKeyDown() {
        iv_search_word_price.setVisibility(View.GONE);
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the top and
        // clears the activities above it. A push-opened screen therefore returns to the main
        // screen instead of leaving the app.
        if (isFromPush) {
            Intent intent = new Intent(PriceCenterActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iv_search_word_price.setVisibility(View.GONE);
    }

    @Override
    public void onSucess(int what, String result, boolean isSucess) {
        super.onSucess(what, result, isSucess);
        if (what == 59) {
            try {
                wordPriceBeanList = JSON.parseArray(result, WordPriceBean.class);

                // A null or empty list returns early and leaves the tabs and pager with no
                // adapter.
                if(wordPriceBeanList == null || wordPriceBeanList.size() == 0) {
                    return;
                }
                // Skips building fragments when the reply comes back after finish has already been
                // called.
                if(isFinishing()) {
                    return;
                }
                // For example, 3 categories give fragments at indices 0 to 2. Page i then shows
                // fragment i, with list entry i's category as its tab title.
                Fragment[] localFragments = new Fragment[wordPriceBeanList.size()];
                for (int i = 0; i < wordPriceBeanList.size(); i++) {
                    localFragments[i] = PriceCenterFragment.newInstance(wordPriceBeanList.get(i));
                }
                PriceCenterViewPager priceCenterViewPager = new PriceCenterViewPager(getSupportFragmentManager(),
                        localFragments);
                tl_price_center.setTabsFromPagerAdapter(priceCenterViewPager);
                // Keeps up to 3 pages on each side of the current one alive, so with 7 or fewer
                // categories no page is torn down while swiping.
                viewpager_price_center.setOffscreenPageLimit(3);
                viewpager_price_center.setAdapter(priceCenterViewPager);
                // Takes tab titles from the adapter's getPageTitle and keeps tab and page
                // selection in step. It runs after setAdapter so the tabs reflect this adapter.
                tl_price_center.setupWithViewPager(viewpager_price_center);

            } catch (Exception e) {
                // Any parse or setup failure is only printed, and the screen stays without tabs.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int what, String result, int code) {
        super.onError(what, result, code);
    }

    /**
     * Fixed-size adapter over the fragment array built in onSucess; its count is the array length.
     */
    class PriceCenterViewPager extends FragmentPagerAdapter {

        private Fragment[] fragments;

        public PriceCenterViewPager(FragmentManager fm, Fragment[] fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // A null category becomes an empty tab title.
            return wordPriceBeanList.get(position).getCategory() == null ? "" : wordPriceBeanList.get(position).getCategory();
        }
    }
}
