/*
 * Builds a horizontal pay-type row from an inflated layout and offers setters that fill its parts
 * and show or hide them. The constructor inflates the child views into the row and caches them, so
 * every setter can be called as soon as the row exists. Two flags live here. The pick flag is
 * written by setPayTypeChecked and setChecked, and showChecked turns it into one of four check
 * images. The may-pick flag is only stored and returned. The check image depends on both isChecked
 * and isBoxStyle, so a change to either one redraws it.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderex.activity.R;

/**
 * One row of the pay screens: a pay type's logo and title, an optional small logo beside the
 * title, a promotion line, a balance line, a text and an arrow on the right, and a check mark.
 * <p>
 * The row keeps two flags: whether it may be picked at all (setIsCheck / getIsCanCheck) and
 * whether it is picked (setPayTypeChecked / setChecked, read by isChecked / getIsUseIcard).
 */
public class SingleView extends LinearLayout {

    private ImageView mLogo;
    private ImageView mCenterLogo;
    private TextView mTitle;
    private TextView mCouponNumber;
    private TextView mActivityText;
    private TextView mRechargeText;
    private TextView mRightTitle;
    private ImageView mArrow;
    private ImageView mCheck;

    /**
     * Only stored here and returned by getIsCanCheck. Nothing in the row blocks a pick when it is
     * false, so callers must read it themselves.
     */
    private boolean isCanCheck = true;
    private boolean isChecked = false;
    /**
     * False by default, so the check mark starts round until setCheckBoxStyle(true) is called.
     */
    private boolean isBoxStyle = false;

    public SingleView(Context context) {
        super(context);
        init(context);
    }

    public SingleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 15 dp on every side, truncated to whole pixels: at density 2.0 that is 30 px, and at 1.5
        // it is 22 px.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        // attachToRoot true adds the layout's views as children of this row, which is why the
        // lookups below can find them by id.
        LayoutInflater.from(context).inflate(R.layout.uikit_single_view, this, true);
        mLogo = (ImageView) findViewById(R.id.single_view_logo);
        mCenterLogo = (ImageView) findViewById(R.id.single_view_center_logo);
        mTitle = (TextView) findViewById(R.id.single_view_title);
        mCouponNumber = (TextView) findViewById(R.id.single_view_coupon_number);
        mActivityText = (TextView) findViewById(R.id.single_view_activity_text);
        mRechargeText = (TextView) findViewById(R.id.single_view_recharge_text);
        mRightTitle = (TextView) findViewById(R.id.single_view_right_title);
        mArrow = (ImageView) findViewById(R.id.single_view_arrow);
        mCheck = (ImageView) findViewById(R.id.single_view_check);
    }

    public void setPayTypeLogo(int resId) {
        mLogo.setImageResource(resId);
    }

    /**
     * A second, small logo shown right after the title.
     */
    public void setCenterLogo(int resId) {
        mCenterLogo.setImageResource(resId);
        mCenterLogo.setVisibility(VISIBLE);
    }

    public void setPayTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * How many coupons are picked, shown after the title; empty text hides it.
     */
    public void setCoupon_number(String text) {
        mCouponNumber.setText(text);
        mCouponNumber.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The promotion line under the title; empty text hides it.
     */
    public void setPayActivityText(CharSequence text) {
        mActivityText.setText(text);
        mActivityText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Only sets the text; whether the line shows is controlled separately by
     * setPayRechargeVisable.
     */
    public void setPayRechargeText(CharSequence text) {
        mRechargeText.setText(text);
    }

    public void setPayRechargeVisable(boolean visible) {
        mRechargeText.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTitle(CharSequence text) {
        mRightTitle.setText(text);
    }

    public void setArrowVisable(boolean visible) {
        mArrow.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightArrow(boolean visible) {
        setArrowVisable(visible);
    }

    public void setCheckboxVisable(boolean visible) {
        mCheck.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * true draws the check mark as a square box (an option added on top of the pay type), false
     * as a round mark (one pay type out of several).
     */
    public void setCheckBoxStyle(boolean boxStyle) {
        isBoxStyle = boxStyle;
        showChecked();
    }

    /**
     * Whether this row may be picked now.
     */
    public void setIsCheck(boolean canCheck) {
        isCanCheck = canCheck;
    }

    public boolean getIsCanCheck() {
        return isCanCheck;
    }

    public void setPayTypeChecked(boolean checked) {
        isChecked = checked;
        showChecked();
    }

    /**
     * Does the same as setPayTypeChecked, including the redraw of the check mark.
     */
    public void setChecked(boolean checked) {
        setPayTypeChecked(checked);
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * On the balance row: whether the balance is picked to pay with.
     */
    public boolean getIsUseIcard() {
        // Reads the same flag as isChecked; the row has no separate balance flag.
        return isChecked;
    }

    /**
     * Picks one of four drawables from the two flags; for example, box style and checked gives
     * uikit_pay_box_on. It runs after either flag changes, so the image always matches the flags.
     */
    private void showChecked() {
        if (isBoxStyle) {
            mCheck.setImageResource(isChecked ? R.drawable.uikit_pay_box_on : R.drawable.uikit_pay_box_off);
        } else {
            mCheck.setImageResource(isChecked ? R.drawable.uikit_pay_check_on : R.drawable.uikit_pay_check_off);
        }
    }
}
