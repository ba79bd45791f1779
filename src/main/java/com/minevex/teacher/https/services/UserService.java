/*
 * Declares ten account requests: login, a login-count update, the verification-code pair, the
 * forgotten-password submit, a password change, an avatar update, feedback, the unconfirmed-notice
 * count and the user profile. Paths span user/, system/ and agent/. The code pair uses
 * system/getCode and system/checkCode, and getNoticeNum posts to agent/unConfirm. confirmSubmit
 * (user/forgetPassword) and updatePassword (user/modifyPwd) reach two distinct password endpoints.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.CodeEntity;
import com.minevex.teacher.entitys.LoginInfoEntity;
import com.minevex.teacher.entitys.UnNoticeNumEntity;
import com.minevex.teacher.entitys.UserInfoEntity;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;
import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.AGENT_UNCONFIRM;
import static com.minevex.teacher.https.HttpClient.CHECKVERIFICATIONCODE;
import static com.minevex.teacher.https.HttpClient.LOGIN;
import static com.minevex.teacher.https.HttpClient.OPTION_FEEDBACK;
import static com.minevex.teacher.https.HttpClient.SENDVERIFICATIONCODE;
import static com.minevex.teacher.https.HttpClient.UPDATEFORGETPASSWORD;
import static com.minevex.teacher.https.HttpClient.UPDATEHEADIMAGE;
import static com.minevex.teacher.https.HttpClient.UPDATE_PASSWORD;
import static com.minevex.teacher.https.HttpClient.USER_CLICK;
import static com.minevex.teacher.https.HttpClient.USER_INFO;

/**
 * getUserInfo emits the same UserInfoEntity type that WebUrl.publicParams reads from the
 * application object. The interface enforces no order between getting a code, checking it and
 * submitting it; each method is a separate POST whose params map becomes query parameters.
 * Retrofit rejects a null map, or a null value in it, with IllegalArgumentException, and sends
 * nothing until the Observable is subscribed.
 */
public interface UserService {

    /***************************** 首页**********************************************/

    // 登录次数
    @POST(USER_CLICK)
    Observable<Response<BaseEntity>> updateLoginCount(@QueryMap Map<String, Object> params);


    /***************************** 登录 更新密码*********************************************/

    // 登录
    @POST(LOGIN)
    Observable<Response<LoginInfoEntity>> login(@QueryMap Map<String, Object> params);

    // 获取验证码
    @POST(SENDVERIFICATIONCODE)
    Observable<Response<CodeEntity>> getVerificationCode(@QueryMap Map<String, Object> params);

    // 验证验证码
    @POST(CHECKVERIFICATIONCODE)
    Observable<Response<BaseEntity>> checkVerificationCode(@QueryMap Map<String, Object> params);

    // 提交密码
    @POST(UPDATEFORGETPASSWORD)
    Observable<Response<BaseEntity>> confirmSubmit(@QueryMap Map<String, Object> params);

    // 修改头像
    @POST(UPDATEHEADIMAGE)
    Observable<Response<BaseEntity>> updateHeadImage(@QueryMap Map<String, Object> params);

    /***************************** 意见反馈*********************************************/

    // 意见反馈
    @POST(OPTION_FEEDBACK)
    Observable<Response<BaseEntity>> submitOption(@QueryMap Map<String, Object> params);

    /**********************************检测新的信息数*********************************/

    // 检测新的信息数
    @POST(AGENT_UNCONFIRM)
    Observable<Response<UnNoticeNumEntity>> getNoticeNum(@QueryMap Map<String, Object> params);

    // 更新密码
    @POST(UPDATE_PASSWORD)
    Observable<Response<BaseEntity>> updatePassword(@QueryMap Map<String, Object> params);

    // 用户数据
    @POST(USER_INFO)
    Observable<Response<UserInfoEntity>> getUserInfo(@QueryMap Map<String, Object> params);

}
