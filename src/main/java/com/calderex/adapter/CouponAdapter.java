/*
 * Renders coupon rows from a list of CouponBeanInfo, setting texts, which price icon and limit
 * lines show, a colour scheme and a selection mark. getView inflates item_coupon_list only when no
 * row is passed in, caches its views in a ViewHolder stored as the tag, and rewrites texts and
 * visibilities on every call because rows are recycled. The colour scheme follows the bean's
 * category id, unless the list came from the order page and the coupon is unusable, in which case
 * gray resources are used. The selection mark compares the coupon id with the id held by the
 * AppConfig singleton.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.R;
import com.calderex.data.AppConfig;
import com.calderex.modle.CouponBeanInfo;

import java.util.List;

@SuppressLint({"ResourceAsColor", "NewApi"})
public class CouponAdapter extends BaseAdapter {
    // Public, so callers can reach the list; getCount and getView read it on every call, so it
    // must be non-null.
    public List<CouponBeanInfo> mDataSet = null;// 优惠券数据集合
    private LayoutInflater mInflater = null;// 初始化布局加载器变量
    // Holds the bean of the row most recently passed to getView; each call overwrites it, and only
    // that call reads it.
    private CouponBeanInfo mBean;
    private Context mContext;
    //标记是否从订单页调用的优惠券列表，如果是则一些不可用的优惠券显示为灰色
    private boolean isFromOrser = false;

    // Passing true for isFromOrser turns on gray styling for coupons whose isUsable is false; the
    // inflater is taken once from the given context and reused for every row.
    public CouponAdapter(Context mContext, List<CouponBeanInfo> mCoupons, boolean isFromOrser) {
        this.mDataSet = mCoupons;
        this.mContext = mContext;
        this.isFromOrser = isFromOrser;
        mInflater = LayoutInflater.from(this.mContext);// 获得布局加载器

    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 初始化视图类
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Passing parent with false takes layout params from the parent's type without
            // attaching the row, since the list attaches the returned view itself.
            convertView = mInflater.inflate(R.layout.item_coupon_list, parent, false);
            // 初始化视图类成员
            mViewHolder = new ViewHolder();
            mViewHolder.mCatagory =(TextView) convertView.findViewById(R.id.tv_category);
            mViewHolder.mClothingLimit =(TextView) convertView.findViewById(R.id.tv_clothing_limit_coupon);
            mViewHolder.mDisCountIcon = (TextView) convertView.findViewById(R.id.tv_price_discount_icon);
            mViewHolder.mMoney = (TextView) convertView.findViewById(R.id.tv_price);
            mViewHolder.mDes =(TextView) convertView.findViewById(R.id.tv_coupon_title);
            mViewHolder.mRmbIcon = (TextView) convertView.findViewById(R.id.tv_price_unit_icon);
            mViewHolder.mUseLimit =(TextView) convertView.findViewById(R.id.tv_least_limit);
            mViewHolder.mCityLimit =(TextView) convertView.findViewById(R.id.tv_city_limit);
            mViewHolder.mLifeTime=(TextView) convertView.findViewById(R.id.tv_coupon_time);
            mViewHolder.mSelected = (ImageView) convertView.findViewById(R.id.iv_coupon_selected);
            mViewHolder.iv_coupon_right_bg = (ImageView) convertView.findViewById(R.id.iv_coupon_right_bg);

            mViewHolder.mRlLeft = (RelativeLayout) convertView.findViewById(R.id.rl_category);
            mViewHolder.mFlRight = (RelativeLayout) convertView.findViewById(R.id.fl_couponInfo);

            // The tag carries the holder, so a recycled convertView skips all the findViewById
            // calls above.
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mBean = mDataSet.get(position);
        mViewHolder.mCatagory.setText(mBean.getCategory_display());
        // Prefixing an empty string makes the argument a String whatever type the price has, so
        // the CharSequence overload of setText is always picked.
        mViewHolder.mMoney.setText("" + mBean.getCoupon_price());
        mViewHolder.mDes.setText(mBean.getCoupon_title());
        mViewHolder.mLifeTime.setText(mBean.getCoupon_time());
        // Discount type "1" shows the currency icon and hides the discount icon; any other value,
        // including null, does the reverse, and comparing from the literal avoids a
        // NullPointerException on null.
        if("1".equals(mBean.getDiscount_type())) {
            mViewHolder.mRmbIcon.setVisibility(View.VISIBLE);
            mViewHolder.mDisCountIcon.setVisibility(View.GONE);
        }else {
            mViewHolder.mRmbIcon.setVisibility(View.GONE);
            mViewHolder.mDisCountIcon.setVisibility(View.VISIBLE);
        }
        // Each optional limit line shows its text only when the string is non-null and non-empty,
        // and is otherwise set GONE. Both branches are needed because a recycled row may still
        // show the previous coupon's line.
        if(mBean.getCategory_clothes_display() != null && mBean.getCategory_clothes_display().length() > 0) {
            mViewHolder.mClothingLimit.setVisibility(View.VISIBLE);
            mViewHolder.mClothingLimit.setText(mBean.getCategory_clothes_display());
        }else {
            mViewHolder.mClothingLimit.setVisibility(View.GONE);
        }
        // Minimum-amount line, same non-null and non-empty rule.
        if(mBean.getCoupon_least_price() != null && mBean.getCoupon_least_price().length() > 0) {
            mViewHolder.mUseLimit.setVisibility(View.VISIBLE);
            mViewHolder.mUseLimit.setText(mBean.getCoupon_least_price());
        }else {
            mViewHolder.mUseLimit.setVisibility(View.GONE);
        }
        // Area-limit line, same rule; e.g. an empty string hides it just like null.
        if(mBean.getCoupon_use_limit() != null && mBean.getCoupon_use_limit().length() > 0) {
            mViewHolder.mCityLimit.setVisibility(View.VISIBLE);
            mViewHolder.mCityLimit.setText(mBean.getCoupon_use_limit());
        }else {
            mViewHolder.mCityLimit.setVisibility(View.GONE);
        }
        //不可用显示灰色状态
        if(isFromOrser && !mBean.isUsable()) {
            // Gray styling applies only when both conditions hold; with isFromOrser false, an
            // unusable coupon still gets its category colours.
            mViewHolder.mRlLeft.setBackgroundResource(R.drawable.icon_coupons_bg_gray_cover);
            mViewHolder.mFlRight.setBackgroundResource(R.drawable.bg_coupon_right_gray);
            mViewHolder.iv_coupon_right_bg.setBackgroundResource(R.drawable.icon_coupons_bg_grey);
            mViewHolder.mCatagory.setTextColor(mContext.getResources().getColor(R.color.grayTextDarkColor));
            mViewHolder.mRmbIcon.setTextColor(mContext.getResources().getColor(R.color.grayTextDarkColor));
            mViewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.grayTextDarkColor));
        }else {
            // A switch on a String compares with equals, so a null category id throws
            // NullPointerException here.
            switch (mBean.getCategory_id()){
				case "1":
					mViewHolder.mRlLeft.setBackgroundResource(R.drawable.icon_coupons_bg_blue_cover);
					// Every case, default included, uses the same bg_coupon_right for the right
					// block; only the left cover, the right image and the text colour vary by
					// category.
					mViewHolder.mFlRight.setBackgroundResource(R.drawable.bg_coupon_right);
					mViewHolder.iv_coupon_right_bg.setBackgroundResource(R.drawable.icon_coupons_bg_blue);
					mViewHolder.mCatagory.setTextColor(mContext.getResources().getColor(R.color.clean));
					mViewHolder.mRmbIcon.setTextColor(mContext.getResources().getColor(R.color.clean));
                    mViewHolder.mDisCountIcon.setTextColor(mContext.getResources().getColor(R.color.clean));
					mViewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.clean));
					break;
				case "2":
					mViewHolder.mRlLeft.setBackgroundResource(R.drawable.icon_coupons_bg_brown_cover);
					mViewHolder.mFlRight.setBackgroundResource(R.drawable.bg_coupon_right);
					mViewHolder.iv_coupon_right_bg.setBackgroundResource(R.drawable.icon_coupons_bg_brown);
					mViewHolder.mCatagory.setTextColor(mContext.getResources().getColor(R.color.shoe));
					mViewHolder.mRmbIcon.setTextColor(mContext.getResources().getColor(R.color.shoe));
                    mViewHolder.mDisCountIcon.setTextColor(mContext.getResources().getColor(R.color.shoe));
                    mViewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.shoe));
					break;
				case "3":
					mViewHolder.mRlLeft.setBackgroundResource(R.drawable.icon_coupons_bg_yellow_cover);
					mViewHolder.mFlRight.setBackgroundResource(R.drawable.bg_coupon_right);
					mViewHolder.iv_coupon_right_bg.setBackgroundResource(R.drawable.icon_coupons_bg_yellow);
					mViewHolder.mCatagory.setTextColor(mContext.getResources().getColor(R.color.skin));
					mViewHolder.mRmbIcon.setTextColor(mContext.getResources().getColor(R.color.skin));
					mViewHolder.mDisCountIcon.setTextColor(mContext.getResources().getColor(R.color.skin));
					mViewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.skin));
					break;
				// Falls through, so "4" and "5" share the green resources.
				case "4":
				case "5":
					mViewHolder.mRlLeft.setBackgroundResource(R.drawable.icon_coupons_bg_green_cover);
					mViewHolder.mFlRight.setBackgroundResource(R.drawable.bg_coupon_right);
					mViewHolder.iv_coupon_right_bg.setBackgroundResource(R.drawable.icon_coupons_bg_green);
					mViewHolder.mCatagory.setTextColor(mContext.getResources().getColor(R.color.clothes_store));
					mViewHolder.mRmbIcon.setTextColor(mContext.getResources().getColor(R.color.clothes_store));
                    mViewHolder.mDisCountIcon.setTextColor(mContext.getResources().getColor(R.color.clothes_store));
                    mViewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.clothes_store));
					break;
				case "13":
					mViewHolder.mRlLeft.setBackgroundResource(R.drawable.icon_coupons_bg_orange_cover);
					mViewHolder.mFlRight.setBackgroundResource(R.drawable.bg_coupon_right);
					mViewHolder.iv_coupon_right_bg.setBackgroundResource(R.drawable.icon_coupons_bg_orange);
					mViewHolder.mCatagory.setTextColor(mContext.getResources().getColor(R.color.luxury));
					mViewHolder.mRmbIcon.setTextColor(mContext.getResources().getColor(R.color.luxury));
                    mViewHolder.mDisCountIcon.setTextColor(mContext.getResources().getColor(R.color.luxury));
                    mViewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.luxury));
					break;
				// Falls through, so "60" and "61" share the red resources.
				case "60":
				case "61":
					mViewHolder.mRlLeft.setBackgroundResource(R.drawable.icon_coupons_bg_red_cover);
					mViewHolder.mFlRight.setBackgroundResource(R.drawable.bg_coupon_right);
					mViewHolder.iv_coupon_right_bg.setBackgroundResource(R.drawable.icon_coupons_bg_red);
					mViewHolder.mCatagory.setTextColor(mContext.getResources().getColor(R.color.rectifier));
					mViewHolder.mRmbIcon.setTextColor(mContext.getResources().getColor(R.color.rectifier));
                    mViewHolder.mDisCountIcon.setTextColor(mContext.getResources().getColor(R.color.rectifier));
                    mViewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.rectifier));
					break;
				default:
					// Reached by any id not listed, such as "7", which gets the default cover,
					// image and colour.
					mViewHolder.mRlLeft.setBackgroundResource(R.drawable.icon_coupons_bg_default_cover);
					mViewHolder.mFlRight.setBackgroundResource(R.drawable.bg_coupon_right);
					mViewHolder.iv_coupon_right_bg.setBackgroundResource(R.drawable.icon_coupons_bg_default);
					mViewHolder.mCatagory.setTextColor(mContext.getResources().getColor(R.color.default_color));
					mViewHolder.mRmbIcon.setTextColor(mContext.getResources().getColor(R.color.default_color));
                    mViewHolder.mDisCountIcon.setTextColor(mContext.getResources().getColor(R.color.default_color));
                    mViewHolder.mMoney.setTextColor(mContext.getResources().getColor(R.color.default_color));
					break;
			}
        }
        // The AppConfig coupon id, when non-null, is compared with this bean's id turned into
        // text; e.g. a stored "12" and an id of 12 show the mark.
        if(AppConfig.getInstance().getmCouponId()!= null &&
                AppConfig.getInstance().getmCouponId().equals(""+mBean.getId()))
        {
            mViewHolder.mSelected.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the mark's space, so a row lays out the same
            // whether or not it is selected.
            mViewHolder.mSelected.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }// getView_end

    /**
     * ViewHolder视图类
     */
    private class ViewHolder {
        /**
         * Left block, whose background is set per category or to gray.
         */
        RelativeLayout mRlLeft;
        RelativeLayout mFlRight;
        TextView mCatagory;// 洗涤种类
        /**
         * Currency icon, shown only when discount type is "1".
         */
        TextView mRmbIcon;
        TextView mMoney;// 金额
        /**
         * Discount icon, shown for every other discount type.
         */
        TextView mDisCountIcon;
        TextView mDes;// 描述
        TextView mClothingLimit;// 适用衣物限制
        TextView mUseLimit;// 使用金额限制
        TextView mCityLimit;// 地市限制
        TextView mLifeTime;// 生命期
        ImageView mSelected;// 选中标志
        /**
         * Image whose background follows the category colour, or gray.
         */
        ImageView iv_coupon_right_bg;
    }

}
