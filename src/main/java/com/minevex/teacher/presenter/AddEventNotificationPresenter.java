/*
 * Builds the request for publishing an event notice and passes it, with the view that receives the
 * result, to the dynamic service.
 */
package com.minevex.teacher.presenter;

import android.text.TextUtils;

import com.minevex.teacher.https.services.impl.DynamicServiceImpl;
import com.minevex.teacher.view.AddEventNotificationView;

import java.util.HashMap;
import java.util.Map;

public class AddEventNotificationPresenter {
    private AddEventNotificationView addEventNotificationView;

    public AddEventNotificationPresenter(AddEventNotificationView addEventNotificationView) {
        this.addEventNotificationView = addEventNotificationView;
    }

    /**
     * 发布活动通知
     * @param title
     * @param content
     * @param imgList
     * @param userId
     * @param classId
     * @param cover
     * @param workUpload
     */
    public void releaseEventNotification(String title, String content, String imgList, String userId, String classId, String cover, int workUpload) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        // imgList and cover are sent only when non-empty; title, content, userId, classId and
        // workUpload are always put, even when null.
        if (!TextUtils.isEmpty(imgList)) {
            params.put("imgList", imgList);
        }
        params.put("userId", userId);
        params.put("classId", classId);
        if (!TextUtils.isEmpty(cover)) {
            params.put("cover", cover);
        }
        // workUpload is passed through as an int flag with no range check here.
        params.put("workUpload", workUpload);
        DynamicServiceImpl.getInstance().releaseEventNotification(addEventNotificationView, params);
    }
}
