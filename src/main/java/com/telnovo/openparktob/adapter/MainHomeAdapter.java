/*
 * Binds each home-screen tile from a HashMap holding a "type" entry and a "num" entry. convert
 * looks up the tile's views, writes the count, then runs the type through a chain of independent
 * equality checks, each of which sets the icon background and the status label. The "visitor" and
 * "alarm" types hide the plain count and show a red badge instead, and "inout" hides the count
 * with no badge. The adapter keeps no state beyond the Context passed to the constructor.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.L;

import java.util.ArrayList;
import java.util.HashMap;

public class MainHomeAdapter extends BaseQuickAdapter<HashMap,BaseViewHolder> {

    private Context context;

    public MainHomeAdapter(Context context, int layoutResId, ArrayList<HashMap> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HashMap map) {
        LinearLayout ll = baseViewHolder.getView(R.id.item_linear);
        ImageView iv = baseViewHolder.getView(R.id.item_img);
        TextView tv_status = baseViewHolder.getView(R.id.item_status);
        TextView tv_num = baseViewHolder.getView(R.id.item_num);
        TextView tv_red_num = baseViewHolder.getView(R.id.tv_red_num);
        // Drawable alpha runs from 0 to 255, so 125 draws the tile background at a little under
        // half opacity; it is applied on every bind.
        ll.getBackground().setAlpha(125);

        tv_num.setText(map.get("num")+"");
        String type = map.get("type").toString();
        // Rows reuse their views, so both count views are reset here before the type checks hide
        // or show them again. Without this reset, a tile bound after a badge tile could keep that
        // tile's badge.
        tv_num.setVisibility(View.VISIBLE);
        tv_red_num.setVisibility(View.GONE);
        // A type that matches none of the checks leaves the icon and status text as the reused
        // view last had them.
        if (type.equals("free")){
            iv.setBackgroundResource(R.mipmap.home_free);
            tv_status.setText("空闲中");

        }
        if (type.equals("order")){
            iv.setBackgroundResource(R.mipmap.home_order);
            tv_status.setText("预约中");
        }
        if (type.equals("use")){
            iv.setBackgroundResource(R.mipmap.home_use);
            tv_status.setText("使用中");
        }
        if (type.equals("stop")){
            iv.setBackgroundResource(R.mipmap.home_stop);
            tv_status.setText("停用中");
        }
        if (type.equals("error")){
            iv.setBackgroundResource(R.mipmap.home_exception);
            tv_status.setText("异常");
        }
        if (type.equals("falut")){
            iv.setBackgroundResource(R.mipmap.home_falut);
            tv_status.setText("故障");
        }
        if (type.equals("inout")){
            iv.setBackgroundResource(R.mipmap.home_inout);
            tv_status.setText("免费放行");
            tv_num.setVisibility(View.GONE);
        }
        if (type.equals("visitor")){
            iv.setBackgroundResource(R.mipmap.home_visitor);
            tv_status.setText("访客预约车辆");
            tv_num.setVisibility(View.GONE);
            String num = map.get("num").toString();
            if (num != null && !num.equals("") && !num.equals("0")){
                tv_red_num.setVisibility(View.VISIBLE);
                L.i("");
                // Values of three or more characters show the capped "99+": "120" shows "99+", while
                // "99" shows "99".
                if (num.length() >= 3){
                    tv_red_num.setText("99+");
                }else{
                    tv_red_num.setText("" + num);
                }
            }
        }
        // Same badge rule as the visitor tile: "0" or an empty value keeps the badge hidden, three
        // or more characters show "99+", and a shorter value such as "7" is shown as given.
        if (type.equals("alarm")){
            iv.setBackgroundResource(R.mipmap.home_alarm);
            tv_status.setText("告警中心");
            tv_num.setVisibility(View.GONE);
            String num = map.get("num").toString();
            if (num != null && !num.equals("") && !num.equals("0")){
                tv_red_num.setVisibility(View.VISIBLE);
                L.i("");
                if (num.length() >= 3){
                    tv_red_num.setText("99+");
                }else{
                    tv_red_num.setText("" + num);
                }
            }
        }

    }
}
