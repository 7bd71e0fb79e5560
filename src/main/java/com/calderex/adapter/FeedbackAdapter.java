/*
 * Lists feedback suggestions, one row each, and reuses row views through a ViewHolder kept in the
 * view tag. Each row shows the suggestion text, and the bean's is_click flag chooses its colors: a
 * white background with one text color when the flag is set, and an orange background with another
 * when it is not. The list field is public and read directly, so a caller that changes the list or
 * a bean's flag has to call notifyDataSetChanged for the rows to redraw.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.R;
import com.calderex.modle.FeedbackBean;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
    private Context mContext;
    public List<FeedbackBean> list;

    public FeedbackAdapter(Context context, List<FeedbackBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public FeedbackBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so only new rows are inflated and
        // bound.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            View v = View.inflate(mContext, R.layout.feedback_item, null);
            holder = new ViewHolder(v);
            convertView = v;
            convertView.setTag(holder);

        }
        FeedbackBean bean = getItem(position);

        holder.title.setText(bean.getSuggest_text());
        if (bean.is_click()) {
            // setBackground is available only from API 16; older versions set the same drawable by
            // resource id instead.
            if (Build.VERSION.SDK_INT >= 16)
                holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.button_style_white));
            else
                holder.layout.setBackgroundResource(R.drawable.button_style_white);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.home_bottom_corlor));
        } else {
            if (Build.VERSION.SDK_INT >= 16)
                holder.layout.setBackground(mContext.getResources().getDrawable(R.drawable.button_style_orange));
            else
                holder.layout.setBackgroundResource(R.drawable.button_style_orange);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.house_text_orange));
        }

        return convertView;
    }


    /**
     * Holds a row's two views, which are bound once when the row is inflated.
     */
    static class ViewHolder {
        @Bind(R.id.textview_feedback)
        TextView title;
        @Bind(R.id.layout)
        RelativeLayout layout;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
