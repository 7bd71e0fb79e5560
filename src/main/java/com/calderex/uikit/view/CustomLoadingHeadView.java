/*
 * A pull-to-refresh loading header that inflates R.layout.loadding into itself and shows an image.
 * refreshing swaps that image for an animation and starts it, and reset stops the animation and
 * puts back the static image. The pull-phase callbacks are empty, so nothing changes while the
 * user drags.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calderex.activity.R;
import com.handmark.pulltorefresh.library.pull.PullToRefreshBase;
import com.handmark.pulltorefresh.library.pull.internal.LoadingView;

/**
 * Easy to create a custom loadingview
 */
public class CustomLoadingHeadView extends LoadingView {
    private View innerView;
    private ImageView loadImage;

    public CustomLoadingHeadView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection) {
        super(context, mode, scrollDirection);
        View view = View.inflate(context, R.layout.loadding, null);
        loadImage=(ImageView) view.findViewById(R.id.homeLoading);
        innerView=view.findViewById(R.id.rlHomeLoading);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinning the content to the edge nearest the list keeps it in view as the header is
        // revealed; any other mode leaves the default gravity.
        if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_START))
            layoutParams.gravity = Gravity.BOTTOM;
        else if (mode.equals(PullToRefreshBase.Mode.PULL_FROM_END))
            layoutParams.gravity = Gravity.TOP;
        this.addView(view, layoutParams);
    }

    @Override
    public int getContentSize() {

        // Reports the inner layout's measured extent along the scroll axis, which is 0 until that
        // layout has been laid out.
        switch (mScrollDirection) {
        case HORIZONTAL:
            return innerView.getWidth();
        default:
            return innerView.getHeight();
        }
    }

    @Override
    public void onPull(float scaleOfLayout) {

    }

    @Override
    public void pullToRefresh() {
    }

    @Override
    public void releaseToRefresh() {

    }

    @Override
    public void refreshing() {
        loadImage.setImageResource(R.drawable.e_boy_jump);
        // The cast requires e_boy_jump to resolve to an AnimationDrawable, otherwise it throws
        // ClassCastException.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadImage.getDrawable();
        animationDrawable.start();
    }

    @Override
    public void reset() {
        // When refreshing has not run, the current drawable is not an animation, so reset leaves
        // the image unchanged.
        if (loadImage.getDrawable() instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable=(AnimationDrawable) loadImage.getDrawable();
            animationDrawable.stop();
            loadImage.setImageResource(R.drawable.sun);
        }
    }

}
