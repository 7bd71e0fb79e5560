/*
 * Maps a layout resource id to the binding class made for that layout. Any other id gets null, so
 * the caller can tell that the layout has no binding. The tag-based lookup and the multi-view
 * lookup stay empty because no layout here carries binding tags.
 */
package androidx.databinding;

import android.view.View;

import com.calderex.activity.R;
import com.calderex.activity.databinding.ActivityPrepayCitySelectBindingImpl;
import com.calderex.activity.databinding.ActivityPriceDiffDetialBindingImpl;
import com.calderex.activity.databinding.ActivityPrepayOrderBindingImpl;

/**
 * Written by hand in place of the mapper the data-binding compiler generates; DataBindingUtil
 * creates it to turn a layout id into its binding. The binding layouts are plain layouts (no
 * binding tags), so the layout id alone picks the binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    DataBinderMapperImpl() {
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each branch wraps a root view that is already inflated. A new binding layout needs its
        // own branch here, or DataBindingUtil gets null for it.
        if (layoutId == R.layout.activity_prepay_city_select) {
            return new ActivityPrepayCitySelectBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_price_diff_detial) {
            return new ActivityPriceDiffDetialBindingImpl(component, view);
        }
        if (layoutId == R.layout.activity_prepay_order) {
            return new ActivityPrepayOrderBindingImpl(component, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root layouts are never mapped, so this always returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
