/*
 * Binds the views of FeeOutDetailActivity's layout to its fields and clears them again. bind looks
 * up each id in the source through the finder, which fails with the quoted field description when
 * a required view is absent. It then casts the view to the field's declared type and stores it on
 * the target. unbind sets the same eleven fields back to null, so the activity stops holding views
 * once it is unbound.
 */
package com.telnovo.openparktob.feeout;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class FeeOutDetailActivity$$ViewBinder<T extends com.telnovo.openparktob.feeout.FeeOutDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each result is cast and stored before the next
    // findRequiredView overwrites it.
    View view;
    // The third argument only labels the error; adding a field to the activity needs a matching
    // find/cast pair here, with the id that exists in activity_fee_out_detail.
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.fee_carno, "field 'fee_carno'");
    target.fee_carno = finder.castView(view, R.id.fee_carno, "field 'fee_carno'");
    view = finder.findRequiredView(source, R.id.fee_site_name, "field 'fee_site_name'");
    target.fee_site_name = finder.castView(view, R.id.fee_site_name, "field 'fee_site_name'");
    view = finder.findRequiredView(source, R.id.fee_time, "field 'fee_time'");
    target.fee_time = finder.castView(view, R.id.fee_time, "field 'fee_time'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view = finder.findRequiredView(source, R.id.rcy_time, "field 'rcy_time'");
    target.rcy_time = finder.castView(view, R.id.rcy_time, "field 'rcy_time'");
    view = finder.findRequiredView(source, R.id.tv_sheng, "field 'tv_sheng'");
    target.tv_sheng = finder.castView(view, R.id.tv_sheng, "field 'tv_sheng'");
    view = finder.findRequiredView(source, R.id.rea_edit_fee, "field 'rea_edit_fee'");
    target.rea_edit_fee = finder.castView(view, R.id.rea_edit_fee, "field 'rea_edit_fee'");
    view = finder.findRequiredView(source, R.id.et_dur, "field 'et_dur'");
    target.et_dur = finder.castView(view, R.id.et_dur, "field 'et_dur'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind must be nulled here, or that field keeps pointing at the old view
    // after unbind.
    target.header_title_back = null;
    target.header_title_tv = null;
    target.fee_carno = null;
    target.fee_site_name = null;
    target.fee_time = null;
    target.tv_commit = null;
    target.rcy_time = null;
    target.tv_sheng = null;
    target.rea_edit_fee = null;
    target.et_dur = null;
    target.tv_tip = null;
  }
}
