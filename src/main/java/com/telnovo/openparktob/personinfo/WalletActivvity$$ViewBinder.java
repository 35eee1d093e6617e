/*
 * Binds the wallet screen's views into the target activity's fields and clears them on unbind.
 * Each id is looked up with findRequiredView, which throws when the id is absent. castView then
 * converts the result to the field's declared type, so a layout view of another type fails here
 * rather than later. bind must follow setContentView, and unbind nulls each of the thirteen fields
 * that bind set.
 */
package com.telnovo.openparktob.personinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.telnovo.openparktob.R;

public class WalletActivvity$$ViewBinder<T extends WalletActivvity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.header_title_back = finder.castView(finder.findRequiredView(source, R.id.header_title_back, "field 'header_title_back'"), R.id.header_title_back, "field 'header_title_back'");
        target.header_title_tv = finder.castView(finder.findRequiredView(source, R.id.header_title_tv, "field 'header_title_tv'"), R.id.header_title_tv, "field 'header_title_tv'");
        target.wallet = finder.castView(finder.findRequiredView(source, R.id.wallet, "field 'wallet'"), R.id.wallet, "field 'wallet'");
        target.wallet_today = finder.castView(finder.findRequiredView(source, R.id.wallet_today, "field 'wallet_today'"), R.id.wallet_today, "field 'wallet_today'");
        target.wallet_all = finder.castView(finder.findRequiredView(source, R.id.wallet_all, "field 'wallet_all'"), R.id.wallet_all, "field 'wallet_all'");
        target.wallet_more = finder.castView(finder.findRequiredView(source, R.id.wallet_more, "field 'wallet_more'"), R.id.wallet_more, "field 'wallet_more'");
        // recycle_wallet is cast to RecyclerView; the activity later gives it a layout manager and
        // an adapter.
        target.recycle_wallet = finder.castView(finder.findRequiredView(source, R.id.recycle_wallet, "field 'recycle_wallet'"), R.id.recycle_wallet, "field 'recycle_wallet'");
        // rea_null is the RelativeLayout shown in place of the list when the first page is empty.
        target.rea_null = finder.castView(finder.findRequiredView(source, R.id.rea_null, "field 'rea_null'"), R.id.rea_null, "field 'rea_null'");
        target.wallet_tip = finder.castView(finder.findRequiredView(source, R.id.wallet_tip, "field 'wallet_tip'"), R.id.wallet_tip, "field 'wallet_tip'");
        // status_bar stays a plain View, so no castView step is needed.
        target.status_bar = finder.findRequiredView(source, R.id.status_bar, "field 'status_bar'");
        target.wallet_tip2 = finder.castView(finder.findRequiredView(source, R.id.wallet_tip2, "field 'wallet_tip2'"), R.id.wallet_tip2, "field 'wallet_tip2'");
        target.wallet_tv01 = finder.castView(finder.findRequiredView(source, R.id.wallet_tv01, "field 'wallet_tv01'"), R.id.wallet_tv01, "field 'wallet_tv01'");
        target.wallet_tv02 = finder.castView(finder.findRequiredView(source, R.id.wallet_tv02, "field 'wallet_tv02'"), R.id.wallet_tv02, "field 'wallet_tv02'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the activity's view references once it is unbound.
        target.header_title_back = null;
        target.header_title_tv = null;
        target.wallet = null;
        target.wallet_today = null;
        target.wallet_all = null;
        target.wallet_more = null;
        target.recycle_wallet = null;
        target.rea_null = null;
        target.wallet_tip = null;
        target.status_bar = null;
        target.wallet_tip2 = null;
        target.wallet_tv01 = null;
        target.wallet_tv02 = null;
    }
}
