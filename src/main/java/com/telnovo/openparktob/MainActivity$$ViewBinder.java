/*
 * Connects MainActivity's view fields to the views of its layout, and later releases them. bind
 * looks up each id through the finder and stores the result in the field of the same name. Where
 * the field's declared type is narrower than View, the result is cast to that type. unbind sets
 * the same nineteen fields to null. bind must run before MainActivity touches any of these fields,
 * and its onCreate does this by calling ButterKnife.bind right after setContentView.
 */
package com.telnovo.openparktob;

import android.view.View;

import butterknife.ButterKnife;

public class MainActivity$$ViewBinder<T extends com.telnovo.openparktob.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view by id and then assigns
    // it, so a field is written only once its view has been found.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from
    // source. A layout missing any of these ids therefore stops binding at that point instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.main_container, "field 'main_container'");
    // castView converts the found view to the field's type, here FrameLayout, which is inferred
    // from the assignment target.
    target.main_container = finder.castView(view, R.id.main_container, "field 'main_container'");
    view = finder.findRequiredView(source, R.id.tv_main_linear, "field 'tv_main_linear'");
    target.tv_main_linear = finder.castView(view, R.id.tv_main_linear, "field 'tv_main_linear'");
    view = finder.findRequiredView(source, R.id.tv_carsite_linear, "field 'tv_carsite_linear'");
    target.tv_carsite_linear = finder.castView(view, R.id.tv_carsite_linear, "field 'tv_carsite_linear'");
    view = finder.findRequiredView(source, R.id.tv_map_linear, "field 'tv_map_linear'");
    target.tv_map_linear = finder.castView(view, R.id.tv_map_linear, "field 'tv_map_linear'");
    view = finder.findRequiredView(source, R.id.tv_thing_linear, "field 'tv_thing_linear'");
    target.tv_thing_linear = finder.castView(view, R.id.tv_thing_linear, "field 'tv_thing_linear'");
    view = finder.findRequiredView(source, R.id.tv_main_img, "field 'tv_main_img'");
    target.tv_main_img = finder.castView(view, R.id.tv_main_img, "field 'tv_main_img'");
    view = finder.findRequiredView(source, R.id.tv_main, "field 'tv_main'");
    target.tv_main = finder.castView(view, R.id.tv_main, "field 'tv_main'");
    view = finder.findRequiredView(source, R.id.tv_carsite_img, "field 'tv_carsite_img'");
    target.tv_carsite_img = finder.castView(view, R.id.tv_carsite_img, "field 'tv_carsite_img'");
    view = finder.findRequiredView(source, R.id.tv_carsite, "field 'tv_carsite'");
    target.tv_carsite = finder.castView(view, R.id.tv_carsite, "field 'tv_carsite'");
    view = finder.findRequiredView(source, R.id.tv_map_img, "field 'tv_map_img'");
    target.tv_map_img = finder.castView(view, R.id.tv_map_img, "field 'tv_map_img'");
    view = finder.findRequiredView(source, R.id.tv_map, "field 'tv_map'");
    target.tv_map = finder.castView(view, R.id.tv_map, "field 'tv_map'");
    view = finder.findRequiredView(source, R.id.tv_thing_img, "field 'tv_thing_img'");
    target.tv_thing_img = finder.castView(view, R.id.tv_thing_img, "field 'tv_thing_img'");
    view = finder.findRequiredView(source, R.id.tv_thing, "field 'tv_thing'");
    target.tv_thing = finder.castView(view, R.id.tv_thing, "field 'tv_thing'");
    view = finder.findRequiredView(source, R.id.tv_center_linear, "field 'tv_center_linear'");
    target.tv_center_linear = finder.castView(view, R.id.tv_center_linear, "field 'tv_center_linear'");
    view = finder.findRequiredView(source, R.id.tv_center_linear2, "field 'tv_center_linear2'");
    target.tv_center_linear2 = finder.castView(view, R.id.tv_center_linear2, "field 'tv_center_linear2'");
    view = finder.findRequiredView(source, R.id.tab_xian_circle, "field 'tab_xian_circle'");
    // No cast is needed because tab_xian_circle, like tab_xian and status_bar, is declared as
    // plain View.
    target.tab_xian_circle = view;
    view = finder.findRequiredView(source, R.id.tab_xian, "field 'tab_xian'");
    target.tab_xian = view;
    view = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    target.status_bar = view;
    view = finder.findRequiredView(source, R.id.tv_todo, "field 'tv_todo'");
    target.tv_todo = finder.castView(view, R.id.tv_todo, "field 'tv_todo'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, in the same order, so the activity no longer holds any of
    // the views after unbinding.
    target.main_container = null;
    target.tv_main_linear = null;
    target.tv_carsite_linear = null;
    target.tv_map_linear = null;
    target.tv_thing_linear = null;
    target.tv_main_img = null;
    target.tv_main = null;
    target.tv_carsite_img = null;
    target.tv_carsite = null;
    target.tv_map_img = null;
    target.tv_map = null;
    target.tv_thing_img = null;
    target.tv_thing = null;
    target.tv_center_linear = null;
    target.tv_center_linear2 = null;
    target.tab_xian_circle = null;
    target.tab_xian = null;
    target.status_bar = null;
    target.tv_todo = null;
  }
}
