/*
 * Completes password recovery by sending the mobile number, the new password and a sessionId to
 * the user service, which reports the outcome to the view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.UserServiceImpl;
import com.minevex.teacher.view.ForgetPasswordSubmitView;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordSubmitPresenter {
    private ForgetPasswordSubmitView forgetPasswordSubmitView;

    public ForgetPasswordSubmitPresenter(ForgetPasswordSubmitView forgetPasswordSubmitView) {
        this.forgetPasswordSubmitView = forgetPasswordSubmitView;
    }

    /**
     * 找回密码: 提交新密码
     * @param mobile
     * @param password
     * @param sessionId
     */
    public void confirmSubmit(String mobile, String password, String sessionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // All three values are forwarded as given; this presenter checks neither the password nor
        // the session before sending.
        params.put("sessionId", sessionId);
        UserServiceImpl.getInstance().confirmSubmit(forgetPasswordSubmitView, params);
    }
}
