/*
 * Shows a visitor appointment row: the visitor name, the creation time and start time formatted by
 * TimeUtil, and the car number, with the start time colored by status. A null appointment leaves
 * the row's views untouched.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.TimeUtil;
import com.telnovo.openparktob.data.entity.VisitorAppoint;

import java.util.ArrayList;

public class VisitiorLogAdapter extends BaseQuickAdapter<VisitorAppoint,BaseViewHolder> {

    private Context context;

    public VisitiorLogAdapter(Context context, int layoutResId, ArrayList<VisitorAppoint> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VisitorAppoint visitorAppoint) {
        TextView tv_name = baseViewHolder.getView(R.id.name);
        TextView tv_apply_time =  baseViewHolder.getView(R.id.tv_apply_time);
        TextView tv_visitor_time = baseViewHolder.getView(R.id.visitor_time);
        TextView tv_carno = baseViewHolder.getView(R.id.carno);

        if (visitorAppoint != null){
            tv_name.setText(visitorAppoint.getVisitor_name());
            // The timestamps are concatenated into strings because the TimeUtil formatter takes
            // text. A null value would therefore arrive as the text "null".
            tv_apply_time.setText("申请时间: " + TimeUtil.timeConvertyyyyMMddHHmm(visitorAppoint.getCreatetime() + ""));
            tv_visitor_time.setText(TimeUtil.timeConvertyyyyMMddHHmm(visitorAppoint.getStart_time() + ""));
            tv_carno.setText(visitorAppoint.getCar_no());

            // Only status 1 gets the first color, and every other status, including any unknown
            // code, gets the second.
            if (visitorAppoint.getStatus() == 1){
                tv_visitor_time.setTextColor(Color.parseColor("#20B122"));
            }else{
                tv_visitor_time.setTextColor(Color.parseColor("#757575"));
            }
        }


    }
}
