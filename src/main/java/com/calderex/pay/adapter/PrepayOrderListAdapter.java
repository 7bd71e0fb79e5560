/*
 * Displays payable orders in a RecyclerView, one row per order, built from a list that mixes
 * PrePayOrderGroup entries with other entries such as an overtime compensation card. getItemCount
 * flattens the groups into prePayOrderLists and marks each group's first and last order.
 * getItemViewType and the bind methods then index into that flat list, with the non-group entries
 * placed after all orders. Tapping an order row toggles its selection, adjusts the running total
 * in totalOrderPrice, rebuilds the selected-id JSON and the OrderIds buffer, and posts a
 * PrePayOrderEvent on the default EventBus. Taps on the delivery fee labels post a
 * ShowDeliveryFeeTipsEvent instead.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.order.event.ShowDeliveryFeeTipsEvent;
import com.calderex.order.model.OvertimeCompensationBean;
import com.calderex.pay.event.PrePayOrderEvent;
import com.calderex.pay.model.PrePayClothingBean;
import com.calderex.pay.model.PrePayOrderBean;
import com.calderex.pay.model.PrePayOrderGroup;
import com.calderex.pay.model.PrePayOrderToJson;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.utils.KeepingData;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepayOrderListAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Mixed list from the caller: PrePayOrderGroup entries plus other entries, which
     * onBindViewHolder casts to OvertimeCompensationBean. The adapter appends to this list and
     * writes into its orders rather than working on a copy.
     */
    private List prePayOrderGroups;
    /**
     * Flat list of every group's orders in group order, refilled by getCount on each getItemCount
     * call. Adapter positions below its size map straight to its indices.
     */
    public List prePayOrderLists = new ArrayList();
    /**
     * Running sum of order amounts without delivery fees. The constructor starts it at the sum
     * over all orders, whatever their is_select state, and each row tap adds or subtracts that
     * row's amount.
     */
    private double totalOrderPrice = 0;
    private static final int TYPE_ORDER = 0;
    private static final int TYPE_OVERTIME = 1;

    /**
     * Ids of the selected orders, each followed by a comma, e.g. "101,102,". getAllDeliveryFeeIds
     * refills it, and the row click handler reads it right after that call.
     */
    private StringBuffer OrderIds = new StringBuffer();

    /**
     * When true, the icon beside the delivery fee amount is removed on every bind of a fee row,
     * whatever the fee info says.
     */
    public boolean isDeliverOrder = false;

    public PrepayOrderListAdapter(Context mContext, List prePayOrderGroups) {
        this.mContext = mContext;
        this.setPrePayOrderGroups(prePayOrderGroups);
        // Besides the sum, getPriceCount copies each group's category_group_id onto its orders,
        // and getAllDeliveryFeeIds later matches on that id. It runs only here, so the total is
        // not recomputed when groups are set again later.
        totalOrderPrice = getPriceCount(prePayOrderGroups);
    }

    public void setPrePayOrderGroups(List prePayOrderGroups) {
        this.prePayOrderGroups = prePayOrderGroups;
        // Reads the stored home city id and EVIP flag, which default to "1" and false. Only an
        // EVIP user whose city id is "1" gets an OvertimeCompensationBean appended to the end of
        // the given list. There it counts as a non-group entry and is shown after all orders.
        String city_id = (String) SPUtil.getData(mContext, "User_Home_City_Id", "1");
        if ((boolean) SPUtil.getData(mContext, KeepingData.IS_EVIP, false) && "1".equals(city_id)) {
            OvertimeCompensationBean overtimeCompensationBean = new OvertimeCompensationBean();
            overtimeCompensationBean.setUrl("https://wx.laundry.example/new_weixin/view/overtime.html");
            prePayOrderGroups.add(overtimeCompensationBean);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only two view types exist, so any type other than TYPE_ORDER gets the overtime
        // compensation layout.
        if (viewType == TYPE_ORDER) {
            View orderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_list_item, parent, false);
            return new OrderListViewHolder(orderView);
        }
        View overtimeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_overtime_compensation, parent, false);
        return new OvertimeCompensationHolder(overtimeView);
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on prePayOrderLists having been refilled by getItemCount. With 3 orders and one
        // overtime entry, positions 0 to 2 are orders and position 3 is TYPE_OVERTIME.
        if (position < prePayOrderLists.size()) {
            return TYPE_ORDER;
        }
        return TYPE_OVERTIME;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderListViewHolder) {
            setOrderListViewHolder((OrderListViewHolder) holder, position);
        } else {
            // Non-group positions are numbered from zero after the orders: with 3 orders, position
            // 3 becomes other-item index 0. The cast means every non-group entry must be an
            // OvertimeCompensationBean.
            setOvertimeCompensationHolder((OvertimeCompensationHolder) holder, (OvertimeCompensationBean) getOtherItem(position - prePayOrderLists.size()));
        }
    }

    /**
     * Returns the index-th entry of prePayOrderGroups that is not a PrePayOrderGroup, or null when
     * there are fewer such entries. The decrement runs only for non-group entries because &&
     * short-circuits. For [A, group, B] and index 1, A moves index from 1 to 0 without matching,
     * the group is skipped, and B matches.
     */
    private Object getOtherItem(int index) {
        for (int i = 0; i < prePayOrderGroups.size(); i++) {
            if (!(prePayOrderGroups.get(i) instanceof PrePayOrderGroup) && index-- == 0) {
                return prePayOrderGroups.get(i);
            }
        }
        return null;
    }

    /**
     * Only wires the detail image. Tapping it opens the bean's url in JsBrigeWebviewActivity with
     * a fixed title, and does nothing when the url is null or empty.
     */
    private void setOvertimeCompensationHolder(OvertimeCompensationHolder overtimeCompensationHolder, final OvertimeCompensationBean bean) {
        overtimeCompensationHolder.ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    Intent intent = new Intent(mContext, JsBrigeWebviewActivity.class);
                    intent.putExtra("url", bean.getUrl());
                    intent.putExtra("title", "超时赔付");
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds one order row: the icon by category, the group header, the clothing detail list, and
     * the delivery fee block, which getCount enables only on the last order of each group. Most
     * views get a visibility in both branches of each check because a recycled holder keeps
     * whatever the previous row set.
     */
    private void setOrderListViewHolder(final OrderListViewHolder holder, int position) {
        PrePayOrderBean prePayOrderBean = (PrePayOrderBean) prePayOrderLists.get(position);
        holder.cb_prepay_order_check.setChecked(prePayOrderBean.is_select);
        holder.tv_prepay_order_name.setText(prePayOrderBean.getCategory_name());
        holder.tv_prepay_order_sn.setText("订单编号: " + prePayOrderBean.getOrdersn());

        // Maps category ids to icons, and unknown ids fall back to the clothes icon. A null
        // category id leaves the icon untouched, so the holder keeps its previous image.
        if (prePayOrderBean.getCategory_id() != null) {
            switch (prePayOrderBean.getCategory_id()) {
                case "1":
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_clothes);
                    break;
                case "2":
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_shose);
                    break;
                case "3":
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_window);
                    break;
                case "4":
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_luxury);
                    break;
                case "5":
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_leather);
                    break;
                case "13":
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_kuaixi);
                    break;
                case "7":
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_daixi);
                    break;
                case "61":
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_home);
                    break;
                default:
                    holder.iv_prepay_order_icon.setImageResource(R.drawable.washing_clothes);
            }
        }

        // getCount sets group_title only on the first order of each group, so only that row shows
        // the section header and its top line.
        if (prePayOrderBean.getGroup_title() != null) {
            //只有表头的时候才显示标题
            holder.tv_prepay_order_type.setVisibility(View.VISIBLE);
            holder.line_prepay_order_type_top.setVisibility(View.VISIBLE);
            holder.tv_prepay_order_type.setText(prePayOrderBean.getGroup_title());
        } else {
            holder.tv_prepay_order_type.setVisibility(View.GONE);
            holder.line_prepay_order_type_top.setVisibility(View.GONE);
        }
        // A null clothes string leaves the detail list's visibility as it was, while an empty one
        // hides it.
        if (prePayOrderBean.getClothes() != null) {
            if (prePayOrderBean.getClothes().length() > 0) {
                holder.lv_prepay_order_detail.setVisibility(View.VISIBLE);
                try {
                    // clothes holds a JSON array of PrePayClothingBean. A summary row with the
                    // order amount without delivery fee and a unit suffix is appended as the last
                    // line. If parsing fails, the exception is printed and the list keeps its
                    // previous adapter.
                    List PrePayClothingBeans = JSON.parseArray(prePayOrderBean.getClothes(), PrePayClothingBean.class);
                    PrePayClothingBean PrePayClothingBean = new PrePayClothingBean();
                    PrePayClothingBean.setName("订单金额");
                    PrePayClothingBean.setTv_prepay_order_money(prePayOrderBean.getMoney_without_delivery_fee() + "元");
                    PrePayClothingBeans.add(PrePayClothingBean);
                    PrepayClothingAdapter adapter = new PrepayClothingAdapter(mContext, PrePayClothingBeans);
                    holder.lv_prepay_order_detail.setAdapter(adapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.lv_prepay_order_detail.setVisibility(View.GONE);
            }
        }
        // getCount sets is_show_fee on the last order of each group, so the fee block appears once
        // per group, below its final order.
        if (prePayOrderBean.is_show_fee()) {
            holder.tv_prepay_order_fee_type.setVisibility(View.VISIBLE);
            holder.tv_prepay_order_fee_money.setVisibility(View.VISIBLE);
            holder.line_prepay_order_fee_bottom.setVisibility(View.VISIBLE);
            holder.line_prepay_type_fee_bottom.setVisibility(View.VISIBLE);

            // A non-empty special fee is shown in parentheses, and the question-mark icon is
            // removed from the fee amount. Otherwise the special fee is hidden and the icon is
            // drawn left of the amount at its minimum size.
            if (prePayOrderBean.getDelivery_fee_info() != null && prePayOrderBean.getDelivery_fee_info().getSpecial_fee() != null && prePayOrderBean.getDelivery_fee_info().getSpecial_fee().length() > 0) {
                holder.tv_prepay_order_special_fee_money.setVisibility(View.VISIBLE);
                holder.tv_prepay_order_fee_money.setCompoundDrawables(null, null, null, null);
                holder.tv_prepay_order_special_fee_money.setText("(" + prePayOrderBean.getDelivery_fee_info().getSpecial_fee() + ")");
            } else {
                holder.tv_prepay_order_special_fee_money.setVisibility(View.GONE);
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.question_mark_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_prepay_order_fee_money.setCompoundDrawables(drawable, null, null, null);
            }

            if (prePayOrderBean.getDelivery_fee_info() != null && prePayOrderBean.getDelivery_fee_info().getDelivery_fee_text() != null && prePayOrderBean.getDelivery_fee_info().getDelivery_fee_text().length() > 0) {
                holder.tv_prepay_order_fee_money.setVisibility(View.VISIBLE);
                // isDeiver on the fee info removes the icon that the previous step may have added.
                if (prePayOrderBean.getDelivery_fee_info().isDeiver()) {
                    holder.tv_prepay_order_fee_money.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
                holder.tv_prepay_order_fee_money.setText(" " + prePayOrderBean.getDelivery_fee_info().getDelivery_fee_text());
            } else {
                holder.tv_prepay_order_fee_money.setVisibility(View.GONE);
            }

            if (prePayOrderBean.getDelivery_fee_info() != null && prePayOrderBean.getDelivery_fee_info().getGroup_title() != null && prePayOrderBean.getDelivery_fee_info().getGroup_title().length() > 0) {
                holder.tv_prepay_order_fee_type.setVisibility(View.VISIBLE);
                holder.tv_prepay_order_fee_type.setText(prePayOrderBean.getDelivery_fee_info().getGroup_title());
            } else {
                holder.tv_prepay_order_fee_type.setVisibility(View.GONE);
            }

            // Runs after the checks above, so it overrides any icon they set.
            if (isDeliverOrder) {
                holder.tv_prepay_order_fee_money.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            }

            // tips is a JSON object string with "tag" and "text" keys, and a length of 2 or less,
            // such as "{}", skips it. The tag fills the fee type title and the text fills the tips
            // line. A JSONException, such as a missing key, is printed and leaves both views as
            // the recycled holder had them.
            if (prePayOrderBean.getDelivery_fee_info() != null && prePayOrderBean.getDelivery_fee_info().getTips() != null && prePayOrderBean.getDelivery_fee_info().getTips().length() > 2) {
                try {
                    String tag = new JSONObject(prePayOrderBean.getDelivery_fee_info().getTips()).getString("tag");
                    String text = new JSONObject(prePayOrderBean.getDelivery_fee_info().getTips()).getString("text");
                    holder.tv_prepay_order_fee_tips.setVisibility(View.VISIBLE);
                    holder.tv_prepay_order_fee_tips.setText(text);

                    holder.tv_prepay_order_fee_type_title.setVisibility(View.VISIBLE);
                    holder.tv_prepay_order_fee_type_title.setText(tag);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                holder.tv_prepay_order_fee_tips.setVisibility(View.GONE);
                holder.tv_prepay_order_fee_type_title.setVisibility(View.GONE);
            }

        } else {
            // Rows that are not last in their group hide every fee view, including the special
            // fee.
            holder.tv_prepay_order_fee_tips.setVisibility(View.GONE);
            holder.tv_prepay_order_fee_type.setVisibility(View.GONE);
            holder.tv_prepay_order_fee_money.setVisibility(View.GONE);
            holder.line_prepay_order_fee_bottom.setVisibility(View.GONE);
            holder.line_prepay_type_fee_bottom.setVisibility(View.GONE);
            holder.tv_prepay_order_fee_tips.setVisibility(View.GONE);
            holder.tv_prepay_order_fee_type_title.setVisibility(View.GONE);
            holder.tv_prepay_order_special_fee_money.setVisibility(View.GONE);
        }
        // The listener captures this row's bean and is replaced on every bind, so a recycled
        // holder acts on the order it currently shows.
        holder.ll_prepay_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.cb_prepay_order_check.setChecked(!holder.cb_prepay_order_check.isChecked());

                try {
                    if (holder.cb_prepay_order_check.isChecked()) {
                        prePayOrderBean.setIs_select(true);
                        // As in getPriceCount, an amount that fails to parse as a double is left
                        // out of the total.
                        totalOrderPrice = totalOrderPrice + Double.parseDouble(prePayOrderBean.getMoney_without_delivery_fee());
                    } else {
                        prePayOrderBean.setIs_select(false);
                        totalOrderPrice = totalOrderPrice - Double.parseDouble(prePayOrderBean.getMoney_without_delivery_fee());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                PrePayOrderEvent event = new PrePayOrderEvent();
                // The total is sent as the double's string form: 30.0 plus 12.5 gives "42.5", and
                // 30 alone gives "30.0".
                event.setTotalPrice(totalOrderPrice + "");
                // getAllDeliveryFeeIds must run before OrderIds is read below, because it rebuilds
                // that buffer from the current selection.
                event.setDeliveryFeeOrderIds(getAllDeliveryFeeIds(prePayOrderLists));
                // With no selected orders the buffer is empty and payOrderIds stays unset on the
                // event. Otherwise the trailing comma is dropped and the ids are bracketed, so
                // "101,102," becomes "[101,102]".
                if (OrderIds.toString().length() > 1) {
                    if (OrderIds.toString().substring(OrderIds.toString().length() - 1, OrderIds.toString().length()).equals(",")) {
                        event.setPayOrderIds("[" + OrderIds.toString().substring(0, OrderIds.toString().length() - 1) + "]");
                    } else {
                        event.setPayOrderIds("[" + OrderIds.toString() + "]");
                    }
                }

                EventBus.getDefault().post(event);
            }
        });

        // Both fee labels post the same ShowDeliveryFeeTipsEvent, so subscribers cannot tell which
        // one was tapped.
        holder.tv_prepay_order_fee_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowDeliveryFeeTipsEvent());
            }
        });
        holder.tv_prepay_order_special_fee_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowDeliveryFeeTipsEvent());
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Returns the number of orders plus the non-group entries such as the overtime entry. It
        // rebuilds prePayOrderLists on every call.
        return getCount(prePayOrderGroups);
    }

    /**
     * Only triggers a full rebind, so the fee views are redrawn from the delivery_fee_info already
     * stored on the orders.
     */
    public void setDeliveryFee() {
        notifyDataSetChanged();
    }

    // Also rebuilds prePayOrderLists from the groups' orders
    public int getCount(List prePayOrderGroups) {
        prePayOrderLists.clear();
        int other_count = 0;
        for (int i = 0; i < prePayOrderGroups.size(); i++) {
            if (prePayOrderGroups.get(i) instanceof PrePayOrderGroup) {
                PrePayOrderGroup prePayOrderGroup = (PrePayOrderGroup) prePayOrderGroups.get(i);
                // Each group must hold at least one order, since its first and last orders are
                // read directly. The first gets the group id and header title, and the last gets
                // is_show_fee and the group's delivery fee info. With a single order, both land on
                // the same bean.
                int order_size = prePayOrderGroup.getOrders().size();

                ((PrePayOrderBean) prePayOrderGroup.getOrders().get(0)).setCategory_group_id(prePayOrderGroup.getCategory_group_id());
                ((PrePayOrderBean) prePayOrderGroup.getOrders().get(0)).setGroup_title(prePayOrderGroup.getGroup_title());
                ((PrePayOrderBean) prePayOrderGroup.getOrders().get(prePayOrderGroup.getOrders().size() - 1)).setIs_show_fee(true);
                ((PrePayOrderBean) prePayOrderGroup.getOrders().get(prePayOrderGroup.getOrders().size() - 1)).setDelivery_fee_info(prePayOrderGroup.getDelivery_fee_info());

                for (int j = 0; j < prePayOrderGroup.getOrders().size(); j++) {
                    prePayOrderLists.add(prePayOrderGroup.getOrders().get(j));
                }

            } else {
                // Non-group entries are only counted here. getOtherItem finds them again by
                // position when binding.
                other_count++;
            }
        }
        return prePayOrderLists.size() + other_count;
    }

    /**
     * Sums the amounts without delivery fee across all groups and stamps each order with its
     * group's category_group_id. The stamp comes after the parse in the same try. An order whose
     * amount fails to parse is not stamped here, though getCount still stamps the first order of
     * each group.
     */
    public double getPriceCount(List prePayOrderGroups) {
        double count = 0;
        for (int i = 0; i < prePayOrderGroups.size(); i++) {
            if (prePayOrderGroups.get(i) instanceof PrePayOrderGroup) {
                PrePayOrderGroup prePayOrderGroup = (PrePayOrderGroup) prePayOrderGroups.get(i);
                for (int j = 0; j < prePayOrderGroup.getOrders().size(); j++) {
                    try {
                        count = count + Double.parseDouble(((PrePayOrderBean) prePayOrderGroup.getOrders().get(j)).getMoney_without_delivery_fee());
                        ((PrePayOrderBean) prePayOrderGroup.getOrders().get(j)).setCategory_group_id(prePayOrderGroup.getCategory_group_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return count;
    }

    /**
     * Builds a JSON array with one object per group, in group order, listing the ids of that
     * group's selected orders, and refills OrderIds as a side effect. The parameter shadows the
     * field of the same name, and the row click handler passes the field. Orders are matched to
     * groups by the category_group_id that getPriceCount and getCount stamp on them.
     */
    public String getAllDeliveryFeeIds(List prePayOrderLists) {
        if (OrderIds.toString().length() > 1) {
            OrderIds.delete(0, OrderIds.length());
        }

        List<PrePayOrderToJson> prePayOrderToJsonList = new ArrayList<>();
        for (int i = 0; i < prePayOrderGroups.size(); i++) {
            if (prePayOrderGroups.get(i) instanceof PrePayOrderGroup) {
                String category_group_id = ((PrePayOrderGroup) prePayOrderGroups.get(i)).getCategory_group_id();
                PrePayOrderToJson PrePayOrderToJson = new PrePayOrderToJson();
                PrePayOrderToJson.setCategory_group_id(category_group_id);
                // orderIds reaches setIds only once an order matches, so a group with no selected
                // orders keeps null ids.
                List<String> orderIds = new ArrayList<>();

                for (int j = 0; j < prePayOrderLists.size(); j++) {
                    if (prePayOrderLists.get(j) instanceof PrePayOrderBean) {
                        PrePayOrderBean prePayOrderBean = (PrePayOrderBean) prePayOrderLists.get(j);
                        if (category_group_id.equals(prePayOrderBean.getCategory_group_id()) && prePayOrderBean.is_select) {
                            orderIds.add(prePayOrderBean.getOrder_id());
                            PrePayOrderToJson.setIds(orderIds);
                        }


                    }
                }
                prePayOrderToJsonList.add(PrePayOrderToJson);

            }
        }
        StringBuffer json = new StringBuffer();
        json.append("[");
        for (int i = 0; i < prePayOrderToJsonList.size(); i++) {
            // The JSON is written by hand: the group id is quoted, but the order ids are appended
            // as they are, without quotes. Group "2" with 101 and 102 selected and group "5" with
            // none give [{"category_group_id": "2","ids":[101,102]},{"category_group_id":
            // "5","ids":[]}].
            json.append("{\"category_group_id\": " + "\"" + prePayOrderToJsonList.get(i).getCategory_group_id() + "\"" + ",\"ids\":[");
            // The null check lets a group without selections produce an empty ids array.
            for (int j = 0; prePayOrderToJsonList.get(i).getIds() != null && j < prePayOrderToJsonList.get(i).getIds().size(); j++) {
                json.append((String) prePayOrderToJsonList.get(i).getIds().get(j));
                OrderIds.append((String) prePayOrderToJsonList.get(i).getIds().get(j));
                if (j != prePayOrderToJsonList.get(i).getIds().size() - 1) {
                    json.append(",");
                }
                // Unlike the JSON, OrderIds gets a comma after every id, including the last, and
                // the click handler strips that final comma.
                OrderIds.append(",");
            }
            json.append("]}");
            if (i != prePayOrderToJsonList.size() - 1) {
                json.append(",");
            }
        }
        json.append("]");
        return json.toString();
    }

    /**
     * Holds the views of prepay_list_item, looked up once when the holder is created.
     */
    public class OrderListViewHolder extends RecyclerView.ViewHolder {
        public View line_prepay_order_type_top;
        public View line_prepay_order_fee_bottom;
        public View line_prepay_type_fee_bottom;
        public LinearLayout ll_prepay_top;
        public TextView tv_prepay_order_name;

        public TextView tv_prepay_order_type;
        public TextView tv_prepay_order_sn;
        public TextView safe_value;
        public TextView safe_price;
        public TextView tv_prepay_order_fee_type;
        public TextView tv_prepay_order_fee_money;
        public TextView tv_prepay_order_special_fee_money;
        public TextView tv_prepay_order_fee_tips;
        public TextView tv_prepay_order_fee_type_title;
        public ImageView iv_prepay_order_icon;

        public CheckBox cb_prepay_order_check;
        public ListViewWithNoScrollbar lv_prepay_order_detail;

        public OrderListViewHolder(View view) {
            super(view);
            lv_prepay_order_detail = (ListViewWithNoScrollbar) view.findViewById(R.id.lv_prepay_order_detail);
            tv_prepay_order_type = (TextView) view.findViewById(R.id.tv_prepay_order_type);
            cb_prepay_order_check = (CheckBox) view.findViewById(R.id.cb_prepay_order_check);
            tv_prepay_order_name = (TextView) view.findViewById(R.id.tv_prepay_order_name);
            tv_prepay_order_sn = (TextView) view.findViewById(R.id.tv_prepay_order_sn);
            tv_prepay_order_fee_tips = (TextView) view.findViewById(R.id.tv_prepay_order_fee_tips);
            tv_prepay_order_fee_type = (TextView) view.findViewById(R.id.tv_prepay_order_fee_type);
            tv_prepay_order_fee_money = (TextView) view.findViewById(R.id.tv_prepay_order_fee_money);
            tv_prepay_order_fee_type_title = (TextView) view.findViewById(R.id.tv_prepay_order_fee_type_title);
            tv_prepay_order_special_fee_money = (TextView) view.findViewById(R.id.tv_prepay_order_special_fee_money);
            iv_prepay_order_icon = (ImageView) view.findViewById(R.id.iv_prepay_order_icon);
            line_prepay_order_type_top = view.findViewById(R.id.line_prepay_order_type_top);
            line_prepay_order_fee_bottom = view.findViewById(R.id.line_prepay_order_fee_bottom);
            line_prepay_type_fee_bottom = view.findViewById(R.id.line_prepay_type_fee_bottom);
            ll_prepay_top = (LinearLayout) view.findViewById(R.id.ll_prepay_top);
        }
    }

    /**
     * Holder for the overtime compensation card, and only its detail image is bound.
     */
    public class OvertimeCompensationHolder extends RecyclerView.ViewHolder {
        public ImageView ivDetail;

        public OvertimeCompensationHolder(View itemView) {
            super(itemView);
            ivDetail = (ImageView) itemView.findViewById(R.id.iv_detail);
        }
    }
}
