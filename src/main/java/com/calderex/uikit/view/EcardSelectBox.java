/*
 * A TextView that draws one of three backgrounds, off, blue or pink, and may show a pick-order
 * label. The four setters each store one flag or value and call refresh, which builds the look
 * from all four together, so the order of the setter calls does not change the result.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.calderex.activity.R;

/**
 * The pick mark of an e-card row: an empty mark when not picked, and a filled mark in the card's
 * theme (blue, or pink for the pink cards) when picked, which can show the order the card was
 * picked in.
 */
public class EcardSelectBox extends TextView {

    private boolean isPink = false;
    private boolean isSelect = false;
    private boolean isShowSelectIndex = false;
    private String selectIndex = "";

    public EcardSelectBox(Context context) {
        super(context);
        init();
    }

    public EcardSelectBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // setTextSize with a single argument takes scaled pixels, so 12 follows the user's font
        // size setting.
        setTextSize(12);
        refresh();
    }

    /**
     * true for the pink theme, false for the blue one.
     */
    public void setSelectType(boolean pink) {
        isPink = pink;
        refresh();
    }

    public void setSelect(boolean select) {
        isSelect = select;
        refresh();
    }

    public void setShowSelectIndex(boolean show) {
        isShowSelectIndex = show;
        refresh();
    }

    public void setSelectIndex(String index) {
        // A null index is stored as empty text, so refresh never passes null to setText.
        selectIndex = index == null ? "" : index;
        refresh();
    }

    private void refresh() {
        if (isSelect) {
            // The pink or blue choice only matters while the box is selected. An unselected box
            // always gets the off background.
            setBackgroundResource(isPink ? R.drawable.uikit_ecard_box_pink : R.drawable.uikit_ecard_box_blue);
        } else {
            setBackgroundResource(R.drawable.uikit_ecard_box_off);
        }
        // The label is shown only when the box is both selected and set to show its index. In
        // every other case the text is cleared.
        setText(isSelect && isShowSelectIndex ? selectIndex : "");
    }
}
