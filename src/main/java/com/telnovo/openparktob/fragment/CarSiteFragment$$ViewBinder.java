/*
 * Binds the views of a CarSiteFragment layout into the fragment's fields through ButterKnife, and
 * clears them again on unbind. bind looks up each view by resource id with findRequiredView, then
 * casts it to the field's declared type with castView. unbind sets the same twenty-five fields
 * back to null. The two methods must be kept in step: a field added to bind but not to unbind
 * keeps its view referenced after unbind.
 */
package com.telnovo.openparktob.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * Generic over T so the same binder also serves subclasses of CarSiteFragment; it assigns the
 * fields directly, so they must stay visible within this package rather than private.
 */
public class CarSiteFragment$$ViewBinder<T extends CarSiteFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when source has no view with this id; the
    // quoted description is the text ButterKnife puts in that failure.
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    // castView converts to the type of the field being assigned, inferred from the assignment
    // target, so a layout element of another class fails here and names this field.
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.header_title_right_img, "field 'header_title_right_img'");
    target.header_title_right_img = finder.castView(view, R.id.header_title_right_img, "field 'header_title_right_img'");
    view = finder.findRequiredView(source, R.id.header_title_right_tv, "field 'header_title_right_tv'");
    target.header_title_right_tv = finder.castView(view, R.id.header_title_right_tv, "field 'header_title_right_tv'");
    view = finder.findRequiredView(source, R.id.recycle_car, "field 'recycle_car'");
    target.recycle_car = finder.castView(view, R.id.recycle_car, "field 'recycle_car'");
    view = finder.findRequiredView(source, R.id.recy_rea, "field 'recy_rea'");
    target.recy_rea = finder.castView(view, R.id.recy_rea, "field 'recy_rea'");
    view = finder.findRequiredView(source, R.id.linear_car_site_xian, "field 'linear_car_site_xian'");
    target.linear_car_site_xian = finder.castView(view, R.id.linear_car_site_xian, "field 'linear_car_site_xian'");
    view = finder.findRequiredView(source, R.id.linear_car_site, "field 'linear_car_site'");
    target.linear_car_site = finder.castView(view, R.id.linear_car_site, "field 'linear_car_site'");
    view = finder.findRequiredView(source, R.id.linear_car_stauts, "field 'linear_car_stauts'");
    target.linear_car_stauts = finder.castView(view, R.id.linear_car_stauts, "field 'linear_car_stauts'");
    view = finder.findRequiredView(source, R.id.rea_pop, "field 'rea_pop'");
    target.rea_pop = finder.castView(view, R.id.rea_pop, "field 'rea_pop'");
    // The layout id recycle_space goes into the field recycle_space2, not recycle_space; the
    // fragment fills its own recycle_space field from the popup layout in showSpacePopup.
    view = finder.findRequiredView(source, R.id.recycle_space, "field 'recycle_space2'");
    target.recycle_space2 = finder.castView(view, R.id.recycle_space, "field 'recycle_space2'");
    // Same pattern as above: the id recycle_status fills recycle_status2, while recycle_status is
    // taken from the status popup layout.
    view = finder.findRequiredView(source, R.id.recycle_status, "field 'recycle_status2'");
    target.recycle_status2 = finder.castView(view, R.id.recycle_status, "field 'recycle_status2'");
    view = finder.findRequiredView(source, R.id.status_spinner, "field 'status_spinner'");
    target.status_spinner = finder.castView(view, R.id.status_spinner, "field 'status_spinner'");
    view = finder.findRequiredView(source, R.id.site_spinner, "field 'site_spinner'");
    target.site_spinner = finder.castView(view, R.id.site_spinner, "field 'site_spinner'");
    view = finder.findRequiredView(source, R.id.site_linear, "field 'site_linear'");
    target.site_linear = finder.castView(view, R.id.site_linear, "field 'site_linear'");
    view = finder.findRequiredView(source, R.id.tv_sapceno, "field 'tv_sapceno'");
    target.tv_sapceno = finder.castView(view, R.id.tv_sapceno, "field 'tv_sapceno'");
    view = finder.findRequiredView(source, R.id.img_guzhang, "field 'img_guzhang'");
    target.img_guzhang = finder.castView(view, R.id.img_guzhang, "field 'img_guzhang'");
    view = finder.findRequiredView(source, R.id.tv_guzhang, "field 'tv_guzhang'");
    target.tv_guzhang = finder.castView(view, R.id.tv_guzhang, "field 'tv_guzhang'");
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tv_down'");
    target.tv_down = finder.castView(view, R.id.tv_down, "field 'tv_down'");
    view = finder.findRequiredView(source, R.id.tv_control, "field 'tv_control'");
    target.tv_control = finder.castView(view, R.id.tv_control, "field 'tv_control'");
    view = finder.findRequiredView(source, R.id.linear_guzhang, "field 'linear_guzhang'");
    target.linear_guzhang = finder.castView(view, R.id.linear_guzhang, "field 'linear_guzhang'");
    view = finder.findRequiredView(source, R.id.site_more_linear, "field 'site_more_linear'");
    target.site_more_linear = finder.castView(view, R.id.site_more_linear, "field 'site_more_linear'");
    view = finder.findRequiredView(source, R.id.tv_more_num, "field 'tv_more_num'");
    target.tv_more_num = finder.castView(view, R.id.tv_more_num, "field 'tv_more_num'");
    view = finder.findRequiredView(source, R.id.tv_control_more, "field 'tv_control_more'");
    target.tv_control_more = finder.castView(view, R.id.tv_control_more, "field 'tv_control_more'");
    // initView dereferences this and most of the other bound fields without null checks, so
    // binding has to finish before initView runs.
    view = finder.findRequiredView(source, R.id.swipRefresh, "field 'swipRefresh'");
    target.swipRefresh = finder.castView(view, R.id.swipRefresh, "field 'swipRefresh'");
  }

  /**
   * Nulls only the fields that bind wrote; view fields the fragment fills itself, such as
   * recycle_space, pop_rea and the activity's tab views, are left untouched.
   */
  @Override
  public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.header_title_right_img = null;
    target.header_title_right_tv = null;
    target.recycle_car = null;
    target.recy_rea = null;
    target.linear_car_site_xian = null;
    target.linear_car_site = null;
    target.linear_car_stauts = null;
    target.rea_pop = null;
    target.recycle_space2 = null;
    target.recycle_status2 = null;
    target.status_spinner = null;
    target.site_spinner = null;
    target.site_linear = null;
    target.tv_sapceno = null;
    target.img_guzhang = null;
    target.tv_guzhang = null;
    target.tv_down = null;
    target.tv_control = null;
    target.linear_guzhang = null;
    target.site_more_linear = null;
    target.tv_more_num = null;
    target.tv_control_more = null;
    target.swipRefresh = null;
  }
}
