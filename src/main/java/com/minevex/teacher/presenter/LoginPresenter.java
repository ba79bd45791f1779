/*
 * Sends the mobile number and password to the user service's login call, which reports success or
 * failure to the login view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.UserServiceImpl;
import com.minevex.teacher.view.LoginView;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter {
    private LoginView loginView;

    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * 登录
     * @param mobile
     * @param password
     */
    public void login(String mobile, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // platform is fixed at 1 on every login request.
        params.put("platform", 1);
        UserServiceImpl.getInstance().login(loginView, params);
    }
}
