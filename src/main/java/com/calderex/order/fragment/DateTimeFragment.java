/*
 * Shows one day's service time slots in a grid so the user can pick a time; each instance is one
 * day page, identified by frag_position. onCreate parses the slot JSON into list and builds
 * list_temp, the list the grid shows. For non-delivery pages, a leading run of special-fee slots
 * is folded into one merged first slot. Tapping the merged slot expands the grid to all slots.
 * Tapping a valid slot selects it, after a fee confirmation dialog for special-fee non-delivery
 * slots, and posts a TimePickEvent. Static click and selection fields, with 999 meaning none, are
 * shared by all instances, and setUserVisibleHint uses them to restore or clear highlights as
 * pages change.
 */
package com.calderex.order.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.adapter.DatePickAdapter;
import com.calderex.order.adapter.QuteInfoAdapter;
import com.calderex.order.event.TimePickEvent;
import com.calderex.order.model.DateTimeBean;
import com.calderex.order.model.ServiceTimeBean;
import com.calderex.uikit.dialog.SpecialTimeDeliveryFeeDialog;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.uikit.view.ListViewWithNoScrollbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DateTimeFragment extends BaseNetFragment {
    private DateTimeBean bean;
    private DatePickAdapter dateAdapter;
    private boolean isLuxury;
    private boolean isDeliver;
    private boolean isGoHomeWash;
    private List<ServiceTimeBean> list = new ArrayList<>();
    private List<ServiceTimeBean> list_temp = new ArrayList<>();
    /**
     * These fields are static, so every page shares them. clicked_* records the page and slot the
     * user tapped. select_* records the page and slot already marked selected in the data.
     */
    private static int clicked_position = 999;
    private static int select_position = 999;
    private static int clicked_frag = 999;
    private static int select_frag = 999;
    private ArrayList<String> quto_info_list;
    private int frag_position;
    /**
     * A single event object is refilled and reposted on every selection.
     */
    TimePickEvent timePickEvent = new TimePickEvent();


    /**
     * These fields keep the first slot's original values, because merging overwrites that object
     * and expansion must restore it.
     */
    private String first_view_text;
    private String first_deliver_fee;
    private Boolean first_isPassed;

    @Bind(R.id.pop_gridview)
    ExpandableHeightGridView gridView;
    @Bind(R.id.data_pick_notice)
    ListViewWithNoScrollbar lv_notice;
    @Bind(R.id.trans_type)
    TextView trans_type;
    @Bind(R.id.trans_type_item)
    LinearLayout linearLayout;

    public static DateTimeFragment newInstance(DateTimeBean bean, int position, boolean isLuxury,
                                               boolean isDeliver, boolean isGoHomeWash) {
        DateTimeFragment fragment = new DateTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("time_bean", bean);
        bundle.putInt("position", position);
        bundle.putBoolean("isluxury", isLuxury);
        bundle.putBoolean("isDeliver", isDeliver);
        bundle.putBoolean("isGoHomeWash", isGoHomeWash);
        fragment.setArguments(bundle);
        // Resetting clicked_frag whenever a page is created forgets the previously clicked page
        // for all instances.
        clicked_frag = 999;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frag_position = getArguments().getInt("position");
        isLuxury = getArguments().getBoolean("isluxury");
        isDeliver = getArguments().getBoolean("isDeliver");
        isGoHomeWash = getArguments().getBoolean("isGoHomeWash");
        bean = (DateTimeBean) getArguments().getSerializable("time_bean");
        // list holds every parsed slot. list_temp holds the same slot objects, so changing
        // list_temp.get(0) also changes list.get(0).
        list = JSON.parseArray(bean.getService_times(), ServiceTimeBean.class);

        // flag is true while no merge run is open. It goes false after a leading special-fee slot
        // and back to true at the first fee-free slot.
        boolean flag = true;//合并标签 true 打开
        //合并收派
        for (int i = 0; i < list.size(); i++) {
            if (isDeliver) {
                list_temp.add(list.get(i));
            } else {
                // Trace: "08:00-09:00" (fee), "09:00-10:00" (fee), "10:00-11:00" (none). At i=0
                // the first slot is added and flag goes false. At i=1 the first slot gets the
                // marker fee, view_text "08:00-10:00" and slot 1's passed flag. At i=2 the slot is
                // added and flag goes true again.
                if (i == 0
                        && !list.get(i).getSpecial_delivery_fee().equals("")
                        ) {//当时间段第一个的特殊时段运费不为空
                    list_temp.add(list.get(i));
                    first_deliver_fee = list_temp.get(0).getSpecial_delivery_fee();
                    first_view_text = list_temp.get(0).getText();
                    first_isPassed = list_temp.get(0).is_passed();
                    flag = false;
                } else {
                    if (flag) {// 正常状态
                        list_temp.add(list.get(i));
                    } else {//吸取了合并过得元素
                        if (list.get(i).getSpecial_delivery_fee().equals("")
                                ) {
                            list_temp.add(list.get(i));
                            flag = true;//收到正常状态
                        } else {
                            list_temp.get(0).setSpecial_delivery_fee("+收取特殊时段运费");
                            String start_fee = list_temp.get(0).getText().split("-")[0];
                            String end_fee;
                            // A slot text with no "-" is used whole as the end of the merged
                            // range.
                            if (list.get(i).getText().split("-").length > 1)
                                end_fee = list.get(i).getText().split("-")[1];
                            else end_fee = list.get(i).getText();
                            list_temp.get(0).setView_text(start_fee + "-" + end_fee);
                            list_temp.get(0).setIs_passed(list.get(i).is_passed());
                        }
                    }
                }
            }
        }

        quto_info_list = bean.getQuota_info();
        if (isDeliver) {
            quto_info_list.clear();
            for (int i = 0; i < bean.getQuota_info().size(); i++) {
                quto_info_list.add("");
            }
        } else {
            quto_info_list = bean.getQuota_info();
        }
        // This records the first preselected slot on this page, then clears the shared clicked
        // slot index.
        setSelectClickable(list_temp);
        clicked_position = 999;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.date_pick_times, container, false);
        ButterKnife.bind(this, rootView);

        long date = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        // Delivery pages show the first slot's description as the transport type, which needs a
        // non-empty list_temp. Other pages hide that row.
        if (isDeliver) {
            String text;

            text = list_temp.get(0).getDescription();
            trans_type.setText(text);
        } else {
            linearLayout.setVisibility(View.GONE);
        }


        dateAdapter = new DatePickAdapter(getContext(), list_temp, isLuxury, isDeliver, isGoHomeWash);
        gridView.setExpanded(true);
        gridView.setAdapter(dateAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // The marker fee identifies the merged slot. The adapter is refilled with
                    // every original slot, and the first slot's saved values are put back.
                    if (list_temp.get(position).getSpecial_delivery_fee().equals("+收取特殊时段运费")) {
                        dateAdapter.getList().clear();
                        dateAdapter.getList().addAll(list);
                        list.get(0).setSpecial_delivery_fee(first_deliver_fee);
                        list.get(0).setView_text(first_view_text);
                        list.get(0).setIs_passed(first_isPassed);
                        dateAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Slots the adapter reports as disabled ignore taps.
                    boolean isValid = dateAdapter.isEnabled(position);
                    if (isValid) {
                        ServiceTimeBean clickItem = list_temp.get(position);
                        // Delivery slots and fee-free slots are selected at once. A non-delivery
                        // slot with a fee is selected only after the user confirms the dialog.
                        if (TextUtils.isEmpty(clickItem.getSpecial_delivery_fee()) || isDeliver) {
                            onItemSelect(clickItem, position);
                        } else {
                            showSpecialTimeDialog(clickItem, position);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });
        lv_notice.setAdapter(new QuteInfoAdapter(getContext(), quto_info_list));
        return rootView;
    }
    /**
     * Builds a two-part message. When the slot text contains "-", the first part is the formatted
     * text with the slot text coloured at its start. The second part carries the price, coloured.
     */
    public void showSpecialTimeDialog(final ServiceTimeBean clickItem, final int position){
        SpecialTimeDeliveryFeeDialog dialog = new SpecialTimeDeliveryFeeDialog(getContext());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        String special_time_delivery_fee_1 = getResources().getString(R.string.special_time_delivery_fee_1);
        if(clickItem.getText().contains("-")){
            String string_1 = String.format(special_time_delivery_fee_1, clickItem.getText() + "为");
            SpannableString stringSpan = new SpannableString(string_1);
            stringSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red_ff7d3d)), 0, clickItem.getText().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(stringSpan);
        }else {
            spannableStringBuilder.append(String.format(special_time_delivery_fee_1, "取件时间包含了"));
        }

        String fee = clickItem.getSpecial_delivery_fee();
        int index = fee.indexOf("元");
        // The fee must start with one character before the amount and contain "元". Example: "+15元"
        // gives "15". Without "元", indexOf returns -1 and substring throws.
        String price = fee.substring(1,index);//1代表去除“+”
        String special_time_delivery_fee_2 = getResources().getString(R.string.special_time_delivery_fee_2);

        String string_2 = String.format(special_time_delivery_fee_2, price);
        SpannableString stringSpan2 = new SpannableString(string_2);
        stringSpan2.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_red_ff7d3d)), 0, price.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append(stringSpan2);

        dialog.setContent(spannableStringBuilder);
        dialog.setListener(new SpecialTimeDeliveryFeeDialog.DialogConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                // Cancelling leaves the current selection untouched.
                onItemSelect(clickItem, position);
            }
        });
        dialog.show();

    }

    /**
     * Marks this page as the clicked one and moves the is_click flag from the previously clicked
     * index to this slot. It clears this page's preselected flag, fills the shared event from the
     * slot, then refreshes the grid and posts the event.
     */
    private void onItemSelect(ServiceTimeBean clickItem, int position){
        clicked_frag = frag_position;

        if (clicked_position != position && clicked_position != 999) {
            if (clicked_position < list_temp.size()) {
                list_temp.get(clicked_position).setIs_click(false);
            }
        }

        clicked_position = position;
        clickItem.setIs_click(true);

        if (select_frag == frag_position && select_position < list.size()) {
            list_temp.get(select_position).setSelected(false);
        }
        timePickEvent.setSelectedDate(clicked_frag);
        timePickEvent.setSelectedTime(clickItem.getText());
        timePickEvent.setView_time(clickItem.getView_text());
        timePickEvent.setKuai_description(clickItem.getKuai_description());
        timePickEvent.setTime_range(clickItem.getTime_range());
        timePickEvent.setOrderSelect(clickItem.isSelected());
        // showAnytime simply mirrors the slot's quick-take flag.
        if (clickItem.isQuick_take()) {
            timePickEvent.setShowAnytime(true);
        } else {
            timePickEvent.setShowAnytime(false);
        }
        dateAdapter.notifyDataSetChanged();//刷新列表

        EventBus.getDefault().post(timePickEvent);
    }


    /**
     * Only the first selected slot is recorded. If none is selected, the static values from an
     * earlier page stay as they were.
     */
    public void setSelectClickable(List<ServiceTimeBean> mList) { //记录已选中项的位置
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isSelected()) {
                select_position = i;
                select_frag = frag_position;
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {//当前可见
            // On the page that was last clicked, the clicked slot's highlight is reapplied and
            // that page's preselected mark is cleared.
            if (clicked_frag == frag_position) { //当前项是第一次点击过的fragment
                if (clicked_position != 999 && clicked_position < list_temp.size()) { //当前项是第一次点击过的项
                    list_temp.get(clicked_position).setIs_click(true);//设置该列表的该项被点击
                    if (select_frag == frag_position && select_position < list_temp.size()) {//其他list有被已选中的时间
                        list_temp.get(select_position).setSelected(false);//将已被选中的项的位置的IS_SELECETED设为FALSE
                    }
                    if (dateAdapter != null) {
                        dateAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                // On any other page, once a click has happened anywhere, this page's preselected
                // mark is cleared so only the clicked slot stays highlighted.
                if (clicked_frag != 999 && clicked_position != 999)//曾经被选中过
                {
                    if (select_frag == frag_position) {//当前项被选中
                        list_temp.get(select_position).setSelected(false);
                    }
                }
            }
        } else if (dateAdapter != null) {//不可见状态
            // Hidden pages drop every click highlight, and setUserVisibleHint restores it when the
            // page shows again.
            for (ServiceTimeBean item : list_temp) {
                item.setIs_click(false);
            }
            dateAdapter.notifyDataSetChanged();
        }
    }


}
