/*
 * RecyclerView adapter that shows one appraisal per row from appraiseBeans in item_appraise_list.
 * Each row shows user and phone, the comment, and category with date. The list field is public and
 * read directly by getItemCount and onBindViewHolder, so any change to it must be followed by a
 * notify call on the adapter.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.order.model.AppraiseBean;

import java.util.List;

public class AppraiseShowAdapter extends RecyclerView.Adapter<AppraiseShowAdapter.ViewHolder> {

    public List<AppraiseBean> appraiseBeans;
    private Context context;


    public AppraiseShowAdapter(Context context, List<AppraiseBean> appraiseBeans) {
        this.context = context;
        this.appraiseBeans = appraiseBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_appraise_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppraiseBean appraiseBean = appraiseBeans.get(position);
        // With exactly three appraisals, every comment is cut to two lines ending in an ellipsis.
        // With any other list size the TextView's line settings are left as they are, including on
        // recycled holders.
        if (appraiseBeans != null && appraiseBeans.size() == 3){
            holder.tv_appraise_content.setLines(2);
            // valueOf("END") resolves to TextUtils.TruncateAt.END.
            holder.tv_appraise_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }

        // User and phone are joined with two spaces. Category and date on the last line are joined
        // with three.
        holder.tv_appraise_user.setText(appraiseBean.getUser() + "  " + appraiseBean.getTel());
        holder.tv_appraise_content.setText(appraiseBean.getComment());
        holder.tv_appraise_time.setText(appraiseBean.getCategory() + "   " + appraiseBean.getDate());
    }

    @Override
    public int getItemCount() {
        return appraiseBeans.size();
    }

    /**
     * Looks up the three TextViews once per inflated row, so binding only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_appraise_user;
        private TextView tv_appraise_content;
        private TextView tv_appraise_time;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_appraise_user = (TextView) itemView.findViewById(R.id.tv_appraise_user);
            tv_appraise_content = (TextView) itemView.findViewById(R.id.tv_appraise_content);
            tv_appraise_time = (TextView) itemView.findViewById(R.id.tv_appraise_time);
        }
    }

}
