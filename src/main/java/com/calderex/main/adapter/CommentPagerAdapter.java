/*
 * Pages a list of AppraiseBean reviews in a ViewPager, inflating one item_appraise_home view per
 * page and using that view itself as the page key. instantiateItem fills the user, comment and
 * category text views, and destroyItem removes the view. getItemPosition forces every page to be
 * rebuilt whenever notifyDataSetChanged is called. The scale helpers build paired X and Y
 * overshoot animations.
 */
package com.calderex.main.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.calderex.activity.R;
import com.calderex.order.model.AppraiseBean;

import java.util.ArrayList;
import java.util.List;

public class CommentPagerAdapter extends PagerAdapter {

    private Context context;
    private List<AppraiseBean> appraiseBeans;

    public CommentPagerAdapter(Context context, List<AppraiseBean> appraiseBeans) {
        this.appraiseBeans = appraiseBeans;
        this.context = context;
    }

    @Override
    public int getCount() {
        return appraiseBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Compares by identity because instantiateItem returns the inflated view as the page
        // object.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_appraise_home, container, false);
        AppraiseBean appraiseBean = null;
        if (appraiseBeans.size() > 0) {
            appraiseBean = appraiseBeans.get(position);
        }

        TextView tv_appraise_content = (TextView) view.findViewById(R.id.tv_appraise_content);
        TextView tv_appraise_user = (TextView) view.findViewById(R.id.tv_appraise_user);
        TextView tv_appraise_time = (TextView) view.findViewById(R.id.tv_appraise_time);

        // With exactly three reviews the comment is capped at two lines ending in an ellipsis;
        // other counts keep the layout's own line settings.
        if(appraiseBeans != null && appraiseBeans.size() == 3){
            tv_appraise_content.setLines(2);
            tv_appraise_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }

        // Shows the user name, two spaces, then the tel value; for example, user "A" and tel "123"
        // give "A  123".
        tv_appraise_user.setText(appraiseBean.getUser()+"  "+appraiseBean.getTel());
        tv_appraise_content.setText(appraiseBean.getComment());
        // The time view is filled from getCategory().
        tv_appraise_time.setText(appraiseBean.getCategory());

        container.addView(view);
        return view;
    }

    /**
     * Scales the view from start to end on both axes at once. For example, start 0.8, end 1.0 and
     * duration 300 grow it to full size in 300 ms, briefly overshooting past 1.0.
     */
    private AnimatorSet makeScaleAnimatorSet(View view, float start, float end, long duration) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(makeScaleAnimatorList(view, start, end, duration));
        return set;
    }

    private List<Animator> makeScaleAnimatorList(View view, float start, float end, long duration) {
        List<Animator> animators = new ArrayList<>();
        // X and Y each get their own OvershootInterpolator and the same duration, so the two axes
        // move identically.
        ValueAnimator animatorX = ObjectAnimator.ofFloat(view, View.SCALE_X, start, end);
        animatorX.setInterpolator(new OvershootInterpolator());
        animatorX.setDuration(duration);
        animators.add(animatorX);

        ValueAnimator animatorY = ObjectAnimator.ofFloat(view, View.SCALE_Y, start, end);
        animatorY.setInterpolator(new OvershootInterpolator());
        animatorY.setDuration(duration);
        animators.add(animatorY);
        return animators;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the view here mirrors the addView in instantiateItem, so a page the pager
        // discards does not stay in the container.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every existing page as gone after a data change, so
        // all pages are re-inflated from the current list.
        return POSITION_NONE;
    }
}
