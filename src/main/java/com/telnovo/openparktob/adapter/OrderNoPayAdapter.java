/*
 * Fills an unpaid-order row from an Order. The site name, lease number and car number go straight
 * into text views. The take and back timestamps are parsed and formatted, and their difference
 * becomes the duration text when both are present. The pay amount is shown last, and a null order
 * leaves every view untouched.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.TimeUtil;
import com.telnovo.openparktob.data.entity.Order;

import java.util.ArrayList;

public class OrderNoPayAdapter extends BaseQuickAdapter<Order,BaseViewHolder> {

    private Context context;

    public OrderNoPayAdapter(Context context, int layoutResId, ArrayList<Order> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Order order) {
        TextView tname = baseViewHolder.getView(R.id.alarm_name);
        TextView tNo = baseViewHolder.getView(R.id.alarm_no);
        TextView tcarNo = baseViewHolder.getView(R.id.alarm_carno);
        TextView tinTime = baseViewHolder.getView(R.id.alarm_in_time);
        TextView toutTime = baseViewHolder.getView(R.id.alarm_out_time);
        TextView talarmTime = baseViewHolder.getView(R.id.alarm_duration);
        TextView talarmMoney = baseViewHolder.getView(R.id.alarm_money);

        if (order != null){
            tname.setText(order.getSiteName());
            tNo.setText(order.getLeaseNo());
            tcarNo.setText(order.getCarNo());

            long takeTime = 0;
            long backTime = 0;

            // The timestamp string must hold a whole number, because Long.valueOf throws
            // NumberFormatException on any other text. A null or empty value only blanks the field
            // and leaves takeTime at 0.
            if (order.getTakeTime() != null && !order.getTakeTime().equals("")){
                takeTime = Long.valueOf(order.getTakeTime());
                tinTime.setText(TimeUtil.timeConvertyyyyMMddHHmmss(order.getTakeTime()));
            } else {
                tinTime.setText("");
            }
            if (order.getBackTime() != null && !order.getBackTime().equals("")){
                backTime = Long.valueOf(order.getBackTime());
                toutTime.setText(TimeUtil.timeConvertyyyyMMddHHmmss(order.getBackTime()));
            } else {
                toutTime.setText("");
            }

            // Both times must be positive, so a missing one blanks the duration. With a take time
            // of 1000 and a back time of 4600, the formatter receives 3600, in the same unit as
            // the stored timestamps.
            if (takeTime > 0 && backTime > 0){
                talarmTime.setText(DateString.timeHmsConvertDayHmsGaojing(backTime - takeTime) + "");
            } else {
                talarmTime.setText("");
            }
            talarmMoney.setText(order.getPayAmount() + "");
        }

    }
}
