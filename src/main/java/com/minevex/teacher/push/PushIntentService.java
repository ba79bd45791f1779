/*
 * Receives push messages from the push SDK, stores each one as a new message for the user and
 * class saved in preferences, and may show a system notification that opens a screen chosen by the
 * message's source. onReceiveMessageData parses the JSON payload, saves the record and posts two
 * event-bus refresh events. It then checks the new-message and do-not-disturb settings before
 * calling pushNotification. The notification manager and the id counter are static, so every
 * instance in the process shares them.
 */
package com.minevex.teacher.push;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.activity.WelcomeActivity;
import com.minevex.teacher.activity.school.ScheduleTableActivity;
import com.minevex.teacher.activity.school.SchoolLiveActivity;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.MessageEntity;
import com.minevex.teacher.entitys.PushDataEntity;
import com.minevex.teacher.enums.MessageType;
import com.minevex.teacher.https.WebUrl;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;

public class PushIntentService extends GTIntentService {

    /**
     * Set on the first message from NotificationManagerUnits. pushNotification relies on it being
     * set already.
     */
    protected static NotificationManager myNotificationManager = null;
    /**
     * Starts at 1000 and rises after each notification. It serves as both the notification id and
     * the PendingIntent request code, so each notification stays separate and keeps its own
     * intent.
     */
    protected static int messagenotificationid = 1000;
    public Notification myNotification;

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    /**
     * 接收个推发过来的透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        try {
            if (myNotificationManager == null) {
                myNotificationManager = NotificationManagerUnits.getInstance(context);
            }

            // The payload is decoded as UTF-8 JSON. A malformed payload throws inside the try, and
            // the message is dropped without being stored.
            String msgInfo = new String(msg.getPayload(), "UTF-8");
            PushDataEntity pushDataEntity = new Gson().fromJson(msgInfo, PushDataEntity.class);
            // Gson returns null for an empty payload, in which case nothing is stored or shown.
            if (pushDataEntity != null) {
                // 获取消息存入本地
                MessageEntity messageEntity = new MessageEntity();
                // Status 0 marks the message as new. The record takes its user and class from
                // preferences and its time from the device, not from the payload.
                messageEntity.setStatus(0);
                messageEntity.setContent(pushDataEntity.getContent());
                messageEntity.setType(MessageType.getMessageType(pushDataEntity.getFromTable()));
                messageEntity.setUserId(PreferencesUtils.getStringValues(context, "userId"));
                messageEntity.setCreateTime(TimeUtils.getDateTime());
                messageEntity.setMessageId(pushDataEntity.getFromId());
                messageEntity.setClassId(PreferencesUtils.getStringValues(context, "classId"));

                // The message is saved before any notification, so it is kept even when the
                // notification is later suppressed.
                MessageHelper.getInstance(context).saveMessage(messageEntity);

                //发送通知
                EventBusUtils.getInstance().sendEventBus(new EventBusEntity(EventBusConfig.RESH_MESSAGE_LIST));
                // These two events let open screens reload the message list and the unread count.
                EventBusUtils.getInstance().sendEventBus(new EventBusEntity(EventBusConfig.RESH_UNREAD_NUM));
                //通知栏提醒

                if (PreferencesUtils.getIntValues(context, "receiveNewMessage") == 0) {
                    // 勿扰模式 (notitoggle) 开启时, 设定的时间内不提醒
                    if (!PreferencesUtils.getBooleanValues(context, "notitoggle") || !isDisturbanceDate(context)) {
                            // Reached only when receiveNewMessage is 0 and either notitoggle is
                            // off or the current time lies outside the quiet window.
                            Intent intent = new Intent();
                            // The target screen follows the source table. Type 1 opens the notice
                            // page with sharing on, 2 opens the schedule, 3 opens the live screen,
                            // and anything else opens WelcomeActivity. An absent fromTable throws
                            // here and is caught below, after the message has already been saved.
                            if (pushDataEntity.getFromTable().equals(MessageType.getMessageType(1))) {
                                intent.setClass(context, WebDetailsActivity.class);
                                intent.putExtra("title", context.getString(R.string.school_notice_details));//通知详情
                                intent.putExtra("web_url", WebUrl.getNoticeUrl(pushDataEntity.getFromId(), 1));
                                intent.putExtra("share", true);
                                intent.putExtra("shareTitle", pushDataEntity.getContent());
                            } else if (pushDataEntity.getFromTable().equals(MessageType.getMessageType(2))) {
                                intent.setClass(context, ScheduleTableActivity.class);
                            } else if (pushDataEntity.getFromTable().equals(MessageType.getMessageType(3))) {
                                intent.setClass(context, SchoolLiveActivity.class);
                            } else {
                                intent.setClass(context, WelcomeActivity.class);
                            }

                            pushNotification(context, intent, pushDataEntity.getContent());
                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 推送id
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.i("TAG", "===>>" + clientid);
        // The client id is kept under pushClientId in preferences.
        PreferencesUtils.saveString(context, "pushClientId",clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }


    /**
     * 收到消息推送通知栏
     */
    @SuppressLint("NewApi")
    private void pushNotification(Context context, Intent intent, String content) {

        //设置唯一的requestcode,
        //并使用FLAG_UPDATE_CURRENT来保证Intent的内容是更新的
        intent.setAction(Intent.ACTION_VIEW);
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP reuses an
        // existing instance of the target and clears the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, messagenotificationid, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //新建通知栏
        Notification.Builder mBuilder = new Notification.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setContentText(content)
                .setContentIntent(resultPendingIntent)
                .setDefaults(getMessageFlag(context));

        myNotification = mBuilder.build();
        // Assigning rather than OR-ing leaves FLAG_AUTO_CANCEL as the only flag, so tapping the
        // notification dismisses it.
        myNotification.flags = Notification.FLAG_AUTO_CANCEL;
        myNotificationManager.notify(messagenotificationid, myNotification);
        // Incremented after notify, so the next message gets a new id, for example 1000 and then
        // 1001, instead of replacing this notification.
        messagenotificationid++;
    }

