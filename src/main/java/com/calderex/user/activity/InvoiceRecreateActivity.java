/*
 * Lets the user fill in and resubmit invoice details, taking the amount, a page-info object and a
 * master id from the launching intent. onCreate binds the views, requests the saved company
 * history under code 107, wires one text watcher to five inputs so the commit button follows
 * changeCommitSate, and builds one radio button per content option from the page info. Switching
 * the type radio group between company and personal shows or hides the tax row and attaches or
 * removes company-name autocompletion built from taxHistories. CreateInvoice validates the inputs
 * and, once the user confirms a dialog, posts the collected params under code 141; onSucess
 * handles both codes.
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
import com.calderex.uikit.view.AutoCompleteEditText;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.user.event.InvoiceRecreateEvent;
import com.calderex.user.model.InvoicePageInfo;
import com.calderex.user.model.TaxHistory;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvoiceRecreateActivity extends BaseNetActivity {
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
    /**
     * Refilled by each CreateInvoice call and read later by the confirm dialog, so it holds the
     * values entered when commit was tapped, not when confirm is pressed.
     */
    private HashMap<String, String> params = new HashMap<>();
    private InvoicePageInfo pageInfo;
    private String selecOrderJson;
    /**
     * Either "personal" or "company"; it starts as personal, so the tax id is not required until
     * the company radio is picked.
     */
    private String selectType = "personal";
    private String selectContent;
    private String master_id = "";
    /**
     * Null until the request with code 107 succeeds; the company branch skips autocompletion while
     * it is null.
     */
    private List<TaxHistory> taxHistories;
    private ArrayAdapter adapter;
    /**
     * Company names in the same order as taxHistories, so an index into this list is also an index
     * into taxHistories.
     */
    private List<String> companies = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_recreate);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        title.setText("重开发票");
        money = getIntent().getStringExtra("invoice_fee");
        selecOrderJson = getIntent().getStringExtra("select_orders");
        pageInfo = (InvoicePageInfo) getIntent().getSerializableExtra("invoice_page");
        tv_price.setText("￥" + money);
        // 107 brings the saved company titles and tax ids that the company type suggests.
        httpPost(107, Constants.GET_COMPANIESE, new HashMap<String, String>(), false);
        master_id = getIntent().getStringExtra("master_id");
        MyTextChangeListner listner = new MyTextChangeListner();
        et_invoice_content_tile.addTextChangedListener(listner);
        et_invoice_tel.addTextChangedListener(listner);
        // Setting the stored phone after the watcher is attached makes afterTextChanged rerun
        // changeCommitSate with the prefilled value; an empty string is used when nothing is
        // stored.
        et_invoice_tel.setText((String)SPUtil.getData(InvoiceRecreateActivity.this, "User_Phone_Num", ""));
        et_invoice_name.addTextChangedListener(listner);
        invoice_email.addTextChangedListener(listner);
        invoice_content_tax.addTextChangedListener(listner);
        radioGroup_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.invoice_type_company:
                        selectType = "company";
                        et_invoice_content_tile.setHint("请输入公司名称");
                        ll_invocie_tax.setVisibility(View.VISIBLE);
                        // The tax field becomes mandatory in company mode, so the enabled state is
                        // recomputed on every type switch.
                        tv_commit.setEnabled(changeCommitSate());
                        try {
                            if (taxHistories != null) {
                                // Names are collected only once; later switches reuse the list,
                                // and the adapter below is likewise built once from that snapshot.
                                if (companies.size() == 0) {
                                    for (int j = 0; j < taxHistories.size(); j++) {
                                        companies.add(taxHistories.get(j).getCompany_name());
                                    }
                                }
                                if (adapter == null) {
                                    adapter = new ArrayAdapter(InvoiceRecreateActivity.this, R.layout.invoice_tax_history_item, R.id.text1, companies.toArray());
                                }
                                et_invoice_content_tile.setAdapter(adapter);
                                // A threshold of 1 shows suggestions after the first typed
                                // character.
                                et_invoice_content_tile.setThreshold(1);
                                et_invoice_content_tile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // The picked item's text is mapped back to its position in
                                        // companies, which matches its position in taxHistories;
                                        // with duplicate names indexOf returns the first match.
                                        autoInputNum(companies.indexOf(adapterView.getItemAtPosition(i)));
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        selectType = "personal";
                        et_invoice_content_tile.setHint("请输真实姓名");
                        ll_invocie_tax.setVisibility(View.GONE);
                        tv_commit.setEnabled(changeCommitSate());
                        try {
                            if (taxHistories != null) {
                                // Removing the adapter stops company suggestions in personal mode;
                                // companies and adapter are kept for the next switch back.
                                et_invoice_content_tile.setAdapter(null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });
        StringBuilder stringBuilder = new StringBuilder();
        if (pageInfo != null) {
            // Without content options from the page info, a fixed default content string is used
            // and no radio buttons are added.
            if ((ListUtils.isListEmpty(pageInfo.getInvoice_content()))) {
                selectContent = "清洗费";
            } else {
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                float scale = getResources().getDisplayMetrics().density;
                // 15 dp converted to pixels, e.g. density 2.0 gives a 30 px right margin.
                layoutParams.rightMargin = (int) (scale * 15);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                for (String conent : pageInfo.getInvoice_content()) {
                    RadioButton button = (RadioButton) LayoutInflater.from(this).inflate(R.layout.invoice_create_content_item, null);
                    ll_invoice_content.addView(button, layoutParams);
                    button.setText(conent);
                }
                // The first option is checked before the listener is attached, so selectContent is
                // set directly from the first entry below rather than through the callback.
                ll_invoice_content.check(ll_invoice_content.getChildAt(0).getId());
                ll_invoice_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int i) {
                        RadioButton button = (RadioButton) radioGroup.findViewById(i);
                        selectContent = button.getText().toString();
                    }
                });
                selectContent = pageInfo.getInvoice_content().get(0);
            }
        } else {
            selectContent = "清洗费";
        }
    }

    public void onBack() {
        onBackKeyDown();
    }

    /**
     * Collects the form into params, then validates; any failed check shows a toast and returns
     * before the dialog, so no request is sent.
     */
    public void CreateInvoice() {
        params.clear();
        params.put("invoice_type", selectType);
        params.put("company_name", et_invoice_content_tile.getText().toString());
        params.put("invoice_content", selectContent);
        params.put("tax_id", invoice_content_tax.getText().toString());
        params.put("master_id", master_id);

        params.put("receiver_name", et_invoice_name.getText().toString());
        params.put("receiver_tel", et_invoice_tel.getText().toString());
        params.put("receiver_email", invoice_email.getText().toString());
        // Tax ids are checked only in company mode and must be one or more ASCII letters or
        // digits, e.g. 91AB passes while 91-AB or an empty field fails.
        if (selectType.equals("company") && (!invoice_content_tax.getText().toString().matches("^[A-Za-z0-9]+$"))) {
            showTextToast("税号只允许输入数字和字母！");
            return;
        }
        // The phone must be exactly 11 digits starting with 1, e.g. 10000000000 passes while a
        // 10-digit number fails.
        if (!et_invoice_tel.getText().toString().matches("^((1[0-9]))\\d{9}$")) {
            showTextToast("请输入正确的手机号！");
            return;
        }
        if (!isEmail(invoice_email.getText().toString())) {
            showTextToast("请输入正确的邮箱！");
            return;
        }
        final CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
        dialog.setTitle("电子发票信息");
        dialog.setContent("发票抬头：" + et_invoice_content_tile.getText().toString() + "\n电子邮箱：" + invoice_email.getText().toString());
        dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirm sends the params filled above under code 141, whose success is handled
                // in onSucess.
                httpPost(141, Constants.GET_INVOICE_RECREATE, params);
                dialog.hide();
            }

            @Override
            public void onCancel() {
                dialog.hide();
            }
        });
        dialog.show();
    }

    // Fills in the tax id of the company picked from the history list
    public void autoInputNum(int position) {
        if (taxHistories.size() > position) {
            invoice_content_tax.setText(taxHistories.get(position).getTax_id());
        }
    }

    @Override
    public void onSucess(int what, String json, boolean isHttpError) {
        super.onSucess(what, json, isHttpError);
        // Code 141 confirms the submission: the activity closes and an InvoiceRecreateEvent is
        // posted to subscribers on the default bus.
        if (what == 141) {
            Toast.makeText(this, "开票提交成功！", Toast.LENGTH_SHORT).show();
            this.finish();
            EventBus.getDefault().post(new InvoiceRecreateEvent());
        } else if (what == 107) {
            // The response body is parsed as a JSON array of TaxHistory; the list is used the next
            // time the company type is selected.
            taxHistories = JSON.parseArray(json, TaxHistory.class);
        }
    }

    /**
     * Returns true only when title, receiver name, phone and email are all non-empty, plus the tax
     * id in company mode; format checks are left to CreateInvoice.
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
        if ((TextUtils.isEmpty(invoice_content_tax.getText())) && selectType.equals("company")) {
            return false;
        }
        if (TextUtils.isEmpty(invoice_email.getText())) {
            return false;
        }
        return true;
    }

    public static boolean isEmail(String strEmail) {
        boolean result = false;
        String strPattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        if (strEmail == null || "".equals(strEmail))
            return result;
        else {
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);
            result = m.matches();
        }
        return result;
    }

    /**
     * One instance watches all five inputs; only afterTextChanged acts, recomputing whether the
     * commit button is enabled.
     */
    private class MyTextChangeListner implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            tv_commit.setEnabled(changeCommitSate());
        }
    }


}
