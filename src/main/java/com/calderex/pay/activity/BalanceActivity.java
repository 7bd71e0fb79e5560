/*
 * Shows the user's balance and a paged list of balance records, with buttons to recharge or open
 * the balance mall. onCreate first paints the balance text cached in SPUtil, then requests the
 * card (tag 66) and the first page of records (tag 65). onSucess routes each reply by tag: it
 * appends records to the adapter's list, or formats and caches the coin amount. Scrolling to the
 * last row asks for the next page, guarded by isLoadingMore and pageFlag. A RechargeIcardEvent
 * resets paging and reloads both requests, and a LoginEvent either reloads or closes the screen.
 */
package com.calderex.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.BalanceAdapter;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.model.BalanceDetailBean;
import com.calderex.pay.model.Icard;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BalanceActivity extends BaseNetActivity {

    TextView tv_show_balance,tv_recharge_btn;

    /*RecycleView*/
    RecyclerView balanceRecyclerview;
    private LinearLayoutManager mLayoutManager;
    /**
     * Position of the last completely visible row, updated in onScrolled and compared with the
     * item count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Set when a next page is requested and cleared when a tag 65 reply arrives, so idle scroll
     * events do not request another page meanwhile.
     */
    private boolean isLoadingMore = false;

    private BalanceAdapter balanceShowAdapter;
    /**
     * Backing list shared with the adapter. It is appended to and cleared in place, never
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<BalanceDetailBean> balanceDetailBeans;

    /**
     * Page number sent to the server, starting at 1. It is incremented before each next-page
     * request and reset to 1 after a recharge.
     */
    private int pageFlag = 1;

    ImageView activity_balance_back_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        setColor(this, "#00a0e9");
        // Must come after setContentView so ButterKnife can find the views it assigns.
        ButterKnife.bind(this);
        balanceDetailBeans = new ArrayList<>();
        balanceShowAdapter = new BalanceAdapter(BalanceActivity.this, balanceDetailBeans);
        balanceRecyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        balanceRecyclerview.setLayoutManager(mLayoutManager);
        balanceRecyclerview.setItemAnimator(new DefaultItemAnimator());
        balanceRecyclerview.setAdapter(balanceShowAdapter);
        balanceRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with 10 rows loaded, the last full row is position 9, and 9 + 1 == 10,
                // so page 2 is requested if no load is running.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == balanceShowAdapter.getItemCount()
                        && !isLoadingMore) {
                    getUserBalance(true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastCompletelyVisibleItemPosition();
            }
        });

        // Shows the last cached balance at once so the header is filled while the reply is
        // pending; the empty default shows only the label and unit.
        String userBalanceText = (String) SPUtil.getData(BalanceActivity.this, "User_Balance_Text", "");
        setMyBalanceText(userBalanceText);
        // Requests are made only when logged in; otherwise the LoginEvent handler below loads the
        // data after login or closes the screen.
        if (isLogin()) {
            getUserBalance(false);
            getIcard();
        } else {
            jumpLogin();
        }
    }

    public void setMyBalanceText(String value) {
        // The label plus newline take indexes 0 to 2, the value 3 to length + 3, and the unit the
        // last char. Example: "12.50" gives 9 chars, with style 1 on 0–3, style 2 on 3–8 and style
        // 1 on 8–9.
        SpannableString ss = new SpannableString("余额" + "\n" + value + "元");
        ss.setSpan(new TextAppearanceSpan(this, R.style.balance_text_1), 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(this, R.style.balance_text_2), 3, value.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new TextAppearanceSpan(this, R.style.balance_text_1), value.length() + 3, value.length() + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_show_balance.setText(ss, TextView.BufferType.SPANNABLE);
    }

    public void toFinishSelf() {
        finish();
    }

    public void toRechargeCall() {
        startActivity(new Intent(BalanceActivity.this, RechargeActivity.class));
    }

    public void toBalanceMall() {
        startActivity(new Intent(BalanceActivity.this, BalanceShowActivity.class));
    }

    /**
     * With next true, it advances pageFlag and marks a load in progress; with false, it
     * re-requests the current page. Replies arrive in onSucess under tag 65.
     */
    public void getUserBalance(boolean next) {
        if (next){
            pageFlag++;
            isLoadingMore = true;
        }
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", (String) SPUtil.getData(BalanceActivity.this, "User_Id", ""));
        param.put("page", pageFlag+"");
        // Page size 10 matches the size < 10 check in onSucess that treats a short page as the
        // last one.
        param.put("per_page", 10+"");
        httpGet(65, Constants.GET_BANLANCE_LIST, param);
    }

    private void getIcard() {
        HashMap<String, String> param = new HashMap<>();
        httpGet(66,Constants.GET_USER_ICARD,param);
    }

    /**
     * Posted when a bank payment for a recharge succeeds. The list is cleared before page 1 is
     * reloaded, so old records are not shown twice.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        getIcard();//getuser I card
        pageFlag = 1;
        balanceDetailBeans.clear();
        balanceShowAdapter.notifyDataSetChanged();
        getUserBalance(false);
    }


    @Override
    public void onSucess(int tag, String response, boolean code) {
        super.onSucess(tag, response, code);
        switch (tag) {
            case 65:
                try {
                    // Cleared before parsing, so a failed parse still allows the next scroll to
                    // load.
                    if (isLoadingMore){
                        isLoadingMore = false;
                    }
                    // This local list shadows the field; this.balanceDetailBeans is the adapter's
                    // list.
                    List<BalanceDetailBean> balanceDetailBeans = JSON.parseArray(response, BalanceDetailBean.class);
                    if (balanceDetailBeans.size()>0){
                        this.balanceDetailBeans.addAll(balanceDetailBeans);
                        balanceShowAdapter.notifyDataSetChanged();
                    }
                    // A page with fewer than 10 rows is taken as the end, so the user is told
                    // there are no more records. An empty first page also shows this.
                    if (balanceDetailBeans.size()<10){
                        Toast.makeText(BalanceActivity.this,"无更多记录",Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 66:
                // The coin is parsed as a double and formatted to two decimals, e.g. "12.5"
                // becomes "12.50". It is then shown and cached under User_Balance_Text, which
                // BalanceShowActivity sends as its balance parameter.
                Icard icard = JSON.parseObject((String) response, Icard.class);
                if (icard != null&&icard.getCoin() != null) {
                    double iCoin1 = Double.parseDouble(icard.getCoin());
                    DecimalFormat df = new DecimalFormat("0.00");
                    setMyBalanceText(df.format(iCoin1));
                    SPUtil.saveData(BalanceActivity.this, "User_Balance_Text", "" + df.format(iCoin1));
                }

                break;
        }
    }
    /**
     * Reloads both requests after login; a logout or failed login closes the screen.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin){
            getUserBalance(false);
            getIcard();
        }else {
            finish();
        }
    }


}
