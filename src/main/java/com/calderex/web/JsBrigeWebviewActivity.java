/*
 * Hosts an in-app WebView page set up from the launching Intent's extras, attaches a set of JS
 * bridge handlers to it, and acts on the page's behalf when EventBus events and activity results
 * arrive. onCreate styles the title bar, reads the url, title and share flags, configures the
 * WebView, and installs a chrome client that tracks load progress and sends file-chooser requests
 * through startActivityForResult. onActivityResult hands the chosen files back to whichever
 * pending callback is set. For urls containing offices_fast_prices, VIP status is fetched with
 * request code 160, and a purchase event fetches code 159; onSucess answers both with
 * VipSuccessDialog. Handlers added in registerHandler are unregistered in onDestroy before the
 * WebView is destroyed.
 */
package com.calderex.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ccb.ccbnetpay.util.SyncMessageReminder;
import com.calderex.activity.R;
import com.calderex.lib.widget.webview.PageTitleEvent;
import com.calderex.lib.widget.webview.TelEvent;
import com.calderex.main.activity.MainActivity;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.activity.QuickWashActivity;
import com.calderex.order.event.ClothesRrefreshEvent;
import com.calderex.order.event.GoToYrxEvent;
import com.calderex.order.event.LuxuryTradingNewOrderEvent;
import com.calderex.order.model.AddressBean;
import com.calderex.pay.event.ExpressEvent;
import com.calderex.pay.event.PayOrderEvent;
import com.calderex.pay.event.QuickPageBuyEvent;
import com.calderex.pay.event.YouranxiCouponPayEvent;
import com.calderex.pay.model.VipInfo;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.dialog.ShareMsgDialog;
import com.calderex.uikit.dialog.VipSuccessDialog;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.event.SelectDeliverEvent;
import com.calderex.user.event.SelectDeliverSendEvent;
import com.calderex.user.login.LoginHelper;
import com.calderex.user.model.InviteFriendsInfo;
import com.calderex.user.model.VipBenefitsBean;
import com.calderex.utils.Constants;
import com.calderex.utils.LogUtil;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends BaseNetActivity, whose httpGet results come back through onSucess keyed by request code;
 * also receives back/share clicks and SyncMessageReminder messages.
 */
@SuppressWarnings("deprecation")
public class JsBrigeWebviewActivity extends BaseNetActivity implements View.OnClickListener, SyncMessageReminder.OnSyncMessageReceivedListener {
    private LinearLayout rootLayout;
    /**
     * The two chooser request codes keep the single-Uri openFileChooser path apart from the
     * Uri-array onShowFileChooser path, so onActivityResult answers the right callback.
     */
    public static final int FILECHOOSER_RESULTCODE = 5173;
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 5174;
    /**
     * Result of the login screen; on return the VIP status query is retried if the user is now
     * logged in.
     */
    private static final int GO_LOGIN = 1010;
    /**
     * The result Intent of this request carries an "address" extra, which is applied through
     * setAddressBean.
     */
    private static final int QUEST_TRADING = 1002;
    private EDXWebView mWebview;
    /**
     * Pending callback from openFileChooser, stored before the chooser starts and cleared once
     * onActivityResult has answered it.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending callback from onShowFileChooser; a stale one is answered with null before it is
     * replaced.
     */
    private ValueCallback<Uri[]> mUploadMessage5;
    private TextView tv_title, tv_share;
    private ImageView back;
    /**
     * Set from the "Is_From_Push" extra; when true, leaving the page with no history reopens
     * MainActivity.
     */
    boolean isFromPush;
    boolean isAdd;
    boolean isShare;
    Bundle mBundle;
    String url;
    String sTitle;

