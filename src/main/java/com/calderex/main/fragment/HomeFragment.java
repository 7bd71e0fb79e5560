/*
 * Drives the home screen: a pull-to-refresh scroll view holding a city bar, two auto-scrolling
 * banner pagers, up to four category button grids, a function grid, promotions and a comment
 * pager. onCreateView sends the category request, and its success handler fans out the other
 * requests. Every response comes back to onSucess tagged with its requestType number. SPUtil
 * preferences carry the chosen, home and located city, consent and permission answers, last order
 * type and reservation flag between runs, and the click handlers read them to build URLs. EventBus
 * events and the city picker result reload the page, and an AMap location client updates the
 * stored city once permission is held.
 */
package com.calderex.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.calderex.activity.ClaimsBean;
import com.calderex.activity.ClaimsBeanDao;
import com.calderex.activity.DaoSession;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.dialog.Dialog2Button;
import com.calderex.main.activity.UserAgreementDialog;
import com.calderex.main.adapter.BannerFragmentAdapter;
import com.calderex.main.adapter.CommentPagerAdapter;
import com.calderex.main.adapter.HomeCommonTypeAdapter;
import com.calderex.main.adapter.HomeFunctionTypeAdapter;
import com.calderex.main.adapter.HomeLuxuryTypeAdapter;
import com.calderex.main.adapter.HomeOtherTypeAdapter;
import com.calderex.main.adapter.HomeSpecialTypeAdapter;
import com.calderex.main.adapter.PromotionalAdapter;
import com.calderex.main.event.PrivateAgreeEvent;
import com.calderex.main.event.UpdatAfterOkEvent;
import com.calderex.main.model.BannerListBean;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.main.model.PromotionalBean;
import com.calderex.net.BaseNetFragment;
import com.calderex.order.activity.AppraiseShowActivity;
import com.calderex.order.activity.HoHomeWashActivity;
import com.calderex.order.event.TradingNewOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.order.model.AppraiseBean;
import com.calderex.order.model.DataBean;
import com.calderex.order.model.DeliverPrice;
import com.calderex.order.model.XiaoeDeliverPrice;
import com.calderex.pay.event.ExpressEvent;
import com.calderex.uikit.CalderexUIKit;
import com.calderex.uikit.dialog.ClaimsShowDialog;
import com.calderex.uikit.snappingrecyclerView.SnappingSwipingViewBuilder;
import com.calderex.uikit.snappingrecyclerView.SnappyRecyclerView;
import com.calderex.uikit.view.CustomLoadingHeadView;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.uikit.viewpagerindicator.AutoScrollViewPager;
import com.calderex.uikit.viewpagerindicator.CirclePageIndicator;
import com.calderex.uikit.viewpagerindicator.LoopViewPager;
import com.calderex.uikit.viewpagerindicator.transforms.ZoomOutSlideTransformer;
import com.calderex.user.activity.SelectCityActivity;
import com.calderex.user.event.ChangeCityEvent;
import com.calderex.user.model.LastOrderInfo;
import com.calderex.user.model.NewLastOrderInfo;
import com.calderex.utils.AmapUtil;
import com.calderex.utils.CityDaoUtil;
import com.calderex.utils.Constants;
import com.calderex.utils.DataManager;
import com.calderex.utils.DensityUtil;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.JsonUtil;
import com.calderex.utils.KeepingData;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.SPUtil;
import com.handmark.pulltorefresh.library.fade.FadeHelper;
import com.handmark.pulltorefresh.library.fade.FadePullToRefreshScrollView;
import com.handmark.pulltorefresh.library.fade.ObservableScrollView;
import com.handmark.pulltorefresh.library.pull.PullToRefreshBase;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

// 首页fragment
public class HomeFragment extends BaseNetFragment {

    /**
     * Fields from here down to homeCommentBg, plus the dividers below, are package-private so the
     * generated ViewBinder can assign them. They are null before ButterKnife.bind and after
     * unbind.
     */
    View fastDiliver;
    TextView fastTitle;
    ExpandableHeightGridView fastGridView;

    RelativeLayout homeRlBar;
    TextView homeCityName;
    FadePullToRefreshScrollView homeScrollfadeview;
    /**
     * Bound from fade_head and handed to homeScrollfadeview.setHeaderView in onCreateView.
     */
    View headView;
    //头部广告
    AutoScrollViewPager homeBannerViewpager; // 上一个
    /**
     * The indicator follows only the top banner pager; the lower pager has no indicator.
     */
    CirclePageIndicator homeIndicator;
    /**
     * Holds the banners whose put_under flag is set; the pager above holds all the others.
     */
    AutoScrollViewPager homeUnderBannerViewpager; // 下一个

    //功能按钮
    TextView commonTitle;
    /**
     * Shows the first category's buttons that are not transverse; homeSpecialType shows that
     * category's transverse buttons.
     */
    ExpandableHeightGridView homeCommonType;
    ExpandableHeightGridView homeSpecialType;
    TextView luxuryTitle;
    /**
     * Shows the second category in the response. Its clicks open the luxury price page instead of
     * going through onBannerClick.
     */
    ExpandableHeightGridView homeLuxuryType;
    TextView otherTitle;
    ExpandableHeightGridView homeOtherType;
    TextView activityTitle;
    /**
     * Receives a freshly built SnappyRecyclerView on each promotion response, after its old
     * children are removed.
     */
    RelativeLayout homeActivityType;
    /**
     * Filled by the function button response (type 3); its clicks skip the claims dialog.
     */
    ExpandableHeightGridView homeFunctionType;
    //用户评价
    LoopViewPager homeCommentTypeContainer;
    FrameLayout homeFlComment;
    ImageView homeCommentBg;
    /**
     * Created when location permission is already held or has just been granted. It is stopped and
     * destroyed after a location result and again in onDetach.
     */
    private AMapLocationClient aMapLocationClient;
    /**
     * One listener instance is shared by every location start, so all fixes arrive in the same
     * handler.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Adapters are replaced on each category or function response. The item click listeners read
     * these fields when a click happens, so they always use the newest adapter.
     */
    private HomeFunctionTypeAdapter homeFunctionTypeAdapter;
    private HomeCommonTypeAdapter homeCommonTypeAdapter;
    private HomeSpecialTypeAdapter homeSpecialTypeAdapter;
    private HomeLuxuryTypeAdapter homeLuxuryTypeAdapter;
    private HomeOtherTypeAdapter homeOtherTypeAdapter;

    /**
     * Shared query map that each banner, category, function, promotion, comment and insurance
     * request clears and refills before its httpGet, so parameters do not carry over between those
     * requests. The reservation, last-order and fee requests build their own maps instead.
     */
    private HashMap<String, String> homeParams;
    private DaoSession newSession;
    /**
     * Rows in this DAO record that the claims dialog was shown for a user id and city id;
     * getShowClaims queries them and showClaimsDialog inserts them.
     */
    private ClaimsBeanDao claimsBeanDao;
    private CityDaoUtil cityDaoUtil;
    private AddressBean luxuryAddress;
    /**
     * Overwritten by each getShowClaims call and then used by showClaimsDialog for the inserted
     * row, so the dialog has to follow that check to record the right pair.
     */
    private String cityId = null;
    private String userId = null;
    /**
     * Filled by the insurance response (type 5) and passed to the claims dialog; both stay null if
     * that response has not arrived or failed to parse.
     */
    private String descriptionString = null;
    private String insurance_accountString = null;
    /**
     * Set only by a pull-to-refresh. The first callback of any request after it (success, error or
     * failure) ends the refresh animation, shows the bar again and clears the flag, even if that
     * response belongs to a different request.
     */
    private boolean isFromRefresh = false;

