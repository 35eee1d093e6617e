/*
 * Connects HomeFragment's view fields to the views of its inflated layout. bind looks up each id
 * in the source, casts the view to the field's declared type and stores it on the target, and
 * unbind clears those same fields again. The fields can be used only between the two calls,
 * because before bind and after unbind they hold null.
 */
package com.telnovo.openparktob.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.CircleImageView;

/**
 * The binder writes the target's fields directly, so each bound field in HomeFragment must stay
 * visible to this package and keep the name and view type used here.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the source, and its third argument names
     * the field in that failure. rootLayout may inflate either the small or the regular home
     * layout, and both go through this same binding, so both layouts need every id below.
     */
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
        // castView returns the found view typed as the field. A layout view of an incompatible
        // class therefore fails here during binding rather than at first use.
        target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
        view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
        target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
        view = finder.findRequiredView(source, R.id.main_recycle, "field 'main_recycle'");
        target.main_recycle = finder.castView(view, R.id.main_recycle, "field 'main_recycle'");
        view = finder.findRequiredView(source, R.id.weather_tv, "field 'weather_tv'");
        target.weather_tv = finder.castView(view, R.id.weather_tv, "field 'weather_tv'");
        view = finder.findRequiredView(source, R.id.date_tv, "field 'date_tv'");
        target.date_tv = finder.castView(view, R.id.date_tv, "field 'date_tv'");
        view = finder.findRequiredView(source, R.id.week_tv, "field 'week_tv'");
        target.week_tv = finder.castView(view, R.id.week_tv, "field 'week_tv'");
        view = finder.findRequiredView(source, R.id.main_pic, "field 'main_pic'");
        target.main_pic = finder.castView(view, R.id.main_pic, "field 'main_pic'");
        view = finder.findRequiredView(source, R.id.main_name, "field 'main_name'");
        target.main_name = finder.castView(view, R.id.main_name, "field 'main_name'");
        view = finder.findRequiredView(source, R.id.main_perinfo, "field 'main_perinfo'");
        target.main_perinfo = finder.castView(view, R.id.main_perinfo, "field 'main_perinfo'");
        view = finder.findRequiredView(source, R.id.tv_site_name, "field 'tv_site_name'");
        target.tv_site_name = finder.castView(view, R.id.tv_site_name, "field 'tv_site_name'");
        view = finder.findRequiredView(source, R.id.linear_city_select, "field 'linear_city_select'");
        target.linear_city_select = finder.castView(view, R.id.linear_city_select, "field 'linear_city_select'");
        view = finder.findRequiredView(source, R.id.homeSipRefresh, "field 'homeSipRefresh'");
        target.homeSipRefresh = finder.castView(view, R.id.homeSipRefresh, "field 'homeSipRefresh'");
        view = finder.findRequiredView(source, R.id.wea_img, "field 'wea_img'");
        target.wea_img = finder.castView(view, R.id.wea_img, "field 'wea_img'");
    }

    /**
     * Resets exactly the thirteen fields set in bind, so the fragment stops holding views of a
     * discarded layout. A new binding added to bind needs its reset added here too.
     */
    @Override public void unbind(T target) {
        target.header_title_back = null;
        target.header_title_tv = null;
        target.main_recycle = null;
        target.weather_tv = null;
        target.date_tv = null;
        target.week_tv = null;
        target.main_pic = null;
        target.main_name = null;
        target.main_perinfo = null;
        target.tv_site_name = null;
        target.linear_city_select = null;
        target.homeSipRefresh = null;
        target.wea_img = null;
    }
}
