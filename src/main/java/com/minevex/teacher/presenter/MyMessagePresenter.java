/*
 * Reads locally stored messages for a user and class, deletes those older than 90 days, and hands
 * the rest to the view; it can also mark all of them read. Reads go through the MessageHelper
 * singleton's callback API after a one-second delay. updateAllMessage reloads through getMessage
 * once the status update completes, so the view sees updateSuccess before the refreshed list.
 */
package com.minevex.teacher.presenter;

import android.content.Context;
import android.os.Handler;

import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.MessageEntity;
import com.minevex.teacher.view.MyMessageView;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.sql.ormlite.DbCallBack;
import net.belrobex.library.utils.TimeUtils;

public class MyMessagePresenter {
    private MyMessageView myMessageView;

    public MyMessagePresenter(MyMessageView myMessageView) {
        this.myMessageView = myMessageView;
    }

    /**
     * 获取本地消息，删除超过90天的消息
     * @param context
     * @param userId
     * @param classId
     */
    public void getMessage(final Context context, final String userId, final String classId) {
        // new Handler() binds to the calling thread's Looper, so the caller's thread must have
        // one; the read starts 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MessageHelper.getInstance(context).findAll(userId, classId, new DbCallBack() {
                    @Override
                    public void onComplete(Object results) {
                        List<MessageEntity> messageList = new ArrayList<MessageEntity>();
                        if (results != null) {
                            long nowTime = System.currentTimeMillis();
                            // 90 × 24 × 60 × 60 × 1000 = 7,776,000,000 ms, beyond int range, hence
                            // the long literals.
                            long maxAge = 90L * 24L * 60L * 60L * 1000L;
                            List<MessageEntity> list = (List<MessageEntity>) results;
                            for (int i = 0; i < list.size(); i++) {
                                MessageEntity entity = list.get(i);
                                long createTime = TimeUtils.formatDate(entity.getCreateTime(), "yyyy-MM-dd HH:mm:ss").getTime();
                                if (nowTime - createTime > maxAge) {
                                    // A message leaves the list only if its delete succeeds; one
                                    // whose delete fails is still returned.
                                    if (MessageHelper.getInstance(context).delete(entity.getId())) {
                                        list.remove(i);
                                        // Stepping back keeps the element that shifted into slot i
                                        // from being skipped.
                                        i--;
                                    }
                                }
                            }
                            messageList.addAll(list);
                        }
                        // Null results still produce a call, with an empty list.
                        myMessageView.success(messageList);
                    }
                });
            }
        }, 1000L);

    }

    /**
     * 设置为已读消息
     * @param context
     * @param userId
     * @param classId
     */
    public void updateAllMessage(final Context context, final String userId, final String classId) {
        MessageHelper.getInstance(context).updateStatus(userId, classId, new DbCallBack() {
            @Override
            public void onComplete(Object results) {
                myMessageView.updateSuccess();
                getMessage(context, userId, classId);
            }
        });
    }
}
