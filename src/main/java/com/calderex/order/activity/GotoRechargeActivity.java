/*
 * Shows an invite screen. onCreate inflates the layout, binds the views and requests
 * recommendation data under flag 101. onSucess fills the description and button text from the
 * reply's "order" object and may keep an in-app link target. Tapping the button opens that target,
 * or RecommendActivity when none was parsed, and then closes the screen. The cancel control closes
 * it, and onDestroy releases the background image.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.calderex.activity.R;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.activity.RecommendActivity;
import com.calderex.utils.Constants;
import com.calderex.utils.GetClassUtil;
import com.calderex.utils.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

public class GotoRechargeActivity extends BaseNetActivity {
    ImageView iv_invite_bg;
    TextView tv_invite_btn;
    private boolean isGoHomeWash;
    TextView tv_trading_wait;
    private InAppUrlBean inAppUrlBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gotorecharge);
        setColor(this, "#00a0e9");
        // Binding must come after setContentView, because the binder looks the views up in the
        // inflated layout.
        ButterKnife.bind(this);
        // The reply arrives later in onSucess, and until then inAppUrlBean stays null, so an early
        // tap opens RecommendActivity.
        getRecommendInfo();
    }


    public void finishInviteTrading() {
        finish();
    }

    public void toInviteFriends() {
        if (inAppUrlBean != null) {
            startActivity(new Intent(GotoRechargeActivity.this, GetClassUtil.getToClsss(inAppUrlBean)));
        } else {
            startActivity(new Intent(GotoRechargeActivity.this, RecommendActivity.class));
        }
        // Finishing after starting the next screen takes this one off the back stack.
        finish();
    }

    public void getRecommendInfo() {
        HashMap<String, String> maps = new HashMap<>();
        // onSucess checks flag 101 to recognise this reply, and the request carries an empty
        // parameter map.
        httpGet(101, Constants.GET_RECOMMEND_INFO, maps);
    }

    @Override
    public void onSucess(int flag, String result, boolean isCache) {
        super.onSucess(flag, result, isCache);
        if (flag == 101) {
            try {
                JSONObject root = new JSONObject(result);
                // getString returns the nested value as text, which is parsed again as an object;
                // if "order" is missing, the exception is caught below.
                JSONObject order = new JSONObject(root.getString("order"));
                String buttonText = JsonUtil.getString(order, "button_text");
                String activeDesc = JsonUtil.getString(order, "active_desc");
                String url_type = JsonUtil.getString(order, "url_type");
                String url = JsonUtil.getString(order, "url");
                tv_trading_wait.setText(activeDesc);
                // Without a button_text, the layout's default label stays.
                if (buttonText != null) {
                    tv_invite_btn.setText(buttonText);
                }
                // Only the "in_app" url_type becomes a link target; any other type leaves
                // inAppUrlBean as it was.
                if (url_type != null && url_type.equals("in_app")) {
                    inAppUrlBean = JSONArray.parseObject(url, InAppUrlBean.class);
                }
            } catch (Exception ex) {
                // On any parse error, the stack trace is logged and whatever text was already set
                // stays on screen.
                ex.printStackTrace();

            }
        }
    }

    @Override
    public boolean onBackKeyDown() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clearing the drawable's callback and both image slots detaches the image from the
            // view. The try lets teardown continue if any of this throws, for example on a null
            // view.
            Drawable d = iv_invite_bg.getDrawable();
            if (d != null) {
                d.setCallback(null);
            }
            iv_invite_bg.setImageDrawable(null);
            iv_invite_bg.setBackgroundDrawable(null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
