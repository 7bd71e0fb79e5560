/*
 * Shows the user's card balance and a paged list of balance records. onCreate first draws the last
 * balance cached in SharedPreferences and registers with EventBus. If online, it then fetches the
 * first page of records and the current card. getIcard refreshes both the shown and the cached
 * balance, while getUserBalance appends each page of ten records to balanceDetailBeans and
 * disables load-more on a short page. A RechargeIcardEvent resets the paging and reloads both, and
 * onDestroy unregisters from EventBus.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.adapter.BalanceListAdapter;
import com.calderex.eventbus.RechargeIcardEvent;
import com.calderex.modle.BalanceDetailBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.Icard;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class BalanceActivity extends BaseActivity implements XListView.IXListViewListener {
    @Bind(R.id.activity_balance_back_btn)
    ImageView activity_balance_back_btn;
    @Bind(R.id.tv_show_balance)
    TextView tv_show_balance;
    @Bind(R.id.tv_recharge_btn)
    TextView tv_recharge_btn;

    @Bind(R.id.activity_balance_recyclerview)
    XListView activity_balance_recyclerview;
    private BalanceListAdapter balanceShowAdapter;

    /**
     * Backing list given to balanceShowAdapter; pages are appended to it, and it is cleared only
     * on a recharge event.
     */
    private List<BalanceDetailBean> balanceDetailBeans;

    /**
     * One-based page number for the records request; it advances on each load-more and is set back
     * to 1 on a recharge event.
     */
    int pageFlag=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_balance);

        ButterKnife.bind(this);
        initActivity(this);

        activity_balance_recyclerview.setPullLoadEnable(true);
        activity_balance_recyclerview.setPullRefreshEnable(false);
        activity_balance_recyclerview.setXListViewListener(this);

        balanceDetailBeans=new ArrayList<>();
        balanceShowAdapter=new BalanceListAdapter(this,balanceDetailBeans);
        activity_balance_recyclerview.setAdapter(balanceShowAdapter);

        // Shows the balance saved by an earlier getIcard at once, before any request returns; if
        // nothing was saved, the default is used.
        String balanceText=(String) SharedPreferencesUtil.getData(BalanceActivity.this, "User_Balance_Text", "");

        setMyBalanceText(balanceText);

        // This registration is undone in onDestroy, and it must be in place for onEventMainThread
        // to receive RechargeIcardEvent.
        EventBus.getDefault().register(this);
        if (isHasNet()){
            getUserBalance(false);
            getIcard();
        }else
        {
            showTipsDialog("网络异常,稍后重试");
        }
    }


    /**
     * Builds text of the form label, newline, amount, unit, and styles its three parts by
     * character index. The label plus newline is three characters, so for balanceText "12.50" the
     * small style covers 0..3, the big style 3..8, and the small style again 8..9 for the final
     * unit character.
     */
    public void setMyBalanceText(String balanceText)
    {
        SpannableString spannableString = new SpannableString("余额\n"+balanceText+"元");
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.blance_small_text), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.balance_big_text), 3, balanceText.length()+3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(this, R.style.blance_small_text), balanceText.length()+3, balanceText.length()+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.tv_show_balance.setText(spannableString, TextView.BufferType.SPANNABLE);
    }

    @OnClick(R.id.activity_balance_back_btn)
    public void toFinishSelf()
    {
        finish();
    }
    @OnClick(R.id.tv_recharge_btn)
    public void toRechargeCall()
    {
        Intent intent=new Intent(this,RechargeActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.tv_goto_balance_mall)
    public void toBalanceMall()
    {
        startActivity(new Intent(this,BalanceShowActivity.class));
    }

    public void getUserBalance(boolean isLoadMore)
    {
        if (isLoadMore){
            pageFlag++;
        }
        HashMap<String, String> balanceParams = new HashMap<String, String>();
        balanceParams.put("user_id", (String) SharedPreferencesUtil.getData(this, "User_Id", ""));

        // The page size of 10 here is what the size check in the reply compares against.
        balanceParams.put("page", "" + pageFlag);
        balanceParams.put("per_page", "10");

        httpGet("https://api.laundry.example/client/v1/icard_details?", balanceParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String getData=new String(responseBody);
                HttpCommonBean httpCommonBean= JSON.parseObject(getData,HttpCommonBean.class);
                if (httpCommonBean!=null&&httpCommonBean.isRet()){
                    try{

                        // Data of two characters or fewer, such as an empty array "[]", is skipped
                        // entirely: the list and the load-more state stay unchanged and no toast
                        // is shown.
                        if (httpCommonBean.getData().length()>2)
                        {
                            List<BalanceDetailBean> balanceDetailBean= JSON.parseArray(httpCommonBean.getData(), BalanceDetailBean.class);
                            if (balanceDetailBean.size()>0)
                            {
                                balanceDetailBeans.addAll(balanceDetailBean);
                                balanceShowAdapter.notifyDataSetChanged();
                            }

                            // Exactly 10 rows means another page may exist, so load-more stays on.
                            // Any other count, for instance 7, turns it off and shows a
                            // no-more-records toast.
                            if (balanceDetailBean.size()!=10)
                            {
                                activity_balance_recyclerview.setPullLoadEnable(false);
                                Toast.makeText(BalanceActivity.this,"无更多记录",Toast.LENGTH_SHORT).show();
                            }else
                            {
                                activity_balance_recyclerview.setPullLoadEnable(true);
                            }
                        }

                    }catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

        });
    }

    /**
     * Fetches the card with no query parameters and, on a good reply, shows and caches its
     * balance.
     */
    private void getIcard(){
        HashMap<String, String> balanceParams = new HashMap<String, String>();

        httpGet("https://api.laundry.example/client/v1/get_icard?", balanceParams, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try{
                    String extracardString=new String(bytes);
                    HttpCommonBean httpCommonBean= JSON.parseObject(extracardString,HttpCommonBean.class);
                    if (httpCommonBean!=null&&httpCommonBean.isRet())
                    {
                        Icard icard= JSON.parseObject(httpCommonBean.getData(),Icard.class);
                        if (icard!=null&&icard.getCoin()!=null){
                            // The coin string is parsed as a double and formatted with two
                            // decimals, so "12.5" becomes "12.50". A non-numeric value throws, the
                            // catch below takes it, and the old text stays.
                            double balance=Double.parseDouble(icard.getCoin());
                            DecimalFormat df=new DecimalFormat("0.00");
                            setMyBalanceText(df.format(balance));
                            // Saving under User_Balance_Text lets the next onCreate show this
                            // value before the network answers.
                            SharedPreferencesUtil.saveData(BalanceActivity.this,"User_Balance_Text",""+df.format(balance));
                        }

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    @Override
    public void onRefresh() {
    }

    /**
     * Requests the next page, then stops the refresh and load-more indicators and hides the footer
     * right away, not after the reply.
     */
    @Override
    public void onLoadMore() {
        getUserBalance(true);

        activity_balance_recyclerview.stopRefresh();
        activity_balance_recyclerview.stopLoadMore();
        activity_balance_recyclerview.HideFooter();
    }

    @Override
    protected boolean onBackKeyDown()
    {
        finish();
        return true;
    }

    /**
     * Called by EventBus on the main thread for each RechargeIcardEvent posted while this activity
     * is registered. pageFlag is reset and the list cleared before getUserBalance(false) runs, so
     * the request asks for page 1 and its rows replace the old ones instead of being appended
     * after them.
     */
    public void onEventMainThread(RechargeIcardEvent event)
    {
        getIcard();
        pageFlag=1;
        balanceDetailBeans.clear();
        balanceShowAdapter.notifyDataSetChanged();
        getUserBalance(false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
