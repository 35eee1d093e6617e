/*
 * Binds the views of MapFragment's layout to its package-private fields by resource id, and later
 * releases them. bind looks up each id in source through the finder, casts the view to the field's
 * type and assigns it. Each lookup carries a field description that the finder uses when reporting
 * a problem. unbind nulls the same nine fields that bind set.
 */
package com.telnovo.openparktob.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class MapFragment$$ViewBinder<T extends MapFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must exist in the inflated layout, because findRequiredView is ButterKnife's required
   * lookup and fails on a missing view rather than leaving the field null; the casts likewise
   * require each view to match its field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.linear_loading, "field 'linear_loading'");
    target.linear_loading = finder.castView(view, R.id.linear_loading, "field 'linear_loading'");
    view = finder.findRequiredView(source, R.id.map_bg, "field 'map_bg'");
    target.map_bg = finder.castView(view, R.id.map_bg, "field 'map_bg'");
    view = finder.findRequiredView(source, R.id.item_map_tv_01, "field 'item_map_tv_01'");
    target.item_map_tv_01 = finder.castView(view, R.id.item_map_tv_01, "field 'item_map_tv_01'");
    view = finder.findRequiredView(source, R.id.item_map_tv_02, "field 'item_map_tv_02'");
    target.item_map_tv_02 = finder.castView(view, R.id.item_map_tv_02, "field 'item_map_tv_02'");
    view = finder.findRequiredView(source, R.id.map_linear_all, "field 'map_linear_all'");
    target.map_linear_all = finder.castView(view, R.id.map_linear_all, "field 'map_linear_all'");
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
  }

  /**
   * Nulls exactly the fields bind assigned, so after this call the fragment must not touch these
   * views until bind runs again.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.linear_loading = null;
    target.map_bg = null;
    target.item_map_tv_01 = null;
    target.item_map_tv_02 = null;
    target.map_linear_all = null;
    target.header_title_back = null;
    target.header_title_tv = null;
    target.frameLayout = null;
  }
}
