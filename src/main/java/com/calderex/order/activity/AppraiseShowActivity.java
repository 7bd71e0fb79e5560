/*
 * Shows a paged list of comments that grows as the user scrolls and reloads from the first page on
 * pull-to-refresh. onCreate binds the views, builds the adapter around appraiseBeanList and issues
 * the first request. The scroll listener, onRefresh and getAppraiseList all send the same action
 * 18 request. onSucess and onError read and reset isRefresh and isLoadingMore to decide whether to
 * clear the rows, whether to step pageFlag back and whether more pages may be asked for.
 */
package com.calderex.order.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.AppraiseShowAdapter;
import com.calderex.order.model.AppraiseBean;
import com.calderex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 查看评论
 */
public class AppraiseShowActivity extends BaseNetActivity implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout comment_swiperefresh;

    RecyclerView comment_recycler;

    /**
     * Handed to the adapter at creation; answers are appended here and notifyDataSetChanged
     * follows each change.
     */
    private List<AppraiseBean> appraiseBeanList;

    private AppraiseShowAdapter appraiseListAdapter;

    private LinearLayoutManager mLayoutManager;

    private boolean isLoadingMore = false;

    private boolean isRefresh = false;

    /**
     * Set from the size of the latest page: false once a page comes back with fewer than 12
     * comments, which stops scroll-triggered loads until an answer with 12 or more sets it back.
     */
    private boolean isCanLoadingMore = true;

    /**
     * Adapter position of the last fully visible row, updated on each scroll and compared with the
     * item count once scrolling stops.
     */
    private int lastVisibleItem;

    /**
     * One-based page number sent as page; advanced by a load-more, reset to 1 by a refresh and
     * stepped back when a load-more fails.
     */
    int pageFlag = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraiseshow);
        AppraiseShowActivity.this.setColor(AppraiseShowActivity.this, "#00a0e9");

        ButterKnife.bind(this);
        comment_swiperefresh.setOnRefreshListener(this);
        appraiseBeanList = new ArrayList<>();
        appraiseListAdapter = new AppraiseShowAdapter(AppraiseShowActivity.this, appraiseBeanList);
        comment_recycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(AppraiseShowActivity.this);
        comment_recycler.setLayoutManager(mLayoutManager);
        comment_recycler.setItemAnimator(new DefaultItemAnimator());
        comment_recycler.setAdapter(appraiseListAdapter);
        comment_recycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Loads the next page only when the last row is fully in view; e.g. with 24
                    // items the last fully visible position must be 23.
                    if (lastVisibleItem + 1 == appraiseListAdapter.getItemCount()) {
                        if (!isLoadingMore && isCanLoadingMore) {
                            getAppraiseList(true);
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
        // The first page is requested as a plain load, so isLoadingMore stays false and pageFlag
        // stays 1.
        getAppraiseList(false);
    }

    /**
     * Requests one page of comments. For a load-more, the page is advanced first and isLoadingMore
     * is held true until the answer or a failure, so repeated idles at the bottom do not stack
     * requests.
     */
    public void getAppraiseList(boolean is_loadmore) {
        if (is_loadmore) {
            isLoadingMore = true;
            pageFlag++;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("per_page", "12");
        params.put("page", pageFlag + "");
        params.put("random", "0");
        httpGet(18, Constants.GET_CUSTOM_PRAISE, params);
    }

    @Override
    public void onRefresh() {
        // isRefresh tells the answer handler to clear the current rows before adding page 1;
        // isCanLoadingMore keeps its value until that answer sets it.
        isRefresh = true;
        pageFlag = 1;
        getAppraiseList(false);
    }

    public void finishPage() {
        this.finish();
    }

    @Override
    public boolean onBackKeyDown() {
        finish();
        return true;
    }

    @Override
    public void onSucess(int actionId, String resp, boolean isCache) {
        super.onSucess(actionId, resp, isCache);
        if (actionId == 18) {
            try {
                // The spinner is stopped and the flags are reset before the body is parsed, so
                // both happen even if parsing throws.
                if (isRefresh) {
                    comment_swiperefresh.setRefreshing(false);
                    isRefresh = false;
                    // a refresh reloads from the first page, so drop what was shown
                    appraiseBeanList.clear();
                    appraiseListAdapter.notifyDataSetChanged();
                }
                if (isLoadingMore) {
                    isLoadingMore = false;
                }
                JSONObject jsonObject = new JSONObject(resp);
                String jsonString = jsonObject.getString("comments");
                List<AppraiseBean> list = JSON.parseArray(jsonString, AppraiseBean.class);
                // An empty page adds nothing and skips the redraw.
                if (list.size() > 0) {
                    appraiseBeanList.addAll(list);
                    appraiseListAdapter.notifyDataSetChanged();
                }
                // Each request asks for 12 comments, so a full page (more than 11) means more may
                // follow; e.g. a page of 7 marks the end, blocks further load-mores and shows a
                // no-more-comments toast.
                if (list.size() > 11) {
                    isCanLoadingMore = true;
                } else {
                    isCanLoadingMore = false;
                    Toast.makeText(AppraiseShowActivity.this, "无更多评论", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse failure, such as a missing comments key, is only logged; the flags reset
                // above stay reset.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(int actionId, String errorMsg, int status) {
        super.onError(actionId, errorMsg, status);
        // A failed page stops the spinner and keeps the list; a failed load-more asks for the same
        // page on the next idle at the bottom.
        if (actionId == 18) {
            comment_swiperefresh.setRefreshing(false);
            isRefresh = false;
            if (isLoadingMore) {
                isLoadingMore = false;
                pageFlag--;
            }
        }
    }

    @Override
    public void onFaild(int actionId, int errorNo, Exception e) {
        // A failed request clears the same loading state as an error answer.
        onError(actionId, null, errorNo);
    }
}
