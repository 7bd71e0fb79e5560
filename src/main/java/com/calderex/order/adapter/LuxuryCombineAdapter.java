/*
 * Drives an order screen built from LuxuryTradingBean rows, where getType selects the row: 0 a tip
 * string, 1 a delivery address, 2 an appointment time, 3 an editable comment, 4 a clothing item
 * with plus and minus buttons. convert switches on that type and casts getData to match. Count
 * changes on clothing rows edit the shared tList in place, refresh the whole list and hand tList
 * to DataToUI.setPrice so the host can show the new price. isExpress decides whether the last
 * garment may be removed.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.order.activity.luxury_new.ClothBean;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.LuxuryTradingBean;
import com.calderex.order.model.SelectTimeBean;
import com.calderex.utils.ToastUtil;

import java.util.List;

public class LuxuryCombineAdapter extends BaseRecyclerViewAdapter<LuxuryTradingBean> {


    /**
     * When true, the minus button refuses to bring the total clothing count across all rows down
     * to zero.
     */
    private boolean isExpress;/*是否是预约快递*/
    /**
     * Receives the whole list after each count change; it is set only by the four-argument
     * constructor.
     */
    private DataToUI dataToUI;

    public boolean isExpress() {
        return isExpress;
    }

    public void setExpress(boolean express) {
        isExpress = express;
    }

    /**
     * The host screen implements this and receives tList after each count change to recompute the
     * displayed price.
     */
    public interface DataToUI {
        void setPrice(List<LuxuryTradingBean> tList);
    }


    public LuxuryCombineAdapter(List<LuxuryTradingBean> tList, Context context, int layoutId, DataToUI dataToUI) {
        super(tList, context, layoutId);
        this.dataToUI = dataToUI;
    }

    public LuxuryCombineAdapter(List<LuxuryTradingBean> tList, Context context, int layoutId) {
        super(tList, context, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final LuxuryTradingBean tradingBean, final int position) {
        int type = tradingBean.getType();
        switch (type) {
            case 0:
                // Type 0 data must be a String. An empty string hides the tip view and any other
                // text shows it; the text is set in both cases.
                String tips = (String) tradingBean.getData();
                if (tips.equals("")) {
                    holder.setViewVisibility(R.id.tip, View.GONE);
                } else {
                    holder.setViewVisibility(R.id.tip, View.VISIBLE);
                }
                holder.setText(R.id.tip, (String) tips);
                break;
            case 1:
                // Null data means no address has been chosen yet, so the prompt shows and the
                // address block hides. Otherwise the name, phone and trimmed address fill the
                // block, each prefixed with two spaces.
                if (tradingBean.getData() != null) {
                    AddressBean addressBean = (AddressBean) tradingBean.getData();
                    holder.setViewVisibility(R.id.select_address_text, View.GONE);
                    holder.setViewVisibility(R.id.rl_address_info, View.VISIBLE);
                    holder.setText(R.id.place_name, "  " + addressBean.getUsername());
                    holder.setText(R.id.place_phone, "  " + addressBean.getTel());
                    holder.setText(R.id.place_address, "  " + addressBean.getAddress().trim());
                } else {
                    holder.setViewVisibility(R.id.select_address_text, View.VISIBLE);
                    holder.setViewVisibility(R.id.rl_address_info, View.GONE);
                }
                break;
            case 2:
                if (tradingBean.getData() != null) {
                    SelectTimeBean timeBean = (SelectTimeBean) tradingBean.getData();
                    // The time text is replaced only when view_time is non-null, so a null keeps
                    // whatever the view already shows. The anytime tick follows anytimeCheck.
                    if (timeBean.view_time != null) {
                        holder.setText(R.id.tv_order_time, timeBean.view_time);
                    }
                    holder.setViewVisibility(R.id.tv_order_time, View.VISIBLE);
                    holder.setViewVisibility(R.id.order_time_tips, View.GONE);
                    if (timeBean.anytimeCheck) {
                        holder.setViewVisibility(R.id.anytime_icon_check, View.VISIBLE);
                    } else {
                        holder.setViewVisibility(R.id.anytime_icon_check, View.GONE);
                    }
                } else {
                    holder.setViewVisibility(R.id.tv_order_time, View.GONE);
                    holder.setViewVisibility(R.id.order_time_tips, View.VISIBLE);
                    holder.setViewVisibility(R.id.anytime_icon_check, View.GONE);
                }
                break;
            case 3:
                EditText editText = (EditText) holder.itemView.findViewById(R.id.et_order_comment);
                // The watcher writes each edit back into the bean with setData, so the comment is
                // later read from tradingBean rather than from the view.
                editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        tradingBean.setData(s.toString());
                    }
                });
                break;
            case 4:
                // Type 4 data must be a ClothBean, which supplies the row's name, price, count and
                // image.
                final ClothBean clothBean = (ClothBean) tradingBean.getData();
                holder.setText(R.id.cloth_item_name, clothBean.getClothes_name());
                holder.setText(R.id.cloth_item_price, clothBean.getPrice());
                holder.setText(R.id.cloth_item_number, clothBean.getCount() + "");
                holder.setImageFromUrl(R.id.cloth_item_image, clothBean.getImage());
                final ImageButton plus = (ImageButton) holder.getViewAtId(R.id.cloth_item_plus);
                final ImageButton sub = (ImageButton) holder.getViewAtId(R.id.cloth_item_sub);
                plus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plus raises the count by one, then the whole list is refreshed and tList
                        // is reported to dataToUI.
                        clothBean.setCount(clothBean.getCount() + 1);
                        notifyDataSetChanged();
                        /*返回给ui要显示的价格*/
                        dataToUI.setPrice(tList);
                    }
                });
                sub.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        /*预约快递时至少保留一件衣物*/
                        if(getClothCount()-1==0&&isExpress){
                                ToastUtil.show("衣物不能再减少了～");
                        }else{
                            clothBean.setCount(clothBean.getCount() - 1);
                            // A row that reaches zero is removed from tList at the position
                            // captured at bind time. notifyDataSetChanged then rebinds every row,
                            // so later rows get listeners with their new positions.
                            if (clothBean.getCount() == 0) {
                                tList.remove(position);
                            }
                            notifyDataSetChanged();
                            /*返回给ui要显示的价格*/
                            dataToUI.setPrice(tList);
                        }

                    }
                });
                break;
        }


    }


    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        return super.getItemCount();
    }


    /**
     * 返回衣物的个数
     *
     * @return
     */
    public int getClothCount() {
        // Adds up getCount of every row whose data is a ClothBean. Rows of other types add
        // nothing, and an empty list gives 0.
        int clothCount = 0;
        for (int i = 0; i < tList.size(); i++) {
            if (tList.get(i).getData() instanceof ClothBean) {
                clothCount = clothCount + ((ClothBean) tList.get(i).getData()).getCount();
            }
        }
        return clothCount;
    }
}
