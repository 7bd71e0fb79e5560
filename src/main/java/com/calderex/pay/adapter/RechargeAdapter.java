/*
 * Shows recharge rules from a RechargeRuleInfo in a RecyclerView. Special rules come first as type
 * 1 rows, followed by normal rules as type 2 rows, using counts fixed when the adapter is built.
 * One selected position is shared by both row types. Tapping a row moves the selection, rebinds
 * the old and new rows and posts an ItemSelectEvent on the default EventBus; getSelectItem and
 * clearSelectItem read and reset that state. findRuleInfo scans every row for a rule whose range
 * holds a given amount.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.pay.event.ItemSelectEvent;
import com.calderex.pay.model.RechargeRuleInfo;
import com.calderex.pay.utils.ColorSizeSpan;
import com.calderex.utils.ListUtils;

import de.greenrobot.event.EventBus;

public class RechargeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Adapter position of the selected row, or -1 for none; getItem returns null for -1, so
     * getSelectItem yields null when nothing is selected.
     */
    private int selectPositon = -1;
    private Context mContext;
    private RechargeRuleInfo info;
    /**
     * Both counts are set only in the constructor, so later changes to info's lists do not change
     * getItemCount or the split between row types.
     */
    private int speicalCount;
    private int normalCount;


    public RechargeAdapter(Context context, RechargeRuleInfo info) {
        this.mContext = context;
        this.info = info;

        // A null info, or a list that ListUtils reports empty, leaves its count at 0 and adds no
        // rows.
        if (this.info != null) {
            if (!ListUtils.isListEmpty(this.info.normal_recharge))
                normalCount = this.info.normal_recharge.size();

            if (!ListUtils.isListEmpty(this.info.special_recharge))
                speicalCount = this.info.special_recharge.size();
        }
    }

    public int getSpeicalCount() {
        return speicalCount;
    }

    public int getNormalCount() {
        return normalCount;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType: 1 inflates the special-rule layout and any other
        // value the normal-rule layout.
        if (viewType == 1) {
            return new Item1ViewHolder(View.inflate(mContext, R.layout.recharge_list_item, null));
        } else return new Item2ViewHolder(View.inflate(mContext, R.layout.recharge_list_item1, null));
    }

    // special rules come first, followed by the normal ones
    public RechargeRuleInfo.RuleInfo getItem(int position) {
        // Positions below speicalCount index special_recharge and the rest are shifted down; with
        // 2 special and 3 normal rules, position 1 gives special_recharge[1] and position 3 gives
        // normal_recharge[1].
        if (position < 0) {
            return null;
        }
        if (speicalCount > 0 && position < speicalCount) {
            return info.special_recharge.get(position);
        } else {
            return info.normal_recharge.get(position - speicalCount);
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        RechargeRuleInfo.RuleInfo item = getItem(position);
        if (holder instanceof Item1ViewHolder) {
            String moneyMin = item.min + "元";
            String moneyMax = item.display_money_give + "元";
            String format = mContext.getResources().getString(R.string.recharge_nomey);
            String totalStr = String.format(format, moneyMin, moneyMax);
            // The span bounds depend on the formatted resource string containing the first "充"
            // before the first "送": text after "充" up to "送" takes tipsColor and text after "送" to
            // the end takes moneyColor.
            int startPos = totalStr.indexOf("充");
            int endPos = totalStr.indexOf("送");

            int moneyColor = mContext.getResources().getColor(R.color.text_red_ff7d3d);
            int tipsColor = mContext.getResources().getColor(R.color.text_black_535963);
            SpannableString spanStr = new SpannableString(totalStr);
            spanStr.setSpan(new ColorSizeSpan(tipsColor, 18, true), startPos + 1, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ColorSizeSpan(moneyColor, 18, true), endPos + 1, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((Item1ViewHolder) holder).tv_money.setText(spanStr);
            ((Item1ViewHolder) holder).tv_descript.setText(item.description);
            ((Item1ViewHolder) holder).ll_price_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old position is saved before being overwritten so that both the newly
                    // chosen row and the previous one are rebound. The position is read from the
                    // holder at tap time, not taken from the bind-time position captured by this
                    // listener.
                    int temp = selectPositon;
                    selectPositon = holder.getAdapterPosition();

                    notifyItemChanged(holder.getAdapterPosition());
                    notifyItemChanged(temp);

                    notifyItemSelect(holder.getAdapterPosition());
                }
            });

            // Holders are recycled, so the activated state is set in both branches to clear any
            // state left from an earlier binding.
            if (selectPositon == position) {
                ((Item1ViewHolder) holder).ll_price_type.setActivated(true);
            } else {
                ((Item1ViewHolder) holder).ll_price_type.setActivated(false);
            }
        } else if (holder instanceof Item2ViewHolder) {
            ((Item2ViewHolder) holder).tv_price.setText(item.min + "元");
            ((Item2ViewHolder) holder).tv_give.setText("赠送：" + item.display_money_give + "元");
            ((Item2ViewHolder) holder).ll_price_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int temp = selectPositon;
                    selectPositon = holder.getAdapterPosition();

                    notifyItemChanged(holder.getAdapterPosition());
                    notifyItemChanged(temp);

                    notifyItemSelect(holder.getAdapterPosition());
                }
            });

            // Normal rows mark the text views and the container as activated, while special rows
            // mark only the container.
            if (position == selectPositon) {
                ((Item2ViewHolder) holder).tv_give.setActivated(true);
                ((Item2ViewHolder) holder).tv_price.setActivated(true);
                ((Item2ViewHolder) holder).ll_price_type.setActivated(true);
            } else {
                ((Item2ViewHolder) holder).tv_give.setActivated(false);
                ((Item2ViewHolder) holder).tv_price.setActivated(false);
                ((Item2ViewHolder) holder).ll_price_type.setActivated(false);
            }

        }

    }

    /**
     * The event is built with no data from position, so a receiver needing the chosen rule must
     * get it from the adapter.
     */
    private void notifyItemSelect(int position) {
        ItemSelectEvent event = new ItemSelectEvent();
        EventBus.getDefault().post(event);
    }

    /**
     * Only the previously selected row is rebound, and only when a selection existed.
     */
    public void clearSelectItem() {
        int temp = selectPositon;
        selectPositon = -1;

        if (temp != -1) {
            notifyItemChanged(temp);
        }

    }

    public RechargeRuleInfo.RuleInfo getSelectItem() {
        return getItem(selectPositon);
    }

    @Override
    public int getItemViewType(int position) {
        // Rows before speicalCount are special rules (type 1) and all later rows are normal rules
        // (type 2).
        if (position < speicalCount) {
            return 1;
        } else return 2;
    }


    @Override
    public int getItemCount() {
        return speicalCount + normalCount;
    }

    /**
     * Returns the first rule, special before normal, whose half-open range [min, max) contains
     * mount; a rule with min 100 and max 500 matches 100 and 499.99 but not 500. Returns null when
     * no rule matches.
     */
    public RechargeRuleInfo.RuleInfo findRuleInfo(double mount) {

        for (int index = 0; index < getItemCount(); index++) {
            RechargeRuleInfo.RuleInfo ruleInfo = getItem(index);
            if (mount >= ruleInfo.min && mount < ruleInfo.max) {
                return ruleInfo;
            }
        }
        return null;
    }


    /**
     * Holder for special-rule rows, where ll_price_type is a RelativeLayout found by the same id
     * that Item2ViewHolder reads as a LinearLayout.
     */
    public class Item1ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_money;
        public TextView tv_descript;
        public RelativeLayout ll_price_type;

        public Item1ViewHolder(View itemView) {
            super(itemView);
            ll_price_type = (RelativeLayout) itemView.findViewById(R.id.ll_recharge_type);
            tv_money = (TextView) itemView.findViewById(R.id.recharge_list_item_money);
            tv_descript = (TextView) itemView.findViewById(R.id.recharge_list_item_des);
        }
    }

    public class Item2ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_price_type;
        public TextView tv_give;
        public TextView tv_price;

        public Item2ViewHolder(View itemView) {
            super(itemView);
            ll_price_type = (LinearLayout) itemView.findViewById(R.id.ll_recharge_type);
            tv_give = (TextView) itemView.findViewById(R.id.recharge_list_item_give);
            tv_price = (TextView) itemView.findViewById(R.id.recharge_list_item_price);
        }
    }


}
