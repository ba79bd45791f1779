/*
 * Saves a new avatar URL for a user through the user service and reports the outcome to the view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.UserServiceImpl;
import com.minevex.teacher.view.MineFragmentView;

import java.util.HashMap;
import java.util.Map;

public class MineFragmentPresenter {
    private MineFragmentView mineFragmentView;

    public MineFragmentPresenter(MineFragmentView mineFragmentView) {
        this.mineFragmentView = mineFragmentView;
    }

    /**
     * 修改头像
     * @param userId
     * @param imgUrl
     */
    public void updateHeadImage(String userId, String imgUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("headImg", imgUrl);
        // imgUrl is passed twice: once in the map under the headImg key for the request, and again
        // as a separate argument to the service.
        UserServiceImpl.getInstance().updateHeadImage(mineFragmentView, params, imgUrl);
    }
}
