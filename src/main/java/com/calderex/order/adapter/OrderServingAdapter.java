/*
 * Shows a RecyclerView of orders that can mix two bean types, DeliverOrderListBean and
 * OrderListBean, in one shared row layout. onBindViewHolder picks a path from the element's type
 * and from whether the adapter holds serving or finished orders. Each path asks
 * ExpressStateFactory or XiaoeStateFactory to set the row's views, either by a key string or from
 * the bean. Serving, unpaid deliver orders get a per-row CountDownTimer showing the pay time left,
 * and when it runs out the order is removed from the list through a posted Handler task. Timers
 * are tracked in countDownCounters so that cancelAllTimers can stop them.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.order.activity.DeliverOrderDetailActivity;
import com.calderex.order.adapter.strategy.express_state.ExpressStateFactory;
import com.calderex.order.adapter.strategy.xiaoe_state.XiaoeStateFactory;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.order.model.OrderListBean;
import com.calderex.utils.DateUtil;

import java.util.List;
import java.util.Timer;

public class OrderServingAdapter extends RecyclerView.Adapter<OrderServingAdapter.ViewHolder> {

    /**
     * A raw list shared with the caller and changed in place when a countdown ends; any element
     * that is not a DeliverOrderListBean goes down the paths that cast it to OrderListBean.
     */
    public List orderListBeans;
    public OnItemClickListener onItemClickListener;
    private Context context;
    private Timer timer = null;
    /**
     * Fixed at construction; it chooses between the finished and serving paths for every row.
     */
    private boolean isServing;//判断是不是在服务中的订单

    /**
     * Timers are keyed by the hashCode of the row's time tip view, so each holder has at most one
     * entry, which is overwritten when that holder starts a new timer.
     */
    private SparseArray<CountDownTimer> countDownCounters;

    public OrderServingAdapter(Context context, List rowOrderListBeans, boolean isServing) {
        this.context = context;
        this.orderListBeans = rowOrderListBeans;
        this.isServing = isServing;
        countDownCounters = new SparseArray<>();
    }


    // 点击接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        // This also replaces countDownCounters with an empty array, so call it before rows are
        // bound; timers started earlier would no longer be reached by cancelAllTimers.
        countDownCounters = new SparseArray<>();
    }


    @Override
    public OrderServingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_list_item, parent, false);
        // The listener is handed over when the holder is created, so holders made before
        // setOnItemClickListener keep the listener that was set at that time.
        ViewHolder holder = new ViewHolder(v, onItemClickListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        {
            Log.d("xxx", "position: " + position + "   " + JSON.toJSON(orderListBeans.get(position)));
            Object object = orderListBeans.get(position);
            if (object != null) {
                // A recycled holder may still be running its previous row's timer; canceling it
                // first stops that timer from writing into this row's tip or removing the old
                // order when it ends.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
                // There are four paths: finished deliver, finished common, serving deliver with
                // its timer, and serving common.
                if (!isServing) {
                    if (object instanceof DeliverOrderListBean) {
                        finishDeliverOrder(holder, position);
                    } else {
                        finishCommonOrder(holder, position);
                    }
                } else {
                    if (object instanceof DeliverOrderListBean) {
                        // The timer is set up before the views, and setTimerCountItem decides
                        // whether the time tip stays visible.
                        DeliverOrderListBean deliverOrderListBean = (DeliverOrderListBean) object;
                        setTimerCountItem(holder, deliverOrderListBean, position);
                        unFinishDeliverOrder(holder, position);
                    } else {
                        // Holders are shared by both bean types and the deliver path shows the
                        // time tip, so common rows hide the spread icon and the time tip on every
                        // bind.
                        holder.spread_icon.setVisibility(View.GONE);
                        holder.tv_order_time_tip.setVisibility(View.GONE);
                        unFinishCommonOrder(holder, position);
                    }
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        return orderListBeans.size();
    }


    /**
     * 处理已完成的普通订单
     *
     * @param viewHolder
     * @param position
     */
    public void finishCommonOrder(ViewHolder viewHolder, int position) {
        // The "finish" state is applied before "common", so where both touch the same views, the
        // common setup runs last.
        XiaoeStateFactory.createAndSetUI("finish", (OrderListBean) orderListBeans.get(position), context, viewHolder);
        commonView(viewHolder, position);
    }

    public void commonView(final ViewHolder holder, final int postion) {
        XiaoeStateFactory.createAndSetUI("common", (OrderListBean) orderListBeans.get(postion), context, holder);
    }


    /**
     * 处理服务中的普通订单
     *
     * @param viewHolder
     * @param position
     */
    public void unFinishCommonOrder(ViewHolder viewHolder, int position) {
        final OrderListBean orderListBean = (OrderListBean) orderListBeans.get(position);
        // The status text and the bean-based state are set only when a delivery status exists;
        // getDelivery_status_text must then be non-null because it is trimmed.
        if (orderListBean.getDelivery_status() != null) {
            viewHolder.tv_order_status.setText(orderListBean.getDelivery_status_text().trim());
            viewHolder.tv_order_price_tips.setVisibility(View.GONE);
            XiaoeStateFactory.createAndSetUI(orderListBean, context, viewHolder);
        }
        commonView(viewHolder, position);
    }

    /**
     * Cancels every tracked timer; the entries themselves stay in the array.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) return;
        int N = countDownCounters.size();
        for (int i = 0; i < N; i++) {
            int k = countDownCounters.keyAt(i);
            // get the object by the key.
            CountDownTimer obj = countDownCounters.get(k);
            if (obj != null) obj.cancel();
        }
    }

    /**
     * 处理进行中的快递订单
     *
     * @param viewHolder
     * @param position
     */
    public void unFinishDeliverOrder(ViewHolder viewHolder, final int position) {
        final DeliverOrderListBean orderItem = (DeliverOrderListBean) orderListBeans.get(position);
        // The shared header and body are set first, so the serving-specific calls that follow can
        // change the same views afterwards.
        deliverCommonView(viewHolder, position);
        deliverUnFinishView(viewHolder, position);
    }

    public void finishDeliverOrder(ViewHolder viewHolder, int position) {
        deliverCommonView(viewHolder, position);
        deliverFinishView(viewHolder, position);

    }

    /**
     * 先把所有的公共内容一次性处理完成，虽然有些是重复执行
     *
     * @param viewHolder
     * @param position
     */
    public void deliverCommonView(ViewHolder viewHolder, int position) {
        DeliverOrderListBean orderItem = (DeliverOrderListBean) orderListBeans.get(position);
        // Both finished and serving deliver rows run "commonHeader" and then "common".
        ExpressStateFactory.createAndSetUI("commonHeader", orderItem, context, viewHolder);
        ExpressStateFactory.createAndSetUI("common", orderItem, context, viewHolder);
    }

    public void deliverFinishView(ViewHolder viewHolder, int position) {
        DeliverOrderListBean orderItem = (DeliverOrderListBean) orderListBeans.get(position);
        ExpressStateFactory.createAndSetUI("finish", orderItem, context, viewHolder);
    }

    public void deliverUnFinishView(ViewHolder viewHolder, int position) {
        DeliverOrderListBean orderItem = (DeliverOrderListBean) orderListBeans.get(position);
        // The factory first sets the state chosen from the bean, then commonDo adds the pay,
        // express pay and price-difference marks and the rewash link.
        ExpressStateFactory.createAndSetUI(orderItem, context, viewHolder);
        commonDo(orderItem, viewHolder);
    }

    public void commonDo(final DeliverOrderListBean orderItem, ViewHolder viewHolder) {
        yrxPay(orderItem, viewHolder);

        expressPay(orderItem, viewHolder);

        priceDiff(orderItem, viewHolder);

        // A nonzero rewash value turns tv_order_price into a link that opens
        // DeliverOrderDetailActivity with the original order number, the whole bean and isOrigin
        // set to true; putting the bean in the Intent requires its class to be Parcelable or
        // Serializable.
        if (orderItem.getRewash() != 0) {
            viewHolder.order_category_logo_fanxi.setVisibility(View.VISIBLE);
            viewHolder.tv_order_price.setVisibility(View.VISIBLE);
            viewHolder.tv_order_price.setTextColor(context.getResources().getColor(R.color.common_color));
            viewHolder.tv_order_price.setText("查看原始订单");
            viewHolder.tv_order_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("ordersn", orderItem.getRewash_ori_ordersn());
                    // 传DeliverOrderListBean
                    intent.putExtra("Deliver_Order_List_Bean", orderItem);
                    intent.setClass(context, DeliverOrderDetailActivity.class);
                    intent.putExtra("isOrigin", true);
                    context.startActivity(intent);
                }
            });
        } else {
            // The click listener is cleared because the holder may come from a rewash row; the
            // text and visibility of tv_order_price are left as the earlier steps set them.
            viewHolder.order_category_logo_fanxi.setVisibility(View.GONE);
            viewHolder.tv_order_price.setOnClickListener(null);
        }
    }

    public void yrxPay(DeliverOrderListBean orderItem, ViewHolder viewHolder) {
        ExpressStateFactory.createAndSetUI("yrx", orderItem, context, viewHolder);
    }

    public void expressPay(DeliverOrderListBean orderItem, ViewHolder viewHolder) {
        ExpressStateFactory.createAndSetUI("commonPay", orderItem, context, viewHolder);
    }

    // 差价的显示标志
    public void priceDiff(DeliverOrderListBean orderItem, ViewHolder viewHolder) {
        ExpressStateFactory.createAndSetUI("chajia", orderItem, context, viewHolder);
    }

    public void setTimerCountItem(final ViewHolder viHolder, final DeliverOrderListBean orderObj, final int postion) {
        viHolder.tv_order_time_tip.setVisibility(View.VISIBLE);

        // Only orders with count_down "1" and pay_status "0" or "4" get a timer; both strings are
        // compared with equals, so they must be non-null.
        if (orderObj.getCount_down().equals("1")) {
            if (orderObj.getPay_status().equals("0") || orderObj.getPay_status().equals("4")) {
                // 下单后15分钟内需支付
                long countTimeLong = DateUtil.date2TimeStamp(orderObj.getCreate_order_time()) + 15 * 60 * 1000 - System.currentTimeMillis();
                if (viHolder.countDownTimer != null) {
                    viHolder.countDownTimer.cancel();
                }
                // When the deadline has already passed, the tip is emptied and no timer starts,
                // but the order stays in the list.
                if (countTimeLong > 0) {
                    viHolder.countDownTimer = new CountDownTimer(countTimeLong, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // onTick receives the milliseconds left and is called about once per
                            // 1000 ms interval.
                            viHolder.tv_order_time_tip.setText("支付剩余时间 " + DateUtil.getCountTimeByLong(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {
                            if (viHolder.countDownTimer != null) {
                                viHolder.countDownTimer.cancel();
                            }

                            // The order is found by object rather than by the bound position,
                            // since removals may have moved it; -1 means it is already gone, and
                            // then only the toast is shown.
                            int current = orderListBeans.indexOf(orderObj);
                            if (current >= 0) {
                                specialUpdate(current);
                            }
                            Toast.makeText(context, "订单未支付，订单自动取消", Toast.LENGTH_SHORT).show();
                        }
                    }.start();

                    // Because the key is the tip view's hash, binding this holder again overwrites
                    // its entry instead of adding one.
                    countDownCounters.put(viHolder.tv_order_time_tip.hashCode(), viHolder.countDownTimer);
                } else {
                    if (viHolder.countDownTimer != null) {
                        viHolder.countDownTimer.cancel();
                    }
                    viHolder.tv_order_time_tip.setText("");
                }
            } else {
                if (viHolder.countDownTimer != null) {
                    viHolder.countDownTimer.cancel();
                }
                viHolder.tv_order_time_tip.setVisibility(View.GONE);
            }

        } else {
            viHolder.tv_order_time_tip.setVisibility(View.GONE);
        }

    }

    private void specialUpdate(final int postion) {
        // The item is captured now and its index is looked up again inside the task, because the
        // list may change before the task runs.
        final Object item = orderListBeans.get(postion);
        // A Handler built without a Looper uses the calling thread's Looper, and onFinish runs on
        // the thread that created the timer, which here is the thread binding the rows.
        Handler mHandle = new Handler();
        mHandle.post(new Runnable() {
            @Override
            public void run() {
                int index = orderListBeans.indexOf(item);
                if (index < 0) {
                    return;
                }
                orderListBeans.remove(index);
                notifyItemRemoved(index);
                // when using above method, must be adding following method.
                notifyItemRangeChanged(index, orderListBeans.size() - index);
            }
        });
    }


    /**
     * 设置条目的显示或隐藏
     *
     * @param visibility true:visible
     * @param v          theView
     */
    public void setVisibility(boolean visibility, View v) {
        // The view must already carry RecyclerView.LayoutParams, which means it is a row of a
        // RecyclerView, or the cast fails; hiding also shrinks the params to a height of 1 and a
        // width of 0.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) v.getLayoutParams();
        if (visibility) {
            param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            param.width = RecyclerView.LayoutParams.MATCH_PARENT;
            v.setVisibility(View.VISIBLE);
        } else {
            v.setVisibility(View.GONE);
            param.height = 1;
            param.width = 0;
        }
        v.setLayoutParams(param);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a different row after an order is removed.
        return position;
    }

    /**
     * 订单item点击接口，将每一项的点击事件传到外层
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * One holder type serves both bean types, so a view that one path changes has to be reset by
     * the other when the holder is recycled.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public OnItemClickListener onItemClickListener;
        public TextView tv_order_time;

        public RelativeLayout order_item;

        // spread price related data
        public ImageView spread_icon;

        // order_category_logo图标
        public ImageView order_category_logo;

        // 保价标志
        public ImageView iv_order_insure;

        // 返洗标志
        public ImageView order_category_logo_fanxi;

        public ImageView iv_order_status;

        public TextView order_category_text;

        public TextView tv_order_status;

        // 订单编号
        public TextView tv_order_sn;

        // 支付按钮
        public TextView tv_order_pay;

        public TextView tv_order_price;

        public TextView tv_order_time_tip;

        public TextView tv_change_order_time,
                tv_order_price_tips;

        public RelativeLayout rl_order_item_bottom,
                rl_order_top;

        public ImageButton order_delete;

        /**
         * The timer currently driving this row's time tip; it is canceled at every bind before a
         * new one can start.
         */
        public CountDownTimer countDownTimer;

        public ViewHolder(View view, OnItemClickListener onItemClickListener) {
            super(view);
            this.onItemClickListener = onItemClickListener;
            order_item = (RelativeLayout) view.findViewById(R.id.order_all_item);
            // spread price related layout and data
            spread_icon = (ImageView) view.findViewById(R.id.spread_price_icon);
            order_category_logo = (ImageView) view.findViewById(R.id.order_category_logo);

            iv_order_insure = (ImageView) view.findViewById(R.id.iv_order_insure);

            order_category_logo_fanxi = (ImageView) view.findViewById(R.id.order_category_logo_fanxi);

            iv_order_status = (ImageView) view.findViewById(R.id.iv_order_status);

            order_category_text = (TextView) view.findViewById(R.id.order_category_text);

            tv_order_status = (TextView) view.findViewById(R.id.tv_order_status);

            tv_order_sn = (TextView) view.findViewById(R.id.tv_order_sn);

            tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);

            tv_order_price = (TextView) view.findViewById(R.id.tv_order_price);

            tv_order_pay = (TextView) view.findViewById(R.id.tv_order_pay);

            tv_order_time_tip = (TextView) view.findViewById(R.id.tv_order_time_tip);

            tv_order_price_tips = (TextView) view.findViewById(R.id.tv_order_price_tips);
            // The underline comes from HTML markup parsed once, when the holder is created.
            tv_order_price_tips.setText(Html.fromHtml("<u>对价格有异议 ></u>"));

            tv_change_order_time = (TextView) view.findViewById(R.id.tv_change_order_time);

            rl_order_item_bottom = ((RelativeLayout) view.findViewById(R.id.rl_order_item_bottom));

            rl_order_top = (RelativeLayout) view.findViewById(R.id.rl_order_top);

            order_delete = (ImageButton) view.findViewById(R.id.delete);

            // Three views get this holder as their click listener, but only a tap on rl_order_top
            // reaches the item listener; taps on the price tip and the delete button go no
            // further.
            tv_order_price_tips.setOnClickListener(this);
            rl_order_top.setOnClickListener(this);
            order_delete.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                switch (v.getId()) {
                    case R.id.rl_order_top:
                        // The position is read at tap time, so it reflects removals, and it can be
                        // RecyclerView.NO_POSITION (-1) while an update is still pending.
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                        break;
                }
            }
        }
    }
}
