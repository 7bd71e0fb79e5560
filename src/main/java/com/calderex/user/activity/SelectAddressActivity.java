/*
 * Lets the user pick one saved address for an order flow and hands it back to the calling screen,
 * with behavior switched by the "from" extra. onCreate reads the caller's extras and calls
 * getAddressList, whose tag 47 reply goes to judgeFillOrderAddress, which sorts and shows the
 * list. A tap can return the address at once, offer a city switch, or start a check. The check is
 * the tag 134 service-area request, which on error (except for quick) falls back to the tag 124
 * express request. The reply to tag 124 then returns the address, asks for confirmation and posts
 * EventBus events, or refuses. The tapped address is kept in avilbleitem between the tap and these
 * replies, and OK results from the add and edit screens are passed straight back.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.enums.UseAddressType;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.model.AddressBean;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.dialog.CustomNoticeDialog;
import com.calderex.user.adapter.SelectAddressListAdapter;
import com.calderex.user.event.SelectDeliverEvent;
import com.calderex.user.event.SelectDeliverSendEvent;
import com.calderex.utils.CityDaoUtil;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;
import com.calderex.utils.ToastUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers pass from, category_id, select_ids, haveCloth, and the JSON strings data and pick_data.
 * The result bundle holds a Serializable AddressBean, mostly with an isExpress flag, except for
 * confirmed express picks, which are posted as events and set no result.
 */
public class SelectAddressActivity extends BaseNetActivity implements View.OnClickListener {

    private static final int REQUEST_CODE_FOR_ADD_ADDRESS = 1; //新增返回
    private static final int REQUEST_CODE_FOR_EDIT_ADDRESS = 2; //编辑完成返回
    private static final int NETWORK_DELIVER_PREPAY_SEND_ADDRESS = 3;

    private RelativeLayout order_title;
    private ListView order_address_list;//地址列表
    private View select_list_add_btn;//添加地址按钮
    private ImageView selectlist_loading;
    private ImageView selectlist_no_wifi;
    private TextView no_address_text;
    private ImageView iv_no_address_tips;

    /**
     * One parameter map is shared by getAddressList and both getAddressIsDeliver overloads; each
     * clears it before filling, so keys from an earlier request do not carry into the next one.
     */
    private HashMap<String, String> selectAddressParams;
    private SelectAddressListAdapter adapterSelect;
    /**
     * The address tapped most recently, set in the click handler and read later by onSucess for
     * tags 124 and 134 and by onError, so each reply is applied to whichever address was tapped
     * last.
     */
    private AddressBean avilbleitem;
    /**
     * Set only by the quick and normal taps, so that the tag 124 reply for non-send flows can mark
     * the chosen row in the adapter.
     */
    private List<AddressBean> addressBeanList;
    private int selectPosition;

    /**
     * Only consulted by getAddressIsDeliver(AddressBean), where the values 4 or 5 add an extra
     * category_id parameter.
     */
    private String category_id;
    /**
     * Address the caller currently has chosen, parsed from the data extra; it is used only to
     * preselect a row in the list.
     */
    private AddressBean addressBean;

    private String from;
    private ArrayList<Integer> selectIds;

    /**
     * Pickup address parsed from pick_data; in the send and high flows, tapping an address with
     * the same address_id returns it at once, and editing it is refused.
     */
    private AddressBean pick_address;

    /**
     * When the express check answers yes, true returns the address directly, while false first
     * shows a confirmation dialog.
     */
    private boolean haveCloth = false;
    private CityDaoUtil cityDaoUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        ButterKnife.bind(this);
        cityDaoUtil = new CityDaoUtil();
        from = getIntent().getStringExtra("from");
        category_id = getIntent().getStringExtra("category_id");
        selectIds = getIntent().getIntegerArrayListExtra("select_ids");
        haveCloth = getIntent().getBooleanExtra("haveCloth", false);
        addressBean = JSON.parseObject(getIntent().getStringExtra("data"), AddressBean.class);
        pick_address = JSON.parseObject(getIntent().getStringExtra("pick_data"), AddressBean.class);
        // The high check and the goHomeWash check run one after the other, so goHomeWash overrides
        // the default color; high is matched ignoring case, goHomeWash exactly.
        if (null != from && from.equalsIgnoreCase("high"))

        {
            setColor(this, "#2B1413");
        } else {
            setColor(this, "#00a0e9");
        }

        if (null != from && from.equals("goHomeWash")) {
            setColor(this, "#cca96c");
        }

