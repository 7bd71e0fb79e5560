/*
 * Connects DatePickActivity's views and clicks. bind looks up each required view by id, casts it
 * into the target's field and attaches debounced click handlers, while unbind clears the three
 * fields.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DatePickActivity$$ViewBinder<T extends DatePickActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // This variable is reused for each lookup that also needs a click listener.
        View view;
        target.tv_create_order_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'tv_create_order_title'"), R.id.header_title, "field 'tv_create_order_title'");
        view = (View) finder.findRequiredView(source, R.id.tv_date_select_btn, "field 'tv_date_select_btn' and method 'onDoneClick'");
        target.tv_date_select_btn = (TextView) finder.castView(view, R.id.tv_date_select_btn, "field 'tv_date_select_btn'");
        // Taps on the select button call onDoneClick, and the debouncing listener drops rapid
        // repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onDoneClick();
          }
        });
        target.date_header_layout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header_layout, "field 'date_header_layout'"), R.id.header_layout, "field 'date_header_layout'");
        // The back button is wired to finishPage but is not kept in any field, so unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.header_back_btn, "method 'finishPage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.finishPage();
          }
        });
    }

    @Override public void unbind(T target) {
        target.tv_create_order_title = null;
        target.tv_date_select_btn = null;
        target.date_header_layout = null;
    }
}
