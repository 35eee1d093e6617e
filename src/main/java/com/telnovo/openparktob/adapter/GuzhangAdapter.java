/*
 * Binds each Guzhang to a selectable option showing its name, with the enclosing frame styled
 * filled or outlined according to isFlag.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.Guzhang;

import java.util.ArrayList;

public class GuzhangAdapter extends BaseQuickAdapter<Guzhang,BaseViewHolder> {


    private Context context;

    public GuzhangAdapter(Context context, int layoutResId, ArrayList<Guzhang> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Guzhang modle) {

        FrameLayout item_fram=(FrameLayout)viewHolder.getView(R.id.item_fram);
        TextView item_tv_guzhang=(TextView)viewHolder.getView(R.id.item_tv_guzhang);

        // The item is used without a null check, so the list must hold no null entries.
        item_tv_guzhang.setText(modle.getName());

        // The background goes on the FrameLayout while the colour goes on the TextView. Both
        // branches set both, so recycled cells do not keep the old state.
        if (modle.isFlag()){
            item_fram.setBackgroundResource(R.drawable.btn_black_default_yuan_bg);
            item_tv_guzhang.setTextColor(Color.parseColor("#ffffff"));
        } else {
            item_fram.setBackgroundResource(R.drawable.btn_black_default_yuan_xian);
            item_tv_guzhang.setTextColor(Color.parseColor("#231815"));
        }

    }

}
