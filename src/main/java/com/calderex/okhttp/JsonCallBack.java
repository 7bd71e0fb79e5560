/*
 * Base for typed HTTP callbacks: subclasses fix the type argument and implement onResponse and
 * onFailure, while onFinish defaults to doing nothing. onError handles a failed server reply by
 * clearing the stored login and opening LoginActivity. getType recovers the response type from the
 * subclass declaration.
 */
package com.calderex.okhttp;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.avos.avoscloud.okhttp.Request;
import com.calderex.user.activity.LoginActivity;
import com.calderex.net.HttpCommonBean;
import com.calderex.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class JsonCallBack<T> {
    public abstract void onResponse(T response) throws IOException;

    public abstract void onFailure(Request request, Exception e);

    public void onFinish() {

    }

    /**
     * Acts only when isRet is false and the error text contains "401"; any other error is left to
     * the caller. Exceptions, for example from a null bean or null error text, are caught and
     * printed rather than thrown.
     */
    public void onError(Activity mActivity, HttpCommonBean object){
        try {
            if (!object.isRet()) {
                // 401: the session was taken over elsewhere, so log out and ask for a new login
                if(object.getError().contains("401"))
                {
                    SharedPreferencesUtil.saveData(mActivity, "Is_Logined", false);
                    SharedPreferencesUtil.saveData(mActivity, "User_Phone_Num", "");
                    SharedPreferencesUtil.saveData(mActivity, "User_Id", "");
                    SharedPreferencesUtil.saveData(mActivity, "User_Access_Token", "");
                    Toast.makeText(mActivity,"您的帐号异地登录,请重新登录", Toast.LENGTH_SHORT).show();
                    // CLEAR_TOP brings back an existing LoginActivity in the task and removes the
                    // activities above it.
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("iscanback",true);
                    mActivity.startActivity(intent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads only the direct generic superclass, so new JsonCallBack<List<User>>(){} returns
     * List<User>. A raw subclass, or one whose direct parent is another non-generic subclass,
     * makes the cast throw ClassCastException.
     */
    Type getType() {
        Type superclass = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        // The argument is returned as it is, a plain Class or a parameterized type alike.
        return type;
    }
}
