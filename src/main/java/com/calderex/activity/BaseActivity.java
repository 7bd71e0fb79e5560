/*
 * Serves as the common base for the app's FragmentActivity screens. Subclasses call initActivity
 * from onCreate, which stores the activity and creates the HttpUtil, OKHttpUtils and WeChat API
 * objects the helpers use. Requests go either through HttpUtil or through OKHttpUtils with a URL
 * signed by XAuathUtil. Key presses pass through a final onKeyDown that lets subclasses consume
 * Back or Menu. The isNetworkErrorShow flag is set when showNetErrorTip shows its dialog and
 * cleared when isHasNet or checkNet finds a network; lifecycle hooks report to TCAgent and
 * MobclickAgent, cancel dialogs on pause and cancel HttpUtil requests on destroy.
 */
package com.calderex.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.avos.avoscloud.okhttp.Callback;
import com.calderex.Enum.OkCacheType;
import com.calderex.R;
import com.calderex.http.HttpUtil;
import com.calderex.http.XAuathUtil;
import com.calderex.modle.BannerListBean;
import com.calderex.modle.OrderListBean;
import com.calderex.okhttp.JsonCallBack;
import com.calderex.okhttp.OKHttpUtils;
import com.calderex.utils.SharedPreferencesUtil;
import com.calderex.view.CustomTipsDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * Stays true from the moment the network error dialog is shown until a network is seen again,
     * and blocks repeat error dialogs.
     */
    private   boolean isNetworkErrorShow;
    private  OKHttpUtils okHttpUtils;
    private ArrayList<Activity> activitylist = new ArrayList<>();

    private HttpUtil httpUtil;
    private Activity  mActivity;
    /**
     * Must be called before the request helpers and isHasNet, which dereference the objects set
     * here; showTipsDialog, onResume and onPause instead return early while mActivity is null.
     */
    public void initActivity(Activity inActivity){
        mActivity = inActivity;
        activitylist.add(mActivity);
        this.httpUtil = new HttpUtil(mActivity);
        this.okHttpUtils =new OKHttpUtils.Builder(mActivity).build();
        // The app id is null here; isInstallWechat registers it before checking.
        msgApi = WXAPIFactory.createWXAPI(mActivity,null);
    }

    public HttpUtil getAcitivtyHttpUitl(){
        return this.httpUtil;
    }

    private CustomTipsDialog mNetErrorDialog;
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // requestWindowFeature only works before setContentView, so subclasses call super.onCreate
        // before setting their layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * The default finishes the screen and returns true to consume the key; a subclass that returns
     * false passes Back on to FragmentActivity's handling.
     */
    protected boolean onBackKeyDown( ){
        finish();
        return true;
    };
    protected boolean onMenuKeyDown( ){  return  false; };
    /**
     * Final so every subclass uses this dispatch: a hook that returns true for Back or Menu leaves
     * res true and consumes the key, and any other key goes to the three-argument overload.
     */
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        switch( keyCode ) {
            case KeyEvent.KEYCODE_BACK:
                if( onBackKeyDown( ) ) { break; }
                res = onKeyDown( keyCode, event, 0 );
                break;
            case KeyEvent.KEYCODE_MENU:
                // There is no break after this if, so a false return falls through into default.
                if( onMenuKeyDown( ) ) { break; }
            default:
                res = onKeyDown( keyCode, event, 0 );
                break;
        }
        return res;
    }
    /**
     * Overridable fallback to FragmentActivity's onKeyDown; the extra int only tells this overload
     * apart.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event, int voidID){
        return super.onKeyDown(keyCode,event);
    };

    /**
     *get方式提交网络请求
     */
    public void httpGet(String get_url,HashMap<String, String> params,AsyncHttpResponseHandler responseHandler){
        // Null url, params or handler makes the call do nothing, so the handler is never called.
        if(get_url==null || params ==null || responseHandler == null){
            return;
        }
        this.httpUtil.get(get_url,params,responseHandler);
    }

    /**
     *post方式提交网络请求
     */
    public  void httpPost(String post_url ,HashMap<String, String> params,AsyncHttpResponseHandler responseHandler){
        if(post_url==null || params ==null || responseHandler == null){
            return;
        }
        this.httpUtil.post(post_url,params,responseHandler);
    }


    public void okHttpGet(String getUrl,HashMap<String,String> params,Callback responseCallback){
        // Unlike httpGet, null params are allowed and are passed on to signHttpUrl unchanged.
        if(getUrl==null  || responseCallback == null){
            return;
        }
        String  getUrlSign =XAuathUtil.signHttpUrl(mActivity,getUrl,params);
        okHttpUtils.get(getUrlSign, OkCacheType.NETWORK_ELSE_CACHED, responseCallback);
    }

    /**
     * Same as the Callback overload, but a JsonCallBack selects the matching OKHttpUtils overload.
     */
    public void okHttpGet(String getUrl,HashMap<String,String> params,JsonCallBack responseCallback){
        if(getUrl==null  || responseCallback == null){
            return;
        }
        String  getUrlSign =XAuathUtil.signHttpUrl(mActivity,getUrl,params);
        okHttpUtils.get(getUrlSign, OkCacheType.NETWORK_ELSE_CACHED, responseCallback);
    }

    public void okHttpPost(String postUrl,HashMap<String,String> params,Callback responseCallback){
        if(postUrl ==null || responseCallback == null){
            return;
        }
        String postUrlSign =XAuathUtil.signHttpUrl(mActivity,postUrl,params);
        // params go both into signHttpUrl and into the post call itself.
        okHttpUtils.post(postUrlSign,OkCacheType.NETWORK_ELSE_CACHED,params,responseCallback);
    }

    public void okHttpPost(String postUrl,HashMap<String,String> params,JsonCallBack responseCallback){
        if(postUrl ==null || responseCallback == null){
            return;
        }
        String postUrlSign =XAuathUtil.signHttpUrl(mActivity,postUrl,params);
        okHttpUtils.post(postUrlSign,OkCacheType.NETWORK_ELSE_CACHED,params,responseCallback);
    }

    /**
     * 监测网络是否出错
     */
    public boolean checkNet(){
        // Returns false only while the error flag is set and there is still no network; once a
        // network is back it clears the flag and returns true.
        if(this.isNetworkErrorShow){
            if(!isHasNet()){
                return false;
            }else{
                this.isNetworkErrorShow = false;
            }

        }
        return true;
    }

    /**
     * 是否有网
     */
    public boolean isHasNet(){
        ConnectivityManager cm = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isHasNet = false;
        // With no active network the result stays false; a network counts only when the platform
        // reports it as available.
        if (cm.getActiveNetworkInfo() != null) {
            isHasNet = cm.getActiveNetworkInfo().isAvailable();
            if(isHasNet){
                // Clearing the flag here lets showNetErrorTip show its dialog again.
                this.isNetworkErrorShow = false;
            }
        }
        return isHasNet;
    }
    CustomTipsDialog customDialog;
    /**
     * Replaces any tip already on screen with a new dialog showing msgstr; posting to the UI
     * thread lets network callbacks call it.
     */
    public void showTipsDialog(final String msgstr){
        if(mActivity == null){
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the Runnable because the activity may have started
                // finishing between posting and running.
                if(isFinishing() || mActivity == null){
                    return;
                }
                if(customDialog!=null && customDialog.isShowing()){
                    customDialog.cancel();
                }
                customDialog = new CustomTipsDialog(mActivity);
                customDialog.setTipsText(msgstr);
                customDialog.show();
            }
        });
    }

    //隐藏软键盘
    public void invisibleInputmethod(View v){
        InputMethodManager  imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // v supplies the window token, and flag 0 hides the keyboard without conditions.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    //显示软键盘
    public void visibleInputmethod(View v){
        InputMethodManager  imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    private  IWXAPI msgApi = null;
    /**
     * Returns true when msgApi is null, that is before initActivity; otherwise it registers the
     * app id and asks the WeChat SDK whether WeChat is installed.
     */
    public boolean isInstallWechat(){
        boolean isInstall = true;
        if(msgApi!=null) {
            msgApi .registerApp("YOUR_WECHAT_APP_ID");
            isInstall = msgApi.isWXAppInstalled();
        }
        return  isInstall;
    }

    public boolean isSupportWXPay(){
        boolean isSupport=false;
        if(msgApi!=null) {
            // Support is a threshold check on the API level the SDK reports; a null msgApi gives
            // false.
            if(msgApi.getWXAppSupportAPI() >= 570425345){
                isSupport = true;
            }else{
                isSupport = false;
            }
        }
        return  isSupport;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Screens that never called initActivity skip analytics reporting.
        if(mActivity == null){
            return;
        }
        try {
            TCAgent.onResume(mActivity);
            MobclickAgent.onResume(mActivity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mActivity == null){
            return;
        }
        try{
            TCAgent.onPause(mActivity);
            MobclickAgent.onPause(mActivity);
            // Both dialogs are cancelled and dropped on pause; isNetworkErrorShow is left as it
            // is, so showNetErrorTip stays silent until isHasNet or checkNet sees a network.
            if(customDialog!=null && customDialog.isShowing()){
                customDialog.cancel();
            }
            customDialog = null;
            if(mNetErrorDialog!=null && mNetErrorDialog.isShowing()){
                mNetErrorDialog.cancel();
            }
            mNetErrorDialog = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Outstanding HttpUtil requests are cancelled and the field is nulled, so no request
        // helper may be called after destroy.
        if(this.httpUtil!=null){
            this.httpUtil.calcelRequest();
            this.httpUtil = null;
        }
    }

    public boolean isLogin(){
        // Reads the stored login flag, which is false when the key is absent.
        return  (Boolean)SharedPreferencesUtil.getData(mActivity,"Is_Logined",false);
    }

    public void jumpLogin(String from){
        Intent intent = new Intent();
        intent.setClass(mActivity,LoginActivity.class);
        intent.putExtra("from",from);
        startActivity(intent);
    }

    /**
     * Passes each argument to WebviewActivity as an extra under the key shown.
     */
    public void jumpPrice(BannerListBean bean,String url,String title,boolean showBtn,String cType,String from,OrderListBean orderItem){
        Intent intent = new Intent();
        intent.putExtra("BannerListbean", bean);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("showBtn", showBtn);
        intent.putExtra("categoryType", cType);
        intent.putExtra("from", from);
        intent.putExtra("OrderItem", orderItem);
        intent.setClass(mActivity, WebviewActivity.class);
        startActivity(intent);
    }


    /**
     * The dialog is created once and reused; the flag check stops a second show until the network
     * returns.
     */
    public void showNetErrorTip(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isFinishing() || mActivity == null){
                    return;
                }
                    if(isNetworkErrorShow){
                        return;
                    }
                    if(mNetErrorDialog == null){
                        mNetErrorDialog = new CustomTipsDialog(mActivity);
                        mNetErrorDialog.setTipsText(getResources().getString(R.string.network_error));
                    }
                    if(!mNetErrorDialog.isShowing()){
                        mNetErrorDialog.show();
                        isNetworkErrorShow = true;
                    }
            }

        });
    }
}
