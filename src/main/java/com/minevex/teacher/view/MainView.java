/*
 * Five request methods, updateSoftInfo, getNoticeNum, updateLoginCount, loginCheck and
 * getUserInfo, sit beside shared progress hooks. Login has its own loginSuccess and loginFailed
 * pair, the notice count and user info have typed success callbacks, and the generic success takes
 * no entity while failed takes a message.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.LoginInfoEntity;
import com.minevex.teacher.entitys.UnNoticeNumEntity;
import com.minevex.teacher.entitys.UserInfoEntity;

public interface MainView {
    void updateSoftInfo();

    void getNoticeNum();

    void updateLoginCount();

    void loginCheck();

    void getUserInfo();

    void success();

    void loginSuccess(LoginInfoEntity entity);

    void noticeNumSuccess(UnNoticeNumEntity entity);

    void userInfoSuccess(UserInfoEntity entity);

    void failed(String msg);

    void loginFailed(String msg);

    void hideProgress();

    void showProgress();
}
