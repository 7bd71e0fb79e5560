/*
 * Lets the user create or edit an address, checks the form locally and then posts it to the
 * server, with extras from the launching screen deciding title, colors and what happens after
 * saving. onCreate binds the views, loads cities from the local database, requests the open cities
 * and areas (tag 52) and fills the form from the passed bean or from saved preferences; initView
 * then attaches watchers so the save button follows checkSaveEnable. City and area come from the
 * popup picker, the city screen, the address search screen or an AMap fix checked against the
 * server (tag 49), and getAreaId maps the shown names to cityId and areaId just before saving.
 * Saving calls the update (tag 50) or add (tag 51) endpoint; for trading types the reply can chain
 * into a service check (tag 134) or a prepay check (tag 124), which may end in deleting the new
 * address (tag 48). Replies come back through onSucess and onError keyed by these tags.
 */
package com.calderex.user.activity;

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
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.OpenCityModle;
import com.calderex.activity.R;
import com.calderex.enums.UseAddressType;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.PrePayAreaBean;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.dialog.CustomNoticeDialog;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.uikit.wheelpicker.widget.CitiesPopup;
import com.calderex.user.event.SelectDeliverEvent;
import com.calderex.user.event.SelectDeliverSendEvent;
import com.calderex.user.model.AreaBean;
import com.calderex.user.model.CityItem;
import com.calderex.user.model.CitysAreaBean;
import com.calderex.utils.AmapUtil;
import com.calderex.utils.CityDaoUtil;
import com.calderex.utils.Constants;
import com.calderex.utils.IsChinese;
import com.calderex.utils.ListUtils;
import com.calderex.utils.PinYinUtil;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑地址页面
 */
