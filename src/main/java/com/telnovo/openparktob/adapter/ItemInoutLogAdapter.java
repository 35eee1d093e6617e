/*
 * Adapts a list of strings to rows of the given layout. For each bound row, convert looks up four
 * TextViews by id: item_log_sitename, item_log_fangxiang, item_log_date and item_log_carno.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;

import java.util.ArrayList;

public class ItemInoutLogAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    private Context context;

    /**
     * The layout passed in must contain those four ids as TextViews, since convert casts each view
     * it finds.
     */
    public ItemInoutLogAdapter(Context context, int layoutResId, ArrayList<String> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String modle) {

        TextView item_log_sitename=(TextView)viewHolder.getView(R.id.item_log_sitename);
        TextView item_log_fangxiang=(TextView)viewHolder.getView(R.id.item_log_fangxiang);
        TextView item_log_date=(TextView)viewHolder.getView(R.id.item_log_date);
        TextView item_log_carno=(TextView)viewHolder.getView(R.id.item_log_carno);



    }
}
