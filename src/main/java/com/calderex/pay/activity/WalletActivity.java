/*
 * Fetches the wallet summary when a network is present, or shows a network error otherwise. The
 * result fills a list with one row per wallet item, and each row takes its icon, title and count
 * from the same index of three parallel arrays.
 */
package com.calderex.pay.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.WalletAdapter;
import com.calderex.utils.Constants;

import java.util.HashMap;

import org.json.JSONObject;

public class WalletActivity extends BaseNetActivity {
    RecyclerView activity_wallet_list;
    /**
     * Filled from the response; index 1 holds icard_amount, which sits beside the balance title
     * and icon.
     */
    public String[] countStr;
    public int[] iconIds = {R.drawable.coupon_icon, R.drawable.balance_icon, R.drawable.ecard_icon, R.drawable.integral_icon};
    public String[] titleStr = {"优惠券", "余额", "e卡", "积分"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        if (isHasNet()) {
            getWallet();
        } else {
            showNetErrorTip();
        }
    }

    public void finishPage() {
        finish();
    }


    public void getWallet() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.clear();
        // No query parameters are sent; request type 14 tags this request.
        httpGet(14, Constants.GET_WALLET, params);
    }


    @Override
    public void onSucess(int requestType, String jsonObjectString, boolean isFromCache) {
        super.onSucess(requestType, jsonObjectString, isFromCache);
        try {
            // Every success response is parsed this way, whatever its request type. If any of the
            // four keys is missing, getString throws, the exception is printed and no adapter is
            // set.
            String coupon_num = new JSONObject(jsonObjectString).getString("coupon_num");
            String ecard_num = new JSONObject(jsonObjectString).getString("ecard_num");
            // Order must match iconIds and titleStr: coupon_num, icard_amount, ecard_num, point.
            countStr = new String[]{coupon_num, new JSONObject(jsonObjectString).getString("icard_amount"), ecard_num, new JSONObject(jsonObjectString).getString("point")};


            WalletAdapter adapter = new WalletAdapter(iconIds, titleStr, countStr);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            activity_wallet_list.setLayoutManager(layoutManager);
            activity_wallet_list.setItemAnimator(new DefaultItemAnimator());
            activity_wallet_list.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
