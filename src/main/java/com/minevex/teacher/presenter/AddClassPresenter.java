/*
 * Collects the fields of a new class-circle post into a parameter map and hands the map, with the
 * view, to the class service, which runs the request and reports back to the view.
 */
package com.minevex.teacher.presenter;

import android.text.TextUtils;

import com.minevex.teacher.https.services.impl.MeClassServiceImpl;
import com.minevex.teacher.view.AddClassView;

import java.util.HashMap;
import java.util.Map;

public class AddClassPresenter {
    private AddClassView addClassView;

    public AddClassPresenter(AddClassView addClassView) {
        this.addClassView = addClassView;
    }

    /**
     * 发布班级圈
     * @param title
     * @param content
     * @param imgList
     * @param vedioUrl
     * @param vedioCover
     * @param userId
     * @param classId
     * @param name
     */
    public void submitRelease(String title, String content, String imgList, String vedioUrl, String vedioCover, String userId, String classId, String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        // Media keys are added only when non-empty, so a text-only post sends no imgList, vedioUrl
        // or vedioCover keys; the other keys are put even when their values are null.
        if (!TextUtils.isEmpty(imgList)) {
            params.put("imgList", imgList);
        }
        if (!TextUtils.isEmpty(vedioUrl)) {
            params.put("vedioUrl", vedioUrl);
        }
        if (!TextUtils.isEmpty(vedioCover)) {
            params.put("vedioCover", vedioCover);
        }
        params.put("userId", userId);
        params.put("classId", classId);
        params.put("name", name);
        // platform is fixed at 1 for every post sent through this presenter.
        params.put("platform", 1);
        MeClassServiceImpl.getInstance().submitRelease(addClassView, params);
    }
}
