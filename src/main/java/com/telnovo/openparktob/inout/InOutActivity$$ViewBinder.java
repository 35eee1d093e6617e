/*
 * Binds the twelve views of InOutActivity's layout to its fields, and clears them again. bind
 * looks up each id in source through the finder, which reports the quoted field name when a
 * required view is missing, and casts the view to the field's declared type. unbind sets the same
 * twelve fields to null. bind has to run before the activity reads any of these fields, and the
 * fields must not be used after unbind.
 */
package com.telnovo.openparktob.inout;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class InOutActivity$$ViewBinder<T extends InOutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.header_title_back = finder.castView(finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'"), R.id.header_title_back, "field 'header_title_back'");
    target.header_title_tv = finder.castView(finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'"), R.id.header_title_tv, "field 'header_title_tv'");
    target.inout_query = finder.castView(finder.findRequiredView(source, R.id.inout_query, "field 'inout_query'"), R.id.inout_query, "field 'inout_query'");
    target.site_name = finder.castView(finder.findRequiredView(source, R.id.site_name, "field 'site_name'"), R.id.site_name, "field 'site_name'");
    target.site_xiang = finder.castView(finder.findRequiredView(source, R.id.site_xiang, "field 'site_xiang'"), R.id.site_xiang, "field 'site_xiang'");
    target.in_linear = finder.castView(finder.findRequiredView(source, R.id.in_linear, "field 'in_linear'"), R.id.in_linear, "field 'in_linear'");
    target.tv_in = finder.castView(finder.findRequiredView(source, R.id.tv_in, "field 'tv_in'"), R.id.tv_in, "field 'tv_in'");
    target.tv_in_hint = finder.castView(finder.findRequiredView(source, R.id.tv_in_hint, "field 'tv_in_hint'"), R.id.tv_in_hint, "field 'tv_in_hint'");
    target.img_spinner = finder.castView(finder.findRequiredView(source, R.id.img_spinner, "field 'img_spinner'"), R.id.img_spinner, "field 'img_spinner'");
    // No cast here, because xian_in is declared as a plain View and is only used as the popup's
    // anchor.
    target.xian_in = finder.findRequiredView(source, R.id.xian_in, "field 'xian_in'");
    target.carno = finder.castView(finder.findRequiredView(source, R.id.carno, "field 'carno'"), R.id.carno, "field 'carno'");
    target.rea_all = finder.castView(finder.findRequiredView(source, R.id.rea_all, "field 'rea_all'"), R.id.rea_all, "field 'rea_all'");
  }

  @Override
  public void unbind(T target) {
    // After this, any handler that still reaches one of these fields gets null, so unbind must
    // come after the last use of the views.
    target.header_title_back = null;
    target.header_title_tv = null;
    target.inout_query = null;
    target.site_name = null;
    target.site_xiang = null;
    target.in_linear = null;
    target.tv_in = null;
    target.tv_in_hint = null;
    target.img_spinner = null;
    target.xian_in = null;
    target.carno = null;
    target.rea_all = null;
  }
}
