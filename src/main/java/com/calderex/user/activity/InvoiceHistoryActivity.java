/*
 * Lists the user's invoices and opens the detail screen for a tapped row. The list is fetched with
 * httpGet under request code 100 on start, on pull-to-refresh and on either invoice event. Each
 * time, onSucess rebuilds the adapter from the JSON reply.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.adapter.InvoiceHistoryAdapter;
import com.calderex.user.event.InvoiceRecreateEvent;
import com.calderex.user.model.InvoiceBean;
import com.calderex.user.model.UpdateInvoiceEvent;
import com.calderex.utils.Constants;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class InvoiceHistoryActivity extends BaseNetActivity implements SwipeRefreshLayout.OnRefreshListener {
    TextView title;
    ListView lv_history;
    TextView empty;
    SwipeRefreshLayout refresh;
    private InvoiceHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_histroy);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        title.setText(R.string.invoice_history);
        // The ListView shows the empty TextView whenever the adapter holds no rows.
        lv_history.setEmptyView(empty);
        refresh.setOnRefreshListener(this);
        getHistory();
    }


    public void getHistory() {
        HashMap<String, String> params = new HashMap<>();
        // No parameters are sent; the request code 100 is what onSucess uses to recognise the
        // reply.
        httpGet(100, Constants.GET_INVOICE_HISTORY, params);
    }

    public void onEventMainThread(InvoiceRecreateEvent invoiceRecreateEvent) {
        getHistory();
    }

    public void onEventMainThread(UpdateInvoiceEvent updateInvoiceEvent) {
        getHistory();
    }


    public void onBack() {
        onBackKeyDown();
    }

    @Override
    public void onSucess(int where, String result, boolean is_json) {
        super.onSucess(where, result, is_json);
        if (where == 100) {
            // The spinner is stopped first. A new adapter replaces the old one on every reply, and
            // the item listener reads the mAdapter field at click time, so it always uses the
            // current list.
            refresh.setRefreshing(false);
            List list = JSON.parseArray(result, InvoiceBean.class);
            mAdapter = new InvoiceHistoryAdapter(this, list);
            lv_history.setAdapter(mAdapter);
            lv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(InvoiceHistoryActivity.this, InvoiceDetailActivity.class);
                    // The bean is passed as a Serializable extra under "invoice_bean", the key
                    // InvoiceDetailActivity reads in onCreate.
                    intent.putExtra("invoice_bean", (Serializable) mAdapter.getItem(position));
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        getHistory();
    }

}