    /**
     * Each divider is shown or hidden together with the section it separates.
     */
    View homeSpecialTypeDivider;
    View luxuryTitleDivider;
    View otherTitleDivider;
    View activityTitleDivider;
    View homeFunctionTypeDivider;

    /**
     * Records the creation time in milliseconds; createview gets the time onCreateView finished.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        create = System.currentTimeMillis();
    }

    /**
     * Inflates and binds the layout, wires the fading bar and the pull-to-refresh, then sizes the
     * city bar, starts the category request and checks privacy consent. Binding must come first
     * because every later step uses the bound fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        // A fresh map is created each time the view is created; the request methods that use it
        // rely on it being non-null.
        homeParams = new HashMap<>();
        newSession = CalderexApplication.getDaoSession(getActivity());
        claimsBeanDao = newSession.getClaimsBeanDao();
        cityDaoUtil = new CityDaoUtil();
        // Guards against a second register when the view is recreated while the same fragment
        // instance survives; the matching unregister happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The header view has to be set before FadeHelper observes the scroll view, because the
        // fade effect is wired to this same view.
        homeScrollfadeview.setHeaderView(headView);

        CustomLoadingHeadView mPullToRefreshHeadView = new CustomLoadingHeadView(getContext(),
                PullToRefreshBase.Mode.PULL_FROM_START, PullToRefreshBase.Orientation.VERTICAL);
        homeScrollfadeview.setHeadLoadingView(mPullToRefreshHeadView);

        // FadeHelper fades in the city bar background, using the home_top_bar color, as
        // homeScrollfadeview scrolls.
        FadeHelper mFadeHelper = new FadeHelper(getActivity());
        mFadeHelper.setCustomTitle(homeRlBar);
        mFadeHelper.setBarBackGroundColor(R.color.home_top_bar);
        mFadeHelper.setObserverableScrollView(homeScrollfadeview);
        // 下拉刷新
        homeScrollfadeview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ObservableScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ObservableScrollView> refreshView) {
                // The flag is set before the request so whichever callback arrives first can end
                // the spinner.
                isFromRefresh = true;
                // A refresh reloads the whole page, because the category response triggers every
                // other home request.
                getCategoryBtnList();
            }
        });

        // The bar hides while the user pulls and comes back on RESET. The response handlers also
        // make it visible when a refresh ends.
        homeScrollfadeview.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ObservableScrollView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ObservableScrollView> refreshView,
                                    PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                if (state.equals(PullToRefreshBase.State.PULL_TO_REFRESH)) {
                    homeRlBar.setVisibility(View.INVISIBLE);
                } else if (state.equals(PullToRefreshBase.State.RESET)) {
                    homeRlBar.setVisibility(View.VISIBLE);
                }
            }
        });
        initHomeCityName();
        // 获取功能按钮列表
        getCategoryBtnList();
        // 是否同意隐私协议
        isAgreePrivate();
        createview = System.currentTimeMillis();
        return view;
    }

    /**
     * Until consent is stored, opens UserAgreementDialog and defers the location prompt, which
     * then runs from the PrivateAgreeEvent handler. With consent already given, it shows the
     * location prompt and calls CalderexApplication.initTpns. Any exception, such as a detached
     * fragment with a null activity, is swallowed.
     */
    public void isAgreePrivate() {
        try {
            // Missing preference counts as not agreed, so a fresh install always sees the
            // agreement screen first.
            boolean is_agree_private = ((boolean) SPUtil.getData(getActivity(), KeepingData.IS_AGREE_PRIVATE, false));
            if (!is_agree_private) {
                //  判断是否需要弹出隐私协议弹窗
                startActivity(new Intent(getActivity(), UserAgreementDialog.class));
            } else {
                judgeIsChangeCity();
                CalderexApplication.initTpns(getActivity().getApplication());
            }
        } catch (Exception e) {

        }
    }

    /**
     * 同意隐私协议
     *
     * @param event
     */
    public void onEventMainThread(PrivateAgreeEvent event) {
        // Posted after the user agrees; it runs only the location prompt, not the initTpns call
        // made on the already-agreed path.
        judgeIsChangeCity();
    }


