/*
 * Shows a price list with one tab per category. onCreate binds the views, shows a progress dialog
 * and calls getWordPrice, which fetches the list over HTTP. The callback parses the common
 * response wrapper and stores the categories in wordPriceBeanList. On the UI thread it then builds
 * one PriceCenterFragment per category and gives them to a PriceCenterViewPager linked to the
 * TabLayout. Every failure path goes through showLoadError, which closes the dialog and shows a
 * tip.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;
import com.calderex.fragment.PriceCenterFragment;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.WordPriceBean;
import com.calderex.progressbar.CustomProgressDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class PriceCenterActivity extends BaseActivity {

    @Bind(R.id.titleView)
    TextView titleView;
    /**
     * Written on the HTTP callback thread and read on the UI thread, both when the fragments are
     * built and by getPageTitle, so the tab titles depend on this staying the list that the
     * fragments array was built from.
     */
    List<WordPriceBean> wordPriceBeanList;

    @Bind(R.id.tl_price_center)
    public TabLayout tl_price_center;
    @Bind(R.id.viewpager_price_center)
    ViewPager viewpager_price_center;
    @Bind(R.id.iv_search_word_price)
    ImageView iv_search_word_price;
    private CustomProgressDialog mCustomProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_center);
        // ButterKnife.bind must run before titleView or any other bound field is used, since they
        // are null until then.
        ButterKnife.bind(this);
        initActivity(this);
        titleView.setText("价目表");
        mCustomProgressDialog = new CustomProgressDialog(this);
        // The dialog is dismissed with the same tag once the data arrives, or when the request
        // fails and a tip is shown.
        mCustomProgressDialog.show("Sample Shop");
        getWordPrice();
    }

    @OnClick(R.id.iv_search_word_price)
    public void toSearchPage() {
        startActivity(new Intent(this,SearchPriceActivity.class));
    }

    @OnClick(R.id.go_back)
    public void goBack(){
        finish();
    }

    public void getWordPrice() {
        HashMap<String, String> params = new HashMap<>();
        String api_url = "http://open.laundry.example/client/v4/get_word_price?";
        okHttpGet(api_url, params, new com.avos.avoscloud.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                showLoadError();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // The response is handled off the UI thread, so all view work is posted through
                // runOnUiThread. Any parse error is caught, printed and shown as a tip.
                try {
                    String json = response.body().string();
                    HttpCommonBean httpCommonBean = JSON.parseObject(json, HttpCommonBean.class);
                    // Only a non-null wrapper whose isRet is true has its getData parsed as a JSON
                    // array of WordPriceBean; anything else goes to showLoadError.
                    if (httpCommonBean != null && httpCommonBean.isRet()) {
                        wordPriceBeanList = JSON.parseArray(httpCommonBean.getData(), WordPriceBean.class);
                        // A null or empty list also goes to showLoadError, and the return skips
                        // the UI work below, so the dialog is dismissed only once, in
                        // showLoadError.
                        if (wordPriceBeanList == null || wordPriceBeanList.size() == 0) {
                            showLoadError();
                            return;
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCustomProgressDialog.dismiss("Sample Shop");
                                // Fragment i is built from wordPriceBeanList.get(i), so tab i's
                                // page and its title from getPageTitle(i) come from the same
                                // entry.
                                Fragment[] fragments = new Fragment[wordPriceBeanList.size()];
                                for (int i = 0; i < wordPriceBeanList.size(); i++) {
                                    fragments[i] = PriceCenterFragment.newInstance(wordPriceBeanList.get(i));
                                }
                                PriceCenterViewPager priceViewPager = new PriceCenterViewPager(getSupportFragmentManager(), fragments);
                                tl_price_center.setTabsFromPagerAdapter(priceViewPager);
                                // With a limit of 3, up to three pages on each side of the current
                                // one stay loaded; with five categories, standing on the third tab
                                // keeps all five fragments alive.
                                viewpager_price_center.setOffscreenPageLimit(3);
                                viewpager_price_center.setAdapter(priceViewPager);
                                // setAdapter has to come before setupWithViewPager, which reads
                                // the pager's adapter to create the tabs and keeps tabs and pages
                                // in step.
                                tl_price_center.setupWithViewPager(viewpager_price_center);
                            }
                        });
                    } else {
                        showLoadError();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showLoadError();
                }
            }
        });
    }

    private void showLoadError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCustomProgressDialog.dismiss("Sample Shop");
                showTipsDialog("网络异常,稍后重试");
            }
        });
    }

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
            // A null category gives an empty tab title rather than a null one.
            return wordPriceBeanList.get(position).getCategory() == null ? "" : wordPriceBeanList.get(position).getCategory();
        }
    }

    /**
     * Hides the search icon and returns false; what that false means is decided by BaseActivity.
     */
    @Override
    protected boolean onBackKeyDown() {
        iv_search_word_price.setVisibility(View.GONE);
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iv_search_word_price.setVisibility(View.GONE);
    }
}
