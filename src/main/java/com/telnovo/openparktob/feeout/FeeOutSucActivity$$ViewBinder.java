/*
 * Finds the back button and title views in FeeOutSucActivity's layout by id, casts them to the
 * field types and stores them on the target, failing with the quoted field description if either
 * is missing; unbind nulls both fields.
 */
package com.telnovo.openparktob.feeout;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class FeeOutSucActivity$$ViewBinder<T extends com.telnovo.openparktob.feeout.FeeOutSucActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
  }

  @Override
  public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
  }
}
