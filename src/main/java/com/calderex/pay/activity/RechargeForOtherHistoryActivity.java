/*
 * Shows a paged history list. The first page loads on create and again on pull-to-refresh, and
 * further pages are appended when scrolling stops at the last item. First-page requests use type
 * 95 and next-page requests use type 96, and onSucess and onFaild branch on that type.
 * currentPage, isLoadMore and isLoading are shared between the scroll listener and those callbacks
 * to decide whether another page may be asked for.
 */
package com.calderex.pay.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.RechargeForOtherHistoryAdapter;
import com.calderex.pay.model.RechargeForOtherInfo;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;

import java.util.HashMap;
import java.util.List;

public class RechargeForOtherHistoryActivity extends BaseNetActivity implements SwipeRefreshLayout.OnRefreshListener {

    ImageView bt_back;
    TextView tv_title;
    RecyclerView list_history;
    SwipeRefreshLayout swipeRefreshLayout;

    private static int perPage = 20;
    private int currentPage = 1;//分页
    private HashMap<String, String> params = new HashMap<>();

    RechargeForOtherHistoryAdapter mAdapter;
    private GridLayoutManager linearLayoutManager; //用于获取最后一个完全可见的Item
    private int lastVisibleItem;//最后一个完全可见Item的位置
    /**
     * Recomputed from each response: false once a page comes back empty or shorter than perPage.
     */
    private boolean isLoadMore = true;//是否加载更多数据
    /**
     * Set when a next-page request is sent and cleared by its success or failure, so a second stop
     * at the end does not send a duplicate request.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_other_history);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        tv_title.setText(R.string.recharge_for_other_history);

        swipeRefreshLayout.setOnRefreshListener(this);
        getHistory();
        linearLayoutManager = new GridLayoutManager(this, 1);
        list_history.setLayoutManager(linearLayoutManager);

        mAdapter = new RechargeForOtherHistoryAdapter(this, null);
        list_history.setAdapter(mAdapter);
        list_history.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when scrolling stops with the last item fully visible. With 20 items,
                // lastVisibleItem 19 gives 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mAdapter.getItemCount()) {
                    if (isLoadMore && !isLoading) {
                        getMoreHistory();
                    } else {
                        showTipsDialog("没有更多了");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refreshed on every scroll so the idle check above sees the latest position; it
                // stays 0 until the list has scrolled once.
                lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    public void onBack() {
        finish();
    }


    @Override
    public void onSucess(int requestType, String jsonObjectString, boolean isFromCache) {
        super.onSucess(requestType, jsonObjectString, isFromCache);
        swipeRefreshLayout.setRefreshing(false);
        if (requestType == 95) {
            List<RechargeForOtherInfo> data = JSON.parseArray(jsonObjectString, RechargeForOtherInfo.class);
            // With perPage 20, a page of 20 rows keeps isLoadMore true, while 7 rows or none turn
            // it off.
            isLoadMore = !ListUtils.isListEmpty(data) && data.size() >= perPage;
            if (!ListUtils.isListEmpty(data)) {
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                mAdapter.setData(data);
            } else {
                swipeRefreshLayout.setVisibility(View.GONE);
            }
            // The first page replaces the adapter's data, so the page counter starts over.
            currentPage = 1;
        } else if (requestType == 96) {
            List<RechargeForOtherInfo> data = JSON.parseArray(jsonObjectString, RechargeForOtherInfo.class);
            isLoadMore = !ListUtils.isListEmpty(data) && data.size() >= perPage;
            isLoading = false;
            mAdapter.addData(data);
            // currentPage counts pages already shown. After a refresh it is 1, the next request
            // asks for page 2, and success moves it to 2.
            currentPage++;
        }
    }

    @Override
    public void onFaild(int requestType, int errorType, Exception error) {
        super.onFaild(requestType, errorType, error);
        swipeRefreshLayout.setRefreshing(false);

        // Only a failed next-page request clears isLoading; currentPage is left unchanged, so the
        // next attempt asks for the same page.
        if (requestType == 96) {
            isLoading = false;
        }
    }

    public void getMoreHistory() {
        isLoading = true;
        // params is one shared map, cleared first so keys from the previous request do not carry
        // over.
        params.clear();
        params.put("page", (currentPage + 1) + "");
        params.put("per_page", perPage + "");
        httpGet(96, Constants.GET_RECHARGE_HISTORY, params);
    }

    public void getHistory() {
        params.clear();
        params.put("page", 1 + "");
        params.put("per_page", perPage + "");
        httpGet(95, Constants.GET_RECHARGE_HISTORY, params);
    }

    @Override
    public void onRefresh() {
        getHistory();
    }
}
