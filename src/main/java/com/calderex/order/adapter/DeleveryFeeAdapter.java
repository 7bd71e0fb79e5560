/*
 * Shows delivery fees in a list, one row per selected delivery category or a single merged row,
 * where each row nests a second adapter that lists fee tiers. mSelectCategories holds category ids
 * and is shared by reference with the caller. sortIndex reorders it to match the order of
 * mDeliveryFeeInfo's sub list, in the constructor and again on every notifyDataSetChanged.
 * getCount, getType and getItem all read the same two sources, so a change to the selection or the
 * fee info only shows correctly after notifyDataSetChanged.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.model.DeliveryFeeMsg;
import com.calderex.order.model.DeliveryFeeSentinel;
import com.calderex.order.model.DeliveryFeeSubInfo;
import com.calderex.uikit.view.ViewWithSplit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class DeleveryFeeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Sorted in place, so the caller's list is reordered as well.
     */
    private ArrayList<Integer> mSelectCategories;

    private DeliveryFeeMsg mDeliveryFeeInfo;

    public DeleveryFeeAdapter(Context mContext, ArrayList<Integer> mSelectCategories, DeliveryFeeMsg mDeliveryFeeInfo) {
        this.mContext = mContext;
        this.mSelectCategories = mSelectCategories; // 选中的配送类型
        this.mDeliveryFeeInfo = mDeliveryFeeInfo;
        sortIndex();
    }

    @Override
    public int getCount() {
        // A non-empty total caps the list at one row, and that row is empty only when nothing is
        // selected. Without a total there is one row per selected id.
        if (mDeliveryFeeInfo.getTotal() != null && mDeliveryFeeInfo.getTotal().size() != 0) {
            if (mSelectCategories.size() == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return mSelectCategories.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (getType(position) == 1) {
            return mDeliveryFeeInfo.getTotal();
        }
        // Maps the selected id to its entry in the sub list. An id that has no entry falls back to
        // the first sub entry instead of failing.
        int typeIndex = getIndexForVaule(mSelectCategories.get(position));
        if (typeIndex != -1) {
            return mDeliveryFeeInfo.sub.get(typeIndex);
        }
        return mDeliveryFeeInfo.sub.get(0);

    }

    /**
     * Linear search over the sub list by category id. It returns the first match, or -1 when the
     * id is absent.
     */
    private int getIndexForVaule(int value) {
        for (int i = 0; i < mDeliveryFeeInfo.getSub().size(); i++) {
            if (value == mDeliveryFeeInfo.getSub().get(i).getCategory_id()) {
                return i;
            }
        }
        return -1;
    }

    private int getType(int position) {
        // Type 1 is the merged row built from the total list, and type 0 is a single category. A
        // first selected id of 17 always forces type 0.
        if (mSelectCategories.get(0) == 17) {
            return 0;
        } else {
            // The merged row needs position 0, a non-empty total and at least two selections. With
            // selection [5, 9] and a non-empty total, getCount is 1 and row 0 is type 1. With
            // selection [5] it is type 0 and shows category 5.
            if (position == 0 && mDeliveryFeeInfo.getTotal() != null && mDeliveryFeeInfo.getTotal().size() > 0 && mSelectCategories.size() > 1) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is inflated on every call and convertView is ignored. This is because the
        // two layouts differ and the nested adapter is rebuilt for each row.
        View view = null;
        if (getType(position) == 1) {

            ArrayList<DeliveryFeeSentinel> feedata = (ArrayList<DeliveryFeeSentinel>) getItem(position);

            // Five or more fee tiers switch to the second layout, and the heading gains the 运费
            // suffix.
            if (feedata.size() >= 5) {
                view = View.inflate(mContext, R.layout.order_normal_trading_delivery_fee_2, null);
                TextView delivery_fee_category_name = (TextView) view.findViewById(R.id.delivery_fee_category_name);
                delivery_fee_category_name.setText("合单运费");

            } else {
                view = View.inflate(mContext, R.layout.order_normal_trading_delivery_fee_1, null);
                TextView delivery_fee_category_name = (TextView) view.findViewById(R.id.delivery_fee_category_name);
                delivery_fee_category_name.setText("合单");
            }
            ViewWithSplit order_normal_trading_delivery_fee_viewwithsplit = (ViewWithSplit) view.findViewById(R.id.order_normal_trading_delivery_fee_viewwithsplit);
            order_normal_trading_delivery_fee_viewwithsplit.setAdapter(new DeliveryAdapter(feedata));
            order_normal_trading_delivery_fee_viewwithsplit.setSliptMargin(10, 5, 10, 5);

        } else {

            DeliveryFeeSubInfo feedata = (DeliveryFeeSubInfo) getItem(position);

            if (feedata.getDelivery_fee().size() >= 5) {
                view = View.inflate(mContext, R.layout.order_normal_trading_delivery_fee_2, null);

                TextView delivery_fee_category_name = (TextView) view.findViewById(R.id.delivery_fee_category_name);
                delivery_fee_category_name.setText(feedata.getCategory_name() + "运费");

            } else {
                view = View.inflate(mContext, R.layout.order_normal_trading_delivery_fee_1, null);

                TextView delivery_fee_category_name = (TextView) view.findViewById(R.id.delivery_fee_category_name);
                delivery_fee_category_name.setText(feedata.getCategory_name());
            }

            ViewWithSplit order_normal_trading_delivery_fee_viewwithsplit = (ViewWithSplit) view.findViewById(R.id.order_normal_trading_delivery_fee_viewwithsplit);
            order_normal_trading_delivery_fee_viewwithsplit.setAdapter(new DeliveryAdapter(feedata.getDelivery_fee()));
            order_normal_trading_delivery_fee_viewwithsplit.setSliptMargin(10, 5, 10, 5);
        }


        // Hides the divider under the last row only. The check uses the live getCount, so it
        // follows the current selection.
        if (position == getCount() - 1) {
            View order_normal_trading_delivery_line = view.findViewById(R.id.order_normal_trading_delivery_line);
            order_normal_trading_delivery_line.setVisibility(View.GONE);
        }

        return view;
    }

    private class DeliveryAdapter extends BaseAdapter {
        private ArrayList<DeliveryFeeSentinel> data;

        public DeliveryAdapter(ArrayList<DeliveryFeeSentinel> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Unlike the outer rows, tier rows share one layout, so recycled views are rebound in
            // place.
            if (convertView == null) {
                convertView = View.inflate(mContext,R.layout.delivery_item, null);
            }

            TextView delivery_item_name = (TextView) convertView.findViewById(R.id.delivery_item_name);
            delivery_item_name.setText(data.get(position).getSentinel_min());

            TextView delivery_item_fee = (TextView) convertView.findViewById(R.id.delivery_item_fee);
            delivery_item_fee.setText(data.get(position).getFee());

            return convertView;
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Re-sorts first because the caller may have changed the shared selection list since the
        // last sort.
        sortIndex();
        super.notifyDataSetChanged();
    }

    /**
     * 配送费排序
     */
    private void sortIndex() {
        // Orders ids by their index in the sub list. With sub ids [5, 9, 12], a selection of [12,
        // 5] becomes [5, 12]. An id missing from sub gets -1 and sorts to the front.
        Collections.sort(mSelectCategories, new Comparator<Integer>() {

            @Override
            public int compare(Integer lhs, Integer rhs) {
                if (getIndexForVaule(lhs) > getIndexForVaule(rhs)) {
                    return 1;
                } else if (getIndexForVaule(lhs) < getIndexForVaule(rhs)) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
    }
}
