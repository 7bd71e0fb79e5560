/*
 * Fills the three TextView fields of a BalanceListAdapter.ViewHolder from a row view, and clears
 * them again. ButterKnife.bind on such a holder reaches bind here, which finds each required view
 * by a numeric id, casts it to TextView and stores it. It throws at once if a view is missing or
 * of another type.
 */
package com.calderex.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BalanceListAdapter$ViewHolder$$ViewBinder<T extends BalanceListAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T>
{
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, 2131493378, "field 'tv_show_balance_type'");
        target.tv_show_balance_type = ((TextView)finder.castView(view, 2131493378, "field 'tv_show_balance_type'"));
        view = (View)finder.findRequiredView(source, 2131493379, "field 'tv_show_balance_time'");
        target.tv_show_balance_time = ((TextView)finder.castView(view, 2131493379, "field 'tv_show_balance_time'"));
        view = (View)finder.findRequiredView(source, 2131493380, "field 'tv_show_balance_money'");
        target.tv_show_balance_money = ((TextView)finder.castView(view, 2131493380, "field 'tv_show_balance_money'"));
    }

    /**
     * Nulls the same three fields so the holder stops referencing the row's views.
     */
    public void unbind(T target)
    {
        target.tv_show_balance_type = null;
        target.tv_show_balance_time = null;
        target.tv_show_balance_money = null;
    }
}
