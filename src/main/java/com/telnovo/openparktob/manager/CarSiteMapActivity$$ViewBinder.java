/*
 * Connects CarSiteMapActivity to its layout: bind finds each of the five required views by
 * resource id, casts it to the type of the matching activity field and stores it there, and unbind
 * clears the same five fields.
 */
package com.telnovo.openparktob.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class CarSiteMapActivity$$ViewBinder<T extends com.telnovo.openparktob.manager.CarSiteMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the
   * searched views, so the layout must contain all five views before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.carsiteFrame, "field 'carsiteFrame'");
    target.carsiteFrame = finder.castView(view, R.id.carsiteFrame, "field 'carsiteFrame'");
    view = finder.findRequiredView(source, R.id.carsite_num, "field 'carsite_num'");
    target.carsite_num = finder.castView(view, R.id.carsite_num, "field 'carsite_num'");
    view = finder.findRequiredView(source, R.id.carsite_commit, "field 'carsite_commit'");
    target.carsite_commit = finder.castView(view, R.id.carsite_commit, "field 'carsite_commit'");
  }

  /**
   * Nulling the fields drops the activity's references to the bound views after unbind.
   */
  @Override public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.carsiteFrame = null;
    target.carsite_num = null;
    target.carsite_commit = null;
  }
}
