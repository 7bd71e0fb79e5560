/*
 * Lays out a list of strings as one horizontal, vertically centred row of text views, with an
 * inflated vertical line between each pair of neighbours. init rebuilds the row from mTexts and
 * runs only from the list constructor and setTexts. The other constructors leave the row empty
 * until setTexts is called. setTextStyle stores a size, colour resource and typeface, restyles the
 * text views already built and sets a flag so init styles later rebuilds too, so the two calls
 * work in either order.
 */
package com.calderex.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calderex.R;

import java.util.ArrayList;
import java.util.List;

public class TextViewsWithSlipt extends LinearLayout {
	private List<String> mTexts;
	/**
	 * Holds only the text views, not the separators, so restyling never touches the lines.
	 */
	private List<TextView> textViewList = new ArrayList<TextView>();
	private boolean isSetStyle;
	/**
	 * A colour resource id, where 0 means no colour was given.
	 */
	private int color;
	/**
	 * Text size in dip, applied only when above 12.
	 */
	private int size;
	private Typeface font = null;
	public TextViewsWithSlipt(Context context) {
		super(context);
		
	}
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TextViewsWithSlipt(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}



	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public TextViewsWithSlipt(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public TextViewsWithSlipt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TextViewsWithSlipt(Context context, List<String> texts) {
		super(context);
		this.mTexts = texts;
		init();
    	}


	
	private void init() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
        // Clearing both the list and the children lets repeated setTexts calls replace the row
        // instead of appending to it.
        textViewList.clear();
		removeAllViews();
		if (mTexts != null && mTexts.size() > 0) {
			for (int i = 0; i < mTexts.size(); i++) {
				LinearLayout.LayoutParams layoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER;
				TextView textView = (TextView) View.inflate(getContext(),
						R.layout.item_textview_layout, null);
				textView.setText(mTexts.get(i));
                if(isSetStyle) {
                    setTextViewStyle(textView);
                }
                textViewList.add(textView);
				addView(textView, layoutParams);
				
				// separator line between neighbouring texts
				if (i < mTexts.size() - 1) {
					// For three texts, a line follows i = 0 and i = 1 but not i = 2, giving five
					// children: text, line, text, line, text.
					LinearLayout.LayoutParams llp = new LayoutParams(
							LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					llp.gravity = Gravity.CENTER;
					View view = View.inflate(getContext(),
							R.layout.view_vertical_line, null);
					addView(view, llp);
				}
				
			}
		}
	}
    private void setTextViewStyle(TextView tv) {
        // Size 14 sets 14dip. Size 12 or less keeps the size from the item layout.
        if(size>12){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,size);
        }
        if (color!=0){
            // color is treated as a resource id and resolved here, not used as a packed ARGB
            // value.
            tv.setTextColor(getResources().getColor(color));
        }
        if(font!=null){
            tv.setTypeface(font);
        }
    }
	/**
	 * A null or empty list leaves the row empty, because init clears it before checking.
	 */
	public void setTexts(List<String> mTexts) {
		this.mTexts = mTexts;
		init();
	}
    public void setTextStyle(int size,int colorId,Typeface font){
        this.isSetStyle=true;
        this.color=colorId;
        this.size=size;
        this.font=font;
        if(textViewList!=null||textViewList.size()>0){
           // Styles text views that already exist. Views built by a later setTexts get the style
           // in init through isSetStyle.
           for (TextView tv:textViewList){
               setTextViewStyle(tv);
           }
        }
    }
}
