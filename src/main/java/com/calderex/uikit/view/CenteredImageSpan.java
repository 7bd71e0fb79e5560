/*
 * Replaces the spanned text with a thin vertical divider in the text's colour. The space it
 * reserves is mWidth in dp times the screen density.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class CenteredImageSpan extends ReplacementSpan {
	private Paint mPaint = new Paint();
	float desenty;
	private int mWidth;

	public CenteredImageSpan(Context context, int width) {
		desenty = context.getResources().getDisplayMetrics().density;
		mWidth = width;
	}

	public void setSpaceWidth(int width) {
		mWidth = width;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		// The result is in pixels; for example, mWidth 10 at density 3 reserves 30 px.
		return (int) (mWidth * desenty);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
		canvas.save();
		mPaint.setColor(paint.getColor());
		mPaint.setStrokeWidth(0.8f * desenty);
		// The line is centred in that space and runs from 4 dp below the ascent to 4 dp above the
		// descent, both measured from baseline y.
		canvas.drawLine(x + (desenty * mWidth / 2), y + fmPaint.ascent
				+ desenty * 4, x + (desenty * mWidth / 2), y + fmPaint.descent
				- desenty * 4, mPaint);
		canvas.restore();
	}
}
