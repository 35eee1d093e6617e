/*
 * Shows each Space in a search list by its space number alone, one TextView per row.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.Space;

import java.util.ArrayList;

public class ItemSearchAdapter extends BaseQuickAdapter<Space,BaseViewHolder> {

    private Context context;

    public ItemSearchAdapter(Context context, int layoutResId, ArrayList<Space> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Space modle) {

        TextView ss=(TextView)viewHolder.getView(R.id.item_ss);
        // The Space is used without a null check, so the list must hold no null entries.
        ss.setText(modle.getSpace_no());
    }



}
