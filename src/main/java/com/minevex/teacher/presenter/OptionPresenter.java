/*
 * Submits a feedback text for a user through the user service, which reports the result to the
 * view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.UserServiceImpl;
import com.minevex.teacher.view.OptionView;

import java.util.HashMap;
import java.util.Map;

public class OptionPresenter {
    private OptionView optionView;

    public OptionPresenter(OptionView optionView) {
        this.optionView = optionView;
    }

    /**
     * 意见反馈
     * @param userId
     * @param content
     */
    public void submitOption(String userId, String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("content", content);
        // platform is fixed at 1, the same value that the login and post requests send.
        params.put("platform", 1);
        UserServiceImpl.getInstance().submitOption(optionView, params);
    }
}
