/*
 * Binds MapFragmentNew's six view fields to the views in its inflated layout, and clears them
 * again. bind looks up each id through the ButterKnife Finder, which fails at lookup when a
 * required view is absent. It then casts the view to the field's declared type. unbind sets the
 * same six fields back to null, so the fragment no longer holds those views.
 */
package com.telnovo.openparktob.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class MapFragmentNew$$ViewBinder<T extends MapFragmentNew> implements ButterKnife.ViewBinder<T> {
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.map_linear_all, "field 'map_linear_all'");
    target.map_linear_all = finder.castView(view, R.id.map_linear_all, "field 'map_linear_all'");
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.map_null_rea, "field 'map_null_rea'");
    target.map_null_rea = finder.castView(view, R.id.map_null_rea, "field 'map_null_rea'");
    view = finder.findRequiredView(source, R.id.omnscr, "field 'omnscr'");
    target.omnscr = finder.castView(view, R.id.omnscr, "field 'omnscr'");
  }

  /**
   * After this call every field that bind set is null until bind runs again, so any code reading
   * them in between gets null.
   */
  public void unbind(T target) {
    target.map_linear_all = null;
    target.header_title_back = null;
    target.header_title_tv = null;
    target.frameLayout = null;
    target.map_null_rea = null;
    target.omnscr = null;
  }
}
