/*
 * Gives image loading a height-fitting Glide target, so pictures of any shape fill a fixed-width
 * view without being cropped or padded.
 */
package com.calderex.uikit;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Helpers for loading pictures into the kit's views.
 */
public class CalderexUIKit {

    /**
     * A Glide bitmap target for imageView that, once the picture arrives, sets the view's height
     * so the picture keeps its aspect ratio at the view's current width.
     */
    public static BitmapImageViewTarget getTransformation(final ImageView imageView) {
        return new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                super.setResource(resource);
                int width = imageView.getWidth();
                if (resource != null && resource.getWidth() > 0 && width > 0) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    // Integer arithmetic, multiplied before dividing: a 1080-wide view and a
                    // 600x400 bitmap give 1080*400/600 = 720. A zero view width skips the resize,
                    // so a view not yet laid out keeps its height.
                    params.height = width * resource.getHeight() / resource.getWidth();
                    imageView.setLayoutParams(params);
                }
            }
        };
    }
}
