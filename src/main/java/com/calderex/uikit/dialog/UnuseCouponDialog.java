/*
 * Displays a non-cancelable coupon dialog built from a DialogBean. onCreate sets the layout, binds
 * views through ButterKnife, then init fills the coupon list, title, button colour and image. Only
 * the four-argument constructor supplies the dialogBean and netActivity that init reads, so the
 * other constructors leave them null.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import com.calderex.utils.DensityUtil;

import java.util.List;

public class UnuseCouponDialog extends Dialog {

    /**
     * Supplies the coupons, title, button colour and image; init dereferences it without a check.
     */
    private DialogBean dialogBean;
    private Context context;
    private BaseNetActivity netActivity;
    // Bound by UnuseCouponDialog$$ViewBinder
    RecyclerView recyclerView;

    public UnuseCouponDialog(Context context) {
        super(context);
        this.context = context;
    }

    public UnuseCouponDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public UnuseCouponDialog(Context context, int theme, DialogBean dialogBean, BaseNetActivity netActivity) {
        super(context, theme);
        this.context = context;
        this.dialogBean = dialogBean;
        this.netActivity = netActivity;
    }

    protected UnuseCouponDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_coupon);
        // Must follow setContentView so the binder can find its views; recyclerView stays null
        // until this runs.
        ButterKnife.bind(this);
        // Back presses and outside taps do not close it; only the close_coupon view, through
        // close(), cancels it.
        setCancelable(false);
        // The transparent window background lets the layout's own shapes show without the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        init();
    }

    public void init() {
        List<CouponBean> couponBeanList = dialogBean.getCoupon();
        // Each CouponBean becomes one row inflated from coupon_dialog_item, stacked vertically by
        // the LinearLayoutManager.
        CouponDialogItemAdapter adapter = new CouponDialogItemAdapter(couponBeanList, context, R.layout.coupon_dialog_item);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        ((TextView) findViewById(R.id.title)).setText(dialogBean.getTitle());
        GradientDrawable shape = new GradientDrawable();
        // Color.parseColor takes strings such as "#FF6600" and throws IllegalArgumentException for
        // a string it cannot parse.
        shape.setColor(Color.parseColor(dialogBean.getButton_color()));
        shape.setCornerRadius(DensityUtil.dip2px(context, 24));
        findViewById(R.id.get).setBackground(shape);

        ImageView img = (ImageView) findViewById(R.id.image);
        // Glide.with(netActivity) ties the load to that activity's lifecycle; the image passes
        // through GlideRoundTransform before it is shown.
        Glide.with(netActivity).load(dialogBean.getImg()).transform(new GlideRoundTransform(context)).into(img);
        // A colourless shape with the same corner radius is set as the image's background.
        GradientDrawable shape2 = new GradientDrawable();

        shape2.setCornerRadius(DensityUtil.dip2px(context, 24));
        img.setBackground(shape2);
    }

    public void close() {
        this.cancel();
    }


}
