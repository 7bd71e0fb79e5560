/*
 * Wires every view field that DeliverAppraiseActivity reads to the matching view in its layout,
 * and clears those fields again. bind is called from ButterKnife.bind(this) in the activity's
 * onCreate, after setContentView, so the ids can be found. For each field it looks up a required
 * view by id and casts it to the field's declared type. unbind sets the same thirteen fields back
 * to null, so the activity keeps no view references afterwards.
 */
package com.calderex.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class DeliverAppraiseActivity$$ViewBinder<T extends DeliverAppraiseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description names the field that is being filled. ButterKnife puts this text
        // in the exception it throws when a required id is missing from the layout, which makes a
        // wrong id easy to trace.
        view = (View) finder.findRequiredView(source, R.id.apraise_back_button, "field 'apraise_back_button'");
        target.apraise_back_button = finder.castView(view, R.id.apraise_back_button, "field 'apraise_back_button'");
        view = (View) finder.findRequiredView(source, R.id.rb_whole_appraise, "field 'rb_whole_appraise'");
        target.rb_whole_appraise = finder.castView(view, R.id.rb_whole_appraise, "field 'rb_whole_appraise'");
        view = (View) finder.findRequiredView(source, R.id.washing_ratingbar, "field 'washing_ratingbar'");
        target.washing_ratingbar = finder.castView(view, R.id.washing_ratingbar, "field 'washing_ratingbar'");
        view = (View) finder.findRequiredView(source, R.id.get_goods_ratingbar, "field 'get_goods_ratingbar'");
        target.get_goods_ratingbar = finder.castView(view, R.id.get_goods_ratingbar, "field 'get_goods_ratingbar'");
        view = (View) finder.findRequiredView(source, R.id.gv_appraise_get_goods, "field 'gv_appraise_get_goods'");
        target.gv_appraise_get_goods = finder.castView(view, R.id.gv_appraise_get_goods, "field 'gv_appraise_get_goods'");
        view = (View) finder.findRequiredView(source, R.id.give_goods_ratingbar, "field 'give_goods_ratingbar'");
        target.give_goods_ratingbar = finder.castView(view, R.id.give_goods_ratingbar, "field 'give_goods_ratingbar'");
        view = (View) finder.findRequiredView(source, R.id.gv_appraise_give_goods, "field 'gv_appraise_give_goods'");
        target.gv_appraise_give_goods = finder.castView(view, R.id.gv_appraise_give_goods, "field 'gv_appraise_give_goods'");
        view = (View) finder.findRequiredView(source, R.id.appraise_edit_area, "field 'appraise_edit_area'");
        target.appraise_edit_area = finder.castView(view, R.id.appraise_edit_area, "field 'appraise_edit_area'");
        view = (View) finder.findRequiredView(source, R.id.tv_show_comment_length, "field 'tv_show_comment_length'");
        target.tv_show_comment_length = finder.castView(view, R.id.tv_show_comment_length, "field 'tv_show_comment_length'");
        view = (View) finder.findRequiredView(source, R.id.commit_apprise_btn, "field 'commit_apprise_btn'");
        target.commit_apprise_btn = finder.castView(view, R.id.commit_apprise_btn, "field 'commit_apprise_btn'");
        view = (View) finder.findRequiredView(source, R.id.ll_appraise_middle, "field 'll_appraise_middle'");
        target.ll_appraise_middle = finder.castView(view, R.id.ll_appraise_middle, "field 'll_appraise_middle'");
        // The field name differs from the view id here, so the description uses the field name
        // imageGrid rather than the id.
        view = (View) finder.findRequiredView(source, R.id.appraise_upload_image, "field 'imageGrid'");
        target.imageGrid = finder.castView(view, R.id.appraise_upload_image, "field 'imageGrid'");
        // The container field is a plain View, so the view is assigned below without a castView
        // call. The popup menu in the activity is anchored to this view.
        view = (View) finder.findRequiredView(source, R.id.appparaise_container, "field 'container'");
        target.container = view;
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here match the thirteen assigned in bind one for one. A field added
        // to bind must also be added here.
        target.apraise_back_button = null;
        target.rb_whole_appraise = null;
        target.washing_ratingbar = null;
        target.get_goods_ratingbar = null;
        target.gv_appraise_get_goods = null;
        target.give_goods_ratingbar = null;
        target.gv_appraise_give_goods = null;
        target.appraise_edit_area = null;
        target.tv_show_comment_length = null;
        target.commit_apprise_btn = null;
        target.ll_appraise_middle = null;
        target.imageGrid = null;
        target.container = null;
    }
}
