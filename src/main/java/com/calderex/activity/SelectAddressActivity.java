/*
 * Lists the user's saved addresses so one can be picked for an order, and returns the picked
 * address to the caller as the activity result. onResume calls getAddressList, whose network
 * callback runs off the UI thread and switches back to it to hide the progress dialog and then
 * either show the empty-state views or pass the parsed list to judgeFillOrderAddress. That method
 * splits the addresses by the stored home city into a selectable list and a non-selectable list.
 * Each list gets a swipe menu whose first button opens the editor. Tapping a selectable row puts
 * its AddressBean in the result and finishes.
 */
package com.calderex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.okhttp.Callback;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;
import com.calderex.Enum.UseAddressType;
import com.calderex.adapter.SelectAddressListAdapter;
import com.calderex.modle.AddressBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.swipemenu.widget.SwipeMenu;
import com.calderex.swipemenu.widget.SwipeMenuListView;
import com.calderex.swipemenu.widget.Swipemenucreater;
import com.calderex.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectAddressActivity extends BaseActivity implements View.OnClickListener

{

    private ImageView iv_no_address_tips;
    private TextView no_address_text;
    private SwipeMenuListView order_address_list;
    private SwipeMenuListView order_address_list_notuse;
    private RelativeLayout order_title;
    private TextView select_list_add_btn;

    private TextView tv_address_true_tips;
    private TextView tv_address_false_tips;
    private ImageView selectlist_no_wifi;
    private ImageView selectlist_loading;
    /**
     * Value of the "from" extra, possibly null; "high" recolors the title bar, and the value is
     * passed on to the editor when adding an address.
     */
    private String from;
    /**
     * The selectable address the user last tapped, set just before it is put into the result.
     */
    private AddressBean avilbleitem;
    private CustomProgressDialog mCustomProgressDialog;


    /**
     * Query parameters for the list request; cleared before each request so every call starts from
     * an empty map.
     */
    private HashMap<String, String> selectAddressParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address_layout);
        ButterKnife.bind(this);
        initActivity(this);
        // Read before initView, which depends on it to pick the title color.
        from = getIntent().getStringExtra("from");
        initView();

    }

    private void initView() {
        if (from != null && from.equalsIgnoreCase("high")) {
            View viewo = findViewById(R.id.order_title);
            viewo.setBackgroundColor(getResources().getColor(R.color.high));
        }

        mCustomProgressDialog = new CustomProgressDialog(this);
        // Shown only once here, but every completion path of getAddressList dismisses it,
        // including the requests made on later resumes.
        mCustomProgressDialog.show("e袋洗");


        selectAddressParams = new HashMap<String, String>();

        selectlist_no_wifi = (ImageView) findViewById(R.id.selectlist_no_wifi);
        selectlist_no_wifi.setOnClickListener(this);
        selectlist_loading = (ImageView) findViewById(R.id.selectlist_loading);
        select_list_add_btn = (TextView) findViewById(R.id.select_list_add_btn);
        tv_address_true_tips = (TextView) findViewById(R.id.tv_address_true_tips);
        tv_address_false_tips = (TextView) findViewById(R.id.tv_address_false_tips);
        select_list_add_btn.setOnClickListener(this);
        iv_no_address_tips = (ImageView) findViewById(R.id.iv_no_address_tips);
        no_address_text = (TextView) findViewById(R.id.no_address_text);
        order_address_list = (SwipeMenuListView) findViewById(R.id.order_address_list);
        order_address_list_notuse = (SwipeMenuListView) findViewById(R.id.order_address_list_notuse);

        ImageView order_back_btn = (ImageView) findViewById(R.id.order_back_btn);

        order_title = (RelativeLayout) findViewById(R.id.order_title);
        order_back_btn.setOnClickListener(this);

        // Offline, only the no-network image is shown. onResume still requests the list, and a
        // successful response hides this image again.
        if(!isHasNet()){
            selectlist_no_wifi.setVisibility(View.VISIBLE);
        }else{
            selectlist_no_wifi.setVisibility(View.GONE);
            // The title can be recolored by either the "from" extra or the From_Luxury extra; the
            // second is checked only when a network is available.
            if (getIntent().getBooleanExtra("From_Luxury", false)) {
                order_title
                        .setBackgroundColor(getResources().getColor(R.color.high));
            }

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_back_btn:
                // Returns RESULT_OK with an empty bundle, so a caller has to look for the
                // "AddressBean" key, not the result code, to learn whether an address was chosen.
                Intent intentBack = new Intent();
                Bundle bundle = new Bundle();
                intentBack.putExtras(bundle);
                setResult(RESULT_OK, intentBack);
                finish();
                break;

            case R.id.select_list_add_btn:
                Intent intent = new Intent(this, EditAddressActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("TYPE", UseAddressType.ADD);
                // Started without asking for a result; the new address appears because onResume
                // fetches the list again on return.
                startActivity(intent);


                break;

            case R.id.selectlist_no_wifi:
                // Retry path: show the loading image and hide both headers and lists until the new
                // response fills them in.
                selectlist_loading.setVisibility(View.VISIBLE);
                
                tv_address_true_tips.setVisibility(View.GONE);
                order_address_list.setVisibility(View.GONE);
                tv_address_false_tips.setVisibility(View.GONE);
                order_address_list_notuse.setVisibility(View.GONE);
                getAddressList();
                // hide the loading indicator again after one second
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The views may only be touched on the UI thread, so the sleeping
                            // thread posts the hide back to it; a successful response also hides
                            // the indicator, whichever happens first.
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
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
        }
    }
    /**
     * Compares each address's city with User_Home_City (default ""). Example: home city "A" and
     * addresses in A, B, A gives two selectable rows and one non-selectable row, and tapping
     * position 1 in the first list returns the second A address. When no home city is stored,
     * every address goes into the selectable list and the can_Order_Select flags are left
     * unchanged.
     */
    public void judgeFillOrderAddress(final List<AddressBean> mDataSet){
        String user_City = (String) SharedPreferencesUtil.getData(this,
                "User_Home_City", "");

        final List<AddressBean> mDataSetTrue = new ArrayList<>();
        final List<AddressBean> mDataSetFalse = new ArrayList<>();

        // split the addresses by whether they lie in the home city
        if(!user_City.equals("")){
            for(int i = 0;i<mDataSet.size();i++){
                if(mDataSet.get(i).getCity().equals(user_City)){
                    // Sets the flag on the shared bean objects, so the same instance that may
                    // later be returned carries it.
                    mDataSet.get(i).setCan_Order_Select(true);
                    mDataSetTrue.add(mDataSet.get(i));
                }else{
                    mDataSet.get(i).setCan_Order_Select(false);
                    mDataSetFalse.add(mDataSet.get(i));
                }
            }

            // All four views are hidden first so that a list that is empty after this refresh does
            // not stay visible from an earlier call.
            tv_address_true_tips.setVisibility(View.GONE);
            order_address_list.setVisibility(View.GONE);
            tv_address_false_tips.setVisibility(View.GONE);
            order_address_list_notuse.setVisibility(View.GONE);
            if(mDataSetTrue.size()>0){
                tv_address_true_tips.setVisibility(View.VISIBLE);
                SelectAddressListAdapter adpterTrue = new SelectAddressListAdapter(this, mDataSetTrue,true);
                order_address_list.setVisibility(View.VISIBLE);
                order_address_list.setAdapter(adpterTrue);
                // Swipe-menu positions index into the same list the adapter was built from.
                setflingbuttontrue(order_address_list, mDataSetTrue);

                order_address_list .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The position refers to mDataSetTrue, not mDataSet, because this adapter
                        // holds only the matching addresses.
                        avilbleitem = mDataSetTrue.get(position);
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("AddressBean", avilbleitem);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
            if(mDataSetFalse.size()>0){
                tv_address_false_tips.setVisibility(View.VISIBLE);
                SelectAddressListAdapter adpterFalse = new SelectAddressListAdapter(this, mDataSetFalse,false);
                order_address_list_notuse.setVisibility(View.VISIBLE);
                order_address_list_notuse.setAdapter(adpterFalse);
                setflingbuttontrue(order_address_list_notuse, mDataSetFalse);
                order_address_list_notuse .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Rows outside the home city cannot be picked; a tips dialog is shown and
                        // the activity stays open, although the swipe menu still lets the user
                        // edit them.
                        showTipsDialog("所选地址与首页城市不匹配");
                    }
                });

            }
        }
        else{
            // No home city is known, so the whole list is selectable and positions index straight
            // into mDataSet.
            tv_address_true_tips.setVisibility(View.VISIBLE);
            SelectAddressListAdapter adpterTrue = new SelectAddressListAdapter(this, mDataSet,true);
            order_address_list.setVisibility(View.VISIBLE);
            order_address_list.setAdapter(adpterTrue);
            setflingbuttontrue(order_address_list, mDataSet);

            order_address_list .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    avilbleitem = mDataSet.get(position);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("AddressBean", avilbleitem);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

    }

    /**
     * Installs the menu built by Swipemenucreater on the given list. Button index 0 opens the
     * editor in EDIT mode with the address at that row, and any other index does nothing.
     */
    private void setflingbuttontrue(SwipeMenuListView l, final List<AddressBean> mDataSets) {
        Swipemenucreater menu = new Swipemenucreater(this);
        l.setMenuCreator(menu.getswipemenucreater());
        l.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        Intent intent = new Intent(SelectAddressActivity.this, EditAddressActivity.class);
                        Bundle bundle = new Bundle();
                        // Here TYPE and DATA go in through a bundle, while the add path uses
                        // putExtra; either way they end up as intent extras.
                        bundle.putSerializable("TYPE", UseAddressType.EDIT);
                        bundle.putSerializable("DATA", mDataSets.get(position));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                }
                return false;
            }
        });
    }

    public void getAddressList() {
        selectAddressParams.clear();
        okHttpGet("http://open.laundry.example/client/v1/get_address_list?", selectAddressParams, new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // On failure only the dialog is dismissed; the lists and the no-network image keep
                // whatever state they had.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mCustomProgressDialog != null) {
                            mCustomProgressDialog.dismiss("e袋洗");
                        }
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // The body is read and parsed on the callback thread. All view changes are
                    // posted with runOnUiThread.
                    final HttpCommonBean mInfo = JSON.parseObject(response.body().string(), HttpCommonBean.class);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCustomProgressDialog != null) {
                                mCustomProgressDialog.dismiss("e袋洗");
                            }
                            selectlist_no_wifi.setVisibility(View.GONE);
                            selectlist_loading.setVisibility(View.GONE);
                            // When the response is null or not successful, only the dialog and
                            // indicators are hidden, and the lists keep their previous content.
                            if (mInfo != null && mInfo.isRet()) {
                                // The data field holds a JSON array string that is parsed into the
                                // address beans.
                                List<AddressBean> mMyAddressDataSet = JSON.parseArray(mInfo.getData(), AddressBean.class);
                                // An empty list shows the empty-state text and image and hides
                                // both lists and headers.
                                if (mMyAddressDataSet.size() == 0) {
                                    no_address_text.setVisibility(View.VISIBLE);
                                    iv_no_address_tips.setVisibility(View.VISIBLE);

                                    tv_address_true_tips.setVisibility(View.GONE);
                                    tv_address_false_tips.setVisibility(View.GONE);
                                    order_address_list.setVisibility(View.GONE);
                                    order_address_list_notuse.setVisibility(View.GONE);
                                } else {
                                    no_address_text.setVisibility(View.GONE);
                                    iv_no_address_tips.setVisibility(View.GONE);
                                    judgeFillOrderAddress(mMyAddressDataSet);
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                    // Catches failures in reading or parsing the body only; anything thrown later
                    // inside the posted Runnable runs on the UI thread, outside this try.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCustomProgressDialog != null) {
                                mCustomProgressDialog.dismiss("e袋洗");
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first display and again on every return, for example from the editor, so
        // additions and edits show up.
        getAddressList();
    }

    @Override
    protected boolean onBackKeyDown() {
        // Behaves like the on-screen back button: empty result bundle with RESULT_OK.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
        return true;
    }
}
