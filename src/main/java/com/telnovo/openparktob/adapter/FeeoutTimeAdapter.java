/*
 * Renders each HourObj as a duration chip labelled with its hour count, styled as selected or
 * unfocused according to isSel.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.HourObj;

import java.util.ArrayList;

public class FeeoutTimeAdapter extends BaseQuickAdapter<HourObj,BaseViewHolder> {


    private Context context;

    public FeeoutTimeAdapter(Context context, int layoutResId, ArrayList<HourObj> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HourObj modle) {

        TextView tv_dur=(TextView)viewHolder.getView(R.id.item_tv_dur);

        if (modle!=null){
            // The hour is concatenated with 小时, so 2 shows as 2小时.
            tv_dur.setText(modle.getHour()+"小时");

            // Selection lives in HourObj, so the highlight moves only after the flag changes and
            // the row is bound again.
            if (modle.isSel()){
                tv_dur.setBackgroundResource(R.drawable.fee_dur_sel_bg);
                tv_dur.setTextColor(Color.parseColor("#ffffff"));
            } else {
                tv_dur.setBackgroundResource(R.drawable.fee_dur_nofouce_bg);
                tv_dur.setTextColor(Color.parseColor("#231815"));
            }
        }
    }


}
