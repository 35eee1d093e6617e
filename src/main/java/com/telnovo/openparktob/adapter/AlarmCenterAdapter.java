/*
 * Binds each Alarm to a row of an alarm list: berth number and site name, a relative creation
 * time, the device id read from a JSON content string, an optional picture loaded with Glide, and
 * a label for the alarm type. BaseQuickAdapter calls convert for every row it binds. For a
 * non-null alarm, each view gets a value on every call, so a recycled row does not keep text or
 * visibility from the alarm it showed before.
 */
package com.telnovo.openparktob.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.base.util.DateString;
import com.telnovo.openparktob.base.util.GetTimeAgoUtil;
import com.telnovo.openparktob.base.util.TimeUtil;
import com.telnovo.openparktob.data.entity.Alarm;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmCenterAdapter extends BaseQuickAdapter<Alarm,BaseViewHolder> {

    /**
     * Passed to Glide.with, which scopes the image requests to this context.
     */
    private Context context;
    protected boolean isScrolling = false;

    public AlarmCenterAdapter(Context context, int layoutResId, ArrayList<Alarm> objects) {
        super(layoutResId,objects);
        this.context = context;
    }
    public void setScrolling(boolean scrolling) {
        isScrolling = scrolling;
    }

    /**
     * A null alarm is skipped, leaving the row's views as they were.
     */
    @Override
    protected void convert(BaseViewHolder viewHolder, Alarm object) {

        TextView tv_date=(TextView)viewHolder.getView(R.id.tv_date);
        TextView tv_space=(TextView)viewHolder.getView(R.id.alarm_space);
        TextView tv_site=(TextView)viewHolder.getView(R.id.alarm_site);
        TextView tv_type=(TextView)viewHolder.getView(R.id.alarm_type);
        TextView tv_content=(TextView)viewHolder.getView(R.id.alarm_content);
        ImageView alarm_image=(ImageView)viewHolder.getView(R.id.alarm_image);


        if (object!=null){

            tv_space.setText(object.getBerth_num()+"号车位");
            tv_site.setText("("+object.getSite_name()+")");

            // Names longer than 13 characters are cut to their first 12 plus an ellipsis. A
            // 15-character name shows characters 0 to 11 followed by ..., while a 13-character
            // name is shown whole.
            if (object.getSite_name().length()>13){
                tv_site.setText("("+object.getSite_name().substring(0,12)+"...)");
            }

            String dt_text=object.getCreate_time();
            // With a null or empty create_time, or one that fails to parse, the date text stays empty.
            tv_date.setText("");
            if (dt_text != null && !dt_text.equals("")){
                try {
                    // The formatted date is used only to test for today or yesterday. The text
                    // shown comes from the raw create_time read as a long.
                    String down_date=TimeUtil.timeConvertyyyyMMddHHmmss(dt_text);
                    if (DateString.IsToday(down_date)){  //判断是否为今天
                        tv_date.setText(GetTimeAgoUtil.getTimeAgo(Long.valueOf(dt_text)));
                    } else if (DateString.IsYesterday(down_date)){  //判断是否为昨天
                        tv_date.setText("昨天");
                    } else {
                        // Older dates get the same relative text as today; only yesterday gets the
                        // fixed word 昨天.
                        tv_date.setText(GetTimeAgoUtil.getTimeAgo(Long.valueOf(dt_text)));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The bare prefix is set first so that it remains when content has no devid or is not
            // JSON. Concatenating with an empty string turns a null content into the text null,
            // which is not a JSON object and ends in the catch.
            tv_content.setText("设备号："); try {
               JSONObject content_js= new JSONObject(object.getContent()+"") ;
                if (content_js.has("devid")) {
                    tv_content.setText("设备号：" + content_js.getString("devid")) ;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Both branches set visibility because rows are recycled; otherwise a row without an
            // image could keep the previous alarm's picture area shown.
            if (object.getImg()!=null  && !object.getImg().equals("") && !object.getImg().isEmpty()){
                alarm_image.setVisibility(View.VISIBLE);
                // asBitmap with dontAnimate shows the decoded bitmap at once without a crossfade,
                // and DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
                Glide.with(context)
                        .load(object.getImg())
                        .asBitmap()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(alarm_image);
            } else {
                alarm_image.setVisibility(View.GONE);
            }

            Integer type=object.getType();
            // Only types 7 to 10 get a label. Null or any other value leaves tv_type empty.
            tv_type.setText("");
            if (type!=null){
                // These are separate ifs rather than else-if, but the values are distinct, so at
                // most one label is set; type 8, for example, shows 设备异常.
                if (type.intValue()==7){
                    tv_type.setText("异常类型：存在未支付订单") ;
                }
                if (type.intValue()==8){
                    tv_type.setText("异常类型：设备异常") ;
                }
                if (type.intValue()==9){
                    tv_type.setText("异常类型：车牌可信度过低") ;
                }
                if (type.intValue()==10){
                    tv_type.setText("异常类型：设备告警") ;
                }
            }

        }
    }




}
