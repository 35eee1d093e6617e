/*
 * ButterKnife view binder for AdviceActivity. bind looks up each of the four required views by id
 * in the source and casts it into the matching field of the target. If a view is absent, the
 * lookup fails and reports the quoted field description. unbind clears the same fields.
 */
package com.telnovo.openparktob.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class AdviceActivity$$ViewBinder<T extends AdviceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'");
        target.header_title_back = finder.castView(view, R.id.header_title_back, "field 'header_title_back'");
        view = finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'");
        target.header_title_tv = finder.castView(view, R.id.header_title_tv, "field 'header_title_tv'");
        view = finder.findRequiredView(source, R.id.advice_edit, "field 'advice_edit'");
        target.advice_edit = finder.castView(view, R.id.advice_edit, "field 'advice_edit'");
        view = finder.findRequiredView(source, R.id.advice_commit, "field 'advice_commit'");
        target.advice_commit = finder.castView(view, R.id.advice_commit, "field 'advice_commit'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field stops the activity from holding views after unbinding. Any
        // field added to bind must also be cleared here.
        target.header_title_back = null;
        target.header_title_tv = null;
        target.advice_edit = null;
        target.advice_commit = null;
    }
}
