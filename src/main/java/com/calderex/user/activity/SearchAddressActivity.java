/*
 * Lets the user choose an address, either by picking a point-of-interest match for typed text or
 * by typing it under a city and area chosen in a popup. Each edit to address_edit starts an AMap
 * POI search in the current city. The search listener fills the result list or, when there are no
 * hits, shows the manual-entry panel. A tapped result, or the save button, ends the screen with an
 * OK result carrying city, area and address; picked results also carry latitude and longitude. The
 * popup's city-area list comes from a request sent at the end of onCreate and stored in onSucess,
 * so the picker has no data until that reply arrives.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.uikit.wheelpicker.widget.CitiesPopup;
import com.calderex.user.adapter.SearchAddressAdapter;
import com.calderex.user.model.CitysAreaBean;
import com.calderex.utils.AmapUtil;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchAddressActivity extends BaseNetActivity {

    private PoiSearch mPoiSearch;
    private SearchAddressAdapter mSearchAdapter;
    /**
     * city and cityId start from the launching intent. When the user commits in the city popup,
     * they are replaced together with area and areaId.
     */
    private String city;
    private String area;
    private String cityId;
    private String areaId;
    private List<CitysAreaBean> cityAreaBeans;
    private CitiesPopup cityPopup;
    /**
     * Holds the district name of the last tapped result; a null value keeps that result from being
     * returned.
     */
    String searchedName;
    View search_address_title;
    CleanEditText address_edit;
    ListView address_list;
    RelativeLayout rl_manual;
    TextView tv_manual;
    RelativeLayout rl_CitySelect;
    TextView tv_city;
    TextView tv_area;
    TextView tv_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);

        // Reads "from", "city_name" and "city_id" from the launching intent. A "from" of "high"
        // selects the luxury colour scheme, and any other value selects the default one.
        Bundle bundle = getIntent().getExtras();
        if ("high".equals(bundle.getString("from"))) {
            setColor(this,"#2B1413");
            tv_manual.setTextColor(getResources().getColor(R.color.luxury_bar));
            search_address_title.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
        } else {
            setColor(this,"#00a0e9");
            tv_manual.setTextColor(getResources().getColor(R.color.fragment_bar_text_color));
            search_address_title.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
        }

        city = bundle.getString("city_name");
        cityId = bundle.getString("city_id");
        tv_city.setText(city);
        // area is still unset at this point, so save starts disabled and is enabled only after the
        // city popup commits an area.
        if(TextUtils.isEmpty(area)){
            tv_save.setEnabled(false);
        }
        mSearchAdapter = new SearchAddressAdapter(this, null);
        address_list.setAdapter(mSearchAdapter);// 设置适配器
        address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterview,
                                    View view, final int position, long id) {
                // Tapping the last row by adapter count returns nothing; it swaps the result list
                // for the manual-entry panel instead.
                if (position == mSearchAdapter.getCount() - 1) {
                    address_list.setVisibility(View.GONE);
                    rl_manual.setVisibility(View.VISIBLE);
                } else {
                    PoiItem item = (PoiItem) mSearchAdapter.getItem(position);
                    searchedName = item.getAdName();// 取区县名
                    if (searchedName != null) {
                        Intent intent = new Intent();
                        // The "市" character is stripped from the city name, as onClickSure also
                        // does, so callers get the same form from either path.
                        intent.putExtra("city", item.getCityName().replace("市", ""));
                        intent.putExtra("area", item.getAdName());
                        intent.putExtra("address", item.getTitle());// 取Title作为地址
                        intent.putExtra("latitude", item.getLatLonPoint().getLatitude());// 纬度
                        intent.putExtra("longitude", item.getLatLonPoint().getLongitude());// 经度
                        // -1 is Activity.RESULT_OK, which lets the caller accept the address
                        // extras.
                        setResult(-1, intent);
                        finish();
                    } else {
                        Toast.makeText(SearchAddressActivity.this, "地址解析错误，请点击定位按钮或者选择其他地址", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        PoiSearch.OnPoiSearchListener listener = new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Only result code 1000 updates the views; any other code leaves the list and
                // panel as they were.
                if (rCode == 1000) {
                    address_list.setVisibility(View.VISIBLE);
                    rl_manual.setVisibility(View.GONE);
                    ArrayList<PoiItem> poiItems = result.getPois();
                    // The adapter receives the new items first, and visibility is then chosen by
                    // whether they are empty. No hits show the manual panel so the user can enter
                    // the address by hand.
                    mSearchAdapter.setData(poiItems);
                    if (ListUtils.isListEmpty(poiItems)) {
                        address_list.setVisibility(View.GONE);
                        rl_manual.setVisibility(View.VISIBLE);
                    } else {
                        address_list.setVisibility(View.VISIBLE);
                        rl_manual.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int rCode) {

            }
        };

        address_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides both the list and the manual panel instead of searching
                // for an empty string.
                if (TextUtils.isEmpty(s.toString())) {
                    mSearchAdapter.notifyDataSetInvalidated();
                    address_list.setVisibility(View.GONE);
                    rl_manual.setVisibility(View.GONE);
                } else {
                    try {
                        // The search is scoped to the city field, so a city picked in the popup
                        // changes where later searches look.
                        AmapUtil.getPoiLocation(SearchAddressActivity.this,
                                s.toString(), city, listener);
                        rl_manual.setVisibility(View.GONE);
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });
        // The city-area request is sent last, after all listeners are in place; its reply arrives
        // in onSucess under code 52.
        getCityArea();
    }

    /**
     * Returns the typed text as the address, together with the current city and area. Unlike a
     * picked result, it carries no coordinates.
     */
    public void onClickSure() {
        String address = address_edit.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("city", city.replace("市", ""));
        intent.putExtra("area", area);
        intent.putExtra("address", address);
        setResult(-1, intent);
        finish();
    }

    public void onClickCitySelect() {
        try {
            invisibleInputmethod(tv_city);
            // The picker opens only once the city-area list has arrived and is non-empty;
            // otherwise the network error tip is shown. getIndex preselects the current city.
            if (cityAreaBeans != null && cityAreaBeans.size() >= 1) {
                cityPopup = new CitiesPopup(this, cityAreaBeans, getIndex());
                cityPopup
                        .setCommitListenr(new CitiesPopup.OnCommitListenr() {
                            @Override
                            public void onCommit(String city, String cityId,
                                                 String area, String areaId) {
                                // A commit replaces all four location fields at once and enables
                                // save, since an area is now known.
                                SearchAddressActivity.this.city = city;
                                SearchAddressActivity.this.area = area;
                                tv_city.setText(SearchAddressActivity.this.city);
                                tv_area.setText(SearchAddressActivity.this.area);
                                SearchAddressActivity.this.cityId = cityId;
                                SearchAddressActivity.this.areaId = areaId;
                                tv_save.setEnabled(true);
                            }
                        });
                cityPopup.show(tv_city);
            } else {
                showTipsDialog(getString(R.string.net_error_tips));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBack() {
        finish();
    }


    public void getCityArea() {
        HashMap<String, String> requestMap = new HashMap<String, String>();
        // 52 tags this request so onSucess can pick out its reply.
        httpGet(52, Constants.GET_OPEN_CITY_AREA, requestMap);
    }


    /**
     * Returns the position in cityAreaBeans whose city_id equals cityId, or -1 when the list is
     * absent or has no match. For example, cityId "12" against ids ["10","12"] gives 1.
     */
    public int getIndex() {
        if (null == cityAreaBeans)
            return -1;
        for (int i = 0; i < cityAreaBeans.size(); i++) {
            if (cityAreaBeans.get(i).city_id.equals(cityId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onSucess(int responseCode, String resultJson, boolean isCache) {
        super.onSucess(responseCode, resultJson, isCache);
        if (responseCode == 52) {
            // fastjson parses the reply into the CitysAreaBean list that onClickCitySelect later
            // hands to the popup.
            cityAreaBeans = JSON.parseArray(resultJson, CitysAreaBean.class);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
