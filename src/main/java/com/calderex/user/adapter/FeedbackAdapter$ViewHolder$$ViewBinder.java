/*
 * Binds the title and layout fields of FeedbackAdapter.ViewHolder to the views feedback_type_name
 * and feedback_type_layout through the ButterKnife Finder. unbind sets both fields back to null.
 * findRequiredView receives a field description that it uses in its error when a view is absent.
 */
package com.calderex.user.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class FeedbackAdapter$ViewHolder$$ViewBinder<T extends FeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.feedback_type_name, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.feedback_type_name, "field 'title'");
        view = finder.findRequiredView(source, R.id.feedback_type_layout, "field 'layout'");
        target.layout = (RelativeLayout) finder.castView(view, R.id.feedback_type_layout, "field 'layout'");
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.layout = null;
    }
}
