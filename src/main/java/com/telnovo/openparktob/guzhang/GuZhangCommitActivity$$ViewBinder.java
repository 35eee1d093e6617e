/*
 * Fills GuZhangCommitActivity's five view fields from its inflated layout, so ButterKnife.bind in
 * that activity must run after setContentView. bind looks up each id as a required view and casts
 * it to the field's declared type, so a missing id or a mismatched widget fails at bind time
 * rather than on first use. unbind sets the same fields back to null.
 */
package com.telnovo.openparktob.guzhang;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class GuZhangCommitActivity$$ViewBinder<T extends GuZhangCommitActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field in the error ButterKnife raises when the view is
        // absent or of the wrong type.
        target.header_title_back = finder.castView(finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'"), R.id.header_title_back, "field 'header_title_back'");
        target.header_title_tv = finder.castView(finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'"), R.id.header_title_tv, "field 'header_title_tv'");
        target.recycle_guzhang = finder.castView(finder.findRequiredView(source, R.id.recycle_guzhang, "field 'recycle_guzhang'"), R.id.recycle_guzhang, "field 'recycle_guzhang'");
        target.edit_reason = finder.castView(finder.findRequiredView(source, R.id.edit_reason, "field 'edit_reason'"), R.id.edit_reason, "field 'edit_reason'");
        target.guzhang_commit = finder.castView(finder.findRequiredView(source, R.id.guzhang_commit, "field 'guzhang_commit'"), R.id.guzhang_commit, "field 'guzhang_commit'");
    }

    @Override
    public void unbind(T target) {
        target.header_title_back = null;
        target.header_title_tv = null;
        target.recycle_guzhang = null;
        target.edit_reason = null;
        target.guzhang_commit = null;
    }
}
