/*
 * Shows a web page inside the app under a title bar, with an optional bottom order button, picking
 * the page from intent extras. onCreate sets up the WebView, then reads three page sources in
 * turn: a WebPageType code, a banner, and an explicit url. Each later source overrides the page
 * and title set by an earlier one. The order button leads to login or to one of three order
 * screens, chosen from the cType and from values that onCreate stores. The activity is registered
 * on EventBus from onCreate to onDestroy and closes itself when either new-order event is posted.
 */
package com.calderex.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calderex.Enum.WebPageType;
import com.calderex.eventbus.LuxuryTradingNewOrderEvent;
import com.calderex.eventbus.TradingNewOrderEvent;
import com.calderex.lib.widget.webview.EDXWebView;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.InviteFriendsInfo;
import com.calderex.modle.OrderListBean;
import com.calderex.view.ShareMsgDialog;
import com.tendcloud.tenddata.TCAgent;

import de.greenrobot.event.EventBus;

/**
 * WebView 界面
 */

public class WebviewActivity extends BaseActivity {

    @Bind(R.id.iv_web_back_button)
    ImageView iv_web_back_button;
    @Bind(R.id.activity_web_title)
    TextView activity_web_title;
    @Bind(R.id.web_add_btn)
    TextView web_add_btn;
    /**
     * WebView
     */
    @Bind(com.calderex.scrollfadeview.R.id.webview)
    EDXWebView webview;
    @Bind(R.id.orderBtn)
    Button orderBtn;
    @Bind(R.id.web_share_btn)
    TextView web_share_btn;

    @Bind(R.id.webviewLayout)
    LinearLayout webviewLayout;
    /**
     * Read from the showBtn extra; only true makes the bottom bar visible, otherwise the WebView
     * is stretched to fill its parent.
     */
    private boolean isShowBtn = false;

    /**
     * Category type from the categoryType extra; "high" restyles the order button and selects the
     * luxury order flow, "normal" the ordinary one.
     */
    private String cType = "";
    /**
     * Passed on to LoginActivity by jumpLogin together with cType.
     */
    private String categroyId = "";
    /**
     * Entry point from the from extra; orderBtnClick branches on "homePage", "TradPage" or
     * anything else.
     */
    private String from = "";
    /**
     * 传来的
     */
    private String url = "";
    /**
     * 传来的
     */
    private String title = "";

    Bundle mBundle = null;

    private WebPageType mType;

    /**
     * 是否来源于推送
     */
    boolean isFromPush;
    OrderListBean orderItem = null;//传入的订单

