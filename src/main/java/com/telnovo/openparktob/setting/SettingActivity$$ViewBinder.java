/*
 * Copies each layout view the settings screen uses into the matching activity field, and clears
 * those fields again later. bind looks up each id in the source with findRequiredView, then
 * castView assigns the view to the field's declared type. unbind sets the same ten fields to null
 * so the activity no longer holds the views. bind must run after the layout is inflated, because a
 * required lookup fails on a missing id instead of leaving the field null.
 */
package com.telnovo.openparktob.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. The string passed with each id names the
    // field, so a failed lookup or cast can report which field it was.
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.set_cache, "field 'set_cache'");
    target.set_cache = finder.castView(view, R.id.set_cache, "field 'set_cache'");
    view = finder.findRequiredView(source, R.id.set_version, "field 'set_version'");
    target.set_version = finder.castView(view, R.id.set_version, "field 'set_version'");
    view = finder.findRequiredView(source, R.id.set_advice, "field 'set_advice'");
    target.set_advice = finder.castView(view, R.id.set_advice, "field 'set_advice'");
    view = finder.findRequiredView(source, R.id.set_aboutus, "field 'set_aboutus'");
    target.set_aboutus = finder.castView(view, R.id.set_aboutus, "field 'set_aboutus'");
    view = finder.findRequiredView(source, R.id.set_login_out, "field 'set_login_out'");
    target.set_login_out = finder.castView(view, R.id.set_login_out, "field 'set_login_out'");
    view = finder.findRequiredView(source, R.id.set_version_tv, "field 'set_version_tv'");
    target.set_version_tv = finder.castView(view, R.id.set_version_tv, "field 'set_version_tv'");
    view = finder.findRequiredView(source, R.id.text_cache, "field 'text_cache'");
    target.text_cache = finder.castView(view, R.id.text_cache, "field 'text_cache'");
    view = finder.findRequiredView(source, R.id.set_pri, "field 'set_pri'");
    target.set_pri = finder.castView(view, R.id.set_pri, "field 'set_pri'");
  }

  /**
   * Must clear exactly the fields that bind sets, so a field added to one method has to be added
   * to the other.
   */
  @Override
  public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.set_cache = null;
    target.set_version = null;
    target.set_advice = null;
    target.set_aboutus = null;
    target.set_login_out = null;
    target.set_version_tv = null;
    target.text_cache = null;
    target.set_pri = null;
  }
}
