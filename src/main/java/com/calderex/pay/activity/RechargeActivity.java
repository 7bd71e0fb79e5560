/*
 * Runs a recharge screen with two modes chosen by chargeType. In mode 0 the user picks an amount
 * from a grid built from server rules, or types one, and pays through RechargePayActivity; in any
 * other mode the user enters a card code that is posted to the server. onCreate binds views and
 * sends the wallet, rule and session requests, and onSucess routes each reply by its request tag
 * to fill the balance, build the grid, apply a card or update the session. checkRechargeEnable
 * recomputes the pay button after each input change, and the EventBus handlers reload the wallet
 * or react to a grid pick.
 */
package com.calderex.pay.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.main.activity.MainActivity;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.RechargeAdapter;
import com.calderex.pay.adapter.RechargerRecycleLayoutManager;
import com.calderex.pay.adapter.SpaceItemDecoration;
import com.calderex.pay.event.ItemSelectEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.event.RechargeSuccess;
import com.calderex.pay.event.RefreshPayInfoEvent;
import com.calderex.pay.event.RefreshWalletEvent;
import com.calderex.pay.model.ChargeType;
import com.calderex.pay.model.RechargeBean;
import com.calderex.pay.model.RechargeRuleInfo;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.login.LoginHelper;
import com.calderex.user.model.UserBean;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;
import com.calderex.utils.WeBankNetUtil;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RechargeActivity extends BaseNetActivity {

    ImageView recharge_back_btn;                //返回键
    TextView recharge_center_btn;               //中间按钮
    TextView recharge_right_btn;                //右边按钮
    LinearLayout ll_recharge_top;               //头部
    TextView recharge_tv_user_money;            //余额
    RecyclerView recharge_recyclerView;         //列表容器
    EditText input_money;                       //自定义金额
    EditText recharge_code;                     //充值密码
    LinearLayout ll_recharge_code;
    Button recharge_btn;                        //充值按钮


    TextView tv_recharge_for_other;//为朋友充值

    RechargeAdapter mAdapter;
    FrameLayout fl_wechat_bank;
    TextView tv_wechat_title;
    TextView tv_wechat_desc;

    LinearLayout protocolLinearLayout;
    ImageView protocolSelImgView;

    /**
     * Set only by the touch listener on protocolLinearLayout; toRechargePay stops with a message
     * while it is false.
     */
    private boolean isAgree = false;

    /**
     * Copy of input_money's text kept by its TextWatcher; checkRechargeEnable and getRechargeBean
     * read this copy instead of the view.
     */
    public String rechargeText = "";
    boolean isFromPush;//是否从push跳转过来的
    /**
     * Read from the Pay_Recharge_Type extra; when true, a successful card reply also posts a
     * RefreshPayInfoEvent.
     */
    boolean useType = false;//是否一键下单充值
    /**
     * Stays empty unless the inbean extra carries JSON with business_id; when set it is sent with
     * card and amount payments, and a card success closes the screen.
     */
    String business_id = "";
    /**
     * Shared by getBindRecharge and getRechargeRule, which each clear it first so keys from one
     * request do not go out with the other.
     */
    private HashMap<String, String> rechargeParam;

    public ChargeType chargeType;     //充值类型
    /**
     * Flipped by toWechatBank and forced off when the amount field is touched or a grid item is
     * picked, so toRechargePay takes the WeBank path only while it is the latest choice.
     */
    private boolean isSelectWeBank = false;   //是否选择微众银行充值


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        setColor(this, "#00a0e9");
        // Fields are null until this runs, so all view access in onCreate comes after it;
        // chargeType is created next, before anything calls checkRechargeEnable.
        ButterKnife.bind(this);
        rechargeParam = new HashMap<String, String>();
        isFromPush = getIntent().getBooleanExtra("Is_From_Push", false);
        useType = getIntent().getBooleanExtra("Pay_Recharge_Type", false);
        chargeType = new ChargeType(0);
        recharge_center_btn.setText(chargeType.getCurrentTypeString());
        recharge_right_btn.setText(chargeType.getNextTypeString());
        tv_recharge_for_other.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        input_money.clearFocus();

        // 限制小数点后最多两位
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (("").equals(source.toString())) {
                    return null;
                }
                String dValue = dest.toString();
                // dotLen counts the dot plus the digits after it: with "12.3" in the field it is 2
                // and the input passes, with "12.34" it is 3 and the new text is replaced by
                // nothing.
                if (dValue.contains(".")) {
                    int dotLen = dValue.length() - dValue.indexOf(".");
                    if (dotLen > 2) {
                        return "";
                    }
                }

                return source;
            }
        };

        InputFilter[] filterArray = new InputFilter[2];
        filterArray[0] = filter;
        filterArray[1] = new InputFilter.LengthFilter(10);
        input_money.setFilters(filterArray);

        input_money.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On ACTION_UP the typed amount becomes the active choice: grid selection and the
                // WeBank choice are cleared and their text colours reset. Returning false lets the
                // EditText still take focus and place the cursor.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    input_money.setActivated(true);
                    if (mAdapter != null) {
                        mAdapter.clearSelectItem();
                    }
                    recharge_btn.setEnabled(checkRechargeEnable());
                    isSelectWeBank = false;
                    tv_wechat_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_wechat_desc.setTextColor(Color.parseColor("#FFFFFF"));
                }
                return false;
            }
        });


        input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // The copy must be taken before the enable check, because checkRechargeEnable
                // reads rechargeText rather than the view.
                rechargeText = s.toString();
                recharge_btn.setEnabled(checkRechargeEnable());
            }
        });
        recharge_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                recharge_btn.setEnabled(checkRechargeEnable());
            }
        });

        // When the launching intent carries an InAppUrlBean with extra parameters, the screen
        // switches mode through codeRechargeListener and takes business_id from that JSON; a parse
        // failure leaves business_id empty but keeps the mode change.
        InAppUrlBean inAppUrlBean = (InAppUrlBean) getIntent().getSerializableExtra("inbean");
        if (inAppUrlBean != null && !TextUtils.isEmpty(inAppUrlBean.getOtherParams())) {
            codeRechargeListener();
            try {
                JSONObject object = new JSONObject(inAppUrlBean.getOtherParams());
                business_id = object.getString("business_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The tags 14, 86 and 92 are what onSucess matches to the wallet, rules and session
        // replies. Without a login, jumpLogin is called and the LoginEvent handler is what later
        // requests wallet and rules.
        if (isLogin()) {
            getWallet();
            getRechargeRule();
            httpPost(92, Constants.UPDATE_SESSION, new HashMap<String, String>(), false);
        } else {
            jumpLogin();
        }

        protocolLinearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // Flips isAgree and swaps the check image to match; returning false leaves the
                // touch to the layout's normal handling.
                if (isAgree) {
                    protocolSelImgView.setImageResource(R.drawable.pay_type_item_not_select);
                    isAgree = false;
                } else {
                    protocolSelImgView.setImageResource(R.drawable.pay_type_item_select);
                    isAgree = true;
                }
                return false;
            }
        });
    }

    public void showProtocal() {
        Intent intent = new Intent();
        intent.putExtra("url", WebPageType.RECHARGE_AGREEMENT.getUrl());
        intent.putExtra("title", "充值账户使用协议");
        intent.setClass(this, JsBrigeWebviewActivity.class);
        startActivity(intent);
    }

    /**
     * When opened from a push, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP before
     * finishing, so the main screen is what remains; onBackKeyDown follows the same path.
     */
    public void ToFinishRechargeSelf() {
        if (isFromPush) {
            Intent gotoMain = new Intent(this, MainActivity.class);
            gotoMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(gotoMain);
        }
        finish();
    }

    /**
     * Advances chargeType with ChangeType, relabels the header, then swaps which inputs are
     * visible. Focus leaves the amount field only if it was not the active choice, and the button
     * is rechecked for the new mode.
     */
    public void codeRechargeListener() {
        chargeType.ChangeType();
        int type = chargeType.getCurrentType();
        recharge_center_btn.setText(chargeType.getCurrentTypeString());
        recharge_right_btn.setText(chargeType.getNextTypeString());
        if (type == 0) {
            ll_recharge_code.setVisibility(View.GONE);
            if (!input_money.isActivated()) {
                input_money.clearFocus();
            }
            recharge_recyclerView.setVisibility(View.VISIBLE);
            input_money.setVisibility(View.VISIBLE);
        } else {
            ll_recharge_code.setVisibility(View.VISIBLE);
            recharge_recyclerView.setVisibility(View.GONE);
            input_money.setVisibility(View.GONE);
        }
        recharge_btn.setEnabled(checkRechargeEnable());
    }

    /**
     * Passes the loaded rules, when present, and the current mode; before the rules reply arrives
     * only the mode is sent.
     */
    public void ToChargeForOther() {
        Intent intent = new Intent(RechargeActivity.this, RechargeForOtherActivity.class);
        if (ruleInfo != null) {
            intent.putExtra("rule", ruleInfo);
        }
        intent.putExtra("type", chargeType.getCurrentType());
        startActivity(intent);
    }

    /**
     * Toggles the WeBank choice and its highlight, then clears the grid selection and the typed
     * amount. setText("") fires the amount watcher, which sets the button from
     * checkRechargeEnable; the last line overrides that, so the button is enabled exactly while
     * WeBank is selected.
     */
    public void toWechatBank() {
        isSelectWeBank = !isSelectWeBank;
        if (isSelectWeBank) {
            fl_wechat_bank.setBackgroundResource(R.drawable.red_board_btn_bg);
            tv_wechat_title.setTextColor(Color.parseColor("#F9ED34"));
            tv_wechat_desc.setTextColor(Color.parseColor("#F9ED34"));
        } else {
            fl_wechat_bank.setBackgroundResource(R.drawable.red_empty_btn_bg);
            tv_wechat_title.setTextColor(Color.parseColor("#FFFFFF"));
            tv_wechat_desc.setTextColor(Color.parseColor("#FFFFFF"));
        }

        if (mAdapter != null) {
            mAdapter.clearSelectItem();
        }
        input_money.setText("");
        recharge_btn.setEnabled(isSelectWeBank);
    }

    /**
     * In mode 0 the button needs a selected grid item or typed text; before the rules reply
     * mAdapter is null and only typed text counts. Example: no selection and rechargeText "" gives
     * false, while "5" gives true with no selection. In other modes only a non-empty card code is
     * needed.
     */
    private boolean checkRechargeEnable() {
        if (chargeType.getCurrentType() == 0) {
            if (mAdapter != null && mAdapter.getSelectItem() == null && TextUtils.isEmpty(rechargeText)) {
                return false;
            }
            if (mAdapter == null && TextUtils.isEmpty(rechargeText)) {
                return false;
            }
        } else {
            if (TextUtils.isEmpty(recharge_code.getText())) {
                return false;
            }
        }
        return true;
    }


    public void toRechargePay() {
        // The agreement check comes first, so none of the three paths below runs until the box is
        // ticked.
        if (!isAgree) {
            showTipsDialog("请阅读并同意洁衣坊充值账户使用协议");
            return;
        }
        if(isSelectWeBank){
            // WeBankNetUtil.getWeBankInfo runs on a separate thread; a result containing http is
            // opened as a web page, any other non-null result is shown as a message, and null does
            // nothing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String openId = (String) SPUtil.getData(RechargeActivity.this, "open_session_id", "");
                    String url = WeBankNetUtil.getWeBankInfo(openId, "openaccount");
                    if(url!=null && url.contains("http")){
                        Intent intent = new Intent();
                        intent.putExtra("title", "充值");
                        intent.putExtra("url", url);
                        intent.setClass(RechargeActivity.this, JsBrigeWebviewActivity.class);
                        startActivity(intent);
                    }else if(url!=null){
                        showTipsDialog(url);
                    }

                }
            }).start();
        }else if (chargeType.getCurrentType() == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The bean is built before the checks; its amount then goes through isDoubleString, so
            // a null bean or an amount such as "0" or "1.234" shows a toast instead of opening
            // RechargePayActivity.
            RechargeBean bean = getRechargeBean();
            bundle.putSerializable("RechargeBean", bean);
            if (!TextUtils.isEmpty(business_id)) {
                bundle.putString("business_id", business_id);
            }
            intent.setClass(this, RechargePayActivity.class);
            intent.putExtras(bundle);
            if (bean == null || bean.getRechargeMoney() == null || !isDoubleString(bean.getRechargeMoney())) {
                Toast.makeText(RechargeActivity.this, "请输入合法充值金额", Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(recharge_code.getText().toString())) {
                getBindRecharge();
            } else {
                showTipsDialog("充值卡密码不能为空");
            }
        }
    }


    /**
     * Posts the card code, plus business_id when present, under tag 70; onSucess handles the
     * reply.
     */
    public void getBindRecharge() {
        rechargeParam.clear();
        rechargeParam.put("sncode", recharge_code.getText().toString());
        if (!TextUtils.isEmpty(business_id)) {
            rechargeParam.put("business_id", business_id);
        }
        httpPost(70, Constants.GET_BIND_RECHARGE, rechargeParam);
    }

    /**
     * Requests the balance under tag 14 with no parameters; the reply fills
     * recharge_tv_user_money.
     */
    public void getWallet() {
        HashMap<String, String> walletParam = new HashMap<String, String>();
        walletParam.clear();
        httpGet(14, Constants.GET_WALLET, walletParam);
    }

    /**
     * Requests the amount rules under tag 86, sending the cleared shared map as empty parameters.
     */
    public void getRechargeRule() {
        rechargeParam.clear();
        httpGet(86, Constants.GET_RECHARGE_INFO, rechargeParam);
    }

    /**
     * Reloads the balance and clears the typed amount, which also reruns the button check through
     * the amount watcher; the RefreshWalletEvent handler below does the same.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        getWallet();
        input_money.setText("");
    }

    public void onEventMainThread(RefreshWalletEvent event) {
        getWallet();
        input_money.setText("");
    }

    /**
     * Accepts amounts from 0.01 up to, but not including, 10,000,000 with at most two decimals.
     * Example: "12.34" has its dot at 2, so len is 3 and it passes; "12.345" gives len 4 and
     * fails; "0.005" fails the lower bound; text that does not parse lands in the catch and fails.
     */
    public boolean isDoubleString(String value) {
        if (value.equals("")) {
            return false;
        }
        boolean result = true;
        try {
            Double dValue = Double.parseDouble(value);
            if (dValue < 0.01) {
                result = false;
            } else {
                if (value.contains(".")) {
                    int dpos = value.indexOf(".");
                    int len = value.length() - dpos;
                    if (len > 3) {
                        result = false;
                    }
                }
                if (!(dValue < 1e7)) {
                    result = false;
                }
            }

        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A grid pick clears the WeBank choice and marks the typed amount inactive, so a later
     * codeRechargeListener may clear its focus, then the button is rechecked.
     */
    public void onEventMainThread(ItemSelectEvent event) {
        isSelectWeBank = false;
        tv_wechat_title.setTextColor(Color.parseColor("#FFFFFF"));
        tv_wechat_desc.setTextColor(Color.parseColor("#FFFFFF"));

        input_money.setActivated(false);
        recharge_btn.setEnabled(checkRechargeEnable());
    }

    /**
     * A selected grid item supplies its min as the amount and money_give as the bonus; otherwise
     * the typed amount is used and a bonus is looked up from the rules. Any exception, such as
     * mAdapter still null or typed text that getBackMoney cannot parse, returns null, which
     * toRechargePay reports as an invalid amount.
     */
    public RechargeBean getRechargeBean() {
        try {
            RechargeBean bean = new RechargeBean();
            bean.setIsShowBackMoney(false);
            if (mAdapter.getSelectItem() != null) {
                RechargeRuleInfo.RuleInfo info = mAdapter.getSelectItem();
                bean.setIsShowBackMoney(true);
                bean.setRechargeMoney(info.min + "");
                bean.setBackMoney(info.money_give + "");
            } else {
                bean.setRechargeMoney(rechargeText);
                String backmoney = getBackMoney(rechargeText);
                if (!TextUtils.isEmpty(backmoney)) {
                    bean.setBackMoney(backmoney);
                    bean.setIsShowBackMoney(true);
                }
            }

            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the money_give of the rule that findRuleInfo matches for the amount, only when it is
     * above 0, otherwise null; text that Double.parseDouble rejects throws to the caller.
     */
    public String getBackMoney(String value) {
        double dValue = Double.parseDouble(value);
        if (mAdapter != null) {
            RechargeRuleInfo.RuleInfo info = mAdapter.findRuleInfo(dValue);
            if (info != null && info.money_give > 0) {
                return info.money_give + "";
            }
        }
        return null;
    }


    @Override
    public boolean onBackKeyDown() {
        if (isFromPush) {
            Intent gotoMain = new Intent(this, MainActivity.class);
            gotoMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(gotoMain);
        }
        finish();
        return true;
    }


    @Override
    public void onSucess(int tag, String returnString, boolean isCache) {
        super.onSucess(tag, returnString, isCache);
        // Card reply: a missing card_type, content or fee key throws inside the try, which skips
        // the wallet refresh, the events and the clearing of the code.
        if (tag == 70) {
            try {
                JSONObject object = new JSONObject(returnString);
                String card_type = object.getString("card_type");
                String content = object.getString("content");
                String fee = object.getString("fee");
                if (content.length() > 0) {
                    showTipsDialog(content);
                }
                getWallet();
                // card_type "1" posts RefreshPayInfoEvent(3), and any other value posts
                // RefreshPayInfoEvent(2).
                if (useType) {
                    if ("1".equals(card_type)) {
                        EventBus.getDefault().post(new RefreshPayInfoEvent(3));
                    } else {
                        EventBus.getDefault().post(new RefreshPayInfoEvent(2));
                    }
                }
                EventBus.getDefault().post(new RefreshWalletEvent());
                EventBus.getDefault().post(new RechargeSuccess(fee));
                recharge_code.setText("");
                if (!TextUtils.isEmpty(business_id)) {
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 14) {
            try {
                JSONObject object = new JSONObject(returnString);
                String icard_amount = object.getString("icard_amount");
                double money = Double.parseDouble(icard_amount);

                // Two decimals are always shown, e.g. icard_amount "12.5" becomes ¥12.50; a
                // missing or non-numeric value leaves the old text.
                DecimalFormat df = new DecimalFormat("0.00");
                String moneyText = df.format(money);
                recharge_tv_user_money.setText("¥" + moneyText);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 86) {
            // Rules reply: builds the grid with the width from getNumberofcloumn and a new
            // adapter, where items of view type 1 or 3 span the whole row and every other type
            // takes one cell.
            ruleInfo = JSON.parseObject(returnString, RechargeRuleInfo.class);
            if (ruleInfo != null) {
                final int num = getNumberofcloumn(ruleInfo);
                RechargerRecycleLayoutManager manager = new RechargerRecycleLayoutManager(this, num, LinearLayoutManager.VERTICAL, false);

                mAdapter = new RechargeAdapter(this, ruleInfo);
                manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // mAdapter is read each time the layout asks for a span, so it is assigned
                        // before the manager is attached.
                        int type = mAdapter.getItemViewType(position);
                        return type == 1 || type == 3 ? num : 1;
                    }
                });

                recharge_recyclerView.setLayoutManager(manager);
                recharge_recyclerView.setNestedScrollingEnabled(false);
                recharge_recyclerView.setHasFixedSize(true);
                recharge_recyclerView.setAdapter(mAdapter);


                SpaceItemDecoration decoration = new SpaceItemDecoration(this, 10, 10);
                recharge_recyclerView.addItemDecoration(decoration);

                // Extra spacing is registered for index getSpeicalCount() - 1 only when both
                // special and normal items exist, and for index 0 whenever any special items
                // exist.
                if (mAdapter.getSpeicalCount() > 0 && mAdapter.getNormalCount() > 0) {
                    decoration.addSpecialSpace(mAdapter.getSpeicalCount() - 1, new Rect(10, 10, 0, 10));
                }

                if (mAdapter.getSpeicalCount() > 0) {
                    decoration.addSpecialSpace(0, new Rect(10, 0, 0, 10));
                }

                // The WeBank box shows the title and description of the first webank_recharge
                // entry, and is hidden when that list is null or empty.
                if(ruleInfo.getWebank_recharge() != null && ruleInfo.getWebank_recharge().size() > 0){
                    fl_wechat_bank.setVisibility(View.VISIBLE);
                    tv_wechat_title.setText(ruleInfo.getWebank_recharge().get(0).getTitle());
                    tv_wechat_desc.setText(ruleInfo.getWebank_recharge().get(0).getDescription());
                }else{
                    fl_wechat_bank.setVisibility(View.GONE);
                }
            }

        } else if (tag == 92) {
            try {
                // Session reply: the parsed user is handed to LoginHelper.updateSession; a parse
                // error is only logged.
                UserBean user = JSON.parseObject(returnString, UserBean.class);
                LoginHelper.updateSession(this, user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks the grid width from the number of normal rules: 1, 2, 4 or 7 rules give 2 columns, any
     * other count gives 3, and null rules or no normal rules give 1. Example: 5 rules give 3.
     */
    private int getNumberofcloumn(RechargeRuleInfo ruleInfo) {
        if (ruleInfo == null || ListUtils.isListEmpty(ruleInfo.getNormal_recharge())) {
            return 1;
        }
        int normalCount = ruleInfo.getNormal_recharge().size();
        return normalCount != 1 && normalCount != 2 && normalCount != 4 && normalCount != 7 ? 3 : 2;
    }

    /**
     * Last parsed rules reply; null until a tag 86 reply parses, and passed on by
     * ToChargeForOther.
     */
    RechargeRuleInfo ruleInfo;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * After a login the wallet and rules are requested again; a logout leaves the screen through
     * onBackKeyDown.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            getWallet();
            getRechargeRule();
        } else {
            this.onBackKeyDown();
        }
    }
}
