/*
 * Binds the view fields of OrderDetailActivity to views in its layout and releases them again.
 * bind looks each resource id up in source and casts the result to the field's declared type,
 * assigning fourteen fields in turn. unbind clears the same fourteen fields, so every field added
 * to bind needs a matching line there. ButterKnife.bind(this) in the activity's onCreate runs bind
 * right after setContentView, so all these ids must exist in activity_order_detail.
 */
package com.telnovo.openparktob.inout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * castView is generic and returns whatever type the assignment target asks for, which is the
 * unchecked conversion this annotation silences.
 */
@SuppressWarnings("unchecked")
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder abstracts how views are found in source; for the activity, source is the activity
   * itself, so lookups go through its content view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each found view is needed only until it is cast
    // and stored.
    View view;
    // findRequiredView throws rather than returning null when the id is absent, and the quoted
    // description names the field in that error.
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    // The cast checks the found view against the field's type, here ImageView, and fails with the
    // same field description on a mismatch.
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.order_park_name, "field 'order_park_name'");
    target.order_park_name = finder.castView(view, R.id.order_park_name, "field 'order_park_name'");
    view = finder.findRequiredView(source, R.id.order_take_time, "field 'order_take_time'");
    target.order_take_time = finder.castView(view, R.id.order_take_time, "field 'order_take_time'");
    view = finder.findRequiredView(source, R.id.order_back_time, "field 'order_back_time'");
    target.order_back_time = finder.castView(view, R.id.order_back_time, "field 'order_back_time'");
    view = finder.findRequiredView(source, R.id.order_duration, "field 'order_duration'");
    target.order_duration = finder.castView(view, R.id.order_duration, "field 'order_duration'");
    view = finder.findRequiredView(source, R.id.order_park_price, "field 'order_park_price'");
    target.order_park_price = finder.castView(view, R.id.order_park_price, "field 'order_park_price'");
    view = finder.findRequiredView(source, R.id.order_park_coupon, "field 'order_park_coupon'");
    target.order_park_coupon = finder.castView(view, R.id.order_park_coupon, "field 'order_park_coupon'");
    view = finder.findRequiredView(source, R.id.order_coupon, "field 'order_coupon'");
    target.order_coupon = finder.castView(view, R.id.order_coupon, "field 'order_coupon'");
    view = finder.findRequiredView(source, R.id.order_price, "field 'order_price'");
    target.order_price = finder.castView(view, R.id.order_price, "field 'order_price'");
    view = finder.findRequiredView(source, R.id.order_pay, "field 'order_pay'");
    target.order_pay = finder.castView(view, R.id.order_pay, "field 'order_pay'");
    view = finder.findRequiredView(source, R.id.order_tip, "field 'order_tip'");
    target.order_tip = finder.castView(view, R.id.order_tip, "field 'order_tip'");
    view = finder.findRequiredView(source, R.id.linear3, "field 'linear3'");
    target.linear3 = finder.castView(view, R.id.linear3, "field 'linear3'");
    view = finder.findRequiredView(source, R.id.order_fang, "field 'order_fang'");
    target.order_fang = finder.castView(view, R.id.order_fang, "field 'order_fang'");
  }

  /**
   * Nulling the fields drops the activity's references to its views, so after this call any use of
   * them fails.
   */
  @Override
  public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.order_park_name = null;
    target.order_take_time = null;
    target.order_back_time = null;
    target.order_duration = null;
    target.order_park_price = null;
    target.order_park_coupon = null;
    target.order_coupon = null;
    target.order_price = null;
    target.order_pay = null;
    target.order_tip = null;
    target.linear3 = null;
    target.order_fang = null;
  }
}
