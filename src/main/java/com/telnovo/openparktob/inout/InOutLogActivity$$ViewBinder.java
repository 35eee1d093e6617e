/*
 * Binds the thirteen views of InOutLogActivity's layout to its fields, and clears them again. bind
 * finds each id in source through the finder, which reports the quoted field name if a required
 * view is missing, and casts most of them to the field's type. unbind sets the same thirteen
 * fields to null. bind must run before the activity touches these fields, and nothing may use them
 * after unbind.
 */
package com.telnovo.openparktob.inout;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class InOutLogActivity$$ViewBinder<T extends InOutLogActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.header_title_back = finder.castView(finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'"), R.id.header_title_back, "field 'header_title_back'");
    target.header_title_tv = finder.castView(finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'"), R.id.header_title_tv, "field 'header_title_tv'");
    target.linear_all = finder.castView(finder.findRequiredView(source, R.id.linear_all, "field 'linear_all'"), R.id.linear_all, "field 'linear_all'");
    target.linear_in = finder.castView(finder.findRequiredView(source, R.id.linear_in, "field 'linear_in'"), R.id.linear_in, "field 'linear_in'");
    target.linear_out = finder.castView(finder.findRequiredView(source, R.id.linear_out, "field 'linear_out'"), R.id.linear_out, "field 'linear_out'");
    target.tv_all = finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'");
    target.tv_in = finder.castView(finder.findRequiredView(source, R.id.tv_in, "field 'tv_in'"), R.id.tv_in, "field 'tv_in'");
    target.tv_out = finder.castView(finder.findRequiredView(source, R.id.tv_out, "field 'tv_out'"), R.id.tv_out, "field 'tv_out'");
    // view_all, view_in and view_out are declared as plain View, so they are stored without a
    // cast; setDefault shows or hides them as tab underlines.
    target.view_all = finder.findRequiredView(source, R.id.view_all, "field 'view_all'");
    target.view_in = finder.findRequiredView(source, R.id.view_in, "field 'view_in'");
    target.view_out = finder.findRequiredView(source, R.id.view_out, "field 'view_out'");
    target.recycle_log = finder.castView(finder.findRequiredView(source, R.id.recycle_log, "field 'recycle_log'"), R.id.recycle_log, "field 'recycle_log'");
    target.et_search = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'et_search'"), R.id.et_search, "field 'et_search'");
  }

  @Override
  public void unbind(T target) {
    // Once these fields are null, a click handler that calls setDefault would fail, so unbind must
    // follow the last interaction.
    target.header_title_back = null;
    target.header_title_tv = null;
    target.linear_all = null;
    target.linear_in = null;
    target.linear_out = null;
    target.tv_all = null;
    target.tv_in = null;
    target.tv_out = null;
    target.view_all = null;
    target.view_in = null;
    target.view_out = null;
    target.recycle_log = null;
    target.et_search = null;
  }
}
