/*
 * Shows a non-cancelable coupon popup built from a DialogBean. onCreate inflates the layout and
 * binds recyclerView through ButterKnife, then calls init, which fills the coupon list, title,
 * button color and image. Tapping the claim button sends a GET with the popup's id through the
 * owning BaseNetActivity, or opens LoginActivity when the user is not logged in. Only the
 * four-argument constructor sets dialogBean and netActivity, and init uses both without checks, so
 * the dialog must be built through that constructor.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.main.adapter.CouponDialogItemAdapter;
import com.calderex.main.model.CouponBean;
import com.calderex.main.model.DialogBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.activity.LoginActivity;
import com.calderex.utils.Constants;
import com.calderex.utils.DensityUtil;

import java.util.HashMap;
import java.util.List;

public class CouponDialog extends Dialog {

    /**
     * Used for the adapter, layout manager and dip conversion; Glide and navigation go through
     * netActivity instead.
     */
    private Context context;
    private BaseNetActivity netActivity;
    private DialogBean dialogBean;
    // bound by CouponDialog$$ViewBinder
    RecyclerView recyclerView;

    public CouponDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CouponDialog(Context context, int themeResId, DialogBean dialogBean, BaseNetActivity baseNetActivity) {
        super(context, themeResId);
        this.context = context;
        this.dialogBean = dialogBean;
        this.netActivity = baseNetActivity;
    }

    public CouponDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CouponDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        // Must follow setContentView so the binder can find dialog_coupon_list; init depends on
        // recyclerView being set here.
        ButterKnife.bind(this);
        // Back presses and outside touches won't close it, so the bound close view is the only way
        // out.
        this.setCancelable(false);
        // A transparent window background means only the inflated layout is drawn, with no
        // backdrop behind it.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();

    }

    /**
     * Called from onCreate after binding; calling it earlier would hit a null recyclerView and
     * unset views.
     */
    public void init() {
        List<CouponBean> couponBeans = dialogBean.getCoupon();
        CouponDialogItemAdapter couponDialogItemAdapter = new CouponDialogItemAdapter(couponBeans, context, R.layout.coupon_dialog_item);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(couponDialogItemAdapter);
        TextView title = findViewById(R.id.title);
        title.setText(dialogBean.getTitle());
        GradientDrawable gradientDrawable =new GradientDrawable();
        // button_color must be a form Color.parseColor accepts, such as "#RRGGBB"; otherwise it
        // throws and init stops before the image and click handler are set.
        gradientDrawable.setColor(Color.parseColor(dialogBean.getButton_color()));
        gradientDrawable.setCornerRadius(DensityUtil.dip2px(context,24));
        findViewById(R.id.get).setBackground(gradientDrawable);

        ImageView imageView = findViewById(R.id.image);
        // Glide.with(activity) ties the load to netActivity's lifecycle, so it is dropped if that
        // activity is destroyed.
        Glide.with(netActivity).load(dialogBean.getImg()).transform(
                new GlideRoundTransform(context)
        ).into(imageView);

        GradientDrawable gradientDrawable1 =new GradientDrawable();
        gradientDrawable1.setCornerRadius(DensityUtil.dip2px(context,24));
        imageView.setBackground(gradientDrawable1);
        findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read on each click, not when the dialog opens.
                if (netActivity.isLogin()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("id", dialogBean.getId());
                    // Request code 158 lets netActivity's response handling tell this claim apart
                    // from its other requests; the dialog neither waits for the result nor closes
                    // here.
                    netActivity.httpGet(158, Constants.GET_POPUP_COUPON, params, true);

                } else {
                    Intent intent = new Intent();
                    // Marks this dialog as the launch source for LoginActivity.
                    intent.putExtra("from", "couponDialog");
                    intent.setClass(netActivity, LoginActivity.class);
                    netActivity.startActivity(intent);
                }
            }
        });

    }

    /**
     * The binder routes the close view's click here; cancel() still works on a non-cancelable
     * dialog, because setCancelable only blocks back and outside-touch dismissal.
     */
    public void close() {
        cancel();
    }
}
