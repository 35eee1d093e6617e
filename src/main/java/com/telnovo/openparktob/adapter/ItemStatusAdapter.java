/*
 * Turns a list of HashMaps into status filter rows. Each map's status entry picks a label and
 * colour: 0 means all, and 1 to 6 are the space statuses, with the same labels and colours as
 * CarAdapter. Tapping a row posts a MessageEventInt with that code on the default EventBus, and
 * the subscribers do the filtering.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.eventbus.MessageEventInt;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class ItemStatusAdapter extends BaseQuickAdapter<HashMap,BaseViewHolder> {

    private Context context;

    public ItemStatusAdapter(Context context, int layoutResId, ArrayList<HashMap> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, HashMap modle) {


        TextView item_status=(TextView)viewHolder.getView(R.id.item_status);
        // The cast unboxes the map value as an Integer. Each map must hold a status key with an
        // Integer value, because a missing key gives null and a Long or String fails the cast.
        final int status=(int)modle.get("status");

        //全部
        if (status==0){
            item_status.setText("全部");
            item_status.setTextColor(Color.parseColor("#231815"));
        }
        //空闲中  停用中 使用中 预约中  故障  异常
        if (status==1){
            item_status.setText("空闲中");
            item_status.setTextColor(Color.parseColor("#1e90f5"));
        }
        // Codes outside 0 to 6 match no branch, so the row keeps whatever text and colour it
        // already had.
        if (status==3){
            item_status.setText("使用中");
            item_status.setTextColor(Color.parseColor("#725e82"));
        }
        if (status==5){
            item_status.setText("异常");
            item_status.setTextColor(Color.parseColor("#f23838"));
        }
        if (status==6){
            item_status.setText("故障");
            item_status.setTextColor(Color.parseColor("#c553e7"));
        }
        if (status==4){
            item_status.setText("停用中");
            item_status.setTextColor(Color.parseColor("#999999"));
        }
        if (status==2){
            item_status.setText("预约中");
            item_status.setTextColor(Color.parseColor("#ffb61e"));
        }

        // status is final, so the listener sends the code bound to this row; tapping the 空闲中 row,
        // for example, posts MessageEventInt(1).
        item_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                L.i("......" );
                EventBus.getDefault().post(new MessageEventInt(status));
            }
        });
    }
}
