/*
 * Lists the user's completed orders, merging two sources into one RecyclerView. A first-page GET
 * (tag 10) fetches regular orders and keeps them in list. Only its success chains the POST (tag
 * 109) for delivery orders, whose handler rebuilds servingOrderList with delivery orders first and
 * the kept regular ones after. Scrolling to the bottom fetches later regular pages (tag 11) and
 * appends them. Delete events post requests (tags 163, 164) whose success reloads from page one,
 * and onError unwinds the loading state of the paging and list requests.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.OrderServingAdapter;
import com.calderex.order.event.FinishDeliverOrderDeleteEvent;
import com.calderex.order.event.FinishXiaoeDeleteEvent;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.order.model.OrderListBean;
import com.calderex.uikit.progressbar.CustomProgressDialog;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompletedOrderActivity extends BaseNetActivity implements SwipeRefreshLayout.OnRefreshListener, OrderServingAdapter.OnItemClickListener {

    SwipeRefreshLayout orderCompletedSwiperefresh;
    RecyclerView orderCompletedRecycler;
    private OrderServingAdapter orderAdapterServing;


    TextView orderNomoreTips;
    ImageView orderNoTips;
    public LinearLayoutManager mLayoutManager;
    private HashMap<String, String> orderListParams = new HashMap<String, String>();
    /**
     * Shared with the adapter from onCreate onward; load handlers change it in place and then
     * notify, and it can hold both DeliverOrderListBean and OrderListBean items.
     */
    public List servingOrderList = new ArrayList();
    private CustomProgressDialog materialProgressBar;

    /**
     * Position of the last fully visible row, updated on every scroll and checked when scrolling
     * stops.
     */
    public int lastVisibleItem;
    /**
     * Gate for load-more. It is true while a page request is out, and it is also left true after a
     * short or empty page, which stops further paging until a first-page reload resets it.
     */
    private boolean isLoadingMore = false;
    /**
     * Records whether the current first-page load came from pull-to-refresh, because only then is
     * the spinner turned off.
     */
    private boolean isFromRefresh = false;

    /**
     * Next page to request; getCompletedOrderInfo sets it to 2 because that load already fetched
     * page 1.
     */
    private int pageTagCompleted=1;
    private int perPage = 5;
    /**
     * Regular orders from the latest first-page load, kept so the delivery handler can append them
     * and its error path can show them alone.
     */
    private List list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed_order);
        setColor(this,"#00a0e9");
        orderCompletedSwiperefresh = (SwipeRefreshLayout) findViewById(R.id.order_completed_swiperefresh);
        orderCompletedRecycler = (RecyclerView) findViewById(R.id.order_completed_recycler);
        orderNomoreTips = (TextView) findViewById(R.id.order_no_more_tips);
        orderNoTips = (ImageView) findViewById(R.id.order_no_tips);
        findViewById(R.id.order_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        materialProgressBar = new CustomProgressDialog(this);
        orderCompletedSwiperefresh.setOnRefreshListener(this);
        orderAdapterServing = new OrderServingAdapter(this, servingOrderList,false);
        orderAdapterServing.setOnItemClickListener(this);
        orderCompletedRecycler.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        orderCompletedRecycler.setLayoutManager(mLayoutManager);
        orderCompletedRecycler.setItemAnimator(new DefaultItemAnimator());
        orderCompletedRecycler.setAdapter(orderAdapterServing);
        orderCompletedRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires when scrolling stops on the last row, e.g. with 10 items the last fully
                // visible position must be 9.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == orderAdapterServing.getItemCount()) {
                    //加载更多
                    if (!isLoadingMore) {
                        getMoreCompletedOrderList();

                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
        // The initial load is not a refresh, so the 109 handler leaves the swipe spinner alone.
        getCompletedOrderInfo(false);
    }


    @Override
    public void onRefresh() {
        // Reloads only when isLogin() reports true; otherwise no request is sent.
        if (isLogin()) {
            getCompletedOrderInfo(true);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // DeliverOrderListBean items open the delivery detail screen with the bean and its order
        // number; any other item is cast to OrderListBean.
        if(servingOrderList.get(position)!=null){
            if(servingOrderList.get(position) instanceof DeliverOrderListBean){
                startActivity(new Intent(this, DeliverOrderDetailActivity.class).putExtra("Deliver_Order_List_Bean", (DeliverOrderListBean) servingOrderList.get(position)).putExtra("ordersn", ((DeliverOrderListBean)servingOrderList.get(position)).getOrdersn()));
            }else {
                startActivity(new Intent(this, OrderDetialActivity.class).putExtra("Order_List_Bean", (OrderListBean) servingOrderList.get(position)));
            }


        }
    }

    /**
     * Starts a full reload: page 1 goes out under tag 10, and its success leads to the delivery
     * request, so the list is rebuilt only after both have answered.
     */
    public void getCompletedOrderInfo(boolean isRefresh) {
        isFromRefresh = isRefresh;
        // The next page after this one is 2, and clearing isLoadingMore reopens paging after an
        // earlier short page.
        pageTagCompleted = 2;
        isLoadingMore = false;
        orderListParams.clear();
        orderListParams.put("order_type", "1");
        orderListParams.put("page", "1");
        orderListParams.put("per_page", String.valueOf(perPage));
        httpGet(10, Constants.GET_ORDER_LIST, orderListParams);
    }

    /**
     * Requests page pageTagCompleted under tag 11 with the progress dialog shown; isLoadingMore
     * stays true until the answer decides whether more pages may follow.
     */
    public void getMoreCompletedOrderList() {
        materialProgressBar.show();
        isLoadingMore = true;
        orderListParams.clear();
        orderListParams.put("order_type", "1");
        orderListParams.put("page", String.valueOf(pageTagCompleted));
        orderListParams.put("per_page", String.valueOf(perPage));
        httpGet(11, Constants.GET_ORDER_LIST, orderListParams);
    }


    public void getDeliverCompletedOrderList() {
        orderListParams.clear();
        orderListParams.put("type", "1");
        // The user id is read from shared preferences under User_Id, with an empty-string default.
        orderListParams.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        httpPost(109, Constants.GET_DELIVER_ORDER_LIST, orderListParams);
    }


    @Override
    public void onSucess(int tag, String result, boolean ifsucess) {
        super.onSucess(tag, result, ifsucess);
        switch (tag) {
            case 10:
                if(list!=null){
                    list.clear();
                }
                // Each parsed order is flagged finished before the delivery request is chained, so
                // the merged list is built only in the 109 handler.
                list= JSON.parseArray(result, OrderListBean.class);
                for(int i=0;i<list.size();i++){
                    ((OrderListBean) list.get(i)).setIs_finish(true);
                }
                getDeliverCompletedOrderList();
                break;
            case 11:
                materialProgressBar.dismiss();
                List orderMoreCompleted = JSON.parseArray(result, OrderListBean.class);
                if (orderMoreCompleted != null && orderMoreCompleted.size() > 0) {
                    // The page counter advances only when the page returned items.
                    pageTagCompleted++;
                    // With perPage at 5, a full page of five re-enables paging. A page of one to
                    // four items shows the no-more-orders toast and leaves isLoadingMore true, so
                    // later scrolls send nothing.
                    if (orderMoreCompleted.size() > 4) {
                        isLoadingMore = false;
                    } else {
                        Toast.makeText(this, "没有更多订单了", Toast.LENGTH_SHORT).show();
                    }
                    // addAll returns true only when items were added; the adapter is then pointed
                    // at the same list and redrawn.
                    if (servingOrderList.addAll(orderMoreCompleted)) {
                        orderAdapterServing.orderListBeans = servingOrderList;
                        orderAdapterServing.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(this, "没有更多订单了", Toast.LENGTH_SHORT).show();
                }
                break;
            case 109:
                // The initial load never showed the spinner, so it is cleared only for
                // pull-to-refresh.
                if (isFromRefresh) {
                    orderCompletedSwiperefresh.setRefreshing(false);
                }
                try {
                    JSONObject obj = new JSONObject(result);
                    List deliverCompletedOrderList = JSON.parseArray(obj.getString("order"), DeliverOrderListBean.class);
                    for(int i=0;deliverCompletedOrderList != null && i<deliverCompletedOrderList.size();i++){
                        ((DeliverOrderListBean)deliverCompletedOrderList.get(i)).setIs_finish(true);
                    }

                    // If the delivery payload parses to null, only this load's regular orders are
                    // shown.
                    servingOrderList.clear();
                    if (deliverCompletedOrderList != null) {
                        servingOrderList.addAll(deliverCompletedOrderList);
                    }
                    servingOrderList.addAll(list);
                    // The empty-state image shows only when both sources together gave no orders.
                    if (servingOrderList != null && servingOrderList.size() > 0) {
                        orderNoTips.setVisibility(View.GONE);
                    } else {
                        orderNoTips.setVisibility(View.VISIBLE);
                    }
                    orderAdapterServing.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // After either delete request succeeds, the whole list is reloaded from page one as a
            // refresh.
            case 163:
                getCompletedOrderInfo(true);
              break;
            case 164:
                getCompletedOrderInfo(true);
                break;
        }
    }

    @Override
    public void onError(int tag, String message, int responseCode) {
        super.onError(tag, message, responseCode);
        switch (tag) {
            case 10:
                // A failed first page stops the spinner but sends no delivery request, so the list
                // on screen stays as it was.
                if (isFromRefresh) {
                    orderCompletedSwiperefresh.setRefreshing(false);
                }
                break;
            case 11:
                materialProgressBar.dismiss();
                // The page counter is unchanged here, so the same page is requested on the next
                // scroll to the bottom.
                isLoadingMore = false;
                break;
            case 109:
                if (isFromRefresh) {
                    orderCompletedSwiperefresh.setRefreshing(false);
                }
                // Without delivery orders, the screen falls back to the regular orders from the
                // last first-page load.
                servingOrderList.clear();
                servingOrderList.addAll(list);
                orderAdapterServing.notifyDataSetChanged();
                break;

        }
    }

    @Override
    public void onFaild(int tag, int errorNo, Exception e) {
        // A failed request clears the same loading state as an error answer.
        onError(tag, null, errorNo);
    }


    /**
     * Posts a delete for the event's order id under tag 163; success reloads the list.
     */
    public void onEventMainThread(FinishXiaoeDeleteEvent event) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", event.getOrder_id());
        httpPost(163, Constants.USER_DELETE_ORDER, params, true);
    }

    /**
     * The event's order id is sent under the ordersn key to the delivery delete endpoint, tag 164.
     */
    public void onEventMainThread(FinishDeliverOrderDeleteEvent event) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ordersn", event.getOrder_id());
        httpPost(164,
                Constants.DELIVER_USER_DELETE_ORDER, params, true);
    }

}
