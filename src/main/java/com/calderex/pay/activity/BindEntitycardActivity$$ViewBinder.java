/*
 * Looks up the four views of the card-binding screen inside the given source and stores them in
 * BindEntitycardActivity's fields. It wires the back button to finishBind and the bind button to
 * bindEntityCard. Each lookup is required, so bind can only succeed after the layout holding these
 * ids is in place. unbind clears the same four fields.
 */
package com.calderex.pay.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;

public class BindEntitycardActivity$$ViewBinder<T extends com.calderex.pay.activity.BindEntitycardActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for each clickable view, so the same instance gets both the field
        // assignment and the click listener.
        View view;
        // The description string goes into the error raised when the id is missing, and it names
        // both the field and the method that depend on it.
        view = finder.findRequiredView(source, R.id.activity_bingcard_back_btn, "field 'activity_bingcard_back_btn' and method 'finishBind'");
        target.activity_bingcard_back_btn = finder.castView(view, R.id.activity_bingcard_back_btn, "field 'activity_bingcard_back_btn'");
        // The debouncing listener ignores a second click that lands before the first has been
        // handled, so a fast double tap calls finishBind once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.finishBind();
            }
        });
        view = finder.findRequiredView(source, R.id.bindcard_bind_btn, "field 'bindcard_bind_btn' and method 'bindEntityCard'");
        target.bindcard_bind_btn = finder.castView(view, R.id.bindcard_bind_btn, "field 'bindcard_bind_btn'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.bindEntityCard();
            }
        });
        // The two text fields need no listener, so lookup and cast happen in one expression.
        target.activity_bindcard_card = finder.castView(finder.<EditText>findRequiredView(source, R.id.activity_bindcard_card, "field 'activity_bindcard_card'"), R.id.activity_bindcard_card, "field 'activity_bindcard_card'");
        target.activity_bindcard_pass = finder.castView(finder.<EditText>findRequiredView(source, R.id.activity_bindcard_pass, "field 'activity_bindcard_pass'"), R.id.activity_bindcard_pass, "field 'activity_bindcard_pass'");
    }

    @Override
    public void unbind(T target)
    {
        target.activity_bingcard_back_btn = null;
        target.bindcard_bind_btn = null;
        target.activity_bindcard_card = null;
        target.activity_bindcard_pass = null;
    }
}
