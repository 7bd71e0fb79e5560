/*
 * Shows the about page. onCreate sets the layout, binds the views and fills in the title and a
 * version line. The bound click handlers go back, copy the app name to the clipboard with a toast,
 * or open the website in JsBrigeWebviewActivity. ButterKnife.bind has to run before titleView or
 * tv_version are used, because both stay null until the binder assigns them.
 */
package com.calderex.user.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.enums.WebPageType;
import com.calderex.net.BaseNetActivity;
import com.calderex.web.JsBrigeWebviewActivity;
import com.edx.lib.utils.ApkUtil;

import java.util.Locale;

public class AboutUsActivity extends BaseNetActivity {
    /**
     * Assigned by AboutUsActivity$$ViewBinder, which is why these fields are package-visible
     * rather than private.
     */
    TextView tv_version;
    TextView titleView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        titleView.setText(getResources().getString(R.string.about_app));
        // The version resource is used as a format with two arguments: the installed version name
        // and a fixed long constant. String.valueOf turns a null version name into the text "null"
        // instead of throwing, and Locale.CHINA fixes the formatting locale.
        tv_version.setText(String.format(Locale.CHINA,getResources().getString(R.string.app_version_show),
                String.valueOf(ApkUtil.getAppVersionName(this)),String.valueOf(20250430115242L)));
    }

    public void toFinishSelf() {
        onBackKeyDown();
    }


    public void AboutUsWechat() {
        ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The app name comes from the shared library's R class, not this module's, and the toast
        // confirms the copy.
        clip.setText(getString(com.calderex.lib.R.string.app_name));
        Toast.makeText(this, getString(R.string.about_copy_success_tips), Toast.LENGTH_SHORT).show();
    }

    public void AboutUsNet() {
        Intent intent = new Intent();
        // The title and the URL both come from WebPageType.WEBSITE and travel to the web view
        // activity as the "title" and "url" extras.
        intent.putExtra("title", WebPageType.WEBSITE.getTitle());
        intent.putExtra("url", WebPageType.WEBSITE.getUrl());
        intent.setClass(this, JsBrigeWebviewActivity.class);
        startActivity(intent);
    }
}
