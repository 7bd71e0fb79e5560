/*
 * Connects AboutUsActivity to its layout through ButterKnife. bind looks up the title and version
 * text views by id and assigns them to the activity's package-visible fields. It then attaches
 * debounced click listeners that send the back button, the WeChat row and the website row to the
 * matching activity methods. unbind clears only the two view fields, and the click listeners stay
 * on the views.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the layout, and the quoted text
        // names the field in that error, so every id used here must exist in activity_about_us.
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
        target.tv_version = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'"), R.id.tv_version, "field 'tv_version'");
        ((View) finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishSelf'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toFinishSelf();
            }
        });
        ((View) finder.findRequiredView(source, R.id.activity_aboutus_weixin, "method 'AboutUsWechat'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.AboutUsWechat();
            }
        });
        ((View) finder.findRequiredView(source, R.id.activity_aboutus_net, "method 'AboutUsNet'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.AboutUsNet();
            }
        });
    }

    public void unbind(T target) {
        target.titleView = null;
        target.tv_version = null;
    }
}
