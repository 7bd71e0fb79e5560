/*
 * Binds the price search screen's views onto a SearchPriceActivity: each id is found on source,
 * cast to its field's type and stored. The cancel view also gets a click listener that calls
 * goBack, and unbind clears the four fields.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.CleanEditText;

public class SearchPriceActivity$$ViewBinder<T extends SearchPriceActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One lookup serves both the tv_cancle_search_price field and the goBack handler. The
        // string names both in the error raised if the id is missing.
        View view = (View) finder.findRequiredView(source, R.id.tv_cancle_search_price, "field 'tv_cancle_search_price' and method 'goBack'");
        target.tv_cancle_search_price = (TextView) finder.castView(view, R.id.tv_cancle_search_price, "field 'tv_cancle_search_price'");
        // DebouncingOnClickListener keeps a burst of taps from calling goBack more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.goBack();
            }
        });
        target.et_search_word = (CleanEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search_word, "field 'et_search_word'"), R.id.et_search_word, "field 'et_search_word'");
        target.tv_search_none = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_none, "field 'tv_search_none'"), R.id.tv_search_none, "field 'tv_search_none'");
        target.lv_price_search_result = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_price_search_result, "field 'lv_price_search_result'"), R.id.lv_price_search_result, "field 'lv_price_search_result'");
    }

    /**
     * Only the fields are cleared; the cancel listener stays on its view.
     */
    public void unbind(T target) {
        target.tv_cancle_search_price = null;
        target.et_search_word = null;
        target.tv_search_none = null;
        target.lv_price_search_result = null;
    }
}
