/*
 * Binds each Thing to a parking-space row and wires its control button. convert writes the space
 * number, the opening window and a power label chosen from the ele value. It then attaches a click
 * listener that, for a thing with a lock id, posts a MessageEventString with code 210 on the
 * default EventBus and opens a DialogControlThingTip for that thing.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.data.entity.Thing;
import com.telnovo.openparktob.dialog.DialogControlThingTip;
import com.telnovo.openparktob.eventbus.MessageEventString;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ThingAdapter extends BaseQuickAdapter<Thing, BaseViewHolder> {

    private Context context;
    /**
     * Replaced on every click, so it refers to the most recently opened dialog, or is null before
     * any click.
     */
    public DialogControlThingTip tip;

    public ThingAdapter(Context context, int layoutResId, ArrayList<Thing> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Thing thing) {
        TextView tv_carNo = baseViewHolder.getView(R.id.item_carno);
        TextView tv_time = baseViewHolder.getView(R.id.item_time);
        TextView tv_status = baseViewHolder.getView(R.id.item_status);
        TextView btn_control = baseViewHolder.getView(R.id.item_control);
        TextView tv_power = baseViewHolder.getView(R.id.item_power);

        if (thing != null){
            tv_carNo.setText(thing.getSpace_no() + "号车位");
            tv_time.setText("开放时间：" + thing.getSite_open_start_time() + "-" + thing.getSite_open_end_time());
            // Each ele value from 0 to 3 maps to its own lock_power string. Any other non-null
            // value leaves the label as the reused view had it, and null shows lock_power_null.
            if (thing.getEle() != null){
                if (thing.getEle() == 0){
                    tv_power.setText(R.string.lock_power_0);
                }
                if (thing.getEle() == 1){
                    tv_power.setText(R.string.lock_power_1);
                }
                if (thing.getEle() == 2){
                    tv_power.setText(R.string.lock_power_2);
                }
                if (thing.getEle() == 3){
                    tv_power.setText(R.string.lock_power_3);
                }
            }else{
                tv_power.setText(R.string.lock_power_null);
            }
        }

        // The listener is replaced on each bind and captures this row's thing, so a reused view
        // acts on its current item. A null thing or lock id makes the click do nothing.
        btn_control.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thing != null && thing.getLock_id() != null){
                    //先发送消息，再弹出控制框
                    EventBus.getDefault().post(new MessageEventString(210,thing.getLock_id()));
                    tip = new DialogControlThingTip(context);
                    tip.showDialogTip(thing);
                }
            }
        });

    }
}
