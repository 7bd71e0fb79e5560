/*
 * Screen that collects invoice details for orders already chosen elsewhere and submits them.
 * onCreate reads the fee, the order JSON and the page info from the intent, sends request 107 for
 * saved company tax records, and builds one radio button per allowed invoice content. A shared
 * text watcher and the type radio group keep the commit button enabled only while the required
 * fields are filled. For the company type, the code shows the tax row and offers saved company
 * names whose pick fills the tax id. CreateInvoice validates, asks for confirmation and posts
 * request 99, and onSucess routes each response by its request id.
 */
package com.calderex.user.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.calderex.uikit.view.AutoCompleteEditText;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.user.model.InvoicePageInfo;
import com.calderex.user.model.TaxHistory;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;
import com.edx.lib.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvoiceCreateActivity extends BaseNetActivity {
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
    private InvoicePageInfo pageInfo;
    /**
     * Cleared and refilled on each CreateInvoice call; the dialog's confirm handler posts this
     * same map, so it carries the values of the latest submit attempt.
     */
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Holds "personal" or "company"; written by the type radio listener, read by changeCommitSate
     * and CreateInvoice, and sent as invoice_type.
     */
    private String selectType = "personal";
    /**
     * Stays null until response 107 arrives; its order matches companies, which autoInputNum
     * relies on.
     */
    private List<TaxHistory> taxHistories;

    /**
     * Passed through unchanged as the details parameter.
     */
    private String selecOrderJson;

    private String selectContent;

    private float money;
    private ArrayAdapter adapter;

    /**
     * Filled from taxHistories in the same order, so a name's index here is also its record's
     * index in taxHistories.
     */
    private List<String> companies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_create);
        setColor(this, "#00a0e9");
        // Must follow setContentView, because the binder searches the inflated layout; before this
        // call every bound field is null.
        ButterKnife.bind(this);
        title.setText("开具发票");
        // Defaults to 0 when the extra is missing; float concatenation shows 12.5f as "￥12.5" and
        // 0 as "￥0.0".
        money = getIntent().getFloatExtra("invoice_fee", 0);
        selecOrderJson = getIntent().getStringExtra("select_orders");
        pageInfo = (InvoicePageInfo) getIntent().getSerializableExtra("invoice_page");
        tv_price.setText("￥" + money);
        // 107 brings the saved company titles and tax ids that the company type suggests.
        httpPost(107, Constants.GET_COMPANIESE, new HashMap<String, String>(), false);
        MyTextChangeListner listner = new MyTextChangeListner();
        et_invoice_content_tile.addTextChangedListener(listner);
        et_invoice_tel.addTextChangedListener(listner);
        // The watcher is already attached, so this prefill re-evaluates the button; it stays
        // disabled while the title field is empty.
        et_invoice_tel.setText((String) SPUtil.getData(InvoiceCreateActivity.this, "User_Phone_Num", ""));
        et_invoice_name.addTextChangedListener(listner);
        invoice_email.addTextChangedListener(listner);
        invoice_content_tax.addTextChangedListener(listner);
        radioGroup_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.invoice_type_company) {
                    selectType = "company";
                    et_invoice_content_tile.setHint("请输入公司名称");
                    ll_invocie_tax.setVisibility(View.VISIBLE);
                    // Recomputed here because the tax-id requirement depends on selectType, which
                    // was just changed.
                    tv_commit.setEnabled(changeCommitSate());
                    try {
                        // If response 107 has not arrived yet, no suggestions are attached; they
                        // appear only after the type is toggled again once the data is in.
                        if (taxHistories != null) {
                            // Building the list only when it is empty stops repeated switches to
                            // company from adding the names twice.
                            if (companies.size() == 0) {
                                for (int i = 0; i < taxHistories.size(); i++) {
                                    companies.add(taxHistories.get(i).getCompany_name());

                                }
                            }
                            // Created once from an array snapshot of companies, so later changes
                            // to the list are not seen by the adapter.
                            if (adapter == null)
                                adapter = new ArrayAdapter(InvoiceCreateActivity.this, R.layout.invoice_tax_history_item, R.id.text1, companies.toArray());
                            et_invoice_content_tile.setAdapter(adapter);
                            // Suggestions start showing after a single typed character.
                            et_invoice_content_tile.setThreshold(1);
                            et_invoice_content_tile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The clicked name is mapped back to its index in companies;
                                    // with duplicate company names, indexOf returns the first, so
                                    // that record's tax id is used.
                                    autoInputNum(companies.indexOf(parent.getItemAtPosition(position)));

                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    selectType = "personal";
                    et_invoice_content_tile.setHint("请输真实姓名");
                    ll_invocie_tax.setVisibility(View.GONE);
                    tv_commit.setEnabled(changeCommitSate());
                    try {
                        if (taxHistories != null) {
                            // Removes the suggestions so a personal name is not offered company
                            // titles.
                            et_invoice_content_tile.setAdapter(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        StringBuilder builder = new StringBuilder();
        if (pageInfo != null && !ListUtils.isListEmpty(pageInfo.getInvoice_content())) {
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            // Converts 15 dp to pixels, for example 30 px at density 2.0.
            layoutParams.rightMargin = (int) (getResources().getDisplayMetrics().density * 15);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            for (String content : pageInfo.getInvoice_content()) {

                // Inflated without a parent; the addView call below supplies the layout params
                // instead.
                RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.invoice_create_content_item, null);
                ll_invoice_content.addView(radioButton, layoutParams);
                radioButton.setText(content);
            }
            // The first button is checked before the listener is attached, so the listener does
            // not fire for it and selectContent is set by hand below to match.
            ll_invoice_content.check(ll_invoice_content.getChildAt(0).getId());
            ll_invoice_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton button = (RadioButton) group.findViewById(checkedId);
                    selectContent = button.getText().toString();
                }
            });
            selectContent = pageInfo.getInvoice_content().get(0);
        } else {
            // Fallback content when the page info gives no options; the content radio group is
            // then left empty.
            selectContent = "清洗费";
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
            // Every edit in any watched field re-runs the full required-field check.
            tv_commit.setEnabled(changeCommitSate());
        }
    }

    public void onBack() {
        onBackKeyDown();
    }

    public void CreateInvoice() {
        // Clearing first keeps no key from an earlier attempt; the map is filled before
        // validation, so a failed check still leaves it updated.
        params.clear();
        params.put("details", selecOrderJson);
        params.put("invoice_type", selectType);
        params.put("company_name", et_invoice_content_tile.getText().toString());
        params.put("invoice_content", selectContent);
        params.put("receiver_name", et_invoice_name.getText().toString());
        params.put("receiver_tel", et_invoice_tel.getText().toString());
        params.put("tax_id", invoice_content_tax.getText().toString());
        // The comment parameter is sent empty on every submit.
        params.put("comment", "");
        params.put("receiver_email", invoice_email.getText().toString());
        // The tax id is checked only for the company type, though it is sent for both types.
        if (selectType.equals("company")) {
            // Needs one or more ASCII letters or digits and nothing else, so an empty tax id for a
            // company fails here too.
            if (!(invoice_content_tax.getText().toString().matches("^[A-Za-z0-9]+$"))) {
                showTextToast("税号只允许输入数字和字母！");
                return;
            }
        }
        // Requires exactly 11 digits starting with 1: "13812345678" passes, while 10 or 12 digits
        // fail.
        if (!(et_invoice_tel.getText().toString().matches("^((1[0-9]))\\d{9}$"))) {
            showTextToast("请输入正确的手机号！");
            return;
        }
        if (!isEmail(invoice_email.getText().toString())) {
            showTextToast("请输入正确的邮箱！");
            return;
        }
        // A new dialog is built on each submit, and the request is sent only from its confirm
        // button.
        final CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
        dialog.setTitle("电子发票信息");
        dialog.setContent("发票抬头：" + et_invoice_content_tile.getText().toString() + "\n电子邮箱：" + invoice_email.getText().toString());
        dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
            @Override
            public void onConfirm() {
                // Request id 99 is what onSucess matches to treat the response as a successful
                // submit.
                httpPost(99, Constants.GET_INVOICE_CREATE, params);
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
     * Index i refers to the same position in taxHistories as in companies; the size check skips an
     * index past the end of the list.
     */
    public void autoInputNum(int i) {
        if (taxHistories.size() > i) {
            invoice_content_tax.setText(taxHistories.get(i).getTax_id());
        }

    }


    @Override
    public void onSucess(int requestID, String response, boolean isArrayResult) {
        Log.v("tipssss", response);
        // The base class handles the response first; this method then branches on the id the
        // request was sent with.
        super.onSucess(requestID, response, isArrayResult);
        if (requestID == 99) {
            Toast.makeText(InvoiceCreateActivity.this, "开票提交成功！", Toast.LENGTH_SHORT).show();
            // RESULT_OK lets the calling screen know that an invoice was submitted before this
            // screen closes.
            setResult(RESULT_OK);
            finish();
        } else if (requestID == 107) {
            // Replaces any earlier list with the parsed JSON array of tax records.
            taxHistories = JSON.parseArray(response, TaxHistory.class);

        }
    }


    /**
     * Enables commit only when every required field has text; the tax id counts only for the
     * company type, so an empty tax id gives false for company but true for personal.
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

    public static boolean isEmail(String email) {
        if (email == null || "".equals(email)) {
            return false;
        }
        String check = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

}
