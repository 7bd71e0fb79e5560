/*
 * Adapts NoHttp's string-response callbacks to a NetResponseListener: start and finish pass
 * straight through, and a received body is parsed with fastjson into the configured reply class,
 * whose success flag chooses between onSucess and onError. Parsing exceptions and transport
 * failures both end in onFaild along with the HTTP code. Logging is switched by the static config
 * that NetWorkCenter.init sets, so init must run before any callback arrives.
 */
package com.calderex.lib.net;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

/**
 * nohttp请求封装
 */
public class CommonResponseListener implements OnResponseListener<String> {

    private Request<?> mRequest;
    private Dialog mWaitDialog;

    private boolean isLoading;
    private NetResponseListener mListener;
    /**
     * Concrete CommonResponseBean type passed to JSON.parseObject for every reply this listener
     * handles.
     */
    private Class<? extends CommonResponseBean> clazz;

    public CommonResponseListener(NetResponseListener listener, Class<? extends CommonResponseBean> clazz) {
        this.mListener = listener;
        this.clazz = clazz;
    }

    @Override
    public void onStart(int what) {
        this.mListener.onStart(what);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {

        if (NetWorkCenter.configInterface.isShowLog()) {
            Log.w("CommonResponseListener", "onSucceed/what:" + what + "\n" + response.get());
        }
        try {

            // Any exception here or in the bean calls below, including one from a missing or
            // unmappable body, is caught and reported through onFaild.
            CommonResponseBean bean = JSON.parseObject(response.get(), clazz);

            // A well-formed reply can still be a server-side failure; its own message and code
            // then go to onError rather than onFaild.
            if (bean.isSuccess()) {
                mListener.onSucess(what, bean, response.isFromCache());
            } else {
                mListener.onError(what, bean.getErrorMessage(), bean.getErrorCode());
            }

        } catch (Exception e) {
            mListener.onFaild(what, response.responseCode(), e);
        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {

        if (NetWorkCenter.configInterface.isShowLog()) {

            StringBuilder sb = new StringBuilder();
            sb.append("onFailed/what:" + what);

            String url = response.request().url();
            if (!TextUtils.isEmpty(url)) {
                sb.append(", url:" + url);
            }

            if (response.getTag() != null) {
                sb.append(", tag:" + response.getTag());
            }
            sb.append(", networkMillis:" + response.getNetworkMillis());

            sb.append("\n responseCode:" + response.responseCode());
            if (response.getException().getMessage() != null) {
                sb.append("\n exception:" + response.getException().getMessage());
            }
            Log.w("CommonResponseListener", sb.toString());
        }

        // onFaild covers transport failures and unparseable replies: it gets the HTTP response code and the exception,
        // never a parsed bean.
        mListener.onFaild(what, response.responseCode(), response.getException());

    }

    @Override
    public void onFinish(int what) {
        mListener.onFinish(what);
    }
}
