/*
 * Shows the signed-in user's saved addresses in a swipe-to-delete list and keeps that list in step
 * with the server. onCreate binds views, wires the adapter over a shared AddressDataSet, and
 * either fetches the list or sends the user to login. Adding or editing through
 * EditAddressActivity, swipe-deleting, tapping the reload image and a login event all end in
 * getCommonAddress. Its response arrives in onSucess under request code 47 and rebuilds the data
 * set. Deletes go out as request 48 and record the row in deletePosition, so the success branch
 * can drop that row before refetching.
 */
package com.calderex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.enums.UseAddressType;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.model.AddressBean;
import com.calderex.uikit.swipemenu.widget.SwipeMenu;
import com.calderex.uikit.swipemenu.widget.SwipeMenuCreator;
import com.calderex.uikit.swipemenu.widget.SwipeMenuItem;
import com.calderex.uikit.swipemenu.widget.SwipeMenuListView;
import com.calderex.user.adapter.AddressAdapter;
import com.calderex.user.event.LoginEvent;
import com.calderex.user.model.AddressDataSet;
import com.calderex.utils.Constants;
import com.calderex.utils.DensityUtil;
import com.edx.lib.utils.SPUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 常用地址Activity
 */
public class CommonAddressActivity extends BaseNetActivity {

    /**
     * Both codes start EditAddressActivity; onActivityResult does not tell them apart and reloads
     * on any RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD = 1;
    private static final int REQUEST_CODE_EDIT = 2;

    ImageView iv_no_address_tips;
    ImageView addresslist_loading;
    ImageView addresslist_no_order;
    TextView tv_no_address_text;
    ImageView activity_myaddress_back_btn;
    View activity_myaddress_add_btn;
    SwipeMenuListView activity_myaddress_list;

    /**
     * Single backing store shared with addressAdapter; the code changes it in place and calls
     * notifyDataSetChanged instead of replacing it.
     */
    private AddressDataSet addressDataSet = new AddressDataSet();

    private AddressAdapter addressAdapter = null;
    /**
     * Row index of the pending swipe-delete, written in onMenuItemClick and read when request 48
     * succeeds; only the latest delete is tracked.
     */
    private int deletePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_address);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);

        // The no-order image also acts as the retry button, so it is shown only when there is no
        // network.
        if (isHasNet()) {
            addresslist_no_order.setVisibility(View.GONE);
        } else {
            addresslist_no_order.setVisibility(View.VISIBLE);
        }

        addressAdapter = new AddressAdapter(this, addressDataSet);
        activity_myaddress_list.setAdapter(addressAdapter);
        setflingbutton();
        activity_myaddress_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        activity_myaddress_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommonAddressActivity.this, EditAddressActivity.class);
                intent.putExtra("TYPE", UseAddressType.EDIT);
                // Passes the bean at the tapped row, so the position must index addressDataSet in
                // the order the adapter shows it.
                intent.putExtra("DATA", addressDataSet.getIndexBean(position));
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });

        activity_myaddress_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Without a login the fetch is skipped; onEventMainThread fetches once a LoginEvent
        // reports a login.
        if (isLogin()) {
            getCommonAddress();
        } else {
            jumpLogin();
        }
    }

    public void addNewAddress() {
        Intent intent = new Intent(CommonAddressActivity.this, EditAddressActivity.class);
        intent.putExtra("TYPE", UseAddressType.ADD);
        startActivityForResult(intent, REQUEST_CODE_ADD);
    }

    public void finishCommonAddress() {
        this.finish();
    }

    /**
     * Shows the loading image and starts a fetch, then hides the image after a fixed one-second
     * sleep on a worker thread, independent of when the response arrives.
     */
    public void reLoadAddressList() {
        addresslist_loading.setVisibility(View.VISIBLE);
        getCommonAddress();
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    // View changes must happen on the UI thread, so the hide is posted back
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            addresslist_loading.setVisibility(View.GONE);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void getCommonAddress() {
        HashMap<String, String> params = new HashMap<>();
        // Reads the stored User_Id on each call, so a login between calls takes effect on the next
        // fetch.
        params.put("user_id", (String) SPUtil.getData(this, "User_Id", ""));
        // Request code 47 sends the response to the list branch of onSucess.
        httpGet(47, Constants.GET_COMMONE_ADDRESS_LIST, params);
    }

    private void setflingbutton() {
        // create a Menu
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                // The creator adds one item per row, so the click listener sees index 0 for
                // delete.
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(R.drawable.order_delete_btn);
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(CalderexApplication.getAppContext(), 90));
                // set a icon
                deleteItem.setIcon(R.drawable.delete);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        activity_myaddress_list.setMenuCreator(creator);

        // set MenuItemClickListener
        activity_myaddress_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only item the creator adds, the delete button.
                switch (index) {
                    case 0:
                        deletePosition = position;
                        // delete
                        deleteAddress(addressDataSet.getIndexBean(position).getAddress_id());
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
    }

    public void deleteAddress(String address_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", (String) SPUtil.getData(this, "User_Id", ""));
        params.put("address_id", address_id);
        // Request code 48 sends the reply to the delete branch of onSucess.
        httpPost(48, Constants.GET_ADDRESS_DELETE, params);
    }

    @Override
    public void onSucess(int requestCode, String json, boolean state) {
        super.onSucess(requestCode, json, state);
        // Any exception from parsing or from the view updates is caught and printed, and the list
        // stays as it was.
        if (requestCode == 47) {
            try {
                // A body of two characters or fewer, such as an empty array "[]", skips parsing
                // and shows the no-address tips.
                if (json.length() > 2) {
                    List<AddressBean> list = JSON.parseArray(json, AddressBean.class);
                    if (list.size() > 0) {
                        // Old rows are cleared before the new ones are added, so each successful
                        // fetch replaces the list instead of appending to it.
                        addressDataSet.clear();
                        addressAdapter.notifyDataSetChanged();
                        for (AddressBean bean : list) {
                            addressDataSet.addBean(bean);
                        }
                        addressAdapter.notifyDataSetChanged();
                        tv_no_address_text.setVisibility(View.GONE);
                        iv_no_address_tips.setVisibility(View.GONE);
                    } else {
                        // A parsed list with no entries shows the tips but leaves the earlier rows
                        // in the data set.
                        tv_no_address_text.setVisibility(View.VISIBLE);
                        iv_no_address_tips.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_no_address_text.setVisibility(View.VISIBLE);
                    iv_no_address_tips.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 48) {
            showTipsDialog(getString(R.string.delete_address_success));
            // Removes the row at once on screen, then refetches so the list matches the server.
            addressDataSet.removeIndexBean(deletePosition);
            addressAdapter.notifyDataSetChanged();
            getCommonAddress();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from either add or edit triggers a full reload; any other result code
        // leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            // 加载最新地址
            getCommonAddress();
        }
    }

    /**
     * Handler for LoginEvent: a login reloads the addresses and a logout closes the screen.
     */
    public void onEventMainThread(LoginEvent event) {
        if (event.isLogin) {
            getCommonAddress();
        } else {
            this.finish();
        }
    }
}
