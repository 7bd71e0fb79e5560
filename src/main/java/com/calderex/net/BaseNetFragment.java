/*
 * Fragment base that sends its HTTP requests through the hosting BaseNetActivity and receives the
 * results itself as a NetResponseListener. The final onSucess re-arms the 401 flag and passes the
 * response string to an overridable overload. onError logs the user out on a 401 or shows a tips
 * dialog for other non-empty messages. The tips dialog is posted to the activity's UI thread and
 * dropped in onPause. Unlike in NetActivity, the shorter request overloads here default showDialog
 * to false.
 */
package com.calderex.net;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calderex.lib.net.CommonResponseBean;
import com.calderex.lib.net.NetResponseListener;
import com.calderex.uikit.dialog.CustomTipsDialog;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.login.LoginHelper;
import com.edx.lib.utils.SPUtil;

import java.util.HashMap;
import java.util.List;

public class BaseNetFragment extends Fragment implements NetResponseListener {
    /**
     * Rebuilt on each showTipsDialog call and cancelled in onPause.
     */
    private CustomTipsDialog tipsDialog;

    /**
     * A detached fragment reports true, treating the network as available. Otherwise it returns
     * true only when an active network exists and is available. Unlike the activity version, no
     * error-tip flag is touched.
     */
    public boolean isHasNet() {
        if (getActivity() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity()
                    .getApplicationContext()
                    .getSystemService(getActivity().getApplicationContext().CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null) {
                boolean is_net_avil = connectivityManager.getActiveNetworkInfo().isAvailable();
                return is_net_avil;
            } else
                return false;
        }
        return true;
    }