    /**
     * 判断是否需要震动和声音
     */
    public int getMessageFlag(Context context) {
        int messageflag;
        // voice and shake are each 0 (on) or 1 (off), as the settings save them. The number of
        // those on picks the defaults: 2 gives sound and vibration, 1 gives whichever one is on,
        // and 0 gives lights only.
        switch (2 - PreferencesUtils.getIntValues(context, "voice") - PreferencesUtils.getIntValues(context, "shake")) {
            case 2:
                messageflag = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
                break;
            case 1:
                // With exactly one setting on, voice 0 means sound is the one on. For example,
                // voice 1 and shake 0 give 2 - 1 - 0 = 1 and land on DEFAULT_VIBRATE.
                if (PreferencesUtils.getIntValues(context, "voice") == 0) {
                    messageflag = Notification.DEFAULT_SOUND;
                } else {
                    messageflag = Notification.DEFAULT_VIBRATE;
                }
                break;
            case 0:
                messageflag = Notification.DEFAULT_LIGHTS;
                break;
            default:
                // A value outside 0 to 2 (a setting other than 0 or 1) returns DEFAULT_LIGHTS (4).
                messageflag = Notification.DEFAULT_LIGHTS;
                break;
        }
        return messageflag;
    }

    private boolean isDisturbanceDate(Context context) {
        // The quiet window is read as two hour:minute strings and falls back to 23:00 and 08:00
        // when either one is unset.
        String startTime = PreferencesUtils.getStringValues(context, "start_time");
        String endTime = PreferencesUtils.getStringValues(context, "end_time");

        if (TextUtils.isEmpty(startTime)) {
            startTime = "23:00";
        }
        if (TextUtils.isEmpty(endTime)) {
            endTime = "08:00";
        }


        int startHour = TimeUtils.getTimeHour(startTime);
        int startMinute = TimeUtils.getTimeMinute(startTime);
        int endHour = TimeUtils.getTimeHour(endTime);
        int endMinute = TimeUtils.getTimeMinute(endTime);

        // True means the current time is inside the quiet window, and the caller then skips the
        // notification.
        return TimeUtils.isCurrentInTimeScope(startHour, startMinute, endHour, endMinute);
    }

}
