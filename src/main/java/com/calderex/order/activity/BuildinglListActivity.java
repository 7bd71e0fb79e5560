/*
 * Lets the user pick a building from a list and returns the pick to the calling screen. With an
 * empty keyword box it shows a paged listing, sent as action 25 with the latitude and longitude
 * from the intent, and adds pages as the user scrolls. Typing a keyword sends a single-page search
 * as action 24 whose results replace the shown rows, and clearing the box restarts the listing at
 * page 1. onSucess fills the adapter's hotelBeanList for both actions, while page, totalPage and
 * isLoadingMore tie the scroll listener to the answers.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.BuildingListAdapter;
import com.calderex.order.model.BuildingBean;
import com.calderex.order.model.SearchBuildingBean;
import com.calderex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuildinglListActivity extends BaseNetActivity implements BuildingListAdapter.OnItemClickListener {

    TextView titleView;

    EditText keywords;

    ImageView delBtn;

    RecyclerView hotelRecycler;

    ViewStub emptyStub;

    private BuildingListAdapter adapter;

    /**
     * Read by onItemClick; handed to the adapter at creation and replaced by search results so its
     * positions match the rows shown.
     */
    private List<BuildingBean> list = new ArrayList<BuildingBean>();

    /**
     * Reused for every request and cleared first, so keys from a listing request such as lat and
     * lng never carry into a search.
     */
    private HashMap<String, String> tradingParams = new HashMap<String, String>();

    /**
     * Both come from intent extras as strings and are sent unchanged as lat and lng; they stay
     * null when the intent has no extras.
     */
    private String latitude;

    private String longitude;

    /**
     * True from sending a listing request until its answer or failure, so a second idle at the
     * bottom does not request the same page twice.
     */
    private boolean isLoadingMore = false;

    private int page = 1;

    private int perPage = 10;

    /**
     * Page count reported by the last listing answer; until one arrives it is 0, so page <
     * totalPage blocks load-more.
     */
    private int totalPage;

    private LinearLayoutManager mLayoutManager;

    private int lastVisibleItem;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel);
        BuildinglListActivity.this.setColor(BuildinglListActivity.this, "#00a0e9");
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.longitude = bundle.getString("longitude");
            this.latitude = bundle.getString("latitude");
        }
        titleView.setText("酒店列表");

        keywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit of a non-empty box sends a new keyword search. Emptying the box, by
                // typing or through deleteWords, clears the rows and reloads the listing.
                if (!TextUtils.isEmpty(s.toString())) {
                    searchHotel(s.toString());
                } else {
                    deleteAllRecords();
                }
            }
        });
        initListView();
        // page is 1 here, so the first answer also adds the nearby group.
        searchAllHotel(this.page);
    }

    public void deleteWords() {
        keywords.setText("");
    }

    public void toFinishTradingSelf() {
        finish();
    }

    private void initListView() {
        adapter = new BuildingListAdapter(this, this.list);
        adapter.setOnItemClickListener(this);
        hotelRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        hotelRecycler.setLayoutManager(mLayoutManager);
        hotelRecycler.setItemAnimator(new DefaultItemAnimator());
        hotelRecycler.setAdapter(adapter);

        hotelRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem + 1 == adapter.getItemCount()) {
                        // Load-more applies only to the listing, since search results are a single
                        // page. It needs the last row fully in view, no request in flight, pages
                        // left (e.g. page 2 of a totalPage of 3) and an empty keyword box.
                        if (!isLoadingMore && page < totalPage && TextUtils.isEmpty(keywords.getText())) {
                            page++;
                            searchAllHotel(page);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is looked up in list, so list must hold the rows in the order the adapter shows
        // them; the bean is returned under Select_Building with RESULT_OK.
        BuildingBean buildingBean = list.get(position);
        Intent intent=new Intent();
        intent.putExtra("Select_Building", buildingBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showEmptyView() {
        emptyStub.setVisibility(View.VISIBLE);
        hotelRecycler.setVisibility(View.GONE);
    }

    private void hiddenEmptyView() {
        emptyStub.setVisibility(View.GONE);
        hotelRecycler.setVisibility(View.VISIBLE);
    }

    /**
     * Marks a listing request as in flight before sending it; the answer handler or onError clears
     * the mark.
     */
    private void searchAllHotel(int page) {
        isLoadingMore = true;
        tradingParams.clear();
        tradingParams.put("search_type", "2");
        tradingParams.put("search_text", "");
        tradingParams.put("page", String.valueOf(page));
        tradingParams.put("per_page", String.valueOf(this.perPage));
        tradingParams.put("lat", this.latitude);
        tradingParams.put("lng", this.longitude);
        this.httpGet(25, Constants.GET_SEARCH_BUILDING, tradingParams);
    }

    private void searchHotel(String keyword) {
        tradingParams.clear();
        tradingParams.put("search_type", "1");
        tradingParams.put("search_text", TextUtils.isEmpty(keyword) ? "" : keyword);
        // A keyword search always asks for page 1.
        tradingParams.put("page", "1");
        tradingParams.put("per_page", String.valueOf(this.perPage));
        this.httpGet(24, Constants.GET_SEARCH_BUILDING, tradingParams, false);
    }

    private void deleteAllRecords() {
        // Clears the adapter's rows before the page 1 listing request, so the answer appends the
        // nearby and all groups to an empty list; the empty view is hidden in case a search had
        // shown it.
        adapter.hotelBeanList.clear();
        hiddenEmptyView();
        page = 1;
        searchAllHotel(page);
    }

    @Override
    public void onSucess(int actionId, String resp, boolean isCache) {
        super.onSucess(actionId, resp, isCache);
        switch (actionId) {
            case 25:
                isLoadingMore = false;
                SearchBuildingBean searchBean = JSON.parseObject(resp, SearchBuildingBean.class);
                // totalPage is refreshed from every listing answer and bounds later load-mores.
                totalPage = searchBean.getTotal_pages();
                if (searchBean.getNear_buildings() != null) {
                    List<BuildingBean> hotelLists = searchBean.getNear_buildings();
                    if (!hotelLists.isEmpty()) {
                        // Only the first entry of the nearby group gets the group label; the loop
                        // body runs once.
                        for (int i = 0; i < 1; i++) {
                            BuildingBean beanTemp = hotelLists.get(0);
                            beanTemp.setGroup("附近写字楼");
                        }
                    }
                    // Nearby buildings are added only with the first page, so e.g. a page 2 answer
                    // appends only its all_buildings entries.
                    if (page == 1) {
                        if (!hotelLists.isEmpty()) {
                            this.adapter.hotelBeanList.addAll(hotelLists);
                        }
                    }
                }
                if (searchBean.getAll_buildings() != null) {
                    List<BuildingBean> hotelLists = searchBean.getAll_buildings();
                    if (!hotelLists.isEmpty()) {
                        for (int i = 0; i < 1; i++) {
                            BuildingBean beanTemp = hotelLists.get(0);
                            beanTemp.setGroup("全部写字楼");
                        }
                    }
                    // Both branches append, so all_buildings entries are added on every page.
                    if (page == 1) {
                        if (!hotelLists.isEmpty()) {
                            this.adapter.hotelBeanList.addAll(hotelLists);
                        }
                    } else {
                        if (!hotelLists.isEmpty()) {
                            this.adapter.hotelBeanList.addAll(hotelLists);
                        }
                    }
                }
                this.adapter.notifyDataSetChanged();
                break;
            case 24:
                SearchBuildingBean searchsBean = JSON.parseObject(resp, SearchBuildingBean.class);
                if (searchsBean.getSearch_buildings() != null) {
                    List<BuildingBean> datas = searchsBean.getSearch_buildings();
                    // A non-empty result replaces both the adapter's list and list with the same
                    // datas object, so clicks resolve against the search rows. An empty result
                    // shows the empty view and leaves the earlier rows in place.
                    if (datas != null) {
                        if (datas.size() > 0) {
                            hiddenEmptyView();
                            for (BuildingBean bean : datas) {
                                bean.setGroup("search");
                            }
                            this.adapter.hotelBeanList.clear();
                            this.list = datas;
                            this.adapter.hotelBeanList = datas;
                            this.adapter.notifyDataSetChanged();
                        } else {
                            showEmptyView();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int actionId, String errorMsg, int e) {
        super.onError(actionId, errorMsg, e);
        // Only listing failures touch the paging state; a failed search leaves the shown rows and
        // flags as they were.
        if (actionId == 25) {
            isLoadingMore = false;
            // Undoes the page++ made before a failed load-more so the same page is asked for next
            // time; page 1 stays at 1.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void onFaild(int tag, int errorNo, Exception e) {
        // A failed request clears the same loading state as an error answer.
        onError(tag, null, errorNo);
    }
}
