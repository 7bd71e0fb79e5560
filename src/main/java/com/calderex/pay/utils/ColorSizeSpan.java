/*
 * Text span that applies a fixed text size, in dp or pixels as the dp flag selects, together with
 * a text color to the text it covers.
 */
package com.calderex.pay.utils;

import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;

public class ColorSizeSpan extends AbsoluteSizeSpan {
    public int color;

    public ColorSizeSpan(int color, int size, boolean dp) {
        super(size, dp);
        this.color = color;
    }


    /**
     * 修改paint的状态;
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.color);
        super.updateDrawState(ds);
    }
}