public class EditAddressActivity extends BaseNetActivity implements
		View.OnClickListener {
	/**
	 * Package-private so the generated binder in the same package can assign these fields
	 * directly.
	 */
	RelativeLayout title_bar;
	TextView edit_address_titel, edit_address_save_btn, tv_lady, tv_men;
	CleanEditText edit_address_name, address_street_edit;
	AutoCompleteTextView tel_edit;
	ImageView clear_btn_tel, edit_map_logo;
	TextView edit_address_input_address, tv_select_city, tv_select_area;
	RelativeLayout rl_edit_address;
	/**
	 * Request codes for startActivityForResult; onActivityResult tells the address-search reply
	 * from the city-select reply by them.
	 */
	private static final int REQUEST_CODE_FOR_SEARCH_ADDRESS = 1;

	private static final int REQUEST_CODE_FOR_SEARCH_CITY = 12;

	private AddressBean addressBean;

	/**
	 * Coordinates sent as customer_lat and customer_lng; they stay 0 until a location fix or an
	 * address-search result sets them, so an untouched form sends "0.0" for both.
	 */
	private double getLatitude = 0;

	private double getLongitude = 0;

	/**
	 * Starts as a literal value; the check at the end of onCreate compares it with the
	 * address_gender_man string and draws the lady option as checked when they differ.
	 * checkSaveEnable and the save handler also require it to be non-empty.
	 */
	private String address_Gender = "女士";
	private String address_id;
	private boolean locationStatus = false;
	/**
	 * Shared parameter map for the verify, update, add and open-area requests; each builder clears
	 * it first so keys from an earlier request are not sent again.
	 */
	private HashMap<String, String> editAddressParams = new HashMap<String, String>();
	private AMapLocationClient aMapLocationClient;
	private AmapLocationListener amapLocationListener;
	private String locationCity;
	private String locationArea;
	private String locationAddress;
	private PrePayAreaBean prePayAreaBean;
	/**
	 * Open cities with their areas, parsed from the tag 52 reply; while it is null getAreaId
	 * matches nothing and the area popup shows a network tip instead.
	 */
	List<CitysAreaBean> cityAreaBeans;
	private CitiesPopup cityPopup;
	/**
	 * Ids sent with the save; they are "0" until a saved address, preferences, the picker or
	 * getAreaId sets them, and getAreaId can overwrite both from the shown names right before a
	 * request.
	 */
	String cityId = "0", areaId = "0";
	private List<CityItem> cityItemList = new ArrayList<CityItem>();
	private CityDaoUtil cityDaoUtil;
	private UseAddressType mType;
	private List<OpenCityModle> openCityNames;
	private AddressBean pick_address;
	/**
	 * Read from the extras only for the trading types; ListUtils joins it into sub_category_ids
	 * for some from values.
	 */
	private ArrayList<Integer> tradingSelectIds;
	/**
	 * Read from the extras with a default of false; in the express branch of the tag 124 reply it
	 * decides between returning at once and asking the user in a dialog.
	 */
	private boolean haveCloth = false;
	String areaName, cityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_address);
		ButterKnife.bind(this);
		// from picks the theme here: "high" gets the darker bar and its button selector, and any
		// other value, including a missing extra, gets the default one.
		from = getIntent().getStringExtra("from");
		if("high".equals(getIntent().getStringExtra("from"))){
			setColor(this, "#2B1413");
			title_bar.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
			edit_address_save_btn.setBackgroundResource(R.drawable.commit_btn_selector_luxury);
		}else{
			setColor(this, "#00a0e9");
			title_bar.setBackgroundColor(getResources().getColor(
					R.color.fragment_bar_text_color));
			edit_address_save_btn.setBackgroundResource(R.drawable.commit_btn_selector);
		}
		// These views end in onClick like the fields wired below; they are looked up by id again
		// although the binder already filled the matching fields.
		findViewById(R.id.edit_address_save_btn).setOnClickListener(this);
		findViewById(R.id.clear_btn_tel).setOnClickListener(this);
		findViewById(R.id.edit_map_logo).setOnClickListener(this);

		edit_address_input_address.setOnClickListener(this);
		findViewById(R.id.tv_lady).setOnClickListener(this);
		tv_select_area.setOnClickListener(this);
		tv_select_city.setOnClickListener(this);
		getSampleContactList();
		findViewById(R.id.tv_men).setOnClickListener(this);
		// Fires the tag 52 request, whose reply later fills cityAreaBeans in onSucess; until then
		// the area popup and getAreaId have no list to work with.
		getCityArea();
		cityDaoUtil = new CityDaoUtil();

		Bundle bundle = getIntent().getExtras();
		// pick_data arrives as a JSON string and is parsed into a bean; it is used only when the
		// express dialog of the send flow is confirmed.
		pick_address = JSON.parseObject(getIntent().getStringExtra("pick_data"), AddressBean.class);
		haveCloth = bundle.getBoolean("haveCloth", false);
		if (bundle != null) {
			// from is read again from the same extras and gets the same value as above; goHomeWash
			// then overrides the theme colors chosen earlier.
			from = bundle.getString("from");
			if(from != null && from.equals("goHomeWash")){
				title_bar.setBackgroundColor(getResources().getColor(
						R.color.go_home_wash));
				setColor(this, "#cca96c");
				edit_address_save_btn.setBackgroundColor(getResources().getColor(
						R.color.go_home_wash));
			}
			// TYPE picks the mode: the EDIT types prefill from the DATA bean, the ADD types
			// prefill phone and city from saved preferences, with city id "1" and a default city
			// name when nothing is saved.
			mType = (UseAddressType) bundle.getSerializable("TYPE");
			if (mType.equals(UseAddressType.EDIT)
					|| mType.equals(UseAddressType.TRADING_EDIT)) {
				addressBean = (AddressBean) bundle.getSerializable("DATA");
				edit_address_titel.setText(R.string.address_edit);
				if (addressBean != null) {
					// The saved address's ids are kept so that a save without touching city or
					// area sends them back, unless getAreaId finds a match from the shown names
					// first.
					areaId = addressBean.getArea_id();
					cityId = addressBean.getCity_id();
					cityName = addressBean.getCity();
					areaName = addressBean.getArea();
					edit_address_name.setText(addressBean.getUsername());
					edit_address_name.hintCleanLogo();
					tv_select_city.setText(cityName);

					// For one special-cased city the area text is replaced by a fixed area
					// literal, the same pairing the location listener and the search result apply.
					if (cityName.equals("三河")) {
						areaName = "燕郊经济开发区";
					}
					tv_select_area.setText(areaName);
					tel_edit.setText(addressBean.getTel());
					// The clear button starts hidden although the phone is filled; the tel watcher
					// shows it again on the next change.
					clear_btn_tel.setVisibility(View.GONE);
					address_id = addressBean.getAddress_id();

					edit_address_input_address.setText(addressBean
							.getAddress_line_1());
					address_street_edit.setText(addressBean.getAddress_line_2());
					address_street_edit.hintCleanLogo();
					// Besides swapping the checkmarks, this sets address_Gender, which the redraw
					// at the end of onCreate reads again.
					if (addressBean.getGender() != null
							&& addressBean.getGender().equals(
							getString(R.string.address_gender_man))) {
						address_Gender = getString(R.string.address_gender_man);
						Drawable checked = getSelectDrawable();
						checked.setBounds(0, 0, checked.getMinimumWidth(),
								checked.getMinimumHeight());
						tv_men.setCompoundDrawables(null, null, checked, null);

						Drawable unchecked = getDefaultDrawable();
						unchecked.setBounds(0, 0, unchecked.getMinimumWidth(),
								unchecked.getMinimumHeight());
						tv_lady.setCompoundDrawables(null, null, unchecked, null);
					}
				}
			} else if (mType.equals(UseAddressType.ADD)
					|| mType.equals(UseAddressType.TRADING_ADD)) {
				edit_address_titel.setText(R.string.address_add_tips);
				tel_edit.setText((String) SPUtil.getData(this,
						"User_Phone_Num", ""));
				clear_btn_tel.setVisibility(View.INVISIBLE);
				cityId = (String) SPUtil.getData(this, "User_Home_City_Id", "1");
				cityName = (String) SPUtil.getData(this, "User_Home_City", "北京");
				tv_select_city.setText(cityName);
			}
		}
		// Selected ids are read only for the trading modes; otherwise tradingSelectIds stays null.
		if (mType.equals(UseAddressType.TRADING_EDIT)
				|| mType.equals(UseAddressType.TRADING_ADD)) {
			tradingSelectIds = bundle.getIntegerArrayList("select_ids");
		}

		// Runs after the prefill because the watchers it attaches ignore text set earlier; its
		// final checkSaveEnable call sets the initial state of the save button.
		initView();
		// Draws the checked icon on the option matching address_Gender and the unchecked one on
		// the other. setBounds with the minimum size is needed because setCompoundDrawables uses
		// the drawable bounds as given.
		boolean isMan = getString(R.string.address_gender_man).equals(address_Gender);
		Drawable checked = getSelectDrawable();
		checked.setBounds(0, 0, checked.getMinimumWidth(),
				checked.getMinimumHeight());
		(isMan ? tv_men : tv_lady).setCompoundDrawables(null, null, checked, null);

		Drawable unchecked = getDefaultDrawable();
		unchecked.setBounds(0, 0, unchecked.getMinimumWidth(),
				unchecked.getMinimumHeight());
		(isMan ? tv_lady : tv_men).setCompoundDrawables(null, null, unchecked, null);
	}

	/**
	 * Unchecked icon for the gender options, themed by from the same way as the title bar;
	 * getSelectDrawable below is its checked counterpart.
	 */
	private Drawable getDefaultDrawable() {
		if("high".equals(from)){
			return getResources().getDrawable(R.drawable.luxury_unselect);
		}else{
			return getResources().getDrawable(R.drawable.address_default);
		}
	}

	private Drawable getSelectDrawable() {
		if("high".equals(from)){
			return getResources().getDrawable(R.drawable.luxury_select);
		}else{
			return  getResources().getDrawable(R.drawable.address_press);
		}

	}

	/**
	 * 初始化ui控件
	 */
	public void initView() {
		// The location client and listener are created here for the map button, onStop and
		// onDestroy, which check the client for null before using it.
		amapLocationListener = new AmapLocationListener();
		aMapLocationClient = new AMapLocationClient(getApplicationContext());
		// One watcher shared by three fields reruns checkSaveEnable after every edit, so the save
		// button stays enabled only while each required field has text.
		TextWatcher lister = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				edit_address_save_btn.setEnabled(checkSaveEnable());
			}
		};
		edit_address_input_address.addTextChangedListener(lister);
		edit_address_name.addTextChangedListener(lister);
		address_street_edit.addTextChangedListener(lister);

		// Leaving the name field hides its clear icon and rechecks the button; touching it shows
		// the icon again, and returning false lets the touch still reach the field for normal
		// editing.
		edit_address_name
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							edit_address_name.hintCleanLogo();
							edit_address_save_btn.setEnabled(checkSaveEnable());
						}
					}
				});
		edit_address_name.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				edit_address_name.showCleanLogo();
				return false;
			}
		});

		// A second watcher on the address field repeats the check during the change, so the check
		// runs twice for each edit of that field.
		edit_address_input_address.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				edit_address_save_btn.setEnabled(checkSaveEnable());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		address_street_edit
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							address_street_edit.hintCleanLogo();
							edit_address_save_btn.setEnabled(checkSaveEnable());
						}
					}
				});
		address_street_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				address_street_edit.showCleanLogo();
				return false;
			}
		});

		// Shows the clear button only while the phone field has text and rechecks the save button
		// after each change.
		tel_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (!TextUtils.isEmpty(s)) {
					clear_btn_tel.setVisibility(View.VISIBLE);
				} else {
					clear_btn_tel.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				edit_address_save_btn.setEnabled(checkSaveEnable());
			}
		});
		// The dropdown offers just the one phone number saved in preferences, or an empty string
		// when none is saved.
		String[] two = {(String) SPUtil.getData(this,
				"User_Phone_Num", "")};
		ArrayAdapter array = new ArrayAdapter(this, R.layout.address_fill_tel,
				R.id.tv_show_save_tel, two);
		tel_edit.setAdapter(array);
		// Sets the initial state, since the text prefilled in onCreate was written before any
		// watcher was attached.
		edit_address_save_btn.setEnabled(checkSaveEnable());
	}

	/**
	 * Returns true only when city, name, phone, picked address and street all have text and a
	 * gender is set; the area text is not checked here but on save. Example: an ADD form with
	 * phone and city prefilled stays disabled until name, address and street are typed.
	 */
	private boolean checkSaveEnable() {
		if (TextUtils.isEmpty(tv_select_city.getText())) {
			return false;
		}
		if (TextUtils.isEmpty(edit_address_name.getText())) {
			return false;
		}
		if (TextUtils.isEmpty(tel_edit.getText())) {
			return false;
		}
		if (TextUtils.isEmpty(edit_address_input_address.getText())) {
			return false;
		}
		if (TextUtils.isEmpty(address_street_edit.getText())) {
			return false;
		}

		if (TextUtils.isEmpty(address_Gender)) {
			return false;
		}
		return true;
	}

	/**
	 * Target of the back button through the generated binder.
	 */
	public void finishEditAddress() {

		EditAddressActivity.this.finish();

	}
	/**
	 * Value of the "from" extra: it controls the theme, the category params added on save and how
	 * a successful save returns.
	 */
	String from;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.edit_address_save_btn:
				// The checks below stop at the first failure with a tip dialog, in this order:
				// network, name, city and area, area placeholder, text tests, address length,
				// gender, phone, address, street.
				invisibleInputmethod(edit_address_save_btn);

				if (!isHasNet()) {
					showTipsDialog(getString(R.string.address_net_error_tips));
					return;
				}

				// The name loses spaces and line breaks before the empty check, so a name made
				// only of whitespace is rejected.
				String setname = edit_address_name.getText().toString().trim()
						.replace(" ", "").replace("\n", "").replace("\r\n", "");
				if (TextUtils.isEmpty(setname)) {
					showTipsDialog(getString(R.string.address_name_error_tips));
					return;
				}

				if (TextUtils.isEmpty(tv_select_city.getText().toString().trim())
						|| TextUtils
						.isEmpty(tv_select_area.getText().toString().trim())) {
					showTipsDialog(getString(R.string.address_city_error_tips));
					return;
				}

				// The area label may still show the picker's placeholder literal, which counts as
				// no area chosen.
				if (tv_select_area.getText().toString().equals("选择区域")) {
					showTipsDialog(getString(R.string.address_city_error_tips));
					return;
				}

				// When IsChinese.iszhongwen returns true for the name or the address text, a
				// warning is shown and the save stops; the test itself lives in that utility.
				if (IsChinese.iszhongwen(edit_address_name.getText().toString()
						.trim().replace(" ", ""))) {
					showTipsDialog(getString(R.string.address_name_warn_tips));
					return;
				}
				if (IsChinese.iszhongwen(edit_address_input_address.getText()
						.toString().trim().replace(" ", ""))) {
					showTipsDialog(getString(R.string.address_city_warn_tips));
					return;
				}

				// The limit counts characters after spaces are removed. Example: 98 characters
				// plus 5 spaces count as 98 and pass, while 101 non-space characters fail.
				if (edit_address_input_address.getText().toString().trim()
						.replace(" ", "").length() > 100) {
					showTipsDialog(getString(R.string.address_city_too_long_tips));
					return;
				}

				if (TextUtils.isEmpty(address_Gender)) {
					showTipsDialog(getString(R.string.address_gender_tips));
					return;
				}

				if (TextUtils.isEmpty(tel_edit.getText().toString().trim())) {
					showTipsDialog(getString(R.string.address_tel_empty_tips));
					return;
				}
				// The length check ignores spaces but the regex sees the raw text, so the number
				// must be exactly 11 digits starting with 1 with no spaces: 13812345678 passes,
				// "138 1234 5678" passes the length test but fails the regex, and 23812345678
				// fails the regex.
				if (tel_edit.getText().toString().replace(" ", "").length() != 11
						|| !tel_edit.getText().toString()
						.matches("^((1[0-9]))\\d{9}$")) {
					showTipsDialog(getString(R.string.address_tel_format_tips));
					return;
				}

				if (TextUtils.isEmpty(edit_address_input_address.getText()
						.toString().trim())) {
					showTipsDialog(getString(R.string.address_city_empty_tips));
					return;
				}

				if (TextUtils.isEmpty(address_street_edit.getText().toString().trim())) {
					showTipsDialog(getString(R.string.address_detail_tips));
					return;
				}

				if (IsChinese.iszhongwen(address_street_edit.getText().toString()
						.trim())) {
					showTipsDialog(getString(R.string.address_detail_warn_tips));
					return;
				}

				// Edit modes update the stored address; every other mode adds a new one.
				if (mType.equals(UseAddressType.EDIT)
						|| mType.equals(UseAddressType.TRADING_EDIT)) {
					editAddressHttp();
				} else {
					addAddressHttp();
				}
				break;
			case R.id.clear_btn_tel:
				tel_edit.setText("");
				clear_btn_tel.setVisibility(View.GONE);
				break;
			case R.id.edit_map_logo:
				// Any running location is stopped before a new one starts, so a second tap
				// restarts it; if starting throws, a tip dialog appears instead.
				if (aMapLocationClient != null) {
					aMapLocationClient.stopLocation();
				}
				try {
					AmapUtil.startLocation(aMapLocationClient,
							amapLocationListener);
				} catch (Exception e) {
					e.printStackTrace();
					showTipsDialog("定位出错,请手动填写地址");
				}
				break;
			// The search screen gets the current city id, name and from; its reply arrives in
			// onActivityResult under REQUEST_CODE_FOR_SEARCH_ADDRESS.
			case R.id.edit_address_input_address:
				Intent intent = new Intent(EditAddressActivity.this,
						SearchAddressActivity.class);
				intent.putExtra("city_id", cityId);
				intent.putExtra("city_name", cityName);
				intent.putExtra("from",from);
				startActivityForResult(intent, REQUEST_CODE_FOR_SEARCH_ADDRESS);
				break;
			case R.id.tv_select_area:
				showCityAreaSelect();
				break;
			case R.id.tv_select_city:
				// The chosen city comes back under REQUEST_CODE_FOR_SEARCH_CITY, where it clears
				// the area and both address fields.
				Intent mintent = new Intent();
				mintent.setClass(this, SelectCityActivity.class);
				mintent.putExtra("isEdit", true);
				mintent.putExtra("from", from);
				startActivityForResult(mintent, REQUEST_CODE_FOR_SEARCH_CITY);
				break;
			case R.id.tv_lady:
				// Choosing one gender sets address_Gender and swaps the checked and unchecked
				// icons between the two options; the tv_men case below is the mirror image.
				address_Gender = getString(R.string.address_gender_woman);
				Drawable checked = getSelectDrawable();
				checked.setBounds(0, 0, checked.getMinimumWidth(),
						checked.getMinimumHeight());
				tv_lady.setCompoundDrawables(null, null, checked, null);

				Drawable unchecked = getDefaultDrawable();
				unchecked.setBounds(0, 0, unchecked.getMinimumWidth(),
						unchecked.getMinimumHeight());
				tv_men.setCompoundDrawables(null, null, unchecked, null);
				break;
			case R.id.tv_men:
				address_Gender = getString(R.string.address_gender_man);
				Drawable checked1 = getSelectDrawable();
				checked1.setBounds(0, 0, checked1.getMinimumWidth(),
						checked1.getMinimumHeight());
				tv_men.setCompoundDrawables(null, null, checked1, null);
				Drawable unchecked1 = getDefaultDrawable();
				unchecked1.setBounds(0, 0, unchecked1.getMinimumWidth(),
						unchecked1.getMinimumHeight());
				tv_lady.setCompoundDrawables(null, null, unchecked1, null);
				break;
		}
	}

	/**
	 * Loads the open cities from the local DAO session and turns each into a CityItem with its
	 * name, pinyin forms and its id as text, flagged selected when its name equals the saved
	 * User_Select_City value. cityItemList is cleared first so a second call does not duplicate
	 * entries.
	 */
	public void getSampleContactList() {
		List<CityItem> mLists = new ArrayList<CityItem>();
		openCityNames = new ArrayList<OpenCityModle>();
		openCityNames = CalderexApplication.getDaoSession(
				CalderexApplication.getAppContext()).getOpenCityModleDao()
				.loadAll();
		cityItemList.clear();
		for (int i = 0; i < openCityNames.size(); i++) {
			if (((String) SPUtil.getData(this,
					"User_Select_City", ""))
					.equals(openCityNames.get(i).getName())) {
				CityItem item = new CityItem(openCityNames.get(i).getName(),
						PinYinUtil.getPinYin(openCityNames.get(i).getName()),
						openCityNames.get(i).getId() + "", true,
						PinYinUtil.getPinYinCombine(openCityNames.get(i)
								.getName()));
				mLists.add(item);
				cityItemList.add(item);

			} else {
				CityItem item = new CityItem(openCityNames.get(i).getName(),
						PinYinUtil.getPinYin(openCityNames.get(i).getName()),
						openCityNames.get(i).getId() + "", false,
						PinYinUtil.getPinYinCombine(openCityNames.get(i)
								.getName()));
				mLists.add(item);
				cityItemList.add(item);
			}
		}

	}

	/**
	 * 验证城市
	 * 
	 * @param name
	 * @param area
	 * @param save_local
	 */
	public void verifyCityArea(String name, String area, String save_local) {
		// When the area list is loaded and the located names map to known ids, the form is updated
		// at once without a server call; otherwise the names, the current ids and save_local go to
		// the server as tag 49, and onSucess acts on the reply. getAreaId may already have changed
		// cityId even when it returned false.
		if (cityAreaBeans != null) {
			if (getAreaId(name, area)) {
				updateLocationCity();
				return;
			}
		}

		editAddressParams.clear();

		editAddressParams.put("city", name);

		editAddressParams.put("city_id", cityId);

		editAddressParams.put("area", area);

		editAddressParams.put("area_id", areaId);

		editAddressParams.put("flag", save_local);

		httpGet(49,
				Constants.GET_CITY_AREA_AVAILABLY, editAddressParams);
	}

	/**
	 * 编辑更新地址接口
	 */
	public void editAddressHttp() {
		// Refreshes cityId and areaId from the shown names first; when nothing matches, the ids
		// already held are sent.
		getAreaId(tv_select_city.getText().toString().trim(), tv_select_area
				.getText().toString().trim());
		editAddressParams.clear();
		editAddressParams.put("address_id", address_id);
		editAddressParams.put("area_id", areaId);
		editAddressParams.put("city_id", cityId);
		editAddressParams.put("username", edit_address_name.getText()
				.toString().replace(" ", "").replace("\n", "").trim());
		// Only the first two characters of the city text without spaces are sent, so the text
		// needs at least two characters; the add request sends the full text instead.
		editAddressParams.put("city", tv_select_city.getText().toString()
				.replace(" ", "").substring(0, 2).trim());
		editAddressParams.put("customer_lat", String.valueOf(getLatitude));
		editAddressParams.put("customer_lng", String.valueOf(getLongitude));
		editAddressParams.put("is_edit", "true");
		editAddressParams.put("province", "");
		editAddressParams.put("tel", tel_edit.getText().toString()
				.replace(" ", "").replace("\n", "").trim());
		editAddressParams.put("area", tv_select_area.getText().toString()
				.trim());
		editAddressParams.put(
				"address_line_1",
				edit_address_input_address.getText().toString()
						.replace(" ", "").replace("\n", "").trim());
		editAddressParams.put(
				"address_line_2",
				address_street_edit.getText().toString().replace(" ", "")
						.replace("\n", "").replace("(", "").replace(")", "")
						.trim());
		editAddressParams.put("gender", address_Gender);
		// Category params depend on from: goHomeWash adds category -1 with the joined selected
		// ids, quick adds category 17, and other values add none.
		if (from != null && from.equalsIgnoreCase("goHomeWash")) {
			editAddressParams.put("category_id", "-1");
			editAddressParams.put("sub_category_ids",
					ListUtils.ListToString(tradingSelectIds));
		}
		if (from != null && from.equalsIgnoreCase("quick")) {
			editAddressParams.put("category_id", "17");
		}

		// For TRADING_EDIT outside the send flow, a city id different from the saved home city id
		// (default "1") stops the save and asks whether to switch. Confirming opens MainActivity
		// with CLEAR_TOP and the new city, cancelling does nothing, and the address is not posted
		// in either case.
		if (mType.equals(UseAddressType.TRADING_EDIT)
				&& !cityId.equals(SPUtil.getData(this,
						"User_Home_City_Id", "1"))
				&& from != null && !from.equals("send")) {
			CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
			dialog.setContent("您选择的地址与定位城市不符，是否切换到所在城市下单");
			dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {

				@Override
				public void onConfirm() {
					Intent intent = new Intent(EditAddressActivity.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("city_id", cityId);
					intent.putExtra("city_name", tv_select_city.getText()
							.toString().trim());
					startActivity(intent);
					finish();
				}

				@Override
				public void onCancel() {
				}
			});
			dialog.show();
			return;
		}

		httpPost(50, Constants.GET_ADDRESS_UPDATE,
				editAddressParams);
	}

	/**
	 * 新增地址接口
	 */

	public void addAddressHttp() {
		// Same sequence as editAddressHttp, but with no address_id, is_edit set to false and the
		// full city text.
		getAreaId(tv_select_city.getText().toString().trim(), tv_select_area
				.getText().toString().trim());
		editAddressParams.clear();
		editAddressParams.put("area_id", areaId);
		editAddressParams.put("city_id", cityId);
		editAddressParams.put("username", edit_address_name.getText()
				.toString().replace(" ", "").replace("\n", ""));
		editAddressParams.put("customer_lat", String.valueOf(getLatitude));
		editAddressParams.put("customer_lng", String.valueOf(getLongitude));
		editAddressParams.put("is_edit", "false");
		editAddressParams.put("province", "");
		editAddressParams.put("tel", tel_edit.getText().toString()
				.replace(" ", "").replace("\n", "").trim());
		editAddressParams.put("city", tv_select_city.getText().toString()
				.trim());
		editAddressParams.put("area", tv_select_area.getText().toString()
				.trim());
		editAddressParams.put(
				"address_line_1",
				edit_address_input_address.getText().toString()
						.replace(" ", "").replace("\n", "").trim());
		editAddressParams.put(
				"address_line_2",
				address_street_edit.getText().toString().replace(" ", "")
						.replace("\n", "").replace("(", "").replace(")", "")
						.trim());
		editAddressParams.put("gender", address_Gender);

		// Same city check for TRADING_ADD; here it comes before the category params, and the
		// dialog path returns without posting.
		if (mType.equals(UseAddressType.TRADING_ADD)
				&& !cityId.equals(SPUtil.getData(this,
						"User_Home_City_Id", "1"))
				&& from != null && !from.equals("send")) {
			CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
			dialog.setContent("您选择的地址与定位城市不符，是否切换到所在城市下单");
			dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
				@Override
				public void onConfirm() {
					Intent intent = new Intent(EditAddressActivity.this, MainActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("city_id", cityId);
					intent.putExtra("city_name", tv_select_city.getText()
							.toString().trim());
					startActivity(intent);
					finish();
				}

				@Override
				public void onCancel() {
				}
			});
			dialog.show();
			return;
		}

		// Unlike the edit request, a from value of normal also gets category -1 with the selected
		// ids.
		if (from != null && from.equalsIgnoreCase("normal")) {
			editAddressParams.put("category_id", "-1");
			editAddressParams.put("sub_category_ids",
					ListUtils.ListToString(tradingSelectIds));
		}

		if (from != null && from.equalsIgnoreCase("goHomeWash")) {
			editAddressParams.put("category_id", "-1");
			editAddressParams.put("sub_category_ids",
					ListUtils.ListToString(tradingSelectIds));
		}

		if (from != null && from.equalsIgnoreCase("quick")) {
			editAddressParams.put("category_id", "17");
		}

		httpPost(51, Constants.GET_ADDRESS_ADD,
				editAddressParams);
	}

	/**
	 * 获取开通地址接口
	 */
	public void getCityArea() {
		// The map is cleared because other builders share it, so this request goes out with no
		// params; its reply fills cityAreaBeans.
		editAddressParams.clear();
		httpGet(52, Constants.GET_OPEN_CITY_AREA,
				editAddressParams);
	}

	/**
	 * 获取地区id
	 */
	public boolean getAreaId(String name, String area) {
		// Finds a city whose name is contained in the given name, then an area whose name equals
		// the given area exactly. The city loop does not stop at a hit, so a later matching entry
		// wins, and cityId is updated even when no area matches and false is returned. Example:
		// the shown city text with an extra suffix still contains the bare list name, but an area
		// text with a trailing space would not match, so callers trim it first.
		if (cityAreaBeans != null && cityAreaBeans.size() != 0) {
			List<AreaBean> areaLists = null;
			for (int i = 0; i < cityAreaBeans.size(); i++) {
				if (name != null) {
					if (name.contains(cityAreaBeans.get(i).getName())) {
						cityId = cityAreaBeans.get(i).getCity_id();
						areaLists = cityAreaBeans.get(i).getAreas();
					}
				}
			}
			if (areaLists != null && areaLists.size() != 0) {
				for (int i = 0; i < areaLists.size(); i++) {
					if (area != null) {
						if (areaLists.get(i).getName().equals(area)) {
							areaId = areaLists.get(i).getArea_id();
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	private void showCityAreaSelect() {
		try {
			// The popup needs the tag 52 list; until it has arrived a network tip is shown
			// instead.
			if (cityAreaBeans != null && cityAreaBeans.size() >= 1) {
				// When the current cityId is in the list the popup opens on that city, otherwise
				// on its default; the last argument picks the high theme.
				int index = getIndex(cityId);
				if (index == -1) {
					cityPopup = new CitiesPopup(this, cityAreaBeans, "high".equals(from) ? true:false);
				} else {
					cityPopup = new CitiesPopup(this, cityAreaBeans, index,
							"high".equals(from) ? true:false);
				}

				// Commit writes the picked names to the two labels and to all four id and name
				// fields, so the next save uses the new choice.
				cityPopup
						.setCommitListenr(new CitiesPopup.OnCommitListenr() {
							@Override
							public void onCommit(String cityName,
												 String cityId, String areaName,
												 String areaId) {
								tv_select_city.setText(cityName);
								tv_select_area.setText(areaName);
								EditAddressActivity.this.areaId = areaId;
								EditAddressActivity.this.cityId = cityId;
								EditAddressActivity.this.cityName=cityName;
								EditAddressActivity.this.areaName=areaName;
							}
						});
				cityPopup.show(rl_edit_address);

			} else {
				showTipsDialog(getString(R.string.net_error_tips));
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the position of the first entry whose city_id equals cityId, or -1 for a null list
	 * or no match. Example: cityId "1" held at position 0 gives 0.
	 */
	public int getIndex(String cityId) {
		if (cityAreaBeans == null) {
			return -1;
		}
		for (int i = 0; i < cityAreaBeans.size(); i++) {
			if (cityAreaBeans.get(i).city_id.equals(cityId)) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * 停止定位
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Stops any running location when the screen leaves view; the client is kept and a later
		// map tap starts it again.
		if (aMapLocationClient != null) {
			aMapLocationClient.stopLocation();
		}
	}

	/**
	 * 销毁定位
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the client and then releases it for good.
		if (aMapLocationClient != null) {
			aMapLocationClient.stopLocation();
			aMapLocationClient.onDestroy();
		}
	}

	// 更新界面城市与区域
	private void updateLocationCity() {
		// Copies the last fix's address, city and area into the form, where the text watchers
		// recheck the save button; a null value blanks its view.
		edit_address_input_address.setText(locationAddress);
		tv_select_city.setText(locationCity);
		tv_select_area.setText(locationArea);
	}

	/**
	 * 定位结果
	 */

	class AmapLocationListener implements AMapLocationListener {

		@Override
		public void onLocationChanged(AMapLocation amap) {
			// A null result only shows a failure tip.
			if (amap == null) {
				showTipsDialog(getString(R.string.address_location_fail_tips));

				return;
			}
			// Error code 0 is a successful fix; the coordinates are kept for the save even if the
			// city check later fails.
			if (amap.getErrorCode() == 0) {
				getLatitude = amap.getLatitude();
				getLongitude = amap.getLongitude();
				locationCity = amap.getCity();
				if (locationCity != null) {
					// Removes the city suffix character so the stored and shown city carries the
					// bare name.
					locationCity = locationCity.replace("市", "");
				}
				locationArea = amap.getDistrict();
				// A district containing the special city literal overrides both city and area with
				// the same fixed pair used when editing and in search results.
				if (locationArea != null && locationArea.contains("三河")) {
					locationCity = "三河";
					locationArea = "燕郊经济开发区";
				}

				String street = amap.getStreet();
				String streetNum = amap.getStreetNum();
				street = street == null ? "" : street;
				streetNum = streetNum == null ? "" : streetNum;
				// A missing street or number becomes an empty string, so the address never holds
				// the text "null"; when both are missing the address is empty.
				locationAddress = street + streetNum;
				// One fix is enough, so the client is stopped before the check.
				if (aMapLocationClient != null) {
					aMapLocationClient.stopLocation();
				}
				// The server echoes the flag "0" in the tag 49 reply, and onSucess then updates
				// the form.
				verifyCityArea(locationCity, locationArea, "0");

			} else {
				// Only error code 12 gets a dialog; other failure codes are ignored.
				if (amap.getErrorCode() == 12) {
					showTipsDialog("请在-设置-应用-e袋洗-打开位置权限");
				}

			}

		}
	}

	/**
	 * http返回
	 */
	@Override
	public void onSucess(int tag, String response, boolean isCacheData) {
		super.onSucess(tag, response, isCacheData);
		switch (tag) {
			// Replaces the open-city list used by getAreaId, getIndex and the area popup.
			case 52:
				cityAreaBeans = JSON.parseArray(response, CitysAreaBean.class);
				break;
			case 49:
				try {
					JSONObject jsonObject = new JSONObject(response);
					// on_service true together with flag 0 fills the form from the fix; false
					// shows the server's message and leaves the form as it was. Parse errors are
					// only logged.
					boolean flag = jsonObject.getBoolean("on_service");
					if (flag) {
						String save_local = String.valueOf(jsonObject
								.getInt("flag"));
						if (save_local.equals("0")) {
							updateLocationCity();
						}
					} else {
						String mess = jsonObject.getString("message");
						if (mess != null) {
							showTipsDialog(mess);

						}
					}

				} catch (Exception e) {
					e.printStackTrace();

				}

				break;

			case 51:
				try {
					// The saved address from the server replaces the local bean and ids, so later
					// steps use its address_id.
					addressBean = JSON.parseObject(response, AddressBean.class);
					areaName = addressBean.getArea();
					areaId = addressBean.getArea_id();
					cityId = addressBean.getCity_id();
					// Only TRADING_ADD routes further: send goes to the prepay check (tag 124),
					// high and goHomeWash return the bean at once, and any other value runs the
					// service check (tag 134). Plain ADD just returns RESULT_OK.
					if (mType.equals(UseAddressType.TRADING_ADD)) {
						if (from.equals("send")) {
							getAddressIsDeliver(addressBean);
						} else if (from.equals("high") ||  from.equals("goHomeWash")) {
							Intent mintent = new Intent();
							AddressBean addressBean = JSON.parseObject(
									response, AddressBean.class);
							mintent.putExtra("AddressBean", addressBean);
							setResult(RESULT_OK, mintent);
							finish();
						} else {
							HashMap<String, String> params = new HashMap<String, String>();
							params.put("address_id", addressBean.getAddress_id());
							httpGet(134,
									Constants.DELIVER_VERIFY_ADDRESS_SERVICE, params, true);
						}
					} else {
						setResult(RESULT_OK);
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 50:
				// The edit reply is handled like the add reply, with the bean and ids replaced
				// first.
				addressBean = JSON.parseObject(response, AddressBean.class);
				areaName = addressBean.getArea();
				areaId = addressBean.getArea_id();
				cityId = addressBean.getCity_id();
				// For TRADING_EDIT, send goes to tag 124; goHomeWash returns only if category 17
				// is available and otherwise tips and stays; quick and high return the bean. Only
				// the high branch leaves the switch here, so after the goHomeWash or quick branch
				// the code goes on to the tag 134 request below.
				if (mType.equals(UseAddressType.TRADING_EDIT)) {
					if (from.equals("send")) {
						getAddressIsDeliver(addressBean);
						return;
					}
					if (from.equals("goHomeWash")) {
						Intent mIntent = new Intent();
						AddressBean addressBean = JSON.parseObject(
								response, AddressBean.class);
						List<Integer> available_category_ids = addressBean
								.getAvailable_category_ids();
						if (!available_category_ids.contains(17)) {
							showTipsDialog("该地址无法上门清洗");
							return;
						}
						mIntent.putExtra("AddressBean", addressBean);
						setResult(RESULT_OK, mIntent);
						finish();
					}
					if (from.equals("quick")) {
						Intent mIntent = new Intent();
						AddressBean addressBean = JSON.parseObject(
								response, AddressBean.class);

						mIntent.putExtra("AddressBean", addressBean);
						setResult(RESULT_OK, mIntent);
						finish();
					}
					if (from.equals("high")) {
						Intent mIntent = new Intent();
						AddressBean addressBean = JSON.parseObject(
								response, AddressBean.class);
						mIntent.putExtra("AddressBean", addressBean);
						setResult(RESULT_OK, mIntent);
						finish();
						break;
					}
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("address_id", addressBean.getAddress_id());
					httpGet(134,
							Constants.DELIVER_VERIFY_ADDRESS_SERVICE, params, true);
				} else {
					setResult(RESULT_OK);
					finish();
				}
				break;

			case 134:
				// A successful service check returns the saved bean marked as not express; a
				// failed one goes on to the prepay check in onError.
				Intent mintent = new Intent();
				mintent.putExtra("isExpress", false);
				mintent.putExtra("AddressBean", addressBean);
				setResult(RESULT_OK, mintent);
				finish();
				break;

			case 124:
				// The send flow and the others share the is_express test but act differently on
				// it; the send branch returns before reaching the general one.
				if (from != null && from.equals("send")) {
					try {
						JSONObject json = new JSONObject(response);
						String is_express = json.getString("is_express");
						// is_express "1" with haveCloth set returns the bean marked express;
						// without it a dialog asks first.
						if (is_express.equals("1")) {
							if (haveCloth) {
								Intent mmintent = new Intent();
								mmintent.putExtra("isExpress", true);
								addressBean.setExpress(true);
								mmintent.putExtra("AddressBean", addressBean);
								setResult(RESULT_OK, mmintent);
								finish();
							} else {
								CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
								dialog.setContent("您选择的地址将由顺丰速运进行取件服务，暂时无法提供袋洗和窗帘清洗，请点击【继续】到下单页重新预约哦~");
								dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
									@Override
									public void onConfirm() {
										// Confirming marks the pick address as express, posts one
										// event carrying the saved address and one carrying the
										// pick address, both with "1", then closes without setting
										// a result.
										pick_address.setExpress(true);
										EventBus.getDefault().post(
												new SelectDeliverSendEvent(
														addressBean, "1"));
										EventBus.getDefault().post(
												new SelectDeliverEvent(pick_address, "1"));
										finish();
									}

									@Override
									public void onCancel() {

									}
								});
								dialog.show();
								dialog.setConfirmText("继续");

							}
						} else {
							// Out of range: a toast, and for TRADING_ADD the just-created address
							// is deleted again (tag 48), which undoes the add.
							Toast.makeText(this, "超出服务范围", Toast.LENGTH_SHORT)
									.show();
							if (mType.equals(UseAddressType.TRADING_ADD)) {
								HashMap<String, String> backParams = new HashMap<String, String>();
								backParams.put("user_id", (String) SPUtil.getData(
										EditAddressActivity.this,
										"User_Id", ""));
								backParams.put("address_id",
										addressBean.getAddress_id());
								httpPost(48,
										Constants.GET_ADDRESS_DELETE, backParams,
										false);
							}
						}
					} catch (Exception e) {

					}

					return;

				}

				try {
					JSONObject json = new JSONObject(response);
					String is_express = json.getString("is_express");
					if (is_express.equals("1")) {
						if (haveCloth) {
							Intent mmintent = new Intent();
							mmintent.putExtra("isExpress", true);
							addressBean.setExpress(true);
							mmintent.putExtra("AddressBean", addressBean);
							setResult(RESULT_OK, mmintent);
							finish();
						} else {

							// Uses the server's express_description when present; when the key is
							// missing, optString returns the null fallback and the built-in text
							// is used.
							String express_description = (String) (json
									.optString("express_description", null) == null ? "根据您选择的地址，订单将分配快递为您进行取件服务，请点击【继续】跳转到下单页重新预约哦~"
									: json.getString("express_description"));
							CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
							dialog.setContent(express_description);
							dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {

								@Override
								public void onConfirm() {
									EventBus.getDefault().post(
											new SelectDeliverEvent(addressBean, "1"));
									finish();

								}

								@Override
								public void onCancel() {
									// Cancelling deletes a newly added address for TRADING_ADD
									// only; an edited address stays.
									if (mType.equals(UseAddressType.TRADING_ADD)) {
										HashMap<String, String> backParams = new HashMap<String, String>();
										backParams.put("user_id", (String) SPUtil
												.getData(EditAddressActivity.this,
														"User_Id",
														""));
										backParams.put("address_id",
												addressBean.getAddress_id());
										httpPost(48,
												Constants.GET_ADDRESS_DELETE,
												backParams, false);
									}
								}
							});
							dialog.show();
							dialog.setConfirmText("继续");
						}
					} else {
						Toast.makeText(this, "超出服务范围", Toast.LENGTH_SHORT)
								.show();
						if (mType.equals(UseAddressType.TRADING_ADD)) {
							HashMap<String, String> backParams = new HashMap<String, String>();
							backParams.put("user_id", (String) SPUtil.getData(
									EditAddressActivity.this,
									"User_Id", ""));
							backParams.put("address_id",
									addressBean.getAddress_id());
							httpPost(48,
									Constants.GET_ADDRESS_DELETE, backParams,
									false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;
		}

	}

	/**
	 * Posts the saved address's area and city ids as tag 124; onSucess handles the reply in its
	 * is_express branches, and onError handles a failure.
	 */
	public void getAddressIsDeliver(AddressBean beans) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.clear();
		params.put("area_id", beans.getArea_id());
		params.put("city_id", beans.getCity_id());
		httpPost(124,
				Constants.DELIVER_PREPAY_ADDRESS, params);
	}

	/**
	 * Variant that also sends a second address, whose ids go under the suffixed keys; both
	 * variants use tag 124, so their replies are handled the same way.
	 */
	public void getAddressIsDeliver(AddressBean beans1, AddressBean beans2) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.clear();
		params.put("area_id", beans1.getArea_id());
		params.put("city_id", beans1.getCity_id());
		params.put("area_id_song", beans2.getArea_id());
		params.put("city_id_song", beans2.getCity_id());
		httpPost(124,
				Constants.DELIVER_PREPAY_ADDRESS, params);
	}

	@Override
	public void onError(int tag, String error_msg, int http_status_code) {
		// A failed add or update shows the server's error in a notice dialog and keeps the form
		// open.
		if (tag == 51 || tag == 50) {
			CustomNoticeDialog dialog = new CustomNoticeDialog(this);
			dialog.setNotice(getString(R.string.address_yes_tips));
			dialog.setContent(error_msg);
			dialog.show();
		}
		// A failed service check still tries the prepay check; a failed prepay check counts as out
		// of range and deletes a newly added address.
		if (tag == 134) {
			getAddressIsDeliver(addressBean);
		} else if (tag == 124) {
			Toast.makeText(this, "超出服务范围", Toast.LENGTH_SHORT).show();
			if (mType.equals(UseAddressType.TRADING_ADD)) {
				HashMap<String, String> backParams = new HashMap<String, String>();
				backParams.put("user_id", (String) SPUtil.getData(
						EditAddressActivity.this,
						"User_Id", ""));
				backParams.put("address_id", addressBean.getAddress_id());
				httpPost(48, Constants.GET_ADDRESS_DELETE,
						backParams, false);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Search results bring coordinates (0.0 when missing), city, area and the address line;
		// the ids are not changed here but are resolved by getAreaId on save.
		if (requestCode == REQUEST_CODE_FOR_SEARCH_ADDRESS
				&& resultCode == RESULT_OK) {
			getLatitude = data.getDoubleExtra("latitude", 0.0);

			getLongitude = data.getDoubleExtra("longitude", 0.0);
			cityName = data.getStringExtra("city");
			areaName = data.getStringExtra("area");
			// The same special-city override as in the location listener.
			if (areaName != null && areaName.contains("三河")) {
				cityName = "三河";
				areaName = "燕郊经济开发区";
			}
			tv_select_city.setText(cityName);
			tv_select_area.setText(areaName);
			edit_address_input_address.setText(data
					.getStringExtra("address"));
		}
		if (requestCode == REQUEST_CODE_FOR_SEARCH_CITY
				&& resultCode == RESULT_OK) {
			// A new city resets areaId to "0" and clears the area and both address fields, so an
			// address from the old city cannot be saved with the new one; clearing the fields also
			// disables the save button through the watchers.
			cityId = data.getStringExtra("id");
			cityName = data.getStringExtra("cityName");
			areaId = "0";
			areaName=null;
			tv_select_city.setText(cityName);
			tv_select_area.setText(null);
			edit_address_input_address.setText("");
			address_street_edit.setText("");
		}

	}

}
