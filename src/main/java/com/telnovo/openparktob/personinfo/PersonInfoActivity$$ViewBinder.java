/*
 * Binds the seven view fields of PersonInfoActivity to views in the inflated layout and clears
 * them again. ButterKnife.bind in the activity's onCreate calls bind after setContentView, so the
 * layout must contain every id looked up here. unbind is the counterpart that drops the
 * references.
 */
package com.telnovo.openparktob.personinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class PersonInfoActivity$$ViewBinder<T extends PersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is bound in two steps. findRequiredView looks the id up in source and requires a
   * view to exist. castView then converts the view to the field's declared type. The quoted text
   * names the field in the error ButterKnife raises when either step fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.per_info_pic, "field 'per_info_pic'");
    target.per_info_pic = finder.castView(view, R.id.per_info_pic, "field 'per_info_pic'");
    view = finder.findRequiredView(source, R.id.per_info_name_linear, "field 'per_info_name_linear'");
    target.per_info_name_linear = finder.castView(view, R.id.per_info_name_linear, "field 'per_info_name_linear'");
    view = finder.findRequiredView(source, R.id.per_info_name, "field 'per_info_name'");
    target.per_info_name = finder.castView(view, R.id.per_info_name, "field 'per_info_name'");
    view = finder.findRequiredView(source, R.id.per_info_pw_linear, "field 'per_info_pw_linear'");
    target.per_info_pw_linear = finder.castView(view, R.id.per_info_pw_linear, "field 'per_info_pw_linear'");
    view = finder.findRequiredView(source, R.id.per_info_commit, "field 'per_info_commit'");
    target.per_info_commit = finder.castView(view, R.id.per_info_commit, "field 'per_info_commit'");
  }

  /**
   * Nulls every field that bind assigned, so the activity holds no view references afterwards. A
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.per_info_pic = null;
    target.per_info_name_linear = null;
    target.per_info_name = null;
    target.per_info_pw_linear = null;
    target.per_info_commit = null;
  }
}
