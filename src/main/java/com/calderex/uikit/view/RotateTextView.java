/*
 * A TextView that draws its content rotated 45 degrees counter-clockwise about its centre by
 * turning the canvas before the usual text drawing.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class RotateTextView extends TextView {

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 以控件中心为轴逆时针旋转45度
        canvas.rotate(-45, this.getMeasuredWidth() / 2, this.getMeasuredHeight() / 2);
        // The rotation must come before this call, since only drawing done after it is turned.
        super.onDraw(canvas);
    }
}
