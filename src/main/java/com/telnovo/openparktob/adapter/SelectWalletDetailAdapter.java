/*
 * Renders each option as a single text view, taking its label from the map's "content" entry and
 * its background from the Boolean "flag" entry.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectWalletDetailAdapter extends BaseQuickAdapter<HashMap,BaseViewHolder> {

    private Context context;

    public SelectWalletDetailAdapter(Context context, int layoutResId, ArrayList<HashMap> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HashMap map) {
        TextView tv_type = baseViewHolder.getView(R.id.item_type);
        tv_type.setText(map.get("content").toString());
        // The cast unboxes, so every map needs a non-null Boolean under "flag". True picks
        // btn_black_default_bg and false picks btn_black_default_xian.
        if ((boolean) map.get("flag")){
            tv_type.setBackgroundResource(R.drawable.btn_black_default_bg);
        }else{
            tv_type.setBackgroundResource(R.drawable.btn_black_default_xian);
        }
    }
}
