/*
 * Runs the home screen: a city label, an auto-scrolling banner, three category grids, a function
 * grid, a customer-praise list and an insurance-claims prompt. onCreateView binds the views,
 * creates empty adapters and starts the first requests. setUserVisibleHint, a city switch and the
 * city picker's result each reload the banner and the grids. Every loader fills the shared
 * homeParams map, calls okHttpGet, parses the HttpCommonBean reply with fastjson and updates views
 * on the UI thread. Grid taps pass through getShowClaims and showClaimsDialog before
 * doBannerItemClick and its helpers choose which activity to open.
 */
package com.calderex.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.okhttp.Callback;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;
import com.calderex.activity.ClaimsBean;
import com.calderex.activity.ClaimsBeanDao;
import com.calderex.activity.DaoSession;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.FeedbackActivity;
import com.calderex.activity.LuxuryPriceListActivity;
import com.calderex.activity.R;
import com.calderex.activity.SelcetCityActivity;
import com.calderex.activity.TailorTradingActivity;
import com.calderex.activity.WebviewActivity;
import com.calderex.adapter.AppraiseListAdapter;
import com.calderex.adapter.HomeBottomGridviewAdapter;
import com.calderex.adapter.HomeGridviewAdapter;
import com.calderex.adapter.HomeGridviewHighAdapter;
import com.calderex.adapter.HomeLuxuryAdapter;
import com.calderex.modle.AppraiseBean;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.DataBean;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.InAppUrlBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.CityDaoUtil;
import com.calderex.utils.DensityUtil;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.ClaimsShowDialog;
import com.calderex.view.ExpandableHeightGridView;
import com.calderex.view.ListViewWithNoScrollbar;
import com.tendcloud.tenddata.TCAgent;
import com.viewpagerindicator.AutoScrollViewPager;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

	/**
	 * cityId and userId are written by getShowClaims and read right after by showClaimsDialog, so
	 * the dialog must only be shown following a getShowClaims call.
	 */
	String cityId = null;
	String userId = null;
	/**
	 * Written by getInsuranceInfo on the network callback. They stay null until that request
	 * succeeds, and are then handed to the claims dialog as its text.
	 */
	String descriptionString = null;
	String insurance_accountString = null;
	
	/**
	 * Starts empty and is given to the first banner adapter, so that adapter reports zero pages.
	 * getBannerList installs a new adapter with the loaded list rather than filling this one.
	 */
	private ArrayList<BannerListBean> bannerListBeans;

	@Bind(R.id.home_banner_viewpager)
	AutoScrollViewPager home_banner_viewpager;

	@Bind(R.id.home_banner_indicator)
	CirclePageIndicator home_banner_indicator;

	@Bind(R.id.home_gv_middle)
	ExpandableHeightGridView home_gv_middle;

	@Bind(R.id.home_gv_high)
	ExpandableHeightGridView home_gv_high;

	@Bind(R.id.home_gv_bottom)
	ExpandableHeightGridView home_gv_bottom;

	@Bind(R.id.loction_text)
	TextView loction_text;

	@Bind(R.id.home_title_textview)
	TextView high_title_view;

	@Bind(R.id.high_layout)
	RelativeLayout highLayout;

	@Bind(R.id.tailor_title_layout)
	RelativeLayout tailor_title_layout;

	@Bind(R.id.home_gv_tailor)
	ExpandableHeightGridView home_gv_tailor;

	@Bind(R.id.tailor_title)
	TextView tailor_title;

	@Bind(R.id.home_appraise_list)
	ListViewWithNoScrollbar home_appraise_list;

	@Bind(R.id.common_title)
	TextView common_title;

	@Bind(R.id.common_title_layout)
	RelativeLayout common_title_layout;

	@Bind(R.id.appraise_title_layout)
	RelativeLayout appraise_title_layout;

	@Bind(R.id.func_title_layout)
	RelativeLayout func_title_layout;

	private CustomProgressDialog mCustomProgressDialog;

	private ClaimsBeanDao claimsBeanDao;
	private DaoSession newSession;
	
	private CityDaoUtil cityDaoUtil;

	/**
	 * Reused by every request method. Each one clears it and puts only its own keys, so its
	 * contents always belong to the request issued last.
	 */
	private HashMap<String, String> homeParams;
	private HomeGridviewAdapter homeGridviewAdapter;
	/**
	 * Adapter for home_gv_tailor, the third category section.
	 */
	private HomeGridviewHighAdapter homeGridviewTailorAdapter;
	private HomeBottomGridviewAdapter homeBottomGridviewAdapter;
	/**
	 * Adapter for home_gv_high, the second category section, held as a HomeLuxuryAdapter.
	 * jumpToLuxuryPriceNative also reads its list.
	 */
	private HomeLuxuryAdapter homeGridviewHighAdapter;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(2130968765, container, false);
		initFragment(getActivity());
		// Binding must come before any use of the annotated fields below. Every view reference
		// from here on depends on it.
		ButterKnife.bind(this, view);
		mCustomProgressDialog = new CustomProgressDialog(getActivity());
		// The session supplies the claims DAO that getShowClaims queries and showClaimsDialog
		// inserts into.
		newSession = CalderexApplication.getDaoSession(getActivity());
		claimsBeanDao = newSession.getClaimsBeanDao();
		bannerListBeans = new ArrayList<BannerListBean>();
		homeParams = new HashMap<String, String>();
		cityDaoUtil = new CityDaoUtil(getActivity());
		// The indicator follows whichever adapter the pager has when setViewPager is called. That
		// is why getBannerList calls setViewPager again after swapping adapters.
		home_banner_viewpager.setAdapter(new FragmentAdapter(
				getChildFragmentManager(), bannerListBeans));
		home_banner_indicator.setViewPager(home_banner_viewpager);
		home_banner_viewpager.setOffscreenPageLimit(0);
		home_banner_viewpager.startAutoScroll(4000);

		home_gv_middle.setExpanded(true);
		homeGridviewAdapter = new HomeGridviewAdapter(getActivity(), null);
		home_gv_middle.setAdapter(homeGridviewAdapter);
		home_gv_middle
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The type passed on (0 here, 1 and 2 in the next grids) tells
						// doBannerItemClick which grid was tapped, and only 2 changes its
						// behaviour. When getShowClaims returns true the claims dialog opens
						// first, and navigation runs after the user confirms.
						if (homeGridviewAdapter.isEnabled(position)) {
							BannerListBean bannerBtnListBean = (BannerListBean) homeGridviewAdapter
									.getItem(position);
							// Records an analytics event with the tapped item's title. Only this
							// grid reports clicks.
							TCAgent.onEvent(getActivity(), "底部导航栏_首页",
									bannerBtnListBean.getTitle());
							if (getShowClaims()) {
								showClaimsDialog(bannerBtnListBean, 0);
							} else {
								doBannerItemClick(bannerBtnListBean, 0);
							}
						}
					}
				});

		home_gv_high.setExpanded(true);
		homeGridviewHighAdapter = new HomeLuxuryAdapter(
				getActivity(), null);
		home_gv_high.setAdapter(homeGridviewHighAdapter);
		home_gv_high
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (homeGridviewHighAdapter.isEnabled(position)) {
							BannerListBean bean = (BannerListBean) homeGridviewHighAdapter
									.getItem(position);
							if (getShowClaims()) {
								showClaimsDialog(bean, 1);
							} else {
								doBannerItemClick(bean, 1);
							}
						}
					}
				});

		home_gv_tailor.setExpanded(true);
		homeGridviewTailorAdapter = new HomeGridviewHighAdapter(getActivity(),
				null,false);
		home_gv_tailor.setAdapter(homeGridviewTailorAdapter);
		home_gv_tailor
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						if (homeGridviewTailorAdapter.isEnabled(position)) {
							BannerListBean bannerBtnListBean = (BannerListBean) homeGridviewTailorAdapter
									.getItem(position);
							if (getShowClaims()) {
								showClaimsDialog(bannerBtnListBean, 2);
							} else {
								doBannerItemClick(bannerBtnListBean, 2);
							}
						}
					}
				});

		home_gv_bottom.setExpanded(true);
		homeBottomGridviewAdapter = new HomeBottomGridviewAdapter(getActivity(),
				null);
		home_gv_bottom.setAdapter(homeBottomGridviewAdapter);
		home_gv_bottom
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Function-grid items skip the claims check entirely. "web" opens
						// WebviewActivity through jumpPrice with no bean and no button. "in_app"
						// parses the item's url as an InAppUrlBean and opens the class
						// GetClassUtil resolves, doing nothing when that is null. Any other url
						// type is ignored.
						if (homeBottomGridviewAdapter.isEnabled(position)) {
							BannerListBean bannerBtnListBean = (BannerListBean) homeBottomGridviewAdapter
									.getItem(position);
							if (bannerBtnListBean.getUrl_type()
									.equals("web")) {
								jumpPrice(null, bannerBtnListBean.getInner_url(),
										bannerBtnListBean.getInner_title(), false,"normal","","");
							} else if (bannerBtnListBean.getUrl_type()
									.equals("in_app")) {
								Intent intentToActivity = new Intent();
								intentToActivity.putExtra("BannerListbean",
										bannerBtnListBean);
								InAppUrlBean inappurlbean = JSON.parseObject(
										bannerBtnListBean.getUrl(),
										InAppUrlBean.class);
								if (GetClassUtil.getToClsss(inappurlbean) != null) {
									intentToActivity
											.setClass(
													getActivity(),
													GetClassUtil.getToClsss(inappurlbean));
									startActivity(intentToActivity);
								}
							}
						}
					}
				});

		// Label choice: with a saved selected city, a true User_Not_Open_City shows the home city
		// and a false one shows the selected city. With no selection the home city is shown. Each
		// read falls back to the built-in default name, and a failed read only prints the stack
		// trace, leaving the label as inflated.
		try {
			String selectCity = (String) SharedPreferencesUtil.getData(
					getActivity(), "User_Select_City", "");
			if (selectCity != null && !selectCity.equals("")) {
				if ((Boolean) SharedPreferencesUtil.getData(getActivity(),
						"User_Not_Open_City", false)) {
					loction_text.setText((String) SharedPreferencesUtil
							.getData(getActivity(), "User_Home_City", "北京"));
				} else {
					loction_text.setText((String) SharedPreferencesUtil
							.getData(getActivity(), "User_Select_City", "北京"));
				}
			} else {
				loction_text.setText((String) SharedPreferencesUtil.getData(
						getActivity(), "User_Home_City", "北京"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (!(Boolean) SharedPreferencesUtil.getData(getActivity(),
				"Is_Show_Home_Guide", false)) {
			Animation translateAnimation = new TranslateAnimation(0, 0, 0.1f,
					15);
			translateAnimation.setDuration(1000);
			translateAnimation.setRepeatCount(-1);
			translateAnimation.setRepeatMode(Animation.REVERSE);
			SharedPreferencesUtil.saveData(getActivity(),
					"Is_Show_Home_Guide", true);
		}
		
		// None of the three calls started here dismisses the progress dialog. It is closed by a
		// response to getBannerList, getFuncBtnList or getBannerBtnList, or in onDestroy.
		if (isHasNet()) {
			mCustomProgressDialog.show("e袋洗");
			getAppraiseList();
			judgeIsChangeCity();
			getInsuranceInfo();
		} else {
			showTipsDialog("网络异常,稍后重试");
		}

		// Screen tracking is best-effort: any exception is printed and the view is still returned.
		try {
			((CalderexApplication) getActivity().getApplication()).getTracker()
					.trackScreenView("/HomeFragment");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Stores the ClaimsBean for the current userId and cityId before the dialog is even shown. The
	 * next getShowClaims for the same user and city therefore returns false, so the dialog appears
	 * at most once per pair. setCancelable(false) keeps back presses from closing it. Confirming
	 * always continues to doBannerItemClick with the same bean and type, and isClickOk is not
	 * consulted.
	 */
	private void showClaimsDialog(final BannerListBean bean, final int type) {
		ClaimsShowDialog claimsShowDialog = new ClaimsShowDialog(
				getActivity(), 2131296641, descriptionString,insurance_accountString);
		claimsShowDialog.setCancelable(false);
		ClaimsBean claimsBean = new ClaimsBean(userId, cityId, false);
		claimsBeanDao.insert(claimsBean);
		claimsShowDialog
				.setClickOkListener(new ClaimsShowDialog.ClaimsListener() {
					@Override
					public void setClickOk(boolean isClickOk) {
						doBannerItemClick(bean, type);
					}
				});
		claimsShowDialog.show();
	}

	/**
	 * Routes a tapped item. "web" opens WebviewActivity with the bean. "in_app" from the tailor
	 * grid (type 2) opens TailorTradingActivity. Other "in_app" items depend on login state and on
	 * the inner bean's is_old flag. Url types other than these two do nothing.
	 */
	private void doBannerItemClick(BannerListBean bean, int type) {
		if (bean.getUrl_type().equals("web")) {
			Intent intent = new Intent();
			intent.putExtra("BannerListbean", bean);
			intent.setClass(getActivity(), WebviewActivity.class);
			startActivity(intent);
		} else if (bean.getUrl_type().equals("in_app")) {
			if (type == 2) {
				Intent intentToTailorPrice = new Intent();
				intentToTailorPrice.setClass(getActivity(),
						TailorTradingActivity.class);
				intentToTailorPrice.putExtra("BannerListbean", bean);
				startActivity(intentToTailorPrice);
			}else{
				InAppUrlBean inappurlbean = bean.parseInnerBean();
				// Logged-out users always go through jumpPriceByType with isLogin false, which
				// keeps the bean out of the web page's extras.
				if (!isLogin()) {
					jumpPriceByType(bean,false);
				} else {
					// An empty is_old counts as "true", so items without the flag take the native
					// activity route.
					if (TextUtils.isEmpty(inappurlbean.getIs_old())) {
						inappurlbean.setIs_old("true");
					}
					if ("true".equals(inappurlbean.getIs_old())) {
						Intent intentToActivity = new Intent();
						intentToActivity.putExtra("BannerListbean", bean);
						// The type is set from the inner id before GetClassUtil resolves a class.
						// For example, id "13" gives create_quick, "4" or "5" give create_luxury,
						// and anything else gives create. A null class means no activity is
						// started.
						if (inappurlbean.getId().equalsIgnoreCase("13")) {
							inappurlbean.setType("create_quick");
						} else if (inappurlbean.getId().equalsIgnoreCase("4")||inappurlbean.getId().equalsIgnoreCase("5")) {
							inappurlbean.setType("create_luxury");
						} else {
							inappurlbean.setType("create");
						}
						if (GetClassUtil.getToClsss(inappurlbean) != null) {
							intentToActivity.setClass(
									getActivity(),
									GetClassUtil.getToClsss(inappurlbean));
							startActivity(intentToActivity);
						}
					} else {
						jumpPriceByType(bean,true);
					}				
				}
			}
		}

	}
	
	/**
	 * Picks the price page by inner id. "13" opens the web page as "quick", "4" and "5" open the
	 * native luxury list, and every other id opens the web page as "normal"; both web cases are
	 * tagged "homePage" and show the button. The bean reaches the web page only when isLogin is
	 * true; otherwise its BannerListbean extra is null. The native luxury route ignores isLogin.
	 */
	private void jumpPriceByType(BannerListBean bean,boolean isLogin){
		InAppUrlBean inappurlbean = bean.parseInnerBean();
		BannerListBean bb=null;
		if(isLogin){
			bb=bean;
		}
		if(inappurlbean.getId().equalsIgnoreCase("13")){
			jumpPrice(bb, bean.getInner_url(), bean.getInner_title(), true,"quick","homePage",inappurlbean.getId());
		}else if(inappurlbean.getId().equalsIgnoreCase("4")||inappurlbean.getId().equalsIgnoreCase("5")){
			jumpToLuxuryPriceNative(bean);
		}else{
			jumpPrice(bb, bean.getInner_url(), bean.getInner_title(), true,"normal","homePage",inappurlbean.getId());
		}
	}

	/**
	 * Shared launcher for WebviewActivity. Every argument becomes an extra, so the key strings,
	 * including the spelling categroyId, are exactly what a receiver has to look up.
	 */
	public void jumpPrice(BannerListBean bean, String url, String title,
			boolean showBtn, String cType,String from,String categroyId) {
		Intent intent = new Intent();
		intent.putExtra("BannerListbean", bean);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		intent.putExtra("showBtn", showBtn);
		intent.putExtra("categoryType", cType);
		intent.putExtra("categroyId", categroyId);
		intent.putExtra("from", from);
		intent.setClass(getActivity(), WebviewActivity.class);
		startActivity(intent);
	}

	/**
	 * Sends the inner id together with the whole list currently held by the home_gv_high adapter,
	 * serialized as JSON. This happens whichever grid the tap came from, including the middle grid
	 * when its id is "4" or "5".
	 */
	private void jumpToLuxuryPriceNative(BannerListBean bean) {
		Intent in = new Intent();
		in.putExtra("id",(bean.parseInnerBean()).getId());
		in.putExtra("beans", JSON.toJSONString(homeGridviewHighAdapter.getBannerListBeans()));
		in.setClass(getActivity(), LuxuryPriceListActivity.class);
		startActivity(in);
	}

	@OnClick(R.id.loction_text)
	public void toSelectCity() {
		Intent intent = new Intent(getActivity(), SelcetCityActivity.class);
		// Request code 1 is the one onActivityResult checks, so changing it here needs the same
		// change there.
		startActivityForResult(intent, 1);
	}

	@OnClick(R.id.imgbtn_home_feedback)
	public void jumpFeedback() {
		Intent feedBackIntent = new Intent(getActivity(),
				FeedbackActivity.class);
		getActivity().startActivity(feedBackIntent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK reply whose extras carry DATA equal to "BackSelect" triggers a reload.
		// data and its extras must be non-null for this check to run.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			String getResult = (String) data.getExtras().get("DATA");
			if (getResult != null && getResult.equals("BackSelect")) {
				if (isHasNet()) {
					mCustomProgressDialog.show("e袋洗");
					getBannerList();
					getFuncBtnList();
					getBannerBtnList();
					getInsuranceInfo();
				} else {
					// Offline, three adapters are emptied, while the function grid keeps its last
					// data.
					homeGridviewAdapter.setDataList(null);
					homeGridviewHighAdapter.setBannerListBeans(null);
					homeGridviewTailorAdapter.setDataList(null);
					showTipsDialog("网络异常,稍后重试");
				}

				// The label is refreshed from User_Home_City whether or not the network is
				// available.
				loction_text.setText((String) SharedPreferencesUtil.getData(
						getActivity(), "User_Home_City", "北京"));
			}
		}
	}

	public void getBannerList() {
		homeParams.clear();
		homeParams.put("width",
				String.valueOf(DensityUtil.getWidthInPx(getActivity())));
		homeParams.put("height",
				String.valueOf(DensityUtil.getHeightInPx(getActivity())));
		okHttpGet("http://open.calderex.example/client/v3/get_banner_list?", homeParams, new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
				// getActivity() returns null once the fragment is detached, so the failure UI is
				// touched only while it is still attached.
				Activity activity = getActivity();
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mCustomProgressDialog.dismiss("e袋洗");
							showTipsDialog("网络异常,稍后重试");
						}
					});
				}
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					// This runs before the parse, so the progress dialog is dismissed even when
					// the reply is unsuccessful or cannot be parsed.
					mCustomProgressDialog.dismiss("e袋洗");
					String getString = response.body().string();
					final HttpCommonBean httpCommonBean = JSON.parseObject(
							getString, HttpCommonBean.class);
					if (httpCommonBean != null && httpCommonBean.isRet()) {
						final List<BannerListBean> bannerListBeans = JSON
								.parseArray(httpCommonBean.getData(),
										BannerListBean.class);
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// An empty list keeps the current adapter. Otherwise the offscreen
								// limit equals the page count (for example, 5 banners keep 5
								// neighbours alive). A new adapter replaces the old one,
								// auto-scroll restarts at 4000 ms and the indicator is reattached
								// to the new adapter.
								if (bannerListBeans.size() > 0) {
									home_banner_viewpager
											.setOffscreenPageLimit(bannerListBeans
													.size());
									home_banner_viewpager
											.setAdapter(new FragmentAdapter(
													getChildFragmentManager(),
													bannerListBeans));
									home_banner_viewpager
											.startAutoScroll(4000);
									home_banner_indicator
											.setViewPager(home_banner_viewpager);
								}
							}
						});

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The payload is a list of sections. Element 0 fills the middle grid and common title, element
	 * 1 the high grid and its title, and element 2 the tailor grid and its title. Each element's
	 * list field is itself a JSON string that is parsed a second time into BannerListBeans. A
	 * failed request changes nothing.
	 */
	public void getBannerBtnList() {
		homeParams.clear();
		homeParams.put("width",
				String.valueOf(DensityUtil.getWidthInPx(getActivity())));
		homeParams.put("height",
				String.valueOf(DensityUtil.getHeightInPx(getActivity())));
		okHttpGet("http://open.calderex.example/client/v4/get_category_buttons?", homeParams, new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					String getString = response.body().string();
					final HttpCommonBean httpCommonBean = JSON.parseObject(
							getString, HttpCommonBean.class);
					if (httpCommonBean != null && httpCommonBean.isRet()) {
						final List<DataBean> dataBeans = JSON.parseArray(
								httpCommonBean.getData(), DataBean.class);
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								mCustomProgressDialog.dismiss("e袋洗");
								if (dataBeans.size() > 0) {
									List<BannerListBean> bannerBtnListBeans = JSON
											.parseArray(dataBeans.get(0)
													.getList(),
													BannerListBean.class);
									if (bannerBtnListBeans.size() > 0) {
										common_title_layout
												.setVisibility(View.VISIBLE);
										common_title.setText(dataBeans.get(0)
												.getTitle());
										homeGridviewAdapter
												.setDataList(bannerBtnListBeans);
									} else {
										common_title_layout
												.setVisibility(View.GONE);
										home_gv_middle
												.setVisibility(View.GONE);
									}

									// Sections past the returned count are not touched. For
									// example, a reply with one element leaves the high and tailor
									// sections as the previous load set them.
									if (dataBeans.size() > 1) {
										high_title_view.setText(dataBeans.get(1)
												.getTitle());

										List<BannerListBean> bannerBtnHighBeans = JSON
												.parseArray(dataBeans.get(1)
														.getList(),
														BannerListBean.class);
										if (bannerBtnHighBeans.size() > 0) {
											highLayout.setVisibility(View.VISIBLE);
											home_gv_high.setVisibility(View.VISIBLE);
											// One item gets one column; two or more get two.
											if (bannerBtnHighBeans.size() < 2) {
												home_gv_high.setNumColumns(1);
											} else {
												home_gv_high.setNumColumns(2);
											}
											homeGridviewHighAdapter
													.setBannerListBeans(bannerBtnHighBeans);
										} else {
											highLayout.setVisibility(View.GONE);
											home_gv_high.setVisibility(View.GONE);
										}
									}

									if (dataBeans.size() > 2) {
										tailor_title.setText(dataBeans.get(2)
												.getTitle());
										List<BannerListBean> bannerBtnTailorBeans = JSON
												.parseArray(dataBeans.get(2)
														.getList(),
														BannerListBean.class);
										if (bannerBtnTailorBeans.size() > 0) {
											tailor_title_layout
													.setVisibility(View.VISIBLE);
											home_gv_tailor
													.setVisibility(View.VISIBLE);
											homeGridviewTailorAdapter
													.setDataList(bannerBtnTailorBeans);
										} else {
											tailor_title_layout
													.setVisibility(View.GONE);
											home_gv_tailor
													.setVisibility(View.GONE);
										}
									}
								} else {
									// An empty reply resets everything: the middle section is
									// visible but empty, the high and tailor sections are hidden,
									// and the high columns go back to 2.
									common_title_layout
											.setVisibility(View.VISIBLE);
									home_gv_middle.setVisibility(View.VISIBLE);
									homeGridviewAdapter.setDataList(null);
									homeGridviewAdapter.notifyDataSetChanged();
									highLayout.setVisibility(View.GONE);
									home_gv_high.setVisibility(View.GONE);
									
									home_gv_high.setNumColumns(2);
									homeGridviewHighAdapter
											.setBannerListBeans(null);
									tailor_title_layout
											.setVisibility(View.GONE);
									home_gv_tailor
											.setVisibility(View.GONE);
								}
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * Fills the function grid and its title. An empty list hides both and clears the adapter, and
	 * a failed request leaves the grid as it was.
	 */
	public void getFuncBtnList() {
		homeParams.clear();
		homeParams.put("width",
				String.valueOf(DensityUtil.getWidthInPx(getActivity())));
		homeParams.put("height",
				String.valueOf(DensityUtil.getHeightInPx(getActivity())));
		okHttpGet("http://open.calderex.example/client/v3/get_func_button_list?", homeParams, new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					mCustomProgressDialog.dismiss("e袋洗");
					String getString = response.body().string();
					final HttpCommonBean httpCommonBean = JSON.parseObject(
							getString, HttpCommonBean.class);
					if (httpCommonBean != null && httpCommonBean.isRet()) {
						final List<BannerListBean> funcBannerBtnListBeans = JSON
								.parseArray(httpCommonBean.getData(),
										BannerListBean.class);
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (funcBannerBtnListBeans.size() > 0) {
									func_title_layout
											.setVisibility(View.VISIBLE);
									home_gv_bottom.setVisibility(View.VISIBLE);
									// Exactly three items get three columns. Any other count, such
									// as 1, 2 or 4, gets two.
									if (funcBannerBtnListBeans.size() == 3) {
										home_gv_bottom.setNumColumns(3);
									} else {
										home_gv_bottom.setNumColumns(2);
									}
									homeBottomGridviewAdapter
											.setDataList(funcBannerBtnListBeans);
								} else {
									func_title_layout.setVisibility(View.GONE);
									home_gv_bottom.setVisibility(View.GONE);
									homeBottomGridviewAdapter.setDataList(null);
								}
							}
						});

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Asks for one page of three random praise entries. The data field is an object whose comments
	 * key holds the array.
	 */
	public void getAppraiseList() {
		homeParams.clear();
		homeParams.put("per_page", "3");
		homeParams.put("page", "1");
		homeParams.put("random", "1");
		okHttpGet("http://open.calderex.example/client/v4/get_customer_praise?", homeParams, new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					String getString = response.body().string();
					final HttpCommonBean httpCommonBean = JSON.parseObject(
							getString, HttpCommonBean.class);
					if (httpCommonBean != null && httpCommonBean.isRet()) {
						JSONObject jsonObject = new JSONObject(
								httpCommonBean.getData());
						String commentsString = jsonObject
								.getString("comments");
						final List<AppraiseBean> appraiseBeans = JSON
								.parseArray(commentsString, AppraiseBean.class);
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if (appraiseBeans.size() > 0) {
									appraise_title_layout
											.setVisibility(View.VISIBLE);
									home_appraise_list
											.setVisibility(View.VISIBLE);
									// A new adapter is built for each reply rather than updating
									// the previous one.
									AppraiseListAdapter appraiseListAdapter = new AppraiseListAdapter(
											getActivity(), appraiseBeans, true);
									home_appraise_list
											.setAdapter(appraiseListAdapter);
								} else {
									appraise_title_layout
											.setVisibility(View.GONE);
									home_appraise_list.setVisibility(View.GONE);
								}
							}
						});

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}
	/**
	 * Requests claims text for the stored home city id, defaulting to "1". The local cityId hides
	 * the field of the same name, so the field used by getShowClaims is not changed here.
	 */
	public void getInsuranceInfo(){
		homeParams.clear();
		String cityId=(String)SharedPreferencesUtil.getData(getActivity(), "User_Home_City_Id", "1");
		homeParams.put("city_id", cityId);
		okHttpGet("http://open.calderex.example/client/v4/get_insurance_claims_info?", homeParams, new Callback() {
			@Override
			public void onFailure(Request request, IOException e) {
			}

			@Override
			public void onResponse(Response response) throws IOException {
				try {
					String getString = response.body().string();
					final HttpCommonBean httpCommonBean = JSON.parseObject(
							getString, HttpCommonBean.class);
					if (httpCommonBean != null && httpCommonBean.isRet()) {
						JSONObject jsonObject = new JSONObject(
								httpCommonBean.getData());
						descriptionString=jsonObject.getString("description");
						JSONArray jsonArray=new JSONObject(
								httpCommonBean.getData()).getJSONArray("insurance_account");
						// one account per line
						StringBuffer insurance_accountShow=new StringBuffer();
						// Joins the accounts without a trailing newline, so ["A","B","C"] gives A,
						// B and C on three lines. An empty array gives an empty string.
						for (int i = 0; i < jsonArray.length(); i++) {
							insurance_accountShow.append(jsonArray.opt(i).toString());
							if(i!=jsonArray.length()-1){
								insurance_accountShow.append("\n");
							}
						}
						insurance_accountString=insurance_accountShow.toString();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Becoming visible schedules one reload 200 ms later on a new Timer and then switches to the
	 * UI thread; nothing is requested when isHasNet is false. Becoming hidden stops banner
	 * scrolling, and the null check covers calls that arrive before the views are bound.
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			Timer timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (isHasNet()) {
									getBannerBtnList();
									getBannerList();
									getFuncBtnList();
							}
						}
					});
				}
			}, 200);
		} else {
			if (home_banner_viewpager != null) {
				home_banner_viewpager.stopAutoScroll();
			}
		}
	}

	/**
	 * Auto-scroll is restarted only by a successful getBannerList with a non-empty list, which
	 * setUserVisibleHint triggers when the fragment becomes visible again.
	 */
	@Override
	public void onStop() {
		super.onStop();
		if (home_banner_viewpager != null) {
			home_banner_viewpager.stopAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onStop();
		if (home_banner_viewpager != null) {
			home_banner_viewpager.stopAutoScroll();
		}
	}

	/**
	 * Closes the progress dialog in case no response dismissed it before the fragment was
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mCustomProgressDialog != null) {
			mCustomProgressDialog.dismiss("e袋洗");
		}
	}

	/**
	 * The page count is fixed at construction from the list size, and the initial 2 is always
	 * overwritten. A changed list therefore needs a new adapter, as getBannerList does.
	 */
	public class FragmentAdapter extends FragmentStatePagerAdapter implements
			IconPagerAdapter {
		private int mCount = 2;

		List<BannerListBean> bannerlist;

		public FragmentAdapter(FragmentManager fm,
				List<BannerListBean> bannerlist) {
			super(fm);
			mCount = bannerlist.size();
			this.bannerlist = bannerlist;
		}

		@Override
		public Fragment getItem(int position) {
			// Every page receives the whole list plus its own position.
			return BannerFragment.newInstance(position, bannerlist);
		}

		@Override
		public int getIconResId(int index) {
			// Returns the index unchanged as the icon id.
			return index;
		}

		@Override
		public int getCount() {
			return mCount;
		}

	}

	/**
	 * Offers a switch only when the selected city has more than one character, a location city is
	 * stored, and the two differ. Accepting saves the location city as both the selected and the
	 * home city, then reloads the banner and grids. The city id is saved only when cityDaoUtil
	 * reports the city available; otherwise the old User_Home_City_Id stays. Insurance info is not
	 * reloaded, and declining changes nothing.
	 */
	public void judgeIsChangeCity() {
		String selectCity = (String) SharedPreferencesUtil.getData(
				getActivity(), "User_Select_City", "");

		if (selectCity != null && !selectCity.equals("")
				&& selectCity.length() > 1) {
			final String locationCity = (String) SharedPreferencesUtil.getData(
					getActivity(), "User_Location_City", "");
			if (!locationCity.equals("")) {
				if (!selectCity.equals(locationCity)) {
					AlertDialog.Builder eixtdialog = new AlertDialog.Builder(
							getActivity());
					eixtdialog.setMessage("您当前位置为" + locationCity + ",是否切换城市?");
					eixtdialog.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									SharedPreferencesUtil.saveData(
											getActivity(),
											"User_Select_City", locationCity);
									SharedPreferencesUtil.saveData(
											getActivity(), "User_Home_City",
											locationCity);
									if(cityDaoUtil.isCityAvailable(locationCity)){
										String locationCityId=cityDaoUtil.getCityId(locationCity);
										SharedPreferencesUtil.saveData(
												getActivity(), "User_Home_City_Id",
												locationCityId);
									}
									loction_text.setText(locationCity);
									getBannerBtnList();
									getFuncBtnList();
									getBannerList();
								}
							}).setNegativeButton("否", null);
					eixtdialog.show();
				}
			}
		}
	}

	/**
	 * Reads the home city id (default "1") and the user id (default "-1", the logged-out value)
	 * into the fields showClaimsDialog uses. Returns true only when this city has no "-1" record
	 * and, for a logged-in user, no record for that user either. For example, user "42" in city
	 * "3" gets true until a ("-1","3") or a ("42","3") record is stored.
	 */
	public boolean getShowClaims() {
		cityId = (String) SharedPreferencesUtil.getData(getActivity(),
				"User_Home_City_Id", "1");
		userId = (String) SharedPreferencesUtil.getData(getActivity(),
				"User_Id", "-1");
		if (cityId != null && userId != null) {
			// a record stored while logged out ("-1") for this city suppresses the dialog
			List<ClaimsBean> showClaimss = claimsBeanDao.queryBuilder()
					.where(ClaimsBeanDao.Properties.UserId.eq("-1"),
							ClaimsBeanDao.Properties.CityId.eq(cityId)).list();
			if (userId.equals("-1")) {
				return showClaimss.size() == 0 ? true : false;
			} else {
				if (showClaimss.size() != 0) {
					return false;
				}
				List<ClaimsBean> showClaimssS = claimsBeanDao.queryBuilder()
						.where(ClaimsBeanDao.Properties.UserId.eq(userId),
								ClaimsBeanDao.Properties.CityId.eq(cityId))
						.list();
				if (showClaimssS.size() == 0) {
					return true;
				}
			}
		}
		// Also reached when a logged-in user already has a record for this city.
		return false;
	}
}
