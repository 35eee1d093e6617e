/*
 * Binds the ten view fields of LoginActivity to their layout views by id, and clears them again.
 * bind looks up each view in source through the ButterKnife finder and casts it to the field's
 * declared type. unbind sets every field back to null, so the activity no longer holds the views.
 * LoginActivity triggers bind through ButterKnife.bind after setContentView, so every id must
 * exist in the inflated layout.
 */
package com.telnovo.openparktob.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source.
    // castView fails the same way if the view is not of the field's type. So a layout change that
    // drops or retypes one of these ids breaks binding at startup rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.login_name, "field 'login_name'");
    target.login_name = finder.castView(view, R.id.login_name, "field 'login_name'");
    view = finder.findRequiredView(source, R.id.login_pw, "field 'login_pw'");
    target.login_pw = finder.castView(view, R.id.login_pw, "field 'login_pw'");
    view = finder.findRequiredView(source, R.id.login_linear_pw, "field 'login_linear_pw'");
    target.login_linear_pw = finder.castView(view, R.id.login_linear_pw, "field 'login_linear_pw'");
    view = finder.findRequiredView(source, R.id.login_img_pw, "field 'login_img_pw'");
    target.login_img_pw = finder.castView(view, R.id.login_img_pw, "field 'login_img_pw'");
    view = finder.findRequiredView(source, R.id.login_login, "field 'login_login'");
    target.login_login = finder.castView(view, R.id.login_login, "field 'login_login'");
    view = finder.findRequiredView(source, R.id.login_tv_pw, "field 'login_tv_pw'");
    target.login_tv_pw = finder.castView(view, R.id.login_tv_pw, "field 'login_tv_pw'");
    view = finder.findRequiredView(source, R.id.login_pw_eye, "field 'login_pw_eye'");
    target.login_pw_eye = finder.castView(view, R.id.login_pw_eye, "field 'login_pw_eye'");
    view = finder.findRequiredView(source, R.id.login_img_xieyi, "field 'login_img_xieyi'");
    target.login_img_xieyi = finder.castView(view, R.id.login_img_xieyi, "field 'login_img_xieyi'");
    view = finder.findRequiredView(source, R.id.tv_xxx, "field 'tv_xxx'");
    target.tv_xxx = finder.castView(view, R.id.tv_xxx, "field 'tv_xxx'");
    view = finder.findRequiredView(source, R.id.tv_pri, "field 'tv_pri'");
    target.tv_pri = finder.castView(view, R.id.tv_pri, "field 'tv_pri'");
  }

  /**
   * Nulls the same ten fields that bind assigned; a field added to bind needs a matching line
   * here.
   */
  @Override
  public void unbind(T target) {
    target.login_name = null;
    target.login_pw = null;
    target.login_linear_pw = null;
    target.login_img_pw = null;
    target.login_login = null;
    target.login_tv_pw = null;
    target.login_pw_eye = null;
    target.login_img_xieyi = null;
    target.tv_xxx = null;
    target.tv_pri = null;
  }
}
