/*
 * Runs the screen for placing an order. After login it fetches page data, lets the user pick
 * categories, an address and a time, and posts the order to one of two services depending on the
 * address's area. Views are bound by ButterKnife in onCreate. The selected category list, address
 * and time are shared state: the pickers fill it through onActivityResult, and checkCommitBtn
 * reads it to enable the create button. Network replies arrive in onSucess and onError keyed by
 * request code: 89 for page data, 31 for a normal order, 118 for a delivery order. An optional
 * insurance section tracks an add or no-add choice, an insured amount with its computed premium,
 * and protocol agreement, which createOrder enforces before submitting.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.main.activity.MainActivity;
import com.calderex.main.model.BannerListBean;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.DeleveryFeeAdapter;
import com.calderex.order.adapter.OrderCategoryAdapter;
import com.calderex.order.event.CategoryChanged;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.CreateOrderPageInfo;
import com.calderex.order.model.SelectTimeBean;
import com.calderex.uikit.dialog.DeliverInsuranceDialog;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.uikit.view.ListViewWithNoScrollbar;
import com.calderex.user.activity.SelectAddressActivity;
import com.calderex.user.event.LoginEvent;
import com.calderex.utils.Constants;
import com.calderex.utils.ListUtils;
import com.edx.lib.utils.SPUtil;
import com.google.android.material.textfield.TextInputEditText;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewOrderTradingActivity extends BaseNetActivity implements DeliverInsuranceDialog.DialogInsuranceListener {
    /**
     * Codes passed to startActivityForResult. onActivityResult uses the time and address codes to
     * tell which picker returned.
     */
    private static final int REQUEST_FOR_LOGIN = 0;
    private static final int REQUEST_FOR_SELECT_TIME = 1;
    private static final int REQUEST_FOR_SELECT_ADDRESS = 2;
    Button bt_create_order;
    ImageView iv_tips;
    TextView tv_tips;
    ExpandableHeightGridView gv_categorys;
    TextView tv_address_select;
    RelativeLayout ll_address_show;
    TextView tv_name;
    TextView tv_tel;
    TextView tv_address;
    TextView tv_time_select;
    TextView tv_time_show;
    EditText et_notice;
    ListViewWithNoScrollbar lv_freight;
    LinearLayout ll_delivery;
    LinearLayout insuranceItem;
    TextView priceInsuranceTag;
    TextView priceTag;
    TextInputEditText editText;
    TextView priceInsurance;
    LinearLayout priceItem;
    LinearLayout protocolItem;
    TextView protocolText;
    ImageView iconInsurance;
    TextView addInsuranceText;
    TextView noAddInsuranceText;
    private CreateOrderPageInfo pageInfo;
    private AddressBean addressBean;
    private SelectTimeBean selectTime;
    private boolean anytimeCheck;
    /**
     * Ids of the chosen categories. This one list object is handed to the category and
     * delivery-fee adapters and is later edited in place rather than replaced, so in-place edits
     * reach any adapter that keeps the reference.
     */
    private ArrayList<Integer> mSelectCategorys;
    /**
     * True when the launching intent marks the screen as opened from a push. Back, and a
     * successful normal order, then reopen MainActivity.
     */
    private boolean isFromePush;
    /**
     * The add-insurance and no-insurance choices exclude each other: selecting one clears the
     * other, and both may be off at once.
     */
    private boolean isSelectAddIcon = false;
    private boolean isSelectNoAddIcon = false;
    /**
     * Set by toggle or by the protocol dialog's confirm. createOrder refuses to submit while
     * add-insurance is on and this is false.
     */
    private boolean isAgreeProcol = false;
    private boolean isDeliverOrder = false;
    private String insurancePrice = "2.00";
    /**
     * Insured amount in whole units, from 0 to 10000, taken from the amount field. It is sent only
     * while add-insurance is selected.
     */
    private int insuranceValue = 0;
    /**
     * Comma-separated category ids matched with String.indexOf. Ids found here are hidden from the
     * delivery service's category grid and never sent to that service.
     */
    private String deliverKind = "1030,1070";
    /**
     * Category ids that stay selected when an address in area 22 is picked; every other id is
     * dropped from the selection.
     */
    private String deliverCanWashKind = "1010,1020,1011";

    private DeleveryFeeAdapter mDeliveryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_normal_trading_activity);
        setColor(this, "#ffffff");
        // Binding must follow setContentView so the ids resolve, and must precede the setText
        // below, which needs protocolText.
        ButterKnife.bind(this);
        protocolText.setText(Html.fromHtml("<u>我已阅读，并同意保险理赔协议</u>"));
        Bundle mBundle = getIntent().getExtras();
        // A missing or empty list is replaced with a new one, so the later size() and add() calls
        // work.
        mSelectCategorys = mBundle.getIntegerArrayList("select_categories");
        if (ListUtils.isListEmpty(mSelectCategorys)) {
            mSelectCategorys = new ArrayList<>();
        }
        isFromePush = mBundle.getBoolean("Is_From_Push");
        BannerListBean Bbean = (BannerListBean) mBundle.getSerializable("BannerListbean");

        // An in-app link bean, or failing that a banner bean parsed into one, preselects one more
        // category. Its id must parse as an integer.
        InAppUrlBean inbean = (InAppUrlBean) getIntent().getSerializableExtra("inbean");
        if (inbean != null) {
            mSelectCategorys.add(Integer.parseInt(inbean.getId()));
        } else if (Bbean != null) {
            inbean = Bbean.parseInnerBean();
            mSelectCategorys.add(Integer.parseInt(inbean.getId()));
        }
        // Sets the create button's starting state from the category list and the still-unfilled
        // address and time texts.
        checkCommitBtn();

        tv_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any change to the address text discards the shown time and rechecks the button, so
            // the user must pick a time for the new address. This includes text set by the address
            // picker or cleared after an error.
            @Override
            public void afterTextChanged(Editable s) {
                tv_time_show.setVisibility(View.GONE);
                tv_time_select.setVisibility(View.VISIBLE);
                tv_time_show.setText("");
                checkCommitBtn();
            }
        });
        tv_time_show.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCommitBtn();
            }
        });

        // Page data is fetched only when logged in. Otherwise login opens, and the LoginEvent
        // handler either resumes or leaves.
        if (isLogin()) {
            doNetWrok();
        } else {
            jumpLogin();
        }
    }

    /**
     * Enables ordering only with at least one category, non-empty address text and non-empty time
     * text. For example, categories [1010] with an address but no time leaves the button disabled.
     */
    private void checkCommitBtn() {
        if (mSelectCategorys.size() > 0 && !TextUtils.isEmpty(tv_address.getText()) && !TextUtils.isEmpty(tv_time_show.getText())) {
            bt_create_order.setEnabled(true);
        } else {
            bt_create_order.setEnabled(false);
        }
    }

    public void onBackClick() {
        onBackKeyDown();
    }

    /**
     * From a push, MainActivity is started with FLAG_ACTIVITY_CLEAR_TOP first, so the user lands
     * on the main screen instead of leaving. In every case this screen finishes and the back event
     * counts as handled.
     */
    @Override
    public boolean onBackKeyDown() {
        if (isFromePush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

    /**
     * Needs at least one selected category. Sends the selection and, when known, the current
     * address as JSON for the picker. The choice returns through onActivityResult.
     */
    public void selectAddress() {
        Intent intent = new Intent(this, SelectAddressActivity.class);
        if (mSelectCategorys.size() == 0) {
            showTipsDialog("请先选择品类");
            return;
        }
        intent.putExtra("from", "normal");
        intent.putExtra("select_ids", mSelectCategorys);
        if (addressBean != null) {
            intent.putExtra("data", JSON.toJSONString(addressBean));
        }
        startActivityForResult(intent, REQUEST_FOR_SELECT_ADDRESS);
    }

    /**
     * Hides the keyboard first and needs address text. The time picker gets the categories, a
     * fixed category id of -1, whether the address is in area 22 as isDeliver, and the address's
     * area fields.
     */
    public void selectTime() {
        invisibleInputmethod(tv_time_show);
        if (TextUtils.isEmpty(tv_address.getText().toString())) {
            showTipsDialog("请先添加地址");
            return;
        } else {
            Intent intent = new Intent();
            intent.setClass(this, DatePickActivity.class);
            intent.putIntegerArrayListExtra("category_ids", mSelectCategorys);
            intent.putExtra("category_id", "-1");
            if (addressBean.getArea_id().equals("22")) {
                intent.putExtra("isDeliver", true);
            } else {
                intent.putExtra("isDeliver", false);
            }
            if (addressBean != null) {
                intent.putExtra("area", addressBean.getArea());
                intent.putExtra("area_id", addressBean.getArea_id());
                intent.putExtra("city_id", addressBean.getCity_id());
            }
            startActivityForResult(intent, REQUEST_FOR_SELECT_TIME);
        }
    }

    /**
     * Checks run in this order: a shown time, an address with an id, then protocol agreement if
     * insurance was added. The first failure shows its tip and stops.
     */
    public void createOrder() {
        if (TextUtils.isEmpty(tv_time_show.getText().toString().trim())) {
            showTipsDialog("请选择可用的时间");
            return;
        }
        if (addressBean == null || addressBean.getAddress_id() == null) {
            showTipsDialog("请选择可用的地址");
            return;
        }
        if (isSelectAddIcon && !isAgreeProcol) {
            showTipsDialog("同意保险理赔协议后继续");
            return;
        }
        // Addresses in area 22 go through the delivery order service
        if (addressBean.getArea_id().equals("22")) {
            deliverTradingNewOrder();
        } else {
            tradingNewOrder();
        }
    }

    /**
     * Builds the normal-service request from the picked time and address. The reply comes back
     * tagged 31.
     */
    private void tradingNewOrder() {
        HashMap<String, String> paramCarts = new HashMap();
        paramCarts.put("time_range", selectTime.time_range);
        paramCarts.put("order_time", selectTime.select_time);
        paramCarts.put("order_date", selectTime.select_date);
        paramCarts.put("category_id", "-1");
        paramCarts.put("categories", ListUtils.ListToString(mSelectCategorys));
        // The comment is the note with every newline and space removed, plus the anytime label
        // when the time picker returned anytimeCheck.
        if (anytimeCheck) {
            paramCarts.put("comment", et_notice.getText().toString().replace("\n", "").replace(" ", "") + getResources().getString(R.string.anytime_label));
        } else {
            paramCarts.put("comment", et_notice.getText().toString().replace("\n", "").replace(" ", ""));
        }
        paramCarts.put("address_id", addressBean.getAddress_id());
        httpPost(31, Constants.GET_ORDER_TRADING, paramCarts);
    }

    private void deliverTradingNewOrder() {
        HashMap<String, String> paramCarts = new HashMap();
        paramCarts.put("timerange", selectTime.select_time);
        paramCarts.put("washing_date", selectTime.select_date);
        // Maps selected category ids to the delivery service's codes (1010/1011 -> 1, 1020 -> 2)
        StringBuffer mLvyongBuffer = new StringBuffer();
        for (int i = 0; i < mSelectCategorys.size(); i++) {
            if (deliverKind.indexOf("" + String.valueOf(mSelectCategorys.get(i))) == -1) {
                if (("" + String.valueOf(mSelectCategorys.get(i))).equals("1010")) {
                    mLvyongBuffer.append(",1");
                }
                if (("" + String.valueOf(mSelectCategorys.get(i))).equals("1020")) {
                    mLvyongBuffer.append(",2");
                }
                if (("" + String.valueOf(mSelectCategorys.get(i))).equals("1011")) {
                    // Only 1 and 2 can be in the buffer, so finding "1" means 1010 or 1011 already
                    // added it.
                    if (mLvyongBuffer.indexOf("1") == -1) {
                        mLvyongBuffer.append(",1");
                    }
                }
            }
        }
        // An empty buffer means no selected category maps to the delivery service, for example
        // when only 1030 or 1070 is selected.
        if (mLvyongBuffer.length() == 0) {
            showTipsDialog("请先选择品类");
            return;
        }
        // Example: selection [1010, 1030, 1020, 1011] skips 1030, and 1011 adds nothing because a
        // 1 is already present. That builds ",1,2", and substring(1) drops the leading comma to
        // send "1,2".
        paramCarts.put("category_ids", mLvyongBuffer.toString().substring(1, mLvyongBuffer.toString().length()));
        // The entered amount is insured only while "add insurance" is selected.
        paramCarts.put("insurance_value", isSelectAddIcon ? String.valueOf(insuranceValue) : "0");
        // uid is the stored User_Id preference, or an empty string if none is stored. The reply
        // comes back tagged 118.
        paramCarts.put("uid", (String) SPUtil.getData(NewOrderTradingActivity.this, "User_Id", ""));
        paramCarts.put("client_type", "3");
        paramCarts.put("address_id", addressBean.getAddress_id());
        if (et_notice.getText() != null) {
            paramCarts.put("remark", et_notice.getText().toString().replace("\n", "").replace(" ", ""));
        } else {
            paramCarts.put("remark", "");
        }
        httpPost(118, Constants.DELIVER_ORDER_TRADING, paramCarts);
    }

    private void doNetWrok() {
        // Requests the page data, tagged 89, with category_id fixed at -1 as in the order
        // requests.
        HashMap<String, String> paramCarts = new HashMap();
        paramCarts.put("category_id", "-1");
        httpGet(89, Constants.GET_HYBRID_ORDER_PAGE, paramCarts);
    }

    @Override
    public void onSucess(int requestCode, String obj, boolean isReflash) {
        super.onSucess(requestCode, obj, isReflash);
        if (requestCode == 89) {
            pageInfo = JSON.parseObject(obj, CreateOrderPageInfo.class);
            if (pageInfo != null) {
                // The tip banner shows only when tips, a background image and at least one detail
                // all exist, and it then displays only the first detail.
                if (pageInfo.order_tips != null && !TextUtils.isEmpty(pageInfo.order_tips.background_image) && !ListUtils.isListEmpty(pageInfo.order_tips.details)) {
                    tv_tips.setVisibility(View.VISIBLE);
                    iv_tips.setVisibility(View.VISIBLE);
                    Glide.with(this).load(pageInfo.order_tips.background_image).placeholder(R.drawable.order_normal_trading_tipimage).into(iv_tips);
                    tv_tips.setText(pageInfo.order_tips.details.get(0));
                } else {
                    tv_tips.setVisibility(View.GONE);
                    iv_tips.setVisibility(View.GONE);
                }
                // A default address fills the address block. Setting tv_address fires its watcher,
                // which clears any shown time.
                if (pageInfo.default_address != null) {
                    addressBean = pageInfo.default_address;
                    ll_address_show.setVisibility(View.VISIBLE);
                    tv_address_select.setVisibility(View.GONE);
                    tv_name.setText(addressBean.getUsername());
                    tv_address.setText("" + addressBean.getAddress());
                    tv_tel.setText(addressBean.getTel());
                    if (addressBean.getArea_id().equals("22")) {
                        isDeliverOrder = true;
                    } else {
                        isDeliverOrder = false;
                    }

                } else {
                    ll_address_show.setVisibility(View.GONE);
                    tv_address_select.setVisibility(View.VISIBLE);
                }
                // For a default address in area 22, categories whose id is in deliverKind are left
                // out of the grid; otherwise all are shown. With no categories nothing can be
                // ordered, so a tip shows and the screen closes.
                if (pageInfo.categories != null && pageInfo.categories.size() > 0) {
                    if (pageInfo.default_address != null) {
                        if (pageInfo.getDefault_address().getArea_id().equals("22")) {
                            List mCategory = new ArrayList<>();
                            for (int i = 0; i < pageInfo.categories.size(); i++) {
                                if (deliverKind.indexOf("" + pageInfo.categories.get(i).category_id) == -1) {
                                    mCategory.add(pageInfo.categories.get(i));
                                }
                            }
                            OrderCategoryAdapter adapter = new OrderCategoryAdapter(NewOrderTradingActivity.this, mSelectCategorys, mCategory);
                            gv_categorys.setAdapter(adapter);
                            gv_categorys.setExpanded(true);
                        } else {
                            OrderCategoryAdapter adapter = new OrderCategoryAdapter(NewOrderTradingActivity.this, mSelectCategorys, pageInfo.categories);
                            gv_categorys.setAdapter(adapter);
                            gv_categorys.setExpanded(true);
                        }
                    } else {
                        OrderCategoryAdapter adapter = new OrderCategoryAdapter(NewOrderTradingActivity.this, mSelectCategorys, pageInfo.categories);
                        gv_categorys.setAdapter(adapter);
                        gv_categorys.setExpanded(true);
                    }
                } else {
                    showTipsDialog("当前城市无开通的品类");
                    finish();
                }

                // The delivery-fee list gets the same selection list, and the block is hidden when
                // the page has no fee info.
                if (pageInfo.delivery_fee_info != null) {
                    mDeliveryAdapter = new DeleveryFeeAdapter(NewOrderTradingActivity.this, mSelectCategorys, pageInfo.delivery_fee_info);
                    lv_freight.setAdapter(mDeliveryAdapter);
                    ll_delivery.setVisibility(View.VISIBLE);
                } else {
                    ll_delivery.setVisibility(View.GONE);
                }
            }
        } else if (requestCode == 31) {
            // A normal order succeeded. From a push, back handling reopens the main screen.
            // Otherwise TradingNewOrderEvent tells subscribers an order was created before the
            // screen closes.
            if (isFromePush) {
                onBackKeyDown();
            } else {
                EventBus.getDefault().post(new TradingNewOrderEvent());
                finish();
            }
        } else if (requestCode == 118) {
            // Delivery orders post the same event and close whether or not the screen came from a
            // push.
            EventBus.getDefault().post(new TradingNewOrderEvent());
            finish();
        }
    }

    @Override
    public void onError(int requestCode, String message, int isReflash) {
        super.onError(requestCode, message, isReflash);
        // Any failed request, whatever its code, clears isDeliverOrder.
        isDeliverOrder = false;
        if (requestCode == 31) {
            // For a failed normal order, error 10019 clears both address and time and shows their
            // select prompts, while 10020 or 10021 clears only the time. Clearing tv_address also
            // fires its watcher, which rechecks the button.
            if (isReflash == 10019) {
                tv_address_select.setVisibility(View.VISIBLE);
                ll_address_show.setVisibility(View.GONE);
                tv_address.setText("");
                tv_name.setText("");
                tv_tel.setText("");
                tv_time_show.setText("");
                tv_time_show.setVisibility(View.GONE);
                tv_time_select.setVisibility(View.VISIBLE);
            } else if (isReflash == 10020 || isReflash == 10021) {
                tv_time_show.setText("");
                tv_time_show.setVisibility(View.GONE);
                tv_time_select.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so a cancelled picker changes nothing.
        if (requestCode == REQUEST_FOR_SELECT_TIME && resultCode == -1) {
            if (data != null) {
                Bundle mBundle = data.getExtras();
                selectTime = new SelectTimeBean();
                selectTime.select_date = mBundle.getString("select_date");
                selectTime.select_time = mBundle.getString("select_time");
                selectTime.time_range = mBundle.getString("time_range");
                selectTime.view_time = mBundle.getString("view_time");
                selectTime.kuai_description = mBundle.getString("kuai_description");
                // The whole time bean is kept for the order requests. The text is set only when a
                // date came back, but the views switch over either way, and setting tv_time_show
                // reruns checkCommitBtn.
                anytimeCheck = mBundle.getBoolean("anytimeCheck");
                if (selectTime.select_date != null) {
                    tv_time_show.setText(selectTime.view_time);
                }
                tv_time_show.setVisibility(View.VISIBLE);
                tv_time_select.setVisibility(View.GONE);
            }
        } else if (requestCode == REQUEST_FOR_SELECT_ADDRESS && resultCode == -1) {
            if (data != null) {
                Bundle mBundle = data.getExtras();
                addressBean = (AddressBean) mBundle.getSerializable("AddressBean");
                if (addressBean != null) {
                    ll_address_show.setVisibility(View.VISIBLE);
                    tv_address_select.setVisibility(View.GONE);
                    // These texts get two leading spaces. Setting tv_address fires its watcher, so
                    // any earlier time is cleared and must be picked again.
                    tv_name.setText("  " + addressBean.getUsername());
                    tv_tel.setText("  " + addressBean.getTel());
                    tv_address.setText("  " + addressBean.getAddress().trim());
                    int size = pageInfo.categories.size();
                    OrderCategoryAdapter adapter = null;
                    // For area 22 the grid hides deliverKind categories, and the selection is cut
                    // to ids in deliverCanWashKind, defaulting to 1010 when none remain. For
                    // example, [1030, 1020] becomes [1020], and [1070] becomes [1010].
                    if (addressBean.getArea_id().equals("22")) {
                        List mCategory = new ArrayList<>();
                        for (int i = 0; i < size; i++) {
                            if (deliverKind.indexOf("" + pageInfo.categories.get(i).category_id) == -1) {
                                mCategory.add(pageInfo.categories.get(i));
                            }
                        }

                        List<Integer> mSelect = new ArrayList<>();
                        for (int j = 0; j < mSelectCategorys.size(); j++) {
                            if (deliverCanWashKind.indexOf("" + String.valueOf(mSelectCategorys.get(j))) != -1) {
                                mSelect.add(mSelectCategorys.get(j));
                            }
                        }

                        if (mSelect.size() == 0) {
                            mSelect.add(new Integer(1010));
                        }
                        mSelectCategorys.clear();
                        mSelectCategorys.addAll(mSelect);
                        adapter = new OrderCategoryAdapter(NewOrderTradingActivity.this, mSelectCategorys, mCategory);
                        gv_categorys.setAdapter(adapter);
                        if (mDeliveryAdapter != null) {
                            mDeliveryAdapter.notifyDataSetChanged();
                        }

                        gv_categorys.setExpanded(true);
                        isDeliverOrder = true;

                    } else {
                        // Other areas show every category and keep the selection as it is.
                        adapter = new OrderCategoryAdapter(NewOrderTradingActivity.this, mSelectCategorys, pageInfo.categories);
                        gv_categorys.setAdapter(adapter);
                        gv_categorys.setExpanded(true);
                        isDeliverOrder = false;
                    }
                }
            }
        }
    }

    /**
     * Shows the delivery-fee block only while some category is selected, and refreshes its rows
     * for the new selection.
     */
    public void onEventMainThread(CategoryChanged bean) {
        if (mSelectCategorys.size() == 0) {
            ll_delivery.setVisibility(View.GONE);
        } else {
            ll_delivery.setVisibility(View.VISIBLE);
        }
        if (mDeliveryAdapter != null) {
            mDeliveryAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // After the login screen, fetches page data on success; otherwise leaves the screen as
        // back would.
        if (event.isLogin) {
            doNetWrok();
        } else {
            onBackKeyDown();
        }
    }


    //增加保险提示
    void addInsuranceIconOnClick() {
        // Clicking add always clears no-insurance, then toggles add. Turning add on shows the
        // amount, premium and protocol rows; turning it off hides them.
        isSelectNoAddIcon = false;
        final Drawable unselected = getResources().getDrawable(
                R.drawable.insurance_icon_nor);
        final Drawable selected = getResources().getDrawable(R.drawable.insurance_icon_sel);
        noAddInsuranceText.setCompoundDrawablesWithIntrinsicBounds(unselected, null, null, null);

        if (!isSelectAddIcon) {
            isSelectAddIcon = true;
            addInsuranceText.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
            priceItem.setVisibility(View.VISIBLE);
            priceInsuranceTag.setVisibility(View.VISIBLE);
            priceInsurance.setVisibility(View.VISIBLE);
            protocolItem.setVisibility(View.VISIBLE);
        } else {
            isSelectAddIcon = false;
            addInsuranceText.setCompoundDrawablesWithIntrinsicBounds(unselected, null, null, null);
            priceItem.setVisibility(View.GONE);
            priceInsuranceTag.setVisibility(View.GONE);
            priceInsurance.setVisibility(View.GONE);
            protocolItem.setVisibility(View.GONE);

        }
    }

    //不增加保险提示
    void noAddInsuranceIconOnClick() {
        // Clicking no-insurance always clears add and hides the insurance rows, then toggles its
        // own mark, so both choices can end up off.
        isSelectAddIcon = false;
        final Drawable unselected = getResources().getDrawable(R.drawable.insurance_icon_nor);
        final Drawable selected = getResources().getDrawable(R.drawable.insurance_icon_sel);
        addInsuranceText.setCompoundDrawablesWithIntrinsicBounds(unselected, null, null, null);
        priceItem.setVisibility(View.GONE);
        priceInsuranceTag.setVisibility(View.GONE);
        priceInsurance.setVisibility(View.GONE);
        protocolItem.setVisibility(View.GONE);

        if (!isSelectNoAddIcon) {
            isSelectNoAddIcon = true;
            noAddInsuranceText.setCompoundDrawablesWithIntrinsicBounds(selected, null, null, null);
        } else {
            isSelectNoAddIcon = false;
            noAddInsuranceText.setCompoundDrawablesWithIntrinsicBounds(unselected, null, null, null);
        }
    }

    //保险输入框
    void OnTextChanged(CharSequence s, int start, int before,
                       int count) {

        // Empty input means no coverage: the premium shows ¥0.00 and the amount is 0.
        if (s.toString().equals("")) {
            priceInsurance.setText("¥0.00");
            insuranceValue = 0;
            return;
        }
        BigDecimal entered = new BigDecimal(s.toString());
        // Amounts above 10000 are capped, and intValue drops fractions, so 250.9 becomes 250.
        insuranceValue = entered.compareTo(new BigDecimal(10000)) > 0 ? 10000 : entered.intValue();
        // From 1 to 250 the premium is a flat ¥2.00.
        if (insuranceValue > 0 && insuranceValue <= 250) {
            String insurancePrice = "2.00";
            priceInsurance.setText("¥" + insurancePrice);
        } else {
            // Over 10000 the field is rewritten to 10000. That setText calls this method again
            // with "10000", which computes the premium without recursing further.
            if (entered.compareTo(new BigDecimal(10000)) > 0) {
                editText.setText("10000");
                insuranceValue = 10000;
            }
            // Otherwise the premium is 0.8% of the amount, truncated to two decimals. For example,
            // 300 gives 2.40, 1000 gives 8.00, 10000 gives 80.00, and 0 gives 0.00.
            insurancePrice = (new BigDecimal(
                    Integer.toString(insuranceValue))
                    .multiply(new BigDecimal(Double
                            .toString(0.008)))).setScale(
                    2, BigDecimal.ROUND_DOWN).toString();
            priceInsurance.setText("¥" + insurancePrice);
        }

    }

    void toggle() {
        // Flips protocol agreement and swaps the checkbox image to match.
        if (isAgreeProcol) {
            isAgreeProcol = false;
            iconInsurance.setBackgroundResource(R.drawable.protocol_no);
        } else {
            isAgreeProcol = true;
            iconInsurance.setBackgroundResource(R.drawable.protocol_sel);
        }
    }

    void showProtocol() {
        // Opens the protocol dialog on the UI thread with this activity as its listener, so
        // confirming reaches onConfirm.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DeliverInsuranceDialog dialog = new DeliverInsuranceDialog(NewOrderTradingActivity.this, NewOrderTradingActivity.this, 0);
                dialog.show();
            }
        });
    }

    @Override
    public void onConfirm(String msg) {
        // Confirming in the dialog counts as agreeing, the same as ticking the icon.
        isAgreeProcol = true;
        iconInsurance.setBackgroundResource(R.drawable.protocol_sel);
    }

    /**
     * Cancelling the dialog leaves the agreement as it was.
     */
    @Override
    public void onCancel() {
    }
}
