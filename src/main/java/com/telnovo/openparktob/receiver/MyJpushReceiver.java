/*
 * Handles push SDK broadcasts. It reads the title, alert, message and extra strings from the
 * intent, pulls type, id and a nested devid and content out of the extra JSON, and then acts by
 * action. A received notification of type 4 posts an EventBus MessageEventInt of 11, and types 7
 * to 10 post 12. An opened notification of type 4 starts the visitor log, and types 7 to 10 start
 * the alarm detail screen. showNotifictionIcon is a separate static helper that posts a fixed
 * local notification.
 */
package com.telnovo.openparktob.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.telnovo.openparktob.MainActivity;
import com.telnovo.openparktob.R;
import com.telnovo.openparktob.alarm.AlarmDetailActivity;
import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.eventbus.MessageEventInt;
import com.telnovo.openparktob.visitor.VisitorLogActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyJpushReceiver extends BroadcastReceiver {
    private String alert;
    private String content;
    private String title;
    private String extra_title;//额外信息

    private String extra;
    private String id;
    private String devid;

    /**
     * onReceive does not reset this field. When the extra carries no type, it keeps 0 or the last
     * parsed value, and 0 matches no action branch.
     */
    int type=0;

    @Override
    public void onReceive(Context context, Intent intent) {
        L.i("JIGUANG MyJpushReceiver");
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            //所处的状态：action
            String action = intent.getAction();
            L.i("action===" + action);
            extra_title = bundle.getString("cn.jpush.android.TITLE");//额外信息
            extra = bundle.getString("cn.jpush.android.EXTRA");
            alert = bundle.getString("cn.jpush.android.ALERT");
            content = bundle.getString("cn.jpush.android.MESSAGE");
            title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");

            L.i("extra----"+extra);
            L.i("alert----"+alert);
            L.i("content----"+content);
            L.i("title----"+title);
            L.i("extra_title----"+extra_title);
            //二次sdk解析
            try{
                if(null != extra){
                    JSONObject extraJson=new JSONObject(extra);
                    if(extraJson.has("type")){
                        type=extraJson.getInt("type");
                        L.i("极光推送类型：type--"+type);
                    }
                    if(extraJson.has("id")){
                        id=extraJson.getString("id");
                        L.i("极光推送类型：id--"+id);
                    }
                    // The extra's content field is itself a JSON string, so it is parsed a second
                    // time for devid and content. That inner content overwrites the message text
                    // read from the bundle.
                    if(extraJson.has("content")){
                        String content_extra=extraJson.getString("content");
                        JSONObject jsonObject=new JSONObject(content_extra);
                        if(jsonObject.has("devid")){
                            devid=jsonObject.getString("devid");
                        }
                        if(jsonObject.has("content")){
                            content=jsonObject.getString("content");
                        }
                    }
                }
            }catch (JSONException e){
                // Parsing stops at the first bad value; fields already set keep their values, and
                // the action branches below still run.
                e.printStackTrace();
            }
            L.i("id----"+id);
            L.i("devid----"+devid);
            L.i("content----"+content);
            // Only the two notification actions do more than log. For example, an opened
            // notification whose extra holds type 7 and id "5" starts AlarmDetailActivity with id
            // "5".
            if (action.equals("cn.jpush.android.intent.MESSAGE_RECEIVED")) {//自定义消息  非通知栏消息
                L.i("自定义消息");//自定义消息

            } else if (action.equals("cn.jpush.android.intent.NOTIFICATION_RECEIVED")) {//通知栏消息
                L.i("通知栏");//通知栏消息
                if(type==4){
                    EventBus.getDefault().post(new MessageEventInt(11));
                }

                if(type==7||type==8||type==9||type==10){
                    EventBus.getDefault().post(new MessageEventInt(12));
                }

            } else if (action.equals("cn.jpush.android.intent.NOTIFICATION_OPENED")) {//点击通知栏
                L.i("打开通知");

                Intent visitorIntent=null;
                if(type==4){
                    visitorIntent=new Intent(context,VisitorLogActivity.class);
                    // The receiver's context is not an activity, so the new-task flag is needed to
                    // start one from it.
                    visitorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(visitorIntent);
                }

                Intent alarmIntent=null;
                if(type==7||type==8||type==9||type==10){
                    alarmIntent=new Intent(context, AlarmDetailActivity.class);
                    // The id from the extra is passed as a String, and it is null when the extra
                    // had none.
                    alarmIntent.putExtra("id",id);
                    alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(alarmIntent);
                }


            } else if (action.equals("cn.jpush.android.intent.CONNECTION")) {//接受连接改变
                L.i("4444");//接受连接改变

            } else if (action.equals("cn.jpush.android.intent.REGISTRATION")) {//接受设备注册Id
                L.i("55555");//接受设备注册Id
            }
        }
    }

    /**
     * Posts one fixed notification with sound; tapping it opens MainActivity and removes it.
     * Notification id 0 makes each call replace any earlier notification posted with id 0.
     * FLAG_CANCEL_CURRENT cancels an existing pending intent with request code 0 before the new
     * one is made.
     */
    public static void showNotifictionIcon(Context context){
        NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
        Intent intent=new Intent(context, MainActivity.class);
        //点击消失
        builder.setAutoCancel(true);
        //设置图标
        builder.setSmallIcon(R.mipmap.ic_launcher);
        //设置声音
        builder.setDefaults(NotificationCompat.DEFAULT_SOUND);
        builder.setTicker("你好");
        //设置文本
        builder.setContentText("今天天气真好");
        //设置标题
        builder.setContentTitle("天气");
        //点击后的动作
        builder.setContentIntent(PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT));

        //通知
        NotificationManager notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n=builder.build();
        notificationManager.notify(0, n);

    }

}
