/*
 * Binds the nickname screen's views into the target activity's fields by resource id, and clears
 * them again. bind looks up each id with findRequiredView, which throws when the id is missing
 * from the inflated layout, so it must run after the content view is set. unbind nulls each field
 * that bind set.
 */
package com.telnovo.openparktob.personinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class UpdateNicknameActivity$$ViewBinder<T extends UpdateNicknameActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.header_title_back = finder.castView(finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'"), R.id.header_title_back, "field 'header_title_back'");
        target.header_title_tv = finder.castView(finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'"), R.id.header_title_tv, "field 'header_title_tv'");
        target.update_nn_et = finder.castView(finder.findRequiredView(source, R.id.update_nn_et, "field 'update_nn_et'"), R.id.update_nn_et, "field 'update_nn_et'");
        target.update_nn_commit = finder.castView(finder.findRequiredView(source, R.id.update_nn_commit, "field 'update_nn_commit'"), R.id.update_nn_commit, "field 'update_nn_commit'");
        // status_bar is kept as a plain View, so it needs no castView step.
        target.status_bar = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields drops the activity's references to its views.
        target.header_title_back = null;
        target.header_title_tv = null;
        target.update_nn_et = null;
        target.update_nn_commit = null;
        target.status_bar = null;
    }
}
