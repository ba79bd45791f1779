/*
 * Loads the class feed and toggles likes on its posts. Each method fills a parameter map and calls
 * the matching MeClassServiceImpl singleton method with the stored view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.MeClassServiceImpl;
import com.minevex.teacher.view.MeClassFragmentView;

import java.util.HashMap;
import java.util.Map;

public class MeClassFragmentPresenter {
    private MeClassFragmentView meClassFragmentView;

    public MeClassFragmentPresenter(MeClassFragmentView meClassFragmentView) {
        this.meClassFragmentView = meClassFragmentView;
    }

    /**
     * 获取班级动态
     * @param classId
     * @param pageIndex
     * @param userId
     */
    public void getMeClassMsg(String classId, int pageIndex, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("classId", classId);
        params.put("pageIndex", pageIndex);
        params.put("userId", userId);
        // platform is fixed at 1 for the feed request, as it is in clickLike.
        params.put("platform", 1);
        MeClassServiceImpl.getInstance().getMeClassMsg(meClassFragmentView, params);
    }

    /**
     * 点赞
     * @param ids
     * @param userId
     * @param uids
     * @param name
     */
    public void clickLike(String ids, String userId, String uids, String name) {
        Map<String, Object> params = new HashMap<>();
        // The post id travels as objectId, the same key unClickLike uses, so both requests address
        // the same object.
        params.put("objectId", ids);
        params.put("userId", userId);
        params.put("uids", uids);
        params.put("platform", 1);
        params.put("name", name);
        // type is 2 here and in unClickLike; unlike clickLike, unClickLike sends no platform, uids
        // or name.
        params.put("type", 2);
        MeClassServiceImpl.getInstance().clickLike(meClassFragmentView, params);
    }

    /**
     * 取消点赞
     * @param ids 班级动态id
     * @param userId
     */
    public void unClickLike(String ids, String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("objectId", ids);
        params.put("userId", userId);
        params.put("type", 2);
        MeClassServiceImpl.getInstance().unClickLike(meClassFragmentView, params);
    }
}
