/*
 * Keeps one on-screen list of regular and express orders in step with the server. A reload first
 * asks for regular page 1 and stores it in list, then asks for the express orders, and only their
 * answer rebuilds servingOrderList, express rows first. Scrolling to the last row fetches the next
 * regular page and appends it; isLoadingMore gates this and pageTagServing counts the pages.
 * EventBus events from payment, login, ordering and delete screens start reloads or deletes. Every
 * request is matched to its answer by its tag in onSucess and onError.
 */
package com.calderex.order.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.activity.CompletedOrderActivity;
import com.calderex.order.activity.DeliverOrderDetailActivity;
import com.calderex.order.activity.OrderDetialActivity;
import com.calderex.order.activity.TradingInviteActivity;
import com.calderex.order.adapter.OrderServingAdapter;
import com.calderex.order.event.CompletedOrderEvent;
import com.calderex.order.event.DeliverOrderDeleteEvent;
import com.calderex.order.event.OrderDeleteEvent;
import com.calderex.order.event.PlaceOrderTipEvent;
import com.calderex.order.event.RefreshOrderEvent;
import com.calderex.order.event.RefreshTradingOrderEvent;
import com.calderex.order.event.TopOrderListEvent;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.order.model.OrderListBean;
import com.calderex.pay.event.PayOrderOnlineEvent;
import com.calderex.pay.event.PayOrderSimpleEvent;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Orders tab of MainActivity: the orders still in service. Page 1 of the regular orders (tag 8) is
 * followed by the express orders (tag 109); express orders come first, then regular ones. Later
 * regular pages (tag 9) are appended. Finished orders are on CompletedOrderActivity.
 */
public class OrderFragment extends BaseNetFragment implements SwipeRefreshLayout.OnRefreshListener, OrderServingAdapter.OnItemClickListener {

    SwipeRefreshLayout orderServingSwiperefresh;
    RecyclerView orderServingRecycler;
    ImageView orderNoTips;
    TextView orderLoginTips;
    TextView orderLoginBtn;
    private OrderServingAdapter orderAdapterServing;
    public LinearLayoutManager mLayoutManager;

    /**
     * Reused by every list request; each request builder clears it first so only its own keys are
     * sent.
     */
    private HashMap<String, String> orderListParams = new HashMap<String, String>();
    /**
     * Rows on screen, in display order. It is handed to the adapter in onCreateView and here only
     * changed in place, each change followed by notifyDataSetChanged.
     */
    public List servingOrderList = new ArrayList();
    /**
     * Regular orders of the last page-1 load, kept until tag 109 puts them after the express ones.
     */
    private List list = new ArrayList();

