/*
 * FrameLayout that, once its early layouts settle, keeps the header container and an optional
 * background view at the vertical positions they held before each later relayout. It does this by
 * undoing whatever moves super.onLayout makes. The header is found lazily through the
 * fab_header_container id.
 */
package com.calderex.scrollfadeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RootLayout extends FrameLayout {
    private View mHeaderContainer;
    private View mListViewBackground;

    /**
     * Becomes true once a normal layout leaves the background view, if there is one, directly
     * below the header; from then on every layout keeps existing positions.
     */
    private boolean mInitialized = false;

    public RootLayout(Context context) {
        super(context);
    }

    public RootLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RootLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Looked up on each layout until found, because the child may not be attached yet.
        if (mHeaderContainer == null) {
            mHeaderContainer = findViewById(R.id.fab_header_container);
        }
        if (mHeaderContainer == null) {
            super.onLayout(changed, l, t, r, b);
        } else {
            if (!mInitialized) {
                super.onLayout(changed, l, t, r, b);
                // With no background view, the first layout that finds the header is enough to
                // finish initialising.
                if (mListViewBackground == null
                        || mListViewBackground.getTop() == mHeaderContainer
                        .getHeight()) {
                    mInitialized = true;
                }
            } else {
                // keep the header and background where they were before the relayout
                final int headerTopPrevious = mHeaderContainer.getTop();
                // A missing background reads as top 0 both before and after the layout, so the
                // later offset on it is skipped.
                final int listViewBackgroundTopPrevious = mListViewBackground != null ? mListViewBackground
                        .getTop() : 0;

                super.onLayout(changed, l, t, r, b);

                final int headerTopCurrent = mHeaderContainer.getTop();
                if (headerTopCurrent != headerTopPrevious) {
                    // offsetTopAndBottom shifts by a delta: if the previous top was -120 and the
                    // new top is 0, the header moves by -120 back to where it was.
                    mHeaderContainer.offsetTopAndBottom(headerTopPrevious
                            - headerTopCurrent);
                }

                final int listViewBackgroundTopCurrent = mListViewBackground != null ? mListViewBackground
                        .getTop() : 0;
                if (listViewBackgroundTopCurrent != listViewBackgroundTopPrevious) {
                    mListViewBackground
                            .offsetTopAndBottom(listViewBackgroundTopPrevious
                                    - listViewBackgroundTopCurrent);
                }
            }
        }
    }

}
