/*
 * Binds the views of VisitorDetailActivity's layout to its view fields, and releases them again.
 * bind looks up eighteen required views by resource id in source, casts each to the type of the
 * matching field and stores it in target. unbind sets the same eighteen fields back to null. bind
 * has to run after the layout is in place, because every lookup needs its view to exist in source.
 */
package com.telnovo.openparktob.visitor;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * Bounding T to VisitorDetailActivity lets the binder write straight to the activity's fields, so
 * those fields cannot be private; they have package access in the same package.
 */
public class VisitorDetailActivity$$ViewBinder<T extends com.telnovo.openparktob.visitor.VisitorDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one view. findRequiredView fails with an error carrying the quoted
   * description when the id is absent from source. castView converts the View to the field's
   * declared type and reports the same description if the cast fails. One local variable is reused
   * for every lookup.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.tv_name_visitor, "field 'tv_name_visitor'");
    target.tv_name_visitor = finder.castView(view, R.id.tv_name_visitor, "field 'tv_name_visitor'");
    view = finder.findRequiredView(source, R.id.tv_carno_visitor, "field 'tv_carno_visitor'");
    target.tv_carno_visitor = finder.castView(view, R.id.tv_carno_visitor, "field 'tv_carno_visitor'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tv_start_date'");
    target.tv_start_date = finder.castView(view, R.id.tv_start_date, "field 'tv_start_date'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tv_end_date'");
    target.tv_end_date = finder.castView(view, R.id.tv_end_date, "field 'tv_end_date'");
    view = finder.findRequiredView(source, R.id.info_linear, "field 'info_linear'");
    target.info_linear = finder.castView(view, R.id.info_linear, "field 'info_linear'");
    view = finder.findRequiredView(source, R.id.tv_name_interviewee, "field 'tv_name_interviewee'");
    target.tv_name_interviewee = finder.castView(view, R.id.tv_name_interviewee, "field 'tv_name_interviewee'");
    view = finder.findRequiredView(source, R.id.tv_phone_interviewee, "field 'tv_phone_interviewee'");
    target.tv_phone_interviewee = finder.castView(view, R.id.tv_phone_interviewee, "field 'tv_phone_interviewee'");
    view = finder.findRequiredView(source, R.id.tv_emp_interviewee, "field 'tv_emp_interviewee'");
    target.tv_emp_interviewee = finder.castView(view, R.id.tv_emp_interviewee, "field 'tv_emp_interviewee'");
    view = finder.findRequiredView(source, R.id.tv_reason_interviewee, "field 'tv_reason_interviewee'");
    target.tv_reason_interviewee = finder.castView(view, R.id.tv_reason_interviewee, "field 'tv_reason_interviewee'");
    view = finder.findRequiredView(source, R.id.tv_visitor_status, "field 'tv_visitor_status'");
    target.tv_visitor_status = finder.castView(view, R.id.tv_visitor_status, "field 'tv_visitor_status'");
    // The name linear_reject_reasong is used as it stands in the field, the resource id and the
    // description, so renaming it means changing all three together.
    view = finder.findRequiredView(source, R.id.linear_reject_reasong, "field 'linear_reject_reasong'");
    target.linear_reject_reasong = finder.castView(view, R.id.linear_reject_reasong, "field 'linear_reject_reasong'");
    view = finder.findRequiredView(source, R.id.tv_reject_reason, "field 'tv_reject_reason'");
    target.tv_reject_reason = finder.castView(view, R.id.tv_reject_reason, "field 'tv_reject_reason'");
    view = finder.findRequiredView(source, R.id.tv_bohui_tip, "field 'tv_bohui_tip'");
    target.tv_bohui_tip = finder.castView(view, R.id.tv_bohui_tip, "field 'tv_bohui_tip'");
    view = finder.findRequiredView(source, R.id.bohui_pass_linear, "field 'bohui_pass_linear'");
    target.bohui_pass_linear = finder.castView(view, R.id.bohui_pass_linear, "field 'bohui_pass_linear'");
    view = finder.findRequiredView(source, R.id.tv_bohui, "field 'tv_bohui'");
    target.tv_bohui = finder.castView(view, R.id.tv_bohui, "field 'tv_bohui'");
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tv_pass'");
    target.tv_pass = finder.castView(view, R.id.tv_pass, "field 'tv_pass'");
  }

  /**
   * Clears every field that bind filled, so the activity no longer holds its views; code that
   * touches these fields afterwards will find null.
   */
  @Override
  public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.tv_name_visitor = null;
    target.tv_carno_visitor = null;
    target.tv_start_date = null;
    target.tv_end_date = null;
    target.info_linear = null;
    target.tv_name_interviewee = null;
    target.tv_phone_interviewee = null;
    target.tv_emp_interviewee = null;
    target.tv_reason_interviewee = null;
    target.tv_visitor_status = null;
    target.linear_reject_reasong = null;
    target.tv_reject_reason = null;
    target.tv_bohui_tip = null;
    target.bohui_pass_linear = null;
    target.tv_bohui = null;
    target.tv_pass = null;
  }
}
