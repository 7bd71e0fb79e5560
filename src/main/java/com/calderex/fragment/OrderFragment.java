/*
 * Shows the signed-in user's orders in one XListView that switches between an in-service list and
 * a completed list, with pull-to-refresh, paging, and separate empty, offline and logged-out
 * states. XListViewTag picks the active list, and the tab buttons, onRefresh, visibility changes
 * and most EventBus events reload page one through getServingOrderInfo or getCompletedOrderInfo.
 * Later pages come from the getMore methods, whose page counters are reset to 2 by each page-one
 * load. Requests return on an okhttp callback thread, and list and view updates are posted back
 * with runOnUiThread. Payment events also post a points request built from the amount and order id
 * kept in shared preferences. The fragment is registered with EventBus in onCreate and
 * unregistered in onDestroy.
 */
package com.calderex.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;
import com.calderex.R;
import com.calderex.activity.LoginActivity;
import com.calderex.activity.OrderDetialActivity;
import com.calderex.activity.TradingInviteActivity;
import com.calderex.adapter.OrderListAdapter;
import com.calderex.data.AppConfig;
import com.calderex.eventbus.AppraiseSucessEvent;
import com.calderex.eventbus.DeleteOrderEvent;
import com.calderex.eventbus.LoginEvent;
import com.calderex.eventbus.PayOrderOnlineEvent;
import com.calderex.eventbus.PayOrderSimpleEvent;
import com.calderex.eventbus.RefreshOrderEvent;
import com.calderex.eventbus.RefreshTradingOrderEvent;
import com.calderex.eventbus.TopOrderListEvent;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.OrderListBean;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.SharePacketsDialog;
import com.calderex.view.XListView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OrderFragment extends BaseFragment implements XListView.IXListViewListener {
	/**
	 * Each page-one load builds a new adapter. Load-more keeps the existing adapter and points it
	 * at the grown list instead.
	 */
	private OrderListAdapter orderAdapterServing;
	private OrderListAdapter orderAdapterCompleted;

	@Bind(R.id.order_serving_btn) TextView order_serving_btn;
	@Bind(R.id.order_completed_btn) TextView order_completed_btn;
	@Bind(R.id.order_xListView) XListView  order_xListView;

	@Bind(R.id.tv_order_fragment_tips) TextView tv_order_fragment_tips;
	@Bind(R.id.iv_no_order) ImageView iv_no_order;
	@Bind(R.id.iv_no_net_wififail) ImageView iv_no_net_wififail;
	@Bind(R.id.iv_loading) ImageView iv_loading;

	@Bind(R.id.order_login_tips) TextView order_login_tips;
	@Bind(R.id.order_login_btn) TextView order_login_btn;

	private CustomProgressDialog mCustomProgressDialog;

	/**
	 * One parameter map is shared by every request method, and each of them clears and refills it
	 * right before sending.
	 */
	private HashMap<String, String> orderListParams = new HashMap<String, String>();
	/**
	 * These lists hold the orders currently shown. A page-one load replaces the list with a newly
	 * parsed one, and load-more appends to it.
	 */
	public List<OrderListBean> servingOrderList = new ArrayList<OrderListBean>();
	public List<OrderListBean> completedOrderList = new ArrayList<OrderListBean>();

	/**
	 * Set from setUserVisibleHint. The share dialog and the scroll-to-top event only act while it
	 * is true.
	 */
	private boolean isShowPage;
	/**
	 * isShowShareDialog fills the share fields below from the first shareable in-service order.
	 * SharePacketsDialog then receives them as they are.
	 */
	private boolean isShowSharedialog = false;
	private String share_coupon_total = null;
	private String share_order_url = null;
	private String share_title = null;
	private String share_content = null;
	private String share_image_url = null;
	/**
	 * True when the in-service list is active and false for the completed list. The two tab
	 * buttons set it, and every reload, load-more and adapter update reads it to choose a list.
	 */
	private boolean XListViewTag = true;
	/**
	 * Sent as per_page. A page counts as full when it has more than 4 orders. For example, 5
	 * orders keep pull-to-load enabled, while 3 orders turn it off and show the tips text.
	 */
	private int perPage = 5;
	/**
	 * The next page each load-more will request. A page-one load sets it to 2, and each non-empty
	 * extra page adds 1, so after pages 1 and 2 have loaded it is 3.
	 */
	private int pageTagServing = 1;
	private int pageTagCompleted = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFragment(getActivity());
		// greenrobot EventBus delivers each event to the matching onEventMainThread method on the
		// main thread until onDestroy unregisters the fragment.
		EventBus.getDefault().register(this);
		mCustomProgressDialog = new CustomProgressDialog(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// ButterKnife.bind fills the @Bind fields through OrderFragment$$ViewBinder, so it must
		// run before any of those fields is used below.
		View view = inflater.inflate(2130968773, container, false);
		ButterKnife.bind(this, view);
		// Load-more starts disabled. A loaded page with more than 4 orders switches it on.
		order_xListView.setPullLoadEnable(false);
		order_xListView.HideFooter();
		order_xListView.setXListViewListener(this);
		initFragment(getActivity());
		//如果用户未登录
		if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
			order_login_tips.setVisibility(View.VISIBLE);
			order_login_btn.setVisibility(View.VISIBLE);
			order_xListView.setVisibility(View.GONE);
			iv_no_order.setVisibility(View.GONE);
			iv_no_net_wififail.setVisibility(View.GONE);
			iv_loading.setVisibility(View.GONE);
			tv_order_fragment_tips.setVisibility(View.GONE);
		} else {
			order_login_tips.setVisibility(View.GONE);
			order_login_btn.setVisibility(View.GONE);
			order_xListView.setVisibility(View.VISIBLE);
		}

		// Only the in-service list is fetched at creation, which matches XListViewTag's starting
		// value of true.
		if ((Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false) && isHasNet()) {
			getServingOrderInfo();
		}
		return view;
	}

	/**
	 * Selects the in-service tab by swapping the two text colors. It then reloads page one if
	 * logged in, or shows an offline tip. The analytics event is recorded in every case.
	 */
	@OnClick(R.id.order_serving_btn) public void onServingBtnListener() {
		XListViewTag = true;
		order_serving_btn.setTextColor(Color.parseColor("#ffffff"));
		order_completed_btn.setTextColor(Color.parseColor("#BCE9FF"));
		if ((Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
			if (!isHasNet()) {
				showTipsDialog("网络异常,稍后重试");
			} else {
				getServingOrderInfo();
			}
		}
		TCAgent.onEvent(getActivity(), "订单_服务中");
	}

	/**
	 * Same as the in-service tab, but the progress dialog is shown first. getCompletedOrderInfo's
	 * callbacks dismiss it.
	 */
	@OnClick(R.id.order_completed_btn) public void onCompletedBtnListener() {
		XListViewTag = false;
		order_serving_btn.setTextColor(Color.parseColor("#BCE9FF"));
		order_completed_btn.setTextColor(Color.parseColor("#ffffff"));
		if ((Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
			if (!isHasNet()) {
				showTipsDialog("网络异常,稍后重试");
			} else {
				mCustomProgressDialog.show("快洗");
				getCompletedOrderInfo();
			}
		}
		TCAgent.onEvent(getActivity(), "订单_已完成");
	}

	@OnClick(R.id.order_login_btn) public void orderLogin() {
		startActivity(new Intent(getActivity(), LoginActivity.class));
	}

	/**
	 * Stops the refresh and load-more indicators right away rather than when data arrives. It then
	 * reloads page one of the active list, but only when logged in.
	 */
	@Override public void onRefresh() {
		order_xListView.stopRefresh();
		order_xListView.stopLoadMore();
		if (XListViewTag) {
			if ((Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
				getServingOrderInfo();
			}
		} else {
			if ((Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
				getCompletedOrderInfo();
			}
		}
	}

	/**
	 * The dialog is shown only when online, because the getMore methods dismiss it only from their
	 * response callbacks. When offline they go to noNetDo instead.
	 */
	@Override public void onLoadMore() {
		order_xListView.stopRefresh();
		order_xListView.stopLoadMore();
		if (isHasNet()) mCustomProgressDialog.show("快洗");
		if (XListViewTag) {
			getMoreServingOrderList();
		} else {
			getMoreCompletedOrderList();
		}
	}

	/**
	 * Called when a pager shows or hides this page. isShowPage follows the visibility.
	 */
	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			isShowPage = true;

			// When online, the login prompt is hidden first. It is shown again, with the list and
			// empty image hidden, if the user is logged out. Otherwise page one of the active list
			// is reloaded.
			if (isHasNet()) {
				order_login_btn.setVisibility(View.GONE);
				order_login_tips.setVisibility(View.GONE);
				if (!(Boolean) SharedPreferencesUtil.getData(getActivity(), "Is_Logined", false)) {
					order_login_btn.setVisibility(View.VISIBLE);
					order_login_tips.setVisibility(View.VISIBLE);
					iv_no_order.setVisibility(View.GONE);
					order_xListView.setVisibility(View.GONE);
				} else {
					if (!XListViewTag) {
						getCompletedOrderInfo();
					} else {
						getServingOrderInfo();
					}
				}
			} else {
				// When offline, noNetDo runs after 200 ms. TimerTask runs on the Timer's own
				// thread, so the call is posted back to the UI thread.
				Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					public void run() {
						getActivity().runOnUiThread(new Runnable() {
							@Override public void run() {
								noNetDo();
							}
						});
					}
				};
				timer.schedule(task, 200);
			}
		} else {
			isShowPage = false;
		}
	}

	/**
	 * Loads page one of in-service orders (order_type 0). It rebuilds the list, the adapter and
	 * the item click handler, and may show the share dialog.
	 */
	public void getServingOrderInfo() {
		if (isHasNet()) {
			// Reset before the request is sent, so the next load-more asks for page 2 even if this
			// response has not arrived yet.
			pageTagServing = 2;
			orderListParams.clear();
			orderListParams.put("user_id", (String) SharedPreferencesUtil.getData(getActivity(), "User_Id", ""));
			orderListParams.put("order_type", "0");
			orderListParams.put("page", "1");
			orderListParams.put("per_page", String.valueOf(perPage));
			okHttpGet("http://open.laundry.example/client/v1/get_order_list?", orderListParams, new com.avos.avoscloud.okhttp.Callback() {
				@Override public void onFailure(Request request, IOException e) {

				}

				@Override public void onResponse(Response response) throws IOException {
					try {
						// The body can be read only once, so it is kept as a string. It is parsed
						// twice: first with JSONTokener to measure the data field, and then in
						// full as HttpCommonBean when that field has more than one character.
						String getString = response.body().string();
						JSONTokener json_token = new JSONTokener(getString);
						JSONObject json_object = (JSONObject) json_token.nextValue();
						String data = json_object.getString("data");

						if (data.length() > 1) {
							HttpCommonBean httpCommonBean = JSON.parseObject(getString, HttpCommonBean.class);
							if (httpCommonBean != null && httpCommonBean.isRet()) {
								// The field now refers to a new list, so later appends and the
								// adapter built below both use this object.
								servingOrderList = JSON.parseArray(httpCommonBean.getData(), OrderListBean.class);
								// getActivity returns null once the fragment is detached. In that
								// case no UI update is posted.
								if (getActivity() != null) {
									getActivity().runOnUiThread(new Runnable() {
										@Override public void run() {
											if (servingOrderList != null && servingOrderList.size() > 0) {
												iv_no_order.setVisibility(View.GONE);
												iv_no_net_wififail.setVisibility(View.GONE);
												order_xListView.setVisibility(View.VISIBLE);
												orderAdapterServing = new OrderListAdapter(servingOrderList, getActivity(), "SERINGORDER");

												// More than 4 orders means a full page, so
												// pull-to-load is enabled. A shorter list disables
												// it and shows the tips text under the list.
												if (servingOrderList.size() > 4) {
													order_xListView.setPullLoadEnable(true);
												} else {
													order_xListView.setPullLoadEnable(false);
													if (servingOrderList.size() > 0) {
														tv_order_fragment_tips.setVisibility(View.VISIBLE);
													} else {
														tv_order_fragment_tips.setVisibility(View.GONE);
													}
												}
												order_xListView.setAdapter(orderAdapterServing);
												orderAdapterServing.notifyDataSetChanged();

												// Row positions are offset by one. Position p opens
												// the order at index p - 1, so tapping position 1
												// opens the first order, and position 0 opens
												// nothing.
												order_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

													@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
														Intent orderDetail = new Intent();
														orderDetail.setClass(getActivity(), OrderDetialActivity.class);
														Bundle bundle = new Bundle();
														if (position > 0) {
															bundle.putString("OrderItem_Id", servingOrderList.get(position - 1).getOrder_id());

															// For an order whose is_fanxidan value is "true",
															// the detail screen also receives its yuandingdan_sn
															// and the FANXI flag.
															if (servingOrderList.get(position - 1).getIs_fanxidan().equals("true")) {
																bundle.putString("OrderItem_Sn", servingOrderList.get(position - 1).getYuandingdan_sn());
																bundle.putString("OrderFlagData", "FANXI");
															}
															orderDetail.putExtras(bundle);
															getActivity().startActivity(orderDetail);
														}
													}
												});
												//自定义分享dialog
												if (isShowPage && servingOrderList.size() > 0 && isShowShareDialog()) {
													// isShowShareDialog has already chosen an order and
													// filled the share fields. After the dialog is
													// shown, both the local flag and AppConfig's
													// permission are cleared, so later loads do not show
													// it again until AppConfig allows it once more.
													if (share_coupon_total != null && share_order_url != null) {
														SharePacketsDialog showShare = new SharePacketsDialog(getActivity(), 2131296646, 2130968825,
																share_coupon_total, share_order_url, share_title, share_content, share_image_url);
														showShare.show();
														isShowSharedialog = false;
														AppConfig.getInstance().setIs_Can_Show_Pay_Sharer(false);
													}
												}
											} else {
												// When the list is empty, the no-order image is
												// shown and the list, login prompt and tips are
												// hidden.
												iv_no_order.setVisibility(View.VISIBLE);
												iv_no_order.setImageResource(2130837976);
												order_xListView.setVisibility(View.GONE);
												order_login_btn.setVisibility(View.GONE);
												order_login_tips.setVisibility(View.GONE);

												tv_order_fragment_tips.setVisibility(View.GONE);
											}
										}
									});
								}
							} else if (httpCommonBean.getError().contains("401")) {
								// An error containing 401 logs the user out. The stored login,
								// phone, id and token are cleared and a toast is posted.
								// LoginActivity then starts with CLEAR_TOP and iscanback set, and
								// the current activity finishes.
								SharedPreferencesUtil.saveData(getActivity(), "Is_Logined", false);
								SharedPreferencesUtil.saveData(getActivity(), "User_Phone_Num", "");
								SharedPreferencesUtil.saveData(getActivity(), "User_Id", "");
								SharedPreferencesUtil.saveData(getActivity(), "User_Access_Token", "");
								getActivity().runOnUiThread(new Runnable() {
									@Override public void run() {
										Toast.makeText(getActivity(), "您的帐号异地登录,请重新登录", Toast.LENGTH_SHORT).show();
									}
								});
								Intent intent = new Intent(getActivity(), LoginActivity.class);
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("iscanback", true);
								getActivity().startActivity(intent);
								getActivity().finish();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			noNetDo();
		}
	}

	/**
	 * Requests page pageTagServing of in-service orders and appends it to servingOrderList without
	 * rebuilding the adapter.
	 */
	public void getMoreServingOrderList() {
		if (isHasNet()) {
			orderListParams.clear();
			orderListParams.put("order_type", "0");
			orderListParams.put("page", String.valueOf(pageTagServing));
			orderListParams.put("per_page", String.valueOf(perPage));
			okHttpGet("http://open.laundry.example/client/v1/get_order_list?", orderListParams, new com.avos.avoscloud.okhttp.Callback() {
				@Override public void onFailure(Request request, IOException e) {
					mCustomProgressDialog.dismiss("快洗");
				}

				@Override public void onResponse(Response response) throws IOException {
					try {
						mCustomProgressDialog.dismiss("快洗");
						String loadMoreResultSucess = response.body().string();
						HttpCommonBean httpCommonBean = JSON.parseObject(loadMoreResultSucess, HttpCommonBean.class);
						if (httpCommonBean != null && httpCommonBean.isRet()) {
							final List<OrderListBean> loadMoreServing = JSON.parseArray(httpCommonBean.getData(), OrderListBean.class);
							getActivity().runOnUiThread(new Runnable() {
								@Override public void run() {
									boolean isLoadMore = false;
									tv_order_fragment_tips.setVisibility(View.GONE);
									if (loadMoreServing != null && loadMoreServing.size() > 0) {
										// The counter advances only on a non-empty page, so an
										// empty reply leaves the same page to be asked for next
										// time. For example, with pageTagServing at 2, a reply of
										// 5 orders moves it to 3 and keeps load-more on. A reply
										// of 3 orders also moves it to 3, but shows the no-more
										// toast.
										pageTagServing++;
										if (loadMoreServing.size() > 4) {
											order_xListView.setPullLoadEnable(true);
										} else {
											Toast.makeText(getActivity(), "没有更多订单了", Toast.LENGTH_SHORT).show();
										}
										// isLoadMore stays false unless addAll reports that orders
										// were appended. In that case the adapter is not touched.
										isLoadMore = servingOrderList.addAll(loadMoreServing);
									} else {
										Toast.makeText(getActivity(), "没有更多订单了", Toast.LENGTH_SHORT).show();
									}
									// The adapter is updated only while the in-service tab is
									// active. A page that arrives after a switch to the completed
									// tab only grows the list.
									if (isLoadMore && XListViewTag) {
										if (servingOrderList != null && orderAdapterServing != null && orderAdapterServing.orderList != null) {
											// The adapter's orderList is set to servingOrderList
											// before notifyDataSetChanged, so the adapter renders
											// the list that holds the appended orders.
											orderAdapterServing.orderList = servingOrderList;
											orderAdapterServing.notifyDataSetChanged();
										}
									}
								}
							});
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			getActivity().runOnUiThread(new Runnable() {
				@Override public void run() {
					noNetDo();
				}
			});
		}
	}

	/**
	 * Loads page one of completed orders (order_type 1). Unlike the in-service load, it parses the
	 * response and updates the views inside a single UI runnable. It dismisses the progress dialog
	 * from the completed tab whether the request fails or a response arrives.
	 */
	public void getCompletedOrderInfo() {
		if (isHasNet()) {
			// Reset before the request so the next completed load-more asks for page 2.
			pageTagCompleted = 2;
			orderListParams.clear();
			orderListParams.put("order_type", "1");
			orderListParams.put("page", "1");
			orderListParams.put("per_page", String.valueOf(perPage));
			okHttpGet("http://open.laundry.example/client/v1/get_order_list?", orderListParams, new com.avos.avoscloud.okhttp.Callback() {
				@Override public void onFailure(Request request, IOException e) {
					mCustomProgressDialog.dismiss("快洗");
				}

				@Override public void onResponse(Response response) throws IOException {
					try {
						mCustomProgressDialog.dismiss("快洗");
						final String getData = response.body().string();
						JSONTokener json_token = new JSONTokener(getData);
						JSONObject json_object = (JSONObject) json_token.nextValue();
						final String data = json_object.getString("data");
						getActivity().runOnUiThread(new Runnable() {
							@Override public void run() {
								// Data of one character or less skips all handling, and the
								// current list stays on screen.
								if (data.length() > 1) {
									HttpCommonBean httpCommonBean = JSON.parseObject(getData, HttpCommonBean.class);
									if (httpCommonBean != null && httpCommonBean.isRet()) {
										completedOrderList = JSON.parseArray(httpCommonBean.getData(), OrderListBean.class);
										if (completedOrderList != null && completedOrderList.size() > 0) {
											iv_no_order.setVisibility(View.GONE);
											iv_no_net_wififail.setVisibility(View.GONE);
											order_xListView.setVisibility(View.VISIBLE);
											orderAdapterCompleted = new OrderListAdapter(completedOrderList, getActivity(), "COMPLETEDORDER");
											if (completedOrderList.size() > 4) {
												order_xListView.setPullLoadEnable(true);

											} else {
												order_xListView.setPullLoadEnable(false);
												if (completedOrderList.size() > 0) {
													tv_order_fragment_tips.setVisibility(View.VISIBLE);
												} else {
													tv_order_fragment_tips.setVisibility(View.GONE);
												}
											}
											// The new adapter replaces the in-service one on the
											// shared XListView. Switching tabs therefore always
											// goes through a page-one load, which sets the adapter
											// again.
											order_xListView.setAdapter(orderAdapterCompleted);
											orderAdapterCompleted.notifyDataSetChanged();
											order_xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

												// Uses the same one-row offset and fanxidan handling
												// as the in-service click handler.
												@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
													Intent orderDetail = new Intent();
													orderDetail.setClass(getActivity(), OrderDetialActivity.class);
													Bundle bundle = new Bundle();
													if (position > 0) {
														bundle.putString("OrderItem_Id", completedOrderList.get(position - 1).getOrder_id());

														if (completedOrderList.get(position - 1).getIs_fanxidan().equals("true")) {
															bundle.putString("OrderItem_Sn", completedOrderList.get(position - 1).getYuandingdan_sn());
															bundle.putString("OrderFlagData", "FANXI");
														}
														orderDetail.putExtras(bundle);
														getActivity().startActivity(orderDetail);
													}
												}
											});

										} else {
											// When there are no completed orders, the no-order
											// image is shown and the list, login prompt and tips
											// are hidden.
											iv_no_order.setVisibility(View.VISIBLE);
											iv_no_order.setImageResource(2130837976);
											order_xListView.setVisibility(View.GONE);
											order_login_btn.setVisibility(View.GONE);
											order_login_tips.setVisibility(View.GONE);

											tv_order_fragment_tips.setVisibility(View.GONE);
										}
									}
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
	}

	/**
	 * Requests page pageTagCompleted of completed orders and appends it to completedOrderList.
	 * Here the dialog is dismissed on the UI thread, together with the parsing.
	 */
	public void getMoreCompletedOrderList() {
		if (isHasNet()) {
			orderListParams.clear();
			orderListParams.put("order_type", "1");
			orderListParams.put("page", String.valueOf(pageTagCompleted));
			orderListParams.put("per_page", String.valueOf(perPage));
			okHttpGet("http://open.laundry.example/client/v1/get_order_list?", orderListParams, new com.avos.avoscloud.okhttp.Callback() {
				@Override public void onFailure(Request request, IOException e) {
					mCustomProgressDialog.dismiss("快洗");
				}

				@Override public void onResponse(Response response) throws IOException {
					try {
						final String loadMoreResultSucess = response.body().string();
						getActivity().runOnUiThread(new Runnable() {
							@Override public void run() {
								mCustomProgressDialog.dismiss("快洗");
								boolean isLoadMoreCom = false;
								HttpCommonBean httpCommonBean = JSON.parseObject(loadMoreResultSucess, HttpCommonBean.class);
								if (httpCommonBean != null && httpCommonBean.isRet()) {
									List<OrderListBean> loadMoreCompleted = JSON.parseArray(httpCommonBean.getData(), OrderListBean.class);
									if (loadMoreCompleted != null && loadMoreCompleted.size() > 0) {
										// The counter advances only when the page has orders. A
										// page of 5 or more keeps load-more on, and a shorter page
										// shows the no-more toast.
										pageTagCompleted++;
										if (loadMoreCompleted.size() > 4) {
											order_xListView.setPullLoadEnable(true);
										} else {
											Toast.makeText(getActivity(), "没有更多订单了", Toast.LENGTH_SHORT).show();
										}
										isLoadMoreCom = completedOrderList.addAll(loadMoreCompleted);
									} else {
										Toast.makeText(getActivity(), "没有更多订单了", Toast.LENGTH_SHORT).show();
									}
									if (isLoadMoreCom) {
										// The adapter is refreshed only while the completed tab is
										// active, so a late page does not redraw the in-service
										// list.
										if (!XListViewTag) {
											if (completedOrderList != null && orderAdapterCompleted != null && orderAdapterCompleted.orderList != null) {
												orderAdapterCompleted.orderList = completedOrderList;
												orderAdapterCompleted.notifyDataSetChanged();
											}
										}
									}
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		} else {
			getActivity().runOnUiThread(new Runnable() {
				@Override public void run() {
					noNetDo();
				}
			});
		}
	}

	/**
	 * Posts the paid price, and the order id unless it is the "0" default, to the
	 * points-for-payment endpoint. PayOrderSimpleEvent calls this one.
	 */
	public void getIntegralPay(String price, String orderid) {
		if (isHasNet()) {
			orderListParams.clear();
			orderListParams.put("price", price);
			if (!(orderid.equals("0"))) {
				orderListParams.put("order_id", orderid);
			}

			httpPost("http://open.laundry.example/client/v3/add_point_for_payment?", orderListParams, new AsyncHttpResponseHandler() {
				@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				}

				@Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				}
			});
		}
	}

	/**
	 * Builds the same price and order_id parameters as getIntegralPay but posts to a different
	 * points endpoint. PayOrderOnlineEvent calls this one.
	 */
	public void getIntegralRechargePay(String price, String orderid) {
		if (isHasNet()) {
			orderListParams.clear();
			orderListParams.put("price", price);
			if (!(orderid.equals("0"))) {
				orderListParams.put("order_id", orderid);
			}
			httpPost("http://open.laundry.example/client/v3/add_point_for_feiyuezhifu?", orderListParams, new AsyncHttpResponseHandler() {
				@Override public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				}

				@Override public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				}
			});
		}
	}

	/**
	 * Checks connectivity again itself. When offline it hides the list and shows a tappable
	 * no-network image. When back online it only hides that image. The tip dialog is shown in both
	 * cases.
	 */
	public void noNetDo() {
		if (!isHasNet()) {
			order_xListView.setVisibility(View.GONE);
			iv_no_order.setVisibility(View.GONE);
			iv_no_net_wififail.setVisibility(View.VISIBLE);
			// A tap shows the loading image for about one second, timed on a background thread. At
			// the same time it retries page one of the active list.
			iv_no_net_wififail.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					iv_loading.setVisibility(View.VISIBLE);
					new Thread() {
						@Override public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							getActivity().runOnUiThread(new Runnable() {
								@Override public void run() {
									iv_loading.setVisibility(View.GONE);
								}
							});
						}
					}.start();

					if (XListViewTag) {
						getServingOrderInfo();
					} else {
						getCompletedOrderInfo();
					}
				}
			});
		} else {
			iv_no_net_wififail.setVisibility(View.GONE);
		}
		showTipsDialog("网络无连接,请稍后重试");
	}

	/**
	 * Walks servingOrderList in order until it reaches an order whose order_can_share is all
	 * digits and above zero. It copies that order's share data into the fields and sets the flag
	 * only if AppConfig still allows the pay share. For example, with values "0", "x" and "3", the
	 * third order is chosen with total "3". If no order matches, the flag keeps its previous
	 * value.
	 */
	public boolean isShowShareDialog() {
		for (OrderListBean order_list_element : servingOrderList) {
			if (order_list_element.getOrder_can_share().matches("[0-9]+")) {
				int order_share_total = Integer.parseInt(order_list_element.getOrder_can_share());
				if (order_share_total > 0) {
					share_coupon_total = order_list_element.getOrder_can_share();
					share_order_url = order_list_element.getShare_url();
					share_title = order_list_element.getShare_title();
					share_content = order_list_element.getShare_content();
					share_image_url = order_list_element.getShare_image_url();
					isShowSharedialog = true;
					isShowSharedialog = (isShowSharedialog && AppConfig.getInstance().is_Can_Show_Pay_Sharer());
					break;
				}
			}
		}
		return isShowSharedialog;
	}

	/**
	 * This handler and the other refresh events below are ignored unless the fragment is attached.
	 * Each one drops the serving adapter and reloads page one of in-service orders.
	 */
	public void onEventMainThread(RefreshOrderEvent event) {
		if (this.isAdded()) {
			orderAdapterServing = null;
			getServingOrderInfo();
			pageTagServing = 2;
		}
	}

	/**
	 * Also opens TradingInviteActivity right after the reload request is sent.
	 */
	public void onEventMainThread(RefreshTradingOrderEvent event) {
		if (this.isAdded()) {
			orderAdapterServing = null;
			getServingOrderInfo();
			pageTagServing = 2;

			getActivity().startActivity(new Intent(getActivity(), TradingInviteActivity.class));
		}
	}

	/**
	 * When online, it reloads the list and also posts points for the stored payment, but only when
	 * both the amount and the id differ from their "0" default.
	 */
	public void onEventMainThread(PayOrderOnlineEvent event) {
		if (this.isAdded()) {
			if (isHasNet()) {
				orderAdapterServing = null;
				getServingOrderInfo();
				pageTagServing = 2;

				String orderPrice = (String) SharedPreferencesUtil.getData(getActivity(), "Pay_Order_Money", "0");
				String orderId = (String) SharedPreferencesUtil.getData(getActivity(), "Pay_Order_Id", "0");
				if (orderPrice != null && !"0".equals(orderPrice) && !"0".equals(orderId) && orderId != null) {
					getIntegralRechargePay(orderPrice, orderId);
				}
			}
		}
	}

	/**
	 * Shows the success tip, then uses a main-thread Handler to reload the list and post points
	 * through getIntegralPay 200 ms later.
	 */
	public void onEventMainThread(final PayOrderSimpleEvent event) {
		if (this.isAdded()) {
			showTipsDialog("支付成功！");
			new Handler().postDelayed(new Runnable() {
				public void run() {
					orderAdapterServing = null;
					if (isHasNet()) {
						getServingOrderInfo();
						pageTagServing = 2;

						String orderPrice = (String) SharedPreferencesUtil.getData(getActivity(), "Pay_Order_Money", "0");
						String orderId = (String) SharedPreferencesUtil.getData(getActivity(), "Pay_Order_Id", "0");
						if (orderPrice != null && !"0".equals(orderPrice) && !"0".equals(orderId) && orderId != null) {
							getIntegralPay(orderPrice, orderId);
						}
					}
				}
			}, 200);
		}
	}

	public void onEventMainThread(AppraiseSucessEvent event) {
		if (this.isAdded()) {
			orderAdapterServing = null;
			getServingOrderInfo();
			pageTagServing = 2;
		}
	}

	public void onEventMainThread(DeleteOrderEvent event) {
		if (this.isAdded()) {
			orderAdapterServing = null;
			getServingOrderInfo();
			pageTagServing = 2;
		}
	}

	/**
	 * Scrolls to the top only when the in-service tab is active and visible and has more than 2
	 * orders. post queues the scroll on the list's UI thread.
	 */
	public void onEventMainThread(TopOrderListEvent event) {
		if (XListViewTag && servingOrderList.size() > 2 && isShowPage) {
			order_xListView.post(new Runnable() {
				@Override public void run() {
					order_xListView.smoothScrollToPosition(0);
					order_xListView.setSelection(0);
				}
			});
		}
	}

	/**
	 * On login, hides the login prompt and loads page one of the active list. A logout event
	 * changes nothing here.
	 */
	public void onEventMainThread(LoginEvent event) {
		if (event.isLogin) {
			order_login_btn.setVisibility(View.GONE);
			order_login_tips.setVisibility(View.GONE);
			if (XListViewTag) {
				getServingOrderInfo();
			} else {
				getCompletedOrderInfo();
			}
		}
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Unregistering here ends event delivery, so no handler above runs after the fragment is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}
}
