/*
 * Applies the row settings that do not depend on a specific order state. These cover the
 * reschedule link, the category icon, the progress icon and delete button, the text for
 * is_fanxidan orders, the insurance logo, the order number, and the pickup or service time.
 * Deleting goes through a confirmation dialog and then posts one of two EventBus events, chosen by
 * whether the order is finished. getServingDate turns a timestamp that starts with yyyy-MM-dd into
 * display text, marking today, tomorrow or the day after.
 */
package com.calderex.order.adapter.strategy.xiaoe_state;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.activity.DatePickActivity;
import com.calderex.order.activity.OrderDetialActivity;
import com.calderex.order.event.FinishXiaoeDeleteEvent;
import com.calderex.order.event.OrderDeleteEvent;
import com.calderex.order.model.OrderListBean;
import com.calderex.uikit.dialog.CancleCouponDialog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoeCommonState implements XiaoeState {

    @Override
    public void setUI(ImageView good_img_icon, ImageView return_icon, final ImageView logo, ImageView status_img_icon, TextView good_name_tv, TextView status_name_tv, TextView order_number_tv, TextView order_time_tv, TextView order_price_tv, TextView tips_tv, TextView time_tips_tv, TextView cancel_info_tv, RelativeLayout tips_layout, RelativeLayout time_tips_layout, RelativeLayout yuandaan_layout, TextView cancle_tv, ImageView cancle_icon, final ImageButton deleteButton, final Context context, final OrderListBean orderItem) {
        // "1" turns on the reschedule link. Categories "61" and "17" still hide it, but they get
        // the listener anyway.
        if (orderItem.getCan_change_qu_delivery_time().equals("1")) {
            cancel_info_tv.setVisibility(View.VISIBLE);
            if (orderItem.getCategory_id().equals("61") || orderItem.getCategory_id().equals("17")) {
                cancel_info_tv.setVisibility(View.GONE);
            }
            cancel_info_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The remaining-change count is parsed when the link is clicked and must be an
                    // integer string, or parseInt throws. If it is zero or negative, the reason
                    // text is shown instead of the date picker.
                    if (Integer.parseInt(orderItem.getCan_change_qu_delivery_time_count()) > 0) {
                        Intent intent = new Intent();
                        intent.setClass(context, DatePickActivity.class);
                        intent.putExtra("category_id", orderItem.getCategory_id());
                        intent.putExtra("area", orderItem.getArea());
                        intent.putExtra("Order_Id", orderItem.getOrder_id());
                        context.startActivity(intent);
                    } else {
                        // The cast works only when the context is a BaseNetActivity. Otherwise the
                        // exception is caught and printed, and no dialog appears.
                        try {
                            ((BaseNetActivity) context).showTipsDialog(orderItem.getCannot_change_qu_time_reason());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            cancel_info_tv.setVisibility(View.GONE);
        }

        // The name and icon are set only when a category id is present. Unknown ids fall back to
        // the same clothes icon as "1".
        if (orderItem.getCategory_id() != null) {
            good_name_tv.setText(orderItem.getGood());
            switch (orderItem.getCategory_id()) {
                case "1":
                    //普洗
                    good_img_icon.setImageResource(R.drawable.washing_clothes);
                    break;
                case "2":
                    //鞋洗护
                    good_img_icon.setImageResource(R.drawable.washing_shose);
                    break;
                case "3":
                    //窗帘
                    good_img_icon.setImageResource(R.drawable.washing_window);
                    break;
                case "4":
                    //奢侈品洗护
                    good_img_icon.setImageResource(R.drawable.washing_luxury);
                    break;
                case "5":
                    //皮具护
                    good_img_icon.setImageResource(R.drawable.washing_leather);
                    break;
                case "17":
                    //快洗干洗
                    good_img_icon.setImageResource(R.drawable.washing_kuaixi);
                    break;
                case "7":
                    //代洗干洗
                    good_img_icon.setImageResource(R.drawable.washing_daixi);
                    break;
                case "61":
                    //家庭保洁
                    good_img_icon.setImageResource(R.drawable.washing_home);
                    break;
                default:
                    good_img_icon.setImageResource(R.drawable.washing_clothes);
                    break;
            }
        }

        // delivery_status_group holds a JSON string. Status 0 to 3 picks progress images 1 to 4,
        // and any other value hides the icon. Bad JSON or a missing "status" key throws
        // JSONException, which leaves the icon as it was, but the code below still runs.
        if (orderItem.getDelivery_status_group() != null) {
            try {
                JSONObject status = new JSONObject(orderItem.getDelivery_status_group());
                switch (status.getInt("status")) {
                    case 0:
                        status_img_icon.setVisibility(View.VISIBLE);
                        status_img_icon.setImageResource(R.drawable.order_status_1);
                        break;
                    case 1:
                        status_img_icon.setVisibility(View.VISIBLE);
                        status_img_icon.setImageResource(R.drawable.order_status_2);
                        break;
                    case 2:
                        status_img_icon.setVisibility(View.VISIBLE);
                        status_img_icon.setImageResource(R.drawable.order_status_3);
                        break;
                    case 3:
                        status_img_icon.setVisibility(View.VISIBLE);
                        status_img_icon.setImageResource(R.drawable.order_status_4);
                        break;
                    default:
                        status_img_icon.setVisibility(View.GONE);
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //家庭保洁不显示订单状态图标
            if (orderItem.getCategory_id().equals("61")) {
                status_img_icon.setVisibility(View.GONE);
            }
            // A deletable order swaps both the status icon and the status text for the delete
            // button. A non-deletable order shows the text again but leaves the icon as the switch
            // set it.
            if (orderItem.isCan_user_deleted()) {
                deleteButton.setVisibility(View.VISIBLE);
                status_img_icon.setVisibility(View.GONE);
                status_name_tv.setVisibility(View.GONE);
            } else {
                deleteButton.setVisibility(View.GONE);
                status_name_tv.setVisibility(View.VISIBLE);
            }
            // The listener is attached even when the button was just hidden.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CancleCouponDialog cancleCouponDialog = new CancleCouponDialog(context, R.style.customdialog_exchange_style);
                    cancleCouponDialog.show();
                    cancleCouponDialog.setContentTitle("确定删除订单？");
                    cancleCouponDialog.setContentTitleColor();
                    cancleCouponDialog.setContent("删除后您可联系客服恢复订单");
                    cancleCouponDialog.setLeftContent("取消");
                    cancleCouponDialog.setRightContent("确定删除");

                    cancleCouponDialog.setYourListener(new CancleCouponDialog.CancleCouponDialogButtonListener() {
                        @Override
                        public void setIsCancleCoupon(boolean isCancleCoupon) {
                            // On confirmation, an unfinished order posts OrderDeleteEvent and a
                            // finished one posts FinishXiaoeDeleteEvent, each carrying only the
                            // order id. The dialog is dismissed whatever the answer.
                            if (isCancleCoupon) {
                                if (!orderItem.isIs_finish()) {
                                    OrderDeleteEvent orderDeleteEvent = new OrderDeleteEvent();
                                    orderDeleteEvent.setOrder_id(orderItem.getOrder_id());
                                    EventBus.getDefault().post(orderDeleteEvent);
                                } else {
                                    FinishXiaoeDeleteEvent finishXiaoeDeleteEvent = new FinishXiaoeDeleteEvent();
                                    finishXiaoeDeleteEvent.setOrder_id(orderItem.getOrder_id());
                                    EventBus.getDefault().post(finishXiaoeDeleteEvent);
                                }

                            }
                            cancleCouponDialog.dismiss();
                        }
                    });
                }
            });
        }

        // The listener is cleared first so that a "view original order" click set by an earlier
        // call on the same view does not carry over to a row without one.
        order_price_tv.setOnClickListener(null);
        if (orderItem.getIs_fanxidan().equals("true")) {
            tips_layout.setVisibility(View.VISIBLE);
            return_icon.setVisibility(View.VISIBLE);
            order_price_tv.setVisibility(View.VISIBLE);
            order_price_tv.setTextColor(context.getResources().getColor(R.color.common_color));
            // A non-empty send-back code replaces the price with the code. With no code, the view
            // becomes a link to the original order instead.
            if (orderItem.getSend_back_code() != null && !orderItem.getSend_back_code().equals("")) {
                order_price_tv.setVisibility(View.VISIBLE);
                order_price_tv.setTextColor(context.getResources().getColor(R.color.orderprice));
                String price = "收件码：【" + orderItem.getSend_back_code() + "】";
                order_price_tv.setText(price);
                SpannableString spannableString = new SpannableString(price);
                TextAppearanceSpan foregroundColorSpan = new TextAppearanceSpan(context, R.style.send_code_normal);
                // The span from 0 to 3 covers the three-character label "收件码" in normal style, and
                // the span from 3 to the end makes the rest bold. For code "8812", price has 5 + 4
                // + 1 = 10 characters, so the bold span runs from 3 to 10.
                spannableString.setSpan(foregroundColorSpan, 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                foregroundColorSpan = new TextAppearanceSpan(context, R.style.send_code_bold);
                spannableString.setSpan(foregroundColorSpan, 3, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                order_price_tv.setText(spannableString, TextView.BufferType.SPANNABLE);//将样式添加到TextView中去显示
            } else {
                order_price_tv.setText("查看原始订单");
                order_price_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, OrderDetialActivity.class);
                        Bundle bundle = new Bundle();
                        // The detail screen is opened for the original order, using the
                        // yuandingdan id and sn, with the flag "FANXIS" and this order's warning
                        // data and category.
                        bundle.putString("OrderItem_Id", orderItem.getYuandingdan_id());
                        bundle.putString("OrderItem_CityId", orderItem.getCity_id());
                        bundle.putString("OrderFlagData", "FANXIS");
                        bundle.putBoolean("OrderItem_Warn", orderItem.getIs_pay_warn());
                        bundle.putString("OrderItem_Warn_Msg", orderItem.getPay_warn_message());
                        bundle.putString("OrderItem_Sn", orderItem.getYuandingdan_sn());
                        bundle.putString("cate_id", orderItem.getCategory_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }

        } else {
            return_icon.setVisibility(View.GONE);
        }

        if (orderItem.isHas_insurance()) {
            logo.setVisibility(View.VISIBLE);
        } else {
            logo.setVisibility(View.GONE);
        }

        String order_sn = orderItem.getOrder_sn();
        // Two spaces are inserted before the last six characters, so "ABCD123456789" becomes
        // "ABCD123  456789". order_sn must be non-null and at least six characters long, or the
        // insert throws.
        order_number_tv.setText("订单编号： " + new StringBuilder(order_sn).insert(order_sn.length() - 6, "  "));
        // getServingDate returns null when the value is 10 characters or shorter, and the time
        // text is then left unchanged. Category "61" gets the "服务时间" label, and every other
        // category gets "取件时间".
        if (getServingDate(orderItem.getYuyue_qujian_time()) != null) {
            if (orderItem.getCategory_id().equals("61")) {
                order_time_tv.setText("服务时间： " + getServingDate(orderItem.getYuyue_qujian_time()));
            } else {
                order_time_tv.setText("取件时间： " + getServingDate(orderItem.getYuyue_qujian_time()));
            }
        }

    }

    /**
     * Only strings longer than 10 characters are formatted. The first 10 characters are compared
     * as yyyy-MM-dd with today, tomorrow and the day after, using the device's default time zone.
     * The date gets a matching tag followed by two spaces, or two spaces alone when none matches,
     * and the rest of the input follows. For example, today's date followed by " 09:00-11:00"
     * gives the date with dots, then "(今天)  ", then "09:00-11:00".
     */
    public static String getServingDate(String date) {
        if (date.length() > 10) {
            StringBuilder driverArriveTime = new StringBuilder();
            driverArriveTime.append(date.substring(0, 10));
            SimpleDateFormat formats = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Calendar c = Calendar.getInstance();
            String today = formats.format(c.getTime());
            if (today.equals(driverArriveTime.subSequence(0, 10))) {
                driverArriveTime = driverArriveTime.insert(10, "(今天)  ");
            }

            // Each comparison reads only the first 10 characters, so a tag inserted at index 10
            // earlier does not affect the later checks.
            c.roll(Calendar.DAY_OF_YEAR, 1);
            if (formats.format(c.getTime()).equals(driverArriveTime.subSequence(0, 10))) {
                driverArriveTime = driverArriveTime.insert(10, "(明天)  ");
            }
            c.roll(Calendar.DAY_OF_YEAR, 1);
            if (formats.format(c.getTime()).equals(driverArriveTime.subSequence(0, 10))) {
                driverArriveTime = driverArriveTime.insert(10, "(后天)  ");
            }
            // With no tag, the plain two-space gap keeps the date and the time apart the same way
            // tagged dates are.
            if (!driverArriveTime.toString().contains("(")) {
                driverArriveTime = driverArriveTime.insert(10, "  ");
            }
            // Dashes become dots only in the date and tag part. The time tail keeps its dashes and
            // loses its spaces, so " 09:00-11:00" becomes "09:00-11:00".
            return driverArriveTime.toString().replace("-", ".") + date.subSequence(10, date.length()).toString().replace(" ", "");

        }
        return null;
    }
}
