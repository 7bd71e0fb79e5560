/*
 * Lists the item types of one luxury category and opens a price detail screen for the tapped type.
 * onCreate reads the category id, the sub id, the position and an optional order from the
 * arguments. onCreateView gives the list a header, a footer and an adapter that starts empty, then
 * starts the request whose result fills the adapter. A tap passes the category, the type's
 * type_id, the sub id and the order, if there is one, to LuxuryPriceDetailActivity.
 */
package com.calderex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.activity.LuxuryPriceDetailActivity;
import com.calderex.adapter.LuxuryListAdapter;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.LuxuryPriceListBean;
import com.calderex.modle.OrderListBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class LuxuryFragment extends BaseFragment {

    @Bind(R.id.lst_luxury)
    ListView luxuryList;
    private int position;
    private LuxuryListAdapter mAdapter;
    private OrderListBean orderItem;
    /**
     * Category id: sent as category_id in the request and passed on as category_id to the detail
     * screen.
     */
    private String id;
    private String sub_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(getActivity());
        id = getArguments().getString("id");
        sub_id = getArguments().getString("sub_id");
        position = getArguments().getInt("position", 0);
        orderItem = (OrderListBean) getArguments().getSerializable("OrderItem");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_luxury_layout, container, false);
        ButterKnife.bind(this, v);
        luxuryList.addHeaderView(inflater.inflate(R.layout.item_luxury_list_header, null, false));
        // Starts with a null list; getLuxuryTypeList fills it through setDataList once the
        // response arrives.
        mAdapter = new LuxuryListAdapter(getActivity(), null);
        luxuryList.setAdapter(mAdapter);
        luxuryList.addFooterView(inflater.inflate(R.layout.item_luxury_footer, null, false));
        luxuryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // skip the header view
                position -= 1;
                // With one header row, the first data row arrives as position 1 and becomes
                // adapter position 0.
                if (mAdapter.isEnabled(position)) {
                    Intent intent = new Intent();
                    if (orderItem != null) {
                        intent.putExtra("OrderItem", orderItem);
                    }
                    // The qualified form is required because the listener's own id parameter,
                    // which holds the row id, hides the field.
                    intent.putExtra("category_id", LuxuryFragment.this.id);
                    intent.putExtra("type_id", ((LuxuryPriceListBean) mAdapter.getItem(position)).type_id);
                    intent.putExtra("sub_id", sub_id);
                    intent.setClass(getActivity(), LuxuryPriceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        getLuxuryTypeList();
        return v;
    }

    private void getLuxuryTypeList() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_id", id);
        httpGet("https://open.laundry.example/client/v4/get_types_by_category?", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int status, Header[] headers, byte[] responseBody) {
                HttpCommonBean httpCommonBean = JSON.parseObject(responseBody, HttpCommonBean.class);
                if (httpCommonBean != null && httpCommonBean.isRet()) {
                    // The data string is parsed as a JSON array of LuxuryPriceListBean, which
                    // replaces the adapter's rows.
                    List<LuxuryPriceListBean> listBean = JSON.parseArray(httpCommonBean.getData(), LuxuryPriceListBean.class);
                    mAdapter.setDataList(listBean);
                } else {
                    // A ret of false, or a body that does not parse, clears the rows before the
                    // dialog; a network failure only shows the dialog and leaves the rows
                    // unchanged.
                    mAdapter.setDataList(null);
                    showTipsDialog("获取数据失败");
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] responseBody, Throwable throwable) {
                showTipsDialog("获取数据失败");
            }
        });
    }
}
