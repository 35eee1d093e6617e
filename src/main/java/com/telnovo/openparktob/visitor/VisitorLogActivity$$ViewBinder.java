/*
 * Binds VisitorLogActivity's header, four status tabs with their underline views, and the list to
 * the activity's fields, and clears them again in unbind. All eleven lookups are required, so a
 * missing id makes bind fail with the quoted field description.
 */
package com.telnovo.openparktob.visitor;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * T is bounded to VisitorLogActivity so the binder can assign its package-visible fields directly.
 */
public class VisitorLogActivity$$ViewBinder<T extends com.telnovo.openparktob.visitor.VisitorLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'");
    // The xian_ fields are typed as plain View, so the found view is stored without castView and
    // needs no type check.
    view = finder.findRequiredView(source, R.id.xian_check, "field 'xian_check'");
    target.xian_check = view;
    view = finder.findRequiredView(source, R.id.tv_reject, "field 'tv_reject'");
    target.tv_reject = finder.castView(view, R.id.tv_reject, "field 'tv_reject'");
    view = finder.findRequiredView(source, R.id.xian_reject, "field 'xian_reject'");
    target.xian_reject = view;
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tv_pass'");
    target.tv_pass = finder.castView(view, R.id.tv_pass, "field 'tv_pass'");
    view = finder.findRequiredView(source, R.id.xian_pass, "field 'xian_pass'");
    target.xian_pass = view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view = finder.findRequiredView(source, R.id.xian_cancel, "field 'xian_cancel'");
    target.xian_cancel = view;
    view = finder.findRequiredView(source, R.id.rcy_visitor, "field 'rcy_visitor'");
    target.rcy_visitor = finder.castView(view, R.id.rcy_visitor, "field 'rcy_visitor'");
  }

  /**
   * Nulls the same eleven fields that bind set, dropping the activity's references to its views.
   */
  @Override
  public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.tv_check = null;
    target.xian_check = null;
    target.tv_reject = null;
    target.xian_reject = null;
    target.tv_pass = null;
    target.xian_pass = null;
    target.tv_cancel = null;
    target.xian_cancel = null;
    target.rcy_visitor = null;
  }
}
