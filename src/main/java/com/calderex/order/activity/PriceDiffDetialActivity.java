/*
 * Shows a price-difference breakdown for an order: three totals plus a list of clothing items,
 * each with its own nested list of services. When the intent's "isDeliver" flag is true, the order
 * number is posted to the server as request 165 and the screen is filled in onSucess. Otherwise
 * the JSON in the "data" extra is parsed and the totals come straight from string extras. Both
 * paths end in initData, which sets the totals and attaches the outer adapter, and that adapter
 * builds a child adapter for each item's services.
 */
package com.calderex.order.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calderex.activity.R;
import com.calderex.activity.databinding.ActivityPriceDiffDetialBinding;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.model.PriceDiffDetialBean;
import com.calderex.utils.Constants;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PriceDiffDetialActivity extends BaseNetActivity {

    private ActivityPriceDiffDetialBinding mBinding;
    /**
     * Holds the items parsed by whichever path ran last, and is replaced on every successful
     * parse.
     */
    private List<PriceDiffDetialBean> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setColor(this, "#FFFFFF");
        // The binding must exist before the back button and list below are set up, because both
        // are reached through it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_price_diff_detial);
        mBinding.headerBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.mRecyclerView.setLayoutManager(linearLayoutManager);
        // The default of true means an intent without this extra takes the network path.
        if (getIntent().getBooleanExtra("isDeliver", true)) {
            // A missing or empty order number closes the screen, and the return keeps the request
            // from being sent.
            if (TextUtils.isEmpty(getIntent().getStringExtra("ordersn"))) {
                finish();
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("ordersn", getIntent().getStringExtra("ordersn"));
            // The request code 165 must match the check in onSucess, or the response is ignored.
            httpPost(165, Constants.DELIVER_EXTRAORDERDETAIL, params, true);
        } else {
            Log.d("xxxxx", getIntent().getStringExtra("data"));
            // The item array is read from the "clothes" key of the passed JSON.
            JSONObject jsonObject = JSON.parseObject(getIntent().getStringExtra("data"));
            list = JSON.parseArray(jsonObject.getString("clothes"), PriceDiffDetialBean.class);
            // When parsing yields null, an empty list is used so the adapter always gets a list.
            if (list == null) {
                list = new ArrayList<>();
            }
            // On this path the totals are shown exactly as passed, with no numeric conversion.
            initData(getIntent().getStringExtra("priceTotal"),
                    getIntent().getStringExtra("pricePaid"),
                    getIntent().getStringExtra("priceUnpaid"),
                    list
            );
        }
    }

    /**
     * Each call replaces the list adapter, so a repeated response redraws the whole list.
     */
    private void initData(String priceTotal, String pricePaid, String priceUnpaid, List<PriceDiffDetialBean> list) {
        mBinding.tvPriceTotal.setText(priceTotal);
        mBinding.tvPricePaid.setText(pricePaid);
        mBinding.tvPriceUnpaid.setText(priceUnpaid);
        mBinding.mRecyclerView.setAdapter(new PriceDiffDetialAdapter(list, this));
    }

    @Override
    public void onSucess(int method, String responseBody, boolean isLocal) {
        super.onSucess(method, responseBody, isLocal);
        Log.d("ssss", "00000000000000");
        // Responses with any other request code get only the base class handling.
        if (method == 165) {
            JSONObject jsonObject = JSON.parseObject(responseBody);
            if (null != jsonObject) {
                list = JSON.parseArray(jsonObject.getString("clothes"), PriceDiffDetialBean.class);
                if (list == null) {
                    list = new ArrayList<>();
                }
                // Wrapping each amount in BigDecimal keeps the server's scale, so "12.50" shows as
                // "12.50". A missing or non-numeric value throws here before anything is
                // displayed.
                initData(new BigDecimal(jsonObject.getString("total_courier_price")).toString(),
                        new BigDecimal(jsonObject.getString("paid_chajia_price")).toString(),
                        new BigDecimal(jsonObject.getString("chajia_price")).toString(),
                        list
                );
            }
        }
    }

    /**
     * Binds one row per clothing item and nests that item's services inside the row.
     */
    public class PriceDiffDetialAdapter extends BaseRecyclerViewAdapter<PriceDiffDetialBean> {


        /**
         * 构造方法，传入数据源，上下文，条目布局资源文件
         *
         * @param data 数据源
         * @param c    上下文
         */
        public PriceDiffDetialAdapter(List data, Context c) {
            super(data, c, R.layout.item_price_diff_list);
        }

        @Override
        public void convert(ViewHolder holder, PriceDiffDetialBean item, int position) {
            holder.setText(R.id.tv_title, item.getClothes_name());
            // The nested list is shown only for a non-empty services list. The else branch hides
            // it again, because recycled rows keep their old visibility.
            if (null != item.getServices() && item.getServices().size() > 0) {
                holder.getViewAtId(R.id.mRecyclerView).setVisibility(View.VISIBLE);
                // A new layout manager and child adapter are created on every bind of the row.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ((RecyclerView) holder.getViewAtId(R.id.mRecyclerView)).setLayoutManager(linearLayoutManager);
                ((RecyclerView) holder.getViewAtId(R.id.mRecyclerView)).setAdapter(new PriceDiffDetialChildAdapter(item.getServices(), mContext));
            } else {
                holder.getViewAtId(R.id.mRecyclerView).setVisibility(View.GONE);
            }
        }

        public class PriceDiffDetialChildAdapter extends BaseRecyclerViewAdapter<PriceDiffDetialBean.PriceDiffDetialChildBean> {


            /**
             * 构造方法，传入数据源，上下文，条目布局资源文件
             *
             * @param data 数据源
             * @param c    上下文
             */
            public PriceDiffDetialChildAdapter(List data, Context c) {
                super(data, c, R.layout.item_price_diff_list_child);
            }

            @Override
            public void convert(ViewHolder holder, PriceDiffDetialBean.PriceDiffDetialChildBean item, int position) {
                holder.setText(R.id.tv_name, item.getClothes_name());
                // The count is prefixed with "x", so a count of 3 shows as "x3".
                holder.setText(R.id.tv_count, "x" + item.getCount());
                holder.setText(R.id.tv_price, new BigDecimal(item.getPrice()).toString());
                // An is_deleted value of 1 strikes the name through. Any other value resets the
                // paint flags to 0, so a recycled row does not keep an old strike-through.
                if (item.getIs_deleted() == 1) {
                    ((TextView) holder.getViewAtId(R.id.tv_name)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    ((TextView) holder.getViewAtId(R.id.tv_name)).getPaint().setFlags(0);
                }
            }
        }
    }
}
