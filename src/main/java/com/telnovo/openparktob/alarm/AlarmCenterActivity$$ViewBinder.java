/*
 * Binds the alarm list screen's back icon, title text and list view to the matching fields of an
 * AlarmCenterActivity, and clears them again. bind looks up each id in source as a required view
 * and casts it to the field's declared type. unbind sets the same three fields to null, so the
 * activity must not touch them after unbind.
 */
package com.telnovo.openparktob.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class AlarmCenterActivity$$ViewBinder<T extends AlarmCenterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView gets a description naming the field, so a missing id is reported
        // against that field instead of leaving it null.
        view = (View)finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
        target.header_title_back = (ImageView)finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
        view = (View)finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
        target.header_title_tv = (TextView)finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
        view = (View)finder.findRequiredView(source, R.id.alarm_recycle, "field 'alarm_recycle'");
        target.alarm_recycle = (RecyclerView)finder.castView(view, R.id.alarm_recycle, "field 'alarm_recycle'");
    }

    @Override
    public void unbind(T target) {
        target.header_title_back = null;
        target.header_title_tv = null;
        target.alarm_recycle = null;
    }

}
