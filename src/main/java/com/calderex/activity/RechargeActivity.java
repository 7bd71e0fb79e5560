/*
 * Shows the user's phone number and card balance, and offers two ways to top up: online, by
 * picking a preset tier or typing an amount in a grid, or with a recharge card code. onCreate
 * binds the views, registers with EventBus and, when a network is present, starts getIcard and
 * getRechargeRule. Their async callbacks fill in the balance text and build the RechargeAdapter.
 * The adapter, its item listener and the activity share rechargeText, isShowEditTex and an
 * isShowSelect array. toRechargePay reads Flag and rechargeText, then either launches
 * RechargePayActivity with a RechargeBean or posts a card code. A RechargeIcardEvent, posted after
 * a successful card top-up, finishes the activity.
 */
package com.calderex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.R;
import com.calderex.eventbus.RechargeIcardEvent;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.Icard;
import com.calderex.modle.RechargeBean;
import com.calderex.modle.RechargeSettingInfo;
import com.calderex.utils.SharedPreferencesUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class RechargeActivity extends BaseActivity {

    @Bind(R.id.recharge_back_btn)
    ImageView recharge_back_btn;
    @Bind(R.id.recharge_online_btn)
    TextView recharge_online_btn;
    @Bind(R.id.recharge_code_btn)
    TextView recharge_code_btn;
    @Bind(R.id.recharge_tv_user_tel)
    TextView recharge_tv_user_tel;
    @Bind(R.id.recharge_tv_user_money)
    TextView recharge_tv_user_money;
    @Bind(R.id.recharge_gridview)
    GridView recharge_gridview;
    @Bind(R.id.recharge_edittext)
    EditText recharge_edittext;
    @Bind(R.id.recharge_btn)
    Button recharge_btn;
    @Bind(R.id.recharge_code_btn_line)
    View recharge_code_btn_line;
    @Bind(R.id.recharge_online_btn_line)
    View recharge_online_btn_line;
    @Bind(R.id.tv_show_bind_icard)
    TextView tv_show_bind_icard;

    /**
     * Filled by getRechargeRule and null until that request succeeds, which is why getRechargeBean
     * and getBackMoney check it first.
     */
    public List<RechargeSettingInfo> rechargeSettings;
    /**
     * The amount currently chosen: a tier's min string, text typed into the last grid cell, or
     * empty right after that cell is tapped.
     */
    public String rechargeText = "";

    private RechargeAdapter rechargeAdapter;
    /**
     * One map reused by every request; each method clears it before filling it, so keys from an
     * earlier call do not carry into the next.
     */
    private HashMap<String, String> rechargeParam;
    /**
     * Either "OnLineRecharge" or "BindRecharge"; toRechargePay picks its branch by comparing
     * against the first value.
     */
    private String Flag = "OnLineRecharge";
    /**
     * String flag that is "true" only while the trailing custom-amount cell (index
     * rechargeSettings.size()) is selected; getView compares it with equals, so it must never be
     * null.
     */
    public String isShowEditTex = "false";
    /**
     * Read from the Is_From_Push extra; when true, leaving this screen returns to MainActivity.
     */
    boolean isFromPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        initActivity(this);
        EventBus.getDefault().register(this);

        recharge_tv_user_tel.setText(" " + SharedPreferencesUtil.getData(RechargeActivity.this, "User_Phone_Num", ""));
        rechargeParam = new HashMap<String, String>();
        isFromPush = getIntent().getBooleanExtra("Is_From_Push", false);
        // Both requests start only when a network is present; otherwise the balance and grid stay
        // empty and rechargeText stays "".
        if (isHasNet()) {
            getIcard();
            getRechargeRule();
        }

    }

    /**
     * With isFromPush, CLEAR_TOP brings an existing MainActivity to the front and drops the
     * activities above it, so a screen opened from a push goes back to the main screen instead of
     * closing the task.
     */
    @OnClick(R.id.recharge_back_btn)
    public void ToFinishRechargeSelf() {
        if (isFromPush) {
            Intent mIntent = new Intent(this, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        }
        finish();
    }

    /**
     * Switches to online mode: the underline and white text move to the online tab and the grid
     * replaces the code field. rechargeText is left as it was, so an earlier tier pick still
     * counts.
     */
    @OnClick(R.id.recharge_online_btn)
    public void onlineRechargeListener() {
        Flag = "OnLineRecharge";
        TCAgent.onEvent(getApplicationContext(), "充值", "在线充");
        recharge_online_btn_line.setVisibility(View.VISIBLE);
        recharge_code_btn_line.setVisibility(View.INVISIBLE);
        recharge_code_btn.setTextColor(Color.parseColor("#BCE9FF"));
        recharge_online_btn.setTextColor(Color.parseColor("#ffffff"));
        recharge_edittext.setVisibility(View.GONE);
        recharge_gridview.setVisibility(View.VISIBLE);

    }

    /**
     * Switches to card mode. Only Flag decides the branch in toRechargePay, so the hidden grid's
     * selection is ignored until the user switches back.
     */
    @OnClick(R.id.recharge_code_btn)
    public void codeRechargeListener() {
        Flag = "BindRecharge";
        TCAgent.onEvent(getApplicationContext(), "充值", "充值卡");
        recharge_online_btn_line.setVisibility(View.INVISIBLE);
        recharge_code_btn_line.setVisibility(View.VISIBLE);
        recharge_online_btn.setTextColor(Color.parseColor("#BCE9FF"));
        recharge_code_btn.setTextColor(Color.parseColor("#ffffff"));
        recharge_edittext.setVisibility(View.VISIBLE);
        recharge_gridview.setVisibility(View.GONE);
    }

    /**
     * Online mode builds a RechargeBean from rechargeText and opens payment only if the amount
     * passes isDoubleString. Card mode requires a non-empty code before posting it.
     */
    @OnClick(R.id.recharge_btn)
    public void toRechargePay() {
        if (!(isHasNet())) {
            showTipsDialog("网络异常,稍后重试");
        } else {
            if (Flag.equals("OnLineRecharge")) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();
                RechargeBean rechargeBean = getRechargeBean();
                mBundle.putSerializable("RechargeBean", rechargeBean);
                intent.setClass(RechargeActivity.this, RechargePayActivity.class);
                intent.putExtras(mBundle);
                // For example, rechargeText "12.5" passes and starts RechargePayActivity, while
                // "12.345" or "" shows the invalid-amount toast.
                if (rechargeBean.getRechargeMoney()!=null&&isDoubleString(rechargeBean.getRechargeMoney())) {
                    RechargeActivity.this.startActivity(intent);
                }else{
                    Toast.makeText(RechargeActivity.this, "请输入合法充值金额", Toast.LENGTH_SHORT).show();
                }

            } else {
                if (!TextUtils.isEmpty(recharge_edittext.getText().toString())) {
                    getBindRecharge();
                } else {
                    showTipsDialog("充值卡密码不能为空");
                }
            }

        }
    }

    /**
     * Posts the typed code as sncode. When ret is true, it shows the success tip, refreshes the
     * balance through getIcard and posts RechargeIcardEvent. Otherwise it shows the server's error
     * text when one is present. Parse exceptions are only printed.
     */
    public void getBindRecharge() {
        rechargeParam.clear();
        rechargeParam.put("sncode", recharge_edittext.getText().toString());
        httpPost("http://api.example/client/v1/bind_recharge?", rechargeParam, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String bindRecharge = new String(responseBody);
                try {
                    HttpCommonBean httpCommonBean = JSON.parseObject(bindRecharge, HttpCommonBean.class);
                    if (httpCommonBean != null && httpCommonBean.isRet()) {
                        showTipsDialog("充值卡充值成功");
                        getIcard();

                        // This activity is registered for this event, so posting it also ends this
                        // screen through onEventMainThread.
                        EventBus.getDefault().post(new RechargeIcardEvent());
                    } else {
                        if (httpCommonBean.getError() != null) {
                            showTipsDialog(httpCommonBean.getError());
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
     * Fetches the card record, then shows the coin balance and either the bound card number or a
     * tappable link to BindEntitycardActivity.
     */
    public void getIcard() {
        rechargeParam.clear();
        httpGet("http://api.example/client/v1/get_icard?", rechargeParam, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String extracardString = new String(responseBody);
                    HttpCommonBean fromJson = JSON.parseObject(extracardString, HttpCommonBean.class);
                    if (fromJson != null && fromJson.isRet()) {
                        Icard icard = JSON.parseObject(fromJson.getData(), Icard.class);
                        if (icard != null && icard.getCoin() != null) {
                            // parseDouble throws on a non-numeric coin, and the catch then skips
                            // the remaining updates, leaving the earlier texts. DecimalFormat
                            // "0.00" turns coin "5" into "5.00" and "3.456" into "3.46".
                            double d1 = Double.parseDouble(icard.getCoin());
                            DecimalFormat df = new DecimalFormat("0.00");
                            recharge_tv_user_money.setText(" 余额:  " + df.format(d1));
                            if (icard.getRecard_sn() != null) {
                                tv_show_bind_icard.setText("已绑定实体卡:" + icard.getRecard_sn());
                            } else {
                                // Only the unbound case gets a link colour and a click listener;
                                // the bound case leaves the line as plain text.
                                tv_show_bind_icard.setText("绑定实体卡");
                                tv_show_bind_icard.setTextColor(Color.parseColor("#35b6ff"));
                                tv_show_bind_icard.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent();
                                        intent.setClass(RechargeActivity.this, BindEntitycardActivity.class);
                                        startActivity(intent);
                                    }
                                });

                            }
                        } else {
                            // Without a coin value the card line is blanked.
                            tv_show_bind_icard.setText("");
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
     * Loads the recharge tiers, builds the grid, and wires the item clicks that keep rechargeText,
     * isShowEditTex and isShowSelect in step with each other.
     */
    public void getRechargeRule() {
        rechargeParam.clear();
        httpGet("http://api.example/client/v1/recharge_settings?", rechargeParam, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String extracardString = new String(responseBody);
                    HttpCommonBean fromJson = JSON.parseObject(extracardString, HttpCommonBean.class);
                    if (fromJson != null && fromJson.isRet()) {
                        rechargeSettings = JSON.parseArray(fromJson.getData(), RechargeSettingInfo.class);
                        if (rechargeSettings != null && rechargeSettings.size() > 0) {
                            // Has one more flag than there are tiers, because the last index is
                            // the custom-amount cell. Index 0 starts selected and rechargeText
                            // starts at the first tier's min, so paying without a tap uses tier 0.
                            final boolean[] isShowSelect = new boolean[rechargeSettings.size() + 1];
                            rechargeText = rechargeSettings.get(0).getMin();
                            for (int i = 0; i < rechargeSettings.size() + 1; i++) {
                                isShowSelect[i] = i == 0 ? true : false;
                            }
                            rechargeAdapter = new RechargeAdapter(rechargeSettings, isShowSelect);
                            recharge_gridview.setAdapter(rechargeAdapter);
                            // With 3 tiers, tapping position 1 sets rechargeText to tier 1's min
                            // and the flags to [F,T,F,F]. Tapping position 3 clears rechargeText,
                            // sets isShowEditTex to "true" and sets every flag to false, so the
                            // custom cell shows no check mark.
                            recharge_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position < rechargeSettings.size()) {
                                        rechargeText = rechargeSettings.get(position).getMin();
                                    }
                                    if (position == rechargeSettings.size()) {
                                        isShowEditTex = "true";
                                        rechargeText = "";
                                    } else {
                                        isShowEditTex = "false";
                                    }
                                    for (int i = 0; i < rechargeSettings.size() + 1; i++) {
                                        isShowSelect[i] = (i == position && position != rechargeSettings.size()) ? true : false;
                                    }
                                    // The adapter holds the same isShowSelect array and reads the
                                    // activity fields directly, so a redraw is enough to apply the
                                    // new selection.
                                    rechargeAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    } else {
                        // An error text containing "401" is taken as a lost login. The stored
                        // login, phone, id and token are reset, and LoginActivity is opened with
                        // iscanback set, then this screen finishes.
                        if (fromJson.getError().contains("401")) {
                            SharedPreferencesUtil.saveData(RechargeActivity.this, "Is_Logined", false);
                            SharedPreferencesUtil.saveData(RechargeActivity.this, "User_Phone_Num", "");
                            SharedPreferencesUtil.saveData(RechargeActivity.this, "User_Id", "");
                            SharedPreferencesUtil.saveData(RechargeActivity.this, "User_Access_Token", "");
                            Toast.makeText(RechargeActivity.this, "您的帐号异地登录,请重新登录", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(RechargeActivity.this, LoginActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("iscanback", true);
                            startActivity(intent);
                            finish();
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
     * Grid adapter with one cell per tier plus a trailing custom-amount cell. It reads the outer
     * activity's isShowEditTex and rechargeText on every getView.
     */
    class RechargeAdapter extends BaseAdapter {
        private List<RechargeSettingInfo> rechargeSettings;
        public LayoutInflater mInflater = null;
        public boolean[] isShowSelect;

        public RechargeAdapter(List<RechargeSettingInfo> rechargeSettings, boolean[] isShowSelect) {
            this.mInflater = LayoutInflater.from(RechargeActivity.this);
            this.rechargeSettings = rechargeSettings;
            this.isShowSelect = isShowSelect;
        }

        @Override
        public int getCount() {
            // The extra 1 is the custom-amount cell after the tiers.
            return rechargeSettings.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return rechargeSettings.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The custom-amount cell has no tier, so it keeps this empty placeholder and its tier
            // text is never set.
            RechargeSettingInfo rechargeSettingInfo = new RechargeSettingInfo();
            if (position < rechargeSettings.size()) {
                rechargeSettingInfo = rechargeSettings.get(position);
            }
            ViewHolder mViewHolder;
            // Reuses a recycled cell's ViewHolder from its tag, so findViewById runs only when a
            // cell is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_recharge, parent, false);
                mViewHolder = new ViewHolder();
                mViewHolder.tv_recharge_text = (TextView) convertView.findViewById(R.id.tv_recharge_text);
                mViewHolder.tv_recharge_text_tips = (TextView) convertView.findViewById(R.id.tv_recharge_text_tips);
                mViewHolder.et_recharge_text = (EditText) convertView.findViewById(R.id.et_recharge_text);
                mViewHolder.iv_recharge_select = (ImageView) convertView.findViewById(R.id.iv_recharge_select);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }
            if (position < rechargeSettings.size()) {
                mViewHolder.tv_recharge_text.setText("充" + rechargeSettingInfo.getMin() + "送" + rechargeSettingInfo.getMoney_give());
            }
            // The custom cell turns into an input only after it has been tapped; until then it
            // shows only the tips text.
            if (isShowEditTex.equals("true") && (position == rechargeSettings.size())) {
                mViewHolder.et_recharge_text.setVisibility(View.VISIBLE);
                // Restores rechargeText, which is empty right after the tap, and moves the cursor
                // to the end so typing appends.
                mViewHolder.et_recharge_text.setText(rechargeText);
                mViewHolder.et_recharge_text.setSelection(mViewHolder.et_recharge_text.getText().length());
                if(mViewHolder.et_recharge_text.requestFocus()){
                    InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE); 
                    imm.showSoftInput(mViewHolder.et_recharge_text, 1); 
                }
                mViewHolder.et_recharge_text.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each keystroke writes straight into rechargeText, which is the value
                        // toRechargePay later reads.
                        rechargeText = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                mViewHolder.tv_recharge_text.setVisibility(View.GONE);
                mViewHolder.tv_recharge_text_tips.setVisibility(View.GONE);

            } else {
                // INVISIBLE keeps the field's space in the cell, unlike the GONE used for the text
                // views.
                mViewHolder.et_recharge_text.setVisibility(View.INVISIBLE);
                if (position < rechargeSettings.size()) {
                    mViewHolder.tv_recharge_text.setVisibility(View.VISIBLE);
                } else {
                    mViewHolder.tv_recharge_text.setVisibility(View.GONE);
                    mViewHolder.tv_recharge_text_tips.setVisibility(View.VISIBLE);
                }
            }
            // isShowSelect has getCount() entries, so every position drawn by the grid has a flag.
            if (isShowSelect[position]) {
                mViewHolder.iv_recharge_select.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.iv_recharge_select.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            TextView tv_recharge_text;
            TextView tv_recharge_text_tips;
            EditText et_recharge_text;
            ImageView iv_recharge_select;
        }
    }

    /**
     * When rechargeText exactly equals a tier's min, that tier's bonus is used. Otherwise the text
     * itself is the amount, and getBackMoney picks the bonus. isShowBackMoney stays false when no
     * bonus is found.
     */
    public RechargeBean getRechargeBean() {
        RechargeBean rechargeBean = new RechargeBean();
        rechargeBean.setIsShowBackMoney(false);
        if (rechargeSettings != null && rechargeSettings.size() > 0) {
            for (int i = 0; i < rechargeSettings.size(); i++) {
                if (rechargeSettings.get(i).getMin().equals(rechargeText)) {
                    rechargeBean.setRechargeMoney(rechargeSettings.get(i).getMin());
                    rechargeBean.setBackMoney(rechargeSettings.get(i).getMoney_give());
                    rechargeBean.setIsShowBackMoney(true);
                    return rechargeBean;
                }
            }
        }
        rechargeBean.setRechargeMoney(rechargeText);
        if (getBackMoney(rechargeText) != null) {
            // getBackMoney is called twice with the same input; both calls read the same list and
            // return the same bonus.
            rechargeBean.setBackMoney(getBackMoney(rechargeText));
            rechargeBean.setIsShowBackMoney(true);
        }
        return rechargeBean;
    }

    /**
     * With tiers (min "100", give "10") and (min "200", give "30"), input "150.5" has integer part
     * "150", which matches no tier exactly. 150.5 ≥ 100 picks "10", and 150.5 < 200 keeps it, so
     * the result is "10". Input "200.9" is truncated to "200", matches tier 2 exactly and returns
     * "30" at once.
     */
    public String getBackMoney(String rechargeText) {
        String rechargeTexts = rechargeText;
        String backMoney = null;
        if (rechargeText.contains(".")) {
            int pointIndex = rechargeText.indexOf(".");
            rechargeTexts = rechargeText.substring(0, pointIndex);
        }
        if (rechargeSettings != null && rechargeSettings.size() > 0) {
            for (int i = 0; i < rechargeSettings.size(); i++) {
                if (rechargeTexts.equals(rechargeSettings.get(i).getMin())) {
                    backMoney = rechargeSettings.get(i).getMoney_give();
                    return backMoney;
                } else {
                    try {
                        // The last tier in list order whose min is at most the amount wins, so the
                        // highest bonus comes out only if the tiers are listed by rising min. An
                        // amount below every min, or "", returns null; parse errors are caught per
                        // tier.
                        if (Double.parseDouble(rechargeText) >= Double.parseDouble(rechargeSettings.get(i).getMin())) {
                            backMoney = rechargeSettings.get(i).getMoney_give();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return backMoney;
        }
        return backMoney;
    }

    /**
     * Accepts amounts from 0.01 up to, but not including, 10000000, with at most two digits after
     * the point. "12.34" gives 5 - 2 = 3 and passes, "12.345" gives 4 and fails, "0.005" fails the
     * minimum, and "12." passes as 12.0. Text that cannot be parsed falls into the catch and
     * returns false.
     */
    public boolean isDoubleString(String string) {
        boolean isDouble = false;
        if (!string.equals("")) {
            try {
                Double d = Double.parseDouble(string);
                if (d >= 0.01) {
                    if (string.contains(".")) {
                        int startPooint = string.indexOf(".");
                        if(string.length()-startPooint>3){
                            return false;
                        }
                    }
                } else {
                    return false;
                }
                if (d < 10000000) {
                    isDouble = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isDouble;
    }

    /**
     * Runs on the main thread for RechargeIcardEvent, including the one this activity posts after
     * a successful card top-up.
     */
    public void onEventMainThread(RechargeIcardEvent event) {
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so a destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Does the same as the back button: it returns to MainActivity when opened from a push, then
     * finishes.
     */
    @Override
    protected boolean onBackKeyDown() {
        if (isFromPush) {
            Intent mIntent = new Intent(this, MainActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mIntent);
        }
        this.finish();
        return true;
    }
}
