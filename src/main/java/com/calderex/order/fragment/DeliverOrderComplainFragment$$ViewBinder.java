/*
 * Binds DeliverOrderComplainFragment's views for ButterKnife: bind looks up each view by id,
 * assigns the list and title fields and wires the back button to onBackClick, and unbind clears
 * the two fields.
 */
package com.calderex.order.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class DeliverOrderComplainFragment$$ViewBinder<T extends DeliverOrderComplainFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the source layout, and the quoted
        // description names the target member in that failure.
        view = finder.findRequiredView(source, R.id.deliver_order_complaint_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.deliver_order_complaint_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
        target.title = finder.castView(view, R.id.header_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.header_back_btn, "method 'onBackClick'");
        // DebouncingOnClickListener ignores clicks that arrive right after one was handled, so
        // rapid taps call onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two fields are cleared; the click listener stays attached to the back button
        // view.
        target.listView = null;
        target.title = null;
    }
}
