/*
 * Shows a credit balance as a two-line styled label above a list of credit log entries, and opens
 * web pages for the credit rules and the credit mall. onCreate binds the views and, if a network
 * is available, starts two GET requests. The first request's callback fills the balance and the
 * list. The second stores the mall URL in integralShopUrl, and the shop button depends on it:
 * until it succeeds, pressing the button only shows a toast. Both requests share integralParams,
 * which each one clears before sending.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.adapter.IntegralDetailAdapter;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.IntegralDetailBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class IntegralActivity extends BaseActivity {

    @Bind(R.id.activity_integral_back_btn)
    ImageView activity_integral_back_btn;

    @Bind(R.id.tv_show_integral)
    TextView tv_show_integral;

    @Bind(R.id.tv_integral_shop_btn)
    TextView tv_integral_shop_btn;

    @Bind(R.id.tv_integral_tips)
    TextView tv_integral_tips;

    @Bind(R.id.integral_show_elistview)
    ExpandableListView integral_show_elistview;

    /**
     * Shared query map for both requests. It is cleared before each call, so no parameters carry
     * over from one request to the next.
     */
    private HashMap<String, String> integralParams;
    /**
     * Stays null until getIntegralShop gets ret true, non-null data and a url key.
     * toIntegralShopBtn checks it before opening the mall.
     */
    private String integralShopUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968619);
        initActivity(this);
        // Must run before any view field is used below, because the fields stay null until they
        // are bound.
        ButterKnife.bind(this);

        integralParams = new HashMap<String, String>();
        // Passing null removes the default expand and collapse arrow from the groups.
        integral_show_elistview.setGroupIndicator(null);

        // Without a network neither request starts, so the balance and list stay empty and
        // integralShopUrl stays null for the whole visit.
        if (isHasNet()) {
            getUserIntegral();
            getIntegralShop();
        } else {
            showTipsDialog("网络异常,稍后重试");
        }

    }

    @OnClick(R.id.activity_integral_back_btn)
    public void finishIntegral() {
        finish();
    }

    @OnClick(R.id.tv_integral_tips)
    public void showIntegralTips() {
        // A fixed title and URL are packed into a BannerListBean under the extra key
        // "BannerListbean", the same key toIntegralShopBtn uses.
        Intent intent = new Intent();
        BannerListBean bannerBtnListBeanitem = new BannerListBean();
        bannerBtnListBeanitem.setInner_title("如何获得积分");
        bannerBtnListBeanitem.setInner_url("http://www.laundry.example/pages/point_rule");
        intent.putExtra("BannerListbean", bannerBtnListBeanitem);

        intent.setClass(IntegralActivity.this, WebviewActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_integral_shop_btn)
    public void toIntegralShopBtn() {
        // The field is still null if the mall request has not answered yet, failed, returned ret
        // false or hit a parse error. In all those cases the user gets a toast instead of an empty
        // page.
        if (integralShopUrl != null) {
            Intent intent = new Intent();
            BannerListBean bannerBtnListBeanitem = new BannerListBean();
            bannerBtnListBeanitem.setInner_title("积分商城");
            bannerBtnListBeanitem.setInner_url(integralShopUrl);
            intent.putExtra("BannerListbean", bannerBtnListBeanitem);

            intent.setClass(IntegralActivity.this, WebviewActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(IntegralActivity.this, "网络异常,稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    public void getUserIntegral() {
        integralParams.clear();
        httpGet("http://open.laundry.example/client/v3/user_credit_logs?", integralParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // new String(byte[]) decodes the body with the platform default charset.
                    String integralDetail = new String(responseBody);
                    HttpCommonBean httpCommonBean = JSON.parseObject(integralDetail, HttpCommonBean.class);
                    // When ret is false nothing is updated, and the balance view keeps its layout
                    // text.
                    if (httpCommonBean.isRet()) {
                        // getData holds the data object as JSON text and is parsed twice here. A
                        // missing or non-numeric extcredits1 throws, and the catch then skips both
                        // the balance and the list.
                        int balanceText = new JSONObject(httpCommonBean.getData()).getInt("extcredits1");
                        // For a balance of 250 the text is "积分\n250". Indices 0 to 3 cover the two
                        // label characters plus the newline, and 3 to 6 cover the digits.
                        SpannableString styledText = new SpannableString("积分"
                                + "\n" + balanceText);
                        styledText.setSpan(new TextAppearanceSpan(IntegralActivity.this, 2131296627), 0, 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The end index is the digit count plus 3, which is always the full text
                        // length. A negative balance counts its minus sign, so the sign gets the
                        // second style too.
                        styledText.setSpan(new TextAppearanceSpan(IntegralActivity.this, 2131296628), 3, ("" + balanceText).length() + 3,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_show_integral.setText(styledText, TextView.BufferType.SPANNABLE);

                        String actions = new JSONObject(httpCommonBean.getData()).getString("actions");
                        List<IntegralDetailBean> integralDetailBeans = JSON.parseArray(actions, IntegralDetailBean.class);
                        // An empty actions array leaves the list without any adapter, so it shows
                        // nothing.
                        if (integralDetailBeans.size() > 0) {
                            IntegralDetailAdapter integralDetailAdapter = new IntegralDetailAdapter(integralDetailBeans, IntegralActivity.this);
                            integral_show_elistview.setAdapter(integralDetailAdapter);
                        }

                    }

                } catch (Exception e) {
                    // Any parse or key error is only printed, and the screen keeps what it already
                    // showed.
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the balance and list simply stay as they were.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    public void getIntegralShop() {
        integralParams.clear();
        httpGet("http://open.laundry.example/client/v3/integral_mall?", integralParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String integralMall = new String(responseBody);
                try {
                    HttpCommonBean httpCommonBean = JSON.parseObject(integralMall, HttpCommonBean.class);
                    if (httpCommonBean.isRet()) {
                        if (httpCommonBean.getData() != null){
                            // getString throws if url is absent. The catch below then leaves
                            // integralShopUrl null.
                            integralShopUrl = new JSONObject(httpCommonBean.getData()).getString("url");
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });

    }

    /**
     * Returns false without finishing, whereas IntegralShowActivity finishes itself and returns
     * true.
     */
    @Override
    protected boolean onBackKeyDown() {
        return false;
    }
}
