/*
 * Lists a user's e-cards in a RecyclerView, lets the user pick several of them to pay an order,
 * and can end the list with a footer row that opens the expired-card screen. Each tap on a card's
 * select box flips the card's select flag. resetIndex then recounts the chosen cards, sums their
 * balances, posts an EcardSelectEvent and decides which boxes stay visible, and mutiIndex
 * renumbers the remaining picks so they keep a gapless 1..n order. All selection state lives in
 * the beans of ecardBeanList (select, selectIndex, showCheckBox), and selectIndexFlag carries the
 * number just added or released from the click handler into mutiIndex. After every change the
 * whole list is saved as JSON through SPUtil.
 */
package com.calderex.pay.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.pay.activity.InvalidEcardActivity;
import com.calderex.pay.event.EcardNotAllowCouponEvent;
import com.calderex.pay.event.EcardSelectEvent;
import com.calderex.pay.model.EcardBean;
import com.calderex.uikit.dialog.CancleCouponDialog;
import com.calderex.uikit.view.EcardSelectBox;
import com.calderex.utils.AppConfig;
import com.calderex.utils.KeepingData;
import com.calderex.utils.LogUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EcardAdapter extends RecyclerView.Adapter {
    /**
     * The adapter writes selection state into these beans in place, so whoever passed this list
     * sees the changes.
     */
    public List<EcardBean> ecardBeanList;
    /**
     * Pick number most recently assigned or released. The click handler sets it just before
     * mutiIndex reads it, and 0 makes mutiIndex do nothing.
     */
    private int selectIndexFlag = 0;
    //所选的电子卡
    public int[] selectArray;
    public Context mContext;
    /**
     * When true, cards get a select box whose style follows the card type. When false, no box is
     * ever shown.
     */
    public boolean useType;
    /**
     * JSON text of expired cards, handed unchanged to InvalidEcardActivity by the footer link. It
     * stays "[]" until setUnList is called.
     */
    private String unuseList = "[]";

    public void setUnList(String unuseList) {
        this.unuseList = unuseList;
    }

    /**
     * Chooses where a selection is saved: true writes the coupon flag and DELIVER_ECARD_DATA,
     * false writes only Ecard_Data_Bak.
     */
    public boolean isDeliverOrder;
    /**
     * While true, tapping a card whose allow_coupon is "0" asks for confirmation first, and
     * confirming sets this to false.
     */
    public boolean useCoupon;
    private double orderAmount;
    /**
     * Order total after the coupon. When above 0 it replaces orderAmount as the amount the chosen
     * balances are compared with, and it drops to 0 once the coupon is given up.
     */
    private double orderAmountCoupon;
    /**
     * Adds one extra row after the last card; see getItemCount and getItemViewType.
     */
    private boolean isHaveFooter = false;

    public EcardAdapter(Context context, List<EcardBean> ecardBeanList, boolean useType, boolean useCoupon, double orderAmount, double orderAmountCoupon) {
        this.mContext = context;
        this.ecardBeanList = ecardBeanList;
        this.useType = useType;
        this.useCoupon = useCoupon;
        this.orderAmount = orderAmount;
        this.orderAmountCoupon = orderAmountCoupon;
        // One slot per card, sized once here; nothing in this class resizes it if the list later
        // changes length. Java already zero-fills a new int array, and the loop keeps every slot
        // at 0.
        selectArray = new int[ecardBeanList.size()];
        for (int i = 0; i < ecardBeanList.size(); i++) {
            selectArray[i] = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View mview;
        // viewType comes from getItemViewType, which returns TYPE_FOOTER only for the extra row
        // just past the last card.
        if (viewType == TYPE_FOOTER) {
            mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecard_footer, parent, false);
            return new FooterViewHolder(mview);
        } else {
            mview = LayoutInflater.from(parent.getContext()).inflate(R.layout.ecard_list_item, parent, false);
            return new EcardViewHolder(mview);

        }
    }

    @Override
    public long getItemId(int position) {

        // Returns RecyclerView's default of NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Card rows index ecardBeanList directly by position. The footer row sits at position ==
        // size and must never reach this branch, because get(size) would throw.
        if (getItemViewType(position) == TYPE_ITEM) {
            final EcardBean ecardBean = ecardBeanList.get(position);
            final EcardViewHolder ecardViewHolder = (EcardViewHolder) holder;
            // Listeners are set again on every bind because holders are recycled between cards,
            // and the final ecardBean keeps each listener tied to the card bound now. The up
            // button collapses the row: it hides itself, the initial amount and the warning, and
            // shows the down button.
            ecardViewHolder.ecard_item_show_up_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ecardViewHolder.ecard_item_show_down_btn.setVisibility(View.VISIBLE);
                    ecardViewHolder.ecard_item_show_up_btn.setVisibility(View.GONE);
                    ecardViewHolder.ecard_item_limit_init_money.setVisibility(View.GONE);
                    ecardViewHolder.ecard_item_limit_area.setVisibility(View.GONE);
                }
            });
            // The down button expands the row. It shows the warning only when the text is longer
            // than one character, the same rule the bind uses.
            ecardViewHolder.ecard_item_show_down_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ecardViewHolder.ecard_item_show_up_btn.setVisibility(View.VISIBLE);
                    ecardViewHolder.ecard_item_show_down_btn.setVisibility(View.GONE);
                    ecardViewHolder.ecard_item_limit_init_money.setVisibility(View.VISIBLE);
                    if (ecardBean.getWarning() != null && ecardBean.getWarning().length() > 1) {
                        ecardViewHolder.ecard_item_limit_area.setVisibility(View.VISIBLE);
                    }
                }
            });
            // Card type "2" gets pink styling and shows the company line. Any other value, null
            // included, gets blue styling and hides that line.
            if ("2".equals(ecardBean.getCard_type())) {
                ecardViewHolder.rl_ecard_item_top.setBackgroundResource(R.drawable.ecard_top_bg_pink);
                ecardViewHolder.ecard_item_limit_company.setVisibility(View.VISIBLE);
                ecardViewHolder.ecard_item_limit_company.setText(ecardBean.getCorprate());
                ecardViewHolder.ecard_item_show_up_btn.setImageResource(R.drawable.ecard_item_show_up_pink);
                ecardViewHolder.ecard_item_show_down_btn.setImageResource(R.drawable.ecard_item_show_down_pink);
                ecardViewHolder.ecard_item_cold_money.setTextColor(Color.parseColor("#F65284"));
                Drawable rightImage = mContext.getResources().getDrawable(R.drawable.ecard_cold_money_why_pink);
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                ecardViewHolder.ecard_item_cold_money.setCompoundDrawables(null, null, rightImage, null);
                if (useType) ecardViewHolder.ecard_select_box.setSelectType(true);
            } else {

                ecardViewHolder.rl_ecard_item_top.setBackgroundResource(R.drawable.ecard_top_bg_blue);
                ecardViewHolder.ecard_item_limit_company.setVisibility(View.GONE);
                ecardViewHolder.ecard_item_show_up_btn.setImageResource(R.drawable.ecard_item_show_up);
                ecardViewHolder.ecard_item_show_down_btn.setImageResource(R.drawable.ecard_item_show_down);
                ecardViewHolder.ecard_item_cold_money.setTextColor(Color.parseColor("#3699E5"));
                Drawable rightImage = mContext.getResources().getDrawable(R.drawable.ecard_cold_money_why);
                rightImage.setBounds(0, 0, rightImage.getMinimumWidth(), rightImage.getMinimumHeight());
                ecardViewHolder.ecard_item_cold_money.setCompoundDrawables(null, null, rightImage, null);
                if (useType) ecardViewHolder.ecard_select_box.setSelectType(false);
            }
            // A card whose is_useable is "0" gets no box, and its gray top overrides the pink or
            // blue set above. Any other value, null included, counts as usable.
            if (!("0".equals(ecardBean.getIs_useable()))) {
                // The box shows only in use mode and while showCheckBox is false. Once the chosen
                // balances cover the order, resetIndex sets showCheckBox on every unchosen card,
                // which hides their boxes here.
                if (!ecardBean.isShowCheckBox() && useType && !("0".equals(ecardBean.getIs_useable()))) {
                    ecardViewHolder.ecard_select_box.setVisibility(View.VISIBLE);
                } else {
                    ecardViewHolder.ecard_select_box.setVisibility(View.GONE);
                }

                // A selectIndex above 0 means the card is chosen, and the box shows its pick
                // order; for example, the second card picked shows "2".
                if (ecardBean.getSelectIndex() > 0) {
                    ecardViewHolder.ecard_select_box.setShowSelectIndex(true);
                    ecardViewHolder.ecard_select_box.setSelect(true);
                    ecardViewHolder.ecard_select_box.setSelectIndex(ecardBean.getSelectIndex() + "");
                } else {
                    ecardViewHolder.ecard_select_box.setShowSelectIndex(false);
                    ecardViewHolder.ecard_select_box.setSelect(false);
                    ecardViewHolder.ecard_select_box.setSelectIndex("");
                }
                ecardViewHolder.ecard_select_box.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A coupon is in use and this card refuses coupons, so the pick waits on
                        // the dialog. Nothing changes unless the listener reports true.
                        if (useCoupon&&"0".equals(ecardBean.getAllow_coupon())) {
                            final CancleCouponDialog cancleCouponDialog = new CancleCouponDialog(mContext, R.style.customdialog_exchange_style);
                            cancleCouponDialog.show();
                            cancleCouponDialog.setContent("您选择的e卡不支持使用优惠券,您可以继续使用此卡放弃使用优惠券或者选择其他e卡");
                            cancleCouponDialog.setLeftContent("返回修改");
                            cancleCouponDialog.setRightContent("继续使用");
                            cancleCouponDialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
                                @Override
                                public void setIsCancleCoupon(boolean isCancle) {
                                    cancleCouponDialog.cancel();
                                    // Confirmed: the coupon id is cleared app-wide, subscribers
                                    // get an EcardNotAllowCouponEvent, and orderAmountCoupon
                                    // becomes 0 so that resetIndex compares against orderAmount
                                    // from now on. The same toggle as the plain branch then runs.
                                    if (isCancle){
                                        AppConfig.getInstance().setmCouponId("");
                                        useCoupon = false;
                                        EventBus.getDefault().post(new EcardNotAllowCouponEvent());
                                        orderAmountCoupon = 0.00d;
                                        ecardBean.setSelect(!ecardBean.isSelect());
                                        // Counting after the flip includes a newly chosen card, so
                                        // b is its place at the end of the order; with two cards
                                        // already chosen, b is 3.
                                        int b = resetIndex(ecardBeanList);
                                        if (ecardBean.isSelect() && b > 0) {
                                            ecardBean.setSelectIndex(b);
                                            selectIndexFlag = b;
                                        } else {
                                            // Releasing: keep the number the card held so
                                            // mutiIndex can close the gap, then mark the card
                                            // unchosen with 0.
                                            selectIndexFlag = ecardBean.getSelectIndex();
                                            ecardBean.setSelectIndex(0);
                                        }
                                        // After a new pick no card holds a number above b, so
                                        // mutiIndex only redraws the list.
                                        mutiIndex();
                                        // The second pass posts the event and resets the
                                        // showCheckBox flags again, now with the final numbering.
                                        resetIndex(ecardBeanList);
                                        try {
                                            // The whole list, with its new flags and numbers, is
                                            // serialized for later restore. Any exception from
                                            // serializing or saving is printed and dropped, and
                                            // the in-memory selection stays as it is.
                                            String saveString = JSON.toJSONString(ecardBeanList);
                                            if (isDeliverOrder) {
                                                // Saved as "false" because the coupon was just given
                                                // up; the plain branch saves "true".
                                                SPUtil.saveData(mContext, KeepingData.CANUSE_COUPON, "false");
                                                SPUtil.saveData(mContext, KeepingData.DELIVER_ECARD_DATA, saveString);
                                            } else {
                                                SPUtil.saveData(mContext, "Ecard_Data_Bak", saveString);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        }else{

                            // Same toggle, renumber, recount and save as the confirmed dialog
                            // path, except that the coupon stays in use and CANUSE_COUPON is saved
                            // as "true".
                            ecardBean.setSelect(!ecardBean.isSelect());
                            int b = resetIndex(ecardBeanList);
                            if (ecardBean.isSelect() && b > 0) {
                                ecardBean.setSelectIndex(b);
                                selectIndexFlag = b;
                            } else {
                                selectIndexFlag = ecardBean.getSelectIndex();
                                ecardBean.setSelectIndex(0);
                            }
                            mutiIndex();
                            resetIndex(ecardBeanList);
                            try {
                                String saveString = JSON.toJSONString(ecardBeanList);
                                if (isDeliverOrder) {
                                    SPUtil.saveData(mContext, KeepingData.CANUSE_COUPON, "true");
                                    SPUtil.saveData(mContext, KeepingData.DELIVER_ECARD_DATA, saveString);
                                } else {
                                    SPUtil.saveData(mContext, "Ecard_Data_Bak", saveString);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                ecardViewHolder.ecard_select_box.setVisibility(View.GONE);
                ecardViewHolder.rl_ecard_item_top.setBackgroundResource(R.drawable.ecard_top_bg_gray);
            }
            // The label before the amount is five characters: two letters, two spaces and the yen
            // sign. So span 0–5 styles the label and 5–end styles the amount; a balance of
            // "100.00" gives an 11-character string with the amount at 5–11.
            String str = "余额  ¥" + ecardBean.getBalance();

            SpannableString styledText = new SpannableString(str);
            styledText.setSpan(new TextAppearanceSpan(mContext, R.style.ecard_yue_title), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(mContext, R.style.ecard_yue_money), 5, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ecardViewHolder.ecard_item_money.setText(styledText, TextView.BufferType.SPANNABLE);
            ecardViewHolder.ecard_item_limit_sncode.setText("卡号: " + ecardBean.getSncode());
            // The category line shows only for text longer than one character. Null, empty or
            // one-character text hides it, and the warning below follows the same rule.
            if (ecardBean.getSupport() != null && ecardBean.getSupport().length() > 1) {
                ecardViewHolder.ecard_item_limit_categroy.setVisibility(View.VISIBLE);
                ecardViewHolder.ecard_item_limit_categroy.setText(ecardBean.getSupport());
            } else {
                ecardViewHolder.ecard_item_limit_categroy.setVisibility(View.GONE);
            }
            ecardViewHolder.ecard_item_limit_time.setText(ecardBean.getValidate_range());
            ecardViewHolder.ecard_item_limit_init_money.setText(ecardBean.getPrice());
            if (ecardBean.getWarning() != null && ecardBean.getWarning().length() > 1) {
                ecardViewHolder.ecard_item_limit_area.setVisibility(View.VISIBLE);
                ecardViewHolder.ecard_item_limit_area.setText(ecardBean.getWarning());
            } else {
                ecardViewHolder.ecard_item_limit_area.setVisibility(View.GONE);
            }

            // getFreeze must be an integer string, because null, empty or a decimal such as "1.5"
            // makes parseInt throw NumberFormatException. The frozen amount shows only when it is
            // above 0.
            if (Integer.parseInt(ecardBean.getFreeze()) > 0) {
                ecardViewHolder.ecard_item_cold_money.setVisibility(View.VISIBLE);
                ecardViewHolder.ecard_item_cold_money.setText("冻结金额" + ecardBean.getFreeze() + "  ");
            } else {
                ecardViewHolder.ecard_item_cold_money.setVisibility(View.GONE);
            }
            // Expanded or collapsed lives only in the views, so every rebind resets it, including
            // those that notifyDataSetChanged triggers after a pick. The first card opens expanded
            // with the up button, and every other card opens collapsed with the down button.
            if (position == 0) {
                ecardViewHolder.ecard_item_limit_init_money.setVisibility(View.VISIBLE);
                if (ecardBean.getWarning() != null && ecardBean.getWarning().length() > 1) {
                    ecardViewHolder.ecard_item_limit_area.setVisibility(View.VISIBLE);
                }
                ecardViewHolder.ecard_item_show_up_btn.setVisibility(View.VISIBLE);
                ecardViewHolder.ecard_item_show_down_btn.setVisibility(View.GONE);
            } else {
                ecardViewHolder.ecard_item_limit_init_money.setVisibility(View.GONE);
                ecardViewHolder.ecard_item_limit_area.setVisibility(View.GONE);
                ecardViewHolder.ecard_item_show_down_btn.setVisibility(View.VISIBLE);
                ecardViewHolder.ecard_item_show_up_btn.setVisibility(View.GONE);
            }

        } else {
            FooterViewHolder itemHolder = (FooterViewHolder) holder;
            // setText replaces any earlier content before the append, so a rebound footer never
            // shows the link text twice.
            itemHolder.ecrd.setText("没有更多有效e卡 | ");
            SpannableString s = new SpannableString("查看过期e卡" + " >");
            // The span covers the whole link text, and 33 is Spannable.SPAN_EXCLUSIVE_EXCLUSIVE.
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, InvalidEcardActivity.class);
                    // Passes the JSON text given to setUnList, or "[]" if it was never called.
                    intent.putExtra("list", unuseList);
                    mContext.startActivity(intent);
                }

                //去掉下划线并设置文字颜色
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(mContext.getResources().getColor(R.color.common_color));
                }
            }, 0, s.length(), 33);
            itemHolder.ecrd.append(s);
            itemHolder.ecrd.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent)); //设置点击后的颜色为透明
            // A ClickableSpan receives taps only when its TextView uses LinkMovementMethod.
            itemHolder.ecrd.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer when it is enabled.
        return isHaveFooter ? ecardBeanList.size() + 1 : ecardBeanList.size();
    }

    /**
     * Recounts the chosen cards, posts their ids with their balance sum, updates every bean's
     * showCheckBox, and returns the count. For example, chosen cards with id 7 (balance "30.5")
     * and id 9 ("20") build "[7,9,", which becomes "[7,9]" and is posted with 50.5.
     */
    public int resetIndex(List<EcardBean> ecardBeanList) {
        double ecardMoney = 0;
        int index = 0;
        String ecardidstring = "[";

        for (int i = 0; i < ecardBeanList.size(); i++) {
                if (ecardBeanList.get(i).isSelect()) {
                    index++;
                    ecardidstring = ecardidstring + ecardBeanList.get(i).getId() + ",";
                    // The running sum keeps the fractional part of each balance. getBalance must
                    // parse as a double.
                    ecardMoney = ecardMoney + Double.parseDouble(ecardBeanList.get(i).getBalance());
                }
        }
        // Drops the last character: the trailing comma when some card is chosen, or the lone "["
        // when none is, which leaves "" with length 0 and leads to the empty event.
        int backslash = ecardidstring.length();
        ecardidstring = ecardidstring.substring(0, backslash - 1);
        if (ecardidstring.length() > 1) {
            ecardidstring += "]";
            EventBus.getDefault().post(new EcardSelectEvent(ecardidstring, ecardMoney));
        } else {
            // No card chosen: posts an empty id string and 0.
            EventBus.getDefault().post(new EcardSelectEvent("", 0d));

        }
        LogUtil.e("ecardMoney:" + ecardMoney);
        // The amount to cover is orderAmountCoupon when it is above 0, otherwise orderAmount.
        LogUtil.e("orderAmount:" + (orderAmountCoupon > 0.00d ? orderAmountCoupon : orderAmount));

        // For example, a sum of 50.5 against an amount of 45 covers the order. Chosen cards keep
        // their current flag, so their boxes stay as they were.
        for (EcardBean cardBean : ecardBeanList) {
                //e卡余额足够时,未选中的卡隐藏选框
                if (ecardMoney >= (orderAmountCoupon > 0.00d ? orderAmountCoupon : orderAmount)) {
                    if (!cardBean.isSelect())
                        cardBean.setShowCheckBox(true);
                } else {
                    // Below the amount, every flag is cleared, so boxes hidden earlier show again
                    // on the next bind.
                    cardBean.setShowCheckBox(false);
                }
                // A zero sum clears every flag and redraws the list. This covers no card chosen as
                // well as only zero balances chosen.
                if (ecardMoney == 0) {
                    cardBean.setShowCheckBox(false);
                    notifyDataSetChanged();
                }
        }
        // The count of chosen cards, which the click handler uses as the number for a new pick.
        return index;
    }


    /**
     * Holds the views of one card row, found once when the row is inflated so that binds skip the
     * lookups.
     */
    public class EcardViewHolder extends RecyclerView.ViewHolder {
        public TextView ecard_item_money;
        public TextView ecard_item_limit_sncode;
        public TextView ecard_item_limit_company;
        public TextView ecard_item_limit_categroy;
        public TextView ecard_item_limit_time;
        public TextView ecard_item_limit_init_money;
        public TextView ecard_item_limit_area;
        public TextView ecard_item_cold_money;
        public ImageView ecard_item_show_down_btn;
        public ImageView ecard_item_show_up_btn;
        private RelativeLayout rl_ecard_item_top;
        private EcardSelectBox ecard_select_box;

        public EcardViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ecard_item_money = (TextView) itemLayoutView.findViewById(R.id.ecard_item_money);
            ecard_item_limit_sncode = (TextView) itemLayoutView.findViewById(R.id.ecard_item_limit_sncode);
            ecard_item_limit_company = (TextView) itemLayoutView.findViewById(R.id.ecard_item_limit_company);
            ecard_item_limit_categroy = (TextView) itemLayoutView.findViewById(R.id.ecard_item_limit_categroy);
            ecard_item_limit_time = (TextView) itemLayoutView.findViewById(R.id.ecard_item_limit_time);
            ecard_item_limit_init_money = (TextView) itemLayoutView.findViewById(R.id.ecard_item_limit_init_money);
            ecard_item_limit_area = (TextView) itemLayoutView.findViewById(R.id.ecard_item_limit_area);
            ecard_item_cold_money = (TextView) itemLayoutView.findViewById(R.id.ecard_item_cold_money);
            ecard_item_show_down_btn = (ImageView) itemLayoutView.findViewById(R.id.ecard_item_show_down_btn);
            ecard_item_show_up_btn = (ImageView) itemLayoutView.findViewById(R.id.ecard_item_show_up_btn);
            ecard_select_box = (EcardSelectBox) itemLayoutView.findViewById(R.id.ecard_select_box);
            rl_ecard_item_top = (RelativeLayout) itemLayoutView.findViewById(R.id.rl_ecard_item_top);


        }
    }

    /**
     * Closes the gap left when the card numbered selectIndexFlag is released by moving every
     * higher number down one. For example, with A=1, B=2, C=3 and B released, the flag is 2, B is
     * 0 and C becomes 2. It redraws the list whenever the flag is above 0, even if no number
     * moved.
     */
    public void mutiIndex() {
        if (selectIndexFlag > 0) {
            for (EcardBean ecardbean : ecardBeanList) {
                int oldIndex = ecardbean.getSelectIndex();
                if (oldIndex > selectIndexFlag) {
                    oldIndex--;
                    ecardbean.setSelectIndex(oldIndex);
                }
            }
            this.notifyDataSetChanged();
        }


    }

    /**
     * Footer row holding the single text line with the expired-card link.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView ecrd;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ecrd = (TextView) itemView.findViewById(R.id.no_coupon_tips);

        }
    }

    private static final int TYPE_FOOTER = 0; // 标记是脚步类型
    private static final int TYPE_ITEM = 1; // 标记是常规类型

    /**
     * The footer is the position just past the last card, and only when enabled; every other
     * position is a card.
     */
    @Override
    public int getItemViewType(int position) {
        if (isHaveFooter && position == ecardBeanList.size()) { //添加脚步的标识
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    /**
     * Changes the row count without notifying the RecyclerView, so set it before the adapter is
     * attached or follow it with notifyDataSetChanged.
     */
    public void setHaveFooter(boolean have) {
        this.isHaveFooter = have;
    }

}
