/*
 * Copies the views of CarSiteManagerActivity's layout into its view fields by resource id, and
 * clears them again. bind looks up each id in source through the Finder, which requires the view
 * to exist, and casts it to the type of the receiving field; unbind sets the same fields back to
 * null. ButterKnife.bind(this) in the activity's onCreate runs bind, so these fields are null
 * before that call.
 */
package com.telnovo.openparktob.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

/**
 * T is bounded by the activity type so the binder can assign the activity's package-private view
 * fields directly.
 */
public class CarSiteManagerActivity$$ViewBinder<T extends com.telnovo.openparktob.manager.CarSiteManagerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If an id is not found, findRequiredView throws; the quoted text names the field in that
        // error, and castView reports it again when the found view has a type that does not fit
        // the field.
        target.header_title_back = finder.castView(finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'"), R.id.header_title_back, "field 'header_title_back'");
        target.header_title_tv = finder.castView(finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'"), R.id.header_title_tv, "field 'header_title_tv'");
        target.manager_all = finder.castView(finder.findRequiredView(source, R.id.manager_all, "field 'manager_all'"), R.id.manager_all, "field 'manager_all'");
        target.mana_tv = finder.castView(finder.findRequiredView(source, R.id.mana_tv, "field 'mana_tv'"), R.id.mana_tv, "field 'mana_tv'");
        // castView takes its target type from the field, so the view with this id must be a
        // MyDrawArcView in the layout.
        target.mana_img = finder.castView(finder.findRequiredView(source, R.id.mana_img, "field 'mana_img'"), R.id.mana_img, "field 'mana_img'");
        target.manager_all_goto = finder.castView(finder.findRequiredView(source, R.id.manager_all_goto, "field 'manager_all_goto'"), R.id.manager_all_goto, "field 'manager_all_goto'");
        target.mana_start_linear = finder.castView(finder.findRequiredView(source, R.id.mana_start_linear, "field 'mana_start_linear'"), R.id.mana_start_linear, "field 'mana_start_linear'");
        target.mana_end_linear = finder.castView(finder.findRequiredView(source, R.id.mana_end_linear, "field 'mana_end_linear'"), R.id.mana_end_linear, "field 'mana_end_linear'");
        target.mana_time_linear = finder.castView(finder.findRequiredView(source, R.id.mana_time_linear, "field 'mana_time_linear'"), R.id.mana_time_linear, "field 'mana_time_linear'");
        target.mana_date_linear = finder.castView(finder.findRequiredView(source, R.id.mana_date_linear, "field 'mana_date_linear'"), R.id.mana_date_linear, "field 'mana_date_linear'");
        target.mana_start_tv = finder.castView(finder.findRequiredView(source, R.id.mana_start_tv, "field 'mana_start_tv'"), R.id.mana_start_tv, "field 'mana_start_tv'");
        target.mana_end_tv = finder.castView(finder.findRequiredView(source, R.id.mana_end_tv, "field 'mana_end_tv'"), R.id.mana_end_tv, "field 'mana_end_tv'");
        target.mana_time_tv = finder.castView(finder.findRequiredView(source, R.id.mana_time_tv, "field 'mana_time_tv'"), R.id.mana_time_tv, "field 'mana_time_tv'");
        target.mana_date_tv = finder.castView(finder.findRequiredView(source, R.id.mana_date_tv, "field 'mana_date_tv'"), R.id.mana_date_tv, "field 'mana_date_tv'");
        target.mana_commit = finder.castView(finder.findRequiredView(source, R.id.mana_commit, "field 'mana_commit'"), R.id.mana_commit, "field 'mana_commit'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references means the target no longer holds its views; the fields must not
        // be used after this until bind runs again.
        target.header_title_back = null;
        target.header_title_tv = null;
        target.manager_all = null;
        target.mana_tv = null;
        target.mana_img = null;
        target.manager_all_goto = null;
        target.mana_start_linear = null;
        target.mana_end_linear = null;
        target.mana_time_linear = null;
        target.mana_date_linear = null;
        target.mana_start_tv = null;
        target.mana_end_tv = null;
        target.mana_time_tv = null;
        target.mana_date_tv = null;
        target.mana_commit = null;
    }
}
