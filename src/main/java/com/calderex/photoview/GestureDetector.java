/*
 * Touch-event consumer that reports scaling state and forwards recognised gestures to a listener.
 */
package com.calderex.photoview;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean isScaling();

    boolean onTouchEvent(MotionEvent event);

    void setOnGestureListener(OnGestureListener listener);
}
