/*
 * Shows each Site's name and styles it by its isDefault value. The default site gets bold type,
 * the site_sel_bg background and its own text color, and every other site gets the plain set.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.Site;

import java.util.ArrayList;

public class SiteSelectAdapter extends BaseQuickAdapter<Site, BaseViewHolder> {

    private Context context;

    public SiteSelectAdapter(Context context, int layoutResId, ArrayList<Site> data) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, Site site) {
        TextView tv_siteName = baseViewHolder.getView(R.id.item_tv_site_name);
        tv_siteName.setText(site.getName());
        // Checking for null first keeps an absent Integer from being unboxed, and only exactly 1
        // counts as default. Each branch sets typeface, background and color together, so a reused
        // view never keeps the other style.
        if (site.getIsDefault() != null && site.getIsDefault() == 1){
            tv_siteName.setTypeface(Typeface.DEFAULT_BOLD);
            tv_siteName.setBackgroundResource(R.drawable.site_sel_bg);
            tv_siteName.setTextColor(Color.parseColor("#231815"));
        }else{
            tv_siteName.setTypeface(Typeface.DEFAULT);
            tv_siteName.setBackgroundResource(R.drawable.site_sel_xian_bg);
            tv_siteName.setTextColor(Color.parseColor("#505050"));
        }
    }

}