    /**
     * 传入的Banner
     */
    BannerListBean bannerBtnListBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2130968639);
        ButterKnife.bind(this);
        initActivity(this);
        // Pairs with the unregister in onDestroy; while registered, the two onEventMainThread
        // methods receive new-order events.
        EventBus.getDefault().register(this);
        webview.getSettings().setBuiltInZoomControls(true);
        // Downloads are not handled inside the WebView: the download url is handed to whichever
        // app answers ACTION_VIEW for it.
        webview.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        /**
         * 隐藏内置缩放控制按钮
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webview.getSettings().setDisplayZoomControls(false);
        }

        WebSettings mWebSettings = webview.getSettings();
        /**
         * 设置支持缩放功能
         */
        mWebSettings.setBuiltInZoomControls(true);
        /**
         * 设置支持变焦功能
         */
        mWebSettings.setSupportZoom(true);
        /**
         * 使用宽视口
         */
        mWebSettings.setUseWideViewPort(true);
        // The calls below read mBundle with no null check, so the launching intent must carry
        // extras.
        mBundle = getIntent().getExtras();
        orderItem = (OrderListBean) getIntent().getSerializableExtra("OrderItem");
        isShowBtn = mBundle.getBoolean("showBtn");//是否展示下部订单按钮
        if (isShowBtn) {
            webviewLayout.setVisibility(View.VISIBLE);
        } else {
            // With the bar hidden, the WebView is given MATCH_PARENT in both directions so it
            // takes up the space.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            webview.setLayoutParams(lp);
        }
        cType = mBundle.getString("categoryType");//是普通，轻奢，还是上门
        categroyId = mBundle.getString("categroyId");
        // Only the "high" category changes the button's background and label; other categories
        // keep what the layout gives it.
        if ("high".equals(cType)) {
            orderBtn.setBackgroundResource(2130838026);
            orderBtn.setText("预约奢护管家");
        }
        from = mBundle.getString("from");//TradPage，homePage
        // Defaults to false, so only launches that set Is_From_Push route both back actions
        // through MainActivity.
        isFromPush = mBundle.getBoolean("Is_From_Push", false);
        // Exceptions from the steps in this block are printed and swallowed; the url extra check
        // after the block still runs.
        try {
            // A missing TYPE extra reads as 0; the url and title are only applied when
            // ofWebPageType returns a non-null type.
            mType = WebPageType.ofWebPageType(mBundle.getInt("TYPE", 0));
            if (mType != null) {
                webview.loadUrl(mType.getUrl());
                activity_web_title.setText(mType.getTitle());
            }

            // The couponinfo flag shows the add button, whose handler returns to MainActivity;
            // without it the button is gone.
            if ((getIntent().getExtras() != null) && getIntent().getExtras().getBoolean("couponinfo")) {
                web_add_btn.setVisibility(View.VISIBLE);
            } else {
                web_add_btn.setVisibility(View.GONE);
            }
            bannerBtnListBean = (BannerListBean) getIntent().getSerializableExtra("BannerListbean");

            boolean Is_Show_share = getIntent().getBooleanExtra("Is_Show_Share", false);
            // A banner replaces any page loaded from TYPE. With Is_Show_Share the title is fixed
            // and the share button opens a dialog filled from the banner's title, description, url
            // and image; without it the banner's own title is shown and sharing is hidden.
            if (bannerBtnListBean != null) {
                webview.loadUrl(bannerBtnListBean.getInner_url());
                if(Is_Show_share) {
                    activity_web_title.setText("e袋洗");
                    web_share_btn.setVisibility(View.VISIBLE);
                    web_share_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InviteFriendsInfo inviteFriendsInfo = new InviteFriendsInfo();
                            inviteFriendsInfo.setShare_title(bannerBtnListBean.getInner_title());
                            inviteFriendsInfo.setShare_desc(bannerBtnListBean.getDescription());

                            inviteFriendsInfo.setUrl(bannerBtnListBean.getInner_url());
                            inviteFriendsInfo.setShare_img(bannerBtnListBean.getImage_url());
                            final ShareMsgDialog shareMsgDialog = new ShareMsgDialog(WebviewActivity.this, WebviewActivity.this, 2131296641, inviteFriendsInfo, false);
                            // Clearing the decor padding and setting width to MATCH_PARENT makes
                            // the dialog span the screen width, while its height wraps its
                            // content.
                            Window win = shareMsgDialog.getWindow();
                            win.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = win.getAttributes();
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
                            lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
                            // 当Window的Attributes改变时系统会调用此函数
                            win.setAttributes(lp);
                            shareMsgDialog.show();//展示,
                        }
                    });
                }else {
                    web_share_btn.setVisibility(View.GONE);
                    activity_web_title.setText(bannerBtnListBean.getInner_title());

                }




            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Checked last, so a non-empty url extra wins over both the TYPE page and the banner page;
        // it also takes its title from the title extra and hides the share button.
        if (!TextUtils.isEmpty(mBundle.getString("url"))) {//加载传过来进来的URl
            url = mBundle.getString("url");
            title = mBundle.getString("title");
            webview.loadUrl(url);
            activity_web_title.setText(title);
            web_share_btn.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes this page when a TradingNewOrderEvent is posted; the onEventMainThread name makes
     * EventBus deliver it on the main thread.
     */
    public void onEventMainThread(TradingNewOrderEvent event) {
        finish();
    }

    /**
     * Same as above for luxury orders.
     */
    public void onEventMainThread(LuxuryTradingNewOrderEvent event) {
        finish();
    }

    /**
     * Resolves the tap in order. Not logged in goes to login with cType. From "homePage", cType
     * "normal" opens the normal order screen, "high" the luxury one, and anything else, null
     * included, the quick one. From "TradPage" the page closes unless cType is "high", in which
     * case nothing happens. Any other from closes the page. Example: from="homePage", cType="high"
     * calls jumpLuxuryOrder.
     */
    @OnClick(R.id.orderBtn)
    public void orderBtnClick() {
        if (!isLogin()) {//未登录
            jumpLogin(cType);
        } else if ("homePage".equals(from)) {//由首页进来
            /**
             * cType 订单类型 normal 普通
             */
            if ("normal".equals(cType)) {//普通上门洗衣
                jumpOrder();//普通下单界面 TradingActivity
            } else if ("high".equals(cType)) {
                jumpLuxuryOrder();
            } else {//快洗入口
                jumpQuick();
            }
        } else if ("TradPage".equals(from)) {//由洗衣入口进来的
            if (!"high".equals(cType)) {
                finish();
            }
        } else {
            finish();
        }

    }

    /**
     * After a push launch, MainActivity is started with CLEAR_TOP, which finishes any activities
     * above an existing MainActivity in the task, and then this page finishes; otherwise it only
     * finishes.
     */
    @OnClick(R.id.iv_web_back_button)
    public void webviewBack() {
        if (isFromPush) {//由推送进来
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//把以上环境销毁清空
            startActivity(intent);
        }
        finish();
    }

    /**
     * Reports the coupon instructions event through TCAgent, then returns to MainActivity with
     * CLEAR_TOP and closes this page.
     */
    @OnClick(R.id.web_add_btn)
    public void webviewAddBtn() {
        TCAgent.onEvent(getApplicationContext(), "优惠券使用说明_去下单");//优惠券使用说明_去下单
        Intent intent = new Intent(this,
                MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Mirrors webviewBack so the hardware back key and the title bar back icon behave the same for
     * push launches; it returns true after finishing.
     */
    @Override
    protected boolean onBackKeyDown() {
        if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//把以上环境销毁清空
            startActivity(intent);
        }
        finish();
        return true;
    }

    /**
     * 普通下单界面 TradingActivity
     */
    public void jumpOrder() {
        Intent intent = new Intent();
        intent.putExtra("BannerListbean", bannerBtnListBean);
        if (orderItem != null) {
            intent.putExtra("OrderItem", orderItem);
        }
        intent.setClass(WebviewActivity.this, TradingActivity.class);
        startActivity(intent);
    }

    /**
     * Sends the same extras as jumpOrder, but opens LuxuryTradingActivity.
     */
    public void jumpLuxuryOrder() {
        Intent intent = new Intent();
        intent.putExtra("BannerListbean", bannerBtnListBean);
        if (orderItem != null) {
            intent.putExtra("OrderItem", orderItem);
        }
        intent.setClass(WebviewActivity.this, LuxuryTradingActivity.class);
        startActivity(intent);
    }

    /**
     * 跳入快洗界面
     */
    public void jumpQuick() {

        Intent intent = new Intent();
        intent.putExtra("BannerListbean", bannerBtnListBean);
        intent.setClass(WebviewActivity.this, QuickTradingActivity.class);
        startActivity(intent);
    }


    @Override
    public void jumpLogin(String categoryType) {
        Intent intent = new Intent();
        intent.setClass(WebviewActivity.this, LoginActivity.class);
        intent.putExtra("from", categoryType);
        intent.putExtra("categroyId", categroyId);
        startActivity(intent);
    }
}
