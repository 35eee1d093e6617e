/*
 * Connects WeatherActivity's view fields to the views of a layout, and later disconnects them.
 * bind looks up each resource id in source through the ButterKnife Finder, casts the View found to
 * the field's declared type and stores it on the target. unbind sets every one of the same 27
 * fields back to null. The two methods must stay in step: a field added to bind without a matching
 * line in unbind keeps its View reference after unbinding.
 */
package com.telnovo.openparktob.wheather;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * T is bounded by WeatherActivity, so a subclass of the activity can reuse these assignments. The
 * fields have no access modifier, so this class must sit in the same package to write them.
 */
public class WeatherActivity$$ViewBinder<T extends WeatherActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and it is passed unchanged to every finder
   * call. The one local view is reused for each lookup and holds only the View just found until it
   * is cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error instead of returning null when no view with the id exists.
    // The quoted text names the field in that message, so a layout without linear_weather_bg stops
    // binding here.
    view = finder.findRequiredView(source, R.id.linear_weather_bg, "field 'linear_weather_bg'");
    // castView converts the View to the type the target field declares, here LinearLayout. If the
    // view at that id has another type the cast fails, and the failure is reported with the same
    // id and field text.
    target.linear_weather_bg = finder.castView(view, R.id.linear_weather_bg, "field 'linear_weather_bg'");
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.wea_img, "field 'wea_img'");
    target.wea_img = finder.castView(view, R.id.wea_img, "field 'wea_img'");
    view = finder.findRequiredView(source, R.id.wea_tv, "field 'wea_tv'");
    target.wea_tv = finder.castView(view, R.id.wea_tv, "field 'wea_tv'");
    view = finder.findRequiredView(source, R.id.wea_date, "field 'wea_date'");
    target.wea_date = finder.castView(view, R.id.wea_date, "field 'wea_date'");
    view = finder.findRequiredView(source, R.id.wea_du, "field 'wea_du'");
    target.wea_du = finder.castView(view, R.id.wea_du, "field 'wea_du'");
    view = finder.findRequiredView(source, R.id.wea_feng_tv, "field 'wea_feng_tv'");
    target.wea_feng_tv = finder.castView(view, R.id.wea_feng_tv, "field 'wea_feng_tv'");
    view = finder.findRequiredView(source, R.id.wea_feng_size, "field 'wea_feng_size'");
    target.wea_feng_size = finder.castView(view, R.id.wea_feng_size, "field 'wea_feng_size'");
    // The three forecast rows repeat the same six lookups in the order time, date, image, text,
    // min, max, and differ only in the _01, _02 or _03 suffix of id and field.
    view = finder.findRequiredView(source, R.id.w_time_01, "field 'w_time_01'");
    target.w_time_01 = finder.castView(view, R.id.w_time_01, "field 'w_time_01'");
    view = finder.findRequiredView(source, R.id.w_date_01, "field 'w_date_01'");
    target.w_date_01 = finder.castView(view, R.id.w_date_01, "field 'w_date_01'");
    view = finder.findRequiredView(source, R.id.w_img_01, "field 'w_img_01'");
    target.w_img_01 = finder.castView(view, R.id.w_img_01, "field 'w_img_01'");
    view = finder.findRequiredView(source, R.id.w_tv_01, "field 'w_tv_01'");
    target.w_tv_01 = finder.castView(view, R.id.w_tv_01, "field 'w_tv_01'");
    view = finder.findRequiredView(source, R.id.w_du_min_01, "field 'w_du_min_01'");
    target.w_du_min_01 = finder.castView(view, R.id.w_du_min_01, "field 'w_du_min_01'");
    view = finder.findRequiredView(source, R.id.w_du_max_01, "field 'w_du_max_01'");
    target.w_du_max_01 = finder.castView(view, R.id.w_du_max_01, "field 'w_du_max_01'");
    view = finder.findRequiredView(source, R.id.w_time_02, "field 'w_time_02'");
    target.w_time_02 = finder.castView(view, R.id.w_time_02, "field 'w_time_02'");
    view = finder.findRequiredView(source, R.id.w_date_02, "field 'w_date_02'");
    target.w_date_02 = finder.castView(view, R.id.w_date_02, "field 'w_date_02'");
    view = finder.findRequiredView(source, R.id.w_img_02, "field 'w_img_02'");
    target.w_img_02 = finder.castView(view, R.id.w_img_02, "field 'w_img_02'");
    view = finder.findRequiredView(source, R.id.w_tv_02, "field 'w_tv_02'");
    target.w_tv_02 = finder.castView(view, R.id.w_tv_02, "field 'w_tv_02'");
    view = finder.findRequiredView(source, R.id.w_du_min_02, "field 'w_du_min_02'");
    target.w_du_min_02 = finder.castView(view, R.id.w_du_min_02, "field 'w_du_min_02'");
    view = finder.findRequiredView(source, R.id.w_du_max_02, "field 'w_du_max_02'");
    target.w_du_max_02 = finder.castView(view, R.id.w_du_max_02, "field 'w_du_max_02'");
    view = finder.findRequiredView(source, R.id.w_time_03, "field 'w_time_03'");
    target.w_time_03 = finder.castView(view, R.id.w_time_03, "field 'w_time_03'");
    view = finder.findRequiredView(source, R.id.w_date_03, "field 'w_date_03'");
    target.w_date_03 = finder.castView(view, R.id.w_date_03, "field 'w_date_03'");
    view = finder.findRequiredView(source, R.id.w_img_03, "field 'w_img_03'");
    target.w_img_03 = finder.castView(view, R.id.w_img_03, "field 'w_img_03'");
    view = finder.findRequiredView(source, R.id.w_tv_03, "field 'w_tv_03'");
    target.w_tv_03 = finder.castView(view, R.id.w_tv_03, "field 'w_tv_03'");
    view = finder.findRequiredView(source, R.id.w_du_min_03, "field 'w_du_min_03'");
    target.w_du_min_03 = finder.castView(view, R.id.w_du_min_03, "field 'w_du_min_03'");
    view = finder.findRequiredView(source, R.id.w_du_max_03, "field 'w_du_max_03'");
    target.w_du_max_03 = finder.castView(view, R.id.w_du_max_03, "field 'w_du_max_03'");
  }

  /**
   * Clears the references in the order bind set them, so the target stops holding the views.
   * Afterwards the fields are null again, and any code that reads them needs a fresh bind first.
   */
  @Override public void unbind(T target) {
    target.linear_weather_bg = null;
    target.header_title_back = null;
    target.header_title_tv = null;
    target.wea_img = null;
    target.wea_tv = null;
    target.wea_date = null;
    target.wea_du = null;
    target.wea_feng_tv = null;
    target.wea_feng_size = null;
    target.w_time_01 = null;
    target.w_date_01 = null;
    target.w_img_01 = null;
    target.w_tv_01 = null;
    target.w_du_min_01 = null;
    target.w_du_max_01 = null;
    target.w_time_02 = null;
    target.w_date_02 = null;
    target.w_img_02 = null;
    target.w_tv_02 = null;
    target.w_du_min_02 = null;
    target.w_du_max_02 = null;
    target.w_time_03 = null;
    target.w_date_03 = null;
    target.w_img_03 = null;
    target.w_tv_03 = null;
    target.w_du_min_03 = null;
    target.w_du_max_03 = null;
  }
}