    /**
     * Stays null until request 160 succeeds; the QuickNeedVipEvent handler treats null as "status
     * not loaded yet" and fetches it.
     */
    private VipInfo vipInfo;
    /**
     * Created on the first non-VIP response and reused afterwards, so repeated taps re-show one
     * dialog instead of stacking new ones.
     */
    private VipSuccessDialog vipSuccessDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsbrigeweb_activity);

        View titleView = findViewById(R.id.activity_rl_web_title);
        // Only the value "high" selects the dark status and title colours; any other value, or
        // none, gives the default blue.
        String from = getIntent().getStringExtra("from");
        if ("high".equals(from)) {
            setColor(this, "#2B1413");
            titleView.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
        } else {
            setColor(this, "#00a0e9");
            titleView.setBackgroundColor(getResources().getColor(R.color.fragment_bar_text_color));
        }

        rootLayout = (LinearLayout) findViewById(R.id.webview_root_layout);
        mWebview = (EDXWebView) findViewById(R.id.interactive_web);

        tv_title = (TextView) findViewById(R.id.activity_web_title);
        tv_share = (TextView) findViewById(R.id.web_share_btn);
        back = (ImageView) findViewById(R.id.iv_web_back_button);
        back.setOnClickListener(this);

        // Every field below is read from this bundle, so the activity must be started with extras.
        mBundle = getIntent().getExtras();
        isFromPush = mBundle.getBoolean("Is_From_Push", false);
        isAdd = mBundle.getBoolean("isAdd", false);
        isShare = mBundle.getBoolean("IsShare", false);
        url = mBundle.getString("url");
        sTitle = mBundle.getString("title");
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // JavaScript must be on for the bridge handlers to receive calls; the file-access flags
        // let pages loaded from file URLs read other local files.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.getSettings().setAllowFileAccess(true);
        mWebview.getSettings().setAllowFileAccessFromFileURLs(true);
        WebChromeClient wvcc = new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress bar is optional. At 100 it is hidden; below 100 it is shown again
                // if hidden and then updated. For example, a new navigation after a finished load
                // reports 10, which makes the bar visible again at 10.
                if (mWebview.getWebviewProgressbar()!=null)
                {
                    if(newProgress==100){
                        mWebview.getWebviewProgressbar().setVisibility(View.GONE);
                    }else {
                        if (View.GONE == mWebview.getWebviewProgressbar().getVisibility()) {
                            mWebview.getWebviewProgressbar().setVisibility(View.VISIBLE);
                        }
                        mWebview.getWebviewProgressbar().setProgress(newProgress);
                    }
                }
            }

            // The shorter overloads chain into the three-argument form, which ignores acceptType
            // and capture and always asks for any type.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "*/*");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg, acceptType, null);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // 先结束上一次未完成的选择回调
                if (mUploadMessage5 != null) {
                    // The WebView waits on every callback it hands out; passing null ends the
                    // earlier request as cancelled.
                    mUploadMessage5.onReceiveValue(null);
                    mUploadMessage5 = null;
                }

                mUploadMessage5 = filePathCallback;
                // createIntent builds the picker from the page's accept types. If no activity can
                // handle it, the callback is cleared and false is returned, so the WebView treats
                // the request as not handled.
                Intent intent = fileChooserParams.createIntent();
                try {
                    startActivityForResult(intent, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
                } catch (ActivityNotFoundException e) {

                    mUploadMessage5 = null;
                    return false;
                }
                return true;
            }
        };
        mWebview.setWebChromeClient(wvcc);
        if (Build.VERSION.SDK_INT < 19) {
            // Below API 19 the WebView database path is set explicitly to the app's own databases
            // directory.
            mWebview.getSettings().setDatabasePath("/data/data/" + mWebview.getContext().getPackageName() + "/databases/");
        }

        if (isShare) {
            tv_share.setVisibility(View.VISIBLE);
            tv_share.setOnClickListener(this);
        } else {
            tv_share.setVisibility(View.GONE);
        }

        // Bridge handlers and cookies are set up only when a url was passed; with no url the
        // WebView loads nothing.
        if (!TextUtils.isEmpty(url)) {
            registerHandler();
            // Cookies are synced before loadUrl so the first page request already carries the
            // login session.
            LoginHelper.synCookie(this);
            // 指定页面的url后面拼接app来源参数
            if (url.contains("m=third&act=youranxi") || url.contains("offices_fast_prices")) {
                // Added with "&" as one more query parameter, e.g. "...?m=third&act=youranxi"
                // becomes "...?m=third&act=youranxi&from=app".
                url += "&from=app";
            }
            // 年卡页面终端（根据登录状态查询购买状态）
            if (url.contains("offices_fast_prices") && isLogin()) {
                // Logged-out users get no query here; it runs later from the GO_LOGIN result once
                // they sign in.
                getVip();
            }

            LogUtil.d("cookie-user", CookieManager.getInstance().getCookie(url));
            mWebview.loadUrl(url);
        }
    }

    /**
     * Sends request 160 to GET_EVIP_ADS with no parameters; the reply fills vipInfo in onSucess.
     */
    public void getVip() {
        HashMap<String, String> params = new HashMap<String, String>();
        httpGet(160, Constants.GET_EVIP_ADS,
                params, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == GO_LOGIN) {
            // 年卡页面终端（根据登录状态查询购买状态）
            if (url.contains("offices_fast_prices") && isLogin()) {
                getVip();
            }
        } else if (requestCode == FILECHOOSER_RESULTCODE) {
            if (null == mUploadMessage) {
                return;
            }
            // A cancelled pick, or one with no data, yields null so the WebView's pending upload
            // still ends.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            if (null == mUploadMessage5) {
                return;
            }

            // parseResult turns the result code and Intent into a Uri array, or null on cancel.
            mUploadMessage5.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
            mUploadMessage5 = null;
        } else if (requestCode == QUEST_TRADING) {
            if (intent != null && intent.getSerializableExtra("address") != null) {
                setAddressBean((AddressBean) intent.getSerializableExtra("address"));
            }
        }

        // Runs after every request code. A "pay_result" extra of success posts PayOrderEvent and
        // finishes, while fail and cancel only show a toast. An Intent without extras ends in the
        // catch block.
        try {
            final Bundle bansdata = intent.getExtras();
            final String pay_result = bansdata.getString("pay_result");
            if (pay_result != null && pay_result.equalsIgnoreCase("success")) {
                EventBus.getDefault().post(new PayOrderEvent());
                finish();
            } else if (pay_result != null && pay_result.equalsIgnoreCase("fail")) {
                Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
            } else if (pay_result != null && pay_result.equalsIgnoreCase("cancel")) {
                Toast.makeText(this, "你已取消了本次订单的支付！", Toast.LENGTH_SHORT).show();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Kept so that onDestroy can unregister every handler attached in registerHandler.
     */
    private ArrayList<IJsBrigeHandler> handlers = new ArrayList<IJsBrigeHandler>();

    /**
     * Each handler registers its bridge names on mWebview and is then tracked for cleanup; all of
     * them get this activity as their host.
     */
    private void registerHandler() {
        OrderBrigeHandler orderHandler = new OrderBrigeHandler(JsBrigeWebviewActivity.this);
        orderHandler.registerHandlers(mWebview);
        handlers.add(orderHandler);

        CommonHandler commonHandler = new CommonHandler(JsBrigeWebviewActivity.this);
        commonHandler.registerHandlers(mWebview);
        handlers.add(commonHandler);

        PayHandler payHandler = new PayHandler(JsBrigeWebviewActivity.this, listener);
        payHandler.registerHandlers(mWebview);
        handlers.add(payHandler);

        Deliver315Handler deliver = new Deliver315Handler(JsBrigeWebviewActivity.this);
        deliver.registerHandlers(mWebview);
        handlers.add(deliver);

        ClothesLuxuryHandle clothesLuxuryHandle = new ClothesLuxuryHandle(JsBrigeWebviewActivity.this);
        clothesLuxuryHandle.registerHandlers(mWebview);
        handlers.add(clothesLuxuryHandle);
    }

    @Override
    public boolean onBackKeyDown() {
        // Back first walks the WebView history. Only when there is none does it leave, reopening
        // MainActivity with CLEAR_TOP if the page was opened from a push.
        if (mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        } else if (isFromPush) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Handlers are released first (OrderBrigeHandler drops its EventBus subscription here),
        // then the WebView is detached from the layout before it is destroyed.
        for (IJsBrigeHandler handler : handlers) {
            handler.unRegisterHandlers(mWebview);
        }
        rootLayout.removeView(mWebview);
        mWebview.destroy();
    }

    // PageTitleEvent
    public void onEventMainThread(PageTitleEvent mEvent) {
        // The page's own title wins, the title extra is the fallback, and if both are empty the
        // title stays unchanged.
        if (!TextUtils.isEmpty(mEvent.getTitle())) {
            tv_title.setText(mEvent.getTitle());
        } else if (!TextUtils.isEmpty(sTitle)) {
            tv_title.setText(sTitle);
        }
    }

    public void onEventMainThread(GoToYrxEvent mEvent) {
        mWebview.loadUrl(Constants.YRX);
    }

    public void onEventMainThread(ExpressEvent mEvent) {
        finish();
    }

    public void onEventMainThread(ClothesRrefreshEvent mEvent) {
        Log.v("cloth11111", mEvent.getClothes_info());
        // Pushes the clothes info into the page through the luxury or 315 bridge handler, chosen
        // by the event flag; the page's reply is ignored.
        mWebview.callHandler(mEvent.isLuxury() ? "clothesLuxuryCall" : "clothes315Call", mEvent.getClothes_info(),
                new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });
    }

    public void onEventMainThread(PayOrderEvent mEvent) {
        finish();
    }

    public void onEventMainThread(SelectDeliverEvent mEvent) {
        setAddressBean(mEvent.getAddressBean());
    }

    public void onEventMainThread(SelectDeliverSendEvent mEvent) {
        setSendAddressBean(mEvent.getAddressBean());
    }

    public void onEventMainThread(YouranxiCouponPayEvent mEvent) {
        finish();
    }

    public void onEventMainThread(final TelEvent event) {

        final CustomCommonConfirmDialog callDialog = new CustomCommonConfirmDialog(JsBrigeWebviewActivity.this);
        callDialog.setTitle("提示");
        // An empty tel falls back to the built-in service number in both the dialog text and the
        // dial Intent.
        if (event != null && !event.tel.equalsIgnoreCase("")) {
            callDialog.setContent("拨打客户电话 " + event.tel + "?");
        } else {
            callDialog.setContent("拨打客服电话 " + "400-818-1111" + "?");
        }
        callDialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
            @Override
            public void onConfirm() {
                Intent phoneIntent = new Intent();
                phoneIntent.setAction(Intent.ACTION_DIAL);
                if (event != null && !event.tel.equalsIgnoreCase("")) {
                    // Dashes are stripped before the tel: URI is built, e.g. "021-1234" becomes
                    // "tel:0211234"; ACTION_DIAL only opens the dialer and does not place the
                    // call.
                    phoneIntent.setData(Uri.parse("tel:" + event.tel.replace("-", "")));
                } else {
                    phoneIntent.setData(Uri.parse("tel:4008181111"));
                }

                startActivity(phoneIntent);
            }

            @Override
            public void onCancel() {

            }
        });
        callDialog.show();
    }

    public void onEventMainThread(LuxuryTradingNewOrderEvent mEvent) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // The on-screen back button uses the same history-then-exit logic as the hardware back
        // key.
        if (v.equals(back)) {
            onBackKeyDown();
        } else if (v.equals(tv_share)) {
            // The share dialog takes the "invite" extra. Its window padding is cleared and its
            // width set to MATCH_PARENT so it spans the screen width.
            InviteFriendsInfo info = (InviteFriendsInfo) mBundle.getSerializable("invite");
            ShareMsgDialog dialog = new ShareMsgDialog(this, this, R.style.customdialog_style, info, null);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
            dialog.show();
        }
    }

    public SdkMsgBroadcastReceiver receiver = null;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest Intent instead of the one that
        // created the activity.
        setIntent(intent);
        handleIntent(intent, this);
    }

    private void handleIntent(Intent intent, Activity activity) {
    }

    /**
     * Shows the "sdkremind" extra of each received broadcast as a toast.
     */
    private class SdkMsgBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String msg = intent.getStringExtra("sdkremind");
                Toast.makeText(JsBrigeWebviewActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    private SyncMessageReminder.OnSyncMessageReceivedListener listener = null;
    private IntentFilter filter = null;

    @Override
    public void receivedMessage(int type, String message) {
        // Type 1 shows the given message, type 2 a fixed text about an empty merchant parameter
        // string, and other types do nothing.
        switch (type) {
            case 1:
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "商户参数串不能为空", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Not logged in: opens login for a result. VIP: opens QuickWashActivity with the cloth info.
     * Otherwise it fetches the status if unknown, or creates the purchase dialog once and re-shows
     * it when hidden.
     */
    public void onEventMainThread(QuickNeedVipEvent event) {
        if (!isLogin()) {
            Intent intent = new Intent();
            // 跳转登录页
            intent.setClass(this, LoginActivity.class);
            startActivityForResult(intent, GO_LOGIN);
            return;
        } else {
            if (vipInfo != null && vipInfo.isIs_evip()) {
                Intent intent = new Intent();
                intent.putExtra("clothesInfo", event.getClothInfo());
                intent.setClass(this, QuickWashActivity.class);
                startActivity(intent);
            } else {
                if (vipInfo == null) {
                    getVip();
                } else if (vipSuccessDialog == null) {
                    vipSuccessDialog = new VipSuccessDialog(this, R.style.coupon_dialog);
                    vipSuccessDialog.setText(true, "", vipInfo.getAds_discount());
                    vipSuccessDialog.show();
                } else {
                    if (!vipSuccessDialog.isShowing()) {
                        vipSuccessDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Dismisses any open offer dialog, then sends request 159 to EVIP_PAGE_INIT.
     */
    public void onEventMainThread(QuickPageBuyEvent event) {
        if (vipSuccessDialog != null && vipSuccessDialog.isShowing()) {
            vipSuccessDialog.dismiss();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        httpGet(159, Constants.EVIP_PAGE_INIT,
                params, true);
    }

    @Override
    public void onSucess(int requestCode, String result, boolean isCache) {
        super.onSucess(requestCode, result, isCache);
        // 160 stores vipInfo and, for non-VIP users, replaces the field dialog with a new offer.
        // 159 marks vipInfo as VIP and shows a separate local dialog with the expiry date and
        // maximum discount, leaving the field dialog untouched.
        if (requestCode == 160) {

            // 非年卡用户
            vipInfo = JSON.parseObject(result, VipInfo.class);
            if (!vipInfo.isIs_evip()) {
                vipSuccessDialog = new VipSuccessDialog(this, R.style.coupon_dialog);
                vipSuccessDialog.setText(false, "", vipInfo.getAds_discount());
                vipSuccessDialog.show();

            }
        } else if (requestCode == 159) {

            vipInfo.setIs_evip(true);
            VipBenefitsBean vipBenefitsBean = JSON.parseObject(result, VipBenefitsBean.class);

            VipSuccessDialog vipSuccessDialog = new VipSuccessDialog(this, R.style.coupon_dialog);
            vipSuccessDialog.setText(true, vipBenefitsBean.getEvip_expired_at(), vipBenefitsBean.getMax_discount());
            vipSuccessDialog.show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before finishing, so finish and PayOrderEvent fire only once for each
        // time it is set.
        if (isH5Pay) {
            isH5Pay = false;
            finish();
            EventBus.getDefault().post(new PayOrderEvent());
        }
    }
}
