/*
 * Copies view references into InOUtHelpActivity's seven package-visible fields and clears them
 * again. bind finds each id in the source and casts it to the field's type, failing with the
 * quoted field name in ButterKnife's message when a view is absent. unbind nulls the same seven
 * fields.
 */
package com.telnovo.openparktob.inout;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class InOUtHelpActivity$$ViewBinder<T extends InOUtHelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each find-and-cast pair depends only on its own id, so the order of these pairs does not
    // matter.
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.site_name, "field 'site_name'");
    target.site_name = finder.castView(view, R.id.site_name, "field 'site_name'");
    view = finder.findRequiredView(source, R.id.site_address, "field 'site_address'");
    target.site_address = finder.castView(view, R.id.site_address, "field 'site_address'");
    view = finder.findRequiredView(source, R.id.site_in, "field 'site_in'");
    target.site_in = finder.castView(view, R.id.site_in, "field 'site_in'");
    view = finder.findRequiredView(source, R.id.site_out, "field 'site_out'");
    target.site_out = finder.castView(view, R.id.site_out, "field 'site_out'");
    view = finder.findRequiredView(source, R.id.inout_log, "field 'inout_log'");
    target.inout_log = finder.castView(view, R.id.inout_log, "field 'inout_log'");
  }

  @Override
  public void unbind(T target) {
    // Each field bound above has a matching line here; a new binding needs its own null line.
    target.header_title_back = null;
    target.header_title_tv = null;
    target.site_name = null;
    target.site_address = null;
    target.site_in = null;
    target.site_out = null;
    target.inout_log = null;
  }
}
