/*
 * Drives a city-then-area picker screen: it keeps the city chosen on screen, the tab titles and
 * the check mark shown on the location row or the hot-city rows, and saves the final choice to
 * shared preferences before closing the activity with a result. The constructor reads the saved
 * home city and area, creates the city and area fragments, then calls initCityShow to set
 * locationFlag and resetSelectStatus to place the mark, which reads that flag. Choosing a city
 * through the hot-city handlers, resetCityParams or selectCity refills the area fragment's list
 * and moves to the second tab. selectArea or a tap on a known location row then writes the
 * preferences and ends the activity.
 */
package com.calderex.user.viewModal;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.OpenCityModle;
import com.calderex.activity.R;
import com.calderex.activity.databinding.ActivityPrepayCitySelectBinding;
import com.calderex.order.event.RefreshSelectCityEvent;
import com.calderex.uikit.citylist.widget.ContactItemInterface;
import com.calderex.user.activity.PrePaySelectCityActivity;
import com.calderex.user.fragment.AreaFragment;
import com.calderex.user.fragment.CityFragment;
import com.calderex.user.model.CityItem;
import com.calderex.utils.AmapUtil;
import com.calderex.utils.CityDaoUtil;
import com.calderex.utils.KeepingData;
import com.calderex.utils.PinYinUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectCityViewModal {
    private Context mContext;
    /**
     * Names of the four hot cities; they are compared by exact string against saved and chosen
     * city names, so they must match the names stored in the city tables.
     */
    private static String BJ = "北京";
    private static String SH = "上海";
    private static String SZ = "深圳";
    private static String HZ = "杭州";
    /**
     * City shown as chosen on this screen; it is only written to preferences when selectArea runs,
     * so leaving without picking an area keeps the old home city.
     */
    public String tempCity;
    public String temp_city_id;

    private PrePaySelectCityActivity activity;
    /**
     * Public so it can be assigned from outside; locationCityListener hands it to
     * AmapUtil.startLocation, so it must be set before a retry tap.
     */
    public AMapLocationClient aMapLocationClient;
    private CityFragment cityFragment;
    private AreaFragment areaFragment;
    private List<OpenCityModle> openCityNames;
    private ActivityPrepayCitySelectBinding selectBinding;
    /**
     * Pages backing the two tabs: index 0 is the city page, index 1 is the area page.
     */
    public List<Fragment> fragmentList;
    /**
     * Tab titles, one or two entries; the city-change code relies on this to choose between
     * appending and replacing the second title.
     */
    public List<String> list_Title;
    /**
     * Check-mark drawable placed on the right side of whichever row is currently selected.
     */
    private Drawable nav_up;
    private CityDaoUtil cityDaoUtil;
    /**
     * 0 means no usable location city (tap retries locating), 1 means the located city and area
     * were both found (tap adopts them), 2 means found but not in the service list (tap does
     * nothing).
     */
    private int locationFlag;
    public String area;
    public String area_id;
    private ContactItemInterface cityInfo;

    public SelectCityViewModal(Context context, ActivityPrepayCitySelectBinding selectBinding, PrePaySelectCityActivity activity) {
        this.selectBinding = selectBinding;
        this.mContext = context;
        this.activity = activity;
        cityDaoUtil = new CityDaoUtil();
        // setCompoundDrawables draws a drawable at its bounds, so the bounds are fixed once here
        // to its natural size; without them the mark would have zero size.
        nav_up = context.getResources().getDrawable(R.drawable.city_select);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // Called only for its side effect of loading openCityNames; the returned list is dropped,
        // and it must follow the mContext assignment because it reads preferences.
        getSampleContactList();
        fragmentList = new ArrayList<Fragment>();
        list_Title = new ArrayList<String>();
        tempCity = (String) SPUtil.getData(context, "User_Home_City", "北京");
        area = (String) SPUtil.getData(context, KeepingData.USER_HOME_AREA, "朝阳区");
        cityFragment = CityFragment.newInstance(this);
        fragmentList.add(cityFragment);
        areaFragment = AreaFragment.newInstance(this);
        fragmentList.add(areaFragment);
        // With no saved home city only the city tab gets a title; otherwise the saved city and
        // area become the two titles.
        if (tempCity.equals("")) {
            list_Title.add("请选择城市");
        } else {
            list_Title.add(tempCity);
            list_Title.add(area);
        }
        // initCityShow has to run before resetSelectStatus because the latter reads locationFlag,
        // which would otherwise still be its default 0.
        initCityShow();
        resetSelectStatus();
    }

    /**
     * Places the single check mark from saved preferences: on the location row when the location
     * is usable (flag 1) and equals the saved home city and area, otherwise on the matching
     * hot-city row.
     */
    public void resetSelectStatus() {
        String city = (String) SPUtil.getData(mContext, "User_Home_City", "北京");
        String area = (String) SPUtil.getData(mContext, KeepingData.USER_HOME_AREA, "");
        String location_city = (String) SPUtil.getData(mContext, "User_Location_City", "");
        String location_area = (String) SPUtil.getData(mContext, KeepingData.USER_LOCATION_AREA, "");
        if (locationFlag == 1 && city.equals(location_city) && area.equals(location_area)) {
            selectBinding.locationCityText.setCompoundDrawables(null, null, nav_up, null);
        } else {
            selectBinding.locationCityText.setCompoundDrawables(null, null, null, null);
            // If the home city is not one of the four hot cities, the hot-city marks are left
            // exactly as they were.
            if (!city.equals("")) {
                if (city.equals(BJ)) {
                    selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, nav_up, null);
                    selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, null, null);
                } else if (city.equals(SH)) {
                    selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, nav_up, null);
                    selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, null, null);
                } else if (city.equals(SZ)) {
                    selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, nav_up, null);
                } else if (city.equals(HZ)) {
                    selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, null, null);
                    selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, nav_up, null);
                    selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    /**
     * Builds one CityItem per open city from the database, with the name, its pinyin from
     * PinYinUtil, the id as a string and a selected flag that is true only for the city equal to
     * the saved home city.
     */
    public List<ContactItemInterface> getSampleContactList() {
        List<ContactItemInterface> list = new ArrayList<ContactItemInterface>();
        openCityNames = new ArrayList<OpenCityModle>();
        openCityNames = CalderexApplication.getDaoSession(CalderexApplication.getAppContext()).getOpenCityModleDao()
                .loadAll();
        for (int i = 0; i < openCityNames.size(); i++) {
            // The saved home city is read again on every pass; with no saved value the empty
            // default matches no name, so every item is unselected.
            if (((String) SPUtil.getData(mContext, "User_Home_City", "")).equals(openCityNames.get(i).getName())) {
                list.add(new CityItem(openCityNames.get(i).getName(), PinYinUtil.getPinYin(openCityNames.get(i).getName()), openCityNames.get(i).getId() + "", true));
            } else {
                list.add(new CityItem(openCityNames.get(i).getName(), PinYinUtil.getPinYin(openCityNames.get(i).getName()), openCityNames.get(i).getId() + "", false));
            }
        }
        return list;
    }

    /**
     * Hot-city tap handlers: each moves the mark to its own row first and then runs the shared
     * city change with an empty id.
     */
    public void hotCityBJListener() {
        selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, nav_up, null);
        selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, null, null);
        resetCityParams(BJ, "", false);
    }

    public void hotCitySHListener() {
        selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, nav_up, null);
        selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, null, null);
        resetCityParams(SH, "", false);
    }

    public void hotCityHZListener() {
        selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, nav_up, null);
        selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, null, null);
        resetCityParams(HZ, "", false);
    }

    public void hotCitySZListener() {
        selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, null, null);
        selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, nav_up, null);
        resetCityParams(SZ, "", false);
    }

    /**
     * Changes the chosen city and moves to the area tab. The same city as tempCity returns at
     * once, so a second tap on the current city changes nothing. The id is looked up by name from
     * the city DAO, and any exception along the way is only printed, which can leave the change
     * half done.
     */
    public void resetCityParams(String city, String city_id, boolean isLocationError) {
        try {
            if (city.equals(tempCity)) {
                return;
            }
            tempCity = city;
            temp_city_id = cityDaoUtil.getCityId(city);
            selectBinding.tabLayout.getTabAt(0).setText(city);
            // Tells other subscribers on the default EventBus which city is now chosen.
            EventBus.getDefault().post(new RefreshSelectCityEvent(city));
            // With one tab, the second title is appended as the area prompt; with two, the old
            // area title is replaced so it no longer shows an area of the previous city.
            if (selectBinding.tabLayout.getTabCount() == 1) {
                list_Title.set(0, city);
                list_Title.add("请选择区域");
            } else {
                list_Title.set(0, city);
                list_Title.set(1, "请选择区域");
            }
            // The area list is cleared and refilled in place because the fragment's adapter holds
            // that same list object; the activity's tab adapter is notified so the titles refresh
            // before tab 1 is selected.
            areaFragment.areaBeans.clear();
            areaFragment.areaBeans.addAll(new CityDaoUtil().getAreaList(tempCity));
            areaFragment.areaItemAdapter.notifyDataSetChanged();
            activity.areaAdapter.notifyDataSetChanged();
            selectBinding.tabLayout.getTabAt(1).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the location row text, the tip visibility and locationFlag from the saved location. A
     * saved city shorter than two characters (including the empty default) counts as a failure;
     * otherwise the flag is 1 only when the area is found and the city is either empty or
     * available.
     */
    public void initCityShow() {
        String location_city = (String) SPUtil.getData(mContext, "User_Location_City", "");
        String location_area = (String) SPUtil.getData(mContext, KeepingData.USER_LOCATION_AREA, "");
        if (location_city != null && location_city.length() < 2) {
            selectBinding.locationCityTextTips.setVisibility(View.GONE);
            selectBinding.locationCityText.setText("定位失败,点击重试");
            locationFlag = 0;
        } else {
            // Shown as city·area, for example a saved city of 杭州 and area of 西湖区 show as "杭州·西湖区".
            selectBinding.locationCityText.setText(location_city + "·" + location_area);
            if (location_city.equals("") || cityDaoUtil.isCityAvailable(location_city)) {
                if (cityDaoUtil.getAreaObject(location_area) != null) {
                    selectBinding.locationCityTextTips.setVisibility(View.GONE);
                    locationFlag = 1;
                } else {
                    selectBinding.locationCityTextTips.setVisibility(View.VISIBLE);
                    locationFlag = 2;
                }
            } else {
                selectBinding.locationCityTextTips.setVisibility(View.VISIBLE);
                locationFlag = 2;
            }
        }
    }

    /**
     * Runs the location row tap according to locationFlag, which initCityShow set earlier.
     */
    public void locationCityListener() {
        Intent it;
        switch (locationFlag) {
            case 0:
                selectBinding.locationCityText.setText("定位中...");
                AmapUtil.startLocation(aMapLocationClient, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        // A null result only records the failure flag; the row text stays at the
                        // "locating" text set above.
                        if (aMapLocation == null) {
                            SPUtil.saveData(mContext, "Is_Location_Fail", true);
                        } else if (aMapLocation.getCity() != null) {
                            SPUtil.saveData(mContext, "Is_Location_Fail", false);
                            // The 市 suffix is stripped so the name matches the city tables, for
                            // example "杭州市" becomes "杭州".
                            String location_city = aMapLocation.getCity().replace("市", "");
                            String location_area = aMapLocation.getDistrict();
                            // Any district containing 三河 overrides the city name with 三河.
                            if (aMapLocation.getDistrict().contains("三河")) {
                                location_city = "三河";
                            }
                            // Only a city and area that both exist in the tables are saved, and
                            // then they become both the location and the home city and area, with
                            // their ids.
                            if (cityDaoUtil.isCityAvailable(location_city) && cityDaoUtil.getAreaObject(location_area) != null) {
                                SPUtil.saveData(mContext, "User_Location_City", location_city);
                                SPUtil.saveData(mContext, KeepingData.USER_LOCATION_AREA, location_area);
                                SPUtil.saveData(mContext, "User_Home_City", location_city);
                                String city_id = cityDaoUtil.getCityId(location_city);
                                SPUtil.saveData(mContext, "User_Home_City_Id", city_id);
                                SPUtil.saveData(mContext, KeepingData.USER_HOME_AREA, location_area);
                                SPUtil.saveData(mContext, KeepingData.USER_HOME_AREA_ID, cityDaoUtil.getAreaObject(location_area).getId());
                            }
                            // Runs on every non-null city result, so the row text and locationFlag
                            // are recomputed even when nothing was saved.
                            initCityShow();
                        } else {
                            SPUtil.saveData(mContext, "Is_Location_Fail", true);
                            selectBinding.locationCityText.setText("定位失败,点击重试");
                        }
                    }
                });
                break;
            // Adopts the saved location as the home city and area, then closes the screen with a
            // result code of -1 (Activity.RESULT_OK) and a "DATA" extra of "BackSelect".
            case 1:
                String city_string = (String) SPUtil.getData(mContext, "User_Location_City", "");
                String area_string = (String) SPUtil.getData(mContext, KeepingData.USER_LOCATION_AREA, "");
                SPUtil.saveData(mContext, "User_Home_City", city_string);
                SPUtil.saveData(mContext, "User_Home_City_Id", new CityDaoUtil().getCityId(city_string));
                SPUtil.saveData(mContext, KeepingData.USER_HOME_AREA, area_string);
                // Relies on flag 1, which is only set when getAreaObject found this area in
                // initCityShow.
                SPUtil.saveData(mContext, KeepingData.USER_HOME_AREA_ID, new CityDaoUtil().getAreaObject(area_string).getId());
                it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", "BackSelect");
                it.putExtras(bundle);
                activity.setResult(-1, it);
                activity.finish();
                break;
            case 2:
                break;
        }
    }

    /**
     * Hot-city names go through their tap handlers so the mark moves and the same-city check
     * applies. Any other city clears all hot-city marks and repeats the city change inline, taking
     * the id from the list item rather than the DAO. This branch has no same-city check and no
     * exception handling.
     */
    public void selectCity(ContactItemInterface cii) {
        String displayInfo = cii.getDisplayInfo();
        if (displayInfo.equals(BJ)) {
            hotCityBJListener();
        } else if (displayInfo.equals(HZ)) {
            hotCityHZListener();
        } else if (displayInfo.equals(SZ)) {
            hotCitySZListener();
        } else if (displayInfo.equals(SH)) {
            hotCitySHListener();
        } else {
            selectBinding.tvHotCityBeijing.setCompoundDrawables(null, null, null, null);
            selectBinding.tvHotCityShanghai.setCompoundDrawables(null, null, null, null);
            selectBinding.tvHotCityHangzhou.setCompoundDrawables(null, null, null, null);
            selectBinding.tvHotCityShenzhen.setCompoundDrawables(null, null, null, null);
            tempCity = displayInfo;
            temp_city_id = cii.getCityIdInfo();
            selectBinding.tabLayout.getTabAt(0).setText(displayInfo);
            EventBus.getDefault().post(new RefreshSelectCityEvent(displayInfo));
            if (selectBinding.tabLayout.getTabCount() == 1) {
                list_Title.set(0, displayInfo);
                list_Title.add("请选择区域");
            } else {
                list_Title.set(0, displayInfo);
                list_Title.set(1, "请选择区域");
            }
            areaFragment.areaBeans.clear();
            areaFragment.areaBeans.addAll(new CityDaoUtil().getAreaList(tempCity));
            areaFragment.areaItemAdapter.notifyDataSetChanged();
            activity.areaAdapter.notifyDataSetChanged();
            selectBinding.tabLayout.getTabAt(1).select();
        }
    }

    /**
     * Completes the pick: it saves tempCity and its DAO id as the home city, shows the area as the
     * second tab title and closes with the same result as the location row. It assumes two titles
     * exist, which holds once a city change has run.
     */
    public void selectArea(String area) {
        SPUtil.saveData(mContext, "User_Home_City", tempCity);
        SPUtil.saveData(mContext, "User_Home_City_Id", new CityDaoUtil().getCityId(tempCity));
        list_Title.set(1, area);
        activity.areaAdapter.notifyDataSetChanged();
        Intent it = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", "BackSelect");
        it.putExtras(bundle);
        activity.setResult(-1, it);
        activity.finish();
    }

}
