/*
 * Binds each Space to a selectable row with its number, opening hours, a selection dot, the lock
 * battery level and a coloured status. Free (1) and disabled (4) spaces get a white background and
 * the others a grey one. A tap posts a MessageEventSpace with code 115 and the space on the
 * default EventBus, but only for those same two statuses and only when the space has a lock id.
 * Selection lives in the Space's flag, which this adapter reads but does not change.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.data.entity.Space;
import com.telnovo.openparktob.eventbus.MessageEventSpace;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class CarSitetFrgAdapter extends BaseQuickAdapter<Space,BaseViewHolder> {

    private Context context;

    public CarSitetFrgAdapter(Context context, int layoutResId, ArrayList<Space> objects) {
        super(layoutResId,objects);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, final Space modle) {
        TextView item_power=(TextView)viewHolder.getView(R.id.item_power);
        TextView item_carno=(TextView)viewHolder.getView(R.id.item_carno);
        TextView item_time=(TextView)viewHolder.getView(R.id.item_time);
        TextView item_status=(TextView)viewHolder.getView(R.id.item_status);
        TextView item_control=(TextView)viewHolder.getView(R.id.item_control);
        LinearLayout img_dot_linear=(LinearLayout)viewHolder.getView(R.id.img_dot_linear);
        ImageView img_dot=(ImageView)viewHolder.getView(R.id.img_dot);
        LinearLayout item_linear=(LinearLayout)viewHolder.getView(R.id.item_linear);

        item_carno.setText(modle.getSpace_no()+"号车位");
        item_time.setText("开放时间："+modle.getSite_open_start_time()+"-"+modle.getSite_open_end_time());

        // The dot follows isFlag, so a changed selection appears only once the row is bound again.
        if (modle.isFlag() ){
            img_dot.setBackgroundResource(R.mipmap.dot_sel);
        } else {
            img_dot.setBackgroundResource(R.mipmap.dot_no);
        }
        // ele values 0 to 3 map to four lock_power strings, and null shows lock_power_null. Any
        // other number sets no text, so a recycled row keeps its earlier text.
        if (modle.getEle()!=null){
            if (modle.getEle()==0){ item_power.setText(R.string.lock_power_0);}
            if (modle.getEle()==1){ item_power.setText(R.string.lock_power_1);}
            if (modle.getEle()==2){ item_power.setText(R.string.lock_power_2);}
            if (modle.getEle()==3){ item_power.setText(R.string.lock_power_3);}
        } else {
            item_power.setText(R.string.lock_power_null);
        }


    //空闲中
        int status=modle.getStatus();
             // Status texts come from string resources, while the colours are the same hex values
             // CarAdapter uses for these codes.
             if (status==1){
                item_status.setText(R.string.status_space_1);
                 item_status.setTextColor(Color.parseColor("#1e90f5"));
            }
    //    使用中
            if (status==3){
                item_status.setText(R.string.status_space_3);
                 item_status.setTextColor(Color.parseColor("#725e82"));
            }
    //    异常
            if (status==5){
                item_status.setText(R.string.status_space_5);
                 item_status.setTextColor(Color.parseColor("#f23838"));
            }
    //    停用中
            if (status==4){
                item_status.setText(R.string.status_space_4);
                 item_status.setTextColor(Color.parseColor("#999999"));
            }
    //    预约中
            if (status==2){
                item_status.setText(R.string.status_space_2);
                 item_status.setTextColor(Color.parseColor("#ffb61e"));
            }
            //    故障
            if (status==6){
                item_status.setText(R.string.status_space_6);
                 item_status.setTextColor(Color.parseColor("#c553e7"));
            }


      if (status==1  || status ==4){
            item_linear.setBackgroundColor(Color.parseColor("#ffffff"));
       } else {
           item_linear.setBackgroundColor(Color.parseColor("#f5f5f5"));
       }
       // A new listener is attached on each bind, so the click acts on the Space bound last, which
       // the anonymous class captures through the final parameter.
       item_linear.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               L.i("sapce==="+modle );
               // Status is read again at click time instead of from the status local, so a change
               // made to the same Space object after binding is honoured.
               if (modle.getStatus()==1 || modle.getStatus()==4){  //空闲中  停用中
                   if (modle!=null && modle.getLock_id()!=null){
                       // Subscribers to MessageEventSpace receive code 115 together with the Space
                       // itself. Spaces without a lock_id post nothing.
                       EventBus.getDefault().post(new MessageEventSpace(115,modle));
                   }
               }

           }
       });

    }


}
