/*
 * Connects the nineteen views that DataReportActivity uses to its package-visible fields, looking
 * up each one by resource ID in the source object that ButterKnife passes in. bind has to run
 * after the layout is inflated, because every lookup is required and any missing ID stops binding
 * with that field's name in the error. unbind then sets the same nineteen fields back to null, so
 * the activity no longer holds the views afterwards.
 */
package com.telnovo.openparktob.personinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * The class is generic over T so one binder can serve DataReportActivity and its subclasses, and
 * ButterKnife finds it through the $$ViewBinder suffix on the target's class name. It writes the
 * fields directly, so those fields must not be private.
 */
public class DataReportActivity$$ViewBinder<T extends DataReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_rea, "field 'header_title_rea'");
    target.header_title_rea = finder.castView(view, R.id.header_title_rea, "field 'header_title_rea'");
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.title_xian_bottom, "field 'title_xian_bottom'");
    target.title_xian_bottom = finder.castView(view, R.id.title_xian_bottom, "field 'title_xian_bottom'");
    // status_bar, view_today, view_month, view_year and xian_count are declared as plain View, so
    // they take the found view without a cast.
    view = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.status_bar = view;
    view = finder.findRequiredView(source, R.id.today_linear, "field 'today_linear'");
    target.today_linear = finder.castView(view, R.id.today_linear, "field 'today_linear'");
    view = finder.findRequiredView(source, R.id.tv_today, "field 'tv_today'");
    target.tv_today = finder.castView(view, R.id.tv_today, "field 'tv_today'");
    view = finder.findRequiredView(source, R.id.view_today, "field 'view_today'");
    target.view_today = view;
    view = finder.findRequiredView(source, R.id.month_linear, "field 'month_linear'");
    target.month_linear = finder.castView(view, R.id.month_linear, "field 'month_linear'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.view_month, "field 'view_month'");
    target.view_month = view;
    view = finder.findRequiredView(source, R.id.year_linear, "field 'year_linear'");
    target.year_linear = finder.castView(view, R.id.year_linear, "field 'year_linear'");
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tv_year'");
    target.tv_year = finder.castView(view, R.id.tv_year, "field 'tv_year'");
    view = finder.findRequiredView(source, R.id.view_year, "field 'view_year'");
    target.view_year = view;
    view = finder.findRequiredView(source, R.id.tv_fee_out_num, "field 'tv_fee_out_num'");
    target.tv_fee_out_num = finder.castView(view, R.id.tv_fee_out_num, "field 'tv_fee_out_num'");
    view = finder.findRequiredView(source, R.id.tv_fee_out_money, "field 'tv_fee_out_money'");
    target.tv_fee_out_money = finder.castView(view, R.id.tv_fee_out_money, "field 'tv_fee_out_money'");
    view = finder.findRequiredView(source, R.id.tv_fee_out_count, "field 'tv_fee_out_count'");
    target.tv_fee_out_count = finder.castView(view, R.id.tv_fee_out_count, "field 'tv_fee_out_count'");
    view = finder.findRequiredView(source, R.id.xian_count, "field 'xian_count'");
    target.xian_count = view;
    view = finder.findRequiredView(source, R.id.linear_count, "field 'linear_count'");
    target.linear_count = finder.castView(view, R.id.linear_count, "field 'linear_count'");
  }

  @Override
  public void unbind(T target) {
    target.header_title_rea = null;
    target.header_title_back = null;
    target.header_title_tv = null;
    target.title_xian_bottom = null;
    target.status_bar = null;
    target.today_linear = null;
    target.tv_today = null;
    target.view_today = null;
    target.month_linear = null;
    target.tv_month = null;
    target.view_month = null;
    target.year_linear = null;
    target.tv_year = null;
    target.view_year = null;
    target.tv_fee_out_num = null;
    target.tv_fee_out_money = null;
    target.tv_fee_out_count = null;
    target.xian_count = null;
    target.linear_count = null;
  }
}
