/*
 * Receives push SDK callbacks by subclassing JPushMessageReceiver, and most of them only log.
 * Custom messages and the registration id are both forwarded as local broadcasts under one action,
 * told apart by the extra key msg or rid.
 */
package com.telnovo.openparktob.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.telnovo.openparktob.base.util.L;

public class MyPushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "why PushMessageReceiver";
    private String alert;
    private String content;
    private String title;
    private String extra_title;//额外信息

    private String extra;

    int type=0;


    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.e(TAG, "[onNotifyMessageOpened] " + message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        Bundle bundle = intent.getExtras();
        // Notification buttons are told apart by this extra; when it is missing, the method logs
        // and returns.
        String nActionExtra = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The three known values only log which button was pressed; any other value is logged as
        // undefined.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        Log.e(TAG, "[onMessage] " + customMessage);
        // Custom messages are rebroadcast with action "com.jiguang.demo.message" under the extra
        // "msg", to this app only.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", customMessage.message);
        msgIntent.setPackage(context.getPackageName());
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        L.e("JIGUANG:onRegister="+registrationId);
        Log.e(TAG, "[onRegister] " + registrationId);
        // Uses the same action as onMessage, so listeners tell the two apart by checking for rid
        // rather than msg.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("rid", registrationId);
        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        // Logs only the alias carried by the result.
        Log.e(TAG, "[onTagOperatorResult] " + jPushMessage.getAlias());
    }
}
