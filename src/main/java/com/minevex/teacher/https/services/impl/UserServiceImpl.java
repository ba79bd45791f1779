/*
 * Wraps the user-account endpoints (login, password changes, profile, notice count, head image,
 * verification codes, feedback) and forwards each outcome to a view callback. A single lazily
 * created instance holds a Retrofit-generated UserService. Every public method hands its parameter
 * map to the matching service call, passes the observable through the inherited applySchedulers
 * transformer, and subscribes a success and an error callback. On success the view gets the
 * response or a value derived from it; on error it gets the message of the throwable's cause.
 * Methods that touch the progress indicator hide it after calling the view's result method.
 */
package com.minevex.teacher.https.services.impl;

import android.text.TextUtils;

import com.minevex.teacher.entitys.CodeEntity;
import com.minevex.teacher.entitys.LoginInfoEntity;
import com.minevex.teacher.entitys.UnNoticeNumEntity;
import com.minevex.teacher.entitys.UserInfoEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.UserService;
import com.minevex.teacher.view.ForgetPasswordSubmitView;
import com.minevex.teacher.view.ForgetPasswordView;
import com.minevex.teacher.view.LoginView;
import com.minevex.teacher.view.MainView;
import com.minevex.teacher.view.MineFragmentView;
import com.minevex.teacher.view.OptionView;
import com.minevex.teacher.view.UpdatePasswordView;

import java.util.Map;

import net.belrobex.library.entitys.BaseEntity;

import rx.functions.Action1;

public class UserServiceImpl extends TeacherClient {

    /**
     * Shared instance, created on the first getInstance call and returned on every later one.
     */
    private static UserServiceImpl instance;
    /**
     * Built once in the constructor; every request method below goes through it.
     */
    private UserService userService;

    public UserServiceImpl() {
        // Retrofit generates the UserService implementation from the builder that TeacherClient
        // supplies.
        userService = getRetrofitBuilder().create(UserService.class);
    }

    public static UserServiceImpl getInstance() {
        // The outer null check skips locking once the instance exists; the inner one, inside the
        // lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            // The lock is taken on SystemServiceImpl.class, so creation here is serialized with
            // any other code that synchronizes on that same class.
            synchronized (SystemServiceImpl.class) {
                if (instance == null) {
                    instance = new UserServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 登录
     *
     * @param view
     * @param params
     */
    public void login(final LoginView view, Map<String, Object> params) {
        // Shown before the request starts; both callbacks below hide it again.
        view.showProgress();
        userService.login(params).compose(this.applySchedulers()).subscribe(new Action1<LoginInfoEntity>() {
            @Override
            public void call(LoginInfoEntity loginInfoEntity) {
                view.success(loginInfoEntity);
                view.hideProgress();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The view receives the cause's message rather than the throwable's own, and
                // failed runs before hideProgress, as in every error callback here.
                view.failed(throwable.getCause().getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * 登录验证
     *
     * @param view
     * @param params
     */
    public void loginCheck(final MainView view, Map<String, Object> params) {
        // Calls the same login endpoint as login, but reports to the main screen's loginSuccess
        // and loginFailed and shows no progress indicator.
        userService.login(params).compose(this.applySchedulers()).subscribe(new Action1<LoginInfoEntity>() {
            @Override
            public void call(LoginInfoEntity loginInfoEntity) {
                view.loginSuccess(loginInfoEntity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.loginFailed(throwable.getCause().getMessage());
            }
        });
    }

    /**
     * 修改密码
     *
     * @param view
     * @param params
     */
    public void updatePassword(final UpdatePasswordView view, Map<String, Object> params) {
        view.showProgress();
        userService.updatePassword(params).compose(this.applySchedulers()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity entity) {
                // A null or empty data message becomes "", so success never receives null; a null
                // getDataMsg yields "". The casts require the data message to be a String or null.
                view.success(TextUtils.isEmpty((String) entity.getDataMsg()) ? "" : (String) entity.getDataMsg());
                view.hideProgress();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param view
     * @param params
     */
    public void getUserInfo(final MainView view, Map<String, Object> params) {
        // No progress indicator here, and errors go to the view's general failed callback, which
        // updateLoginCount and getNoticeNum share.
        userService.getUserInfo(params).compose(this.applySchedulers()).subscribe(new Action1<UserInfoEntity>() {
            @Override
            public void call(UserInfoEntity entity) {
                view.userInfoSuccess(entity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
            }
        });
    }

    /**
     * 修改登录次数
     *
     * @param view
     * @param params
     */
    public void updateLoginCount(final MainView view, Map<String, Object> params) {
        userService.updateLoginCount(params).compose(this.applySchedulers()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity entity) {
                // The response body is ignored; only the fact that the call succeeded reaches the
                // view.
                view.success();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
            }
        });
    }

    /**
     * 获取通知信息数
     *
     * @param view
     * @param params
     */
    public void getNoticeNum(final MainView view, Map<String, Object> params) {
        // The UnNoticeNumEntity is handed to noticeNumSuccess as received.
        userService.getNoticeNum(params).compose(this.applySchedulers()).subscribe(new Action1<UnNoticeNumEntity>() {
            @Override
            public void call(UnNoticeNumEntity entity) {
                view.noticeNumSuccess(entity);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
            }
        });
    }

    /**
     * 修改头像
     *
     * @param view
     * @param params
     * @param imgUrl
     */
    public void updateHeadImage(final MineFragmentView view, Map<String, Object> params, final String imgUrl) {
        // This method never calls showProgress itself, yet both callbacks hide the indicator.
        userService.updateHeadImage(params).compose(this.applySchedulers()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                // Passes back the imgUrl argument given by the caller, not anything read from the
                // response.
                view.success(imgUrl);
                view.hideProgress();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param view
     * @param params
     */
    public void getVerificationCode(final ForgetPasswordView view, Map<String, Object> params) {
        view.showProgress();
        // The CodeEntity response goes to successCode unchanged.
        userService.getVerificationCode(params).compose(this.applySchedulers()).subscribe(new Action1<CodeEntity>() {
            @Override
            public void call(CodeEntity entity) {
                view.successCode(entity);
                view.hideProgress();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * 提交验证码
     *
     * @param view
     * @param params
     */
    public void checkVerificationCode(final ForgetPasswordView view, Map<String, Object> params) {
        view.showProgress();
        // Any success response moves the flow on through confirmNextSuccess; the body is not
        // inspected.
        userService.checkVerificationCode(params).compose(this.applySchedulers()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                view.confirmNextSuccess();
                view.hideProgress();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * 提交新密码
     *
     * @param view
     * @param params
     */
    public void confirmSubmit(final ForgetPasswordSubmitView view, Map<String, Object> params) {
        view.showProgress();
        userService.confirmSubmit(params).compose(this.applySchedulers()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                view.success();
                view.hideProgress();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
                view.hideProgress();
            }
        });
    }

    /**
     * 意见反馈
     *
     * @param view
     * @param params
     */
    public void submitOption(final OptionView view, Map<String, Object> params) {
        view.showProgress();
        // Feedback submission follows the same show, request, report, hide sequence as
        // confirmSubmit.
        userService.submitOption(params).compose(this.applySchedulers()).subscribe(new Action1<BaseEntity>() {
            @Override
            public void call(BaseEntity baseEntity) {
                view.success();
                view.hideProgress();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.failed(throwable.getCause().getMessage());
                view.hideProgress();
            }
        });
    }







}
