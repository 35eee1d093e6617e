/*
 * Binds the four view fields of ThingDetailActivity to views in activity_thing_detail, and unbind
 * sets them back to null. Every id looked up must exist in the layout, because each view is
 * required and cast to its field's type.
 */
package com.telnovo.openparktob.personinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class ThingDetailActivity$$ViewBinder<T extends ThingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.thing_detail_tv, "field 'thing_detail_tv'");
    target.thing_detail_tv = finder.castView(view, R.id.thing_detail_tv, "field 'thing_detail_tv'");
    view = finder.findRequiredView(source, R.id.thing_detail_date, "field 'thing_detail_date'");
    target.thing_detail_date = finder.castView(view, R.id.thing_detail_date, "field 'thing_detail_date'");
  }

  @Override public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.thing_detail_tv = null;
    target.thing_detail_date = null;
  }
}
