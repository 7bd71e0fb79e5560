/*
 * Wires the address search screen's views and click handlers onto a SearchAddressActivity once its
 * layout is set. bind finds each id on source, casts it to the field's type and assigns it. Three
 * views also get listeners that forward to the activity's onClickCitySelect, onClickSure and
 * onBack. unbind later clears the same fields.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.CleanEditText;

public class SearchAddressActivity$$ViewBinder<T extends SearchAddressActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The string names the field in the error raised when the id is missing from the layout.
        // search_address_title is a plain View, so it needs no cast.
        target.search_address_title = (View) finder.findRequiredView(source, R.id.search_address_title, "field 'search_address_title'");
        target.address_edit = (CleanEditText) finder.castView((View) finder.findRequiredView(source, R.id.search_address_edit, "field 'address_edit'"), R.id.search_address_edit, "field 'address_edit'");
        target.address_list = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.search_address_list, "field 'address_list'"), R.id.search_address_list, "field 'address_list'");
        target.rl_manual = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_address_manual, "field 'rl_manual'"), R.id.search_address_manual, "field 'rl_manual'");
        target.tv_manual = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_address_noaddress_notice, "field 'tv_manual'"), R.id.search_address_noaddress_notice, "field 'tv_manual'");
        // The city-area row is both stored in a field and given a click handler, so one lookup
        // serves both. The same local is reused for the save button below.
        View view = (View) finder.findRequiredView(source, R.id.rl_city_area, "field 'rl_CitySelect' and method 'onClickCitySelect'");
        target.rl_CitySelect = (RelativeLayout) finder.castView(view, R.id.rl_city_area, "field 'rl_CitySelect'");
        // DebouncingOnClickListener is ButterKnife's guard against a burst of taps running the
        // handler more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickCitySelect();
            }
        });
        target.tv_city = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_city, "field 'tv_city'"), R.id.tv_select_city, "field 'tv_city'");
        target.tv_area = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_area, "field 'tv_area'"), R.id.tv_select_area, "field 'tv_area'");
        view = (View) finder.findRequiredView(source, R.id.edit_address_save_btn, "field 'tv_save' and method 'onClickSure'");
        target.tv_save = (TextView) finder.castView(view, R.id.edit_address_save_btn, "field 'tv_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClickSure();
            }
        });
        ((View) finder.findRequiredView(source, R.id.search_address_back, "method 'onBack'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    /**
     * Only fields are nulled; the listeners set in bind stay attached to their views.
     */
    public void unbind(T target) {
        target.search_address_title = null;
        target.address_edit = null;
        target.address_list = null;
        target.rl_manual = null;
        target.tv_manual = null;
        target.rl_CitySelect = null;
        target.tv_city = null;
        target.tv_area = null;
        target.tv_save = null;
    }
}
