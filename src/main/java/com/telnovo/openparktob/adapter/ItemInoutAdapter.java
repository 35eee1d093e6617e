/*
 * Lists Door entries by name, one TextView per row.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.Door;

import java.util.ArrayList;

public class ItemInoutAdapter extends BaseQuickAdapter<Door,BaseViewHolder> {

    private Context context;

    public ItemInoutAdapter(Context context, int layoutResId, ArrayList<Door> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Door modle) {

        TextView tv=(TextView)viewHolder.getView(R.id.item_tv);

       // Only the name is shown, and getName is called directly, so entries must not be null.
       tv.setText(modle.getName());
    }
}