        initView();
        getAddressList();


    }

    /**
     * Looks up the views and wires the clicks. The title bar is tinted only when a network is
     * present, and the retry button does not call this method again, so an offline start keeps the
     * default bar.
     */
    private void initView() {
        selectAddressParams = new HashMap<String, String>();
        selectlist_no_wifi = (ImageView) findViewById(R.id.selectlist_no_wifi);
        selectlist_no_wifi.setOnClickListener(this);
        selectlist_loading = (ImageView) findViewById(R.id.selectlist_loading);
        select_list_add_btn = findViewById(R.id.select_list_add_btn);
        select_list_add_btn.setOnClickListener(this);
        iv_no_address_tips = (ImageView) findViewById(R.id.iv_no_address_tips);
        no_address_text = (TextView) findViewById(R.id.no_address_text);
        order_address_list = (ListView) findViewById(R.id.order_address_list);
        ImageView order_back_btn = (ImageView) findViewById(R.id.order_back_btn);
        order_title = (RelativeLayout) findViewById(R.id.order_title);
        order_back_btn.setOnClickListener(this);
        if (!isHasNet()) {
            selectlist_no_wifi.setVisibility(View.VISIBLE);
        } else {
            selectlist_no_wifi.setVisibility(View.GONE);
            if (null != from && from.equalsIgnoreCase("high")) {
                order_title.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
            }
            if (null != from && from.equalsIgnoreCase("goHomeWash")) {
                order_title.setBackgroundColor(getResources().getColor(R.color.go_home_wash));

            }
        }


    }


    public void onEventMainThread(SelectDeliverEvent event) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add screen and the edit screen pass their OK data straight through as this
        // screen's result, so the caller gets the new or edited address without a second
        // selection; canceled results leave this screen open.
        if (requestCode == REQUEST_CODE_FOR_ADD_ADDRESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            SelectAddressActivity.this.finish();
        } else if (requestCode == REQUEST_CODE_FOR_EDIT_ADDRESS && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            SelectAddressActivity.this.finish();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.selectlist_no_wifi://无网络时点击重试
                // The loading image is hidden by a one-second timer, independent of when the tag
                // 47 reply arrives. The sleep runs on a plain thread so the UI thread is not
                // blocked, and runOnUiThread is needed because views may only be touched on the UI
                // thread.
                selectlist_loading.setVisibility(View.VISIBLE);
                order_address_list.setVisibility(View.GONE);
                getAddressList();

                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    selectlist_loading.setVisibility(View.GONE);
                                }
                            });
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                break;
            case R.id.order_back_btn:
                SelectAddressActivity.this.finish();
                break;
            case R.id.select_list_add_btn:
                Intent intent = new Intent(SelectAddressActivity.this, EditAddressActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("haveCloth", haveCloth);
                intent.putExtra("TYPE", UseAddressType.TRADING_ADD);//添加地址的时候
                intent.putExtra("select_ids", selectIds);
                // Only the send and high flows forward the pickup address, as JSON, to the add
                // screen.
                if ("send".equals(from) || "high".equals(from)) {
                    intent.putExtra("pick_data", JSON.toJSONString(pick_address));
                }

                startActivityForResult(intent, REQUEST_CODE_FOR_ADD_ADDRESS);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the edit screen for one address. The send flow refuses every edit, and the high flow
     * refuses an edit of the pickup address; both show a toast instead. The intent is built before
     * this check, so a refused edit simply discards it.
     */
    public void jumpToEditAddress(AddressBean addressDataBean) {
        Intent intent = new Intent(SelectAddressActivity.this, EditAddressActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("TYPE", UseAddressType.TRADING_EDIT);//点击编辑的时候
        intent.putExtra("DATA", addressDataBean);
        intent.putExtra("haveCloth", haveCloth);
        intent.putExtra("select_ids", selectIds);
        if ("send".equals(from) || "high".equals(from)) {
            intent.putExtra("pick_data", JSON.toJSONString(pick_address));
        }

        if ("send".equals(from) || ("high".equals(from) && pick_address.getAddress_id().equals(addressDataBean.getAddress_id()))) {
            ToastUtil.show("不能修改取件地址");
            return;
        } else {
            startActivityForResult(intent, REQUEST_CODE_FOR_EDIT_ADDRESS);
        }


    }


    /**
     * Reorders mDataSet in place so addresses in the home-page city come first and all others
     * follow, each group keeping its original order, then shows the list and handles taps.
     * Example: A(home), B(other), C(home), D(other). Walking backward, D moves to canSend, C
     * stays, B is inserted before D and A stays, giving [A, C] plus [B, D] = A, C, B, D.
     */
    public void judgeFillOrderAddress(final List<AddressBean> mDataSet) {
        //用户选择首页城市
        String User_Home_City = (String) SPUtil.getData(SelectAddressActivity.this, "User_Home_City", "北京");
        List<AddressBean> canSend = new ArrayList<>();//城市不同的
        //遍历地址的列表去判断城市是否相同
        for (int i = mDataSet.size() - 1; i >= 0; i--) {
            if (mDataSet.get(i).getCity().equals(User_Home_City)) {
                mDataSet.get(i).setCan_Order_Select(true);
            } else {
                mDataSet.get(i).setCan_Order_Select(false);
                canSend.add(0, mDataSet.get(i));
                mDataSet.remove(i);

            }
        }

        mDataSet.addAll(canSend);
        // Preselects the caller's address only when its city is the home city. The value stays -1
        // when addressBean is null or its id is not in the list, and because the loop does not
        // break, the last matching index wins.
        int real_position = -1;
        for (int j = 0; j < mDataSet.size(); j++) {

            if (null != addressBean && addressBean.getAddress_id().equals(mDataSet.get(j).getAddress_id()) && addressBean.getCity().equals(User_Home_City)) {
                real_position = j;
            }

        }

        //真实的适配器
        final SelectAddressListAdapter adpterTrue = new SelectAddressListAdapter(SelectAddressActivity.this, mDataSet);

        adpterTrue.setForm(from);
        order_address_list.setAdapter(adpterTrue);

        adpterTrue.setChecked(real_position);
        order_address_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Rows outside the home city cannot be chosen here. Confirming opens MainActivity
                // with that row's city id and name, and if MainActivity is already in the task,
                // CLEAR_TOP closes the screens above it.
                if (!mDataSet.get(position).isCan_Order_Select()) {
                    CustomCommonConfirmDialog commonDialog = new CustomCommonConfirmDialog(SelectAddressActivity.this);
                    commonDialog.setContent("所选地址与首页城市不匹配，是否切换");
                    commonDialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            adpterTrue.setChecked(position);
                            Intent intent = new Intent(SelectAddressActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("city_id", mDataSet.get(position).getCity_id());
                            intent.putExtra("city_name", mDataSet.get(position).getCity());
                            startActivity(intent);
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    commonDialog.show();
                } else if ("send".equals(from) || "high".equals(from)) {


                    HashMap<String, String> parramsSend = new HashMap<>();
                    avilbleitem = mDataSet.get(position);
                    parramsSend.put("address_id", avilbleitem.getAddress_id());


                    // In send and high, choosing the pickup address again returns it immediately
                    // with the pickup's own express flag. Any other address goes to the tag 124
                    // express check, which sends only that tapped address.
                    if (avilbleitem.getAddress_id().equals(pick_address.getAddress_id())) {
                        Intent intent0 = new Intent();
                        Bundle bundle0 = new Bundle();
                        avilbleitem.setExpress(pick_address.isExpress());
                        bundle0.putSerializable("AddressBean", avilbleitem);
                        bundle0.putSerializable("isExpress", pick_address.isExpress());
                        intent0.putExtras(bundle0);
                        setResult(RESULT_OK, intent0);
                        SelectAddressActivity.this.finish();

                    } else {
                        getAddressIsDeliver(avilbleitem);
                    }


                } else {
                    HashMap<String, String> parrams = new HashMap<String, String>();
                    avilbleitem = mDataSet.get(position);
                    parrams.put("address_id", avilbleitem.getAddress_id());


                    // quick and normal store the list, the adapter and the position before the tag
                    // 134 service check, because the later tag 124 reply uses them to mark the
                    // row. quick also sends its own category id.
                    if ("quick".equalsIgnoreCase(from)) {
                        addressBeanList = mDataSet;
                        adapterSelect = adpterTrue;
                        selectPosition = position;
                        parrams.put("category_id", "17");//17是快洗
                        httpGet(134, Constants.DELIVER_VERIFY_ADDRESS_SERVICE, parrams, true);
                    } else if (from != null && (from.equalsIgnoreCase("normal") || from.equalsIgnoreCase("quick")) && selectIds != null && (!avilbleitem.getAvailable_category_ids().containsAll(selectIds))) {
                        CustomNoticeDialog customNoticeDialog = new CustomNoticeDialog(SelectAddressActivity.this);
                        customNoticeDialog.setNotice("知道了");
                        customNoticeDialog.setContent("地址超出所选品类的的服务范围，无法添加地址");
                        customNoticeDialog.show();
                        return;
                    } else if ("normal".equalsIgnoreCase(from)) {
                        addressBeanList = mDataSet;
                        adapterSelect = adpterTrue;
                        selectPosition = position;
                        httpGet(134, Constants.DELIVER_VERIFY_ADDRESS_SERVICE, parrams, true);
                    } else if (from != null && from.equalsIgnoreCase("goHomeWash") && selectIds != null && (!avilbleitem.getAvailable_category_ids().containsAll(selectIds))) {
                        CustomNoticeDialog customNoticeDialog = new CustomNoticeDialog(SelectAddressActivity.this);
                        customNoticeDialog.setNotice("知道了");
                        customNoticeDialog.setContent("地址超出所选品类的的服务范围，无法添加地址");
                        customNoticeDialog.show();
                        return;

                    } else {
                        adpterTrue.setChecked(position);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        avilbleitem.setExpress(false);
                        bundle.putSerializable("AddressBean", avilbleitem);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        SelectAddressActivity.this.finish();
                    }

                }
            }
        });
    }


    /**
     * normal, deliver and goHomeWash request category -1 plus the selected sub-category ids, while
     * any other flow sends an empty map. The reply arrives in onSucess under tag 47.
     */
    public void getAddressList() {
        selectAddressParams.clear();

        if (from != null && from.equalsIgnoreCase("normal")) {
            selectAddressParams.put("category_id", "-1");
            selectAddressParams.put("sub_category_ids", ListUtils.ListToString(selectIds));
        }
        if (from != null && from.equalsIgnoreCase("deliver")) {
            selectAddressParams.put("category_id", "-1");
            selectAddressParams.put("sub_category_ids", ListUtils.ListToString(selectIds));
        }
        if (from != null && from.equalsIgnoreCase("goHomeWash")) {
            selectAddressParams.put("category_id", "-1");
            selectAddressParams.put("sub_category_ids", ListUtils.ListToString(selectIds));
        }
        httpGet(47, Constants.GET_COMMONE_ADDRESS_LIST, selectAddressParams);
    }

    public void getAddressIsDeliver(AddressBean item) {
        selectAddressParams.clear();
        selectAddressParams.put("area_id", item.getArea_id());
        selectAddressParams.put("city_id", item.getCity_id());
        // A category_id of 4 or 5 from the caller adds a fixed category_id to the express check;
        // other values send only the area and the city.
        if ("4".equals(category_id) || "5".equals(category_id)) {
            selectAddressParams.put("category_id", "4399");
        }


        httpPost(124, Constants.DELIVER_PREPAY_ADDRESS, selectAddressParams);
    }

    /**
     * Two-address form of the same tag 124 check: the send address goes under the _song keys and
     * the pickup under the plain keys, so the same branch of onSucess handles the reply.
     */
    public void getAddressIsDeliver(AddressBean send, AddressBean pick) {
        selectAddressParams.clear();
        selectAddressParams.put("area_id_song", send.getArea_id());
        selectAddressParams.put("city_id_song", send.getCity_id());
        selectAddressParams.put("area_id", pick.getArea_id());
        selectAddressParams.put("city_id", pick.getCity_id());

        httpPost(124, Constants.DELIVER_PREPAY_ADDRESS, selectAddressParams);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackKeyDown() {
        this.finish();
        return true;
    }


    @Override
    public void onSucess(int tag, String content, boolean isCache) {
        super.onSucess(tag, content, isCache);

        // An empty list swaps the list for the empty-state text and image; otherwise
        // judgeFillOrderAddress fills it. The local addressBeanList shadows the field of the same
        // name, which this branch leaves untouched. Any exception, such as content fastjson cannot
        // parse, is only printed, after the loading and offline images are already hidden.
        if (tag == 47) {
            try {
                selectlist_no_wifi.setVisibility(View.GONE);
                selectlist_loading.setVisibility(View.GONE);
                List<AddressBean> addressBeanList = JSON.parseArray(content, AddressBean.class);
                if (addressBeanList.size() == 0) {
                    no_address_text.setVisibility(View.VISIBLE);//  还没有地址 需要添加
                    iv_no_address_tips.setVisibility(View.VISIBLE);
                    order_address_list.setVisibility(View.GONE);
                } else {
                    no_address_text.setVisibility(View.GONE);  //有数据
                    iv_no_address_tips.setVisibility(View.GONE);
                    judgeFillOrderAddress(addressBeanList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag == 134) {


            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("AddressBean", avilbleitem);
            avilbleitem.setExpress(false);
            bundle.putSerializable("isExpress", false);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            SelectAddressActivity.this.finish();
        } else if (tag == 124) {
            // An is_express value of "1" means express service is offered for the address. A
            // missing key makes getString throw, and in this send/high branch the JSONException is
            // dropped silently, so the screen stays open with no message.
            boolean isSend = "send".equals(from);
            String message = "根据您选择的地址，订单将分配快递为您进行取件服务，请点击【继续】跳转到下单页重新预约哦~";
            if (isSend || "high".equals(from)) {
                try {
                    JSONObject jobj = new JSONObject(content);
                    String is_express = jobj.getString("is_express");
                    if (is_express.equals("1")) {
                        if (haveCloth) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            avilbleitem.setExpress(true);
                            bundle.putSerializable("AddressBean", avilbleitem);
                            bundle.putSerializable("isExpress", true);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            SelectAddressActivity.this.finish();
                        } else {
                            // Without clothes the user must confirm. On confirm, the pickup is
                            // marked express, both addresses are posted as events instead of a
                            // result, and the screen closes. Cancel keeps the screen open for
                            // another choice.
                            CustomCommonConfirmDialog commonDialog = new CustomCommonConfirmDialog(this);
                            commonDialog.setContent(message);
                            commonDialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    pick_address.setExpress(true);
                                    EventBus.getDefault().post(new SelectDeliverSendEvent(avilbleitem, "1"));
                                    EventBus.getDefault().post(new SelectDeliverEvent(pick_address, "1"));
                                    finish();

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            commonDialog.show();
                            commonDialog.setConfirmText("继续");
                        }
                    } else {
                        Toast.makeText(SelectAddressActivity.this, "超出服务范围", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                }
            } else {
                try {
                    JSONObject jobj = new JSONObject(content);
                    String is_express = jobj.getString("is_express");
                    if (is_express.equals("1")) {
                        if (haveCloth) {
                            adapterSelect.setChecked(selectPosition);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            avilbleitem.setExpress(true);
                            bundle.putSerializable("AddressBean", avilbleitem);
                            bundle.putSerializable("isExpress", true);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            SelectAddressActivity.this.finish();
                        } else {
                            // Uses the server's express_description when present, otherwise the
                            // fixed message. Confirming posts only the tapped address, as a
                            // SelectDeliverEvent.
                            String description = jobj.optString("express_description", message);
                            CustomCommonConfirmDialog commonDialog = new CustomCommonConfirmDialog(this);
                            commonDialog.setContent(description);
                            commonDialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    avilbleitem.setExpress(true);
                                    EventBus.getDefault().post(new SelectDeliverEvent(avilbleitem, "1"));
                                    finish();

                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            commonDialog.show();
                            commonDialog.setConfirmText("继续");
                        }
                    } else {
                        // When express is refused, the request deletes the tapped address. The
                        // tag 48 reply is not handled on this screen.
                        Toast.makeText(SelectAddressActivity.this, "超出服务范围", Toast.LENGTH_SHORT).show();
                        final HashMap<String, String> parrams = new HashMap<String, String>();
                        parrams.put("user_id", (String) SPUtil.getData(SelectAddressActivity.this, "User_Id", ""));
                        parrams.put("address_id", avilbleitem.getAddress_id());
                        httpPost(48, Constants.GET_ADDRESS_DELETE, parrams, false);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    @Override
    public void onError(int tag, String errorMsg, int code) {
        super.onError(tag, errorMsg, code);
        // For quick, a failed service check ends with a toast and no fallback. Any other flow
        // sends the same tapped address to the tag 124 express check, whose reply decides whether
        // express can take it. Errors on other tags get no handling here beyond the base class.
        if (tag == 134) {
            if (from != null && from.equals("quick")) {
                Toast.makeText(SelectAddressActivity.this, "超出快洗服务范围", Toast.LENGTH_SHORT).show();
                return;
            }
            //超出干洗服务范围，进行快递请求判断
            getAddressIsDeliver(avilbleitem);
        }
    }
}