    /**
     * Bar height is the status bar plus 33 dp, e.g. 72 px + 99 px at density 3 = 171 px. The
     * selected city is shown, unless none is selected or the located city is not served; then the
     * home city is shown. The home city default already ends in a space, and another space is
     * appended.
     */
    public void initHomeCityName() {
        // The local holds a pixel height, not a density: status bar height plus 33 dp converted to
        // pixels.
        int density = getStatusBarHeight() + DensityUtil.dip2px(getActivity(), 33);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, density);
        homeRlBar.setLayoutParams(params);
        try {
            String selCity = (String) SPUtil.getData(getActivity(), "User_Select_City", "");
            String userHomeCity = (String) SPUtil.getData(getActivity(), "User_Home_City", "北京 ");
            if (selCity == null || selCity.equals("")) {
                homeCityName.setText(userHomeCity + " ");
            } else {
                // A located city outside the served list sets User_Not_Open_City, which makes the
                // stored home city win over the user's selection.
                boolean bNotOpenCity = (boolean) SPUtil.getData(getActivity(), "User_Not_Open_City", false);
                if (bNotOpenCity) {
                    homeCityName.setText(userHomeCity + " ");
                } else {
                    homeCityName.setText(selCity + " ");
                }
            }

        } catch (Exception e) {
            // A cast failure on an unexpected preference type is only logged, and the bar keeps
            // whatever text it had.
            e.printStackTrace();
        }
    }

    /**
     * Request code 1 is the one onActivityResult checks. The permission request code with the same
     * value travels a separate callback, so the two do not collide.
     */
    public void toSelectCity() {
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the full comment list through the host activity rather than through this fragment's
     * startActivity.
     */
    public void showComment() {
        getActivity().startActivity(new Intent(getActivity(), AppraiseShowActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the city picker is handled; data is read without a null check, so
        // the picker must return an intent with extras.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Object ret = data.getExtras().get("DATA");
            if (ret != null) {
                String strData = (String) ret;
                // Only the BackSelect marker reloads the page. The reload is skipped while
                // offline, but the city text still updates.
                if (strData != null && strData.equals("BackSelect")) {
                    if (isHasNet()) {
                        getCategoryBtnList(); // 获取功能按钮列表
                    }
                    // Unlike initHomeCityName, this text gets no trailing space, and its default
                    // has none.
                    String userSelectCity = (String) SPUtil.getData(getActivity(), "User_Home_City", "北京");
                    homeCityName.setText(userSelectCity);
                }
            }
        }
    }

    /**
     * 获取顶部广告栏
     */
    public void getBannerList() {
        homeParams.clear();
        // Screen width and height in pixels are sent as the only query parameters; the response
        // comes back as type 1.
        homeParams.put("width", String.valueOf(DensityUtil.getWidthInPx(getActivity())));
        homeParams.put("height", String.valueOf(DensityUtil.getHeightInPx(getActivity())));
        httpGet(1, Constants.GET_BANNER_LIST, homeParams);
    }

    /**
     * 获取预约开启状态
     */

    public void getReverse() {
        HashMap<String, String> params = new HashMap<String, String>();
        // An empty uid is sent when no user id is stored. This request is made only for logged-in
        // users from the category response, and its answer (type 132) sets IS_CAN_RESERVE.
        params.put("uid", (String) SPUtil.getData(getContext(), "User_Id", ""));
        httpPost(132, Constants.DELIVER_REVERSE, params, false);
    }

    /**
     * 获取功能按钮列表
     */
    public void getCategoryBtnList() {
        homeParams.clear();
        homeParams.put("width", String.valueOf(DensityUtil.getWidthInPx(getActivity())));
        homeParams.put("height", String.valueOf(DensityUtil.getHeightInPx(getActivity())));
        // Entry point for loading the page: its response (type 2) starts every other home request.
        httpGet(2, Constants.GET_BANNER_BUTTON_LIST, homeParams);
    }

    /**
     * 获取功能按钮
     */

    public void getFuncBtnList() {
        homeParams.clear();
        homeParams.put("width", String.valueOf(DensityUtil.getWidthInPx(getActivity())));
        homeParams.put("height", String.valueOf(DensityUtil.getHeightInPx(getActivity())));
        // Same screen-size parameters as the banner request; the response comes back as type 3.
        httpGet(3, Constants.GET_FUNC_BUTTON_LIST, homeParams);
    }

    /**
     * 获取优惠活动
     */

    public void getPromotionalList() {
        homeParams.clear();
        // Requests the first page with three promotions; the response comes back as type 90.
        homeParams.put("page", "1");
        homeParams.put("per_page", "3");
        httpGet(90, Constants.GET_PROMOTIONAL_OFFERS, homeParams);
    }

    /**
     * 获取评论
     */
    public void getAppraiseList() {
        homeParams.clear();
        // Requests one comment page with the random flag set; the response comes back as type 18.
        homeParams.put("per_page", "1");
        homeParams.put("page", "1");
        homeParams.put("random", "1");
        httpGet(18, Constants.GET_CUSTOM_PRAISE, homeParams);
    }

    public void getCCB() {
        HashMap<String, String> params = new HashMap<String, String>();
        httpGet(140, Constants.GET_CCB_URL, params);
    }

    /**
     * 获取赔付说明
     */
    public void getInsuranceInfo() {
        // Sends no parameters; the map is cleared so nothing from an earlier request goes along.
        homeParams.clear();
        httpGet(5, Constants.GET_INSURANCE_INFO, homeParams);

    }

    /**
     * Dispatches by the requestType given to httpGet or httpPost: 1 banners, 2 categories, 3
     * function buttons, 5 insurance text, 18 comments, 90 promotions, 125 last order, 132
     * reservation, and 152 and 153 delivery fees. Other types fall through untouched. The refresh
     * check runs first for every type.
     */
    @Override
    public void onSucess(int requestType, String result, boolean useJson) {
        super.onSucess(requestType, result, useJson);
        if (isFromRefresh) {
            homeScrollfadeview.onRefreshComplete();
            homeRlBar.setVisibility(View.VISIBLE);
            isFromRefresh = false;
        }
        switch (requestType) {
            case 1: // 首页广告列表requestType 1
                // Splits banners by put_under. For example, three banners flagged false, true,
                // false give two top pages and one bottom page.
                List<BannerListBean> bannerList = JSON.parseArray(result, BannerListBean.class);
                List<BannerListBean> bannerListBeenTop = new ArrayList<>();
                List<BannerListBean> bannerListBeenBottom = new ArrayList<>();
                for (int i = 0; i < bannerList.size(); i++) {
                    if (bannerList.get(i).isPut_under()) {
                        bannerListBeenBottom.add(bannerList.get(i));
                    } else {
                        bannerListBeenTop.add(bannerList.get(i));
                    }
                }
                if (bannerListBeenTop.size() > 0) {
                    homeBannerViewpager.setVisibility(View.VISIBLE);
                    // The offscreen limit equals the page count, so every banner fragment stays
                    // alive while the pager cycles.
                    homeBannerViewpager.setOffscreenPageLimit(bannerListBeenTop.size());
                    homeBannerViewpager.setAdapter(new BannerFragmentAdapter(getChildFragmentManager(), bannerListBeenTop));
                    // Any running scroll is stopped before a new 3000 ms one starts, so each
                    // banner response restarts the timer with the new adapter.
                    if (homeBannerViewpager.isStartScroll()) {
                        homeBannerViewpager.stopAutoScroll();
                    }
                    homeBannerViewpager.startAutoScroll(3000);
                    // The indicator is rebound after the adapter changes so its dots match the new
                    // page count.
                    homeIndicator.setViewPager(homeBannerViewpager);
                } else {
                    homeBannerViewpager.setVisibility(View.GONE);

                }
                if (bannerListBeenBottom.size() > 0) {
                    homeUnderBannerViewpager.setVisibility(View.VISIBLE);
                    homeUnderBannerViewpager.setOffscreenPageLimit(bannerListBeenBottom.size());
                    homeUnderBannerViewpager.setAdapter(new BannerFragmentAdapter(getChildFragmentManager(), bannerListBeenBottom));
                    if (homeUnderBannerViewpager.isStartScroll()) {
                        homeUnderBannerViewpager.stopAutoScroll();
                    }
                    // The lower pager cycles on a 4000 ms interval and has no indicator.
                    homeUnderBannerViewpager.startAutoScroll(4000);
                } else {
                    homeUnderBannerViewpager.setVisibility(View.GONE);
                }
                break;
            case 2: // 主页功能按钮列表
                // A successful category list drives the rest of the page. Before its own result is
                // parsed, it fires the banner, function button, comment, promotion, insurance and
                // delivery fee requests, plus the last-order and reservation requests for a
                // logged-in user.
                // Pull-to-refresh, a city change and the city-select result all reload the page
                // this way.
                getBannerList();    // 获取banner 图片
                getFuncBtnList();   // 获取功能 图片
                getAppraiseList();  // 获取评论信息
                getPromotionalList();   // 获取促销 列表
                getInsuranceInfo(); // 获取赔付信息
                getExressFre();
                getXiaoeFre();
                if (isLogin()) {
                    getLastOrderInfo(); // 获取最后一笔订单
                    getReverse(); // 获取预约状态
                }
                // The response is an array of categories: index 0 is the common section, 1 luxury,
                // 2 other and 3 the fast section. Each entry's list field is itself a JSON string
                // and is parsed a second time.
                List<DataBean> cCategoryBtnList = JSON.parseArray(result, DataBean.class);
                if (cCategoryBtnList.size() > 0) { // 普通
                    List<BannerListBean> btnlist = JSON.parseArray(cCategoryBtnList.get(0).getList(), BannerListBean.class);
                    List<BannerListBean> homeCommonTypeList = new ArrayList<>();
                    List<BannerListBean> homeSpecialTypeList = new ArrayList<>();
                    // Buttons marked transverse go to the special grid and the rest go to the
                    // common grid; for example, five buttons with two transverse give three common
                    // and two special.
                    for (int i = 0; i < btnlist.size(); i++) {
                        if (btnlist.get(i).isTransverse()) {  //是否横向
                            homeSpecialTypeList.add(btnlist.get(i));
                        } else {
                            homeCommonTypeList.add(btnlist.get(i));
                        }
                    }
                    if (homeCommonTypeList.size() > 0) {
                        homeCommonType.setVisibility(View.VISIBLE);
                        commonTitle.setVisibility(View.VISIBLE);
                        commonTitle.setText("- " + cCategoryBtnList.get(0).getTitle() + " -"); // 普通标题
                        homeCommonTypeAdapter = new HomeCommonTypeAdapter(getActivity(), homeCommonTypeList);
                        // Column count equals the button count, so all common buttons share one
                        // row; four buttons give four columns.
                        homeCommonType.setNumColumns(homeCommonTypeList.size());
                        homeCommonType.setExpanded(true);
                        homeCommonType.setAdapter(homeCommonTypeAdapter);
                        homeCommonType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Disabled positions are ignored before the item is read, so a
                                // disabled cell never triggers navigation.
                                if (!homeCommonTypeAdapter.isEnabled(position)) {
                                    return;
                                }
                                final BannerListBean bannerListBean = (BannerListBean) homeCommonTypeAdapter.getItem(position);
                                // When the claims notice is due, navigation happens only from the
                                // dialog's OK callback, whose isNeverShow argument is not used;
                                // otherwise it navigates at once.
                                if (getShowClaims()) {
                                    ClaimsShowDialog.ClaimsListener claimsListener = new ClaimsShowDialog.ClaimsListener() {
                                        @Override
                                        public void setClickOk(boolean isNeverShow) {
                                            onBannerClick(bannerListBean);
                                        }
                                    };
                                    showClaimsDialog(claimsListener);
                                } else {
                                    onBannerClick(bannerListBean);
                                }
                            }
                        });
                    } else {
                        homeCommonType.setVisibility(View.GONE);
                        commonTitle.setVisibility(View.GONE);
                    }

                    // The special grid gets no setNumColumns call, so its column count comes from
                    // the layout.
                    if (homeSpecialTypeList.size() > 0) { // 特殊
                        homeSpecialType.setVisibility(View.VISIBLE);
                        homeSpecialTypeDivider.setVisibility(View.VISIBLE);

                        homeSpecialTypeAdapter = new HomeSpecialTypeAdapter(getActivity(), homeSpecialTypeList);
                        homeSpecialType.setExpanded(true);
                        homeSpecialType.setAdapter(homeSpecialTypeAdapter);
                        homeSpecialType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (!homeSpecialTypeAdapter.isEnabled(position)) {
                                    return;
                                }
                                final BannerListBean bannerListBean = (BannerListBean) homeSpecialTypeAdapter.getItem(position);
                                if (getShowClaims()) {
                                    ClaimsShowDialog.ClaimsListener claimsListener = new ClaimsShowDialog.ClaimsListener() {
                                        @Override
                                        public void setClickOk(boolean isNeverShow) {
                                            onBannerClick(bannerListBean);
                                        }
                                    };
                                    showClaimsDialog(claimsListener);
                                } else {
                                    onBannerClick(bannerListBean);
                                }
                            }
                        });
                    } else {
                        homeSpecialType.setVisibility(View.GONE);
                    }
                } else {
                    homeCommonType.setVisibility(View.GONE);
                    homeSpecialType.setVisibility(View.GONE);
                    homeSpecialTypeDivider.setVisibility(View.GONE);
                    commonTitle.setVisibility(View.GONE);
                }

                // This block runs only when a second category exists. With fewer entries the
                // luxury section keeps whatever visibility it had.
                if (cCategoryBtnList.size() > 1) { // 奢侈品
                    List<BannerListBean> btnlist = JSON.parseArray(cCategoryBtnList.get(1).getList(), BannerListBean.class);
                    if (btnlist.size() > 0) {
                        luxuryTitle.setVisibility(View.VISIBLE);
                        luxuryTitleDivider.setVisibility(View.VISIBLE);
                        luxuryTitle.setText("- " + cCategoryBtnList.get(1).getTitle() + " -");
                        homeLuxuryType.setVisibility(View.VISIBLE);
                        // One column for a single button, two otherwise; five buttons therefore
                        // fill three rows.
                        if (btnlist.size() < 2) {
                            homeLuxuryType.setNumColumns(1);
                        } else {
                            homeLuxuryType.setNumColumns(2);
                        }

                        homeLuxuryTypeAdapter = new HomeLuxuryTypeAdapter(getActivity(), btnlist);
                        homeLuxuryType.setExpanded(true);
                        homeLuxuryType.setAdapter(homeLuxuryTypeAdapter);

                        homeLuxuryType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (!homeLuxuryTypeAdapter.isEnabled(position)) {
                                    return;
                                }
                                final BannerListBean bannerListBean = (BannerListBean) homeLuxuryTypeAdapter.getItem(position);
                                if (getShowClaims()) {
                                    ClaimsShowDialog.ClaimsListener claimsListener = new ClaimsShowDialog.ClaimsListener() {
                                        @Override
                                        public void setClickOk(boolean isNeverShow) {
                                            // Luxury items build a price URL from the stored order
                                            // and reservation flags instead of using the item's
                                            // own url.
                                            jumpToLuxuryPriceNative(bannerListBean);
                                        }
                                    };
                                    showClaimsDialog(claimsListener);
                                } else {
                                    jumpToLuxuryPriceNative(bannerListBean);
                                }
                            }
                        });

                    } else {
                        homeLuxuryType.setVisibility(View.GONE);
                        luxuryTitle.setVisibility(View.GONE);
                        luxuryTitleDivider.setVisibility(View.GONE);
                    }
                }
                // Third category. Its buttons go through onBannerClick like the common ones.
                if (cCategoryBtnList.size() > 2) {
                    List<BannerListBean> btnlist = JSON.parseArray(cCategoryBtnList.get(2).getList(), BannerListBean.class);
                    if (btnlist.size() > 0) {
                        otherTitle.setVisibility(View.VISIBLE);
                        otherTitleDivider.setVisibility(View.VISIBLE);
                        otherTitle.setText("- " + cCategoryBtnList.get(2).getTitle() + " -");
                        homeOtherType.setVisibility(View.VISIBLE);
                        // Both branches set one column, so the other section lists its buttons one
                        // per row for any count.
                        if (btnlist.size() < 2) {
                            homeOtherType.setNumColumns(1);
                        } else {
                            homeOtherType.setNumColumns(1);
                        }
                        homeOtherTypeAdapter = new HomeOtherTypeAdapter(getActivity(), btnlist);
                        homeOtherType.setExpanded(true);
                        homeOtherType.setAdapter(homeOtherTypeAdapter);
                        homeOtherType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (!homeOtherTypeAdapter.isEnabled(position)) {
                                    return;
                                }
                                final BannerListBean bannerListBean = (BannerListBean) homeOtherTypeAdapter.getItem(position);
                                if (getShowClaims()) {
                                    ClaimsShowDialog.ClaimsListener claimsListener = new ClaimsShowDialog.ClaimsListener() {
                                        @Override
                                        public void setClickOk(boolean isNeverShow) {
                                            onBannerClick(bannerListBean);
                                        }
                                    };
                                    showClaimsDialog(claimsListener);
                                } else {
                                    onBannerClick(bannerListBean);
                                }
                            }
                        });
                    } else {
                        homeOtherType.setVisibility(View.GONE);
                        otherTitle.setVisibility(View.GONE);
                        otherTitleDivider.setVisibility(View.GONE);
                    }
                }
                // Fourth (fast) category. It reuses HomeOtherTypeAdapter and keeps the adapter in
                // a final local, because no field holds it.
                if (cCategoryBtnList.size() > 3) {
                    List<BannerListBean> btnlist = JSON.parseArray(cCategoryBtnList.get(3).getList(), BannerListBean.class);
                    if (btnlist.size() > 0) {
                        fastTitle.setVisibility(View.VISIBLE);
                        fastDiliver.setVisibility(View.VISIBLE);
                        fastTitle.setText("- " + cCategoryBtnList.get(3).getTitle() + " -");
                        fastGridView.setVisibility(View.VISIBLE);
                        fastGridView.setNumColumns(1);
                        final HomeOtherTypeAdapter fastAdapter = new HomeOtherTypeAdapter(getActivity(), btnlist);
                        fastGridView.setExpanded(true);
                        fastGridView.setAdapter(fastAdapter);
                        fastGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (!fastAdapter.isEnabled(position)) {
                                    return;
                                }
                                final BannerListBean bannerListBean = (BannerListBean) fastAdapter.getItem(position);
                                if (getShowClaims()) {
                                    ClaimsShowDialog.ClaimsListener claimsListener = new ClaimsShowDialog.ClaimsListener() {
                                        @Override
                                        public void setClickOk(boolean isNeverShow) {
                                            onBannerClick(bannerListBean);
                                        }
                                    };
                                    showClaimsDialog(claimsListener);
                                } else {
                                    onBannerClick(bannerListBean);
                                }
                            }
                        });
                    } else {
                        fastGridView.setVisibility(View.GONE);
                        fastTitle.setVisibility(View.GONE);
                        fastDiliver.setVisibility(View.GONE);
                    }
                } else {
                    fastGridView.setVisibility(View.GONE);
                    fastTitle.setVisibility(View.GONE);
                    fastDiliver.setVisibility(View.GONE);
                }
                break;
            case 3: // 功能按钮列表
                List<BannerListBean> cFuncBtnList = JSON.parseArray(result, BannerListBean.class);
                if (cFuncBtnList.size() > 0) {
                    homeFunctionType.setVisibility(View.VISIBLE);
                    homeFunctionTypeDivider.setVisibility(View.VISIBLE);
                    // One column per button keeps all function buttons in a single row.
                    homeFunctionType.setNumColumns(cFuncBtnList.size());
                    homeFunctionType.setExpanded(true);
                    homeFunctionTypeAdapter = new HomeFunctionTypeAdapter(getActivity(), cFuncBtnList);
                    homeFunctionType.setAdapter(homeFunctionTypeAdapter);
                    homeFunctionType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (!homeFunctionTypeAdapter.isEnabled(position)) {
                                return;
                            }
                            BannerListBean bannerListBean = (BannerListBean) homeFunctionTypeAdapter
                                    .getItem(position);
                            // Function buttons go straight to onBannerClick with no claims check.
                            onBannerClick(bannerListBean);
                        }
                    });
                } else {
                    homeFunctionType.setVisibility(View.GONE);
                    homeFunctionTypeDivider.setVisibility(View.GONE);
                }
                break;
            case 5:
                try {
                    // The response must be an object with description and insurance_account. A
                    // missing key throws JSONException, which is caught and logged, so a value
                    // already assigned before the throw stays.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    descriptionString = jsonObject.getString("description"); //说明
                    JSONArray insurance_accountJSON = new org.json.JSONObject(result).getJSONArray("insurance_account");
                    StringBuffer buffer = new StringBuffer();
                    // Entries are joined with newlines and no trailing one; an array of a and b
                    // becomes a, newline, b.
                    for (int i = 0; i < insurance_accountJSON.length(); i++) { // 循环遍历赔偿明细
                        String insur_price = insurance_accountJSON.opt(i).toString();
                        buffer.append(insur_price);
                        if (i != insurance_accountJSON.length() - 1) {
                            buffer.append("\n");
                        }
                    }
                    insurance_accountString = buffer.toString(); //明细
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 18:// 获取评价
                try {
                    // Both keys are optional. The background loads whenever present, but without
                    // comments the handler returns before homeFlComment is shown.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(result);
                    String strComments = null;
                    if (jsonObject.has("comments")) {
                        strComments = jsonObject.getString("comments");
                    }
                    String backgroundImage = null;
                    if (jsonObject.has("background_image")) {
                        backgroundImage = new org.json.JSONObject(result).getString("background_image");
                    }
                    if (backgroundImage != null) {
                        Glide.with(getActivity()).load(backgroundImage).asBitmap().placeholder(R.drawable.home_comment_bg).into(CalderexUIKit.getTransformation(homeCommentBg));
                    }
                    // This return leaves onSucess entirely, which is fine because nothing follows
                    // the switch.
                    if (strComments == null) {
                        return;
                    }
                    homeFlComment.setVisibility(View.VISIBLE);
                    List<AppraiseBean> commentlist = JSON.parseArray(strComments, AppraiseBean.class);
                    if (commentlist.size() > 0) {
                        CommentPagerAdapter commentTypeAdapter = new CommentPagerAdapter(getActivity(), commentlist);
                        // Every comment page stays alive, and boundary caching is enabled on the
                        // looping pager before the zoom transformer and the adapter are set.
                        homeCommentTypeContainer.setOffscreenPageLimit(commentlist.size());
                        homeCommentTypeContainer.setPageMargin(20);
                        homeCommentTypeContainer.setBoundaryCaching(true);
                        // 翻页缩放效果
                        homeCommentTypeContainer.setPageTransformer(true, new ZoomOutSlideTransformer());
                        homeCommentTypeContainer.setAdapter(commentTypeAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 90: //优惠活动
                try {
                    // Reads details as a JSON array string and title as plain text; any parse
                    // failure is caught by the broad catch below and leaves the section as it was.
                    String details = JsonUtil.getString(result, "details");
                    String title = JsonUtil.getString(result, "title");
                    List<PromotionalBean> mPromotionalList = JSON.parseArray(details, PromotionalBean.class);
                    if (mPromotionalList != null && mPromotionalList.size() > 0) {
                        homeActivityType.setVisibility(View.VISIBLE);
                        // Old children are removed first so repeated responses do not stack
                        // recycler views in the container.
                        homeActivityType.removeAllViews();
                        activityTitle.setVisibility(View.VISIBLE);
                        activityTitleDivider.setVisibility(View.VISIBLE);
                        activityTitle.setText("- " + title + " -");
                        PromotionalAdapter adapter = new PromotionalAdapter(getActivity(), mPromotionalList);
                        SnappyRecyclerView snappyRecyclerView = new SnappingSwipingViewBuilder(getActivity())
                                .setAdapter(adapter)
                                .setHeadTailExtraMarginDp(0)
                                .setItemMarginDp(0, 0, 0, 0)
                                .setSnapMethod(2)
                                .build();
                        if (homeActivityType != null) {
                            homeActivityType.addView(snappyRecyclerView);
                        }
                    } else {
                        homeActivityType.setVisibility(View.GONE);
                        activityTitle.setVisibility(View.GONE);
                        activityTitleDivider.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 125:
                // The response holds normal and luxury entries as JSON strings, where null or the
                // string [] means no order. The stored type is 0 when there is no order or its
                // is_express is 0, and 1 otherwise; a normal order with is_express 1 stores 1.
                lastOrderInfo = JSONObject.parseObject(result, NewLastOrderInfo.class);
                if (lastOrderInfo != null && lastOrderInfo.getNormal() != null && !"[]".equals(lastOrderInfo.getNormal())) {
                    LastOrderInfo lastOrderInfo1 = JSONObject.parseObject(lastOrderInfo.getNormal(), LastOrderInfo.class);
                    if (lastOrderInfo1 != null && "0".equals(lastOrderInfo1.getIs_express())) {
                        SPUtil.saveData(getContext(), KeepingData.LAST_ORDER_TYPE, "0");
                    } else {
                        SPUtil.saveData(getContext(), KeepingData.LAST_ORDER_TYPE, "1");
                    }
                } else {
                    SPUtil.saveData(getContext(), KeepingData.LAST_ORDER_TYPE, "0");
                }
                // Same rule for the luxury entry, stored under LAST_ORDER_LUXURY_TYPE, which
                // jumpToLuxuryPriceNative reads.
                if (lastOrderInfo != null && lastOrderInfo.getLuxury() != null && !"[]".equals(lastOrderInfo.getLuxury())) {
                    LastOrderInfo lastOrderInfo1 = JSONObject.parseObject(lastOrderInfo.getLuxury(), LastOrderInfo.class);
                    if (lastOrderInfo1 != null && "0".equals(lastOrderInfo1.getIs_express())) {
                        SPUtil.saveData(getContext(), KeepingData.LAST_ORDER_LUXURY_TYPE, "0");
                    } else {
                        SPUtil.saveData(getContext(), KeepingData.LAST_ORDER_LUXURY_TYPE, "1");
                    }
                } else {
                    SPUtil.saveData(getContext(), KeepingData.LAST_ORDER_LUXURY_TYPE, "0");
                }
                break;
            case 132:
                // An empty JSON array body means reservation is allowed; any other body stores
                // false, as does an error for this request whose message contains the payment
                // word.
                if (result.equals("[]")) {
                    SPUtil.saveData(getContext(), KeepingData.IS_CAN_RESERVE, true);
                } else {
                    SPUtil.saveData(getContext(), KeepingData.IS_CAN_RESERVE, false);
                }
                break;
            case 152:
                // Delivery fee lists are cached in the DataManager shared map under expressFre and
                // xiaoeFre for other screens to read; each new response replaces the old list.
                List<DeliverPrice> deliverList = JSON.parseArray(result, DeliverPrice.class);
                DataManager.getInstance().getInfoMap().put("expressFre", deliverList);
                break;
            case 153:
                List<XiaoeDeliverPrice> xiaoeList = JSON.parseArray(result, XiaoeDeliverPrice.class);
                DataManager.getInstance().getInfoMap().put("xiaoeFre", xiaoeList);
                break;
        }
    }

    /**
     * Ends a pending refresh like onSucess does. Only the reservation request has extra error
     * handling.
     */
    @Override
    public void onError(int requestType, String error_msg, int status_code) {
        super.onError(requestType, error_msg, status_code);
        if (isFromRefresh) {
            homeScrollfadeview.onRefreshComplete();
            homeRlBar.setVisibility(View.VISIBLE);
            isFromRefresh = false;
        }
        if (requestType == 132 && error_msg.contains("支付")) {
            SPUtil.saveData(getContext(), KeepingData.IS_CAN_RESERVE, false);
        }
    }

    /**
     * Transport failures only end a pending refresh; no section is hidden or cleared.
     */
    @Override
    public void onFaild(int requestType, int status_code, Exception error) {
        super.onFaild(requestType, status_code, error);
        if (isFromRefresh) {
            homeScrollfadeview.onRefreshComplete();
            homeRlBar.setVisibility(View.VISIBLE);
            isFromRefresh = false;
        }
    }


    /**
     * Can be called before the views are bound, which is what the null check covers. The top
     * banner auto-scrolls only while this page is visible and the banner is shown; the lower
     * banner is left running either way.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (homeBannerViewpager == null) {
            return;
        }
        if (isVisibleToUser
                && homeBannerViewpager.getVisibility() == View.VISIBLE) { // 如果在当前fragment 页面
            homeBannerViewpager.startAutoScroll(3000);
        } else {
            homeBannerViewpager.stopAutoScroll();
        }
    }

    /**
     * banner点击事件
     *
     * @param bannerListBean
     */
    private void onBannerClick(BannerListBean bannerListBean) {
        // Handles two url_type values: web opens the web view with is_express and is_reserve
        // appended, and in_app resolves an activity from a JSON url. Any other type does nothing.
        String strUrl = null;
        strUrl = bannerListBean.getUrl();
        Log.v("urlTest", strUrl);
        boolean isLogin = isLogin();
        // For web links, a logged-in user whose last normal order type is 0 gets is_express=0 and
        // is_reserve=1. Otherwise is_express=1, and is_reserve is 1 only while IS_CAN_RESERVE
        // (default true) holds. A guest with no stored flag gets &is_express=1&is_reserve=1.
        if (bannerListBean.getUrl_type().equals("web")) {
            String is_express = "1";
            String is_reserve = "0";
            if (isLogin) {
                String lastOrderType = (String) SPUtil.getData(getContext(), KeepingData.LAST_ORDER_TYPE, "0");
                if (lastOrderType.equals("0")) {
                    is_express = "0";
                    is_reserve = "1";
                } else {
                    boolean isCanReserve = (boolean) SPUtil.getData(getContext(), KeepingData.IS_CAN_RESERVE, true);
                    if (isCanReserve) {
                        is_reserve = "1";
                    }
                }
            } else {
                boolean isCanReserve = (boolean) SPUtil.getData(getContext(), KeepingData.IS_CAN_RESERVE, true);
                if (isCanReserve) {
                    is_reserve = "1";
                }
            }
            // Parameters are appended with a leading ampersand, so the stored url is expected to
            // already contain a query string.
            strUrl = strUrl + "&is_express=" + is_express + "&is_reserve=" + is_reserve;
            jumpToWeb(strUrl, bannerListBean.getInner_title());
        } else if (bannerListBean.getUrl_type().equals("in_app")) { // app
            try {
                Intent intent = new Intent();
                intent.putExtra("BannerListbean", bannerListBean);
                // The outer parse always runs and is what GetClassUtil maps to a class, including
                // in the evip case below.
                InAppUrlBean inAppUrlBean = JSON.parseObject(bannerListBean.getUrl(), InAppUrlBean.class);
                String url = bannerListBean.getUrl();
                // Only a url starting with a brace is checked for the two special cases: id 61
                // opens HoHomeWashActivity with id, sub_id and title, and klass evip starts the
                // class mapped from the outer bean. Both return early.
                if (url != null && url.startsWith("{")) {
                    InAppUrlBean inAppUrlBean1 = JSON.parseObject(url, InAppUrlBean.class);
                    if (inAppUrlBean1.getId().equals("61")) { // id61 的值
                        intent.putExtra("id", inAppUrlBean1.getId());
                        intent.putExtra("sub_id", inAppUrlBean1.getSub_id());
                        intent.putExtra("title", bannerListBean.getTitle());
                        intent.setClass(getActivity(), HoHomeWashActivity.class);
                        startActivity(intent);
                        return;
                    } else if (inAppUrlBean1.getKlass() != null && inAppUrlBean1.getKlass().equals("evip")) {
                        intent.setClass(getActivity(), GetClassUtil.getToClsss(inAppUrlBean));
                        startActivity(intent);
                        return;
                    }
                }
                // A null class means no activity is started; any exception in this branch, such as
                // a non-JSON url, is swallowed.
                if (GetClassUtil.getToClsss(inAppUrlBean) != null) {
                    intent.setClass(getActivity(), GetClassUtil.getToClsss(inAppUrlBean));
                    startActivity(intent);
                }
            } catch (Exception e) {

            }

        }
    }

    public void jumpToWeb(String url, String title) {
        jumpToWeb(url, title, false);
    }

    /**
     * isBigBar adds from=high to the intent; only the luxury page passes true.
     */
    public void jumpToWeb(String url, String title, boolean isBigBar) {
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        if (isBigBar) {
            intent.putExtra("from", "high");
        }
        intent.setClass(getActivity(), JsBrigeWebviewActivity.class);
        startActivity(intent);
    }

    /**
     * Defaults to is_express=0 and is_reserve=1. A logged-in user whose last luxury order type is
     * 0 gets 1 and 0. Otherwise is_express becomes 1 only while IS_CAN_RESERVE holds, so a guest
     * with default flags gets 1 and 1.
     */
    private void jumpToLuxuryPriceNative(BannerListBean bannerListBean) {
        boolean isLogin = isLogin();
        String is_express = "0";
        String is_reserve = "1";
        if (isLogin) {
            String lastOrderTypeLuxury = (String) SPUtil.getData(getContext(), KeepingData.LAST_ORDER_LUXURY_TYPE, "0");
            if (lastOrderTypeLuxury.equals("0")) {
                is_express = "1";
                is_reserve = "0";
            } else {
                boolean isCanReserve = (boolean) SPUtil.getData(getContext(), KeepingData.IS_CAN_RESERVE, true);
                if (isCanReserve) {
                    is_express = "1";
                }
            }
        } else {
            boolean isCanReserve = (boolean) SPUtil.getData(getContext(), KeepingData.IS_CAN_RESERVE, true);
            if (isCanReserve) {
                is_express = "1";
            }
        }
        // When no inner bean parses, the id 4 is used; cityId defaults to 1 when none is stored.
        InAppUrlBean innerBean = bannerListBean.parseInnerBean();
        String cityId = (String) SPUtil.getData(getActivity(), "User_Home_City_Id", "1");
        // LUXURY_PRICES needs four placeholders in this order: item id, city id, is_express,
        // is_reserve.
        String url = String.format(Constants.LUXURY_PRICES, innerBean == null ? "4" : innerBean.getId(), cityId, is_express, is_reserve);
        jumpToWeb(url, "高端洗护", true);
    }

    /**
     * Inserts the user and city row before showing the dialog, so getShowClaims returns false for
     * that pair from then on, whether or not OK is pressed. setCancelable(false) stops back
     * presses and outside taps from dismissing it.
     */
    private void showClaimsDialog(final ClaimsShowDialog.ClaimsListener claimsListener) {
        ClaimsShowDialog claimsShowDialog = new ClaimsShowDialog(getActivity(), R.style.customdialog_style, descriptionString, insurance_accountString);
        claimsShowDialog.setCancelable(false);
        ClaimsBean mClaimsBean = new ClaimsBean(userId, cityId, false);
        claimsBeanDao.insert(mClaimsBean);
        claimsShowDialog.setClickOkListener(claimsListener);
        claimsShowDialog.show();
    }

    /**
     * Matches the register in onCreateView; after this, no EventBus handler here is called.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 未询问过位置权限时，弹窗询问是否同意获取位置权限
     */
    public void judgeIsChangeCity() {
        // 查看SP中是否缓存了用户拒绝GPS权限 这个字段，如果没有，就弹窗是否开启定位
        boolean isRefuseLocationPermission = (boolean) SPUtil.getData(getActivity(), KeepingData.IS_REFUSE_GPS_PERMISSION, false);
        // Both buttons store IS_REFUSE_GPS_PERMISSION as true, so this prompt appears only while
        // that preference has never been written. Only the agree button goes on to the system
        // permission check.
        if (!isRefuseLocationPermission) {
            Dialog2Button.Builder dialog2Button = new Dialog2Button.Builder(getActivity());
            dialog2Button.setCancel(false).setPreventBackKey(true).setTitleText("获取位置权限")
                    .setContentText("我们需要获取您的位置信息来提供更好的服务，是否同意获取位置权限？")
                    .setRightTextColor(getResources().getColor(R.color.new_theme_blue))
                    .setLeftText("拒绝").setRightText("同意");
            dialog2Button.setOnClickLisener(new Dialog2Button.onClickListener() {
                @Override
                public void onLeftClick(Dialog dialog) {
                    dialog.dismiss(); // 消除
                    SPUtil.saveData(getActivity(), KeepingData.IS_REFUSE_GPS_PERMISSION, true); //拒绝gps权限
                }

                @Override
                public void onRightClick(Dialog dialog) {
                    dialog.dismiss();
                    SPUtil.saveData(getActivity(), KeepingData.IS_REFUSE_GPS_PERMISSION, true); // 不再弹窗
                    try {
                        verifyGPSPermissions(getActivity());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            dialog2Button.build().show(); //默认弹出提示弹窗
        }
    }

    /**
     * PERMISSIONS_GPS requests coarse and fine location together; onRequestPermissionsResult
     * checks this request code.
     */
    private static final int REQUEST_EXTERNAL_GPS = 1;
    private static String[] PERMISSIONS_GPS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * 检查是否有GPS权限，没有就请求权限
     *
     * @param activity
     */
    public void verifyGPSPermissions(Activity activity) {
        // Only coarse location is checked. When it is granted, UpdatAfterOkEvent is posted and
        // locating starts with an existing or new client. Otherwise both location permissions are
        // requested, and onRequestPermissionsResult starts locating if the user grants them.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        int permission_storage = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) { // 没有授权，编写申请权限代码 ，弹出对话框
            requestPermissions(PERMISSIONS_GPS, REQUEST_EXTERNAL_GPS);
        } else {
            EventBus.getDefault().post(new UpdatAfterOkEvent()); // 更新gps 允许/拒绝 状态
            if (aMapLocationClient == null)
                aMapLocationClient = new AMapLocationClient(getContext());
            AmapUtil.startLocation(aMapLocationClient, myListener);
        }
    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements AMapLocationListener {
        /**
         * Each branch ends by stopping and destroying the client, so one fix ends the session and
         * a later start needs a client again.
         */
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location == null) { // 定位是否成功
                SPUtil.saveData(getActivity(), "Is_Location_Fail", true);
                if (aMapLocationClient != null) {
                    aMapLocationClient.stopLocation();
                    aMapLocationClient.onDestroy();
                }
                return;
            } else {
                // A non-zero error code stops locating without writing Is_Location_Fail, so the
                // previous value stays.
                if (location.getErrorCode() != 0) { // 返回原因不为0的时候
                    aMapLocationClient.stopLocation();
                    aMapLocationClient.onDestroy();
                    return;
                }
            }
            // A fix without a city name counts as failure: Is_Location_Fail is set and nothing
            // else is stored.
            if (location.getCity() != null) { // 解析器是否解析成功
                SPUtil.saveData(getActivity(), "User_Home_City_Lat", String.valueOf(location.getLatitude()));
                SPUtil.saveData(getActivity(), "User_Home_City_Lon", String.valueOf(location.getLongitude()));
                SPUtil.saveData(getActivity(), "Is_Location_Fail", false);   // 定位成功
                // Drops the city suffix character, so a city reported as 北京市 becomes 北京, and any
                // district containing 三河 overrides the city name with 三河.
                String userLocationCity = location.getCity().replace("市", "");
                if (location.getDistrict().contains("三河")) {
                    userLocationCity = "三河";
                }
                // For a served city, the located city is stored and the not-open flag cleared, and
                // isChangeCity may offer a switch. The home city and its id are written only on
                // the first fix.
                if (cityDaoUtil.isCityAvailable(userLocationCity)) {
                    SPUtil.saveData(getActivity(), "User_Location_City", userLocationCity);
                    boolean fistLocatonHome = (boolean) SPUtil.getData(getActivity(), "Fist_Location_Home", true);
                    if (fistLocatonHome) {
                        SPUtil.saveData(getActivity(), "Fist_Location_Home", false);
                        SPUtil.saveData(getActivity(), "User_Home_City", userLocationCity);
                        String cityId = cityDaoUtil.getCityId(userLocationCity);
                        SPUtil.saveData(getActivity(), "User_Home_City_Id", cityId);

                    }
                    SPUtil.saveData(getActivity(), "User_Not_Open_City", false);
                    isChangeCity();
                } else {// 定位到 其他城市
                    // For an unserved city, the first fix sets the home city to 北京 with id 1.
                    // Later fixes only record the located city and mark it not open.
                    if ((boolean) SPUtil.getData(getActivity(), "Fist_Location_Home", true)) {//切换到北京
                        SPUtil.saveData(getActivity(), "Fist_Location_Home", false);
                        SPUtil.saveData(getActivity(), "User_Home_City", "北京");
                        SPUtil.saveData(getActivity(), "User_Home_City_Id", "1");
                    }
                    SPUtil.saveData(getActivity(), "User_Location_City", userLocationCity);
                    SPUtil.saveData(getActivity(), "User_Not_Open_City", true);
                }
                if (aMapLocationClient != null) {
                    aMapLocationClient.stopLocation();
                    aMapLocationClient.onDestroy();
                }
            } else {
                SPUtil.saveData(getActivity(), "Is_Location_Fail", true);   // 定位失败
                if (aMapLocationClient != null) {
                    aMapLocationClient.stopLocation();
                    aMapLocationClient.onDestroy();
                }
            }
        }
    }

    /**
     * Selecting a city writes it as both selected and home city, stores its id, updates the bar
     * text and reloads every section.
     */
    public void onEventMainThread(ChangeCityEvent event) {
        SPUtil.saveData(getActivity(), "User_Select_City", event.cityName);  // 保存用户选择的城市
        SPUtil.saveData(getActivity(), "User_Home_City", event.cityName);    // home上方的城市名称
        homeCityName.setText(event.cityName);
        SPUtil.saveData(getActivity(), "User_Home_City_Id", event.cityId);   // 保存城市id
        getCategoryBtnList();
    }


    /**
     * Payment and new-order events refresh the stored last-order types, which later clicks read to
     * build URLs.
     */
    public void onEventMainThread(ExpressEvent event) {
        getLastOrderInfo();
    }

    public void onEventMainThread(TradingNewOrderEvent event) {
        getLastOrderInfo();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_EXTERNAL_GPS) {
            // Only the first result, coarse location, is checked, and a new client is created for
            // each grant.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                aMapLocationClient = new AMapLocationClient(getContext()); // 初始化客户端
                AmapUtil.startLocation(aMapLocationClient, myListener);    // 开启定位
            }
        }
    }

    /**
     * 定位城市与所选城市不同时，提示是否切换城市
     */
    public void isChangeCity() {
        // Prompts only when a city was selected earlier, a located city is stored, and the two
        // differ; a selection of 上海 with a located city of 北京 shows the dialog.
        String userSelectCity = (String) SPUtil.getData(getActivity(), "User_Select_City", ""); // 选择城市
        if (userSelectCity != null && !userSelectCity.equals("")) {
            // Selections of a single character are skipped.
            if (userSelectCity != null && userSelectCity.length() > 1) {
                String locationCity = (String) SPUtil.getData(getActivity(), "User_Location_City", ""); //定位城市
                if (locationCity.equals("")) {
                    return;
                }

                if (!userSelectCity.equals(locationCity)) {
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage("您当前位置为" + locationCity + ",是否切换城市?");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // Choosing yes writes the located city as selected and home city.
                                // The id is updated only when that city is served, and the page
                                // reloads for it.
                                SPUtil.saveData(getActivity(), "User_Select_City", locationCity);
                                SPUtil.saveData(getActivity(), "User_Home_City", locationCity);
                                if (cityDaoUtil.isCityAvailable(locationCity)) {
                                    String cityId = cityDaoUtil.getCityId(locationCity);
                                    SPUtil.saveData(getActivity(), "User_Home_City_Id", cityId);
                                }
                                homeCityName.setText(locationCity);
                                getCategoryBtnList();

                            }
                        }).setNegativeButton("否", null);
                        builder.show();
                    }

                }
            }
        }
    }

    /**
     * 在onDetach中停止定位
     */
    @Override
    public void onDetach() {
        // Stops any location session still running when the fragment leaves its activity.
        super.onDetach();

        if (aMapLocationClient != null) {
            aMapLocationClient.stopLocation();//停止定位
            aMapLocationClient.onDestroy();

        }
    }

    /**
     * Last parsed order response (type 125), replaced on each response.
     */
    private NewLastOrderInfo lastOrderInfo = null;

    public void getLastOrderInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", (String) SPUtil.getData(getContext(), "User_Id", ""));
        // luxury=1 goes along with the uid; the type 125 handler reads both the normal and luxury
        // entries from the answer.
        params.put("luxury", "1");
        httpPost(125, Constants.DELIVER_PREPAY_LASTORDERINFO, params, false);
    }

    private void getExressFre() {
        HashMap<String, String> params = new HashMap<String, String>();
        httpPost(152, Constants.DELIVER_DELIVERCATEGORY, params, false);
    }

    /**
     * Fee for category 4; the response comes back as type 153 and is cached under xiaoeFre.
     */
    private void getXiaoeFre() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("category_id", "4");
        httpGet(153, Constants.GETDELIVERYFEE, params, false);
    }

    /**
     * Refreshes cityId and userId from preferences (defaults 1 and -1), then decides whether the
     * claims dialog is due. A guest sees it until a guest row exists for the city. A logged-in
     * user skips it if a guest row exists, and otherwise sees it until a row for that user and
     * city exists. For example, after a guest dismisses it in city 1, logging in there never shows
     * it.
     */
    public boolean getShowClaims() {
        cityId = (String) SPUtil.getData(getActivity(), "User_Home_City_Id", "1");
        userId = (String) SPUtil.getData(getActivity(), "User_Id", "-1");
        if (cityId != null && userId != null) {
            List<ClaimsBean> ClaimsBeanSets = claimsBeanDao.queryBuilder().where(ClaimsBeanDao.Properties.UserId.eq("-1"), ClaimsBeanDao.Properties.CityId.eq(cityId)).list();
            if (userId.equals("-1")) {
                if (ClaimsBeanSets.size() == 0) {
                    return true;
                }
            } else {
                if (ClaimsBeanSets.size() != 0) {
                    return false;
                } else {
                    List<ClaimsBean> ClaimsBeanSetss = claimsBeanDao.queryBuilder().where(ClaimsBeanDao.Properties.UserId.eq(userId), ClaimsBeanDao.Properties.CityId.eq(cityId)).list();
                    if (ClaimsBeanSetss.size() == 0) return true;
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Creation and view-creation times in milliseconds, set in onCreate and onCreateView.
     */
    long create;
    long createview;

}
