/*
 * Binds each parking Space to a row showing its space number, opening hours, a coloured status
 * word and, for in-use and booked spaces, how long it has been occupied. Elapsed time is the
 * current clock minus a start stamp, formatted by DateString.timeHmsConvertDayHms2. The start
 * stamp is taken from createtime, or for booked spaces from appoint_time first. Statuses 1 to 6
 * each set their own text, colour and use-time visibility.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.TimeUtil;
import com.telnovo.openparktob.data.entity.Space;

import java.util.ArrayList;

public class CarAdapter extends BaseQuickAdapter<Space,BaseViewHolder> {

    private Context context;

    public CarAdapter(Context context, int layoutResId, ArrayList<Space> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, Space modle ) {
        TextView item_carno=(TextView)viewHolder.getView(R.id.item_carno);
        TextView item_status=(TextView)viewHolder.getView(R.id.item_status);
        TextView item_time=(TextView)viewHolder.getView(R.id.item_time);
        TextView item_use_time=(TextView)viewHolder.getView(R.id.item_use_time); //使用时间

        // One clock reading serves every elapsed value in this call. createTime starts at the same
        // reading, so without a createtime the subtraction gives exactly 0.
        long curMills = System.currentTimeMillis() ; //当前时间
        long createTime = curMills ; //创建时间
        if(null != modle.getCreatetime()) {
            // createtime arrives as a string and is parsed so that it can be subtracted from
            // currentTimeMillis, which means it is read as milliseconds.
            createTime = Long.valueOf(modle.getCreatetime()) ;
        }
        item_carno.setText(modle.getSpace_no()+"号车位");
        item_time.setText("开放时间："+modle.getSite_open_start_time()+"-"+modle.getSite_open_end_time());

        //空闲中
        int status=modle.getStatus();
        // For example, a createtime 90000 ms before now gives deltaTime 90000, which is then
        // formatted for the 已用时 line.
        long deltaTime = curMills - createTime ; //已用时长时间戳：毫秒
        // Every status branch sets item_use_time's visibility, because recycled rows would
        // otherwise carry a shown or hidden state over from another space.
        if (status==1){
            item_status.setText("空闲中");
            item_status.setTextColor(Color.parseColor("#1e90f5"));
            item_use_time.setVisibility(View.GONE);
        }
        //    使用中
        if (status==3){
            item_status.setText("使用中");
            item_status.setTextColor(Color.parseColor("#725e82"));
            item_use_time.setVisibility(View.VISIBLE);
            String useTime = DateString.timeHmsConvertDayHms2(deltaTime) ;
            item_use_time.setText("已用时：" + useTime);
        }
        //    异常
        if (status==5){
            item_status.setText("异常");
            item_status.setTextColor(Color.parseColor("#f23838"));
            item_use_time.setVisibility(View.GONE);
        }
        //    停用中
        if (status==4){
            item_status.setText("停用中");
            item_status.setTextColor(Color.parseColor("#999999"));
            item_use_time.setVisibility(View.GONE);
        }
        //    预约中
        if (status==2){
            item_status.setText("预约中");
            long appointMills = 0 ; //预约时间戳
            // For booked spaces, appoint_time takes precedence over createtime. With neither, the
            // elapsed time is 0, as for an in-use space without createtime.
            if (modle.getAppoint_time() != null) {
                appointMills = modle.getAppoint_time() ;
                // The L.i calls only log the start stamp as a formatted date and do not change
                // what is shown.
                L.i("----------" + TimeUtil.timeConvertyyyyMMddHHmmss(appointMills + ""));
                deltaTime = curMills - appointMills ;
                item_use_time.setText("已用时：" + DateString.timeHmsConvertDayHms2(deltaTime)) ;
            } else if (modle.getCreatetime() != null) {
                createTime = Long.valueOf(modle.getCreatetime()) ;
                L.i("----------" + TimeUtil.timeConvertyyyyMMddHHmmss(createTime + ""));
                deltaTime = curMills - createTime ;
                item_use_time.setText("已用时：" + DateString.timeHmsConvertDayHms2(deltaTime)) ;
            } else {
                item_use_time.setText("已用时：" + DateString.timeHmsConvertDayHms2(deltaTime)) ;
            }
            // Colour and visibility are set after the if chain, so all three booking paths share
            // them.
            item_status.setTextColor(Color.parseColor("#ffb61e"));
            item_use_time.setVisibility(View.VISIBLE);
        }
        //    故障
        if (status==6){
            item_status.setText("故障");
            item_status.setTextColor(Color.parseColor("#c553e7"));
            item_use_time.setVisibility(View.GONE);
        }


    }


}
