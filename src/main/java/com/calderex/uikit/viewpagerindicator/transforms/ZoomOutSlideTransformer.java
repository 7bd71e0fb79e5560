/*
 * Shrinks, fades and shifts each ViewPager page by its position, where 0 is centred and ±1 is one
 * page away. Pages beyond that get alpha 0 and keep their last scale and translation.
 */
package com.calderex.uikit.viewpagerindicator.transforms;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages shrink and fade as they slide away from the centre: a page one full page off is shown at
 * 85% size and 50% opacity, and is pulled back towards the centre by the space it lost.
 */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        // Scale drops quickly to its minimum. Position 0.1 gives scale 0.9 and alpha 0.5 +
        // 0.05/0.15 × 0.5 ≈ 0.67, and from ±0.15 onwards the scale stays 0.85 and the alpha 0.5.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float shrinkX = page.getWidth() * (1 - scale) / 2;
        float shrinkY = page.getHeight() * (1 - scale) / 2;
        // For example, a 1000×1600 page at scale 0.9 has shrinkX 50 and shrinkY 80, so right of
        // centre it moves by -50 + 40 = -10 px.
        if (position < 0) {
            page.setTranslationX(shrinkX - shrinkY / 2);
        } else {
            page.setTranslationX(-shrinkX + shrinkY / 2);
        }
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
