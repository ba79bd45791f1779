/*
 * Drives the first two steps of password recovery: requesting a verification code for a mobile
 * number, then checking the code the user enters. Both calls go through the user service and
 * report to the same view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.UserServiceImpl;
import com.minevex.teacher.view.ForgetPasswordView;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordPresenter {
    private ForgetPasswordView forgetPasswordView;

    public ForgetPasswordPresenter(ForgetPasswordView forgetPasswordView) {
        this.forgetPasswordView = forgetPasswordView;
    }

    /**
     * 获取验证码
     * @param mobile
     * @param appName
     */
    public void getVerificationCode(String mobile, String appName) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("appName", appName);
        UserServiceImpl.getInstance().getVerificationCode(forgetPasswordView, params);
    }

    /**
     * 校验验证码
     * @param code
     * @param sessionId
     * @param mobile
     */
    public void checkVerificationCode(String code, String sessionId, String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        // The sessionId is sent with the code and the mobile number, so the check is tied to a
        // session and not to the number alone.
        params.put("sessionId", sessionId);
        params.put("mobile", mobile);
        UserServiceImpl.getInstance().checkVerificationCode(forgetPasswordView, params);
    }
}
