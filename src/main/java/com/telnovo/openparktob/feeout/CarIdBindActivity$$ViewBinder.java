/*
 * Wires the views of the CarIdBindActivity layout into the activity's package-private fields, and
 * clears them again. bind looks up each id in the given source and casts the view to the field's
 * declared type. unbind sets the same sixteen fields back to null.
 */
package com.telnovo.openparktob.feeout;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * The binder is generic over T, so a subclass of the activity can be bound with it as well.
 */
public class CarIdBindActivity$$ViewBinder<T extends CarIdBindActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id must be present in source. findRequiredView fails with an error naming the quoted
   * field when the view is missing, and castView fails when the view is not of the field's type. A
   * layout change that drops or retypes one of these views therefore stops bind at that line. The
   * keyboard view is not bound here; the activity looks it up itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_province, "field 'editProvince'");
    target.editProvince = finder.castView(view, R.id.edit_province, "field 'editProvince'");
    view = finder.findRequiredView(source, R.id.edit_1, "field 'edit1'");
    target.edit1 = finder.castView(view, R.id.edit_1, "field 'edit1'");
    view = finder.findRequiredView(source, R.id.edit_2, "field 'edit2'");
    target.edit2 = finder.castView(view, R.id.edit_2, "field 'edit2'");
    view = finder.findRequiredView(source, R.id.edit_3, "field 'edit3'");
    target.edit3 = finder.castView(view, R.id.edit_3, "field 'edit3'");
    view = finder.findRequiredView(source, R.id.edit_4, "field 'edit4'");
    target.edit4 = finder.castView(view, R.id.edit_4, "field 'edit4'");
    view = finder.findRequiredView(source, R.id.edit_5, "field 'edit5'");
    target.edit5 = finder.castView(view, R.id.edit_5, "field 'edit5'");
    view = finder.findRequiredView(source, R.id.edit_new, "field 'edit_new'");
    target.edit_new = finder.castView(view, R.id.edit_new, "field 'edit_new'");
    view = finder.findRequiredView(source, R.id.edit_6, "field 'edit6'");
    target.edit6 = finder.castView(view, R.id.edit_6, "field 'edit6'");
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tv_edit'");
    target.tv_edit = finder.castView(view, R.id.tv_edit, "field 'tv_edit'");
    view = finder.findRequiredView(source, R.id.tip_carno, "field 'tip_carno'");
    target.tip_carno = finder.castView(view, R.id.tip_carno, "field 'tip_carno'");
    view = finder.findRequiredView(source, R.id.tip_carno_linear, "field 'tip_carno_linear'");
    target.tip_carno_linear = finder.castView(view, R.id.tip_carno_linear, "field 'tip_carno_linear'");
    view = finder.findRequiredView(source, R.id.tip_carno_tv, "field 'tip_carno_tv'");
    target.tip_carno_tv = finder.castView(view, R.id.tip_carno_tv, "field 'tip_carno_tv'");
    view = finder.findRequiredView(source, R.id.img_carno_change, "field 'img_carno_change'");
    target.img_carno_change = finder.castView(view, R.id.img_carno_change, "field 'img_carno_change'");
    view = finder.findRequiredView(source, R.id.carid_bind, "field 'carid_bind'");
    target.carid_bind = finder.castView(view, R.id.carid_bind, "field 'carid_bind'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views. A field added to
   * bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.editProvince = null;
    target.edit1 = null;
    target.edit2 = null;
    target.edit3 = null;
    target.edit4 = null;
    target.edit5 = null;
    target.edit_new = null;
    target.edit6 = null;
    target.header_title_back = null;
    target.header_title_tv = null;
    target.tv_edit = null;
    target.tip_carno = null;
    target.tip_carno_linear = null;
    target.tip_carno_tv = null;
    target.img_carno_change = null;
    target.carid_bind = null;
  }
}
