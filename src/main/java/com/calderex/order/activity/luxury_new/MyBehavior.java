/*
 * Slides a LinearLayout header up out of view while the paired left and right lists scroll. Before
 * each scroll step from an untagged LeftRecyclerView or RightRecycleView, it stops the other list.
 * It then clamps a new translation between minus the header's height and 0 and decides whether to
 * consume the vertical distance. When that list's first fully visible item is not position 0, the
 * header is forced fully hidden.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyBehavior extends CoordinatorLayout.Behavior<LinearLayout> {
    public MyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    private boolean upReach;
    private boolean downReach;
    private int lastPosition=-1;
    //按下时重置到达标记
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, LinearLayout child, MotionEvent ev) {
        int  action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                downReach=false;
                upReach=false;
                break;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {

        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View directTargetChild, View target, int axes, int type) {

        // Accepting every nested scroll on any axis means onNestedPreScroll runs for horizontal
        // scrolls too.
        return true;
    }



    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, LinearLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        if(target instanceof  RecyclerView){
            // For a tagged list the header stays still and nothing is consumed.
            if (target.getTag()!=null){
                return;
            }

            if(target instanceof  LeftRecyclerView){
                LeftRecyclerView leftRecyclerView= (LeftRecyclerView) target;
                leftRecyclerView.getRightRecycleView().stopScroll();
                int position = ((LinearLayoutManager) leftRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // An upward drag gives a positive dy, so the header moves up. For example, a
                // 200-tall header at -150 with dy 80 gives -230. That is clamped to -200, and all
                // 80 pixels are consumed because the header was still partly visible.
                float translationY = child.getTranslationY() - dy;
                if(translationY<-child.getHeight()){
                    if (child.getTranslationY()>-child.getHeight()){
                        consumed[1] = dy;
                    }

                    translationY=-child.getHeight();
                }else if(translationY>0){
                    translationY=0;
                }else if (position!=0&&child.getTranslationY()<0&&child.getTranslationY()>=-child.getHeight()){
                    translationY=-child.getHeight();
                }
                else{
                    // Here the header moves freely inside its range, so the whole dy is consumed
                    // and the list does not scroll.
                    consumed[1] = dy;

                }

                if (position!=0){
                    child.setTranslationY(-child.getHeight());
                }else {
                    child.setTranslationY(translationY);
                }




            }else if(target instanceof  RightRecycleView){
                // The right list follows the same rules, with the roles of the two lists swapped.
                RightRecycleView rightRecycleView= (RightRecycleView) target;
                rightRecycleView.getLeftRecyclerView().stopScroll();
                int position = ((LinearLayoutManager) rightRecycleView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

                float translationY = child.getTranslationY() - dy;
                if(translationY<-child.getHeight()){
                    if (child.getTranslationY()>-child.getHeight()){
                        consumed[1] = dy;
                    }

                    translationY=-child.getHeight();
                }else if(translationY>0){
                    translationY=0;
                }else if (position!=0&&child.getTranslationY()<0&&child.getTranslationY()>=-child.getHeight()){
                    translationY=-child.getHeight();
                }
                else{
                    consumed[1] = dy;

                }

                if (position!=0){
                    child.setTranslationY(-child.getHeight());
                }else {
                    child.setTranslationY(translationY);
                }
            }
        }

    }
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {

        // Returning false reports that a dependency change never moves the child.
        return false;
    }
}
