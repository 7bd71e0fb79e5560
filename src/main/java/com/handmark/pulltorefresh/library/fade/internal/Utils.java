/*
 * Colour helpers for the fade: changeAlpha builds the faded colour from a base colour.
 */
package com.handmark.pulltorefresh.library.fade.internal;

import android.content.Context;
import android.graphics.Color;

public class Utils {

  /**
   * Returns the color with its alpha replaced, e.g. 0xFF112233 with alpha 0x80 gives 0x80112233.
   */
  public static int changeAlpha(int color, int alpha) {
    return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
  }

  public static int getResourcesColor(Context context, int colorId) {
    // Uses Resources.getColor without a theme. An unknown id throws Resources.NotFoundException.
    return context.getResources().getColor(colorId);
  }
}
