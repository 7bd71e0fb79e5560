package com.calderex.net;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calderex.lib.net.CommonResponseBean;
import com.calderex.lib.net.NetResponseListener;
import com.calderex.lib.net.NetWorkCenter;

import java.util.HashMap;

/**
 * Base activity that routes requests through NetWorkCenter and shows one shared wait dialog while
 * any dialog-requesting request is pending.
 */
public abstract class NetActivity extends AppCompatActivity implements NetResponseListener {

    /**
     * Tags every request from this activity so onDestroy can cancel them all at once.
     */
    private Object sign = new Object();
    private Dialog mWaitDialog;
    /**
     * Request codes still waiting for the wait dialog. Two pending requests with the same code
     * share one entry, so the first to finish can close the dialog while the other runs.
     */
    private HashMap<Integer, Integer> showDialogMap = new HashMap<Integer, Integer>();
    private NetWorkCenter httpUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        httpUtil = NetWorkCenter.getInstance();
    }

    /**
     * 网络请求返回结果监听器将在ui线程。
     * 默认有请求等待dialog。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       get请求参数
     */
    public final void httpGet(int requestCode, String url, HashMap<String, String> param) {
        httpGet(requestCode, url, param, this, true);
    }

    /**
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
     * 网络请求返回结果监听器将在ui线程。
     * 默认有请求等待dialog。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       get请求参数
     * @param listener    接受网络请求监听器
     */
    public final void httpGet(int requestCode, String url, HashMap<String, String> param, NetResponseListener listener) {
        httpGet(requestCode, url, param, listener, true);
    }

    /**
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       get请求参数
     * @param listener    接受网络请求监听器
     * @param showDialog  是否显示dialog
     */
    public final void httpGet(int requestCode, String url, HashMap<String, String> param, NetResponseListener listener, boolean showDialog) {
        if (showDialog && listener == this) {
            showDialogMap.put(requestCode, requestCode);
        }
        httpUtil.get(requestCode, url, param, listener, sign);
    }

    /**
     * 网络请求返回结果监听器将在ui线程。
     * 默认有请求等待dialog。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       post请求参数
     */
    public final void httpPost(int requestCode, String url, HashMap<String, String> param) {
        httpPost(requestCode, url, param, this, true);
    }

    /**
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
     * 网络请求返回结果监听器将在ui线程。
     * 默认有请求等待dialog。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       post请求参数
     * @param listener    接受网络请求监听器
     */
    public final void httpPost(int requestCode, String url, HashMap<String, String> param, NetResponseListener listener) {
        httpPost(requestCode, url, param, listener, true);
    }

    /**
     * 网络请求返回结果监听器将在ui线程。
     *
     * @param requestCode 请求id
     * @param url         网络连接地址
     * @param param       post请求参数
     * @param listener    接受网络请求监听器
     * @param showDialog  是否显示dialog
     */
    public final void httpPost(int requestCode, String url, HashMap<String, String> param, NetResponseListener listener, boolean showDialog) {
        if (showDialog && listener == this) {
            showDialogMap.put(requestCode, requestCode);
        }
        httpUtil.post(requestCode, url, param, listener, sign);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
        httpUtil.cancleByTag(sign);
    }

    /**
     * Shows the dialog whenever any dialog request is pending, even if the request starting now
     * did not ask for one.
     */
    @Override
    public void onStart(int requestCode) {
        if (showDialogMap.size() > 0) {
            showDialog();
        }
    }

    /**
     * The dialog closes only when the last pending dialog request finishes.
     */
    @Override
    public void onFinish(int requestCode) {
        showDialogMap.remove(requestCode);
        if (showDialogMap.size() == 0) {
            closeDialog();
        }
    }

    /**
     * Returns the live map; changes made by callers affect when the dialog shows and closes.
     */
    public HashMap<Integer, Integer> getShowDialogMap() {
        return showDialogMap;
    }

    /**
     * 显示短时提示
     **/
    public void showTextToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = getWaitDialog();
        }
        if (!mWaitDialog.isShowing())
            mWaitDialog.show();
    }

    /**
     * 关闭进度条
     */
    public void closeDialog() {
        if (mWaitDialog != null) {
            mWaitDialog.dismiss();
        }
    }

    /**
     * 获取一个在请求网络等待状态的dialog,例如：进度条
     */
    public abstract Dialog getWaitDialog();

    @Override
    public void onFaild(int requestCode, int errorNo, Exception e) {
    }

    @Override
    public void onError(int requestCode, String errorMsg, int status) {
    }

    @Override
    public void onSucess(int requestCode, CommonResponseBean responseBean, boolean isFromCache) {

    }

}
