/*
 * Looks up the four views that ThingFragment uses by resource id, stores them in the fragment's
 * package-visible fields, and clears those fields again on unbind. The fields stay null until bind
 * runs.
 */
package com.telnovo.openparktob.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class ThingFragment$$ViewBinder<T extends ThingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout. castView converts the view
    // to the field's declared type. The quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.thing_recycle, "field 'thing_recycle'");
    target.thing_recycle = finder.castView(view, R.id.thing_recycle, "field 'thing_recycle'");
    view = finder.findRequiredView(source, R.id.tip_num, "field 'tip_num'");
    target.tip_num = finder.castView(view, R.id.tip_num, "field 'tip_num'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the old views be collected once the fragment's view is gone.
    target.header_title_back = null;
    target.header_title_tv = null;
    target.thing_recycle = null;
    target.tip_num = null;
  }
}
