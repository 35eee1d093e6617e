/*
 * Connects CarSiteActivity's four view fields to the layout views with matching ids, and clears
 * them again. bind fetches each id through findRequiredView, then castView converts the view to
 * the field's declared type. The quoted field name is the text that describes the field when a
 * lookup fails. unbind nulls the same four fields, so the two methods must list the same fields.
 */
package com.telnovo.openparktob.carsite;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class CarSiteActivity$$ViewBinder<T extends com.telnovo.openparktob.carsite.CarSiteActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
        target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
        view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
        target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
        view = finder.findRequiredView(source, R.id.header_title_right_tv, "field 'header_title_right_tv'");
        target.header_title_right_tv = finder.castView(view, R.id.header_title_right_tv, "field 'header_title_right_tv'");
        view = finder.findRequiredView(source, R.id.carsite_recycle, "field 'carsite_recycle'");
        target.carsite_recycle = finder.castView(view, R.id.carsite_recycle, "field 'carsite_recycle'");
    }

    @Override
    public void unbind(T target) {
        target.header_title_back = null;
        target.header_title_tv = null;
        target.header_title_right_tv = null;
        target.carsite_recycle = null;
    }
}
