/*
 * Shows a form whose entries are posted to Constants.UPDATE_INVOICE for one order id taken from
 * the intent. onCreate binds the views, reads the fee, id and content from the intent, requests
 * the saved tax history and wires the listeners. A shared TextWatcher and the type group keep the
 * commit button enabled only while changeCommitSate holds. CreateInvoice copies the fields into
 * params, validates them, and posts them once the user confirms a summary dialog. onSucess stores
 * the tax history for request 107; for request 146 it announces the update on EventBus and closes
 * the screen.
 */
package com.calderex.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.dialog.InvoiceDialog;
import com.calderex.uikit.view.AutoCompleteEditText;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.user.model.InvoicePageInfo;
import com.calderex.user.model.TaxHistory;
import com.calderex.user.model.UpdateInvoiceEvent;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpdateInvoiceActivity extends BaseNetActivity {
    TextView title;
    View viewParent;
    TextView tv_price;
    AutoCompleteEditText et_invoice_content_tile;
    RadioGroup ll_invoice_content;
    CleanEditText et_invoice_name;
    CleanEditText et_invoice_tel;
    CleanEditText invoice_content_tax;
    CleanEditText invoice_email;
    TextView tv_commit;
    RadioGroup radioGroup_type;
    LinearLayout ll_invocie_tax;

    private String money;
    private String id;
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Defaults to "personal" until the type group reports a check. It is sent as invoice_type, and
     * both changeCommitSate and CreateInvoice branch on it.
     */
    private String selectType = "personal";
    private String selectContent;
    private String selecOrderJson;
    /**
     * Null until request 107 succeeds. The company branch skips the suggestion setup while it is
     * still null, and autoInputNum reads it by index.
     */
    private List<TaxHistory> taxHistories;
    private ArrayAdapter adapter;
    /**
     * Holds company names in the same order as taxHistories, so an index into this list is also an
     * index into taxHistories. It is filled once, on the first company selection after the history
     * arrives.
     */
    private List<String> companies = new ArrayList<>();
    private InvoicePageInfo pageInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_invoice);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        title.setText("开具发票");
        money = getIntent().getStringExtra("invoice_fee");
        id = getIntent().getStringExtra("id");
        selectContent = getIntent().getStringExtra("selectContent");
        tv_price.setText("￥" + money);
        // 107 brings the saved company titles and tax ids that the company type suggests.
        httpPost(107, Constants.GET_COMPANIESE, new HashMap<String, String>(), false);
        // One watcher is shared by all five inputs, so any edit re-evaluates the commit button.
        MyTextChangeListner myTextChangeListner = new MyTextChangeListner();
        et_invoice_content_tile.addTextChangedListener(myTextChangeListner);
        et_invoice_tel.addTextChangedListener(myTextChangeListner);
        // The stored phone number is set after the watcher is attached, so this setText already
        // runs changeCommitSate once.
        et_invoice_tel.setText((String) SPUtil.getData(UpdateInvoiceActivity.this, "User_Phone_Num", ""));
        et_invoice_name.addTextChangedListener(myTextChangeListner);
        invoice_email.addTextChangedListener(myTextChangeListner);
        invoice_content_tax.addTextChangedListener(myTextChangeListner);
        radioGroup_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.invoice_type_company) {
                    selectType = "company";
                    et_invoice_content_tile.setHint("请输入公司名称");
                    ll_invocie_tax.setVisibility(View.VISIBLE);
                    // Switching to company adds the tax-id requirement, so the enabled state is
                    // recomputed here instead of waiting for a text edit.
                    tv_commit.setEnabled(changeCommitSate());
                    try {
                        if (taxHistories != null) {
                            if (companies.size()==0){
                                for (int i=0;i<taxHistories.size();i++){
                                    companies.add(taxHistories.get(i).getCompany_name());
                                }
                            }
                            // The adapter is built once from an array copy of companies and reused
                            // on later company selections.
                            if(adapter==null){
                                adapter = new ArrayAdapter<>(
                                        UpdateInvoiceActivity.this, R.layout.invoice_tax_history_item, R.id.text1, companies.toArray());
                            }
                            et_invoice_content_tile.setAdapter(adapter);
                            // A threshold of 1 shows suggestions after the first typed character.
                            et_invoice_content_tile.setThreshold(1);
                            et_invoice_content_tile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                    // Maps the tapped suggestion back to its position in
                                    // companies, which lines up with taxHistories, and fills the
                                    // tax id from that entry. With duplicate names, indexOf
                                    // returns the first match.
                                    autoInputNum(companies.indexOf(adapterView.getItemAtPosition(i)));
                                }
                            });

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    selectType = "personal";
                    et_invoice_content_tile.setHint("请输真实姓名");
                    ll_invocie_tax.setVisibility(View.GONE);
                    tv_commit.setEnabled(changeCommitSate());
                    try {
                        if (taxHistories != null) {

                            // Removing the adapter stops company suggestions while the personal
                            // type is selected. The title text itself is kept.
                            et_invoice_content_tile.setAdapter(null);

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
        //设置发票内容
        if (selectContent != null) {

            // 这个参数 一定要是RadioGroup.LayoutParams
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // 设置单选钮的右边距为15dp
            params.rightMargin = (int) (getResources().getDisplayMetrics().density * 15.0f);
            //设置垂直居中
            params.gravity = Gravity.CENTER_VERTICAL;
            // The inflated button gets the margin computed above, so at a density of 2.0, 15dp
            // becomes 30 pixels.
            RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(
                    R.layout.invoice_create_content_item, null);

            ll_invoice_content.addView(rb, params);
            rb.setText(selectContent);
            // The first child is checked before the listener below is attached, so selectContent
            // keeps the intent value until the user picks another button.
            ll_invoice_content.check(ll_invoice_content.getChildAt(0).getId());
            ll_invoice_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    selectContent = ((RadioButton) group.findViewById(checkedId)).getText().toString();
                }
            });
        } else {
            // Without an intent value, the content falls back to this fixed string and no button
            // is added to the group.
            selectContent = "清洗费";
        }


    }

    public void onBack() {
        onBackKeyDown();
    }

    /**
     * Builds params first and validates afterwards. On a failed check a toast is shown and nothing
     * is sent. tax_id is included for both types.
     */
    public void CreateInvoice() {
        params.clear();
        params.put("id", id);
        params.put("invoice_type", selectType);
        params.put("company_name", et_invoice_content_tile.getText().toString());
        params.put("invoice_content", selectContent);
        params.put("receiver_name", et_invoice_name.getText().toString());
        params.put("receiver_tel", et_invoice_tel.getText().toString());
        params.put("tax_id", invoice_content_tax.getText().toString());
        params.put("receiver_email", invoice_email.getText().toString());
        if (selectType.equals("company")) {
            // Only the company type checks the tax id, which must be one or more ASCII letters or
            // digits: "91A0" passes, "91-A0" fails.
            if (!invoice_content_tax.getText().toString().matches("^[A-Za-z0-9]+$")) {
                showTextToast("税号只允许输入数字和字母！");
                return;
            }
        }
        // Accepts exactly 11 digits starting with 1 (a "1", one more digit, then nine digits), so
        // "13812345678" passes while "23812345678" or a 10-digit number fails.
        if (!et_invoice_tel.getText().toString().matches("^((1[0-9]))\\d{9}$")) {
            showTextToast("请输入正确的手机号！");
            return;
        }
        if (!isEmail(invoice_email.getText().toString())) {
            showTextToast("请输入正确的邮箱！");
            return;
        }
        final InvoiceDialog dialog = new InvoiceDialog(UpdateInvoiceActivity.this);
        dialog.setTitle("电子发票信息");
        dialog.setContent("发票抬头：" + et_invoice_content_tile.getText().toString());
        dialog.setEmail("电子邮箱：" + invoice_email.getText().toString());
        // The request goes out only on confirm, using the params map built above. Either button
        // hides the dialog.
        dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
            @Override
            public void onConfirm() {
                httpPost(146, Constants.UPDATE_INVOICE, params);
                dialog.hide();
            }

            @Override
            public void onCancel() {
                dialog.hide();
            }
        });
        dialog.show();
    }

    /**
     * Ignores positions at or beyond the history size, leaving the tax field unchanged in that
     * case.
     */
    public void autoInputNum(int position) {

        if (taxHistories.size() > position) {
            invoice_content_tax.setText(taxHistories.get(position).getTax_id());
        }

    }

    @Override
    public void onSucess(int requestCode, String result, boolean showDialog) {
        super.onSucess(requestCode, result, showDialog);
        // Request codes tie each response to its call: 146 is the submit posted from the dialog,
        // and 107 is the history fetch from onCreate.
        if (requestCode == 146) {
            Toast.makeText(UpdateInvoiceActivity.this, "更新成功！", Toast.LENGTH_SHORT).show();
            // Subscribers to UpdateInvoiceEvent are notified before the screen closes.
            EventBus.getDefault().post(new UpdateInvoiceEvent());
            finish();
        } else if (requestCode == 107) {
            // fastjson parses the body as a JSON array of TaxHistory. companies is not rebuilt
            // here, so it is filled on the next company selection while still empty.
            taxHistories = JSON.parseArray(result, TaxHistory.class);
        }
    }

    private class MyTextChangeListner implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit in any watched field.
            tv_commit.setEnabled(changeCommitSate());
        }
    }

    /**
     * Returns true only when title, receiver name, phone and email are all non-empty, plus the tax
     * id when the type is company. It checks presence only and leaves format checks to
     * CreateInvoice.
     */
    private boolean changeCommitSate() {
        if (TextUtils.isEmpty(et_invoice_content_tile.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(et_invoice_name.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(et_invoice_tel.getText())) {
            return false;
        }
        if (TextUtils.isEmpty(invoice_content_tax.getText()) && selectType.equals("company")) {
            return false;
        }
        if (TextUtils.isEmpty(invoice_email.getText())) {
            return false;
        }

        return true;
    }

    //验证邮箱格式
    public static boolean isEmail(String string) {
        // Null or empty input is rejected before the pattern is compiled.
        if (string == null || "".equals(string))
            return false;
        String regEx1 = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p;
        Matcher m;
        p = Pattern.compile(regEx1);
        m = p.matcher(string);
        if (m.matches())
            return true;
        else
            return false;
    }
}
