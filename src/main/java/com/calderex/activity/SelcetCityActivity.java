/*
 * Lets the user choose a home city from the located city, four fixed hot cities or a list of open
 * cities read from the database. Every choice goes through resetCityParams, which writes
 * User_Home_City, User_Home_City_Id and User_Select_City to SharedPreferences, returns RESULT_OK
 * and finishes. onCreate must run initCityShow before resetSelectStatu, because the second reads
 * the locationFlag the first sets. Tapping the located city either selects it or, after a failure,
 * runs the location request again; the callback stores the result and redraws through
 * initCityShow. nav_up is the one check-mark drawable that the hot-city views and the located view
 * pass between them.
 */
package com.calderex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.calderex.R;
import com.calderex.adapter.CityAdapter;
import com.calderex.citylist.widget.ContactItemInterface;
import com.calderex.citylist.widget.ContactListViewImpl;
import com.calderex.modle.CityItem;
import com.calderex.modle.OpenCityModle;
import com.calderex.utils.BaiDuLocationUtil;
import com.calderex.utils.CityDaoUtil;
import com.calderex.utils.PinYin;
import com.calderex.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

public class SelcetCityActivity extends BaseActivity {

    @Bind(R.id.ll_select_city)
    LinearLayout ll_select_city;
    @Bind(R.id.location_city_text_title)
    TextView location_city_text_title;
    @Bind(R.id.location_city_text)
    TextView location_city_text;
    @Bind(R.id.location_city_text_tips)
    TextView location_city_text_tips;
    @Bind(R.id.tv_hot_city_beijing)
    TextView tv_hot_city_beijing;
    @Bind(R.id.tv_hot_city_shanghai)
    TextView tv_hot_city_shanghai;
    @Bind(R.id.tv_hot_city_guangzhou)
    TextView tv_hot_city_guangzhou;
    @Bind(R.id.tv_hot_city_shenzhen)
    TextView tv_hot_city_shenzhen;
    @Bind(R.id.open_city_listview)
    ContactListViewImpl open_city_listview;
    /**
     * Item clicks index into this list by position, so it must stay in the same order as the
     * adapter built from it.
     */
    private List<ContactItemInterface> contactList;
    private List<OpenCityModle> openCityNames;
    private BaiDuLocationUtil baiDuLocationUtil;
    private Drawable nav_up;
    private CityDaoUtil cityDaoUtil;
    /**
     * Only initCityShow assigns it, so it is stale until that method runs again.
     */
    private int locationFlag;
    // 1:citychecked 2:cityunchecked 0:locationunknow

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);
        initActivity(this);
        cityDaoUtil = new CityDaoUtil(this);
        baiDuLocationUtil = new BaiDuLocationUtil(getApplicationContext());

        // setCompoundDrawables draws with the drawable's current bounds, so without setBounds the
        // check mark would have zero size and never show.
        nav_up = getResources().getDrawable(
                R.drawable.city_select_gou);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
                nav_up.getMinimumHeight());
        contactList = getSampleContactList();
        CityAdapter adapter = new CityAdapter(SelcetCityActivity.this, R.layout.open_city_listview_item, contactList);
        open_city_listview.setFastScrollEnabled(true);
        open_city_listview.setAdapter(adapter);
        open_city_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The list path passes the item's own id with isListView true, so resetCityParams
                // skips the database lookup.
                resetCityParams(contactList.get(i).getDisplayInfo(), contactList.get(i).getCityIdInfo(), true);
            }
        });
        // initCityShow has to come first: resetSelectStatu decides the check mark from the
        // locationFlag it sets.
        initCityShow();
        resetSelectStatu();

    }

    public void initCityShow() {
        // Is_Location_Fail defaults to false, so when nothing has been stored the saved location
        // city (default "") is shown.
        Boolean isLocationFail = (Boolean) SharedPreferencesUtil.getData(SelcetCityActivity.this, "Is_Location_Fail", false);
        if (isLocationFail) {
            location_city_text_tips.setVisibility(View.GONE);
            location_city_text.setText("定位失败,点击重试");
            locationFlag = 0;
        } else {
            location_city_text.setText((String) SharedPreferencesUtil.getData(SelcetCityActivity.this, "User_Location_City", ""));
            // When the saved city is available, the tips view is hidden and the flag is 1; when it
            // is not, the tips are shown and the flag is 2.
            if (cityDaoUtil.isCityAvailable((String) SharedPreferencesUtil.getData(SelcetCityActivity.this, "User_Location_City", ""))) {
                location_city_text_tips.setVisibility(View.GONE);
                locationFlag = 1;
            } else {
                location_city_text_tips.setVisibility(View.VISIBLE);
                locationFlag = 2;
            }
        }
    }


    @OnClick(R.id.ll_select_city)
    public void toFinishCityListSelf() {
        finish();
    }

    @OnClick(R.id.location_city_text)
    public void locationCityListener() {
        // The flag chooses the action: 1 selects the saved located city, 0 starts a new location
        // request.
        switch (locationFlag) {
            case 1:
                String saveCityName = (String) SharedPreferencesUtil.getData(SelcetCityActivity.this, "User_Location_City", "");
                // Passing an empty id with isListView false makes resetCityParams look the id up
                // by name.
                resetCityParams(saveCityName, "", false);
                break;
            case 2:

                break;
            case 0:
                location_city_text.setText("定位中...");
                baiDuLocationUtil.startLocation(new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation bdLocation) {
                        // A null result only records the failure, which the next initCityShow
                        // shows.
                        if (bdLocation == null) {
                            SharedPreferencesUtil.saveData(SelcetCityActivity.this, "Is_Location_Fail", true);
                        } else {
                            if (bdLocation.getCity() != null) {
                                SharedPreferencesUtil.saveData(SelcetCityActivity.this, "Is_Location_Fail", false);
                                // Strips the 市 suffix so the name matches the stored city names,
                                // e.g. 深圳市 becomes 深圳.
                                String locationCity = bdLocation.getCity().replace("市", "");
                                // Only an available city overwrites the location, home city and
                                // home city id. Otherwise the old saved location stays and
                                // initCityShow shows it again, with the flag set from that old
                                // value.
                                if (cityDaoUtil.isCityAvailable(locationCity)) {
                                    SharedPreferencesUtil.saveData(SelcetCityActivity.this, "User_Location_City", locationCity);
                                    SharedPreferencesUtil.saveData(SelcetCityActivity.this, "User_Home_City", locationCity);
                                    String locationCityId = cityDaoUtil.getCityId(locationCity);
                                    SharedPreferencesUtil.saveData(SelcetCityActivity.this, "User_Home_City_Id", locationCityId);
                                }
                                // Redraws the text and resets locationFlag. resetSelectStatu is
                                // not called again, so the check mark does not move.
                                initCityShow();
                            } else {
                                SharedPreferencesUtil.saveData(SelcetCityActivity.this, "Is_Location_Fail", true);
                                location_city_text.setText("定位失败,点击重试");
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }


    @OnClick(R.id.tv_hot_city_beijing)
    public void hotCityBJListener() {
        // Puts the check mark on Beijing and clears the other three before saving; the id is
        // looked up by name.
        tv_hot_city_beijing.setCompoundDrawables(null, null, nav_up, null);
        tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
        tv_hot_city_guangzhou.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
        resetCityParams("北京", "", false);
    }

    @OnClick(R.id.tv_hot_city_shanghai)
    public void hotCitySHListener() {
        tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shanghai.setCompoundDrawables(null, null, nav_up, null);
        tv_hot_city_guangzhou.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
        resetCityParams("上海", "", false);
    }

    @OnClick(R.id.tv_hot_city_guangzhou)
    public void hotCityGZListener() {
        tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
        tv_hot_city_guangzhou.setCompoundDrawables(null, null, nav_up, null);
        tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
        resetCityParams("广州", "", false);
    }

    @OnClick(R.id.tv_hot_city_shenzhen)
    public void hotCitySZListener() {
        tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
        tv_hot_city_guangzhou.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shenzhen.setCompoundDrawables(null, null, nav_up, null);
        resetCityParams("深圳", "", false);
    }


    /**
     * Both branches save the home city name and differ only in where the id comes from: the list
     * item when isListView is true, otherwise cityDaoUtil.getCityId.
     */
    public void resetCityParams(String selectCity, String selectCityId, boolean isListView) {
        try {
            if (isListView) {
                SharedPreferencesUtil.saveData(SelcetCityActivity.this, "User_Home_City", selectCity);
                SharedPreferencesUtil.saveData(SelcetCityActivity.this, "User_Home_City_Id", selectCityId);
            } else {
                SharedPreferencesUtil.saveData(SelcetCityActivity.this, "User_Home_City", selectCity);
                String saveCityId = cityDaoUtil.getCityId(selectCity);
                SharedPreferencesUtil.saveData(SelcetCityActivity.this, "User_Home_City_Id", saveCityId);
            }
            SharedPreferencesUtil.saveData(SelcetCityActivity.this, "User_Select_City", selectCity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        // The caller receives DATA = "BackSelect" together with RESULT_OK.
        mBundle.putSerializable("DATA", "BackSelect");
        mIntent.putExtras(mBundle);
        setResult(RESULT_OK, mIntent);
        finish();
    }

    // 标记当前选中的城市:定位城市或热门城市
    public void resetSelectStatu() {
        String homeCityName = (String) SharedPreferencesUtil.getData(SelcetCityActivity.this, "User_Home_City", "");
        String locationCityName = (String) SharedPreferencesUtil.getData(SelcetCityActivity.this, "User_Location_City", "");
        // The located view gets the check mark only when the location is usable (flag 1) and it is
        // also the home city. In every other case the hot cities are checked instead.
        if (locationFlag == 1 && homeCityName.equals(locationCityName)) {
            location_city_text.setCompoundDrawables(null, null, nav_up, null);
        } else {
            location_city_text.setCompoundDrawables(null, null, null, null);
            // A home city that is empty or outside the four leaves the hot-city views as they are.
            if (!homeCityName.equals("")) {
                if (homeCityName.equals("北京")) {
                    tv_hot_city_beijing.setCompoundDrawables(null, null, nav_up, null);
                    tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_guangzhou.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
                } else if (homeCityName.equals("上海")) {
                    tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shanghai.setCompoundDrawables(null, null, nav_up, null);
                    tv_hot_city_guangzhou.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
                } else if (homeCityName.equals("深圳")) {
                    tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_guangzhou.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shenzhen.setCompoundDrawables(null, null, nav_up, null);
                } else if (homeCityName.equals("广州")) {
                    tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_guangzhou.setCompoundDrawables(null, null, nav_up, null);
                    tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }


    public List<ContactItemInterface> getSampleContactList() {
        List<ContactItemInterface> list = new ArrayList<ContactItemInterface>();
        // loadAll replaces this empty list, so it is never used.
        openCityNames = new ArrayList<OpenCityModle>();
        DaoSession daoSession = CalderexApplication.getDaoSession(SelcetCityActivity.this);
        OpenCityModleDao openCityDao = daoSession.getOpenCityModleDao();
        openCityNames = openCityDao.loadAll();
        for (int i = 0; i < openCityNames.size(); i++) {
            // The four hot cities are left out of the list.
            if (openCityNames.get(i).getName().equals("北京") || openCityNames.get(i).getName().equals("上海") || openCityNames.get(i).getName().equals("深圳") || openCityNames.get(i).getName().equals("广州")) {
            } else {
                // The saved selection is read again on each pass; only a city equal to it is
                // created as checked.
                String selectCityName = (String) SharedPreferencesUtil.getData(SelcetCityActivity.this, "User_Select_City", "");
                if (selectCityName.equals(openCityNames.get(i).getName())) {
                    // The database id becomes a string via + "", and PinYin.getPinYin supplies the
                    // pinyin form of the name for each item.
                    list.add(new CityItem(openCityNames.get(i).getName(), PinYin.getPinYin(openCityNames.get(i).getName()), openCityNames.get(i).getId() + "", true));
                } else {
                    list.add(new CityItem(openCityNames.get(i).getName(), PinYin.getPinYin(openCityNames.get(i).getName()), openCityNames.get(i).getId() + "", false));
                }
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // Stops the location request so its callback no longer reaches this activity's views and
        // preferences after it is destroyed.
        if (baiDuLocationUtil != null) {
            baiDuLocationUtil.stopLocation();
        }
        super.onDestroy();
    }

    @Override
    protected boolean onBackKeyDown() {
        // Finishes without calling setResult, so the caller gets the default cancelled result,
        // just as toFinishCityListSelf does.
        finish();
        return true;
    }

}
