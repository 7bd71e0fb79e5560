/*
 * Lists user appraisals, each row showing user with phone, the comment, and category with date.
 * Rows are recycled through a ViewHolder stored as the view's tag. In the home variant the third
 * row also shows a link to the full appraisal screen, and a list of exactly three entries has its
 * comments cut to two lines.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.AppraiseShowActivity;
import com.calderex.activity.R;
import com.calderex.modle.AppraiseBean;

import java.util.List;

public class AppraiseListAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Public and held by reference, so changes made through this list show after
     * notifyDataSetChanged.
     */
    public List<AppraiseBean> appraiseBeans;

    private boolean isHome ;


    public AppraiseListAdapter(Context mContext, List<AppraiseBean> appraiseBeans, boolean isHome) {
        this.mContext = mContext;
        this.appraiseBeans = appraiseBeans;
        this.isHome = isHome;
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields zero rows.
        return appraiseBeans.size() == 0 ? 0 : appraiseBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return appraiseBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder viHolder = null;
        final AppraiseBean appraiseOption  = appraiseBeans.size() > 0 ? appraiseBeans.get(position) : null;
        // A recycled row carries its ViewHolder as its tag, while a new row is inflated and
        // tagged. The four views are looked up again below in either case, so the holder fields
        // are refreshed on every call.
        if(view != null) {
            viHolder = (ViewHolder) view.getTag();
        }else {
            view = View.inflate(mContext, 2130968785,null);
            viHolder = new ViewHolder(view);
            view.setTag(viHolder);
        }
        viHolder.tv_appraise_user = (TextView) view.findViewById(R.id.tv_appraise_user);
        viHolder.tv_appraise_content = (TextView) view.findViewById(R.id.tv_appraise_content);
        viHolder.tv_appraise_time = (TextView) view.findViewById(R.id.tv_appraise_time);
        viHolder.tv_appraise_show_more = (TextView) view.findViewById(R.id.tv_appraise_show_more);
        // Position 2 is the third row, so with isHome and three items the link sits under the last
        // one; every other row hides it, which also resets recycled rows.
        if(position == 2 && isHome){
            viHolder.tv_appraise_show_more.setVisibility(View.VISIBLE);
            viHolder.tv_appraise_show_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, AppraiseShowActivity.class));
                }
            });
        }else {
            viHolder.tv_appraise_show_more.setVisibility(View.GONE);
        }

        // Only a list of exactly three items gets this: setLines(2) fixes the comment at two lines
        // and END puts an ellipsis at the end of text that overflows.
        if(appraiseBeans !=null && appraiseBeans.size() == 3){
            viHolder.tv_appraise_content.setLines(2);
            viHolder.tv_appraise_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));  //自动添加省略号
        }
        // Two spaces separate user from phone here and category from date below, e.g. "Li  138..."
        // and "Shirt  2016-01-01".
        viHolder.tv_appraise_user.setText(appraiseOption.getUser()+"  "+appraiseOption.getTel());
        viHolder.tv_appraise_content.setText(appraiseOption.getComment());
        viHolder.tv_appraise_time.setText(appraiseOption.getCategory()+"  "+appraiseOption.getDate());

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_appraise_user)
        TextView tv_appraise_user;
        @Bind(R.id.tv_appraise_content)
        TextView tv_appraise_content;
        @Bind(R.id.tv_appraise_time)
        TextView tv_appraise_time;
        @Bind(R.id.tv_appraise_show_more)
        TextView tv_appraise_show_more;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