    /**
     * The position of the last completely visible row, refreshed on every scroll and compared with
     * the item count when scrolling stops.
     */
    public int lastVisibleItem;
    /**
     * True while a next-page request is out. It also stays true after a short or empty page, so no
     * more pages are asked for until getServingOrderInfo resets it.
     */
    private boolean isLoadingMore = false;
    private boolean isFromRefresh = false;
    /**
     * Whether the tab is showing, as last set by setUserVisibleHint; only the TopOrderListEvent
     * handler reads it.
     */
    private boolean isShowPage = false;
    /**
     * The page number the next load-more request asks for; a reload sets it to 2 and each
     * non-empty page adds 1.
     */
    private int pageTagServing = 1;
    /**
     * Page size sent to the server. The more.size() > 4 check in onSucess counts only a full page
     * of 5 as a sign that more may follow, so the two must change together.
     */
    private int perPage = 5;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events can arrive before the views
        // exist; the handlers guard for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order, container, false);
        orderServingSwiperefresh = (SwipeRefreshLayout) view.findViewById(R.id.order_serving_swiperefresh);
        orderServingRecycler = (RecyclerView) view.findViewById(R.id.order_serving_recycler);
        orderNoTips = (ImageView) view.findViewById(R.id.order_no_tips);
        orderLoginTips = (TextView) view.findViewById(R.id.order_login_tips);
        orderLoginBtn = (TextView) view.findViewById(R.id.order_login_btn);
        view.findViewById(R.id.order_completed_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    startActivity(new Intent(getActivity(), CompletedOrderActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
        orderLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        orderServingSwiperefresh.setOnRefreshListener(this);
        orderAdapterServing = new OrderServingAdapter(getActivity(), servingOrderList, true);
        orderAdapterServing.setOnItemClickListener(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        orderServingRecycler.setLayoutManager(mLayoutManager);
        orderServingRecycler.setItemAnimator(new DefaultItemAnimator());
        orderServingRecycler.setAdapter(orderAdapterServing);
        orderServingRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 5 rows, row 4 completely visible when scrolling stops gives 4 + 1
                // == 5, so page pageTagServing is requested unless a request is already pending.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == orderAdapterServing.getItemCount()) {
                    if (!isLoadingMore) {
                        getMoreServingOrderList();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
        // The first load happens here because setUserVisibleHint can run before the views exist
        // and then does nothing.
        showLoginState();
        if (isLogin()) {
            getServingOrderInfo(false);
        }
        return view;
    }

    /**
     * Logged out: the login prompt replaces the list.
     */
    private void showLoginState() {
        if (isLogin()) {
            orderLoginTips.setVisibility(View.GONE);
            orderLoginBtn.setVisibility(View.GONE);
            orderServingSwiperefresh.setVisibility(View.VISIBLE);
        } else {
            orderLoginTips.setVisibility(View.VISIBLE);
            orderLoginBtn.setVisibility(View.VISIBLE);
            orderServingSwiperefresh.setVisibility(View.GONE);
            orderNoTips.setVisibility(View.GONE);
            // Logging out drops the previous user's rows from the shared list.
            servingOrderList.clear();
            orderAdapterServing.notifyDataSetChanged();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShowPage = isVisibleToUser;
        // The null check skips calls made before onCreateView; onCreateView does that first load
        // itself.
        if (isVisibleToUser && orderServingSwiperefresh != null) {
            showLoginState();
            if (isLogin()) {
                getServingOrderInfo(false);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (isLogin()) {
            getServingOrderInfo(true);
        } else {
            // When logged out there is nothing to load, so the spinner started by the swipe is
            // stopped at once.
            orderServingSwiperefresh.setRefreshing(false);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Express rows are DeliverOrderListBean and open the express detail with the bean and its
        // ordersn; every other row is cast to OrderListBean. A null row does nothing.
        if (servingOrderList.get(position) != null) {
            if (servingOrderList.get(position) instanceof DeliverOrderListBean) {
                DeliverOrderListBean bean = (DeliverOrderListBean) servingOrderList.get(position);
                startActivity(new Intent(getActivity(), DeliverOrderDetailActivity.class).putExtra("Deliver_Order_List_Bean", bean).putExtra("ordersn", bean.getOrdersn()));
            } else {
                startActivity(new Intent(getActivity(), OrderDetialActivity.class).putExtra("Order_List_Bean", (OrderListBean) servingOrderList.get(position)));
            }
        }
    }

    public void getServingOrderInfo(boolean isRefresh) {
        isFromRefresh = isRefresh;
        // Page 1 is fetched here, so load-more starts again at page 2 and is unblocked even after
        // an earlier short page.
        pageTagServing = 2;
        isLoadingMore = false;
        orderListParams.clear();
        orderListParams.put("order_type", "0");
        orderListParams.put("page", "1");
        orderListParams.put("per_page", String.valueOf(perPage));
        // Tag 8's answer does not change the screen; it starts the express request, tag 109, whose
        // answer draws both lists.
        httpGet(8, Constants.GET_ORDER_LIST, orderListParams);
    }

    public void getMoreServingOrderList() {
        // Set before sending, so a second idle stop at the bottom does not ask for the same page
        // again.
        isLoadingMore = true;
        orderListParams.clear();
        orderListParams.put("order_type", "0");
        orderListParams.put("page", String.valueOf(pageTagServing));
        orderListParams.put("per_page", String.valueOf(perPage));
        httpGet(9, Constants.GET_ORDER_LIST, orderListParams);
    }

    public void getDeliverServingOrderList() {
        orderListParams.clear();
        orderListParams.put("type", "0");
        orderListParams.put("uid", (String) SPUtil.getData(getActivity(), "User_Id", ""));
        // Unlike the regular list, this request is a POST keyed by the stored user id and is not
        // paged.
        httpPost(109, Constants.GET_DELIVER_ORDER_LIST, orderListParams);
    }

    @Override
    public void onSucess(int tag, String result, boolean ifFromNetwork) {
        // Answers that arrive after the fragment has left its activity are dropped, because the
        // views and Toasts below need it.
        if (getActivity() == null) {
            return;
        }
        switch (tag) {
            case 8:
                // Only stored here; the old rows stay on screen until tag 109 answers. A null
                // parse becomes an empty list so showOrders can add it.
                list = JSON.parseArray(result, OrderListBean.class);
                if (list == null) {
                    list = new ArrayList();
                }
                getDeliverServingOrderList();
                break;
            case 9:
                List more = JSON.parseArray(result, OrderListBean.class);
                if (more != null && more.size() > 0) {
                    pageTagServing++;
                    // Example with perPage 5: a page of 5 rows clears isLoadingMore, so the next
                    // scroll asks for the next page. A page of 3 is appended with a toast and
                    // isLoadingMore stays true, which ends paging until a reload.
                    if (more.size() > 4) {
                        isLoadingMore = false;
                    } else {
                        Toast.makeText(getActivity(), "没有更多订单了", Toast.LENGTH_SHORT).show();
                    }
                    servingOrderList.addAll(more);
                    orderAdapterServing.notifyDataSetChanged();
                } else {
                    // An empty or null page leaves pageTagServing and isLoadingMore unchanged, so
                    // paging stays stopped.
                    Toast.makeText(getActivity(), "没有更多订单了", Toast.LENGTH_SHORT).show();
                }
                break;
            case 109:
                // The spinner stops here rather than at tag 8, because the list is complete only
                // after this answer.
                orderServingSwiperefresh.setRefreshing(false);
                List deliverList = null;
                try {
                    // The express orders sit under the "order" key. If that key is missing or the
                    // text is not a JSON object, deliverList stays null and only the regular
                    // orders are shown.
                    deliverList = JSON.parseArray(new JSONObject(result).getString("order"), DeliverOrderListBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showOrders(deliverList);
                break;
            // Tags 163 and 164 are the delete requests; on success the whole list is reloaded
            // rather than the row being removed locally.
            case 163:
            case 164:
                getServingOrderInfo(true);
                break;
        }
    }

    @Override
    public void onError(int tag, String message, int status) {
        super.onError(tag, message, status);
        if (tag == 109) {
            // Without the express list only the regular orders are shown.
            orderServingSwiperefresh.setRefreshing(false);
            showOrders(null);
        } else if (tag == 8) {
            // When tag 8 fails, tag 109 is never sent, so the spinner must stop here and the old
            // rows stay.
            orderServingSwiperefresh.setRefreshing(false);
        } else if (tag == 9) {
            // Clearing the flag lets the next stop at the bottom retry the same page, since
            // pageTagServing was not advanced.
            isLoadingMore = false;
        }
    }

    @Override
    public void onFaild(int tag, int errorNo, Exception e) {
        // A failed request clears the same loading state as an error answer.
        onError(tag, null, errorNo);
    }

    private void showOrders(List deliverList) {
        // The adapter's timers are cancelled before every row is replaced, as onDestroy also does.
        orderAdapterServing.cancelAllTimers();
        servingOrderList.clear();
        if (deliverList != null) {
            servingOrderList.addAll(deliverList);
        }
        // list is the page-1 result of the latest tag 8, so each rebuild drops the pages appended
        // by tag 9, and paging starts over at page 2.
        servingOrderList.addAll(list);
        // The empty-state picture shows only when both lists are empty.
        orderNoTips.setVisibility(servingOrderList.size() > 0 ? View.GONE : View.VISIBLE);
        orderAdapterServing.notifyDataSetChanged();
    }

    /**
     * Events may arrive before the view exists; the list is loaded only once it does.
     */
    private boolean canLoad() {
        return isAdded() && orderAdapterServing != null && isLogin();
    }

    public void onEventMainThread(RefreshOrderEvent event) {
        if (canLoad()) {
            getServingOrderInfo(false);
        }
    }

    public void onEventMainThread(PayOrderOnlineEvent event) {
        if (canLoad()) {
            getServingOrderInfo(false);
        }
    }

    /**
     * Paid in full from the balance, e-cards or a coupon: tell the user and reload.
     */
    public void onEventMainThread(PayOrderSimpleEvent event) {
        if (canLoad()) {
            showTipsDialog("支付成功！");
            getServingOrderInfo(false);
        }
    }

    public void onEventMainThread(CompletedOrderEvent event) {
        if (canLoad()) {
            getServingOrderInfo(false);
        }
    }

    /**
     * A new order was placed: reload, then show the invite page.
     */
    public void onEventMainThread(RefreshTradingOrderEvent event) {
        // The invite page opens whenever the fragment is attached, even when the reload is skipped
        // because the view or the login is missing.
        if (isAdded()) {
            if (canLoad()) {
                getServingOrderInfo(false);
            }
            startActivity(new Intent(getActivity(), TradingInviteActivity.class).putExtra("isGoHomeWash", event.isGoHomeWash()));
        }
    }

    /**
     * An order was placed or paid elsewhere: reload.
     */
    public void onEventMainThread(PlaceOrderTipEvent event) {
        if (canLoad()) {
            getServingOrderInfo(false);
        }
    }

    public void onEventMainThread(TopOrderListEvent event) {
        // Scrolls to the top only while this tab is showing and the list holds more than 2 rows.
        if (isShowPage && orderServingRecycler != null && servingOrderList.size() > 2) {
            orderServingRecycler.smoothScrollToPosition(0);
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // Updates the prompt even while the tab is hidden; a login also starts a load, while a
        // logout only clears the rows.
        if (isAdded() && orderServingSwiperefresh != null) {
            showLoginState();
            if (event.isLogin) {
                getServingOrderInfo(false);
            }
        }
    }

    public void onEventMainThread(OrderDeleteEvent event) {
        if (isAdded()) {
            HashMap<String, String> params = new HashMap<String, String>();
            // Regular orders are deleted by order_id with tag 163; the handler below sends the
            // same event field as ordersn with tag 164.
            params.put("order_id", event.getOrder_id());
            httpPost(163, Constants.USER_DELETE_ORDER, params, true);
        }
    }

    public void onEventMainThread(DeliverOrderDeleteEvent event) {
        if (isAdded()) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("ordersn", event.getOrder_id());
            httpPost(164, Constants.DELIVER_USER_DELETE_ORDER, params, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is null if the view was never created.
        if (orderAdapterServing != null) {
            orderAdapterServing.cancelAllTimers();
        }
        EventBus.getDefault().unregister(this);
    }
}
