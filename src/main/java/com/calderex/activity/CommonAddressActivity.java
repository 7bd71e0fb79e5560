/*
 * Shows the user's saved addresses in a swipe-menu list and lets the user add, edit or delete one.
 * onCreate binds the views, sets whether the reload placeholder is visible, attaches an
 * AddressAdapter over the shared AddressDataSet and installs the swipe delete button. onResume
 * then fetches the list from the server when the device is online. getCommonAddress refills the
 * data set from the parsed response and toggles the empty-state tips, while deleteAddress posts a
 * removal, drops the row at deletePosition and fetches again. Tapping a row or the add button
 * opens EditAddressActivity with an EDIT or ADD type.
 */
package com.calderex.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.Enum.UseAddressType;
import com.calderex.R;
import com.calderex.adapter.AddressAdapter;
import com.calderex.dataset.AddressDataSet;
import com.calderex.modle.AddressBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.swipemenu.widget.SwipeMenu;
import com.calderex.swipemenu.widget.SwipeMenuCreator;
import com.calderex.swipemenu.widget.SwipeMenuItem;
import com.calderex.swipemenu.widget.SwipeMenuListView;
import com.calderex.utils.DensityUtil;
import com.calderex.utils.SharedPreferencesUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;

public class CommonAddressActivity extends BaseActivity{

