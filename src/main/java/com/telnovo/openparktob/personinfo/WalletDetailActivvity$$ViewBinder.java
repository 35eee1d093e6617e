/*
 * Finds the seven views of the wallet detail screen by resource id, stores them in the activity's
 * package-private fields, and later clears them again. bind must run before the activity uses any
 * of those fields, because they stay null until then. unbind sets them back to null so the
 * activity holds no view references after it.
 */
package com.telnovo.openparktob.personinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class WalletDetailActivvity$$ViewBinder<T extends WalletDetailActivvity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView fails when the id is missing from source, and its
   * message names the field. castView then converts the found view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
    target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
    view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
    target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
    view = finder.findRequiredView(source, R.id.header_title_right_tv, "field 'header_title_right_tv'");
    target.header_title_right_tv = finder.castView(view, R.id.header_title_right_tv, "field 'header_title_right_tv'");
    view = finder.findRequiredView(source, R.id.wallet_detail_linear, "field 'wallet_detail_linear'");
    target.wallet_detail_linear = finder.castView(view, R.id.wallet_detail_linear, "field 'wallet_detail_linear'");
    view = finder.findRequiredView(source, R.id.recycle_wallet_detail, "field 'recycle_wallet_detail'");
    target.recycle_wallet_detail = finder.castView(view, R.id.recycle_wallet_detail, "field 'recycle_wallet_detail'");
    view = finder.findRequiredView(source, R.id.rea_null, "field 'rea_null'");
    target.rea_null = finder.castView(view, R.id.rea_null, "field 'rea_null'");
    view = finder.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
    target.tv_null = finder.castView(view, R.id.tv_null, "field 'tv_null'");
  }

  /**
   * Nulls the same seven fields that bind set, so any use of them before bind runs again throws a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.header_title_back = null;
    target.header_title_tv = null;
    target.header_title_right_tv = null;
    target.wallet_detail_linear = null;
    target.recycle_wallet_detail = null;
    target.rea_null = null;
    target.tv_null = null;
  }
}
