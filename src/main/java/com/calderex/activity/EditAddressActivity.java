/*
 * Shows a form for creating or editing one address and sends it to the server. onCreate reads the
 * "from", "TYPE" and "DATA" extras and fills the form for the chosen type. initView then starts a
 * location request, fetches the city and area options, and wires the clear-icon listeners. A
 * location fix, or a tap on the map icon, goes to verifyCityArea, which fills the city, area and
 * building fields when the server reports that the place is served. On save, onClick checks the
 * inputs in a fixed order and then calls update_address for EDIT or create_address for the other
 * types. Every request clears and refills the shared editAddressParams map before it is sent.
 */
package com.calderex.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.calderex.R;
import com.calderex.Enum.UseAddressType;
import com.calderex.modle.AddressBean;
import com.calderex.modle.CitysAreaBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.utils.BaiDuLocationUtil;
import com.calderex.utils.IsChinese;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.CleanEditText;
import com.calderex.wheelpicker.widget.CitiesPopup;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改地址
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null until that call returns.
     */
    @Bind(R.id.title_bar)
    RelativeLayout title_bar;
    @Bind(R.id.edit_address_titel)
    TextView edit_address_titel;
    @Bind(R.id.edit_address_save_btn)
    TextView edit_address_save_btn;
    @Bind(R.id.edit_address_name)
    CleanEditText edit_address_name;
    @Bind(R.id.tv_lady)
    TextView tv_lady;
    @Bind(R.id.tv_men)
    TextView tv_men;
    @Bind(R.id.tel_edit)
    AutoCompleteTextView tel_edit;
    @Bind(R.id.clear_btn_tel)
    ImageView clear_btn_tel;
    @Bind(R.id.edit_map_logo)
    ImageView edit_map_logo;
    @Bind(R.id.edit_address_input_address)
    CleanEditText edit_address_input_address;
    @Bind(R.id.rl_city_area)
    RelativeLayout rl_city_area;//选择城市Rl
    @Bind(R.id.tv_select_city)
    TextView tv_select_city;//城市
    @Bind(R.id.tv_select_area)
    TextView tv_select_area;//区域
    @Bind(R.id.address_street_edit)
    CleanEditText address_street_edit;
    @Bind(R.id.rl_edit_address)
    RelativeLayout rl_edit_address;

    /**
     * Set only in EDIT mode, from the "DATA" extra. It supplies the prefilled values and
     * address_id.
     */
    private AddressBean addressBean;
    /**
     * Sent as "address_id" in update_address, so the server knows which record to change. It stays
     * null in ADD and TRADING mode.
     */
    private String address_id;
    /**
     * locationAddress, locationCity and locationArea are written by MyBDLocationListener. The
     * verify_address success path copies them into the form.
     */
    private String locationAddress;
    private String locationCity;
    private String locationArea;
    /**
     * city and area are filled together by fillCityData: area[j] holds the area choices for
     * city[j]. Both stay null until the cities_options response arrives, and showCityAreaSelect
     * checks city for that.
     */
    private String[] city = null;
    private String[][] area = null;
    /**
     * Defaults to the lady value. tv_lady and tv_men switch it, and it is sent as "gender" with
     * both the create and the update request.
     */
    private String address_Gender = "女士";
    private CitiesPopup cityPopup;
    /**
     * One map is shared by all four requests. Each request clears it first, so keys left from an
     * earlier request are not sent.
     */
    private HashMap<String, String> editAddressParams;

    private BaiDuLocationUtil baiDuLocationUtil;
    /**
     * Starts true and becomes false after a null location result. The map-icon handler checks it
     * before verifying the location again.
     */
    private boolean locationStatus = true;

    /**
     * Read from the "TYPE" extra. It picks the title, the prefill, whether a location result is
     * verified automatically, and whether save calls update or create.
     */
    private UseAddressType mType;
    MyBDLocationListener myBDLocationListener;
    String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        // Must run before any @Bind field is used below, for example title_bar and
        // edit_address_titel.
        ButterKnife.bind(this);
        initActivity(this);

        // These views send their clicks to onClick in this class. The back button is handled
        // separately through @OnClick.
        findViewById(R.id.edit_address_save_btn).setOnClickListener(this);
        findViewById(R.id.clear_btn_tel).setOnClickListener(this);
        findViewById(R.id.edit_map_logo).setOnClickListener(this);
        findViewById(R.id.tv_select_city).setOnClickListener(this);
        findViewById(R.id.rl_city_area).setOnClickListener(this);
        findViewById(R.id.tv_select_area).setOnClickListener(this);
        findViewById(R.id.tv_lady).setOnClickListener(this);
        findViewById(R.id.tv_men).setOnClickListener(this);

        // Without extras, none of the type-specific prefill below runs.
        Bundle mBundle = getIntent().getExtras();

        if (mBundle != null) {
            from = mBundle.getString("from");
            if (from != null) {
                // The match ignores case, so "HIGH" also gives the title bar the high_yellow
                // colour.
                if (from.equalsIgnoreCase("high")) {
                    title_bar.setBackgroundColor(getResources().getColor(R.color.high_yellow));
                }
            }

            mType = (UseAddressType) mBundle.getSerializable("TYPE");
            // EDIT mode fills the form from the AddressBean passed in "DATA". A null bean leaves
            // every field empty apart from the title.
            if (mType.equals(UseAddressType.EDIT)) {
                addressBean = (AddressBean) mBundle.getSerializable("DATA");
                edit_address_titel.setText("编辑");
                if (addressBean != null) {
                    edit_address_name.setText(addressBean.getUsername());
                    edit_address_name.hintCleanLogo();
                    tv_select_city.setText(addressBean.getCity());
                    tv_select_area.setText(addressBean.getArea());
                    tel_edit.setText(addressBean.getTel());
                    clear_btn_tel.setVisibility(View.GONE);
                    address_id = addressBean.getAddress_id();
                    edit_address_input_address.setText(addressBean.getAddress_line_1());
                    address_street_edit.setText(addressBean.getAddress_line_2());
                    address_street_edit.hintCleanLogo();
                    // The icons are only swapped when the stored gender is the gentleman value.
                    // Any other value keeps the default lady selection and the icons from the
                    // layout.
                    if (addressBean.getGender() != null) {
                        if (addressBean.getGender().equals("男士")) {
                            address_Gender = "男士";
                            Drawable drawable = getResources().getDrawable(R.drawable.select_sex_img);
                            // setCompoundDrawables draws a drawable using its own bounds. Without
                            // setBounds those bounds are empty and the icon would not show.
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_men.setCompoundDrawables(null, null, drawable, null);
                            Drawable drawable_n = getResources().getDrawable(R.drawable.normal_sex_img);
                            drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                            tv_lady.setCompoundDrawables(null, null, drawable_n, null);
                        }
                    }
                }
            } else if (mType.equals(UseAddressType.ADD)) {
                edit_address_titel.setText("添加");
                tel_edit.setText((String) SharedPreferencesUtil.getData(this, "User_Phone_Num", ""));
                clear_btn_tel.setVisibility(View.INVISIBLE);
            } else if (mType.equals(UseAddressType.TRADING)) {
                edit_address_titel.setText("添加");
                tel_edit.setText((String) SharedPreferencesUtil.getData(this, "User_Phone_Num", ""));
                clear_btn_tel.setVisibility(View.INVISIBLE);
            }
        }
        // Runs after the prefill because initView reads mType.
        initView();
    }

    public void initView() {
        editAddressParams = new HashMap<>();
        baiDuLocationUtil = new BaiDuLocationUtil(this);
        myBDLocationListener = new MyBDLocationListener();
        // The condition covers all three known types, so a location request starts for each of
        // them.
        if (mType.equals(UseAddressType.ADD) || mType.equals(UseAddressType.TRADING) || mType.equals(UseAddressType.EDIT)) {
            // Exceptions thrown by startLocation are printed and then ignored. The user can still
            // choose a city by hand.
            try {
                baiDuLocationUtil.startLocation(myBDLocationListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Starts the asynchronous fetch of cities and areas. Until the response is handled, the
        // city picker shows a network tip instead.
        getCityArea();

        // Each of the three CleanEditText fields follows the same pattern: the clear icon appears
        // on touch and is hidden when the field loses focus.
        edit_address_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    edit_address_name.hintCleanLogo();
                }
            }
        });
        edit_address_name.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edit_address_name.showCleanLogo();
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally for focus and cursor placement.
                return false;
            }
        });

        edit_address_input_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    edit_address_input_address.hintCleanLogo();
                }
            }
        });
        edit_address_input_address.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                edit_address_input_address.showCleanLogo();
                return false;
            }
        });

        address_street_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    address_street_edit.hintCleanLogo();
                }
            }
        });
        address_street_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                address_street_edit.showCleanLogo();
                return false;
            }
        });


        tel_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button tracks the text: it is visible while the phone text is
                // non-empty and gone when the text is empty.
                if (!TextUtils.isEmpty(s)) {
                    clear_btn_tel.setVisibility(View.VISIBLE);
                } else {
                    clear_btn_tel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        tel_edit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                clear_btn_tel.setVisibility(View.VISIBLE);
                return false;
            }
        });

        tel_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // Losing focus uses INVISIBLE instead of GONE, so the button keeps its space
                    // in the layout.
                    clear_btn_tel.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The suggestion list has a single entry, the stored phone number, shown through the
        // autocom_text_listview row layout.
        String [] arr = new String[]{(String) SharedPreferencesUtil.getData(this, "User_Phone_Num", "")};
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(this,R.layout.autocom_text_listview,R.id.adapter_text,arr);
        tel_edit.setAdapter(arrayAdapter);

    }

    /**
     * ButterKnife's binder calls this from a debounced click listener on edit_address_back_btn.
     */
    @OnClick(R.id.edit_address_back_btn)
    public void finishEditAddress(){
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Save hides the keyboard and checks the network first. The validations then run in
            // order, and only the first one that fails shows its tip.
            case R.id.edit_address_save_btn://保存
                invisibleInputmethod(edit_address_save_btn);
                if (!isHasNet()) {
                    showTipsDialog("网络不可用，请检查您的网络连接");
                } else {
                    if (TextUtils.isEmpty(edit_address_name.getText().toString().trim().replace(" ", "").replace("\n", "").replace("\r\n", ""))) {
                        showTipsDialog("姓名不能为空");
                    } else if (TextUtils.isEmpty(tv_select_city.getText().toString().trim()) || TextUtils.isEmpty(tv_select_area.getText().toString().trim())) {
                        showTipsDialog("城市或区域不能为空");
                    } else if (IsChinese.iszhongwen(edit_address_name.getText().toString().trim().replace(" ", ""))) {
                        showTipsDialog("姓名不能含有非法字符");
                    } else if (IsChinese.iszhongwen(edit_address_input_address.getText().toString().trim().replace(" ", ""))) {
                        showTipsDialog("小区或大厦不能含有非法字符");
                    } else if (edit_address_input_address.getText().toString().trim().replace(" ", "").length() > 100) {
                        showTipsDialog("小区或大厦太长");
                    } else if (TextUtils.isEmpty(address_Gender)) {
                        showTipsDialog("您是先生还是女士呢？");
                    } else if (TextUtils.isEmpty(tel_edit.getText().toString().trim())) {
                        showTipsDialog("手机号不能为空");
                    } else if (!(tel_edit.getText().toString().replace(" ", "").length() == 11 && tel_edit.getText().toString().matches("^((14[0-9])|(13[0-9])|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$"))) {
                        showTipsDialog("手机号格式不正确");
                    } else if (TextUtils.isEmpty(edit_address_input_address.getText().toString().trim())) {
                        showTipsDialog("小区或大厦不能为空");
                    } else if (TextUtils.isEmpty(address_street_edit.getText().toString().trim())) {
                        showTipsDialog("详细地址不能为空");
                    } else if (IsChinese.iszhongwen(address_street_edit.getText().toString().trim())) {
                        showTipsDialog("详细地址不能含有非法字符");
                    } else {
                        // A request is sent only when "Is_Logined" is stored as true. Otherwise a
                        // valid form does nothing.
                        if ((boolean) SharedPreferencesUtil.getData(this, "Is_Logined", false)) {
                            // EDIT updates the existing record. ADD and TRADING both create a new
                            // one.
                            if (mType.equals(UseAddressType.EDIT)) {
                                editAddressHttp();
                            } else {
                                addAddressHttp();
                            }
                        }
                    }
                }
                break;
            case R.id.clear_btn_tel:
                tel_edit.setText("");
                clear_btn_tel.setVisibility(View.GONE);
                break;
            // Without a network the tip is shown and break leaves the switch. An exception thrown
            // by isHasNet is printed, and the location check still runs.
            case R.id.edit_map_logo:
                try {
                    if (!isHasNet()) {
                        showTipsDialog("网络异常,稍后重试");
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The check needs the last fix to have succeeded and a city with more than one
                // character. Flag "0" is sent so that a served, flag-0 response fills the form.
                if(locationStatus && locationCity!=null &&locationCity.length()>1){//baidu定位成功
                    verifyCityArea(locationCity, locationArea, "0");
                }
                break;
            // All three city and area views open the same picker, after hiding the keyboard.
            case R.id.tv_select_city:
            case R.id.rl_city_area:
            case R.id.tv_select_area:
                invisibleInputmethod(rl_city_area);
                showCityAreaSelect();
                break;
            case R.id.tv_lady:
                address_Gender = "女士";
                // Shows the selected icon on tv_lady and the normal icon on tv_men. setBounds is
                // needed here for the same reason as in onCreate.
                Drawable drawable = getResources().getDrawable(R.drawable.select_sex_img);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_lady.setCompoundDrawables(null, null, drawable, null);
                Drawable drawable_n = getResources().getDrawable(R.drawable.normal_sex_img);
                drawable_n.setBounds(0, 0, drawable_n.getMinimumWidth(), drawable_n.getMinimumHeight());
                tv_men.setCompoundDrawables(null, null, drawable_n, null);
                break;
            case R.id.tv_men:
                address_Gender = "男士";
                Drawable drawable1 = getResources().getDrawable(R.drawable.select_sex_img);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tv_men.setCompoundDrawables(null, null, drawable1, null);
                Drawable drawable2 = getResources().getDrawable(R.drawable.normal_sex_img);
                drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                tv_lady.setCompoundDrawables(null, null, drawable2, null);
                break;
            case R.id.edit_address_input_address:
                invisibleInputmethod(edit_address_input_address);
                break;
        }
    }

    /**
     * Posts city, area and flag. The response's "data" is a nested JSON string. When "on_service"
     * is true and its "flag" is 0, the form takes the values stored from the last location fix,
     * not the city and area passed to this method. When "on_service" is false, the server message
     * is shown and the fields go back to their placeholders. If "ret" is false, parsing fails or
     * the request fails, the form is left unchanged.
     */
    public void verifyCityArea(String city, String area, String flag) {
        editAddressParams.clear();
        editAddressParams.put("city", city);
        editAddressParams.put("area", area);
        editAddressParams.put("flag", flag);
        httpPost("https://open.washapp.example/client/v1/verify_address?", editAddressParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    boolean retData = jsonObject.getBoolean("ret");
                    if (retData) {
                        String verify_data = jsonObject.getString("data");
                        JSONObject jsonObject1 = new JSONObject(verify_data);
                        boolean verifyRes = jsonObject1.getBoolean("on_service");
                        if (verifyRes) {
                            // This converts the int to text, so the check is true exactly when the
                            // flag value is 0.
                            if (String.valueOf(jsonObject1.getInt("flag")).equals("0")) {
                                edit_address_input_address.setText(locationAddress);
                                tv_select_city.setText(locationCity);
                                tv_select_area.setText(locationArea);
                            }
                        } else {
                            // getString throws a JSONException when "message" is missing, so the
                            // catch below takes over and the field reset is skipped.
                            String error= jsonObject1.getString("message");
                            if(error!=null) {
                                showTipsDialog(error);
                            }
                            edit_address_input_address.setText("");
                            tv_select_city.setText("请选择城市");
                            tv_select_area.setText("请选择区域");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Builds the update request from the form. Latitude and longitude are always "0" and the
     * province is empty. address_line_2 also loses any parentheses.
     */
    public void editAddressHttp() {
        editAddressParams.clear();
        editAddressParams.put("address_id", address_id);//地址id
        editAddressParams.put("username", edit_address_name.getText().toString().replace(" ", "").replace("\n", "").trim());//用户名
        // The city is cut to the first two characters of its space-free text, so "ABC" is sent as
        // "AB".
        editAddressParams.put("city", tv_select_city.getText().toString().replace(" ", "").substring(0, 2).trim());//城市
        editAddressParams.put("customer_lat", "0");//纬度
        editAddressParams.put("customer_lng", "0");//经度
        editAddressParams.put("is_edit", "true");//是否编辑状态
        editAddressParams.put("province", "");//省
        editAddressParams.put("tel", tel_edit.getText().toString().replace(" ", "").replace("\n", "").trim());//电话
        editAddressParams.put("area", tv_select_area.getText().toString().trim());//区域
        editAddressParams.put("address_line_1", edit_address_input_address.getText().toString().replace(" ", "").replace("\n", "").trim());//小区或大厦
        editAddressParams.put("address_line_2", address_street_edit.getText().toString().replace(" ", "").replace("\n", "").replace("(", "").replace(")", "").trim());//详细地址
        editAddressParams.put("gender", address_Gender);
        httpPost("https://open.washapp.example/client/v1/update_address?", editAddressParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String updateData = new String(responseBody);
                try {
                    HttpCommonBean httpCommonBean = JSON.parseObject(updateData, HttpCommonBean.class);
                    // On "ret" true the screen waits 200 ms and then closes. Otherwise the
                    // server's error text is shown.
                    if (httpCommonBean.isRet()) {//更新成功
                        try {
                            Thread.sleep(200);
                            finish();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {//更新失败
                        showTipsDialog(httpCommonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Same fields as the update, but without address_id. Here the city is the whole trimmed text,
     * and the username is stripped of spaces and newlines but not trimmed.
     */
    public void addAddressHttp() {
        editAddressParams.clear();
        editAddressParams.put("username", edit_address_name.getText().toString().replace(" ", "").replace("\n", ""));//用户名
        editAddressParams.put("customer_lat", "0");
        editAddressParams.put("customer_lng", "0");
        editAddressParams.put("is_edit", "true");//是否编辑状态
        editAddressParams.put("province", "");//省
        editAddressParams.put("tel", tel_edit.getText().toString().replace(" ", "").replace("\n", "").trim());
        editAddressParams.put("city", tv_select_city.getText().toString().trim());//城市
        editAddressParams.put("area", tv_select_area.getText().toString().trim());//区域
        editAddressParams.put("address_line_1", edit_address_input_address.getText().toString().replace(" ", "").replace("\n", "").trim());//小区或大厦
        editAddressParams.put("address_line_2", address_street_edit.getText().toString().replace(" ", "").replace("\n", "").replace("(", "").replace(")", "").trim());//详细地址
        editAddressParams.put("gender", address_Gender);
        httpPost("https://open.washapp.example/client/v1/create_address?", editAddressParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    HttpCommonBean jsonCommonBean = JSON.parseObject(new String(responseBody), HttpCommonBean.class);
                    // On success the screen closes only when the activity still has extras. A
                    // false "ret" shows the server's error text.
                    if (jsonCommonBean.isRet()) {//添加成功
                        if (getIntent().getExtras() != null) {
                            // TRADING callers also get RESULT_OK with "DATA" set to true before
                            // the screen closes. Other types close without setting a result.
                            if (getIntent().getExtras().get("TYPE").equals(UseAddressType.TRADING)) {
                                Intent it = new Intent();
                                it.putExtra("DATA", true);
                                setResult(RESULT_OK, it);
                                try {
                                    Thread.sleep(200);
                                    finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    Thread.sleep(200);
                                    finish();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {//添加失败
                        //文案显示服务端
                        showTipsDialog(jsonCommonBean.getError());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * GETs the options with the cleared, empty map. The top-level "data" string is parsed by
     * fastjson into CitysAreaBean, and fillCityData turns that into the arrays.
     */
    public void getCityArea() {
        editAddressParams.clear();
        httpGet("https://open.washapp.example/client/v1/cities_options?", editAddressParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String cityResultSucess = new String(responseBody);
                try {
                    JSONObject ret_obj = new JSONObject(cityResultSucess);
                    String city_Area_data = ret_obj.getString("data");
                    CitysAreaBean cityAreaBean = JSON.parseObject(city_Area_data, CitysAreaBean.class);
                    fillCityData(cityAreaBean);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * The picker is created only once at least one city has loaded. It writes the choice straight
     * into tv_select_city and tv_select_area and is anchored on the root layout.
     */
    private void showCityAreaSelect() {
        try {
            if (city != null && city.length >= 1) {
                cityPopup = new CitiesPopup(this, city, area, true, tv_select_city, tv_select_area, false);
                cityPopup.show(rl_edit_address);
            } else {
                showTipsDialog("网络异常，稍后重试.");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bean's lists into the parallel arrays used by the picker. For example, cities [A,
     * B] and areas [[a1, a2], [b1]] give city {A, B} and area {{a1, a2}, {b1}}.
     */
    private void fillCityData(CitysAreaBean cityAreaBean) {
        city = new String[cityAreaBean.cities.size()];
        for (int i = 0; i < cityAreaBean.cities.size(); i++) {
            city[i] = cityAreaBean.cities.get(i);
        }
        // The outer array is sized by the number of cities, so area[j] lines up with city[j].
        area = new String[cityAreaBean.cities.size()][];
        for (int j = 0; j < cityAreaBean.areas.size(); j++) {
            area[j] = new String[cityAreaBean.areas.get(j).size()];
            for (int k = 0; k < cityAreaBean.areas.get(j).size(); k++) {
                area[j][k] = cityAreaBean.areas.get(j).get(k);
            }
        }
    }

    /**
     * Handles location results. A non-null fix stores the city, district and address and stops
     * further updates, so only the first fix is used. Outside EDIT mode, a city with more than one
     * character is verified at once. A null result marks the location as failed, shows a tip, and
     * sets the city from the stored "User_Home_City" value.
     */
    class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {//定位成功
                locationStatus = true;
                locationCity = location.getCity();
                locationArea = location.getDistrict();
                locationAddress = location.getAddrStr();
                if (!mType.equals(UseAddressType.EDIT) && locationCity!=null && locationCity.length()>1) {
                    verifyCityArea(locationCity, locationArea, "0");
                }
                baiDuLocationUtil.stopLocation(myBDLocationListener);
            } else {//定位失败
                locationStatus = false;
                showTipsDialog("获取位置失败");
                edit_address_input_address.setText("");
                tv_select_city.setText((String)SharedPreferencesUtil.getData(EditAddressActivity.this,"User_Home_City",""));
                tv_select_area.setText("请选择区域");
            }
        }
    }

    /**
     * Stops location updates. Setting the util to null keeps a later onStop from stopping them
     * again, and location is not restarted afterwards because only onCreate calls initView.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(baiDuLocationUtil!=null){
            baiDuLocationUtil.stopLocation(myBDLocationListener);
            baiDuLocationUtil = null;
        }
    }

    @Override
    protected boolean onBackKeyDown() {
        finish();
        return true;
    }
}
