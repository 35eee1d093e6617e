/*
 * Binds the eight view fields of ResetPwActivity to the views of activity_resetpw, and unbind
 * clears them again. Every id listed here must exist in the layout when ResetPwActivity.onCreate
 * calls ButterKnife.bind.
 */
package com.telnovo.openparktob.personinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class ResetPwActivity$$ViewBinder<T extends ResetPwActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The first seven fields are looked up and then cast to their declared types. The quoted text
   * names the field in any error ButterKnife raises when a view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.pw_phone_et, "field 'pw_phone_et'");
    target.pw_phone_et = finder.castView(view, R.id.pw_phone_et, "field 'pw_phone_et'");
    view = finder.findRequiredView(source, R.id.pw_code_et, "field 'pw_code_et'");
    target.pw_code_et = finder.castView(view, R.id.pw_code_et, "field 'pw_code_et'");
    view = finder.findRequiredView(source, R.id.pw_pw_et, "field 'pw_pw_et'");
    target.pw_pw_et = finder.castView(view, R.id.pw_pw_et, "field 'pw_pw_et'");
    view = finder.findRequiredView(source, R.id.pw_get_code, "field 'pw_get_code'");
    target.pw_get_code = finder.castView(view, R.id.pw_get_code, "field 'pw_get_code'");
    view = finder.findRequiredView(source, R.id.pw_commit, "field 'pw_commit'");
    target.pw_commit = finder.castView(view, R.id.pw_commit, "field 'pw_commit'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    // status_bar is declared as a plain View, so the view found is assigned directly without
    // castView.
    target.status_bar = view;
  }

  /**
   * Sets every bound field back to null. Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.pw_phone_et = null;
    target.pw_code_et = null;
    target.pw_pw_et = null;
    target.pw_get_code = null;
    target.pw_commit = null;
    target.status_bar = null;
  }
}
