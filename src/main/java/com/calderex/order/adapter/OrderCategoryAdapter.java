/*
 * Lists every order category as a toggleable text item and keeps a list of selected category ids
 * in step with the taps. The selection list is the caller's own object and is changed in place.
 * Each change is announced on the default EventBus as a CategoryChanged event, carrying the added
 * id on select and -1 on deselect. Deselecting the only selected category is refused with a notice
 * dialog, so taps here never empty the selection.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.event.CategoryChanged;
import com.calderex.order.model.OrderCategory;
import com.calderex.uikit.dialog.CustomNoticeDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OrderCategoryAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The caller's list of selected ids, changed directly by the click listeners.
     */
    private List<Integer> selectCategories;
    private List<OrderCategory> allCategories;

    public OrderCategoryAdapter(Context context, List<Integer> selectCategories, List<OrderCategory> allCategories) {
        mContext = context;
        this.selectCategories = selectCategories;
        this.allCategories=allCategories;
    }

    @Override
    public int getCount() {
        return allCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return allCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The category id serves as the row id.
        return allCategories.get(position).getCategory_id();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView;
        if (convertView == null) {
            // Rows are recycled without a holder, so the text view is looked up on every call.
            itemView = View.inflate(mContext, R.layout.order_normal_trading_category_item, null);
        } else {
            itemView = convertView;
        }

        final TextView tv = (TextView) itemView.findViewById(R.id.category_text);
        tv.setText(allCategories.get(position).getCategory_name());
        // The selected state is read from the id list, not from the recycled view, so a reused row
        // shows its own category's state.
        tv.setSelected(isPostionSelect(position));
        // A new listener replaces the old one on every bind; it captures this position and this
        // row's TextView.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPostionSelect(position)) {
                    // When one selection remains, the tap only shows the notice; nothing is
                    // changed or posted.
                    if (selectCategories.size() == 1) {
                        CustomNoticeDialog dialog = new CustomNoticeDialog(mContext);
                        dialog.setContent(mContext.getResources().getString(R.string.order_normal_trading_select_category));
                        dialog.setNotice("知道了");
                        dialog.show();
                    } else {
                        tv.setSelected(false);
                        // Integer.valueOf makes this call remove(Object), which removes the id
                        // value; a plain int would call remove(int) and remove by index.
                        selectCategories.remove(Integer.valueOf(allCategories.get(position).getCategory_id()));
                        // Deselection posts -1 rather than the removed id, so subscribers learn
                        // only that a category was removed.
                        EventBus.getDefault().post(new CategoryChanged(-1));
                    }
                } else {
                    tv.setSelected(true);
                    selectCategories.add(Integer.valueOf(allCategories.get(position).getCategory_id()));
                    EventBus.getDefault().post(new CategoryChanged(allCategories.get(position).getCategory_id()));
                }
            }
        });

        return itemView;
    }

    private boolean isPostionSelect(int position) {
        return selectCategories.contains(allCategories.get(position).getCategory_id());
    }
}
