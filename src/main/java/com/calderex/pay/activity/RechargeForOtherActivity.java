/*
 * Screen that recharges an entered phone number, either with a money amount (type 0) or with a
 * recharge-card code (any other type). The text watchers, the amount-field touch listener and the
 * ItemSelectEvent handler all recompute the pay button's enabled state through
 * checkRechargeEnable. Pressing pay needs the agreement toggle on and then sends request 94. Its
 * reply in onSucess leads, directly or through a confirm dialog, to doRecharge. doRecharge either
 * opens RechargePayActivity with a RechargeBean or posts the card code as request 70. The amount
 * grid is built in initRecylceView from rules taken from the intent or from request 86.
 */
package com.calderex.pay.activity;

import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.pay.adapter.RechargeAdapter;
import com.calderex.pay.adapter.RechargerRecycleLayoutManager;
import com.calderex.pay.adapter.SpaceItemDecoration;
import com.calderex.pay.event.ItemSelectEvent;
import com.calderex.pay.event.RechargeIcardEvent;
import com.calderex.pay.event.RefreshPayInfoEvent;
import com.calderex.pay.event.RefreshWalletEvent;
import com.calderex.pay.model.ChargeType;
import com.calderex.pay.model.RechargeBean;
import com.calderex.pay.model.RechargeRuleInfo;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.dialog.CustomNoticeDialog;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;
import com.calderex.web.JsBrigeWebviewActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.regex.Pattern;

public class RechargeForOtherActivity extends BaseNetActivity {

    @Bind(R.id.recharge_back_btn) ImageView recharge_back_btn;
    @Bind(R.id.recharge_center_btn) TextView recharge_center_btn;
    @Bind(R.id.recharge_right_btn) TextView recharge_right_btn;

    @Bind(R.id.recharge_edit_tel) EditText recharge_edit_tel;
    //充值卡费用充值分类的列表
    @Bind(R.id.recharge_recyclerView) RecyclerView recharge_recyclerView;
    //充值卡费用充值-输入金额UI
    @Bind(R.id.recharge_edit_money) EditText input_money;
    @Bind(R.id.recharge_edit_code) EditText recharge_code;
    @Bind(R.id.ll_recharge_code_edit) LinearLayout ll_recharge_code;

    @Bind(R.id.recharge_btn) Button recharge_btn;
    @Bind(R.id.tv_recharge_for_other_history) TextView tv_recharge_for_other_history;

    @Bind(R.id.protocol_sel_img) ImageView protocolSelImgView;
    @Bind(R.id.protocol_sel_linear) LinearLayout protocolLinearLayout;

    /**
     * When true, leaving through the back button or the back key first starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    boolean isFromPush;//是否来自推送
    /**
     * Read from the Pay_Recharge_Type extra. When true, a successful card bind also posts a
     * RefreshPayInfoEvent.
     */
    boolean useType = false;
    /**
     * Flipped by touches on the protocol row. toRechargePay stops and shows a tip while this is
     * false.
     */
    private boolean isAgree = false;

    /**
     * Kept in step with recharge_edit_tel by its watcher. It is null until the first edit, which
     * checkRechargeEnable handles through TextUtils.isEmpty.
     */
    private String telNum;

    public ChargeType chargeType;//充值类型,默认充值费用，否则充值充值卡

    /**
     * Rules behind the amount grid, taken from the rule extra or parsed from the request 86 reply.
     */
    public RechargeRuleInfo info;

    /**
     * Mirrors the text of input_money through its watcher. It can still hold text after a grid
     * tier is picked.
     */
    public String rechargeText = "";//充值金额

    /**
     * Null until initRecylceView runs, so code outside that method checks for null before using
     * it.
     */
    RechargeAdapter mAdapter;

