/*
 * Shows a paged list of customer appraisals fetched over HTTP. onCreate turns load-more on and
 * pull-to-refresh off, hands appraiseBeanList to the adapter, and requests the first page if a
 * network is present. Each load-more gesture advances pageFlag and requests the next page of
 * twelve. Replies are parsed into AppraiseBean objects and appended to the shared list on the UI
 * thread, and load-more is switched off once a page comes back short.
 */
package com.calderex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;
import com.calderex.adapter.AppraiseListAdapter;
import com.calderex.modle.AppraiseBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.view.XListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AppraiseShowActivity extends BaseActivity implements XListView.IXListViewListener {

    @Bind(R.id.lv_show_appraise)
    XListView lv_show_appraise;
    /**
     * One-based page number sent to the server; it only grows, by one for each load-more request.
     */
    int pageFlag=1;
    List<AppraiseBean> appraiseBeanList;
    AppraiseListAdapter appraiseListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);

        ButterKnife.bind(this);
        initActivity(this);

        lv_show_appraise.setPullLoadEnable(true);
        lv_show_appraise.setPullRefreshEnable(false);
        lv_show_appraise.setXListViewListener(this);

        appraiseBeanList=new ArrayList<>();
        // appraiseBeanList is handed to the adapter here, and the response code appends to this
        // same list before calling notifyDataSetChanged.
        appraiseListAdapter=new AppraiseListAdapter(this,appraiseBeanList,false);
        lv_show_appraise.setAdapter(appraiseListAdapter);



        if (isHasNet()){
            getAppraiseList(false);
        }else
        {
            showTipsDialog("网络异常,稍后重试");
        }

    }

    public void getAppraiseList(boolean isLoadMore)
    {
        if (isLoadMore){
            pageFlag++;
        }
        HashMap<String, String> homeParams = new HashMap<String, String>();
        // The page size of 12 is what the reply-size check below relies on to tell a full page
        // from the last one.
        homeParams.put("per_page","12");
        homeParams.put("page",""+pageFlag);
        homeParams.put("random","0");


        okHttpGet("https://api.laundry.example/client/v4/get_customer_praise?", homeParams, new com.avos.avoscloud.okhttp.Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try{
                    String getString = response.body().string();
                    HttpCommonBean httpCommonBean= JSON.parseObject(getString, HttpCommonBean.class);
                    // A reply that does not parse into a bean, or whose ret flag is false, is
                    // dropped and the list is left unchanged.
                    if (httpCommonBean!=null&&httpCommonBean.isRet())
                    {
                        // The data field holds a JSON object as text; getString throws if there is
                        // no comments key, and the catch below takes that exception.
                        JSONObject getObject=new JSONObject(httpCommonBean.getData());
                        String commentsString=getObject.getString("comments");
                        final List<AppraiseBean> appraiseBeans= JSON.parseArray(commentsString,AppraiseBean.class);

                        // Changes to the list, adapter and views are posted with runOnUiThread so
                        // they happen on the UI thread rather than on the thread running this
                        // callback.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (appraiseBeans.size()>0)
                                {
                                    appraiseBeanList.addAll(appraiseBeans);
                                    appraiseListAdapter.notifyDataSetChanged();
                                }else if (appraiseBeanList.isEmpty())
                                {
                                    // An empty result with nothing loaded yet hides the whole list view.
                                    lv_show_appraise.setVisibility(View.GONE);
                                }

                                // A full page of 12 keeps load-more on. A page of 11 or fewer, say
                                // 5, turns it off and shows a no-more-comments toast, and this
                                // also happens when the very first page is empty.
                                if (appraiseBeans.size()>11)
                                {
                                    lv_show_appraise.setPullLoadEnable(true);
                                }else
                                {
                                    lv_show_appraise.setPullLoadEnable(false);
                                    Toast.makeText(AppraiseShowActivity.this, "无更多评论", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onRefresh() {}

    /**
     * Sends the next-page request, then stops the refresh and load-more indicators and hides the
     * footer at once, without waiting for the reply.
     */
    @Override
    public void onLoadMore() {
        getAppraiseList(true);

        lv_show_appraise.stopRefresh();
        lv_show_appraise.stopLoadMore();
        lv_show_appraise.HideFooter();
    }

    @OnClick(R.id.back_btn_appraise)
    public void finishPage()
    {
        finish();
    }

    @Override
    protected boolean onBackKeyDown()
    {
        finish();
        return true;
    }



}
