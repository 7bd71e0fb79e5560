/*
 * Binds the save-receipt screen's title and image views to SaveReceiptActivity and routes a long
 * press on the image to saveIamge. The image id comes from a different package's R class. unbind
 * clears the two fields.
 */
package com.calderex.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class SaveReceiptActivity$$ViewBinder<T extends SaveReceiptActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.header_title, "field 'titleView'");
    target.titleView = (TextView) finder.castView(view, R.id.header_title, "field 'titleView'");
    view = (View) finder.findRequiredView(source, com.ccb.esafeexptp.R.id.image, "field 'imageView' and method 'saveIamge'");
    target.imageView = (ImageView) finder.castView(view, com.ccb.esafeexptp.R.id.image, "field 'imageView'");
    // Returning saveIamge's result of true marks the long press as consumed, so no click follows
    // it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.saveIamge();
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleView = null;
    target.imageView = null;
  }
}
