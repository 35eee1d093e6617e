/*
 * Stand-in for the JPush client's JPushMessageReceiver: a BroadcastReceiver that turns a
 * broadcast into one of its callbacks. The broadcast (action ACTION_RECEIVE_MESSAGE,
 * "cn.jpush.android.intent.RECEIVE_MESSAGE") names the callback in the string extra
 * EXTRA_CALLBACK ("cn.jpush.android.CALLBACK"):
 *   "opened"   -> onNotifyMessageOpened; NotificationMessage from extras cn.jpush.android.MSG_ID,
 *                 cn.jpush.android.NOTIFICATION_CONTENT_TITLE, cn.jpush.android.ALERT,
 *                 cn.jpush.android.EXTRA
 *   "action"   -> onMultiActionClicked with the intent itself (button extra
 *                 cn.jpush.android.NOTIFIACATION_ACTION_EXTRA)
 *   "message"  -> onMessage; CustomMessage from cn.jpush.android.MSG_ID, cn.jpush.android.TITLE,
 *                 cn.jpush.android.MESSAGE, cn.jpush.android.EXTRA
 *   "register" -> onRegister with cn.jpush.android.REGISTRATION_ID
 *   "tag"      -> onTagOperatorResult; JPushMessage with alias cn.jpush.android.ALIAS
 * Any other broadcast is ignored. The base callbacks only log.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * In this stub only these five callbacks are ever called. The JPush SDK's receiver also has
 * others, such as onNotifyMessageArrived and onConnected, and none of those fire here.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String EXTRA_CALLBACK = "cn.jpush.android.CALLBACK";
    public static final String CALLBACK_OPENED = "opened";
    public static final String CALLBACK_ACTION = "action";
    public static final String CALLBACK_MESSAGE = "message";
    public static final String CALLBACK_REGISTER = "register";
    public static final String CALLBACK_TAG = "tag";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";

    private static final String TAG = "JPushMessageReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String callback = intent.getStringExtra(EXTRA_CALLBACK);
        if (CALLBACK_OPENED.equals(callback)) {
            NotificationMessage m = new NotificationMessage();
            m.msgId = intent.getStringExtra(EXTRA_MSG_ID);
            m.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            m.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_ALERT);
            m.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onNotifyMessageOpened(context, m);
        } else if (CALLBACK_ACTION.equals(callback)) {
            onMultiActionClicked(context, intent);
        } else if (CALLBACK_MESSAGE.equals(callback)) {
            CustomMessage m = new CustomMessage();
            m.messageId = intent.getStringExtra(EXTRA_MSG_ID);
            m.title = intent.getStringExtra(JPushInterface.EXTRA_TITLE);
            m.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            m.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
            onMessage(context, m);
        } else if (CALLBACK_REGISTER.equals(callback)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (CALLBACK_TAG.equals(callback)) {
            // In this stub, an alias result arrives through onTagOperatorResult. In the JPush SDK,
            // alias results come through onAliasOperatorResult, and tag results carry tags rather
            // than an alias.
            onTagOperatorResult(context, new JPushMessage(intent.getStringExtra(EXTRA_ALIAS)));
        }
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Log.d(TAG, "onNotifyMessageOpened " + message);
    }

    public void onMultiActionClicked(Context context, Intent intent) {
        Log.d(TAG, "onMultiActionClicked");
    }

    public void onMessage(Context context, CustomMessage message) {
        Log.d(TAG, "onMessage " + message);
    }

    public void onRegister(Context context, String registrationId) {
        Log.d(TAG, "onRegister " + registrationId);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        Log.d(TAG, "onTagOperatorResult alias=" + message.getAlias());
    }
}