    public void showTipsDialog(final String tips) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // getActivity is checked again inside run because the fragment can detach
                    // between posting and running. A dialog still showing is cancelled, so only
                    // the latest message stays up.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (tipsDialog != null) {
                            if (tipsDialog.isShowing()) {
                                tipsDialog.cancel();
                                tipsDialog = null;
                            }
                        }
                        tipsDialog = new CustomTipsDialog(getActivity());
                        tipsDialog.setTipsText(tips);
                        tipsDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Reads the platform status_bar_height dimension. The fragment must be attached, because
     * getActivity is dereferenced directly.
     */
    public int getStatusBarHeight(){
        Resources resources=getActivity().getResources();
        int resourceId=resources.getIdentifier("status_bar_height","dimen","android");
        int height=resources.getDimensionPixelSize(resourceId);
        return height;
    }

    public void invisibleInputmethod(View view) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void visibleInputmethod(View view){
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the input method to stay open until it is hidden explicitly, for
        // example by invisibleInputmethod.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public boolean isLogin() {
        // Reads the stored flag twice. A null result becomes false, and false is also the default
        // passed for a missing key.
        boolean is_logined = (boolean) (SPUtil.getData(getActivity(), "Is_Logined", false) != null ? SPUtil.getData(getActivity(), "Is_Logined", false) : false);
        return is_logined;
    }

    /**
     * 必须保证有BaseNetActivity的基础上才能使用,该BaseNetFragment的回调将由所挂载的BaseNetActivity统一处理,注意,一定要if判断
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       get请求参数
     */
    public final void httpGet(int requestCode, String url, HashMap<String, String> param) {
        // Uses this fragment as the listener; showDialog defaults to false through the
        // four-argument overload.
        httpGet(requestCode, url, param, this);
    }

    /**
     * 必须保证有BaseNetActivity的基础上才能使用,该BaseNetFragment的回调将由所挂载的BaseNetActivity统一处理,注意,一定要if判断
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       get请求参数
     * @param showDialog  是否显示dialog
     */
    public final void httpGet(int requestCode, String url, HashMap<String, String> param, boolean showDialog) {
        httpGet(requestCode, url, param, this, showDialog);
    }

    /**
     * 必须保证有BaseNetActivity的基础上才能使用,该BaseNetFragment的回调将由所挂载的BaseNetActivity统一处理,注意,一定要if判断
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       get请求参数
     * @param listener    接受网络请求监听器
     */
    public final void httpGet(int requestCode, String url, HashMap<String, String> param, NetResponseListener listener) {
        httpGet(requestCode, url, param, listener, false);
    }

    /**
     * 必须保证有BaseNetActivity的基础上才能使用,该BaseNetFragment的回调将由所挂载的BaseNetActivity统一处理.注意，一定要if判断
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       get请求参数
     * @param listener    接受网络请求监听器
     * @param showDialog  是否显示dialog
     */
    public final void httpGet(int requestCode, String url, HashMap<String, String> param, NetResponseListener listener, boolean showDialog) {
        // Every GET overload ends here. A host that is not a BaseNetActivity throws a
        // RuntimeException, and so does a detached fragment, since getActivity is then null.
        if (getActivity() instanceof BaseNetActivity) {
            ((BaseNetActivity) getActivity()).httpGet(requestCode, url, param, listener, showDialog);
        } else {
            throw new RuntimeException("you master add BaseNetFragment into BaseNetActivity");
        }
    }

    /**
     * 必须保证有BaseNetActivity的基础上才能使用,该BaseNetFragment的回调将由所挂载的BaseNetActivity统一处理,注意,一定要if判断
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       post请求参数
     */
    public final void httpPost(int requestCode, String url, HashMap<String, String> param) {
        // Same defaults as httpGet: this fragment as the listener and no wait dialog.
        httpPost(requestCode, url, param, this, false);
    }

    /**
     * 必须保证有BaseNetActivity的基础上才能使用,该BaseNetFragment的回调将由所挂载的BaseNetActivity统一处理,注意,一定要if判断
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       post请求参数
     * @param showDialog  是否显示dialog
     */
    public final void httpPost(int requestCode, String url, HashMap<String, String> param, boolean showDialog) {
        httpPost(requestCode, url, param, this, showDialog);
    }

    /**
     * 必须保证有BaseNetActivity的基础上才能使用,该BaseNetFragment的回调将由所挂载的BaseNetActivity统一处理,注意,一定要if判断
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       post请求参数
     * @param listener    接受网络请求监听器
     */
    public final void httpPost(int requestCode, String url, HashMap<String, String> param, NetResponseListener listener) {
        httpPost(requestCode, url, param, listener, false);
    }

    /**
     * 必须保证有BaseNetActivity的基础上才能使用,该BaseNetFragment的回调将由所挂载的BaseNetActivity统一处理.注意，一定要if判断
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       post请求参数
     * @param listener    接受网络请求监听器
     * @param showDialog  是否显示dialog
     */
    public final void httpPost(int requestCode, String url, HashMap<String, String> param, NetResponseListener listener, boolean showDialog) {
        // Every POST overload ends here, with the same host check as httpGet.
        if (getActivity() instanceof BaseNetActivity) {
            ((BaseNetActivity) getActivity()).httpPost(requestCode, url, param, listener, showDialog);
        } else {
            throw new RuntimeException("you master add BaseNetFragment into BaseNetActivity");
        }
    }

    /**
     * Empty, so requests that use this fragment as the listener do not drive a wait dialog from
     * here.
     */
    @Override
    public void onStart(int requestCode) {
    }

    @Override
    public void onFinish(int requestCode) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each child fragment receives the result too, so nested fragments see results for
        // requests started through this one.
        if (getChildFragmentManager() != null && getChildFragmentManager().getFragments() != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            if (fragments.size() > 0) {
                for (Fragment fragment : fragments)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // The reference is cleared, so the next showTipsDialog builds a fresh dialog.
        if (tipsDialog != null && tipsDialog.isShowing()) {
            tipsDialog.cancel();
        }
        tipsDialog = null;
    }

    /**
     * Cleared by the first 401 handled in onError and set again on each success.
     */
    private boolean isShowUnauthorize = true;

    @Override
    public final void onSucess(int requestCode, CommonResponseBean bean, boolean isFromCache) {
        // Re-arms the flag before delegating. Being final, subclasses override the String overload
        // instead.
        isShowUnauthorize = true;
        onSucess(requestCode, bean.getResponseData(), isFromCache);
    }

    /**
     * 网络请求返回的数据监听器，将在ui线程。
     * 子类需要网络请求数据的重写此方法。
     *
     * @param requestCode   请求id
     * @param responseData  json数据
     * @param ifFromNetwork 是否是从网络获取的数据。
     */
    public void onSucess(int requestCode, String responseData, boolean ifFromNetwork) {
    }

    @Override
    public void onFaild(int requestCode, int errorNo, Exception exception) {

    }

    /**
     * The 401 prompt fires once until the next success. Other non-empty errors show a tips dialog
     * except for request 132, and leave the 401 flag armed.
     */
    @Override
    public void onError(int requestCode, String errorMsg, int status) {
        if (errorMsg != null && errorMsg.contains("401") && isShowUnauthorize) {
            isShowUnauthorize = false;
            // Login state is removed before the login screen opens. A 401 that arrives while the
            // flag is cleared skips this branch and, unless its request code is 132, is shown like
            // any other message. "Sign Error" gets no special handling here.
            LoginHelper.removeLoginState(getActivity());
            Toast.makeText(getActivity(), "您的帐号异地登录,请重新登录", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else if (errorMsg != null && errorMsg.length() > 0 && requestCode != 132) {
            showTipsDialog(errorMsg);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
