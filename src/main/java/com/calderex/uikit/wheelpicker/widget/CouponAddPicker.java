/*
 * Shows a full-screen bottom popup offering a coupon package from an ActivityBean, with a dim view
 * added to the activity's WindowManager as a mask. A setData overload that takes a Context must
 * run first: it inflates the layout, keeps its TextViews in fields and fills them from the bean.
 * setData(ActivityBean) then only rewrites those views, and show builds the PopupWindow once and
 * reuses it. Each close path calls dismiss, whose listener removes the mask, and the pay button
 * opens RechargePayActivity.
 */
package com.calderex.uikit.wheelpicker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.pay.activity.RechargePayActivity;
import com.calderex.user.model.ActivityBean;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class CouponAddPicker {
    private PopupWindow popupWindow;
    private View suggestionContainerLayoutView, maskView;
    private Context context;
    private TextView number, title, time, des, old, new_price, bottom_text;
    private WindowManager wm;
    private ComfirmListener comfirmListener;
    private ActivityBean activityBean;

    /**
     * The context must be an Activity, or the cast throws ClassCastException; its WindowManager is
     * later used to add and remove the mask.
     */
    public void setData(Context context, ActivityBean activityBean) {
        this.context = context;
        wm = ((Activity) context).getWindowManager();
        this.activityBean = activityBean;
        suggestionContainerLayoutView = createSuggestionContainerView(context);
    }

    /**
     * Refills the already-inflated views, so a Context overload must have run first. Example:
     * coupon price 10 and number 3 show as ¥10x3张, and the origin price is struck through.
     */
    public void setData(ActivityBean activityBean) {
        this.activityBean = activityBean;
        number.setText("¥" + activityBean.getCoupon_price() + "x" + activityBean.getNumber() + "张");
        title.setText(activityBean.getTitle());
        time.setText("购买后" + activityBean.getExpired_days() + "天内可用");
        des.setText(activityBean.getLimit_text());
        old.setText("¥" + activityBean.getOrigin_price());
        old.setPaintFlags(old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        new_price.setText("¥" + activityBean.getNew_price());

        // The saving is origin minus new price, rounded half-up to two places: 99.00 minus 79.9
        // shows as 19.10, followed by the new price as the total.
        BigDecimal sum = new BigDecimal(activityBean.getOrigin_price())
                .subtract(new BigDecimal(activityBean.getNew_price()))
                .setScale(2, RoundingMode.HALF_UP);
        bottom_text.setText("已优惠 ¥" + sum.toString() + "  合计 ¥" + activityBean.getNew_price());
    }

    /**
     * Keeps the current bean, which createSuggestionContainerView reads, so a bean must already be
     * set.
     */
    public void setData(Context context) {
        this.context = context;
        wm = ((Activity) context).getWindowManager();
        suggestionContainerLayoutView = createSuggestionContainerView(context);
    }

    /**
     * The first call creates the popup and its dismiss listener; later calls reuse it. A mask is
     * added on every call because each dismissal removes it.
     */
    public void show(View v) {
        if (popupWindow == null) {
            addMaskView();
            //分别的是width和height
            popupWindow = new PopupWindow(suggestionContainerLayoutView,
                    -1, -1);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.update();
            //setOnDismissListener是PopWindow消失的监听器
            popupWindow
                    .setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // The close button, the inner mask tap, Back on either view and cancel
                            // all end in dismiss, so the mask is removed here.
                            removeMaskView();
                        }
                    });
        } else {
            addMaskView();
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.update();
        }
    }

    /**
     * Inflates with no parent, binds the TextViews from activityBean and wires the handlers. The
     * handlers read popupWindow only when triggered, and show sets it before the view is on
     * screen.
     */
    private View createSuggestionContainerView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.vip_coupon_buy, null, false);
        View mask = view.findViewById(R.id.mask);
        number = (TextView) view.findViewById(R.id.number);
        number.setText("¥" + activityBean.getCoupon_price() + "x" + activityBean.getNumber() + "张");
        title = (TextView) view.findViewById(R.id.title);
        title.setText(activityBean.getTitle());
        time = (TextView) view.findViewById(R.id.time);
        time.setText("购买后" + activityBean.getExpired_days() + "天内可用");
        des = (TextView) view.findViewById(R.id.des);
        des.setText(activityBean.getLimit_text());
        old = (TextView) view.findViewById(R.id.buy_old_price);
        old.setText("¥" + activityBean.getOrigin_price());
        old.setPaintFlags(old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        new_price = (TextView) view.findViewById(R.id.buy_new_price);
        new_price.setText("¥" + activityBean.getNew_price());
        bottom_text = (TextView) view.findViewById(R.id.bottom_text);

        BigDecimal sum = new BigDecimal(activityBean.getOrigin_price())
                .subtract(new BigDecimal(activityBean.getNew_price()))
                .setScale(2, RoundingMode.HALF_UP);
        bottom_text.setText("已优惠 ¥" + sum.toString() + "  合计 ¥" + activityBean.getNew_price());
        TextView pay = (TextView) view.findViewById(R.id.pay);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // business_id and activity_id both carry the bean id, and price carries the new
                // price; the stored context starts the activity.
                Intent intent = new Intent(CouponAddPicker.this.context, RechargePayActivity.class);
                intent.putExtra("business_id", activityBean.getId());
                intent.putExtra("activity_id", activityBean.getId());
                intent.putExtra("price", activityBean.getNew_price());
                intent.putExtra("type", "evip_package");
                intent.putExtra("from", "");
                CouponAddPicker.this.context.startActivity(intent);
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Giving the view focus in touch mode lets it receive the Back key.
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes Back only when it dismissed the popup; otherwise the key goes on to
                // other handlers.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {//这是兼听返回键
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    public void clear() {

    }

    /**
     * Does nothing before the first show; dismissal removes the mask through the listener.
     */
    public void cancel() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each call creates a new full-screen view with a dim background and adds it through the
     * window manager; maskView holds it until removeMaskView.
     */
    private void addMaskView() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.type = 1000;
        lp.windowAnimations = android.R.style.TextAppearance_DeviceDefault_DialogWindowTitle;
        lp.gravity = Gravity.CENTER;
        maskView = new View(context);
        maskView.setBackgroundColor(0x5F000000);
        maskView.setFitsSystemWindows(true);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    popupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        wm.addView(maskView, lp);
    }

    /**
     * The null check makes repeat calls do nothing; removeViewImmediate detaches the view at once.
     */
    public void removeMaskView() {
        if (maskView != null) {
            wm.removeViewImmediate(maskView);
            maskView = null;
        }
    }
}
