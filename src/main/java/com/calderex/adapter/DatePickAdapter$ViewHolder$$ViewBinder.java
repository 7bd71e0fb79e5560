/*
 * Binds the four views of DatePickAdapter.ViewHolder. ButterKnife.bind on such a holder reaches
 * bind here. It finds each required view in the row by a numeric id, casts it to its field's type
 * (two TextViews, a RelativeLayout and an ImageView) and assigns it. It throws if any view is
 * missing or of the wrong type.
 */
package com.calderex.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DatePickAdapter$ViewHolder$$ViewBinder<T extends DatePickAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T>
{
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, 2131493454, "field 'tv_date_picker_text'");
        target.tv_date_picker_text = ((TextView)finder.castView(view, 2131493454, "field 'tv_date_picker_text'"));
        view = (View)finder.findRequiredView(source, 2131493455, "field 'tv_date_picker_quick_text'");
        target.tv_date_picker_quick_text = ((TextView)finder.castView(view, 2131493455, "field 'tv_date_picker_quick_text'"));
        view = (View)finder.findRequiredView(source, 2131493453, "field 'layout'");
        target.layout = ((RelativeLayout)finder.castView(view, 2131493453, "field 'layout'"));
        view = (View)finder.findRequiredView(source, 2131493456, "field 'iv_date_picker_tips'");
        target.iv_date_picker_tips = ((ImageView)finder.castView(view, 2131493456, "field 'iv_date_picker_tips'"));
    }

    /**
     * Clears all four fields so the holder no longer points at the row's views.
     */
    public void unbind(T target)
    {
        target.tv_date_picker_text = null;
        target.tv_date_picker_quick_text = null;
        target.layout = null;
        target.iv_date_picker_tips = null;
    }
}
