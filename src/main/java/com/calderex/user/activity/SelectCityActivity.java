/*
 * Lets the user pick a home city from a list of open cities, four hot-city shortcuts, the located
 * city, or a search box, then sets a result and closes. onCreate loads open cities into both the
 * list adapter and cityItemList, and OnTextChange filters cityItemList into recycleList for the
 * search RecyclerView. initCityShow reads the located city from shared preferences and sets
 * locationFlag, which resetSelectStatu and locationCityListener both read, so it must run first.
 * Each pick goes through resetCityParams or the search item listener. With the isEdit extra the
 * choice travels back in the result intent; otherwise it is saved to preferences and a fixed
 * marker result is set.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.OpenCityModle;
import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.citylist.widget.ContactItemInterface;
import com.calderex.uikit.citylist.widget.ContactListViewImpl;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.user.adapter.CityAdapter;
import com.calderex.user.adapter.SearchCityAdapter;
import com.calderex.user.model.CityItem;
import com.calderex.utils.AmapUtil;
import com.calderex.utils.CityDaoUtil;
import com.calderex.utils.PinYinUtil;
import com.edx.lib.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseNetActivity {

    LinearLayout ll_select_city;
    RelativeLayout cityselect_title;
    TextView location_city_text_title;
    TextView location_city_text;
    TextView location_city_text_tips;
    TextView tv_hot_city_beijing;
    TextView tv_hot_city_shanghai;
    TextView tv_hot_city_hangzhou;

    TextView tv_hot_city_shenzhen;
    ContactListViewImpl open_city_listview;
    LinearLayout linearLayout;
    LinearLayout imageView;
    CleanEditText cleanEditText;

    RecyclerView recyclerView;


    /**
     * City names that hot-city handlers pass to resetCityParams and that resetSelectStatu compares
     * against the stored home city.
     */
    private static String BJ = "北京";
    private static String SH = "上海";
    private static String HZ = "杭州";
    private static String SZ = "深圳";

    private AMapLocationClient aMapLocationClient;
    /**
     * Set by initCityShow: 0 means no usable located city, so a tap retries location; 1 means the
     * located city is available, so a tap selects it; 2 means a located city exists but is not
     * available, and the switch in locationCityListener has no case for it.
     */
    private int locationFlag;
    private CityDaoUtil cityDaoUtil;
    private List<ContactItemInterface> contactList;
    /**
     * A single shared marker drawable; each hot-city handler places it on one view and clears it
     * from the other three.
     */
    private Drawable nav_up;
    private List<OpenCityModle> openCityNames;
    private List<CityItem> list;
    /**
     * Backing list handed to searchCityAdapter; it is only cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    private List<CityItem> recycleList =new ArrayList<>();
    //全部城市列表
    private List<CityItem> cityItemList=new ArrayList<>();
    private SearchCityAdapter searchCityAdapter;
    private final int SEARCH_CITY = 1111;
    private final int EDIT_SEARCH_CITY = 1112;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selcet_city);
        ButterKnife.bind(this);
        // A "from" extra equal to "high" picks the dark status and title colors; any other value
        // or no extra picks the blue ones.
        if ("high".equals(getIntent().getStringExtra("from"))) {
            setColor(this, "#2B1413");
            cityselect_title.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
        } else {
            setColor(this, "#00a0e9");
            cityselect_title.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
        }
        // cityDaoUtil must exist before initCityShow, which checks city availability through it.
        cityDaoUtil = new CityDaoUtil();
        aMapLocationClient = new AMapLocationClient(this);
        nav_up = getResources().getDrawable(R.drawable.city_select);
        // Bounds are required because setCompoundDrawables draws nothing for a drawable without
        // bounds.
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        // Also refills cityItemList, the source that search filtering reads.
        contactList = getSampleContactList();


        CityAdapter cityAdapter = new CityAdapter(this, R.layout.city_list_item, contactList);


        open_city_listview.setFastScrollEnabled(true);
        open_city_listview.setAdapter(cityAdapter);
        open_city_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes contactList directly and passes isCityId true, so the stored id
                // is used without a DAO lookup.
                resetCityParams(contactList.get(position).getDisplayInfo(), contactList.get(position).getCityIdInfo(), true);
            }
        });
        // Order matters: resetSelectStatu reads the locationFlag that initCityShow has just set.
        initCityShow();
        resetSelectStatu();
        searchCityAdapter=new SearchCityAdapter(recycleList,this,R.layout.search_city_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(searchCityAdapter);
       // Needs searchCityAdapter, so it must come after the adapter is created.
       setOnlick();
    }

    /**
     * 加载定位城市
     */
    public void initCityShow() {

        // A stored located city shorter than two characters, including the default "", counts as a
        // failed location; for example "" gives flag 0 and the retry prompt.
        if (SPUtil.getData(this, "User_Location_City", "") != null && ((String) SPUtil.getData(this, "User_Location_City", "")).length() < 2) {
            location_city_text_tips.setVisibility(View.GONE);
            location_city_text.setText("定位失败,点击重试");
            locationFlag = 0;
        } else {
            location_city_text.setText((String) SPUtil.getData(this, "User_Location_City", ""));
            if (!SPUtil.getData(this, "User_Location_City", "").equals("") && !cityDaoUtil.isCityAvailable((String) SPUtil.getData(this, "User_Location_City", ""))) {
                //存在定位城市，但非可用城市
                location_city_text_tips.setVisibility(View.VISIBLE);
                locationFlag = 2;
            } else {
                //可用城市
                location_city_text_tips.setVisibility(View.GONE);
                locationFlag = 1;
            }

        }
    }

    public void toFinishCityListSelf() {
            finish();
    }

    public void locationCityListener() {
        switch (locationFlag) {
            case 0:
                location_city_text.setText("定位中...");
                // The location result arrives asynchronously in this listener; until then the text
                // shows the locating message.
                AmapUtil.startLocation(aMapLocationClient, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation amapLocation) {
                        // A null result only records the failure in preferences; the on-screen
                        // text stays as the locating message.
                        if (amapLocation == null) {
                            SPUtil.saveData(SelectCityActivity.this, "Is_Location_Fail", true);
                            return;
                        }
                        //解析定位结果
                        if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                            SPUtil.saveData(SelectCityActivity.this, "Is_Location_Fail", false);
                            // Removes every occurrence of the character 市 from the reported city
                            // name before the availability check.
                            String city = amapLocation.getCity().replace("市", "");

                            String district = amapLocation.getDistrict();
                            // A district containing 三河 overrides the city name with 三河.
                            if (district.contains("三河")) {
                                city = "三河";
                            }

                            // Only an available city is stored, and it also becomes the home city
                            // with its DAO id. initCityShow then redraws from preferences, so an
                            // unavailable result leaves the previously stored value on screen.
                            if (cityDaoUtil.isCityAvailable(city)) {
                                SPUtil.saveData(SelectCityActivity.this, "User_Location_City", city);
                                SPUtil.saveData(SelectCityActivity.this, "User_Home_City", city);
                                String cityId = cityDaoUtil.getCityId(city);
                                SPUtil.saveData(SelectCityActivity.this, "User_Home_City_Id", cityId);
                            }
                            initCityShow();
                        } else {
                            SPUtil.saveData(SelectCityActivity.this, "Is_Location_Fail", true);
                            // A nonzero error code records the failure and restores the retry
                            // text; locationFlag stays 0, so the next tap retries.
                            location_city_text.setText("定位失败,点击重试");
                        }
                    }
                });
                break;
            case 1:
                // Passes an empty id with isCityId false, so resetCityParams looks the id up by
                // name.
                resetCityParams((String) SPUtil.getData(this, "User_Location_City", ""), "", false);
                break;
        }
    }

    /***
     * 点击北京事件
     */
    public void hotCityBJListener() {
        // The marker is moved first, although resetCityParams then finishes the screen.
        tv_hot_city_beijing.setCompoundDrawables(null, null, nav_up, null);
        tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
        tv_hot_city_hangzhou.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
        resetCityParams(BJ, "", false);
    }

    /***
     * 点击上海事件
     */
    public void hotCitySHListener() {
        tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shanghai.setCompoundDrawables(null, null, nav_up, null);
        tv_hot_city_hangzhou.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);


        resetCityParams(SH, "", false);

    }

    /***
     * 点击杭州事件
     */
    public void hotCityGZListener() {
        tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
        tv_hot_city_hangzhou.setCompoundDrawables(null, null, nav_up, null);
        tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
        resetCityParams(HZ, "", false);
    }

    /***
     * 监听输入框
     */
    public void OnTextChange(CharSequence s, int start, int before, int count) {
        // Matching is done against a lowercased copy of the query; an empty query clears results,
        // shows the default panel and hides the no-match view.
        List<CityItem> cityItems =new ArrayList<>();
        String splitText=s.toString().toLowerCase();
        if (splitText.equals("")) {
            recycleList.clear();

            searchCityAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            return;
        } else {

            for (int i = 0; i < cityItemList.size(); i++) {
                // A one-character query matches when the nick name contains it or the full name's
                // first character equals it; for example "s" matches any full name starting with
                // "s".
                if(splitText.length()==1){
                    if(cityItemList.get(i).getNickName().contains(splitText)||cityItemList.get(i).getFullName().substring(0,1).equals(splitText)){
                        cityItems.add(cityItemList.get(i));
                    }
                }else{
                    // A longer query matches when the nick name contains it, the full name
                    // contains it anywhere, or the combined name equals it exactly.
                    if (cityItemList.get(i).getNickName().contains(splitText)||cityItemList.get(i).getFullName().indexOf(splitText)!=-1||cityItemList.get(i).getComName().equals(splitText)) {
                        cityItems.add(cityItemList.get(i));
                    }
                }
            }
            recycleList.clear();
            recycleList.addAll(cityItems);
            // With no matches only imageView (no_city) is shown; otherwise only the results list
            // is shown.
            if(recycleList.size()==0){
                linearLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
            }else{
                linearLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);

            }
            searchCityAdapter.notifyDataSetChanged();

        }
    }

    /***
     * 点击深圳事件
     */
    public void hotCitySZListener() {
        tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
        tv_hot_city_hangzhou.setCompoundDrawables(null, null, null, null);
        tv_hot_city_shenzhen.setCompoundDrawables(null, null, nav_up, null);
        resetCityParams(SZ, "", false);
    }

    public void setOnlick(){
        searchCityAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {

           @Override
           public void onItemClick(int position) {
               // Mirrors resetCityParams for search picks: with isEdit it returns id and nick
               // name, otherwise it saves home city, id and selected city, then returns the marker
               // result.
               if (getIntent().getBooleanExtra("isEdit",false)) {
                   Intent intent=new Intent();
                   intent.putExtra("id",recycleList.get(position).getCityId());
                   intent.putExtra("cityName",recycleList.get(position).getNickName());
                   setResult(RESULT_OK,intent);
                   finish();
               }else{
                   SPUtil.saveData(SelectCityActivity.this, "User_Home_City", recycleList.get(position).getNickName());
                   SPUtil.saveData(SelectCityActivity.this, "User_Home_City_Id", recycleList.get(position).getCityId());
                   SPUtil.saveData(SelectCityActivity.this, "User_Select_City", recycleList.get(position).getNickName());
                   Intent intent=new Intent();
                   Bundle bundle=new Bundle();
                   bundle.putSerializable("DATA", "BackSelect");
                   intent.putExtras(bundle);
                   setResult(RESULT_OK, intent);
                   finish();
               }

           }
       });
    }

    /**
     * city is the name; cityId is used only when isCityId is true, otherwise the id is looked up
     * from the name through cityDaoUtil.
     */
    public void resetCityParams(String city, String cityId, boolean isCityId) {
        try {
            // The edit branch returns early, so the marker result at the end is not set for edits.
            if (getIntent().getBooleanExtra("isEdit", false)) {
                Intent intent = new Intent();
                Bundle b = new Bundle();
                intent.putExtras(b);
                if (isCityId) {
                    intent.putExtra("id", cityId);
                    intent.putExtra("cityName", city);
                } else {
                    intent.putExtra("id", cityDaoUtil.getCityId(city));
                    intent.putExtra("cityName", city);
                }
                setResult(RESULT_OK, intent);
                finish();
                return;
            } else {
                if (isCityId) { //从城市列表选择时会传cityId
                    SPUtil.saveData(this, "User_Home_City", city);
                    SPUtil.saveData(this, "User_Home_City_Id", cityId);
                } else {
                    SPUtil.saveData(this, "User_Home_City", city);
                    String city_id = cityDaoUtil.getCityId(city);
                    // The id is saved only when the lookup gives a non-empty value; otherwise the
                    // old User_Home_City_Id stays while User_Home_City already holds the new name.
                    if (city_id != null && !TextUtils.isEmpty(city_id)) {
                        SPUtil.saveData(this, "User_Home_City_Id", city_id);
                    }
                }
                SPUtil.saveData(this, "User_Select_City", city);

            }
        } catch (Exception e) {
            // The exception is only printed; control continues to the marker result below, so the
            // screen still closes.
            e.printStackTrace();
        }
        // The marker result carries no city; in this branch the choice reaches others only through
        // the preferences saved above.
        Intent intent = new Intent();
        Bundle b = new Bundle();
        b.putSerializable("DATA", "BackSelect");
        intent.putExtras(b);
        setResult(RESULT_OK, intent);
        finish();
    }

    public void resetSelectStatu() {
        String city = (String) SPUtil.getData(this, "User_Home_City", "");
        String location_city = (String) SPUtil.getData(this, "User_Location_City", "");
        // The located city gets the marker only when its flag is 1 and it equals the home city.
        // Otherwise a home city equal to one of the four hot cities marks that view, and any other
        // city leaves the hot views unchanged.
        if (locationFlag == 1 && city.equals(location_city)) {
            //默认城市是定位城市
            location_city_text.setCompoundDrawables(null, null, nav_up, null);
        } else {
            //默认城市非定位城市
            location_city_text.setCompoundDrawables(null, null, null, null);
            if (!city.equals("")) {
                if (city.equals(BJ)) {
                    tv_hot_city_beijing.setCompoundDrawables(null, null, nav_up, null);
                    tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_hangzhou.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
                } else if (city.equals(SH)) {
                    tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shanghai.setCompoundDrawables(null, null, nav_up, null);
                    tv_hot_city_hangzhou.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);

                } else if (city.equals(SZ)) {
                    tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_hangzhou.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shenzhen.setCompoundDrawables(null, null, nav_up, null);
                } else if (city.equals(HZ)) {
                    tv_hot_city_beijing.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_shanghai.setCompoundDrawables(null, null, null, null);
                    tv_hot_city_hangzhou.setCompoundDrawables(null, null, nav_up, null);
                    tv_hot_city_shenzhen.setCompoundDrawables(null, null, null, null);
                }
            }
        }
    }

    //    获取城市名列表
    public List<ContactItemInterface> getSampleContactList() {
        List<ContactItemInterface> list = new ArrayList<>();
        openCityNames = new ArrayList<>();
        // Loads every open-city row from the DAO session; each becomes one CityItem added to both
        // the returned list and cityItemList.
        openCityNames = CalderexApplication.getDaoSession(CalderexApplication.getAppContext()).getOpenCityModleDao().loadAll();
        // Clearing first keeps cityItemList from collecting duplicates if this method runs again.
        cityItemList.clear();
        for (int i = 0; i < openCityNames.size(); i++) {
            // The row whose name equals the stored User_Select_City is created with its selected
            // flag true; the id is turned into a string by concatenation.
            if (((String) SPUtil.getData(this, "User_Select_City", "")).equals(openCityNames.get(i).getName())) {
                CityItem contactItem = new CityItem(openCityNames.get(i).getName(), PinYinUtil.getPinYin(openCityNames.get(i).getName()), openCityNames.get(i).getId() + "", true,PinYinUtil.getPinYinCombine(openCityNames.get(i).getName()));
                list.add(contactItem);
                cityItemList.add(contactItem);
            } else {
                CityItem contactItem = new CityItem(openCityNames.get(i).getName(), PinYinUtil.getPinYin(openCityNames.get(i).getName()), openCityNames.get(i).getId() + "", false,PinYinUtil.getPinYinCombine(openCityNames.get(i).getName()));
                list.add(contactItem);
                cityItemList.add(contactItem);
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped and released before super.onDestroy so no callback
        // reaches the destroyed screen.
        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();    //停止定位
            aMapLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
