/*
 * Hosts a city picker built around SelectCityViewModal, which supplies the pager's fragment list
 * and tab titles and handles the hot-city and location-city taps. onCreate builds the binding
 * first, then the view model from it, then the pager adapter from the view model's lists, and only
 * then attaches the tabs and click handlers. Click routing goes through the single onClick switch
 * by view id, and onDestroy shuts down the view model's location client if one was created.
 */
package com.calderex.user.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.calderex.activity.R;
import com.calderex.activity.databinding.ActivityPrepayCitySelectBinding;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.adapter.ViewPageAdapter;
import com.calderex.user.viewModal.SelectCityViewModal;

public class PrePaySelectCityActivity extends BaseNetActivity implements View.OnClickListener {
    public ViewPageAdapter areaAdapter;
    private SelectCityViewModal selectCityViewModal;
    private ActivityPrepayCitySelectBinding selectBinding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No saved fragments are restored: the pager's CityFragment and AreaFragment get the view
        // model built below only from newInstance.
        super.onCreate(null);
        selectBinding = DataBindingUtil.setContentView(this, R.layout.activity_prepay_city_select);
        setColor(PrePaySelectCityActivity.this, "#00a0e9");
        // The view model is built after the binding because it receives selectBinding; the adapter
        // below reads its lists, so this order cannot change.
        selectCityViewModal = new SelectCityViewModal(this, selectBinding, this);
        areaAdapter = new ViewPageAdapter(getSupportFragmentManager(), this,
                selectCityViewModal.fragmentList, selectCityViewModal.list_Title);
        selectBinding.viewpager.setAdapter(areaAdapter);
        // setupWithViewPager creates one tab per page title, so tab indexes follow list_Title.
        selectBinding.tabLayout.setupWithViewPager(selectBinding.viewpager);
        // With exactly two titles the second tab is selected at start; with one title getTabAt(1)
        // would return null, which this size check avoids.
        if (selectCityViewModal.list_Title.size() == 2) {
            selectBinding.tabLayout.getTabAt(1).select();
        }
        setOnClick();
    }

    /**
     * Every view listed here must also have a case in onClick, otherwise its taps do nothing.
     */
    public void setOnClick() {
        selectBinding.tvHotCityBeijing.setOnClickListener(this);
        selectBinding.tvHotCityHangzhou.setOnClickListener(this);
        selectBinding.tvHotCityShanghai.setOnClickListener(this);
        selectBinding.tvHotCityShenzhen.setOnClickListener(this);
        selectBinding.locationCityText.setOnClickListener(this);
        selectBinding.llSelectCity.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_hot_city_beijing:
                selectCityViewModal.hotCityBJListener();
                break;

            case R.id.tv_hot_city_hangzhou:
                selectCityViewModal.hotCityHZListener();
                break;
            case R.id.tv_hot_city_shanghai:
                selectCityViewModal.hotCitySHListener();
                break;
            case R.id.tv_hot_city_shenzhen:
                selectCityViewModal.hotCitySZListener();
                break;
            case R.id.location_city_text:
                selectCityViewModal.locationCityListener();
                break;
            // Tapping this container closes the screen without choosing a city.
            case R.id.ll_select_city:
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // The client may be null when no location request was started; stopping and destroying it
        // before super.onDestroy ends location updates while the activity is still valid.
        if (selectCityViewModal.aMapLocationClient != null) {
            selectCityViewModal.aMapLocationClient.stopLocation();
            selectCityViewModal.aMapLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
