/*
 * Fills GuZhangSucActivity's three view fields from its inflated layout. bind looks up each id as
 * a required view and casts it to the field type, failing at bind time if any view is missing or
 * mismatched. unbind sets the fields back to null.
 */
package com.telnovo.openparktob.guzhang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class GuZhangSucActivity$$ViewBinder<T extends GuZhangSucActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.header_title_back = finder.castView(finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'"), R.id.header_title_back, "field 'header_title_back'");
        target.header_title_tv = finder.castView(finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'"), R.id.header_title_tv, "field 'header_title_tv'");
        target.guzhang_suc = finder.castView(finder.findRequiredView(source, R.id.guzhang_suc, "field 'guzhang_suc'"), R.id.guzhang_suc, "field 'guzhang_suc'");
    }

    @Override
    public void unbind(T target) {
        target.header_title_back = null;
        target.header_title_tv = null;
        target.guzhang_suc = null;
    }
}
