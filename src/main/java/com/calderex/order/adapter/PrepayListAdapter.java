/*
 * Builds the rows of an order form as a RecyclerView over one mixed list of model objects: a
 * category grid, a tip banner, pickup and send addresses, a time slot, a remark box, a title,
 * washing-instruction and overtime-compensation links, a distribution-prescription picker, and
 * cloth items with plus and minus counters. getItemViewType maps each item's class to a type
 * constant, onCreateViewHolder inflates the matching layout into a holder, and onBindViewHolder
 * picks a set… method by holder class. User actions go to the shared DeliverTradingViewModal:
 * area, send area and time selection, remark text and the running price sum. Cloth counter changes
 * also post a RefreshTransFeeEvent on the default EventBus and redraw the whole list, and the
 * picked prescription index is kept here and read back through getWashtimelev.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.order.event.RefreshTransFeeEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.ClothItemBean;
import com.calderex.order.model.CreateOrderPageInfo;
import com.calderex.order.model.DistributionPrescriptionBean;
import com.calderex.order.model.EditRemarkBean;
import com.calderex.order.model.OrderTips;
import com.calderex.order.model.OvertimeCompensationBean;
import com.calderex.order.model.SelectTimeBean;
import com.calderex.order.model.SendAddress;
import com.calderex.order.model.TitleBean;
import com.calderex.order.model.WashingInstructionsBean;
import com.calderex.order.viewModal.DeliverTradingViewModal;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.utils.ListUtils;
import com.calderex.utils.ToastUtil;
import com.calderex.web.JsBrigeWebviewActivity;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PrepayListAdapter extends RecyclerView.Adapter {
    /**
     * Raw list holding the model objects in display order; the reference passed in is stored, so
     * removing a cloth item at zero count shrinks the caller's list too.
     */
    private List itemList;
    private Context context;
    /**
     * View-type ids returned by getItemViewType and matched in onCreateViewHolder; only their
     * distinctness matters, not their order or numeric values.
     */
    private static final int TYPE_CATE = 0;//上方的选择的分类
    private static final int TYPE_TIP = 1;
    private static final int TYPE_ADDRESS = 2;
    private static final int TYPE_SEND_ADDRESS = 9;
    private static final int TYPE_TIME = 3;
    private static final int TYPE_REMARK = 4;
    private static final int TYPE_TITLE = 7;
    private static final int TYPE_WASHING_INSTRUCTIONS = 5;//清洗服务说明
    /**
     * Never matched by name in onCreateViewHolder; it reaches the final else branch, which builds
     * the cloth item holder.
     */
    private static final int TYPE_CLOTH = 8;
    private static final int TYPE_DISTRIBUTION_PRESCRIPTION = 6;
    private static final int TYPE_OVERTIME_COMPENSATION = 10;//超时赔付

    /**
     * Shared state holder that receives every user action from the rows and carries the running
     * total in its sum field.
     */
    private DeliverTradingViewModal deliverTradingViewModal;

    public PrepayListAdapter(List itemList, Context context, DeliverTradingViewModal deliverTradingViewModal) {
        this.itemList = itemList;
        this.context = context;
        this.deliverTradingViewModal = deliverTradingViewModal;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CATE) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_cate, parent, false);
            return new PrepayListCateHolder(root);
        } else if (viewType == TYPE_TIP) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_tip, parent, false);
            return new PrepayListTipHolder(root);
        } else if (viewType == TYPE_ADDRESS) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_address, parent, false);
            return new PrepayListAddressHolder(root);
        } else if (viewType == TYPE_SEND_ADDRESS) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_send_address, parent, false);
            return new PrepayListSendAddressHolder(root);
        } else if (viewType == TYPE_TIME) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_time, parent, false);
            return new PrepayListTimeHolder(root);
        } else if (viewType == TYPE_REMARK) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_remark, parent, false);
            return new PrepayListRemarkHolder(root);
        } else if (viewType == TYPE_OVERTIME_COMPENSATION) {//超时赔付
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_overtime_compensation, parent, false);
            return new OvertimeCompensationHolder(root);
        } else if (viewType == TYPE_WASHING_INSTRUCTIONS) {//清洗服务说明
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_washing_instructions, parent, false);
            return new PrepayListWashingInstructionsHolder(root);
        } else if (viewType == TYPE_DISTRIBUTION_PRESCRIPTION) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_distribution_prescription, parent, false);
            return new PrepayListDistributionPrescriptionHolder(root);
        } else if (viewType == TYPE_TITLE) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_title, parent, false);
            return new PrepayListTitleHolder(root);
        } else {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.prepay_deliver_order_item, parent, false);
            return new PrepayListItemHolder(root);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PrepayListCateHolder) {
            PrepayListCateHolder prepayListCateHolder = (PrepayListCateHolder) holder;
            setTypeCateHolder(prepayListCateHolder, (CreateOrderPageInfo) itemList.get(position));
        } else if (holder instanceof PrepayListTipHolder) {
            setTipViewHolder((PrepayListTipHolder) holder, (OrderTips) itemList.get(position));
        } else if (holder instanceof PrepayListAddressHolder) {
            setAddressHolder((PrepayListAddressHolder) holder, (AddressBean) itemList.get(position));
        } else if (holder instanceof PrepayListSendAddressHolder) {
            setSendAddressHolder((PrepayListSendAddressHolder) holder, ((SendAddress) itemList.get(position)).getAddressBean());
        } else if (holder instanceof PrepayListTimeHolder) {
            setTimeHolder((PrepayListTimeHolder) holder, (SelectTimeBean) itemList.get(position));
        } else if (holder instanceof PrepayListRemarkHolder) {
            // The remark and title rows ignore their item object; only the holder is passed.
            setRemarkHolder((PrepayListRemarkHolder) holder);
        } else if (holder instanceof PrepayListTitleHolder) {
            setTitleHolder((PrepayListTitleHolder) holder);
        } else if (holder instanceof PrepayListWashingInstructionsHolder) {//清洗服务说明
            setWashingInstructions((PrepayListWashingInstructionsHolder) holder, (WashingInstructionsBean) itemList.get(position));
        } else if (holder instanceof PrepayListDistributionPrescriptionHolder) {
            setDistributionPrescriptionHolder((PrepayListDistributionPrescriptionHolder) holder, (DistributionPrescriptionBean) itemList.get(position));
        } else if (holder instanceof OvertimeCompensationHolder) {//超时赔付
            setOvertimeCompensationHolder((OvertimeCompensationHolder) holder, (OvertimeCompensationBean) itemList.get(position));
        } else {
            setItemHolder((PrepayListItemHolder) holder, (ClothItemBean) itemList.get(position), position);
        }
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (itemList.get(position) instanceof CreateOrderPageInfo)
            return TYPE_CATE;
        if (itemList.get(position) instanceof OrderTips)
            return TYPE_TIP;
        if (itemList.get(position) instanceof AddressBean)
            return TYPE_ADDRESS;
        if (itemList.get(position) instanceof SendAddress)
            return TYPE_SEND_ADDRESS;
        if (itemList.get(position) instanceof SelectTimeBean)
            return TYPE_TIME;
        if (itemList.get(position) instanceof EditRemarkBean)
            return TYPE_REMARK;
        if (itemList.get(position) instanceof TitleBean)
            return TYPE_TITLE;
        if (itemList.get(position) instanceof WashingInstructionsBean)
            return TYPE_WASHING_INSTRUCTIONS;
        if (itemList.get(position) instanceof DistributionPrescriptionBean)
            return TYPE_DISTRIBUTION_PRESCRIPTION;
        if (itemList.get(position) instanceof OvertimeCompensationBean)
            return TYPE_OVERTIME_COMPENSATION;
        return TYPE_CLOTH;
    }

    /**
     * Holds the grid that shows the selectable categories at the top of the form.
     */
    public class PrepayListCateHolder extends RecyclerView.ViewHolder {
        ExpandableHeightGridView gv_categorys;

        public PrepayListCateHolder(View itemView) {
            super(itemView);
            gv_categorys = (ExpandableHeightGridView) itemView.findViewById(R.id.order_normal_trading_categorys);
        }
    }

    /**
     * Views of one cloth row: picture, name, price, current count and the buttons that raise or
     * lower that count.
     */
    public class PrepayListItemHolder extends RecyclerView.ViewHolder {
        public ImageView clothImg;
        public TextView clothName, clothPrice, clothNumber;
        public ImageButton clothAdd, clothSub;

        public PrepayListItemHolder(View view) {
            super(view);
            clothImg = (ImageView) view.findViewById(R.id.cloth_item_image);
            clothName = (TextView) view.findViewById(R.id.cloth_item_name);
            clothPrice = (TextView) view.findViewById(R.id.cloth_item_price);
            clothAdd = (ImageButton) view.findViewById(R.id.cloth_item_plus);
            clothSub = (ImageButton) view.findViewById(R.id.cloth_item_sub);
            clothNumber = (TextView) view.findViewById(R.id.cloth_item_number);
        }
    }

    public class PrepayListTipHolder extends RecyclerView.ViewHolder {
        public View order_normal_trading_tips_layout;
        public TextView tip_text;

        public PrepayListTipHolder(View view) {
            super(view);
            order_normal_trading_tips_layout = view.findViewById(R.id.order_normal_trading_tips_layout);
            tip_text = (TextView) view.findViewById(R.id.order_normal_trading_tips_text);
        }
    }

    /**
     * Pickup address row: the show layout holds name, address and phone, while defaultAddress is
     * the placeholder shown when no address is set.
     */
    public class PrepayListAddressHolder extends RecyclerView.ViewHolder {
        public RelativeLayout order_normal_trading_address_ll;
        public RelativeLayout order_normal_trading_address_show;
        public TextView fre_money_send;
        public TextView defaultAddress;
        public TextView name;
        public TextView address;
        public TextView tel;

        public PrepayListAddressHolder(View view) {
            super(view);
            order_normal_trading_address_ll = (RelativeLayout) view.findViewById(R.id.order_normal_trading_address_ll);
            order_normal_trading_address_show = (RelativeLayout) view.findViewById(R.id.order_normal_trading_address_show);
            defaultAddress = (TextView) view.findViewById(R.id.order_normal_trading_address_select);
            name = (TextView) view.findViewById(R.id.order_normal_trading_name);
            address = (TextView) view.findViewById(R.id.order_normal_trading_address);
            tel = (TextView) view.findViewById(R.id.order_normal_trading_tel);
            fre_money_send = (TextView) view.findViewById(R.id.fre_money_send);

        }
    }

    /**
     * Same views as the pickup address row plus an extra tip text that is only visible while no
     * send address is set.
     */
    public class PrepayListSendAddressHolder extends RecyclerView.ViewHolder {
        public RelativeLayout order_normal_trading_address_ll;
        public RelativeLayout order_normal_trading_address_show;
        public TextView defaultAddress;
        public TextView name;
        public TextView address;
        public TextView tel;
        public TextView fre_money_send;
        public TextView order_normal_trading_address_select_tip;

        public PrepayListSendAddressHolder(View view) {
            super(view);
            order_normal_trading_address_ll = (RelativeLayout) view.findViewById(R.id.order_normal_trading_address_ll);
            order_normal_trading_address_show = (RelativeLayout) view.findViewById(R.id.order_normal_trading_address_show);
            defaultAddress = (TextView) view.findViewById(R.id.order_normal_trading_address_select);
            name = (TextView) view.findViewById(R.id.order_normal_trading_name);
            address = (TextView) view.findViewById(R.id.order_normal_trading_address);
            tel = (TextView) view.findViewById(R.id.order_normal_trading_tel);
            fre_money_send = (TextView) view.findViewById(R.id.fre_money_send);
            order_normal_trading_address_select_tip = (TextView) view.findViewById(R.id.order_normal_trading_address_select_tip);

        }
    }

    /**
     * defalut_time is the placeholder shown before a time is picked, select_time shows the chosen
     * slot.
     */
    public class PrepayListTimeHolder extends RecyclerView.ViewHolder {
        public RelativeLayout order_normal_trading_time_ll;
        public TextView select_time, defalut_time;

        public PrepayListTimeHolder(View view) {
            super(view);
            order_normal_trading_time_ll = (RelativeLayout) view.findViewById(R.id.order_normal_trading_time_ll);
            defalut_time = (TextView) view.findViewById(R.id.order_normal_trading_time_select);
            select_time = (TextView) view.findViewById(R.id.order_normal_trading_time_show);
        }
    }

    public class PrepayListRemarkHolder extends RecyclerView.ViewHolder {
        public EditText remark;

        public PrepayListRemarkHolder(View view) {
            super(view);
            remark = (EditText) view.findViewById(R.id.order_normal_trading_notice);
        }
    }

    /**
     * Carries no view references because its row is bound with nothing.
     */
    public class PrepayListTitleHolder extends RecyclerView.ViewHolder {
        public PrepayListTitleHolder(View view) {
            super(view);
        }
    }

    public class PrepayListWashingInstructionsHolder extends RecyclerView.ViewHolder {
        public ImageView ivWashingInstructionsDetail;

        public PrepayListWashingInstructionsHolder(View view) {
            super(view);
            ivWashingInstructionsDetail = (ImageView) view.findViewById(R.id.iv_washing_instructions_detail);
        }
    }

    public class OvertimeCompensationHolder extends RecyclerView.ViewHolder {
        public ImageView ivDetail;

        public OvertimeCompensationHolder(View view) {
            super(view);
            ivDetail = (ImageView) view.findViewById(R.id.iv_detail);
        }
    }

    /**
     * llContent is refilled with one inflated option row per entry on each bind; the outer
     * layout's height is switched between wrap and zero to show or hide the whole section.
     */
    public class PrepayListDistributionPrescriptionHolder extends RecyclerView.ViewHolder {
        public View layout_distribution_prescription;
        public LinearLayout llContent;

        public PrepayListDistributionPrescriptionHolder(View view) {
            super(view);
            layout_distribution_prescription = view.findViewById(R.id.layout_distribution_prescription);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }

    /**
     * Checkbox images of the option rows currently in llContent, in the same order as the bean's
     * list, so an index here equals the picked option's index.
     */
    List<ImageView> mCheckBoxList = new ArrayList<>();

    public void setTypeCateHolder(PrepayListCateHolder holder, CreateOrderPageInfo createOrderPageInfo) {
        // A new OrderCategoryAdapter is built on every bind from the view model's current
        // selection and this page info's categories.
        OrderCategoryAdapter orderCategoryAdapter = new OrderCategoryAdapter(context, deliverTradingViewModal.getmSelectCategorys(), createOrderPageInfo.categories);
        holder.gv_categorys.setAdapter(orderCategoryAdapter);
        holder.gv_categorys.setExpanded(true);
    }

    public void setTipViewHolder(PrepayListTipHolder holder, OrderTips orderTips) {
        // The banner appears only when the tips object exists, has a non-empty background image
        // and at least one detail line; otherwise the layout is GONE.
        if (orderTips != null && !TextUtils.isEmpty(orderTips.background_image) && !ListUtils.isListEmpty(orderTips.details)) {
            holder.order_normal_trading_tips_layout.setVisibility(View.VISIBLE);
            // Only the first detail is shown, and each literal backslash-n pair in it becomes a
            // real line break, so "a\nb" written as text shows as two lines.
            holder.tip_text.setText(orderTips.details.get(0).replace("\\n", "\n"));
        } else {
            holder.order_normal_trading_tips_layout.setVisibility(View.GONE);
        }
    }

    public void setRemarkHolder(PrepayListRemarkHolder holder) {
        // Every keystroke pushes the full current text to the view model, so it always holds the
        // latest remark without a separate save step.
        holder.remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                deliverTradingViewModal.setRemark(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void setAddressHolder(PrepayListAddressHolder holder, AddressBean add_obj) {
        // A non-null user name decides between the filled address block and the select-address
        // placeholder.
        if (add_obj.getUsername() != null) {
            holder.order_normal_trading_address_show.setVisibility(View.VISIBLE);
            holder.defaultAddress.setVisibility(View.GONE);
            holder.name.setText(add_obj.getUsername());
            holder.address.setText("" + add_obj.getAddress());
            holder.tel.setText(add_obj.getTel());
        } else {
            holder.order_normal_trading_address_show.setVisibility(View.GONE);
            holder.defaultAddress.setVisibility(View.VISIBLE);
        }
        // The fee text is cleared when there is no fee, so a recycled holder does not keep an
        // earlier row's value.
        if (add_obj != null && add_obj.getSend_fee() != null) {
            holder.fre_money_send.setText(add_obj.getSend_fee());
        } else {
            holder.fre_money_send.setText("");
        }
        holder.order_normal_trading_address_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Address picking is left to the view model; this row only forwards the tap.
                deliverTradingViewModal.selectArea();
            }
        });
    }

    public void setSendAddressHolder(PrepayListSendAddressHolder holder, AddressBean add_obj) {
        // Checks the address for null as well as for a user name, and toggles the extra select tip
        // together with the placeholder.
        if (add_obj != null && add_obj.getUsername() != null) {
            holder.order_normal_trading_address_show.setVisibility(View.VISIBLE);
            holder.defaultAddress.setVisibility(View.GONE);
            holder.name.setText(add_obj.getUsername());
            holder.address.setText("" + add_obj.getAddress());
            holder.tel.setText(add_obj.getTel());
            holder.order_normal_trading_address_select_tip.setVisibility(View.GONE);
        } else {
            holder.order_normal_trading_address_show.setVisibility(View.GONE);
            holder.defaultAddress.setVisibility(View.VISIBLE);
            holder.order_normal_trading_address_select_tip.setVisibility(View.VISIBLE);
        }
        // An empty fee string is treated like a missing one and clears the text.
        if (add_obj != null && add_obj.getSend_fee() != null && !add_obj.getSend_fee().equals("")) {
            SpannableString spannableString = new SpannableString(add_obj.getSend_fee());
            // Colors the first four characters and the last three characters of the fee text
            // black, leaving the middle with the view's own color. For a ten-character fee string,
            // characters 0 to 3 and 7 to 9 are black.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#000000")), add_obj.getSend_fee().length() - 3,
                    add_obj.getSend_fee().length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.fre_money_send.setText(spannableString);
        } else {
            holder.fre_money_send.setText("");
        }

        holder.order_normal_trading_address_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the view model's send-area selection, separate from the
                // pickup address's selectArea.
                deliverTradingViewModal.selectSendArea();
            }
        });
    }

    public void setTimeHolder(PrepayListTimeHolder holder, SelectTimeBean select_obj) {
        // A non-null select_date means a slot was chosen; its display text comes from view_time
        // rather than from the date itself.
        if (select_obj.select_date != null) {
            holder.defalut_time.setVisibility(View.GONE);
            holder.select_time.setVisibility(View.VISIBLE);
            holder.select_time.setText(select_obj.view_time);
        } else {
            holder.defalut_time.setVisibility(View.VISIBLE);
            holder.select_time.setVisibility(View.GONE);
        }
        holder.order_normal_trading_time_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Time picking is done by the view model; the row is redrawn later when the bound
                // SelectTimeBean changes.
                deliverTradingViewModal.selectTime();
            }
        });
    }

    public void setTitleHolder(PrepayListTitleHolder holder) {
    }

    /**
     * Index of the picked distribution-prescription option; -1 until a non-empty option list is
     * first bound, then kept across rebinds.
     */
    private int selectIndex = -1;

    /**
     * Returns the picked option index kept by the distribution-prescription row, or -1 if that row
     * never had options.
     */
    public int getWashtimelev() {
        return selectIndex;
    }

    public void setDistributionPrescriptionHolder(PrepayListDistributionPrescriptionHolder holder, DistributionPrescriptionBean distributionPrescriptionBean) {
        // With options present the section wraps its content; with a null or empty list it is
        // collapsed to zero height instead.
        if (distributionPrescriptionBean.list != null && distributionPrescriptionBean.list.size() > 0) {
            ViewGroup.LayoutParams layoutParams = holder.layout_distribution_prescription.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.layout_distribution_prescription.setLayoutParams(layoutParams);
            // The first bind with options defaults the pick to the first entry; later binds keep
            // whatever index was picked before.
            if (distributionPrescriptionBean.list.size() > 0
                    && selectIndex == -1) {
                selectIndex = 0;
            }
            // Both the checkbox list and the container are emptied first so that rebinding does
            // not stack duplicate option rows or stale checkboxes.
            mCheckBoxList.clear();
            holder.llContent.removeAllViews();
            for (int i = 0; i < distributionPrescriptionBean.list.size(); i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_distribution_prescription, null);
                holder.llContent.addView(view);
                ((TextView) view.findViewById(R.id.tv_title)).setText(distributionPrescriptionBean.list.get(i).getTitle());
                TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
                // Descriptions are shown only for entries after the first, and only when
                // non-empty; the first entry never shows its description.
                if (!TextUtils.isEmpty(distributionPrescriptionBean.list.get(i).getDesc()) && i > 0) {
                    tvDesc.setText(distributionPrescriptionBean.list.get(i).getDesc());
                    tvDesc.setVisibility(View.VISIBLE);
                } else {
                    tvDesc.setVisibility(View.GONE);
                }
                View line = view.findViewById(R.id.line);
                // The divider under the last option is hidden so the section has no trailing line.
                if (i == distributionPrescriptionBean.list.size() - 1) {
                    line.setVisibility(View.GONE);
                }
                ImageView mCheckBox = (ImageView) view.findViewById(androidx.appcompat.R.id.checkbox);
                mCheckBoxList.add(mCheckBox);
                // The Boolean tag records each checkbox's checked state, which the click handler
                // reads to skip taps on the already checked box.
                if (i == selectIndex) {
                    mCheckBox.setTag(true);
                    mCheckBox.setImageResource(R.drawable.pay_type_item_select);
                } else {
                    mCheckBox.setTag(false);
                    mCheckBox.setImageResource(R.drawable.pay_type_item_not_select);
                }
                mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping an unchecked box walks all checkboxes, unchecks every other one
                        // and checks this one, matching by identity so the loop index becomes the
                        // new selectIndex. With three options and the second tapped, selectIndex
                        // becomes 1.
                        if (!(Boolean) view.getTag()) {
                            for (int j = 0; j < mCheckBoxList.size(); j++) {
                                if (mCheckBoxList.get(j) != view) {
                                    mCheckBoxList.get(j).setTag(false);
                                    mCheckBoxList.get(j).setImageResource(R.drawable.pay_type_item_not_select);
                                } else {
                                    mCheckBoxList.get(j).setTag(true);
                                    mCheckBoxList.get(j).setImageResource(R.drawable.pay_type_item_select);
                                    selectIndex = j;
                                }
                            }
                        }
                    }
                });
            }
        } else {
            ViewGroup.LayoutParams layoutParams = holder.layout_distribution_prescription.getLayoutParams();
            layoutParams.height = 0;
            holder.layout_distribution_prescription.setLayoutParams(layoutParams);
        }
    }

    private void setWashingInstructions(PrepayListWashingInstructionsHolder holder, WashingInstructionsBean washingInstructionsBean) {
        // Opens an in-app web page titled as the washing service explanation; which of two fixed
        // pages loads depends on whether the view model is in deliver mode.
        holder.ivWashingInstructionsDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, JsBrigeWebviewActivity.class);
                if (deliverTradingViewModal.isDeliver()) {
                    intent.putExtra("url", "https://www.laundry.example/pages/express_agreement");
                } else {
                    intent.putExtra("url", "https://wx.laundry.example/new_weixin/view/page/washing_illustration.html");
                }
                intent.putExtra("title", "清洗服务说明");
                context.startActivity(intent);
            }
        });
    }

    private void setOvertimeCompensationHolder(OvertimeCompensationHolder holder, OvertimeCompensationBean overtimeCompensationBean) {
        holder.ivDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link does nothing when the bean has no URL, so no empty web page is opened.
                if (!TextUtils.isEmpty(overtimeCompensationBean.getUrl())) {
                    Intent intent = new Intent(context, JsBrigeWebviewActivity.class);
                    intent.putExtra("url", overtimeCompensationBean.getUrl());
                    intent.putExtra("title", "超时赔付");
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds one cloth item: the picture is loaded with Glide, the price is shown with a yuan sign,
     * and the count comes from getOrder.
     */
    public void setItemHolder(PrepayListItemHolder holder, ClothItemBean clothItemBean, int position) {
        Glide.with(context).load(clothItemBean.getImage()).into(holder.clothImg);
        holder.clothPrice.setText("¥" + clothItemBean.getPrice());
        holder.clothName.setText(clothItemBean.getWashing_name());
        holder.clothNumber.setText("" + clothItemBean.getOrder());
        holder.clothAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding one piece raises the view model's running sum by this item's price, posts
                // a fee refresh event, increments the item's count and redraws every row.
                deliverTradingViewModal.sum = deliverTradingViewModal.sum.add(
                        new BigDecimal(clothItemBean.getPrice()));
                EventBus.getDefault().post(new RefreshTransFeeEvent());
                clothItemBean.setOrder(clothItemBean.getOrder() + 1);
                notifyDataSetChanged();
            }
        });
        holder.clothSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refuses the decrement with a toast only in deliver mode when the sum minus this
                // price prints exactly as "0.0". For example, sum 15.0 and price 15.0 give "0.0"
                // and the toast; sum 30.0 with the same price goes through.
                if (deliverTradingViewModal.sum.subtract(new BigDecimal(clothItemBean.getPrice())).toString().equals("0.0")
                        && deliverTradingViewModal.isDeliver()
                ) {
                    ToastUtil.show("受不了了，衣物不能再减少了哦");
                } else {
                    // Otherwise the price is taken off the sum and the count lowered by one;
                    // setNumber receives the new count minus one.
                    deliverTradingViewModal.sum = deliverTradingViewModal.sum
                            .subtract(new BigDecimal(clothItemBean.getPrice()));
                    int number = clothItemBean.getOrder() - 1;
                    clothItemBean.setOrder(number);
                    clothItemBean.setNumber(clothItemBean.getOrder() - 1);
                    // When the count reaches zero, the item is removed from the shared list at the
                    // position this holder was bound with.
                    if (number == 0) {
                        itemList.remove(position);
                    }
                    // The fee refresh event is posted after the list change, and
                    // notifyDataSetChanged rebinds every row, so positions captured in listeners
                    // are refreshed after a removal.
                    EventBus.getDefault().post(new RefreshTransFeeEvent());
                    notifyDataSetChanged();
                }
            }
        });
    }
}
