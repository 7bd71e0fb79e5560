/*
 * Base activity that sends GET and POST requests through the shared NetWorkCenter and by default
 * receives their results itself. Every request carries this activity's private sign object as its
 * cancel tag, so onDestroy can cancel all of them at once. A wait dialog stays up while any
 * request marked for it is in flight: its key is added to showDialogMap before sending and removed
 * in onFinish, and the dialog closes once the map is empty. Subclasses supply the dialog through
 * getWaitDialog and override the result callbacks they need.
 */
package com.calderex.lib.net;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public abstract class NetActivity extends FragmentActivity implements NetResponseListener {

    /**
     * Per-activity cancel tag; only its identity matters, grouping this activity's requests for
     * cancellation.
     */
    private Object sign = new Object();
    private NetWorkCenter httpUtil;

    /**
     * Keys of in-flight requests that want the wait dialog, used as a set: a key sent twice is
     * stored once and is cleared by the first onFinish for it.
     */
    private HashMap<Integer, Integer> showDialogMap = new HashMap();

    private Dialog mWaitDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        httpUtil = NetWorkCenter.getInstance();
    }

    /**
     * Get请求
     *
     * @param key 标识
     * @param url 请求路径
     * @param map 参数
     */
    public final void httpGet(int key, String url, HashMap<String, String> map) {
        httpGet(key, url, map, this, true);
    }

    /**
     * Get请求
     *
     * @param key      标识
     * @param url      请求路径
     * @param map      参数
     * @param isDialog 是否显示dialog
     */
    public final void httpGet(int key, String url, HashMap<String, String> map, boolean isDialog) {
        httpGet(key, url, map, this, isDialog);
    }

    /**
     * @param key
     * @param url
     * @param map
     * @param listener
     */
    public final void httpGet(int key, String url, HashMap<String, String> map, NetResponseListener listener) {
        httpGet(key, url, map, listener, true);
    }

    /**
     * @param key
     * @param url
     * @param map
     * @param listener
     * @param isDialog 是否显示dialog
     */
    public final void httpGet(int key, String url, HashMap<String, String> map, NetResponseListener listener, boolean isDialog) {
        // Only requests answered by this activity register for the dialog, because another
        // listener's onStart and onFinish never reach this activity.
        if (isDialog && listener == this) {
            showDialogMap.put(key, key);
        }

        httpUtil.get(key, url, map, listener, sign);
    }

    public final void httpPost(int key, String url, HashMap<String, String> map) {
        httpPost(key, url, map, this, true);
    }

    public final void httpPost(int key, String url, HashMap<String, String> map, boolean isDialog) {
        httpPost(key, url, map, this, isDialog);
    }

    public final void httpPost(int key, String url, HashMap<String, String> map, NetResponseListener listener) {
        httpPost(key, url, map, listener, true);
    }

    public final void httpPost(int key, String url, HashMap<String, String> map, NetResponseListener listener, boolean isDialog) {
        if (isDialog && listener == this) {
            showDialogMap.put(key, key);
        }

        httpUtil.post(key, url, map, listener, sign);
    }

    protected void onDestroy() {
        super.onDestroy();

        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }

        // Cancels every request tagged with this activity's sign, whether queued or running.
        httpUtil.cancleByTag(sign);
    }

    @Override
    public void onSucess(int key, CommonResponseBean result, boolean isCache) {
    }

    @Override
    public void onStart(int key) {
        // Shows the dialog whenever any registered key is pending, not just this one, so a request
        // sent without the dialog still shows it if a dialog request is outstanding.
        if (showDialogMap.size() > 0) {
            showDialog();
        }
    }

    @Override
    public void onFaild(int key, int code, Exception e) {
    }

    @Override
    public void onError(int key, String msg, int code) {
    }

    @Override
    public void onFinish(int key) {
        // Removing a key that was never registered does nothing; only an empty map closes the
        // dialog.
        showDialogMap.remove(key);
        if (showDialogMap.size() == 0) {
            closeDialog();
        }
    }


    public HashMap<Integer, Integer> getShowDialogMap() {
        return showDialogMap;
    }

    public void showTextToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public abstract Dialog getWaitDialog();

    public void showDialog() {
        // The dialog is created on first use and reused afterwards.
        if (mWaitDialog == null) {
            mWaitDialog = getWaitDialog();
        }
        if (mWaitDialog.isShowing())
            return;
        mWaitDialog.show();
    }

    public void closeDialog() {
        if (mWaitDialog == null)
            return;
        mWaitDialog.dismiss();
    }
}
