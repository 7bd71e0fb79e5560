/*
 * Binds the complaint detail screen's views into the activity's package-visible fields and
 * connects the header back button to back(). unbind clears those same fields again. bind has to
 * run after the activity's layout is set, because every lookup uses findRequiredView, which fails
 * when an id is missing from the layout.
 */
package com.calderex.order.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calderex.activity.R;
import com.calderex.uikit.view.ExpandableHeightGridView;

public class DeliverOrderComplainDetailActivity$$ViewBinder<T extends DeliverOrderComplainDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched for views. Each pair of calls finds a view by id, then casts it to
   * the declared type of the matching field. The quoted text names the field in the error raised
   * when the lookup or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'title'");
    target.title = finder.castView(view, R.id.header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.complain_status, "field 'status'");
    target.status = finder.castView(view, R.id.complain_status, "field 'status'");
    view = finder.findRequiredView(source, R.id.deliver_complain_question_content, "field 'question'");
    target.question = finder.castView(view, R.id.deliver_complain_question_content, "field 'question'");
    view = finder.findRequiredView(source, R.id.deliver_complain_detail_content, "field 'detail'");
    target.detail = finder.castView(view, R.id.deliver_complain_detail_content, "field 'detail'");
    view = finder.findRequiredView(source, R.id.deliver_complain_time_content, "field 'time'");
    target.time = finder.castView(view, R.id.deliver_complain_time_content, "field 'time'");
    view = finder.findRequiredView(source, R.id.deliver_complain_finish_time, "field 'finish_time'");
    target.finish_time = finder.castView(view, R.id.deliver_complain_finish_time, "field 'finish_time'");
    view = finder.findRequiredView(source, R.id.finish_time_item, "field 'finish_time_item'");
    target.finish_time_item = finder.castView(view, R.id.finish_time_item, "field 'finish_time_item'");
    view = finder.findRequiredView(source, R.id.complain_image_grid, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.complain_image_grid, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.complain_image_item, "field 'imageItem'");
    target.imageItem = finder.castView(view, R.id.complain_image_item, "field 'imageItem'");
    view = finder.findRequiredView(source, R.id.reply, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.reply, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.reply_content, "field 'replyContent'");
    target.replyContent = finder.castView(view, R.id.reply_content, "field 'replyContent'");
    // The back button gets no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_back_btn, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.back();
        }
      });
  }

  /**
   * Nulls exactly the eleven fields set in bind. The back button's listener is left in place and
   * still holds target.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.status = null;
    target.question = null;
    target.detail = null;
    target.time = null;
    target.finish_time = null;
    target.finish_time_item = null;
    target.gridView = null;
    target.imageItem = null;
    target.linearLayout = null;
    target.replyContent = null;
  }
}
