/*
 * Scrolls like a ScrollView, except that after each touch-down it declines the first gesture
 * ScrollView wants to take. isFirstIntercept carries this between calls.
 */
package com.calderex.order.activity.luxury_new;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ParentScrollVew extends ScrollView {
    public ParentScrollVew(Context context) {
        super(context);
    }

    public ParentScrollVew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ParentScrollVew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    boolean isFirstIntercept=false;
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getActionMasked()==MotionEvent.ACTION_DOWN){
            isFirstIntercept=true;
        }
        // ScrollView makes the decision. For example, if it returns true on the first MOVE, that
        // call returns false and clears the flag. The next MOVE it intercepts is then taken.
        boolean result = super.onInterceptTouchEvent(ev);
        Log.v("result",""+ev.getAction()+result);
        //每次按下后的第一次拦截放行给子 View
        if(result&&isFirstIntercept){
            isFirstIntercept=false;
            return false;
        }else {
            return result;
        }
    }
}