    /**
     * Shared parameter map, cleared before each request is built.
     */
    private HashMap<String, String> rechargeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_for_other);
        setColor(RechargeForOtherActivity.this, "#00a0e9");
        ButterKnife.bind(this);
        rechargeParam = new HashMap<String, String>();
        // Is_From_Push and Pay_Recharge_Type default to false, and type defaults to 0, which is
        // amount mode.
        isFromPush = getIntent().getBooleanExtra("Is_From_Push",false);
        useType = getIntent().getBooleanExtra("Pay_Recharge_Type",false);
        int type = getIntent().getIntExtra("type", 0);
        chargeType = new ChargeType(type);
        recharge_center_btn.setText(chargeType.getCurrentTypeString());
        recharge_right_btn.setText(chargeType.getNextTypeString());
        // Type 0 shows the grid and the amount field and hides the card-code row; any other type
        // does the reverse. codeRechargeListener repeats this switch after each toggle.
        if (type == 0) {
            ll_recharge_code.setVisibility(View.GONE);
            recharge_recyclerView.setVisibility(View.VISIBLE);
            input_money.setVisibility(View.VISIBLE);
        } else {
            ll_recharge_code.setVisibility(View.VISIBLE);
            recharge_recyclerView.setVisibility(View.GONE);
            input_money.setVisibility(View.GONE);
        }

        // At this point telNum is null, so the button starts disabled in both modes.
        recharge_btn.setEnabled(checkRechargeEnable());
        tv_recharge_for_other_history.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        //只允许输入两位小数
        InputFilter MedialFeeFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


                if ("".equals(source.toString())) {
                    return null;
                }
                String dValue = dest.toString();
                if (dValue.contains(".") && dValue.length() - dValue.indexOf(".") > 2) {
                    return null;
                }
                return source;
            }
        };
        // The LengthFilter caps the amount field at 10 characters.
        input_money.setFilters(new InputFilter[]{MedialFeeFilter, new InputFilter.LengthFilter(10)});


        // Tapping the amount field marks it active and clears any grid selection, so a typed
        // amount takes over from a chosen tier. Returning false lets the EditText still handle the
        // touch and take focus.
        input_money.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    input_money.setActivated(true);
                    if (mAdapter != null) {
                        mAdapter.clearSelectItem();
                    }
                    recharge_btn.setEnabled(checkRechargeEnable());
                }
                return false;
            }
        });

        // Only afterTextChanged does work, because it sees the final text; the other two callbacks
        // are empty.
        input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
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
        recharge_edit_tel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                telNum = s.toString();
                recharge_btn.setEnabled(checkRechargeEnable());
            }
        });


        // When rules come in the rule extra, no fetch is made. When the user is not logged in,
        // jumpLogin runs, and the LoginEvent handler below repeats this same choice.
        info = (RechargeRuleInfo) getIntent().getSerializableExtra("rule");
        if (!isLogin()) {
            jumpLogin();
        } else {
            if(info != null){
                initRecylceView();
            }else{
                getRechargeRule();
            }
        }

        // Each touch callback flips isAgree and swaps the check image. Returning false leaves the
        // event for the row to handle as well.
        protocolLinearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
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

    /**根据充值类型和用户输入充值金额，判断是否启用充值按钮
     */
    private boolean checkRechargeEnable(){

        // Amount mode needs an 11-character phone that passes judgeTelNum. If the adapter exists
        // but has no selected tier and the typed amount is empty, the result is false. Otherwise,
        // if there is an adapter or a typed amount, the result is the phone check. With neither,
        // the result is false. Example: 13800000000 with a tier selected gives true; the same
        // number with no tier and no amount gives false.
        if(chargeType.getCurrentType() == 0){

            boolean flag = !TextUtils.isEmpty(telNum)
                    && telNum.length() == 11
                    && judgeTelNum(telNum);

            if(mAdapter!=null && mAdapter.getSelectItem() == null && TextUtils.isEmpty(rechargeText)){
                return false;
            }else if(mAdapter!=null || !TextUtils.isEmpty(rechargeText)){
                return flag;
            }else{
                return false;
            }

        }else{
          // Card mode needs an 11-character phone and a non-empty card code.
          return  !TextUtils.isEmpty(telNum)
                  && telNum.length() == 11
                  && !TextUtils.isEmpty(recharge_code.getText());
        }
    }


    public boolean judgeTelNum(String phoneNum) {
        // Matches exactly eleven digits that start with 1. For example, 13912345678 passes, while
        // 23912345678 and 1391234567 fail.
        Pattern pattern = Pattern.compile("^[1]\\d{10}$");
        return pattern.matcher(phoneNum).matches();
    }




     /**代充话费列表
     */
    private void initRecylceView(){

         // The column count comes from getNumberofcloumn. Items with view type 1 or 3 span the
         // whole row, and all other items take one cell.
         final int Num = getNumberofcloumn(info);
        RechargerRecycleLayoutManager manager = new RechargerRecycleLayoutManager(this,Num, GridLayoutManager.VERTICAL,false);
        mAdapter = new RechargeAdapter(RechargeForOtherActivity.this,info);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                return (type == 1 || type == 3) ? Num : 1;
            }
        });
        recharge_recyclerView.setLayoutManager(manager);
        recharge_recyclerView.setAdapter(mAdapter);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(RechargeForOtherActivity.this,10,10);
        recharge_recyclerView.addItemDecoration(spaceItemDecoration);
        // When both special and normal items exist, the last special item (index
        // getSpeicalCount()-1) gets its own spacing rect: 10 on the left, top and bottom, and 0 on
        // the right.
        if(mAdapter.getSpeicalCount() > 0 && mAdapter.getNormalCount() > 0){
            Rect rec = new Rect(10, 10, 0, 10);
            spaceItemDecoration.addSpecialSpace(mAdapter.getSpeicalCount()-1, rec);
        }
    }



    /**
     * 跳转充值记录
     */
    @OnClick(R.id.tv_recharge_for_other_history)
    public void ToChargeForOtherHistory() {
        Intent intent = new Intent(RechargeForOtherActivity.this, RechargeForOtherHistoryActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.recharge_back_btn)
    public void ToFinishRechargeSelf() {
        // When the screen was opened from a push, MainActivity is started with
        // FLAG_ACTIVITY_CLEAR_TOP. The screen finishes in either case.
        if (isFromPush) {
            Intent intent = new Intent(RechargeForOtherActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }


    /**代充话费充值卡支付切换
     *
     */
    @OnClick(R.id.recharge_right_btn)
    public void codeRechargeListener(){

         // ChangeType flips the mode. The titles and visibility are then refreshed from the new
         // type, and the button state is recomputed because the two modes have different rules.
         chargeType.ChangeType();
         int type = chargeType.getCurrentType();
        recharge_center_btn.setText(chargeType.getCurrentTypeString());
        recharge_right_btn.setText(chargeType.getNextTypeString());
        if (type == 0) {
            ll_recharge_code.setVisibility(View.GONE);
            recharge_recyclerView.setVisibility(View.VISIBLE);
            input_money.setVisibility(View.VISIBLE);

        } else {
            ll_recharge_code.setVisibility(View.VISIBLE);
            recharge_recyclerView.setVisibility(View.GONE);
            input_money.setVisibility(View.GONE);
        }
         recharge_btn.setEnabled(checkRechargeEnable());
    }

    //查看充值协议
    @OnClick(R.id.recharge_protocol_link)
    public void showProtocal() {
        Intent intent = new Intent();
        intent.putExtra("url", WebPageType.RECHARGE_AGREEMENT.getUrl());
        intent.putExtra("title", "充值账户使用协议");
        intent.setClass(RechargeForOtherActivity.this, JsBrigeWebviewActivity.class);
        startActivity(intent);
    }

    /**
     * 充值判断是否可以充值,
     */
    @OnClick(R.id.recharge_btn)
    public void toRechargePay() {

        // The agreement must be accepted first. Only the phone number is sent, as request 94, and
        // the recharge itself waits for that reply in onSucess.
        if (!isAgree) {
            showTipsDialog("请阅读并同意e袋洗充值账户使用协议");
            return;
        }

        rechargeParam.clear();
        rechargeParam.put("tel",telNum);
        httpGet(94,Constants.GET_RECHARGE_TEL_ABLE, rechargeParam);

    }

    private void doRecharge() {

        // Amount mode opens RechargePayActivity only if the bean's amount passes isDoubleString;
        // otherwise a toast is shown. Card mode needs a non-empty code and binds it through
        // request 70.
        if (chargeType.getCurrentType() == 0) {
            Intent intent = new Intent();
            Bundle args = new Bundle();
            RechargeBean rechargeBean = getRechargeBean();
            args.putSerializable("RechargeBean", rechargeBean);
            intent.setClass(this, RechargePayActivity.class);
            intent.putExtras(args);
            intent.putExtra("charge_tel",telNum);
            //判断输入的金额是否合法
            if (rechargeBean.getRechargeMoney() != null && isDoubleString(rechargeBean.getRechargeMoney())) {
                startActivity(intent);
            } else {
                Toast.makeText(RechargeForOtherActivity.this, "请输入合法充值金额", Toast.LENGTH_SHORT).show();
            }
        } else {
            String codeText = recharge_code.getText().toString();
            if(TextUtils.isEmpty(codeText)){
                showTipsDialog("充值卡密码不能为空");
                return;
            }
            getBindRecharge();
        }
    }

    /**
     * 绑定充值卡
     */
    public void getBindRecharge() {

        // Sends sncode and tel. The reply arrives in onSucess under id 70.
        rechargeParam.clear();
        rechargeParam.put("sncode",recharge_code.getText().toString());
        rechargeParam.put("tel",telNum);
        httpPost(70, Constants.GET_BIND_RECHARGE, rechargeParam);
    }

    /**
     * 获取充值规则
     */
    public void getRechargeRule() {
       // Sent with an empty parameter map. The reply under id 86 builds the grid.
       rechargeParam.clear();
       httpGet(86, Constants.GET_RECHARGE_INFO, rechargeParam);
    }

    /**
     * 获取已经填写的充值信息
     */
    public RechargeBean getRechargeBean() {
        // A selected tier takes priority over typed text. Its min becomes the amount, its
        // money_give the bonus, and the bonus is always shown. Without a tier, the typed text is
        // the amount, and a bonus is shown only if getBackMoney finds one.
        RechargeBean rechargeBean = new RechargeBean();
        rechargeBean.setTel(telNum);
        rechargeBean.setIsShowBackMoney(false);
        if(mAdapter != null && mAdapter.getSelectItem() != null){
            RechargeRuleInfo.RuleInfo rules =  mAdapter.getSelectItem();
            rechargeBean.setIsShowBackMoney(true);
            rechargeBean.setRechargeMoney(rules.min+"");
            rechargeBean.setBackMoney(rules.money_give+"");
        }else{
            rechargeBean.setRechargeMoney(rechargeText);
            String backMoney = getBackMoney(rechargeText);
            if (!TextUtils.isEmpty(backMoney)){
                rechargeBean.setBackMoney(backMoney);
                rechargeBean.setIsShowBackMoney(true);
            }
        }
        return rechargeBean;
    }


    /**
     * Returns null for text that does not parse, when there is no adapter, when no rule matches,
     * or when money_give is not above zero. Otherwise it returns the matched rule's money_give as
     * a string.
     */
    public String getBackMoney(String moey){
        double data;
        try {
            data = Double.parseDouble(moey);
        } catch (NumberFormatException e) {
            return null;
        }
        if(mAdapter == null){
            return null;
        }
        RechargeRuleInfo.RuleInfo rules = mAdapter.findRuleInfo(data);
        if(rules != null && rules.money_give > 0)
            return rules.money_give+"";
        else
            return null;
    }


    /**
     * 判断是否可以转换为double的字符串
     */
    public boolean isDoubleString(String s) {

        // Rejects empty text, non-numeric text, amounts below 0.01, more than two decimals, and
        // amounts of 10000000 or more. Example: '12.5' passes. '12.345' fails because length 6
        // minus dot index 2 is 4, which is more than 3. '0.001' fails the minimum.
        if(s.equals("")) return false;

        boolean isDouble = false;
        try {
            Double temp = Double.parseDouble(s);
            //小于0.01元
            if (temp < 0.01) return false;

            if (s.contains(".")) {
                int startIndex = s.indexOf(".");
                int endIndex = s.length() - startIndex;
                if (endIndex > 3) return false;
            }
            isDouble = (temp < 10000000.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDouble;
    }

    /**
     * Runs when a grid tier is picked. The amount field is deactivated and loses focus, but its
     * text stays; getRechargeBean still prefers the selected tier.
     */
    public void onEventMainThread(ItemSelectEvent event) {

        input_money.setActivated(false);
        input_money.clearFocus();
        recharge_btn.setEnabled(checkRechargeEnable());
    }

    public void onEventMainThread(RechargeIcardEvent event) {

        // Clearing the phone field also resets telNum through its watcher, which disables the pay
        // button.
        recharge_edit_tel.setText("");
        input_money.setText("");
    }

    public void onEventMainThread(RefreshWalletEvent event) {

        recharge_edit_tel.setText("");
        input_money.setText("");
    }


    @Override
    public boolean onBackKeyDown() {
        // Same exit path as the back button. Returning true marks the key as handled.
        if (isFromPush) {
            Intent intent = new Intent(RechargeForOtherActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

    @Override
    public void onSucess(int id,String response, boolean isCache){
        super.onSucess(id,response,isCache);
        // Card bind reply. content is shown if non-empty. When useType is set, a
        // RefreshPayInfoEvent is posted with 3 for card_type "1" and 2 otherwise. A
        // RefreshWalletEvent is always posted, and the code and phone fields are cleared.
        if(id == 70){
            JSONObject object = JSON.parseObject(response);
            String cardTypeId = object.getString("card_type");
            String content = object.getString("content");
            if(content.length()>0){
                showTipsDialog(content);
            }
            if(useType){
                if ("1".equals(cardTypeId)) {
                    EventBus.getDefault().post(new RefreshPayInfoEvent(3));
                }else{
                    EventBus.getDefault().post(new RefreshPayInfoEvent(2));
                }
            }
            EventBus.getDefault().post(new RefreshWalletEvent());
            recharge_code.setText("");
            recharge_edit_tel.setText("");
        }else if(id == 86 ){
            // Rule reply. A parse result of null leaves the grid unbuilt.
            info = JSON.parseObject(response, RechargeRuleInfo.class);
            if(info != null){
                initRecylceView();
            }
        }else if(id == 94){

            // Eligibility reply. If can_recharge is true and the tip is empty, doRecharge runs at
            // once. If there is a tip, a confirm dialog runs doRecharge on confirm and does
            // nothing on cancel. If refused, a notice shows the tip and clears the phone on
            // confirm.
            JSONObject object = JSON.parseObject(response);
            boolean canRecharge = object.getBoolean("can_recharge");
            final String tipContent = object.getString("tip");

            if(canRecharge){
                if(TextUtils.isEmpty(tipContent)){
                    doRecharge();
                }else{
                    CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
                    dialog.setContent(tipContent);
                    dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            doRecharge();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                }
            }else{
                CustomNoticeDialog dialog = new CustomNoticeDialog(this);
                dialog.setContent(tipContent);
                dialog.setConfirmListener(new CustomNoticeDialog.OnNoticeConfirmListener() {
                    @Override
                    public void onConfirm(View v) {
                        recharge_edit_tel.setText("");
                    }
                });
                dialog.show();
            }
        }
    }

    /**获取代充话费的列数
     */
    private int getNumberofcloumn(RechargeRuleInfo info){
        // Null info or an empty normal_recharge list gives 1 column. A count of 1, 2, 4 or 7
        // normal items gives 2 columns, and any other count gives 3. For example, 6 items fill two
        // rows of 3, and 4 items fill two rows of 2.
        int column = 1;
        if(info != null && !ListUtils.isListEmpty(info.normal_recharge)){

            int count = info.normal_recharge.size();
            if (count == 1 || count == 2 || count == 4 || count == 7) {
                column = 2;
            }else{
                column = 3;
            }
        }
        return column;
    }

    public void onEventMainThread(LoginEvent event){
        // On login, the rule loading skipped in onCreate is resumed. When isLogin is false, the
        // screen leaves through onBackKeyDown, which may route to MainActivity.
        if(event.isLogin){
            if(info != null){
                initRecylceView();
            }else{
                getRechargeRule();
            }
        }else{
            onBackKeyDown();
        }
    }
}