    @Bind(R.id.iv_no_address_tips)
    ImageView iv_no_address_tips;
    @Bind(R.id.addresslist_loading)
    ImageView addresslist_loading;
    @Bind(R.id.addresslist_no_order)
    ImageView addresslist_no_order;
    @Bind(R.id.tv_no_address_text)
    TextView tv_no_address_text;
    @Bind(R.id.activity_myaddress_back_btn)
    ImageView activity_myaddress_back_btn;
    @Bind(R.id.activity_myaddress_add_btn)
    TextView activity_myaddress_add_btn;
    @Bind(R.id.activity_myaddress_list)
    SwipeMenuListView activity_myaddress_list;
    /**
     * Row index of the last swiped delete. It is stored when the request is sent and read in the
     * delete callback to remove that same row locally, so a second delete made before the first
     * reply arrives overwrites it.
     */
    private int deletePosition;
    private CustomProgressDialog mCustomProgressDialog;
    /**
     * Shared backing list: the adapter renders it, row clicks and swipe deletes read from it by
     * position, and getCommonAddress refills it.
     */
    private AddressDataSet addressDataSet = new AddressDataSet();
    private AddressAdapter addressAdapter = null;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myaddress);
        ButterKnife.bind(this);
        initActivity(this);
        // The clickable reload placeholder is shown only when offline; the list itself is loaded
        // in onResume, which runs after onCreate.
        if(isHasNet()) {
            addresslist_no_order.setVisibility(View.GONE);
        } else{
            addresslist_no_order.setVisibility(View.VISIBLE);

        }
        // The adapter has to exist before any fetch completes, because both response callbacks
        // call notifyDataSetChanged on it.
        addressAdapter = new AddressAdapter(this, addressDataSet);
        activity_myaddress_list.setAdapter(addressAdapter);
        setflingbutton();

        activity_myaddress_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        activity_myaddress_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(CommonAddressActivity.this, EditAddressActivity.class);
                intent.putExtra("TYPE", UseAddressType.EDIT);
                // The bean at the tapped position goes out as the DATA extra, which requires
                // AddressBean to be Serializable or Parcelable for this putExtra call to compile.
                intent.putExtra("DATA",addressDataSet.getIndexBean(position));
                CommonAddressActivity.this.startActivity(intent);
            }
        });
        activity_myaddress_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // getCommonAddress calls show on this dialog, so it must be created here, before onResume
        // triggers the first fetch.
        mCustomProgressDialog = new CustomProgressDialog(this);
    }

    @OnClick(R.id.activity_myaddress_add_btn)
    public void addNewAddress(){
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtra("TYPE",UseAddressType.ADD);
        startActivity(intent);
    }

    @OnClick(R.id.activity_myaddress_back_btn)
    public void finishCommonAddress(){
        finish();
    }

    @OnClick(R.id.addresslist_no_order)
    public void reLoadAddressList() {
        addresslist_loading.setVisibility(View.VISIBLE);
        getCommonAddress();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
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

    /**
     * Fetches the address list by GET, sending the user_id stored in shared preferences, or an
     * empty string if none is stored. On success the body is parsed as an HttpCommonBean, and a
     * true ret with a data string longer than two characters is parsed as an AddressBean array. A
     * two-character data string such as "[]", or an array with no elements, shows the no-address
     * text and image instead. Parse errors are caught and printed, and a false ret leaves the
     * screen as it was.
     */
    public void getCommonAddress() {
        mCustomProgressDialog.show("WashDemo");
        HashMap<String, String> mParams = new HashMap<>();
        mParams.put("user_id", (String)SharedPreferencesUtil.getData(this, "User_Id", ""));
        httpGet("https://open.washdemo.example/client/v1/get_address_list?", mParams, new AsyncHttpResponseHandler() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                if (mCustomProgressDialog != null) {
                    mCustomProgressDialog.dismiss("WashDemo");
                }
                String getData = new String(responseBody);
                addresslist_no_order.setVisibility(View.GONE);
                HttpCommonBean httpCommonBean = JSON.parseObject(getData, HttpCommonBean.class);
                if (httpCommonBean.isRet()) {
                    try{
                        if (httpCommonBean.getData().length() > 2) {
                            List<AddressBean> addressBeans = JSON.parseArray(httpCommonBean.getData(), AddressBean.class);
                            if (addressBeans.size() > 0) {
                                // The old rows are dropped only after a non-empty list has parsed,
                                // so an empty or unparsable response leaves the previous list on
                                // screen.
                                addressDataSet.clear();
                                addressAdapter.notifyDataSetChanged();
                                for (AddressBean addressBean : addressBeans) {
                                    addressDataSet.addBean(addressBean);
                                }
                                addressAdapter.notifyDataSetChanged();
                                tv_no_address_text.setVisibility(View.GONE);
                                iv_no_address_tips.setVisibility(View.GONE);
                            } else {
                                tv_no_address_text.setVisibility(View.VISIBLE);
                                iv_no_address_tips.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tv_no_address_text.setVisibility(View.VISIBLE);
                            iv_no_address_tips.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }

            // On failure only the progress dialog is dismissed; the list and the placeholders keep
            // their previous state.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (mCustomProgressDialog != null) {
                    mCustomProgressDialog.dismiss("WashDemo");
                }
            }
        });
    }

    /**
     * Gives each row's swipe menu one 90 dp delete item, which therefore sits at index 0. Clicking
     * it records the row and sends a delete request with that row's address_id.
     */
    private void setflingbutton(){
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(R.drawable.slide_delete_button);
                // set item width
                deleteItem.setWidth(DensityUtil.dip2px(getApplicationContext(),90));

                deleteItem.setIcon(R.drawable.slide_delete_drawable);
                // add to menu
                menu.addMenuItem(deleteItem);

            }
        };
        activity_myaddress_list.setMenuCreator(creator);
        activity_myaddress_list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // Saved before the request goes out so that the success callback removes
                        // this same row.
                        deletePosition = position;
                        deleteAddress(addressDataSet.getIndexBean(position).getAddress_id());
                }
                return false;
            }
        });
    }

    /**删除某个地址信息**/
    public void deleteAddress(String address_Id) {
        // Posts user_id and the address id. A true ret shows a success tip, removes the row at
        // deletePosition and then refetches the whole list. A false ret that carries an error
        // shows that error text, and a network failure gives no feedback.
        HashMap<String, String> mDeleteParams = new HashMap<>();
        mDeleteParams.put("user_id", (String)SharedPreferencesUtil.getData(this, "User_Id", ""));
        mDeleteParams.put("address_id", address_Id);
        httpPost("https://open.washdemo.example/client/v1/delete_address?", mDeleteParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String getData = new String(responseBody);
                HttpCommonBean httpCommonBean = JSON.parseObject(getData, HttpCommonBean.class);
                if (httpCommonBean != null && httpCommonBean.isRet()) {
                    showTipsDialog("删除成功");
                    // Removing the row locally updates the screen at once; getCommonAddress then
                    // reloads the server's copy of the list.
                    addressDataSet.removeIndexBean(deletePosition);
                    addressAdapter.notifyDataSetChanged();
                    getCommonAddress();
                } else if (httpCommonBean != null && httpCommonBean.getError() != null) {
                    showTipsDialog("删除失败 "+httpCommonBean.getError());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched on every resume while online, so returning from
        // EditAddressActivity after an add or edit shows the change.
        if (isHasNet()) {
            getCommonAddress();
        }
    }

    @Override
    protected boolean onBackKeyDown() {
        // Finishes the activity and returns true.
        finish();
        return true;
    }
}
