/*
 * Connects the ten views that PersonActivity uses to its fields by resource ID, failing on any
 * missing or wrongly typed view. unbind sets all ten fields back to null.
 */
package com.telnovo.openparktob.personinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * The fields are assigned directly on the target, so PersonActivity must keep them non-private.
 */
public class PersonActivity$$ViewBinder<T extends PersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.per_pic, "field 'per_pic'");
    target.per_pic = finder.castView(view, R.id.per_pic, "field 'per_pic'");
    view = finder.findRequiredView(source, R.id.per_name, "field 'per_name'");
    target.per_name = finder.castView(view, R.id.per_name, "field 'per_name'");
    view = finder.findRequiredView(source, R.id.per_wallet_linear, "field 'per_wallet_linear'");
    target.per_wallet_linear = finder.castView(view, R.id.per_wallet_linear, "field 'per_wallet_linear'");
    view = finder.findRequiredView(source, R.id.per_site_linear, "field 'per_site_linear'");
    target.per_site_linear = finder.castView(view, R.id.per_site_linear, "field 'per_site_linear'");
    view = finder.findRequiredView(source, R.id.per_data_linear, "field 'per_data_linear'");
    target.per_data_linear = finder.castView(view, R.id.per_data_linear, "field 'per_data_linear'");
    view = finder.findRequiredView(source, R.id.per_help_tv, "field 'per_help_tv'");
    target.per_help_tv = finder.castView(view, R.id.per_help_tv, "field 'per_help_tv'");
    view = finder.findRequiredView(source, R.id.per_setting_linear, "field 'per_setting_linear'");
    target.per_setting_linear = finder.castView(view, R.id.per_setting_linear, "field 'per_setting_linear'");
    view = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.status_bar = view;
  }

  @Override
  public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.per_pic = null;
    target.per_name = null;
    target.per_wallet_linear = null;
    target.per_site_linear = null;
    target.per_data_linear = null;
    target.per_help_tv = null;
    target.per_setting_linear = null;
    target.status_bar = null;
  }
}
