/*
 * Picks a layout and holder for each coupon. getItemViewType maps an item to a CouponItemType
 * ordinal, and onCreateViewHolder turns that ordinal back into a layout and holder class. Holders
 * read their coupon while they are built, so the couponBeanInfo field carries it across.
 * getMessageItemType stores the item it classifies, and onCreateViewHolder passes whatever is
 * stored there. This works because RecyclerView asks for a position's view type just before it
 * creates that position's holder.
 */
package com.calderex.pay.adapter.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.pay.model.CouponBeanInfo;

import java.util.List;

public class CouponRecyclerAdapter extends RecyclerView.Adapter<CouponViewHolder> {

    /**
     * When true, any coupon that is not usable goes to the unusable layout whatever its
     * coupon_type.
     */
    private boolean mType = false;
    private List<CouponBeanInfo> mMessageItems;
    private Context mContext;
    /**
     * Holds the item last looked up by getMessageItemType or onBindViewHolder; onCreateViewHolder
     * reads it.
     */
    private CouponBeanInfo couponBeanInfo;

    public CouponRecyclerAdapter(List<CouponBeanInfo> mMessageItems, boolean flag, Context context) {
        this.mMessageItems = mMessageItems;
        this.mContext = context;
        this.mType = flag;
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        CouponViewHolder viewsHolder = null;

        // viewType is an ordinal returned by getItemViewType, so it indexes the cached values
        // array directly.
        CouponItemType type = CouponItemType.values[viewType];
        switch (type) {
            case UN_USE_TYPE:
                View unUseCouponViews = inflater.inflate(R.layout.item_coupon_list_unuseable, viewGroup, false);
                viewsHolder = new UnUseableViewHolder(unUseCouponViews, couponBeanInfo);
                break;
            case HEIGHT_TYPE:
                View heightCouponViews = inflater.inflate(R.layout.item_coupon_list_height, viewGroup, false);
                viewsHolder = new HeightViewHolder(heightCouponViews, couponBeanInfo);
                break;
            case COMMON_TYPE:
                View commonCouponViews = inflater.inflate(R.layout.item_coupon_list_common, viewGroup, false);
                viewsHolder = new CommonViewHolder(commonCouponViews, couponBeanInfo, mContext);
                break;
        }
        return viewsHolder;
    }

    @Override
    public void onBindViewHolder(CouponViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }
        // Only records the item. All view content is filled in the holder constructors, so a
        // holder is not reused for another position: each new position gets its own holder.
        couponBeanInfo = mMessageItems.get(position);
        viewHolder.setIsRecyclable(false);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mMessageItems != null ? mMessageItems.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        Integer viewItemType = getMessageItemType(position);
        if (viewItemType != null) {
            return viewItemType.intValue();
        }
        // A null item falls back to the default type 0, which is the ordinal of UN_USE_TYPE.
        return super.getItemViewType(position);
    }

    private Integer getMessageItemType(int position) {
        couponBeanInfo = mMessageItems.get(position);
        if (couponBeanInfo == null) {
            return null;
        }
        // Usability is checked ahead of coupon_type only when mType is set.
        if (mType && !couponBeanInfo.isUsable()) {
            return CouponItemType.UN_USE_TYPE.ordinal();

        }
        // coupon_type 0 maps to UN_USE_TYPE, 1 to COMMON_TYPE and 2 to HEIGHT_TYPE, and any other
        // value falls back to COMMON_TYPE.
        switch (couponBeanInfo.getCoupon_type()) {
            case 0:
                return CouponItemType.UN_USE_TYPE.ordinal();

            case 1:
                return CouponItemType.COMMON_TYPE.ordinal();
            case 2:
                return CouponItemType.HEIGHT_TYPE.ordinal();

            default:
                return CouponItemType.COMMON_TYPE.ordinal();


        }
    }
}
