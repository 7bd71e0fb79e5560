/*
 * Draws a single dashed line through the middle of the view, horizontally or vertically. The
 * colour, gap, dash, stroke width and orientation come from DashLine styleable attributes, read
 * once in the constructor into the paint.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.calderex.activity.R;

public class DashLine extends View {

	private Paint mPaint;
	/**
	 * Never assigned, so it holds 0; onDraw treats every other orientation value as vertical.
	 */
	public static int ORIENTATION_HORIZONTAL;
	public static int ORIENTATION_VERTICAL = 1;
	private int orientation;
	private Path path = new Path();
	public DashLine(Context context) {
		this(context, null);
	}

	public DashLine(Context context, AttributeSet attrs) {
		super(context, attrs);
		// get style data
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.DashLine, 0, 0);
		int dashLength;
		int blankLength;
		int lineWidth;
		int color;

		try {
			// The indices are positions in R.styleable.DashLine, and the defaults are pixels: a 5
			// px gap, a 5 px dash, a 3 px stroke and black.
			blankLength = a.getDimensionPixelSize(1, 5);
			dashLength = a.getDimensionPixelSize(2, 5);
			lineWidth = a.getDimensionPixelSize(3, 3);
			color = a.getColor(0, Color.BLACK);
			orientation = a.getInt(4, ORIENTATION_HORIZONTAL);
		} finally {
			a.recycle();
		}
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setColor(color);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(lineWidth);
		// The intervals alternate on and off lengths, and phase 0 makes the line start with a
		// dash.
		mPaint.setPathEffect(new DashPathEffect(new float[] { dashLength,
				blankLength }, 0));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (orientation == ORIENTATION_HORIZONTAL) {
			// The y position is half the view's height, for example 5 for a height of 10; the
			// reused path is reset so earlier lines are dropped.
			float mMiddle = getHeight() * 0.5f;
			path.reset();
			path.moveTo(0, mMiddle);
			path.lineTo(getWidth(), mMiddle);
			canvas.drawPath(path, mPaint);
		} else {
			float mMiddle = getWidth() * 0.5f;
			path.reset();
			path.moveTo(mMiddle, 0);
			path.lineTo(mMiddle, getHeight());
			canvas.drawPath(path, mPaint);
		}
	}
}
