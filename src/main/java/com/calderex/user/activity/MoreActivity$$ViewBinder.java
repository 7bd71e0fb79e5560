/*
 * Connects MoreActivity to its layout. It finds the title and logout views and stores them in the
 * activity's fields, then sets click handlers on the logout, back, notification and about views
 * that call the matching activity methods. findRequiredView fails with the quoted field or method
 * description when an id is absent, so bind must run after the activity's content view is set.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class MoreActivity$$ViewBinder<T extends MoreActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.titleView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'"), R.id.header_title, "field 'titleView'");
        view = (View) finder.findRequiredView(source, R.id.tv_more_logout, "field 'tv_more_logout' and method 'logout'");
        target.tv_more_logout = (TextView) finder.castView(view, R.id.tv_more_logout, "field 'tv_more_logout'");
        // DebouncingOnClickListener ignores a click that comes right after another, so a quick
        // double tap runs the method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.logout();
            }
        });
        ((View) finder.findRequiredView(source, R.id.header_back_btn, "method 'toFinishSelf'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toFinishSelf();
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_more_notification, "method 'toNotificationSetting'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toNotificationSetting();
            }
        });
        ((View) finder.findRequiredView(source, R.id.rl_more_about, "method 'toAboutUs'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.toAboutUs();
            }
        });
    }

    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.titleView = null;
        target.tv_more_logout = null;
    }
}
