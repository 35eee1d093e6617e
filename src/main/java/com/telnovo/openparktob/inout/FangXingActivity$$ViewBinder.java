/*
 * Copies view references from an inflated view tree into FangXingActivity's package-visible
 * fields, and clears them again. In bind, each of the nine fields is filled by finding its id in
 * the source and casting the view to the field's declared type. The quoted field name is only text
 * for the error ButterKnife raises when a required view is absent. unbind sets the same nine
 * fields back to null.
 */
package com.telnovo.openparktob.inout;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class FangXingActivity$$ViewBinder<T extends FangXingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id listed here must exist in the
    // view tree the source yields for binding to succeed.
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.order_carno, "field 'order_carno'");
    target.order_carno = finder.castView(view, R.id.order_carno, "field 'order_carno'");
    view = finder.findRequiredView(source, R.id.order_lease_fee, "field 'order_lease_fee'");
    target.order_lease_fee = finder.castView(view, R.id.order_lease_fee, "field 'order_lease_fee'");
    view = finder.findRequiredView(source, R.id.order_pay_amount, "field 'order_pay_amount'");
    target.order_pay_amount = finder.castView(view, R.id.order_pay_amount, "field 'order_pay_amount'");
    view = finder.findRequiredView(source, R.id.edit_remark, "field 'edit_remark'");
    target.edit_remark = finder.castView(view, R.id.edit_remark, "field 'edit_remark'");
    view = finder.findRequiredView(source, R.id.recycle_fang, "field 'recycle_fang'");
    target.recycle_fang = finder.castView(view, R.id.recycle_fang, "field 'recycle_fang'");
    view = finder.findRequiredView(source, R.id.order_commit, "field 'order_commit'");
    target.order_commit = finder.castView(view, R.id.order_commit, "field 'order_commit'");
    view = finder.findRequiredView(source, R.id.tv_zi_tip, "field 'tv_zi_tip'");
    target.tv_zi_tip = finder.castView(view, R.id.tv_zi_tip, "field 'tv_zi_tip'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here, so adding a binding also means adding its matching
    // null line.
    target.header_title_back = null;
    target.header_title_tv = null;
    target.order_carno = null;
    target.order_lease_fee = null;
    target.order_pay_amount = null;
    target.edit_remark = null;
    target.recycle_fang = null;
    target.order_commit = null;
    target.tv_zi_tip = null;
  }
}
