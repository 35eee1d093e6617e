/*
 * Connects the alarm detail layout's views to the thirteen matching fields of an
 * AlarmDetailActivity, and disconnects them again. bind resolves each id from source through the
 * finder as a required view. It then casts the view to the field's declared type, passing a
 * description that names the field for error reporting. The fields are filled one after another
 * with no dependence between them. The activity can use them only after bind has run. unbind nulls
 * every field that bind sets.
 */
package com.telnovo.openparktob.alarm;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class AlarmDetailActivity$$ViewBinder<T extends AlarmDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id instead of yielding null, so each id listed here
        // must exist in the layout used with this binder.
        view = (View)finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
        target.header_title_back = (ImageView)finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
        view = (View)finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
        target.header_title_tv = (TextView)finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
        view = (View)finder.findRequiredView(source, R.id.toDeal, "field 'toDeal'");
        target.toDeal = (TextView)finder.castView(view, R.id.toDeal, "field 'toDeal'");
        view = (View)finder.findRequiredView(source, R.id.alarm_site_name, "field 'alarm_site_name'");
        target.alarm_site_name = (TextView)finder.castView(view, R.id.alarm_site_name, "field 'alarm_site_name'");
        view = (View)finder.findRequiredView(source, R.id.alarm_space_no, "field 'alarm_space_no'");
        target.alarm_space_no = (TextView)finder.castView(view, R.id.alarm_space_no, "field 'alarm_space_no'");
        view = (View)finder.findRequiredView(source, R.id.alarm_time, "field 'alarm_time'");
        target.alarm_time = (TextView)finder.castView(view, R.id.alarm_time, "field 'alarm_time'");
        view = (View)finder.findRequiredView(source, R.id.alarm_type, "field 'alarm_type'");
        target.alarm_type = (TextView)finder.castView(view, R.id.alarm_type, "field 'alarm_type'");
        view = (View)finder.findRequiredView(source, R.id.alarm_content, "field 'alarm_content'");
        target.alarm_content = (TextView)finder.castView(view, R.id.alarm_content, "field 'alarm_content'");
        // The plate-number row is bound as a container, so the activity can show or hide the whole
        // row at once.
        view = (View)finder.findRequiredView(source, R.id.carno_linear, "field 'carno_linear'");
        target.carno_linear = (LinearLayout)finder.castView(view, R.id.carno_linear, "field 'carno_linear'");
        view = (View)finder.findRequiredView(source, R.id.alarm_car_no, "field 'alarm_car_no'");
        target.alarm_car_no = (TextView)finder.castView(view, R.id.alarm_car_no, "field 'alarm_car_no'");
        view = (View)finder.findRequiredView(source, R.id.alarm_img, "field 'alarm_img'");
        target.alarm_img = (ImageView)finder.castView(view, R.id.alarm_img, "field 'alarm_img'");
        // The unpaid-order list view; the activity attaches its layout manager and adapter after
        // binding.
        view = (View)finder.findRequiredView(source, R.id.orderNoPayRcy, "field 'orderNoPayRcy'");
        target.orderNoPayRcy = (RecyclerView)finder.castView(view, R.id.orderNoPayRcy, "field 'orderNoPayRcy'");
        // A platform KeyboardView; castView reports a mismatch if the layout holds another view
        // class under this id.
        view = (View)finder.findRequiredView(source, R.id.keyboard_view, "field 'keyboard_view'");
        target.keyboard_view = (KeyboardView)finder.castView(view, R.id.keyboard_view, "field 'keyboard_view'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field bind assigned, so the target holds none of these views afterwards. A
        // field added to bind needs a matching line here.
        target.header_title_back = null;
        target.header_title_tv = null;
        target.toDeal = null;
        target.alarm_site_name = null;
        target.alarm_space_no = null;
        target.alarm_time = null;
        target.alarm_type = null;
        target.alarm_content = null;
        target.carno_linear = null;
        target.alarm_car_no = null;
        target.alarm_img = null;
        target.orderNoPayRcy = null;
        target.keyboard_view = null;
    }

}
