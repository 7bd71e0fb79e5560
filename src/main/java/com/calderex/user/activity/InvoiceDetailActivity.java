/*
 * Shows one invoice handed over by the history screen and offers the actions that fit its
 * electronic-invoice state. onCreate reads the serialized InvoiceBean from the intent, fills the
 * bound views and calls isShowButton to pick which buttons show. The bound click handlers then
 * open the viewer, update or recreate screens, the resend dialog or the phone dialer. A resend
 * goes out through httpGet with request code 51, which onSucess matches to confirm it.
 */
package com.calderex.user.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.dialog.ReSendReceiptDialog;
import com.calderex.user.event.InvoiceRecreateEvent;
import com.calderex.user.model.InvoiceBean;
import com.calderex.user.model.InvoicePageInfo;
import com.calderex.user.model.UpdateInvoiceEvent;
import com.calderex.utils.Constants;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InvoiceDetailActivity extends BaseNetActivity implements ReSendReceiptDialog.DialogListener {
    TextView tv_refresh_time, tv_status, tv_create_time, tv_price, tv_company, tv_type, tv_name, tv_tel, tv_title,invocie_detail_tax,fapiao;
    LinearLayout ll_invocie_tax;
    TextView textView;
    TextView address;
    Button resend_receipt, update_receipt, reset_receipt;
    private InvoiceBean invoiceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, and bind must run before any field is
        // used, because the binder looks the views up in the inflated layout.
        setContentView(R.layout.activity_invoice_detail);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        tv_title.setText("发票详情");
        // The bean arrives under the key "invoice_bean", the same key InvoiceHistoryActivity
        // writes when a list row is tapped.
        invoiceBean = (InvoiceBean) getIntent().getSerializableExtra("invoice_bean");
        tv_company.setText(invoiceBean.company_name);
        tv_create_time.setText(invoiceBean.created_date);
        tv_name.setText(invoiceBean.receiver_name);
        // A stored telephone of "0" is displayed as the placeholder text instead of the digit.
        tv_tel.setText((invoiceBean.receiver_tel.equals("0") ? "未填" : invoiceBean.receiver_tel));
        tv_price.setText(invoiceBean.invoice_money);
        tv_status.setText(invoiceBean.status);
        tv_type.setText(invoiceBean.invoice_content);
        textView.setText(invoiceBean.address);
        // The tax row is shown only for a non-empty tax_id; both null and "" hide it.
        if(!TextUtils.isEmpty(invoiceBean.tax_id)){
            ll_invocie_tax.setVisibility(View.VISIBLE);
            invocie_detail_tax.setText(invoiceBean.tax_id);
        }else {
            ll_invocie_tax.setVisibility(View.GONE);
        }
        isShowButton();
    }

    /**
     * Sets button visibility from is_einvoice and einvoice_status. Only is_einvoice 1 or 0 and
     * status 1, 0, -1 or -2 are handled, and any other value leaves the views as the layout
     * declared them. update_receipt is only made visible here, for status -1. In status 1 fapiao
     * is left untouched, so its layout text decides whether check() responds.
     */
    public void isShowButton() {
        if (invoiceBean.is_einvoice == 1) {
            switch (invoiceBean.einvoice_status) {
                case 1:

                    resend_receipt.setVisibility(View.VISIBLE);
                    // The reset button appears only when master_id is "0"; resetReceipt sends this
                    // invoice's id to the recreate screen as master_id.
                    if (invoiceBean.master_id.equals("0")) {
                        reset_receipt.setVisibility(View.VISIBLE);
                    } else {
                        reset_receipt.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    resend_receipt.setVisibility(View.GONE);
                    reset_receipt.setVisibility(View.GONE);
                    fapiao.setVisibility(View.GONE);
                    break;
                case -1:
                    resend_receipt.setVisibility(View.GONE);
                    reset_receipt.setVisibility(View.GONE);
                    fapiao.setVisibility(View.VISIBLE);
                    update_receipt.setVisibility(View.VISIBLE);
                    fapiao.setText(invoiceBean.status_msg);
                    break;
                case -2:
                    resend_receipt.setVisibility(View.GONE);
                    reset_receipt.setVisibility(View.GONE);
                    fapiao.setVisibility(View.GONE);
                    break;
            }
        } else if (invoiceBean.is_einvoice == 0) {
            fapiao.setVisibility(View.GONE);
            address.setText("收件地址");
            resend_receipt.setVisibility(View.GONE);
            reset_receipt.setVisibility(View.GONE);
        }
    }

    /**
     * Both invoice events close this screen, while InvoiceHistoryActivity reloads its list on the
     * same two events.
     */
    public void onEventMainThread(InvoiceRecreateEvent invoiceRecreateEvent) {
        finish();
    }

    public void onEventMainThread(UpdateInvoiceEvent updateInvoiceEvent) {
        finish();
    }

    public void onBack() {
        onBackKeyDown();
    }

    public void resendReceipt() {
        // The dialog reports the entered address back through sure(String), since this activity is
        // passed as its listener.
        new ReSendReceiptDialog(this, R.style.privacy_policy, this).show();
    }

    public void callServices() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("拨打客服电话\n400-555-0100?");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // ACTION_DIAL only opens the dialer with the number filled in. If no app
                        // handles it, startActivity throws ActivityNotFoundException and a tips
                        // dialog is shown instead.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "4005550100"));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            showTipsDialog(getResources().getString(R.string.no_telactivity));
                        }
                    }
                });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public void check() {
        // Acts only while the fapiao label reads exactly "查看". The invoice's view_url is appended
        // as the query string of a bundled HTML page loaded in the web view activity.
        if(!fapiao.getText().equals("查看"))return;
        Intent intent = new Intent(this, JsBrigeWebviewActivity.class);
        intent.putExtra("url", "file:///android_asset/ereceive.html?" + invoiceBean.view_url);
        startActivity(intent);
    }

    public void update() {
        Intent intent = new Intent(this, UpdateInvoiceActivity.class);
        // The update screen receives the id, content and amount under the keys "id",
        // "selectContent" and "invoice_fee".
        intent.putExtra("id", invoiceBean.id);
        intent.putExtra("selectContent", invoiceBean.invoice_content);
        intent.putExtra("invoice_fee", invoiceBean.invoice_money);
        startActivity(intent);
    }

    public void resetReceipt() {
        final CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
        dialog.setTitle("");
        dialog.setContent("发票只能进行一次重开，重开后原发票将作废，无法进行报销");
        dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
            @Override
            public void onCancel() {
                dialog.hide();
            }

            @Override
            public void onConfirm() {
                Intent intent = new Intent(InvoiceDetailActivity.this, InvoiceRecreateActivity.class);
                intent.putExtra("invoice_fee", invoiceBean.invoice_money);
                // The recreate screen takes a page-info object whose content list holds only this
                // invoice's content, plus the fee and this invoice's id as "master_id".
                InvoicePageInfo invoicePageinfo =new InvoicePageInfo();
                List<String> lis =new ArrayList<String>();
                lis.add(invoiceBean.invoice_content);
                invoicePageinfo.setInvoice_content(lis);
                intent.putExtra("invoice_page", invoicePageinfo);
                intent.putExtra("master_id", invoiceBean.id);
                startActivity(intent);
                dialog.hide();
            }
        });
        dialog.show();
    }

    @Override
    public void sure(String email) {
        // Called by ReSendReceiptDialog with the new address. The request carries the invoice id,
        // that address and the stored User_Id, which falls back to "" when none is saved.
        HashMap<String, String> map = new HashMap<>();
        map.put("invoice_id", invoiceBean.id);
        map.put("receiver_email", email);
        map.put("uid", (String) SPUtil.getData(this, "User_Id", ""));
        httpGet(51, Constants.RESEND_FAPIAO, map);
    }

    @Override
    public void onSucess(int where, String result, boolean is_json) {
        super.onSucess(where, result, is_json);
        // Code 51 matches the resend request from sure; other codes are left to the base class
        // call above.
        if (where == 51) {
            Toast.makeText(this, "发票已经发送到新的邮箱，请注意查收", Toast.LENGTH_SHORT).show();
        }
    }
}
